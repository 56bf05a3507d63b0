// Stand-in for GPUImage's GPUImageSketchFilter (a sketch filter): no rendering happens here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSketchFilter extends GPUImageFilter {
    public GPUImageSketchFilter() {
        super(NO_FILTER_VERTEX_SHADER, "uniform sampler2D inputImageTexture; varying highp vec2 textureCoordinate; void main() { lowp float g = dot(texture2D(inputImageTexture, textureCoordinate).rgb, vec3(0.299, 0.587, 0.114)); gl_FragColor = vec4(vec3(1.0 - g), 1.0); }");
    }
}
