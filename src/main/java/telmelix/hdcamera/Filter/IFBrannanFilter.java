/*
 * Raises contrast by 20% around mid grey, then blends 30% of a sepia-toned copy of the pixel into
 * the result.
 */
package telmelix.hdcamera.Filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class IFBrannanFilter extends GPUImageFilter {
    /**
     * For grey 0.8, contrast gives 0.86 and sepia red 1.08, so red becomes 0.86 × 0.7 + 1.08 × 0.3
     * ≈ 0.93.
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    lowp vec3 s = vec3(dot(c, vec3(0.393, 0.769, 0.189)), dot(c, vec3(0.349, 0.686, 0.168)), dot(c, vec3(0.272, 0.534, 0.131)));\n"
            + "    gl_FragColor = vec4(mix((c - 0.5) * 1.2 + 0.5, s, 0.3), 1.0);\n"
            + "}";

    public IFBrannanFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
