package com.jalronor.udbwebview.utils;

/**
 * The actions an account page reports back (HYUDBMSDKCallback "type").
 */
public enum SdkH5Ret {
    H5Ret_None(0),
    H5Ret_Reg(1),
    H5Ret_LgnThird_BindMobile(2),
    H5Ret_FindPassword(3),
    H5Ret_ChangePassword(4),
    H5Ret_BindMobile(5);

    private final int type;

    SdkH5Ret(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The action of a type; an unknown type is H5Ret_None. */
    public static SdkH5Ret valueOf(int type) {
        for (SdkH5Ret ret : values()) {
            if (ret.type == type) {
                return ret;
            }
        }
        return H5Ret_None;
    }
}
