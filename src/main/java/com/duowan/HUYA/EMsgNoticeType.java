/*
 * Constants for message notice kinds. Each instance records a display name returned by toString
 * and an int value, and registers itself in a private array at its index.
 */
package com.duowan.HUYA;

public final class EMsgNoticeType
{
    /**
     * Must stay above the constants, because static initializers run in order and each constructor
     * writes into this five-slot array.
     */
    private static EMsgNoticeType __values[] = new EMsgNoticeType[5];

    private EMsgNoticeType(int index, int value, String name)
    {
        __name = name;
        __value = value;
        __values[index] = this;
    }
    

    public java.lang.String toString()
    {
        return __name;
    }

    private java.lang.String __name = new java.lang.String();
    private int __value;
    
    public static final EMsgNoticeType roomChat = new EMsgNoticeType(0, 0, "MSGNOTICE_TYPE_ROOMCHAT");

    public static final EMsgNoticeType sysMsg = new EMsgNoticeType(1, 1, "MSGNOTICE_TYPE_SYSMSG");

    public static final EMsgNoticeType sysChat = new EMsgNoticeType(2, 2, "MSGNOTICE_TYPE_SYSCHAT");

    public static final EMsgNoticeType sysSubscribe = new EMsgNoticeType(3, 3, "MSGNOTICE_TYPE_SYSSUBSCRIBE");
    
    public static final EMsgNoticeType acCreateOrder = new EMsgNoticeType(4, 4, "MSGNOTICE_TYPE_AC_CREATE_ORDER");

}
