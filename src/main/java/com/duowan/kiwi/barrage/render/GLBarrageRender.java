/*
 * Powders enter through addGunPowder, which draws each one into a bitmap bullet and queues it in
 * pending by priority. For every frame, onDrawFrame calls layout to advance the active traces,
 * drop the finished ones and move waiting ones into free lanes. It then uploads each visible
 * bullet's bitmap once as a texture keyed by bullet id and draws it as a quad. pending, active and
 * the sizes are guarded by the renderer's monitor. onSurfaceCreated builds the program that
 * drawing uses, and onSurfaceChanged supplies the size that lanes need.
 */
package com.duowan.kiwi.barrage.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.duowan.kiwi.barrage.GunPowder;
import com.duowan.kiwi.barrage.cache.BarrageLost;
import com.duowan.kiwi.barrage.config.BarrageConfig;
import com.duowan.kiwi.barrage.config.BarrageLog;
import com.duowan.kiwi.barrage.render.draw.BulletBuilder;
import com.duowan.kiwi.barrage.trace.BulletTrace;
import com.duowan.kiwi.barrage.utils.GLCoordinate;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lays bullets out in lanes from the top of the view and draws them as textured quads with GLES 2.
 * A bullet waits until a lane is free, that is, until the last bullet of the lane has fully
 * entered with a gap behind it. All bullets move at the same pixel speed, so none overlaps another.
 */
public class GLBarrageRender implements IBarrageRender, GLSurfaceView.Renderer {
    private static final String TAG = "GLBarrageRender";

    /**
     * Multiplies each 2D vertex by the projection and passes its texture coordinate through.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMatrix;\n"
                    + "attribute vec2 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMatrix * vec4(aPosition, 0.0, 1.0);\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";
    /**
     * Scales all four channels by uAlpha, which fades premultiplied colours correctly under the
     * ONE, ONE_MINUS_SRC_ALPHA blend.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "uniform float uAlpha;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, vTexCoord) * uAlpha;\n"
                    + "}\n";

    /**
     * Sorted by descending priority; bullets of equal priority stay in arrival order.
     */
    private final List<BulletTrace> pending = new ArrayList<>();
    /**
     * Kept in placement order, so the last trace of a lane found in this list is the lane's
     * newest.
     */
    private final List<BulletTrace> active = new ArrayList<>();
    /**
     * GL texture names by bullet id; they are used only in the GL callbacks and release.
     */
    private final Map<Long, Integer> textures = new HashMap<>();
    private final float[] projection = new float[16];
    /**
     * Four vertices of x, y, u, v floats at 4 bytes each make 64 bytes, in direct native-order
     * memory as glVertexAttribPointer needs.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

    private final Runnable frameRequester;
    private IRenderConfig config = BarrageConfig.getRenderConfig(BarrageConfig.liveRoomConfig);
    private int width;
    private int height;
    private int textSize = BarrageConfig.getBarrageSize(2);
    /**
     * These are read outside the monitor, in addGunPowder, isBarrageOn and drawTrace, so they are
     * volatile.
     */
    private volatile int model = 1;
    private volatile float alpha = BarrageConfig.getAlpha();
    private volatile boolean running = true;
    private volatile boolean continuous;
    /**
     * Time of the last stop; on resume the active traces are shifted by the time since then.
     */
    private long pausedAt;

    /**
     * 0 means no program; release deletes it only when it is set.
     */
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int matrixHandle;
    private int alphaHandle;
    private int textureHandle;

    /**
     * @param frameRequester asks the view for one more frame, while bullets move and the view
     *                       draws only on request.
     */
    public GLBarrageRender(Runnable frameRequester) {
        this.frameRequester = frameRequester;
    }

    /**
     * Size of the view in pixels; until it is known no lane is free.
     */
    public synchronized void setScreenSize(int width, int height) {
        // Non-positive sizes are stored too; getLaneCount then gives 0, so nothing is placed.
        this.width = width;
        this.height = height;
        if (width > 0 && height > 0) {
            GLCoordinate.setScreenSize(width, height);
        }
    }

