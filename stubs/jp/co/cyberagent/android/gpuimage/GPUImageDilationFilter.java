// Stand-in for GPUImage's GPUImageDilationFilter (a dilation filter): no rendering happens here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDilationFilter extends GPUImageFilter {
    public GPUImageDilationFilter() {
        super(NO_FILTER_VERTEX_SHADER, "uniform sampler2D inputImageTexture; varying highp vec2 textureCoordinate; void main() { gl_FragColor = texture2D(inputImageTexture, textureCoordinate); }");
    }
}
