/*
 * Loads a WebP drawable for a path and, when it is ready, places it as a WebpImageSpan over a
 * given range through an AnimationContext.
 */
package com.dallevex.hyvideo.live.emoticon;

import android.content.Context;
import android.text.Spanned;

import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.synolix.ox.ui.OXBaseActivity;

public class WebpSpanUtil {
  public static void loadWebpDrawable(Context context, String filePath, IImageLoaderStrategy.WebpDrawableLoadListener listener) {
    // An OXBaseActivity context loads through the activity, and any other context loads by URL
    // without one.
    if (context instanceof OXBaseActivity) {
      OXBaseActivity oxBaseActivity = ((OXBaseActivity) context);
      ImageLoader.getInstance().loadWebpDrawable(oxBaseActivity, filePath, listener);
    } else {
      ImageLoader.getInstance().loadWebpDrawableFromUrl(filePath, listener);
    }
  }

  public static void loadWebpSpan(Context context, AnimationContext animationContext, String filePath, int start, int end, int height) {
    loadWebpDrawable(context, filePath, new IImageLoaderStrategy.WebpDrawableLoadListener() {
      @Override
      public void onResourceReady(WebpDrawable resource) {
        WebpImageSpan span = new WebpImageSpan(resource, height);
        animationContext.setSpanWithOffset(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }

      // A failed load sets nothing, so the range keeps whatever span it already has.
      @Override
      public void onLoadFailed(@Nullable String filePath) {
      }
    });
  }
}
