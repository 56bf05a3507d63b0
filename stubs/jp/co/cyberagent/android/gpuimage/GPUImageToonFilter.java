// Stand-in for GPUImage's GPUImageToonFilter (a cartoon filter): no rendering happens here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageToonFilter extends GPUImageFilter {
    public GPUImageToonFilter() {
        super(NO_FILTER_VERTEX_SHADER, "uniform sampler2D inputImageTexture; varying highp vec2 textureCoordinate; void main() { lowp vec4 c = texture2D(inputImageTexture, textureCoordinate); gl_FragColor = vec4(floor(c.rgb * 10.0 + 0.5) / 10.0, c.a); }");
    }
}