    @Override
    public void addGunPowder(GunPowder powder, int priority) {
        // When the barrage is off, the powder is dropped before any bitmap is built.
        if (model == 0) {
            return;
        }
        // The bitmap is drawn before the lock is taken, so text drawing doesn't block layout.
        BulletTrace trace = new BulletTrace(BulletBuilder.build(powder, textSize), powder.delay, priority);
        synchronized (this) {
            // Walks back past entries of lower priority. For example, with [5, 3, 3, 1] and a new
            // 3, at goes from 4 to 3 and stops at the 3, giving [5, 3, 3, 3, 1].
            int at = pending.size();
            while (at > 0 && pending.get(at - 1).priority < priority) {
                at--;
            }
            pending.add(at, trace);
            // The tail is removed, and that may be the bullet just added.
            if (pending.size() > BarrageConfig.maxCacheSize) {
                // The newest bullet of the lowest priority is lost.
                pending.remove(pending.size() - 1);
                BarrageLost.increment();
            }
        }
        requestFrame();
    }

    @Override
    public synchronized void clear() {
        // Textures are left alone here; the next frame's deleteTextures(false) deletes those whose
        // bullets left active.
        pending.clear();
        active.clear();
    }

    /**
     * 0 turns the barrage off and clears it, 2 uses half of the lanes, any other model all of them.
     */
    @Override
    public void setModel(int model) {
        this.model = model;
        if (model == 0) {
            clear();
        }
        // A frame is requested so that the change shows at once.
        requestFrame();
    }

    @Override
    public boolean isBarrageOn() {
        return model != 0;
    }

    @Override
    public void setConfig(IRenderConfig config) {
        this.config = config;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Applies to bullets fired from now on.
     */
    @Override
    public synchronized void setTextSize(int size) {
        this.textSize = size;
    }

    @Override
    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    @Override
    public void start() {
        setRunning(true);
    }

    /**
     * While stopped the bullets keep their places; they go on from there when it runs again.
     */
    @Override
    public synchronized void setRunning(boolean running) {
        long now = System.currentTimeMillis();
        // Only a change of state counts, so a second stop keeps the first pausedAt.
        if (!running && this.running) {
            pausedAt = now;
        } else if (running && !this.running) {
            // For example, stopped at 10000 ms and resumed at 13000 ms, every active trace is
            // shifted 3000 ms. Pending traces get their start time only when placed.
            for (BulletTrace trace : active) {
                trace.shift(now - pausedAt);
            }
        }
        this.running = running;
        requestFrame();
    }

    @Override
    public synchronized boolean isAnimating() {
        // Pending counts as well, so frames keep coming while bullets wait for a lane.
        return !active.isEmpty() || !pending.isEmpty();
    }

    @Override
    public void release(boolean clear) {
        if (clear) {
            clear();
        }
        // All textures go, whatever clear is.
        deleteTextures(true);
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    /**
     * Number of lanes that the view's height and the model allow.
     */
    public synchronized int getLaneCount() {
        if (width <= 0 || height <= 0 || model == 0) {
            return 0;
        }
        // For example, a height of 1080 and a lane height of 50 give 21 lanes, and model 2 gives
        // 10. A height of 40 gives 0 lanes, but model 2 raises that to 1.
        int lanes = height / laneHeight();
        return model == 2 ? Math.max(1, lanes / 2) : lanes;
    }

    private int laneHeight() {
        // A bullet's height plus a quarter of the text size as spacing; a 32 px text size adds 8
        // px.
        return BulletBuilder.lineHeight(textSize) + textSize / 4;
    }

    /**
     * Moves the bullets on to the given time, drops those that have left, then places waiting
     * bullets in free lanes. Called for every frame.
     */
    public synchronized void layout(long now) {
        // While stopped, nothing moves or is placed, but onDrawFrame still draws the active traces
        // where they are.
        if (!running) {
            return;
        }
        Iterator<BulletTrace> it = active.iterator();
        while (it.hasNext()) {
            BulletTrace trace = it.next();
            trace.update(now);
            if (trace.isFinished()) {
                it.remove();
            }
        }
        int lanes = getLaneCount();
        // Taking from the head places the highest priorities first. The loop stops at the first
        // bullet that finds no lane, so the queue order holds.
        while (!pending.isEmpty()) {
            int lane = freeLane(lanes);
            if (lane < 0) {
                break;
            }
            place(pending.remove(0), lane, now);
        }
    }

    public synchronized List<BulletTrace> getActiveTraces() {
        return new ArrayList<>(active);
    }

    private int freeLane(int lanes) {
        // The gap is one text size in pixels.
        int gap = textSize;
        for (int lane = 0; lane < lanes; lane++) {
            BulletTrace last = null;
            for (BulletTrace trace : active) {
                if (trace.lineId == lane) {
                    last = trace;
                }
            }
            // For example, with a view 1080 wide and a gap of 32, a last bullet at x 900 and 120
            // wide ends at 1020. Since 1020 <= 1048, the lane is free.
            if (last == null || (last.visible
                    && GLCoordinate.glToPixelX(last.frame.startX) + last.bulletWidth <= width - gap)) {
                return lane;
            }
        }
        // This is also the result with 0 lanes, since the loop never runs.
        return -1;
    }

    private void place(BulletTrace trace, int lane, long now) {
        float top = lane * laneHeight();
        // The pixel top counts from the top of the view; height - top turns it into a distance
        // from the bottom before the GL conversion.
        float glTop = GLCoordinate.pixelToGlY(height - top);
        trace.lineId = lane;
        // Runs from the view's right edge to a whole bullet width past the left edge, so the
        // bullet leaves completely.
        trace.setTargetRange(GLCoordinate.pixelToGlX(width), GLCoordinate.pixelToGlX(-trace.bulletWidth));
        trace.setEndRange(glTop, glTop);
        // The speed is set only after both ranges, because the config reads the laid-out trace.
        config.configure(trace);
        trace.reset();
        trace.startTime = now;
        active.add(trace);
        BarrageLog.debugFormat(TAG, "bullet %d in lane %d", trace.bulletId, lane);
    }

    private void requestFrame() {
        if (frameRequester != null) {
            frameRequester.run();
        }
    }

    @Override
    public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig eglConfig) {
        // A new surface comes with a new GL context, where the old texture names no longer exist.
        textures.clear();
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        matrixHandle = GLES20.glGetUniformLocation(program, "uMatrix");
        alphaHandle = GLES20.glGetUniformLocation(program, "uAlpha");
        textureHandle = GLES20.glGetUniformLocation(program, "uTexture");
        GLES20.glEnable(GLES20.GL_BLEND);
        // GLUtils uploads premultiplied colours.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        setScreenSize(width, height);
        // Gives x from -ratio to ratio and y from -1 to 1, so one unit is the same length on both
        // axes; for example, 1920 by 1080 gives 1.78.
        float ratio = (float) width / height;
        Matrix.orthoM(projection, 0, -ratio, ratio, -1f, 1f, -1f, 1f);
    }

    @Override
    public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Layout runs first, so this frame draws the new positions. The snapshot lets drawing
        // proceed outside the lock.
        layout(System.currentTimeMillis());
        List<BulletTrace> traces = getActiveTraces();
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, projection, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        for (BulletTrace trace : traces) {
            if (trace.visible) {
                drawTrace(trace);
            }
        }
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        // Runs after drawing, against the active list of this frame.
        deleteTextures(false);
        // When not continuous, each frame asks for the next one until active and pending are both
        // empty.
        if (!continuous && isAnimating()) {
            requestFrame();
        }
    }

