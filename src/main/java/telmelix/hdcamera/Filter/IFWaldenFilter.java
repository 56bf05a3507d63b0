/*
 * Lifts red and green, cuts blue, and adds a small offset to red and green, giving a yellowish
 * cast.
 */
package telmelix.hdcamera.Filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class IFWaldenFilter extends GPUImageFilter {
    /**
     * Black becomes (0.05, 0.05, 0.0); white becomes (1.1, 1.1, 0.85), clamped to (1.0, 1.0,
     * 0.85).
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    gl_FragColor = vec4(c * vec3(1.05, 1.05, 0.85) + vec3(0.05, 0.05, 0.0), 1.0);\n"
            + "}";

    public IFWaldenFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
