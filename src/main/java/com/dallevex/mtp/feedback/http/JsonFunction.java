/*
 * Base for requests whose parameters are a string map and whose responses are JSON turned into T.
 * getUrl joins getServerUrl and getFuncPath, and for method 0 it also appends the form-encoded
 * parameters as a query string. encodeBody always sends the same encoded string as the body, and
 * getBodyContentType picks the form type for method 1 and the JSON type otherwise. onReadResponse
 * decodes the response bytes with the charset from the headers, then passes the text to
 * FeedbackUtils.fromJson with the class resolved by getSuperclassTypeParameter.
 */
package com.dallevex.mtp.feedback.http;

import android.text.TextUtils;

import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.internal.$Gson$Types;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.exception.ParseException;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;
import com.dallevex.mtp.http.HttpFunction;
import com.dallevex.mtp.http.NetworkResponse;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

/**
 * json协议.
 *
 * @param <T> 上层使用的具体业务Data
 */
public abstract class JsonFunction<T> extends HttpFunction<T> {
    private static final String TAG = "JsonFunction";
    protected static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Despite the name, this type is returned for every method other than 1.
     */
    private static final String PROTOCOL_CONTENT_TYPE_GET =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    private static final String PROTOCOL_CONTENT_TYPE_POST =
            String.format("application/x-www-form-urlencoded ; charset=%s", PROTOCOL_CHARSET);


    private Map<String, String> mRequestParamsMap;

    public JsonFunction(Map<String, String> requestParamsMap) {
        mRequestParamsMap = requestParamsMap;
    }

    /**
     * 获取请求参数
     */
    private String getParamsString() {
        return encodeParameters(getParams(), PROTOCOL_CHARSET);
    }

    /**
     * Returns the type argument that currentClass passes to superClass.
     *
     * @param currentClass 当前的Class
     * @param superClass   父类的Class
     * @param <T>          实例类型
     * @return 继承类，实现类型
     */
    public static <T extends Type> T getSuperclassTypeParameter(Class<?> currentClass, Type superClass) {
        // Climbs the class chain. Plain superclasses are skipped. A parameterized superclass whose
        // raw type matches returns its first type argument, and any other parameterized superclass
        // restarts the search one level up. For Foo extends FeedbackJsonFunction<Bar>, asking for
        // FeedbackJsonFunction gives Bar, but asking for JsonFunction reaches JsonFunction<T> and
        // returns the type variable T.
        Class<?> subClass = currentClass;
        while (subClass != null) {
            Type type = subClass.getGenericSuperclass();
            if (type instanceof Class) {
                subClass = subClass.getSuperclass();
            } else {
                ParameterizedType parameterized = (ParameterizedType) type;
                if (parameterized.getRawType().equals(superClass)) {
                    return (T) $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
                }
                return getSuperclassTypeParameter(subClass.getSuperclass(), superClass);
            }
        }
        // Reached when the chain ends without meeting superClass as a parameterized parent.
        throw new RuntimeException("Missing type parameter.");
    }


    protected String encode(String value, String paramsEncoding) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, paramsEncoding);
    }

    @Override
    protected byte[] encodeBody() {
        try {
            return getParamsString().getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null or empty map gives "". A null key is skipped and logged, and a null value is sent as
     * empty. Every pair ends with '&', so {a=1, b="x y"} gives "a=1&b=x+y&" in map iteration
     * order.
     */
    protected String encodeParameters(Map<String, String> params, String paramsEncoding) {
        if (params == null || params.size() == 0) {
            return "";
        }
        StringBuilder encodedParams = new StringBuilder();
        try {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key == null) {
                    MTPApi.LOGGER.info(TAG, "key is empty, entrySet = " + entrySet);
                    continue;
                }
                if (value == null) {
                    MTPApi.LOGGER.info(TAG, "value is empty, key = " + key);
                    value = "";
                }
                encodedParams.append(encode(key, paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(encode(value, paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取服务器的基地址
     */
    protected abstract String getServerUrl();

    /**
     * 获取接口地址
     */
    protected abstract String getFuncPath();

    @Override
    public String getBodyContentType() {
        return getMethod() == 1 ? PROTOCOL_CONTENT_TYPE_POST : PROTOCOL_CONTENT_TYPE_GET;
    }

    /**
     * Final, so the URL query and the body always use the map passed to the constructor.
     */
    @Override
    public final Map<String, String> getParams() {
        return mRequestParamsMap;
    }

    @Override
    public Class<T> getResponseType() {
        return getSuperclassTypeParameter(getClass(), JsonFunction.class);
    }

    @Override
    public final String getUrl() {
        // A server value "base" and a path "feedback" give "base/feedback". An empty or null path
        // leaves the server value without a trailing slash.
        StringBuilder builder = new StringBuilder(getServerUrl());
        String funcPath = getFuncPath();
        if (!TextUtils.isEmpty(funcPath)) {
            builder.append("/");
            builder.append(funcPath);
        }

        if (getMethod() == 0) {
            // '&' is used when the server value already contains a query, so the parameters extend
            // it rather than starting a second '?'.
            if (builder.indexOf("?") < 0) {
                builder.append('?');
            } else {
                builder.append('&');
            }
            builder.append(getParamsString());
        }


        return builder.toString();
    }

    @Override
    protected T onReadResponse(NetworkResult result) throws DataException {
        return parseJson(readJsonFromResponse(result), getResponseType());
    }

    /**
     * Any Throwable from parsing, including unchecked ones, becomes a ParseException that carries
     * the raw JSON.
     */
    protected <T> T parseJson(String json, Class<? extends T> clz) throws ParseException {
        try {
            return FeedbackUtils.fromJson(json, clz);
        } catch (Throwable e) {
            throw new ParseException(json, e);
        }
    }

    protected String readJsonFromResponse(NetworkResult result) throws ParseException {
        try {
            // Expects the result's mRsp to hold a NetworkResponse. The charset comes from the
            // response headers, with utf-8 as the fallback.
            NetworkResponse response = (NetworkResponse) result.mRsp;
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new ParseException(e);
        }
    }
}
