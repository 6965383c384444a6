package com.dallevex.mtp.hyns.wup;

import com.dallevex.mtp.data.exception.DataException;
import com.duowan.taf.jce.JceStruct;

/**
 * A WUP reply whose return code is not 0, or that could not be read.
 */
public class WupError extends DataException {

    public final int mCode;

    public WupError(String message) {
        this(message, null, -1, "", null, false);
    }

    public WupError(String message, Throwable cause, int code, String funcName, JceStruct response, boolean fromCache) {
        super(message, cause);
        mCode = code;
    }
}
