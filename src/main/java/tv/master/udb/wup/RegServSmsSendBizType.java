/*
 * Defines eight named constants in an enum-like class. Each construction stores the constant's
 * name and number and registers the instance in the private values array at its slot. toString
 * returns the stored name.
 */
package tv.master.udb.wup;

public final class RegServSmsSendBizType {
    /**
     * This must stay above the constants. Static initializers run top to bottom and the
     * constructor writes into this array, so moving it below would leave it null when the first
     * constant is built.
     */
    private static RegServSmsSendBizType[] values = new RegServSmsSendBizType[8];
    public static final RegServSmsSendBizType REGISTER = new RegServSmsSendBizType(0, 0, "REGISTER");
    public static final RegServSmsSendBizType CHANGE_PASSWORD = new RegServSmsSendBizType(1, 1, "CHANGE_PASSWORD");
    public static final RegServSmsSendBizType FIND_PASSWORD = new RegServSmsSendBizType(2, 2, "FIND_PASSWORD");
    public static final RegServSmsSendBizType BIND_LOGIN_MOBILE = new RegServSmsSendBizType(3, 3, "BIND_LOGIN_MOBILE");
    public static final RegServSmsSendBizType UNBIND_LOGIN_MOBILE = new RegServSmsSendBizType(4, 4, "UNBIND_LOGIN_MOBILE");
    public static final RegServSmsSendBizType CHANGE_BIND_LOGIN_MOBILE = new RegServSmsSendBizType(5, 5, "CHANGE_BIND_LOGIN_MOBILE");
    public static final RegServSmsSendBizType RMBAN_BIND_LOGIN_MOBILE = new RegServSmsSendBizType(6, 6, "RMBAN_BIND_LOGIN_MOBILE");
    public static final RegServSmsSendBizType BIND_UNLOGIN_MOBILE = new RegServSmsSendBizType(7, 7, "BIND_UNLOGIN_MOBILE");
    private String name = new String();
    private int index;

    private RegServSmsSendBizType(int index, int n, String name) {
        this.name = name;
        this.index = n;
        values[index] = this;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
