// Stand-in for GPUImage's GPUImageVignetteFilter (a vignette filter): no rendering happens here.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private final PointF mCenter;
    private final float[] mColor;
    private float mStart;
    private final float mEnd;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        super(NO_FILTER_VERTEX_SHADER, "uniform sampler2D inputImageTexture; varying highp vec2 textureCoordinate; uniform lowp vec2 vignetteCenter; uniform lowp vec3 vignetteColor; uniform highp float vignetteStart; uniform highp float vignetteEnd;"
                + " void main() { lowp vec4 c = texture2D(inputImageTexture, textureCoordinate); lowp float p = smoothstep(vignetteStart, vignetteEnd, distance(textureCoordinate, vignetteCenter)); gl_FragColor = vec4(mix(c.rgb, vignetteColor, p), c.a); }");
        mCenter = center;
        mColor = color;
        mStart = start;
        mEnd = end;
    }

    /**
     * Only stores the value here; GPUImage also passes it to the shader's vignetteStart uniform.
     */
    public void setVignetteStart(float start) {
        mStart = start;
    }
}
