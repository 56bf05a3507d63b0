/*
 * Treats each channel separately: squares red for more contrast, slightly boosts green and
 * compresses blue upward.
 */
package telmelix.hdcamera.Filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class IFXprollFilter extends GPUImageFilter {
    /**
     * Red 0.5 becomes 0.325 and red 0.9 becomes 1.053, clamped to 1.0; blue maps 0 to 0.1 and 1 to
     * 0.85.
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    gl_FragColor = vec4(vec3(c.r * c.r * 1.3, c.g * 1.05, c.b * 0.75 + 0.1), 1.0);\n"
            + "}";

    public IFXprollFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
