/*
 * Turns a barrage comment into a SpannableString in which known smile codes become image spans.
 * Codes are either slash codes starting with "/{" or bracket codes inside [...]. A WidthCursor
 * tracks the running horizontal position. createSpannable is the entry point and returns early
 * when DefaultSmile reports no smiles. Otherwise buildText walks the string, adds measured widths
 * of plain text, and calls applySlash or applyBracket at each candidate. Those call createSpan,
 * which gets a bitmap from DefaultSmile and adds WebP-backed smiles, with their x offset, to the
 * caller's list.
 */
package com.duowan.kiwi.barrage.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.duowan.kiwi.barrage.config.BarrageContext;
import com.dallevex.hyvideo.live.emoticon.smile.AlphaImageSpan;
import com.dallevex.hyvideo.live.emoticon.smile.DefaultSmile;
import com.dallevex.hyvideo.live.emoticon.smile.VerticalImageSpan;
import com.dallevex.mtp.utils.DensityUtil;
import com.dallevex.mtp.utils.FP;
import com.hyex.collections.ListEx;

import java.util.List;

public class BarrageSlash {

    // 累计已排版内容的宽度
    static class WidthCursor {
        private float width;

        public WidthCursor(float initWidth) {
            this.width = initWidth;
        }

        public void add(float w) {
            this.width += w;
        }

        /**
         * Truncates toward zero, so 37.8 becomes 37. The result is the left offset stored for WebP
         * smiles.
         */
        public int toInt() {
            return (int) width;
        }
    }

    /**
     * Returns null when smileStr is not a known smile or no bitmap comes back, and leaves the
     * cursor untouched in that case. Callers treat null as plain text.
     */
    private static Object createSpan(Context context, String smileStr, int size, WidthCursor widthCursor,
                                     int type, List<WebpPowderElement> webpSpanPositionList) {
        if (DefaultSmile.isSmile(smileStr)) {
            Bitmap bitmap = DefaultSmile.getSmileBitmap(context, smileStr, size);
            if (bitmap != null) {
                String imgPath = DefaultSmile.getWebpPath(smileStr);
                if (TextUtils.isEmpty(imgPath)) {
                    widthCursor.add(bitmap.getWidth());
                    return new VerticalImageSpan(context, bitmap);
                } else {
                    // The element takes the cursor value before the bitmap width is added, so it
                    // marks the smile's left edge.
                    WebpPowderElement span = new WebpPowderElement(smileStr, widthCursor.toInt(), type, imgPath, bitmap);
                    ListEx.add(webpSpanPositionList, span);
                    widthCursor.add(bitmap.getWidth());
                    return new AlphaImageSpan(bitmap);
                }
            }
        }
        return null;
    }

