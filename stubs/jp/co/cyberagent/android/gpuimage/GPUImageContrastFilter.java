// Stand-in for GPUImage's GPUImageContrastFilter (a contrast filter): no rendering happens here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float mContrast;

    public GPUImageContrastFilter(float contrast) {
        super(NO_FILTER_VERTEX_SHADER, "uniform sampler2D inputImageTexture; varying highp vec2 textureCoordinate; uniform lowp float contrast;"
                + " void main() { lowp vec4 c = texture2D(inputImageTexture, textureCoordinate); gl_FragColor = vec4((c.rgb - 0.5) * contrast + 0.5, c.a); }");
        mContrast = contrast;
    }

    /**
     * Only stores the value here; GPUImage also sets the shader uniform.
     */
    public void setContrast(float contrast) {
        mContrast = contrast;
    }
}
