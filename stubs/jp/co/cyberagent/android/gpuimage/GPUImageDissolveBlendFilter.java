// Stand-in for GPUImage's GPUImageDissolveBlendFilter (a dissolve blend of two images): no rendering happens here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDissolveBlendFilter extends GPUImageMixBlendFilter {
    public GPUImageDissolveBlendFilter() {
        super("uniform sampler2D inputImageTexture; uniform sampler2D inputImageTexture2; varying highp vec2 textureCoordinate; uniform lowp float mixturePercent;"
                + " void main() { gl_FragColor = mix(texture2D(inputImageTexture, textureCoordinate), texture2D(inputImageTexture2, textureCoordinate), mixturePercent); }");
    }
}
