/*
 * Whitens and smooths skin in a single shader pass. Each fragment averages a sparse grid of nearby
 * samples, turning each sample's alpha into a Cb/Cr skin weight, and runs a guided-filter step on
 * those averages. It then blends a log brightening curve into the original colour, weighted by the
 * mean skin value. k looks up the uniform locations and updateUniforms pushes their values; m
 * calls updateUniforms after super.m because the box and step sizes are divided by j and k.
 */
package hy.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

public class GPUImageBeautyFace2Filter extends GPUImageFilter {

    /**
     * Uniform locations cached by k, each valid only for the program passed as d() when the lookup
     * ran.
     */
    private int whitenessLocation;
    private int epsLocation;

    private int boxWidthLocation;

    private int boxHeightLocation;

    private int xStepLocation;

    private int yStepLocation;

    private float smoothness = 0.009311f;
    /**
     * Base w of the brightening curve log(c*(w-1)+1)/log(w); with w = 2 a channel of 0.5 becomes
     * log2(1.5) ≈ 0.585 while 0 and 1 stay fixed, and w = 1 makes the denominator log(1) zero.
     */
    private float whiteness = 2.0f;

    /**
     * Chains to the other constructor with a whiteness of 2.
     */
    public GPUImageBeautyFace2Filter() {
        this(2.0f);
    }

    @Override
    public void k() {
        super.k();
        boxWidthLocation = GLES20.glGetUniformLocation(d(), "uBoxWidth");
        boxHeightLocation = GLES20.glGetUniformLocation(d(), "uBoxHeight");
        xStepLocation = GLES20.glGetUniformLocation(d(), "uXStep");
        yStepLocation = GLES20.glGetUniformLocation(d(), "uYStep");
        epsLocation = GLES20.glGetUniformLocation(d(), "uEps");
        whitenessLocation = GLES20.glGetUniformLocation(d(), "uWhiteness");
    }

    @Override
    public void l() {
        super.l();
    }

    /**
     * Re-sends every uniform on each m call, so the sampling grid follows the current j and k.
     */
    @Override
    public void m(final int width, final int height) {
        super.m(width, height);
        updateUniforms();
    }

    public void updateUniforms() {
        p(whitenessLocation, whiteness);
        // The guided-filter epsilon is fixed: a = var/(var+0.01), so areas whose local variance is
        // well under 0.01 are pulled toward their mean, while edges with larger variance keep a
        // near 1 and stay sharp.
        p(epsLocation, 0.01f);

        // Box and step are measured in units of 1/j across and 1/k down. The shader walks from
        // -15.5 to below 15.5 in strides of 2*6 = 12, hitting -15.5, -3.5 and 8.5, so each axis
        // takes 3 samples and every fragment averages 9.
        float boxWidth = 31;
        p(boxWidthLocation, boxWidth / j);
        float boxHeight = 31;
        p(boxHeightLocation, boxHeight / k);

        float xStep = 3 * 2;
        p(xStepLocation, xStep / j);
        float yStep = 3 * 2;
        p(yStepLocation, yStep / k);
    }

    /**
     * Hands the vertex and fragment source to the superclass, then stores the curve base,
     * overwriting the field's default of 2.
     */
    public GPUImageBeautyFace2Filter(float whiteness) {
        // In the fragment shader, each sample's alpha becomes a skin weight. It is 1 inside the
        // box Cb 77–127, Cr 133–173; otherwise it is the squared mean of how close Cb is to 102
        // and Cr to 153 on a 100-wide scale, so Cb 60, Cr 120 gives ((0.58+0.67)/2)² ≈ 0.39. The
        // green channels build G2, which is sharpened three times by a contrast curve. G2 near 1
        // keeps the original and G2 near 0 takes the brightened curve, and mean_I.a sets how much
        // of that result replaces the original.
        super("" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "uniform mat4 uTexMatrix;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n" +
                        "}",
                "" +
                        "precision mediump float;" +
                        "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        " uniform sampler2D inputImageTexture;\n" +
                        "uniform float uEps;\n" +
                        "uniform float uBoxWidth;\n" +
                        "uniform float uBoxHeight;\n" +
                        "uniform float uXStep;\n" +
                        "uniform float uYStep;\n" +
                        "uniform float uWhiteness;\n" +
                        "\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    lowp vec4 II = textureColor * textureColor;\n" +
                        "    lowp vec4 sum_I = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                        "    lowp vec4 sum_II = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                        "    int num = 0;\n" +
                        "    lowp float halfW = uBoxWidth / 2.0;\n" +
                        "    lowp float halfH = uBoxHeight / 2.0;\n" +
                        "\n" +
                        "    for (lowp float i = -halfW; i < halfW; i += 2.0*uXStep)\n" +
                        "    {\n" +
                        "        for (lowp float j = -halfH; j < halfH; j += 2.0*uYStep)\n" +
                        "        {\n" +
                        "            lowp vec4 pixel = texture2D(inputImageTexture, textureCoordinate + vec2(i, j));\n" +
                        "\n" +
                        "            lowp float Cb = -0.148 * pixel.r * 255.0 - 0.291 * pixel.g * 255.0 + 0.439 * pixel.b * 255.0 + 128.0;\n" +
                        "            lowp float Cr = 0.439 * pixel.r * 255.0 - 0.368 * pixel.g * 255.0 - 0.071 * pixel.b * 255.0 + 128.0;\n" +
                        "            if (Cb > 77.0 && Cb < 127.0 && Cr > 133.0 && Cr < 173.0)\n" +
                        "            {\n" +
                        "                pixel.a = 1.0;\n" +
                        "            }\n" +
                        "            else\n" +
                        "            {\n" +
                        "                lowp float maxSkinVal = 100.0;\n" +
                        "                lowp float skinValueCb = (maxSkinVal - abs(Cb - 102.0)) / maxSkinVal;\n" +
                        "                lowp float skinValueCr = (maxSkinVal - abs(Cr - 153.0)) / maxSkinVal;\n" +
                        "                pixel.a = (skinValueCb + skinValueCr) * 0.5;\n" +
                        "                pixel.a = pow(pixel.a, 2.0);\n" +
                        "            }\n" +
                        "            sum_I += pixel;\n" +
                        "            sum_II += pixel * pixel;\n" +
                        "            num++;\n" +
                        "        }\n" +
                        "    }\n" +
                        "\n" +
                        "    lowp vec4 mean_I = sum_I / float(num);\n" +
                        "    lowp vec4 mean_II = sum_II / float(num);\n" +
                        "    lowp vec4 var_I = mean_II - mean_I * mean_I;\n" +
                        "    lowp vec4 uA = var_I / (var_I + uEps);\n" +
                        "    lowp vec4 uB = mean_I - uA * mean_I;\n" +
                        "    lowp vec4 epf = uA * textureColor + uB;\n" +
                        "\n" +
                        "    lowp vec4 oral = textureColor;\n" +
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
                        " gl_FragColor = vec4(mix(oral.rgb, res.rgb, mean_I.a), 1.0); \n" +
                        "}\n" +
                        "");
        this.whiteness = whiteness;
    }
}
