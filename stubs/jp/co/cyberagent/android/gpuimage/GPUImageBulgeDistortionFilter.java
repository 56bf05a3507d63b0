// Stand-in for GPUImage's GPUImageBulgeDistortionFilter (a bulge distortion filter): no rendering happens here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBulgeDistortionFilter extends GPUImageFilter {
    private float mScale = 0.5f;

    public GPUImageBulgeDistortionFilter() {
        super(NO_FILTER_VERTEX_SHADER, "uniform sampler2D inputImageTexture; varying highp vec2 textureCoordinate; uniform highp float scale;"
                + " void main() { highp vec2 d = textureCoordinate - 0.5; gl_FragColor = texture2D(inputImageTexture, 0.5 + d * (1.0 - scale * max(0.0, 0.25 - length(d)))); }");
    }

    /**
     * Only stores the value here; GPUImage also sets the shader uniform.
     */
    public void setScale(float scale) {
        mScale = scale;
    }
}
