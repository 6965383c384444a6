/*
 * A JSON function whose instances all run on one shared ApiStatProxy over a Volley transporter
 * created with isWup false. It resolves its response class from the type argument given to
 * FeedbackJsonFunction itself.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;

import java.util.Map;

public abstract class FeedbackJsonFunction<T> extends JsonFunction<T> {
    public static final TransporterHolder.ApiStatProxy EXECUTOR = new TransporterHolder.ApiStatProxy(new MtpVolleyTransporter(), false);
    public FeedbackJsonFunction(Map<String, String> requestParamsMap) {
        super(requestParamsMap);
        setFunctionExecutor(EXECUTOR);
    }

    @Override
    public Class<T> getResponseType() {
        // Asks for the argument at this level, where a subclass supplies the concrete class.
        return JsonFunction.getSuperclassTypeParameter(getClass(), FeedbackJsonFunction.class);
    }

    @Override
    public String getCgi() {
        return null;
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return null;
    }
}
