// Stand-in for GPUImage's GPUImageColorInvertFilter (a colour inversion filter): no rendering happens here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorInvertFilter extends GPUImageFilter {
    public GPUImageColorInvertFilter() {
        super(NO_FILTER_VERTEX_SHADER, "uniform sampler2D inputImageTexture; varying highp vec2 textureCoordinate; void main() { lowp vec4 c = texture2D(inputImageTexture, textureCoordinate); gl_FragColor = vec4(1.0 - c.rgb, c.a); }");
    }
}
