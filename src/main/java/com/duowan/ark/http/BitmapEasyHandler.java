/*
 * Adapts the HTTP handler callbacks for images. A successful body is decoded into a Bitmap and
 * passed to onBitmapLoaded. A failure calls onFailed and drops the status, headers and error.
 */
package com.duowan.ark.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;
import java.util.Map;

/**
 * Bitmap对象快捷处理句柄.
 */
public abstract class BitmapEasyHandler implements HttpClient.HttpHandler {

    /**
     * Bitmap加载完毕得到Bitmap对象后调用.
     * @param bitmap 加载得到的Bitmap对象. 若加载过程中出现异常, 则为传递null.
     */
    public abstract void onBitmapLoaded(Bitmap bitmap);


    public abstract void onFailed();

    /**
     * Http请求加载成功时调用类型.
     * 解码完毕后调用{@link #onBitmapLoaded(android.graphics.Bitmap)}.
     * @param body 加载得到的二进制内容. 若加载过程中出现异常, 则为传递null.
     */
    @Override
    public void onSuccess(int statusCode,
                          Map<String, List<String>> responseHeaders, byte[] body) {
        // A null body passes null on. BitmapFactory.decodeByteArray also returns null for bytes it
        // cannot decode, so onBitmapLoaded can receive null on a success.
        Bitmap bitmap = body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
        onBitmapLoaded(bitmap);
    }

    /**
     * Http请求加载失败时调用类型.
     */
    @Override
    public void onFailure(int statusCode, Map<String, List<String>> responseHeaders, byte[] body, Exception error) {
        onFailed();
    }
}