    private void drawTrace(BulletTrace trace) {
        Integer texture = textures.get(trace.bulletId);
        // A bullet's texture is made on its first draw and reused after that.
        if (texture == null) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, trace.bullet.bitmap, 0);
            textures.put(trace.bulletId, texture);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        float left = trace.frame.startX;
        float top = trace.frame.startY;
        // Both sides use scaleX, so the quad scales evenly. The bottom lies below the top because
        // GL y grows upward.
        float right = left + GLCoordinate.scaleLength(trace.bulletWidth) * trace.frame.scaleX;
        float bottom = top - GLCoordinate.scaleLength(trace.bulletHeight) * trace.frame.scaleX;
        quad.clear();
        // Interleaved x, y, u, v for the corners in strip order top-left, bottom-left, top-right,
        // bottom-right. v = 0 is the bitmap's first row.
        quad.put(new float[]{left, top, 0f, 0f, left, bottom, 0f, 1f, right, top, 1f, 0f, right, bottom, 1f, 1f});
        quad.position(0);
        // The stride is 16 bytes; position 2 moves the second pointer to u, v.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, quad);
        // The view's alpha times the trace's own alpha for this frame.
        GLES20.glUniform1f(alphaHandle, alpha * trace.frame.alpha);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Deletes the textures of bullets that have left, or all of them.
     */
    private void deleteTextures(boolean all) {
        // With all, this list stays empty, so every texture is deleted.
        List<Long> shown = new ArrayList<>();
        if (!all) {
            for (BulletTrace trace : getActiveTraces()) {
                shown.add(trace.bulletId);
            }
        }
        Iterator<Map.Entry<Long, Integer>> it = textures.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, Integer> entry = it.next();
            if (!shown.contains(entry.getKey())) {
                GLES20.glDeleteTextures(1, new int[]{entry.getValue()}, 0);
                it.remove();
            }
        }
    }
}
