/*
 * Runs a downsampled guided-filter skin smoothing and whitening on an external OES texture in four
 * passes through one framebuffer, leaving the result in outputTexture, which c returns. k compiles
 * the four shaders, and m must size the working textures before h draws. In h, the square pass
 * writes squared source colours into effectTexture and the variance pass averages them vertically
 * into meanIITexture. The mean pass then overwrites effectTexture with the vertical mean of the
 * source plus a skin weight in alpha. The guided pass averages both horizontally at full i by h
 * size and blends a brightened colour over skin.
 */
package hy.co.cyberagent.android.gpuimage;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import hy.co.cyberagent.android.gpuimage.util.Drawable2d;
import hy.co.cyberagent.android.gpuimage.util.GLTexture;
import hy.co.cyberagent.android.gpuimage.util.Shader;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class GPUImageBeautyFace3Filter extends GPUImageFilter {

    /**
     * Set to identity in k. It is always sent as the vertex transform, and the three downsampled
     * passes also receive it as their texture transform.
     */
    private float[] mvpMatrix = new float[16];
    /**
     * effectTexture first holds squared colours and is then reused for vertical means,
     * meanIITexture holds vertical means of the squares, and outputTexture holds the final
     * full-size image.
     */
    private GLTexture meanIITexture = new GLTexture();
    private GLTexture outputTexture = new GLTexture();
    private GLTexture effectTexture = new GLTexture();
    private Shader meanShader = new Shader();
    private Shader varianceShader = new Shader();
    private Shader guidedShader = new Shader();
    private Shader squareShader = new Shader();
    private Drawable2d drawable = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE);
    /**
     * Null until m allocates it; releaseResources uses null to skip the delete. The one
     * framebuffer is shared by all passes, each reattaching its own target texture.
     */
    private IntBuffer framebufferIds;

    private int scaledWidth;
    private int scaledHeight;

    /**
     * Box extent in downsampled texels. With the step of 4 texels the loops sample offsets -10,
     * -6, -2, 2 and 6, five samples per direction, which gives an effective 5 by 5 box once the
     * vertical and horizontal passes combine.
     */
    private float blurRadius = 20.0f;
    /**
     * Sent as 1/epsilon, so 100 yields eps 0.01 in a = var/(var+eps).
     */
    private float epsilon = 100.0f;
    private float whiteness = 2.0f;

    /**
     * With the factor 10 in m, 40 makes the working textures a quarter of j and k in each
     * direction.
     */
    private int downsampleFactor = 40;

    /**
     * Frees what m creates. IntBuffer.allocate gives an array-backed buffer, so array() succeeds,
     * and clearing framebufferIds makes a later call skip the delete.
     */
    private void releaseResources() {
        effectTexture.release();
        meanIITexture.release();
        outputTexture.release();
        if (framebufferIds != null) {
            GLES20.glDeleteFramebuffers(framebufferIds.array().length, framebufferIds.array(), 0);
            framebufferIds = null;
        }
    }

    /**
     * Third pass: averages the source vertically over the box into effectTexture and stores in
     * alpha a skin weight from the averaged colour. This overwrites the squares, which
     * renderVariance must already have consumed. The source is read through unit 0 as an external
     * texture.
     */
    private void renderMean(int textureId, final float[] texMatrix, final FloatBuffer texCoord) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds.get(0));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTexture.getId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, effectTexture.getId(), 0);
        meanShader.use();

        final int uBoxHeightLocation = meanShader.getLocation("uBoxHeight");
        final int uYStepLocation = meanShader.getLocation("uYStep");
        GLES20.glUniform1f(uBoxHeightLocation, blurRadius / scaledHeight);
        GLES20.glUniform1f(uYStepLocation, 4.0f / scaledHeight);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        drawQuad(meanShader, mvpMatrix, texCoord);
    }

    /**
     * Final pass into outputTexture. It restores the full i by h viewport after the downsampled
     * one set in h, and binds the source to unit 0, effectTexture to 3 and meanIITexture to 2 to
     * match the sampler uniforms. It draws with the caller's texture matrix and coordinates, so
     * the small textures are stretched over the full-size output.
     */
    private void renderGuided(int textureId, final float[] texMatrix, final FloatBuffer texCoord) {
        GLES20.glViewport(0, 0, i, h);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds.get(0));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture.getId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTexture.getId(), 0);

        guidedShader.use();
        final int uWhitenessLocation = guidedShader.getLocation("uWhiteness");
        final int uBoxWidthLocation = guidedShader.getLocation("uBoxWidth");
        final int uXStepLocation = guidedShader.getLocation("uXStep");
        final int uEpsLocation = guidedShader.getLocation("uEps");
        final int uMeanIITextureLocation = guidedShader.getLocation("uMeanIITexture");
        final int uEffectTextureLocation = guidedShader.getLocation("uEffectTexture");
        GLES20.glUniform1f(uBoxWidthLocation, blurRadius / scaledWidth);
        GLES20.glUniform1f(uXStepLocation, 4.0f / scaledWidth);
        GLES20.glUniform1f(uEpsLocation, 1.0f / epsilon);
        GLES20.glUniform1i(uEffectTextureLocation, 3);
        GLES20.glUniform1i(uMeanIITextureLocation, 2);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTexture.getId());
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, meanIITexture.getId());
        GLES20.glUniform1f(uWhitenessLocation, whiteness);
        drawQuad(guidedShader, texMatrix, texCoord);
    }

    /**
     * First pass: writes the squared RGB of the source, with alpha 1, into effectTexture at the
     * downsampled size.
     */
    private void renderSquare(int textureId, final float[] texMatrix, final FloatBuffer texCoord) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds.get(0));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTexture.getId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, effectTexture.getId(), 0);
        squareShader.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        drawQuad(squareShader, mvpMatrix, texCoord);
    }

    /**
     * Second pass: averages the squared colours in effectTexture vertically into meanIITexture.
     * This input is an ordinary 2D texture on unit 0, hence sampler2D in this shader rather than
     * samplerExternalOES.
     */
    private void renderVariance(int textureId, final float[] texMatrix, final FloatBuffer texCoord) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds.get(0));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, meanIITexture.getId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, meanIITexture.getId(), 0);
        varianceShader.use();

        final int uBoxHeightLocation = varianceShader.getLocation("uBoxHeight");
        final int uYStepLocation = varianceShader.getLocation("uYStep");
        GLES20.glUniform1f(uBoxHeightLocation, blurRadius / scaledHeight);
        GLES20.glUniform1f(uYStepLocation, 4.0f / scaledHeight);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTexture.getId());
        drawQuad(varianceShader, mvpMatrix, null);
    }

    /**
     * Shared by every pass. It points uSrcTexture at unit 0, always sends mvpMatrix as uMVPMatrix
     * and the given matrix as uTexMatrix, and feeds the drawable's vertices. It uses the given
     * texture coordinates, or the drawable's own when texCoord is null, then draws a 4-vertex
     * triangle strip.
     */
    private void drawQuad(Shader shader, final float[] texMatrix, final FloatBuffer texCoord) {
        final int aPositionLocation = shader.getLocation("aPosition");
        final int uMvpMatrixLocation = shader.getLocation("uMVPMatrix");
        final int uTexMatrixLocation = shader.getLocation("uTexMatrix");
        final int aTexCoordLocation = shader.getLocation("aTextureCoord");
        final int uSrcTextureLocation = shader.getLocation("uSrcTexture");
        GLES20.glUniform1i(uSrcTextureLocation, 0);
        GLES20.glUniformMatrix4fv(uMvpMatrixLocation, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(uTexMatrixLocation, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(aPositionLocation);
        GLES20.glVertexAttribPointer(aPositionLocation, drawable.getCoordsPerVertex(),
                GLES20.GL_FLOAT, false, drawable.getVertexStride(), drawable.getVertexArray());
        GLES20.glEnableVertexAttribArray(aTexCoordLocation);
        if (texCoord != null) {
            GLES20.glVertexAttribPointer(aTexCoordLocation, 2,
                    GLES20.GL_FLOAT, false, drawable.getTexCoordStride(), texCoord);
        } else {
            GLES20.glVertexAttribPointer(aTexCoordLocation, 2,
                    GLES20.GL_FLOAT, false, drawable.getTexCoordStride(), drawable.getTexCoordArray());
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Returns the full-size result written by the last guided pass.
     */
    @Override
    public int c() {
        return outputTexture.getId();
    }

    /**
     * Releases the textures and framebuffer that m created.
     */
    @Override
    public void g() {
        releaseResources();
    }

    /**
     * Draws one frame. o() runs first, and when f() is false nothing is drawn and outputTexture
     * keeps its previous content. The pass order matters: effectTexture is written by the square
     * pass, read by the variance pass, then rewritten by the mean pass that the guided pass reads.
     */
    @Override
    public void h(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer, int textureTarget, float[] texMatrix) {
        OpenGlUtils.a("glFramebufferRenderbuffer");
        o();
        OpenGlUtils.a("glFramebufferRenderbuffer");
        if (!f()) {
            return;
        }
        GLES20.glViewport(0,0, scaledWidth, scaledHeight);
        // The first three passes get the identity as texture matrix and null coordinates, so they
        // sample with the drawable's own coordinates; only the guided pass applies texMatrix and
        // textureBuffer.
        renderSquare(textureId, mvpMatrix, null);
        renderVariance(textureId, mvpMatrix, null);
        renderMean(textureId, mvpMatrix, null);
        renderGuided(textureId, texMatrix, textureBuffer);
        OpenGlUtils.a("glFramebufferRenderbuffer");
    }

    @Override
    public void k() {
        // Sets the shared identity matrix, then compiles the four programs h draws with.
        Matrix.setIdentityM(mvpMatrix, 0);
        // Vertical mean: averages samples from -uBoxHeight/2 up to below +uBoxHeight/2 in steps of
        // uYStep, then derives Cb and Cr from that average. Alpha is 1 inside Cb 77–127, Cr
        // 133–173, otherwise the squared mean of closeness to 102 and 153 on a 100-wide scale,
        // e.g. Cb 60, Cr 120 gives ≈ 0.39.
        meanShader.create("uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uTexMatrix;\n" +
                        "\n" +
                        "attribute vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoord;\n" +
                        "\n" +
                        "varying vec2 vTexCoord;\n" +
                        "varying vec2 vEffectTexCoord;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = uMVPMatrix * aPosition;\n" +
                        "    vTexCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                        "    vEffectTexCoord = (aTextureCoord).xy;\n" +
                        "}\n",
                "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 vTexCoord;         // (0.0, 0.0) to (1.0, 1.0)\n" +
                        "uniform samplerExternalOES uSrcTexture;\n" +
                        "\n" +
                        "// uniform float uBoxWidth;\n" +
                        "uniform float uBoxHeight;\n" +
                        "// uniform float uXStep;\n" +
                        "uniform float uYStep;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "//    lowp vec3 sum = vec3(0.0, 0.0, 0.0);\n" +
                        "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[0]).rgb * 0.05;\n" +
                        "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[1]).rgb * 0.09;\n" +
                        "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[2]).rgb * 0.12;\n" +
                        "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[3]).rgb * 0.15;\n" +
                        "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[4]).rgb * 0.18;\n" +
                        "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[5]).rgb * 0.15;\n" +
                        "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[6]).rgb * 0.12;\n" +
                        "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[7]).rgb * 0.09;\n" +
                        "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[8]).rgb * 0.05;\n" +
                        "//    gl_FragColor = vec4(sum, 1.0);\n" +
                        "\n" +
                        "    lowp vec3 sum_I = vec3(0.0, 0.0, 0.0);\n" +
                        "//    lowp float halfW = uBoxWidth / 2.0;\n" +
                        "    lowp float halfH = uBoxHeight / 2.0;\n" +
                        "    int num = 0;\n" +
                        "    for (lowp float j = -halfH; j < halfH; j += uYStep)\n" +
                        "    {\n" +
                        "        lowp vec3 pixel = texture2D(uSrcTexture, vTexCoord + vec2(0, j)).rgb;\n" +
                        "        sum_I += pixel;\n" +
                        "        // sum_II += pixel * pixel;\n" +
                        "        num ++;\n" +
                        "    }\n" +
                        "\n" +
                        "    gl_FragColor.rgb = sum_I / float(num);\n" +
                        "\n" +
                        "    lowp float Cb = -0.148 * gl_FragColor.r * 255.0 - 0.291 * gl_FragColor.g * 255.0 + 0.439 * gl_FragColor.b * 255.0 + 128.0;\n" +
                        "    lowp float Cr = 0.439 * gl_FragColor.r * 255.0 - 0.368 * gl_FragColor.g * 255.0 - 0.071 * gl_FragColor.b * 255.0 + 128.0;\n" +
                        "    if (Cb > 77.0 && Cb < 127.0 && Cr > 133.0 && Cr < 173.0)\n" +
                        "    {\n" +
                        "        gl_FragColor.a = 1.0;\n" +
                        "    }\n" +
                        "    else\n" +
                        "    {\n" +
                        "        lowp float maxSkinVal = 100.0;\n" +
                        "        lowp float skinValueCb = (maxSkinVal - abs(Cb - 102.0)) / maxSkinVal;\n" +
                        "        lowp float skinValueCr = (maxSkinVal - abs(Cr - 153.0)) / maxSkinVal;\n" +
                        "        gl_FragColor.a = (skinValueCb + skinValueCr) * 0.5;\n" +
                        "        gl_FragColor.a = pow(gl_FragColor.a, 2.0);\n" +
                        "    }\n" +
                        "}\n" +
                        "");
        guidedShader.create("uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uTexMatrix;\n" +
                        "\n" +
                        "attribute vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoord;\n" +
                        "\n" +
                        "varying vec2 vTexCoord;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = uMVPMatrix * aPosition;\n" +
                        "    vTexCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                        "}\n",
                "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 vTexCoord;         // (0.0, 0.0) to (1.0, 1.0)\n" +
                        "\n" +
                        "uniform samplerExternalOES uSrcTexture;\n" +
                        "uniform sampler2D uEffectTexture;\n" +
                        "uniform sampler2D uMeanIITexture;\n" +
                        "uniform float uEps;\n" +
                        "uniform float uBoxWidth;\n" +
                        "uniform float uXStep;\n" +
                        "uniform float uWhiteness;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    lowp vec4 textureColor = texture2D(uEffectTexture, vTexCoord);\n" +
                        "    lowp vec4 II = textureColor * textureColor;\n" +
                        "    lowp vec4 sum_I = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                        "    lowp vec4 sum_II = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                        "    lowp float halfW = uBoxWidth / 2.0;\n" +
                        "    int num = 0;\n" +
                        "    for (lowp float i = -halfW; i < halfW; i += uXStep)\n" +
                        "    {\n" +
                        "        sum_I += texture2D(uEffectTexture, vTexCoord + vec2(i, 0));\n" +
                        "        sum_II += texture2D(uMeanIITexture, vTexCoord + vec2(i, 0));\n" +
                        "        num ++;\n" +
                        "    }\n" +
                        "\n" +
                        "    lowp vec3 mean_I = sum_I.rgb / float(num);\n" +
                        "    lowp vec3 mean_II = sum_II.rgb / float(num);\n" +
                        "    lowp vec3 var_I = mean_II - mean_I * mean_I;\n" +
                        "    lowp vec3 uA = var_I / (var_I + uEps);\n" +
                        "    lowp vec3 uB = mean_I - uA * mean_I;\n" +
                        "    lowp vec4 epf = vec4(uA.rgb * textureColor.rgb + uB.rgb, sum_I.a / float(num));\n" +
                        "\n" +
                        "    lowp vec4 oral = texture2D(uSrcTexture, vTexCoord);\n" +
                        "    lowp vec4 curve = log(oral * (uWhiteness - 1.0) + 1.0) / log(uWhiteness);\n" +
                        "\n" +
                        "    lowp float G = oral.g;\n" +
                        "    lowp float G1 = 1.0 - epf.g;\n" +
                        "    G1 = (min(1.0, max(0.0, ((G)+2.0*(G1)-1.0))));\n" +
                        "    lowp float G2 = mix(G, G1, 0.5);\n" +
                        "\n" +
                        "    G2 = ((G2) <= 0.5 ? (G2)*(G2) / 0.5 : 1.0 - (1.0 - (G2))*(1.0 - (G2)) / 0.5);\n" +
                        "    G2 = ((G2) <= 0.5 ? (G2)*(G2) / 0.5 : 1.0 - (1.0 - (G2))*(1.0 - (G2)) / 0.5);\n" +
                        "    G2 = ((G2) <= 0.5 ? (G2)*(G2) / 0.5 : 1.0 - (1.0 - (G2))*(1.0 - (G2)) / 0.5);\n" +
                        "\n" +
                        "    lowp vec4 res = mix(curve, oral, G2);\n" +
                        "\n" +
                        "    gl_FragColor = vec4(mix(oral.rgb, res.rgb, epf.a), 1.0);\n" +
                        "}\n" +
                        "");
        // Squares each channel before storage. effectTexture is RGBA unsigned bytes, so small
        // values lose precision: 0.1 squares to 0.01, under 3 of 255 steps.
        squareShader.create("uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uTexMatrix;\n" +
                        "\n" +
                        "attribute vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoord;\n" +
                        "\n" +
                        "varying vec2 vTexCoord;\n" +
                        "varying vec2 vEffectTexCoord;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = uMVPMatrix * aPosition;\n" +
                        "    vTexCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                        "    vEffectTexCoord = (aTextureCoord).xy;\n" +
                        "}\n",
                "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 vTexCoord;\n" +
                        "uniform samplerExternalOES uSrcTexture;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    lowp vec3 pixel = texture2D(uSrcTexture, vTexCoord).rgb;\n" +
                        "    gl_FragColor = vec4(pixel * pixel, 1.0);\n" +
                        "}\n" +
                        "");
        // Averages vertically with the same box and step as the mean pass, writing alpha 1.
        varianceShader.create("uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uTexMatrix;\n" +
                        "\n" +
                        "attribute vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoord;\n" +
                        "\n" +
                        "varying vec2 vTexCoord;\n" +
                        "varying vec2 vEffectTexCoord;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = uMVPMatrix * aPosition;\n" +
                        "    vTexCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                        "    vEffectTexCoord = (aTextureCoord).xy;\n" +
                        "}\n",
                "precision mediump float;\n" +
                        "varying vec2 vTexCoord;\n" +
                        "uniform sampler2D uSrcTexture;\n" +
                        "uniform float uBoxHeight;\n" +
                        "uniform float uYStep;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    lowp vec3 sum_II = vec3(0.0, 0.0, 0.0);\n" +
                        "    lowp float halfH = uBoxHeight / 2.0;\n" +
                        "    int num = 0;\n" +
                        "    for (lowp float j = -halfH; j < halfH; j += uYStep)\n" +
                        "    {\n" +
                        "        sum_II += texture2D(uSrcTexture, vTexCoord + vec2(0, j)).rgb;\n" +
                        "        num ++;\n" +
                        "    }\n" +
                        "\n" +
                        "    gl_FragColor = vec4(sum_II / float(num), 1.0);\n" +
                        "    // lowp vec3 pixel = texture2D(uSrcTexture, vTexCoord).rgb;\n" +
                        "    // gl_FragColor = vec4(pixel, 1.0);\n" +
                        "}\n" +
                        "");
    }

    /**
     * Releases any earlier allocation so repeated size changes reuse nothing stale. The integer
     * maths truncates: j = 1080 gives 10800 / 40 = 270, and j below 4 gives 0.
     */
    @Override
    public void m(int width, int height) {
        super.m(width, height);
        if (framebufferIds != null) {
            releaseResources();
        }
        scaledWidth = j * 10 / downsampleFactor;
        scaledHeight = k * 10 / downsampleFactor;
        framebufferIds = IntBuffer.allocate(1);
        GLES20.glGenFramebuffers(1, framebufferIds);
        effectTexture.create(GLES20.GL_TEXTURE_2D);
        meanIITexture.create(GLES20.GL_TEXTURE_2D);
        outputTexture.create(GLES20.GL_TEXTURE_2D);
        // effectTexture and meanIITexture get the downsampled size, while outputTexture gets i by
        // h, the same size the guided pass sets as its viewport.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTexture.getId());
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, scaledWidth, scaledHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, meanIITexture.getId());
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, scaledWidth, scaledHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture.getId());
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.i, this.h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        // Checks whichever framebuffer is bound at this point and throws a RuntimeException if it
        // is not complete; the texture and framebuffer bindings are then reset to 0.
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw new RuntimeException("Framebuffer not complete, status=" + status);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
