/*
 * Stand-in for the UDB account SDK (com.sydarel): request data, with no fields the project reads.
 */
package com.sydarel.bean;

public class ReqCPCode {
}
