/*
 * Turns each pixel grey using the standard luma weights 0.299, 0.587 and 0.114 for red, green and
 * blue.
 */
package telmelix.hdcamera.Filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class IFInkwellFilter extends GPUImageFilter {
    /**
     * The weights sum to 1, so white stays 1.0, while pure red becomes 0.299.
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    lowp float g = dot(c, vec3(0.299, 0.587, 0.114));\n"
            + "    gl_FragColor = vec4(vec3(g), 1.0);\n"
            + "}";

    public IFInkwellFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
