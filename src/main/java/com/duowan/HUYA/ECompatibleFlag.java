/*
 * Fixed set of compatibility flags. Each holds a display name returned by toString and an int
 * value separate from its slot in the private registry.
 */
package com.duowan.HUYA;

public final class ECompatibleFlag
{
    /**
     * Declared before the constants so the array already exists when their constructors store
     * themselves into it.
     */
    private static ECompatibleFlag __values[] = new ECompatibleFlag[2];
    
    public static final ECompatibleFlag disable = new ECompatibleFlag(1, 2, "ECompatibleFlag_Disable");
    
    public static final ECompatibleFlag performanceRequired = new ECompatibleFlag(0, 1, "ECompatibleFlag_PerformanceRequired");

    public java.lang.String toString()
    {
        return __name;
    }
    
    private ECompatibleFlag(int index, int value, String name)
    {
        __name = name;
        __value = value;
        __values[index] = this;
    }
    
    private java.lang.String __name = new java.lang.String();
    private int __value;

}
