/*
 * Lets a preset body and content type replace Volley's defaults for this deprecated task. A null
 * body falls back to super.getBody(), which builds the body from getParams. An empty or null
 * content type falls back to the default.
 */
package com.duowan.ark.http;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;

import java.util.Map;

@Deprecated
public class PutTask extends HttpTask {

    private String bodyContentType;

    private Map<String, String> params;

    private byte[] body;

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body != null) {
            return body;
        }
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        if (TextUtils.isEmpty(bodyContentType)) {
            return super.getBodyContentType();
        }
        return bodyContentType;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns the params field as it is, null included.
        return params;
    }

}
