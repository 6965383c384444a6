/*
 * Defines three fixed constants, each with a numeric value and a text label that toString returns.
 * Each constructor call stores the new constant in the private array at its index.
 */
package tv.master.udb.wup;

public final class BIZTYPE {
    private static BIZTYPE[] __values = new BIZTYPE[3];
    public static final BIZTYPE WEBCOOKIE = new BIZTYPE(0, 0, "BIZ_WEBCOOKIE");
    public static final BIZTYPE APP = new BIZTYPE(1, 1, "BIZ_APP");
    public static final BIZTYPE ACCESS_TOKEN = new BIZTYPE(2, 2, "BIZ_ACCESS_TOKEN");
    private String __T = new String();
    private int __value;

    private BIZTYPE(int index, int value, String desc) {
        this.__T = desc;
        this.__value = value;
        __values[index] = this;
    }

    @Override
    public String toString() {
        return this.__T;
    }
}
