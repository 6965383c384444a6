/*
 * Reads query parameters from URL strings and strips queries, without URL-decoding anything.
 * getParamOrDefault takes the text after the last '?', getParamValue scans its name=value pairs,
 * and the other getters build on these two.
 */
package com.dallevex.hybrid.webview.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.dallevex.mtp.utils.FP;
import com.dallevex.mtp.utils.TextHelper;

public final class UrlHelper {

  public static String getModuleBusi(String url) {
    String moduleBusi = "";
    if (!FP.empty(url)) {
      Uri uri = Uri.parse(url);
      moduleBusi = getParamOrDefault(uri, "__module_busi__", "");
    }
    return moduleBusi;
  }

  public static String stripQuery(final String url) {
    if (TextUtils.isEmpty(url)) {
      return "";
    }

    final String stripped = TextHelper.safelySubstring(url, 0, url.indexOf("?"));
    return stripped;
  }

  private static String getParamValue(String paramsString, String paramName, String defaultValue) {
    String result = defaultValue;
    if (!FP.empty(paramsString) && !FP.empty(paramName)) {
      String[] params = paramsString.split("&");
      for (String param : params) {
        final String[] split = param.split("=");
        // Only pairs that split into exactly two parts count, so "a=b=c" and "a=" are both
        // skipped; the first matching name wins.
        if (split.length == 2) {
          if (paramName.equals(split[0])) {
            result = split[1];
            break;
          }
        }
      }
    }
    return result;
  }

  public static boolean getBooleanParam(Uri url, final String paramName, boolean defaultValue) {
    final String param = getParam(url, paramName);

    boolean result = defaultValue;
    // Missing or unrecognised values, e.g. "" or "yes", leave the default unchanged.
    if ("true".equals(param) || "1".equals(param)) {
      result = true;
    } else if ("false".equals(param) || "0".equals(param)) {
      result = false;
    }
    return result;
  }

  public static String getParam(Uri url, String paramName) {
    return getParamOrDefault(url, paramName, "");
  }

  public static String getParamOrDefault(Uri url, String paramName, String defaultValue) {
    String value = defaultValue;
    // Opaque URIs such as "mailto:x" give the default without any scan.
    if (url != null && !url.isOpaque()) {
      String query = url.toString();
      // With no '?' the whole URL is scanned; text after the query, such as "#f" in "?a=1#f",
      // stays part of the last value.
      int i = query.lastIndexOf('?');
      if (i != -1) {
        query = query.substring(i + 1);
      }
      value = getParamValue(query, paramName, defaultValue);
    }

    return value;
  }
}
