/*
 * Stand-in for the UDB account SDK (com.sydarel): base of its request messages.
 */
package com.sydarel.msg;

public class MsgBase<T> {
    protected T mMsgData;
}
