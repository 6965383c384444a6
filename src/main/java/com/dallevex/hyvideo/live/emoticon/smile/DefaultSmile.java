/*
 * Turns smile tokens in text into image spans, and tests and shortens text that contains them. The
 * tokens are bracket keys such as "[...]" and slash keys that begin with "/{". Keys map to file
 * paths registered through putSmilePath. Bitmaps decoded from those paths go into one static
 * LruCache: raw ones under the bare key, scaled ones under the key plus a source tag and the
 * height. applySmiles scans slash tokens first and brackets second, and each apply step returns
 * how far to advance. When an AnimationContext is given and the path ends in webp, an animated
 * span is also loaded over the same range.
 */
package com.dallevex.hyvideo.live.emoticon.smile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.duowan.kiwi.barrage.PowderElement;
import com.duowan.kiwi.barrage.PowderElementSet;
import com.duowan.kiwi.barrage.api.BarrageSlash;
import com.duowan.kiwi.barrage.api.WebpPowderElement;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.Kits;
import com.dallevex.hyvideo.live.emoticon.AnimationContext;
import com.dallevex.hyvideo.live.emoticon.WebpSpanUtil;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.utils.FP;
import com.hyex.collections.ListEx;
import com.hyex.collections.MapEx;
import com.hyex.zero.ZeroEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DefaultSmile implements SmileConst {


  /**
   * Up to this many WebP barrage elements load one by one. Above it, they are grouped by URL.
   */
  public static int maxElementCount = 3;


  private static final int cacheBytes = 1024 * 1024;
  private static Map<String, String> smilePaths = new HashMap<>();
  /**
   * Shared by loadBitmap, which stores decoded originals under the bare key, and scaleAndCache,
   * which stores scaled copies under keys such as "[k]_local_57".
   */
  private static LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheBytes);
  public static final int smileSize = Kits.Dimens.dpToPx(19.0F);


  private static Bitmap findRemoteBitmap(String smileKey) {
    return null;
  }

  private static Bitmap scaleAndCache(String cacheKey, @NotNull Bitmap bitmap, int reqHeight) {
    // The width keeps the aspect ratio: a 60x30 bitmap at reqHeight 57 becomes 114x57.
    float width = bitmap.getWidth() * 1.0f * reqHeight / ZeroEx.nonZero(bitmap.getHeight(), 1);
    Bitmap smile = Bitmap.createScaledBitmap(bitmap, (int) width, reqHeight, true);
    bitmapCache.put(cacheKey, smile);
    return smile;
  }

  private static Bitmap loadLocalBitmap(Context context, String smileKey, int reqHeight) {
    String cacheKey = smileKey + "_local_" + reqHeight;
    Bitmap bitmap = bitmapCache.get(cacheKey);

    if (bitmap != null) return bitmap;
    else {
      bitmap = loadBitmap(context, smileKey);
      if (bitmap != null) {
        return scaleAndCache(cacheKey, bitmap, reqHeight);
      }
      return null;
    }
  }

  private static Bitmap loadRemoteBitmap(String smileKey, int reqHeight) {
    String cacheKey = smileKey + "_remote_" + reqHeight;
    Bitmap bitmap = bitmapCache.get(cacheKey);

    if (bitmap != null) return bitmap;
    else {
      bitmap = findRemoteBitmap(smileKey);
      if (bitmap != null) {
        return scaleAndCache(cacheKey, bitmap, reqHeight);
      }
      return null;
    }
  }

  public static Bitmap getSmileBitmap(Context context, String smileKey, int reqHeight) {
    Bitmap bitmap = loadRemoteBitmap(smileKey, reqHeight);
    if (bitmap != null) return bitmap;
    return loadLocalBitmap(context, smileKey, reqHeight);
  }

  public static String getSmilePath(String key) {
    return smilePaths.get(key);
  }

  /**
   * Returns the unscaled bitmap. A key with no registered path, or whose file fails to decode,
   * returns null and caches nothing.
   */
  public static Bitmap loadBitmap(Context context, String smileKey) {
    Bitmap obj = findRemoteBitmap(smileKey);
    if (obj != null) return obj;

    obj = bitmapCache.get(smileKey);
    if (obj != null) {
      return obj;
    }

    String path = getSmilePath(smileKey);
    if (path == null) return null;

    try {
      obj = BitmapFactory.decodeFile(path);
    } catch (Exception e) {
      KLog.error(context, "getSmile | %s | %s", smileKey, e);
    }
    if (obj == null) return null;
    bitmapCache.put(smileKey, obj);
    return obj;
  }

  /**
   * A VerticalImageSpan with the static bitmap is returned at once. When an AnimationContext
   * exists and the key's path ends in webp, a WebpImageSpan is loaded for the same range, from
   * start to start plus the key length.
   */
  private static Object createSmileSpan(AnimationContext animationContext, Context context, String key, int start, int smileSize) {
    if (isSmile(key)) {
      Bitmap bimtap = getSmileBitmap(context, key, smileSize);
      if (bimtap == null) return null;
      int end = start + key.length();
      if (animationContext != null) {
        String webpPath = getWebpPath(key);
        if (!TextUtils.isEmpty(webpPath)) {
          WebpSpanUtil.loadWebpSpan(context, animationContext, webpPath, start, end, smileSize);
        }
      }
      return new VerticalImageSpan(context, bimtap);
    }
    return null;
  }

  /**
   * Expects a registered key. createSmileSpan calls it only after isSmile has found a non-empty
   * path.
   */
  public static String getWebpPath(String smileKey) {
    String path = getSmilePath(smileKey);
    if (!path.endsWith("webp")) {
      return null;
    }
    return path;
  }

  /**
   * Returns how far the caller should move from start. Example: in "[a[b]" at 0, the "[" at 2
   * comes before the "]" at 4, so it returns 1 and the scan moves on to "[b]".
   */
  public static int applyBracketSmile(Context context, AnimationContext animationContext, Spannable spannable, int start, int smileSize) {
    String str = spannable.toString();
    int closeIndex = str.indexOf("]", start);
    int openIndex = str.indexOf("[", start + 1);
    if (closeIndex > 0) {
      if (openIndex < closeIndex && openIndex != -1) return 1;
      // This is one short of the key length, so the next search for "[" begins at the closing "]".
      int consumption = closeIndex - start;
      // A range already covered by a VerticalImageSpan, for example from the slash pass, is left
      // alone.
      Object[] spans = spannable.getSpans(start, closeIndex + 1, VerticalImageSpan.class);
      if (spans != null && spans.length > 0) {
        return 1;
      }

      String key = str.substring(start, closeIndex + 1);
      Object span = createSmileSpan(animationContext, context, key, start, smileSize);
      if (span != null) {
        spannable.setSpan(span, start, closeIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return consumption;
      }
    }
    return 1;
  }

  /**
   * Tries keys of 4 to 8 characters from start, shortest first, and places a span for the first
   * registered one. It stops early when the text is too short or an image span already overlaps.
   * Without a match it returns 2 to step past "/{".
   */
  public static int applySlashSmile(Context context, AnimationContext animationContext, Spannable spannable, int start, int smileSize) {
    String str = spannable.toString();
    for (int consumption = 4; consumption <= 8; consumption++) {
      if (str.length() < start + consumption) {
        break;
      }
      Object[] spans = spannable.getSpans(start, start + consumption, VerticalImageSpan.class);
      if (spans != null && spans.length > 0) {
        break;
      }
      String key = str.substring(start, start + consumption);
      Object span = createSmileSpan(animationContext, context, key, start, smileSize);
      if (span != null) {
        spannable.setSpan(span, start, start + consumption, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return consumption;
      }
    }
    return 2;
  }

  /**
   * Pairs each "[" with the first "]" after it. It returns true for a registered key, a cached
   * entry, or a path that decodes. The decode step reads files and fills the cache.
   */
  public static boolean containsBracketSmile(String str) {
    if (FP.empty(str)) return false;

    int indexOfOpen = 0;

    while (true) {
      indexOfOpen = str.indexOf("[", indexOfOpen);
      if (indexOfOpen == -1) break;

      int indexOfClose = str.indexOf("]", indexOfOpen);
      if (indexOfClose == -1) break;

      if (indexOfClose > indexOfOpen) {
        String key = str.substring(indexOfOpen, indexOfClose + 1);
        if (isSmileKey(key)) {
          return true;
        } else if (bitmapCache.get(key + "_local_") != null) {
          return true;
        } else {
          Context context = OXBaseApplication.getInstance().getApplicationContext();
          Bitmap bitmap = loadBitmap(context, key);
          if (bitmap != null) return true;
        }
      }

      indexOfOpen++;
    }

    return false;
  }

  public static boolean containsSlashSmile(String str) {
    if (FP.empty(str)) return false;

    int startIndex = 0;

    while (true) {
      startIndex = str.indexOf("/{", startIndex);
      if (startIndex == -1) break;

      for (int consumption = 4; consumption <= 8; consumption++) {
        if (str.length() < startIndex + consumption) {
          break;
        }

        String key = str.substring(startIndex, startIndex + consumption);
        if (isSmileKey(key)) {
          return true;
        } else if (bitmapCache.get(key + "_local_") != null) {
          return true;
        } else {
          Context context = OXBaseApplication.getInstance().getApplicationContext();
          Bitmap bitmap = loadBitmap(context, key);
          if (bitmap != null) return true;
        }
      }

      startIndex += 2;
    }

    return false;
  }

  public static boolean containsSmile(String str) {
    return containsSlashSmile(str) || containsBracketSmile(str);
  }

  private static boolean isSmileKey(String key) {
    if (TextUtils.isEmpty(key)) return false;
    if (key.charAt(0) != '/' && !key.startsWith("[")) return false;
    return Kits.NonEmpty.check(getSmilePath(key));
  }

  public static boolean isSmile(String key) {
    return isSmileKey(key);
  }

  /**
   * Empty or null input gives an empty SpannableString. initialSpan, if given, covers the whole
   * text before the smile spans are added.
   */
  @NonNull
  public static SpannableString buildSmileText(Context context, AnimationContext animationContext, String string, int smileSize, Object initialSpan) {
    if (FP.empty(string)) return new SpannableString("");

    string = normalizeText(string);

    SpannableString spannable = new SpannableString(string);
    if (initialSpan != null) spannable.setSpan(initialSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return applySmiles(context, animationContext, string, smileSize, spannable);
  }

  public static void fillElements(@NotNull List<WebpPowderElement> webpPowderElements, @NotNull List<PowderElement> resultList) {
    // Example with 5 elements whose URLs are A, A, B, A, C: this is over the limit of 3, so three
    // sets are built and load is called three times, once for the first element of each URL.
    if (webpPowderElements.size() <= maxElementCount) {
      for (WebpPowderElement webpPowderElement : webpPowderElements) {
        webpPowderElement.load();
      }
      ListEx.addAll(resultList, webpPowderElements, false);
    } else {
      // 同一 url 的元素合并为一组，只加载一次
      Map<String, PowderElementSet> maps = new HashMap<>();
      for (WebpPowderElement webpPowderElement : webpPowderElements) {
        if (MapEx.containsKey(maps, webpPowderElement.url, false)) {
          PowderElementSet powderElementSet = MapEx.get(maps, webpPowderElement.url, null);
          if (powderElementSet == null) continue;
          powderElementSet.add(webpPowderElement);
        } else {
          PowderElementSet powderElementSet = new PowderElementSet(webpPowderElement);
          MapEx.put(maps, webpPowderElement.url, powderElementSet);
          webpPowderElement.load();
        }
      }
      ListEx.addAll(resultList, MapEx.values(maps), false);
    }
  }

  /**
   * BarrageSlash builds the text and collects WebP elements into a local list. fillElements then
   * loads them and adds them, single or grouped, to resultList.
   */
  public static SpannableString createSpannable(Context context, String text, int smileSize, int maxWidth, int maxLine, Object initialSpan, List<PowderElement> resultList) {
    //include webpPowderElement
    List<WebpPowderElement> webpPowderElements = new ArrayList<>();
    SpannableString string = BarrageSlash.createSpannable(context, text, smileSize, maxWidth, maxLine, initialSpan, webpPowderElements);
    fillElements(webpPowderElements, resultList);
    return string;
  }

  /**
   * Returns null for empty input. Text without smiles that is over 30 characters is cut to 30 plus
   * "...". For text with smiles, mix counts the plain characters between tokens plus 1 for each
   * recognised smile.
   */
  public static String truncateText(String text) {
    if (FP.empty(text)) return null;
    if (containsSmile(text)) {
      text = normalizeText(text);

      int startTokenOfBracket = 0;
      int mix = 0;
      int endToken = 0;

      while (true) {
        int searchSlash = text.indexOf("/{", startTokenOfBracket);
        int indexOfOpen = text.indexOf("[", startTokenOfBracket);
        int indexOfClose = text.indexOf("]", indexOfOpen);

        // The bracket branch runs when "[" comes first or no "/{" remains. If no "[" remains, the
        // loop ends here even when a "/{" is still ahead.
        if (searchSlash >= indexOfOpen || searchSlash == -1) {
          if (indexOfOpen == -1 || indexOfClose == -1) {
            break;
          }
          int nextOpen = text.indexOf("[", indexOfOpen + 1);
          // A "[" nested before the closing "]" makes the outer "[" plain text, and the scan
          // restarts at the inner one.
          if (nextOpen != -1 && nextOpen < indexOfClose) {
            mix += indexOfOpen - endToken;
            if (mix >= 30) {
              endToken = indexOfOpen;
              break;
            }
            startTokenOfBracket = nextOpen;
            endToken = indexOfOpen;
            continue;
          }
          String str = text.substring(indexOfOpen, indexOfClose + 1);
          if (isSmile(str)) {
            // Adds the plain gap plus 1 for the smile. Example: 28 plain characters then "[a]"
            // give 29 and endToken 31. A second "[a]" after 5 more characters gives 35, so the cut
            // falls after it, at 39.
            mix += indexOfOpen - endToken + 1;
            if (mix >= 30) {
              endToken = indexOfClose + 1;
              break;
            }
            startTokenOfBracket = indexOfClose + 1;
            endToken = indexOfClose + 1;
            continue;
          }
        } else {
          mix += searchSlash - endToken;
          if (mix >= 30) {
            endToken = searchSlash;
            break;
          }

          endToken = searchSlash;
          // Same 4 to 8 character key search as applySlashSmile. A match moves endToken past the
          // key and adds 1 to mix.
          for (int i = 4; i <= 8; i ++) {
            if (searchSlash + i > text.length()) {
              break;
            }

            String str = text.substring(searchSlash, searchSlash + i);
            if (isSmile(str)) {
              endToken = searchSlash + i;
              // Set one short of endToken because the increment after the branch adds the one
              // back.
              startTokenOfBracket = endToken - 1;
              mix ++;
              break;
            }
          }

          if (mix >= 30) {
            break;
          }
        }

        startTokenOfBracket ++;

        if (mix > 30) {
          break;
        }
      }

      // Text is cut only when the tally reaches 30; it is cut at endToken and "..." is appended.
      if (mix < 30) {
        return text;
      }

      text = text.substring(0, endToken) + "...";
    } else if (text.length() > 30) {
      text = text.substring(0, 30) + "...";
    }
    return text;
  }

  private static String normalizeText(String string) {
    return string;
  }

  /**
   * Keys must include their delimiters, because lookups use the token exactly as it appears in the
   * text.
   */
  public static void putSmilePath(String key, String value) {
    smilePaths.put(key, value);
  }

  /**
   * Both passes search str, the original text, while the spans go onto spannable. The slash pass
   * runs first, so the bracket pass skips ranges it already covered.
   */
  public static SpannableString applySmiles(Context context, AnimationContext animationContext, String str, int smileSize, SpannableString spannable) {
    int slashIndexOfOpen = 0;
    int indexOfOpen = 0;
    int consumption = 0;

    while (true) {
      slashIndexOfOpen = str.indexOf("/{", slashIndexOfOpen);
      if (slashIndexOfOpen == -1) {
        break;
      }

      consumption = applySlashSmile(context, animationContext, spannable, slashIndexOfOpen, smileSize);
      slashIndexOfOpen = slashIndexOfOpen + consumption;
    }

    while (true) {
      indexOfOpen = str.indexOf("[", indexOfOpen);
      if (indexOfOpen == -1) {
        break;
      }

      consumption = applyBracketSmile(context, animationContext, spannable, indexOfOpen, smileSize);
      indexOfOpen = indexOfOpen + consumption;
    }

    return spannable;
  }

}
