/*
 * Keeps 60% of the colour and 40% of its grey value, then tints by scaling green down more than
 * red and blue.
 */
package telmelix.hdcamera.Filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class IFSutroFilter extends GPUImageFilter {
    /**
     * White has no colour to lose to grey, so it ends as just the tint, (0.9, 0.8, 0.9).
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    lowp float g = dot(c, vec3(0.299, 0.587, 0.114));\n"
            + "    gl_FragColor = vec4(mix(vec3(g), c, 0.6) * vec3(0.9, 0.8, 0.9), 1.0);\n"
            + "}";

    public IFSutroFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