    /**
     * Returns how far buildText should step from index: closeIndex - index after a span is set,
     * otherwise 1. For "[ok]" at 0, closeIndex is 3, so skip is 3. For "[a[b]" at 0, a '[' at 2
     * comes before the ']' at 4, so 1 is returned and "[b]" is tried next.
     */
    public static int applyBracket(Context context, Spannable spannable, int index, int size, WidthCursor widthCursor,
                                   int type, List<WebpPowderElement> webpSpanPositionList) {
        final String commentText = spannable.toString();
        int closeIndex = commentText.indexOf("]", index);
        int nextOpenIndex = commentText.indexOf("[", index + 1);
        if (closeIndex > 0 && (nextOpenIndex >= closeIndex || nextOpenIndex == -1)) {
            String smileStr = commentText.substring(index, closeIndex + 1);
            int skip = closeIndex - index;
            Object textSpan = spannable.getSpans(index, closeIndex + 1, VerticalImageSpan.class);
            // A VerticalImageSpan already inside the range makes this return 1, so no second span
            // is laid over it.
            if (textSpan != null && (((Object[]) textSpan).length > 0)) {
                return 1;
            }
            Object tempspan = createSpan(context, smileStr, size, widthCursor, type, webpSpanPositionList);
            if (tempspan != null) {
                spannable.setSpan(tempspan, index, closeIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return skip;
            }
        }
        return 1;
    }

    /**
     * Tries lengths 4 through 8 from index, shortest first, and returns the first length that
     * forms a known smile. The loop also stops at the string end: with 10 characters and index 5,
     * only lengths 4 and 5 are tried.
     */
    public static int applySlash(Context context, Spannable spannable, int index, int size, WidthCursor widthCursor,
                                 int type, List<WebpPowderElement> webpSpanPositionList) {
        final String commentText = spannable.toString();
        for (int i = 4; i <= 8 && commentText.length() >= index + i; i++) {
            Object textSpan = spannable.getSpans(index, index + i, VerticalImageSpan.class);
            if (textSpan != null && (((Object[]) textSpan).length > 0)) {
                break;
            }
            String smileStr = commentText.substring(index, index + i);
            // 装载这个smile的span
            Object tempspan = createSpan(context, smileStr, size, widthCursor, type, webpSpanPositionList);
            if (tempspan != null) {
                // 将这个span添加到Spannable里
                spannable.setSpan(tempspan, index, index + i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return i;
            }
        }
        // 2 tells buildText to treat only the two characters "/{" as text.
        return 2;
    }

    public static SpannableString buildText(Context context, String commentText, int size, SpannableString spannable,
                                            WidthCursor widthCursor, int type, List<WebpPowderElement> webpSpanPositionList,
                                            boolean bSlash) {
        if (bSlash) {
            // 处理以 /{ 开头的smile
            int startIndex = 0;
            int index = 0;
            while ((startIndex = commentText.indexOf("/{", index)) != -1) {
                // 计算smile间隔的文字的宽度并累计
                if (index < startIndex) {
                    float textWidth = paint.measureText(commentText, index, startIndex);
                    widthCursor.add(textWidth);
                }
                // 检查这个smile是否在我们的smile表里，如果是则添加到spannable中
                int skip = applySlash(context, spannable, startIndex, size, widthCursor, type, webpSpanPositionList);
                // A match always returns 4 or more, so a value of 2 or less means no smile
                // matched.
                if (skip <= 2) {
                    // 这个当做一个文字而已，计算宽度，没有实际的画
                    float textWidth = paint.measureText(commentText,
                            startIndex,
                            startIndex + skip);
                    widthCursor.add(textWidth);
                }
                index = startIndex + skip;
            }
        } else {
            // 处理[]括起来的smile
            int startIndex = 0;
            int index = 0;
            while ((startIndex = commentText.indexOf("[", index)) != -1) {
                // 计算smile间隔的文字的宽度并累计
                float textWidth = paint.measureText(commentText,
                        index,
                        startIndex);
                widthCursor.add(textWidth);
                // 检查这个smile是否在我们的smile表里，如果是则添加到spannable中
                int skip = applyBracket(context, spannable, startIndex, size, widthCursor, type, webpSpanPositionList);
                // 1 means no span was set, so only the '[' is measured and the search resumes
                // right after it.
                if (skip <= 1) {
                    // 这个当做一个文字而已，计算宽度，没有实际的画
                    textWidth = paint.measureText(commentText,
                            startIndex,
                            startIndex + skip);
                    widthCursor.add(textWidth);
                    index = startIndex + skip;
                } else {
                    // skip is the distance from '[' to ']', so adding 1 resumes the search just
                    // past the ']'.
                    index = startIndex + 1 + skip;
                }
            }
        }
        return spannable;
    }

    /**
     * Used only to measure text widths. Its fixed 18dp text size is independent of the size
     * argument used for smile bitmaps.
     */
    private static final Paint paint = new Paint();

    static {
        paint.setTextSize(DensityUtil.dip2px(BarrageContext.context, 18));
    }

    /**
     * Spans back over the whole text when it is non-null. width seeds the cursor, so every
     * recorded smile position includes that starting offset.
     */
    public static SpannableString createSpannable(Context context, String commentText, int size, int width, int type,
                                                 Object back, List<WebpPowderElement> webpSpanElemList) {
        if (FP.empty(commentText)) {
            return new SpannableString("");
        }
        SpannableString spannable = new SpannableString(commentText);
        if (back != null) {
            spannable.setSpan(back, 0, commentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // When both kinds are present only slash smiles are processed, because buildText takes a
        // single branch.
        boolean bSlash = DefaultSmile.containsSlashSmile(commentText);
        boolean bBracket = DefaultSmile.containsBracketSmile(commentText);
        if (!bSlash && !bBracket) {
            return spannable;
        }
        WidthCursor widthCursor = new WidthCursor(width);
        spannable = buildText(context, commentText, size, spannable, widthCursor, type, webpSpanElemList, bSlash);
        return spannable;
    }
}
