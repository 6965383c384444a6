package com.duowan.kiwi.barrage.render.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.duowan.kiwi.barrage.BarrageFormat;
import com.duowan.kiwi.barrage.GunPowder;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Draws a gun powder's text into a bitmap: the bullet that a trace moves across the screen.
 */
public class BulletBuilder {

    private static final AtomicLong nextId = new AtomicLong(1);

    /**
     * The text in the powder's colour with a thin dark outline so it reads on any video; the
     * viewer's own lines get a frame in the same colour.
     */
    public static Bullet build(GunPowder powder, int textSize) {
        BarrageFormat format = new BarrageFormat(powder.color, textSize, powder.isSelf);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int pad = padding(textSize);
        int width = (int) Math.ceil(paint.measureText(powder.text)) + pad * 2;
        int height = lineHeight(textSize);

        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float baseline = pad - metrics.ascent;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, textSize / 16f));
        paint.setColor(0xCC000000);
        canvas.drawText(powder.text, pad, baseline, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(powder.color);
        canvas.drawText(powder.text, pad, baseline, paint);
        if (format.framed) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            canvas.drawRect(1, 1, width - 1, height - 1, paint);
        }
        return new Bullet(nextId.getAndIncrement(), powder.text, powder.nickname, width, height, format, bitmap);
    }

    /**
     * Height of a bullet drawn at this text size.
     */
    public static int lineHeight(int textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent) + padding(textSize) * 2;
    }

    private static int padding(int textSize) {
        return Math.max(2, textSize / 8);
    }

    public static class Bullet {
        private final long id;
        private final String content;
        private final String name;
        private final int width;
        private final int height;
        public final BarrageFormat format;
        public final Bitmap bitmap;
        /**
         * Line of the text within the bullet; a bullet is one line.
         */
        public int lineIndex = 0;

        Bullet(long id, String content, String name, int width, int height, BarrageFormat format, Bitmap bitmap) {
            this.id = id;
            this.content = content;
            this.name = name;
            this.width = width;
            this.height = height;
            this.format = format;
            this.bitmap = bitmap;
        }

        public long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
