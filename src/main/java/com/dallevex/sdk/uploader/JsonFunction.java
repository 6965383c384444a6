/*
 * Base for requests whose parameter map is url-encoded as key=value pairs and whose reply is
 * decoded to text and parsed into T. Subclasses supply getServerUrl, getFuncPath and the map.
 * getUrl joins the server URL and path and, for method code 0, appends the encoded parameters as
 * the query. encodeBody sends the same encoded string as UTF-8 bytes. onReadResponse parses the
 * reply into getResponseType, which by default is found by reflection on the generic superclass.
 */
package com.dallevex.sdk.uploader;

import android.text.TextUtils;

import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.internal.$Gson$Types;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.exception.JsonParseException;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.http.HttpFunction;
import com.dallevex.mtp.http.NetworkResponse;
import com.dallevex.mtp.utils.FP;
import com.dallevex.mtp.utils.json.JsonUtils;
import com.dallevex.sdk.uploader.util.YCLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

/**
 * Http request model class: sends the request parameters as an url-encoded form and converts
 * the returned json into the response type.
 *
 * @param <T> returns the data entity generic.
 */
public abstract class JsonFunction<T> extends HttpFunction<T> {
    /**
     * The default protocol char set.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    private static final String TAG = "JsonFunction";

    /**
     * Content type for request.
     */
    private static final String PROTOCOL_CONTENT_TYPE_GET = String.format(
            "application/json; charset=%s", PROTOCOL_CHARSET);

    private static final String PROTOCOL_CONTENT_TYPE_POST = String.format(
            "application/x-www-form-urlencoded ; charset=%s", PROTOCOL_CHARSET);

    /**
     * Stored as given and returned by reference from getParams, so later changes to the caller's
     * map show up in the request.
     */
    private Map<String, String> mRequestParamsMap;

    /**
     * Provide the path appended to the server url
     **/
    protected abstract String getFuncPath();

    public JsonFunction(Map<String, String> requestParamsMap) {
        super();
        this.mRequestParamsMap = requestParamsMap;
    }


    private String getParamsString() {
        // Both getUrl (for method 0) and encodeBody use this, so the query string and the body
        // carry identical encoding.
        return encodeParameters(getParams(), PROTOCOL_CHARSET);
    }

    /**
     * Returns the actual type argument of the generic superclass.
     *
     * @param subclass       the class whose superclass chain is searched
     * @param superClassType the generic superclass to look for
     * @param <T>            is the return type
     * @return the first type argument of {@code superClassType}
     */
    public static <T extends Type> T getSuperclassTypeParameter(
            Class<?> subclass, Type superClassType) {
        // Skips superclasses that are not parameterized. At the first parameterized one, it
        // returns the first type argument if the raw type is superClassType; otherwise it restarts
        // from that class's superclass. For GetDomainApi and RecorderJsonFunction.class, the first
        // step finds RecorderJsonFunction<DomainModel> and returns DomainModel. Running out of
        // superclasses throws "Missing type parameter."
        Class<?> captureSubClass = subclass;
        while (captureSubClass != null) {
            Type captuerType = captureSubClass.getGenericSuperclass();
            if (captuerType instanceof Class<?>) {
                captureSubClass = captureSubClass.getSuperclass();
                continue;
            }
            ParameterizedType parameterizedType = (ParameterizedType) captuerType;
            if (parameterizedType.getRawType().equals(superClassType)) {
                Type resultType = parameterizedType.getActualTypeArguments()[0];
                resultType = $Gson$Types.canonicalize(resultType);
                return (T) resultType;
            }
            return getSuperclassTypeParameter(captureSubClass.getSuperclass(), superClassType);
        }
        throw new RuntimeException("Missing type parameter.");
    }

    /**
     * URL encoding encode parameter.
     */
    protected String encode(String value, String encoding)
            throws UnsupportedEncodingException {
        return URLEncoder.encode(value, encoding);
    }

    @Override
    protected byte[] encodeBody() {
        try {
            // The body is the encoded parameter string as UTF-8 bytes. Null is returned if the
            // charset is rejected.
            return getParamsString().getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts http form parameters into a form of key=value&key=value form.
     */
    protected String encodeParameters(Map<String, String> params, String paramsEncoding) {
        if (FP.empty(params)) {
            return "";
        }
        StringBuilder encodedParams = new StringBuilder();
        try {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with null keys are skipped and null values become empty. Every pair ends
                // with "&", so {a:"1", b:null} encodes to "a=1&b=&" in map order, keeping the
                // trailing "&".
                if (key == null) {
                    MTPApi.LOGGER.info(TAG, "key is empty, entrySet = " + entrySet);
                    continue;
                }
                if (value == null) {
                    YCLog.info(TAG, "value is empty, key = " + key);
                    value = "";
                }
                encodedParams.append(encode(key, paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(encode(value, paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }
        // An encoding error discards any pairs already built and yields an empty string.
        return "";
    }

    @Override
    public String getBodyContentType() {
        // Method code 1 gets the form content type, and any other code gets the JSON one.
        return getMethod() == 1 ? PROTOCOL_CONTENT_TYPE_POST
                : PROTOCOL_CONTENT_TYPE_GET;
    }

    @Override
    public final Map<String, String> getParams() {
        // Final, so subclasses cannot replace the parameter map through this method.
        return mRequestParamsMap;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResponseType() {
        return (Class<T>) getSuperclassTypeParameter(getClass(),
                JsonFunction.class);
    }

    /**
     * Builds the request url; for GET requests the parameters are appended to it.
     */
    @Override
    public final String getUrl() {
        // getServerUrl must be non-null, because StringBuilder throws on null. With base S, path
        // "list", method 0 and {id:"7"}, the result is "S/list?id=7&". A base that already
        // contains "?" gets "&" instead.
        StringBuilder url = new StringBuilder(getServerUrl());

        final String funcPath = getFuncPath();

        if (!TextUtils.isEmpty(funcPath)) {
            url.append("/");
            url.append(funcPath);
        }

        if (getMethod() == 0) {
            if (url.indexOf("?") < 0) {
                url.append('?');
            } else {
                url.append('&');
            }
            url.append(getParamsString());
        }
        return url.toString();
    }

    /**
     * Provide server url of address
     */
    protected abstract String getServerUrl();

    @Override
    public T onReadResponse(NetworkResult dataResult)
            throws DataException {
        String json = readJsonFromResponse(dataResult);

        // getResponseType is called on every response, so a subclass's override decides the parsed
        // class.
        T cs = parseJson(json, getResponseType());

        return cs;
    }

    protected <E> E parseJson(String json, Class<? extends E> responseType) throws DataException {
        try {
            E entity = JsonUtils.parseJsonWithThrowable(json, responseType);
            return entity;
        } catch (Throwable e) {
            // The raw json is attached to the JsonParseException, so the failing text stays with
            // the error.
            throw new JsonParseException(json, e);
        }
    }

    protected String readJsonFromResponse(NetworkResult dataResult) throws DataException {
        String json;
        try {
            json = new String(
                    ((NetworkResponse) dataResult.mRsp).data,
                    HttpHeaderParser.c(((NetworkResponse) dataResult.mRsp).headers,
                            PROTOCOL_CHARSET));
        } catch (UnsupportedEncodingException e) {
            // An UnsupportedEncodingException while decoding is rethrown as a DataException.
            throw new DataException(e);
        }
        return json;
    }
}
