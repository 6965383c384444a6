/*
 * Type-safe constants for three user operations, each with an int value and a display name.
 */
package com.duowan.HUYA;

public final class eUserOperation
{
	/**
	 * Declared before the constants because static fields initialize in textual order; each
	 * constructor stores itself here at its index, for example USER_MOVE at slot 2 with value 3.
	 */
	private static eUserOperation[] __values = new eUserOperation[3];
	
	public static final eUserOperation USER_IN = new eUserOperation(0, 1, "USER_IN");
	public static final eUserOperation USER_OUT = new eUserOperation(1, 2, "USER_OUT");
	public static final eUserOperation USER_MOVE = new eUserOperation(2, 3, "USER_MOVE");
	private String __T = new String();
	private int __value;
	
	private eUserOperation(int index, int value, String T) { 
		__T = T;
		__value = value;
		__values[index] = this;
	}
    public String toString() {
        return __T;
    }
}
