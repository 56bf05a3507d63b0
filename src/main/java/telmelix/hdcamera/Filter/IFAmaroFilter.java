/*
 * Brightens every pixel by 10% and adds a small red-orange lift, as a GPUImage fragment shader.
 */
package telmelix.hdcamera.Filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class IFAmaroFilter extends GPUImageFilter {
    /**
     * Mid grey 0.5 becomes (0.61, 0.58, 0.55); channels above 1.0 are clamped on output.
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    gl_FragColor = vec4(c * 1.1 + vec3(0.06, 0.03, 0.0), 1.0);\n"
            + "}";

    public IFAmaroFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
