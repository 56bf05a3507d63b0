/*
 * Prepares a zoom-out exit that plays three animators together. Alpha reaches 0 by the midpoint,
 * while width and height shrink through 30% to zero.
 */
package telmelix.hdcamera;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import telmelix.hdcamera.anim.BaseViewAnimator;

public class ZoomOutAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0, 0),

                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.3f, 0.0f),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.3f, 0.0f)
        );
    }
}
