/*
 * Boosts saturation by pushing each colour 50% further from its grey value, then darkens towards
 * the corners.
 */
package telmelix.hdcamera.Filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class IFLomoFilter extends GPUImageFilter {
    /**
     * mix with 1.5 gives g + 1.5 × (c − g); the vignette factor is 1.0 at the centre and about
     * 0.58 at a corner, 0.707 away.
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    lowp float g = dot(c, vec3(0.299, 0.587, 0.114));\n"
            + "    lowp float v = 1.0 - 0.6 * distance(textureCoordinate, vec2(0.5));\n"
            + "    gl_FragColor = vec4(mix(vec3(g), c, 1.5) * v, 1.0);\n"
            + "}";

    public IFLomoFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
