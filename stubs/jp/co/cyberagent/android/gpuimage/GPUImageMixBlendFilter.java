// Stand-in for GPUImage's GPUImageMixBlendFilter (a two-image blend with a mix amount): no rendering happens here.
package jp.co.cyberagent.android.gpuimage;

public abstract class GPUImageMixBlendFilter extends GPUImageTwoInputFilter {
    private float mMix = 0.5f;

    public GPUImageMixBlendFilter(String fragmentShader) {
        super(fragmentShader);
    }

    public void setMix(float mix) {
        mMix = mix;
    }
}
