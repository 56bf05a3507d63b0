/*
 * Blends every pixel 15% towards a fixed warm cream colour, so shadows shift most.
 */
package telmelix.hdcamera.Filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class IFValenciaFilter extends GPUImageFilter {
    /**
     * Black becomes (0.1425, 0.1275, 0.105), while white only drops to about (0.99, 0.98, 0.96).
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    gl_FragColor = vec4(mix(c, vec3(0.95, 0.85, 0.7), 0.15), 1.0);\n"
            + "}";

    public IFValenciaFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
