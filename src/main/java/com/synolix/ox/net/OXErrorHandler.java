/*
 * Maps any Throwable to an OXError with an int code, passing the original throwable along with it.
 */
package com.synolix.ox.net;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class OXErrorHandler {

    public static OXError toOXError(Throwable throwable) {
        int code;
        // HTTP errors keep the server's status code, so a 404 response gives code 404; the other
        // listed types get fixed codes, and anything unmatched, null included, gets 1000.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            code = httpException.code();
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            // Parse failures from Gson, org.json and java.text all share code 1001.
            code = 1001;
        } else if (throwable instanceof ConnectException) {
            code = 1002;
        } else if (throwable instanceof SSLHandshakeException) {
            code = 1005;
        } else if (throwable instanceof UnknownHostException) {
            code = 999;
        } else if (throwable instanceof SocketTimeoutException) {
            code = 1006;
        } else {
            code = 1000;
        }
        return new OXError(code, throwable);
    }

}
