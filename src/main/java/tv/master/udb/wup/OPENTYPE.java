/*
 * Defines eight named constants in an enum-like class. The static block builds each one, and each
 * constructor call records the constant's name and int value and registers the instance in the
 * private __values array at the given slot.
 */
package tv.master.udb.wup;

public final class OPENTYPE {
    public static final OPENTYPE LETV;
    public static final OPENTYPE LENOVO;
    public static final OPENTYPE QQ;
    public static final OPENTYPE TW;
    public static final OPENTYPE WB;
    public static final OPENTYPE WX;
    public static final OPENTYPE FB;
    public static final OPENTYPE GG;
    /**
     * Initialized before the static block runs, because static initializers execute in textual
     * order, and each constructor writes into it.
     */
    private static OPENTYPE[] __values = new OPENTYPE[8];

    private int __value;
    private String __name = new String();

    private OPENTYPE(int index, int value, String name) {
        this.__name = name;
        this.__value = value;
        __values[index] = this;
    }

    @Override
    public String toString() {
        return this.__name;
    }

    static {
        GG = new OPENTYPE(0, 0, "GG");
        FB = new OPENTYPE(1, 1, "FB");
        TW = new OPENTYPE(2, 2, "TW");
        WX = new OPENTYPE(3, 3, "WX");
        QQ = new OPENTYPE(4, 4, "QQ");
        WB = new OPENTYPE(5, 5, "WB");
        LETV = new OPENTYPE(6, 6, "LETV");
        LENOVO = new OPENTYPE(7, 7, "LENOVO");
    }
}
