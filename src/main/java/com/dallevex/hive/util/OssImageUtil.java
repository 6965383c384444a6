/*
 * Builds image URLs carrying the "x-oss-process=image" parameter, which asks the image server to
 * resize, crop, interlace or convert the picture. Each Mode maps to a fixed parameter chain. That
 * chain is either appended by URI building, keeping the existing query, or by plain string
 * concatenation after the query has been removed.
 */
package com.dallevex.hive.util;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.synolix.ox.utils.Kits;

/**
 * 封装 Oss图片处理的接口
 */
public class OssImageUtil {

    public static enum Mode {
        MODE_72_72,
        MODE_SCREEN_WIDTH,
        MODE_720,
        MODE_480,
        MODE_360,
        MODE_240,
    }

    @NonNull
    private static String buildProcessParams(Mode mode) {
        // Every listed mode sets a non-empty chain; a null mode makes the switch throw.
        String processParam = "";
        switch (mode) {
            case MODE_72_72:
                processParam = "/resize,w_72/crop,x_0,y_0,w_72,h_72"; // 目标大小为 72×72,先等比缩放到 72*72，然后裁剪成 72*72
                break;
            case MODE_SCREEN_WIDTH:
                // Width comes from the current screen metrics at call time, so the URL differs
                // between devices.
                processParam = "/resize,w_" + Kits.Dimens.getMetricsWidth() + "/interlace,1";
                break;
            case MODE_720:
                processParam = "/resize,w_720/interlace,1";
                break;
            case MODE_480:
                processParam = "/resize,w_480/interlace,1";
                break;
            case MODE_360:
                processParam = "/resize,w_360";
                break;
            case MODE_240:
                processParam = "/resize,w_240";
                break;
        }

        return processParam;
    }

    /**
     * Drops everything from the first "?", including any existing parameters. For example
     * "a.png?v=1" becomes "a.png?x-oss-process=image".
     */
    private static String withProcessPrefix(String oriUrl) {
        if (Kits.NonEmpty.check(oriUrl) && oriUrl.contains("?")) {
            oriUrl = oriUrl.substring(0, oriUrl.indexOf("?"));
        }
        return oriUrl + "?x-oss-process=image";
    }


    /**
     * For width 300 and height 200 the result ends in "?x-oss-process=image/resize,w_300,h_200".
     * If anything throws, the original url is returned.
     */
    public static String getResizedUrl(String url, int width, int height) {
        try {
            return String.format("%s/resize,w_%s,h_%s", withProcessPrefix(url), width, height);
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * 给图片的链接添加处理参数
     *
     * @param imageUrl 原始的图片 URL
     * @param mode     图片处理的模式
     * @return 处理后的链接，不会修改原始链接
     */
    public static String addProcessParam(String imageUrl, Mode mode) {
        // Unlike the other builders, this keeps the existing query and adds the process parameter
        // through Uri.Builder, which encodes the value. Any exception, including one from a null
        // mode, returns the original URL.
        try {
            Uri.Builder builder = Uri.parse(imageUrl).buildUpon();
            String processParams = buildProcessParams(mode);
            if (Kits.Empty.isEmpty(processParams)) {
                return imageUrl;
            } else {
                builder.appendQueryParameter("x-oss-process", "image" + processParams);
                return builder.build().toString();
            }
        } catch (Exception e) {
            return imageUrl;
        }
    }

    /**
     * 设置WEBP格式
     */
    public static String getWebpUrl(String imageUrl, Mode mode) {
        // The webp conversion is appended after the mode's chain, for example
        // "/resize,w_480/interlace,1/format,webp" for MODE_480.
        String web = buildProcessParams(mode) + "/format,webp";
        web = withProcessPrefix(imageUrl) + web;
        Log.d("OssImageUtil", web);
        return web;
    }
}
