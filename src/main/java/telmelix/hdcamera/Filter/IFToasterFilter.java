/*
 * Warms the image by boosting red and cutting blue, and scales brightness with a radial vignette.
 */
package telmelix.hdcamera.Filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class IFToasterFilter extends GPUImageFilter {
    /**
     * The factor v + 0.1 is 1.1 at the centre and about 0.68 at a corner; white at the centre
     * gives (1.0, 1.0, 0.88) after clamping.
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    lowp float v = 1.0 - 0.6 * distance(textureCoordinate, vec2(0.5));\n"
            + "    gl_FragColor = vec4(c * vec3(1.15, 0.95, 0.8) * (v + 0.1), 1.0);\n"
            + "}";

    public IFToasterFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
