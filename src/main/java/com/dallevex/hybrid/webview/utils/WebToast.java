/*
 * Shows short-duration toasts from a string or from a string resource resolved through the given
 * context.
 */
package com.dallevex.hybrid.webview.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class WebToast {
  public static void showResToast(Context mContext, @StringRes int id) {
    showToast(mContext, mContext.getResources().getString(id));
  }

  public static void showToast(Context mContext, String str) {
    Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
  }
}
