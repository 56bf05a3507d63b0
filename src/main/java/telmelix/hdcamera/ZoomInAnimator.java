/*
 * Prepares a zoom-in entrance that plays three animators together: width and height scale from 65%
 * to full size while alpha fades from transparent to opaque.
 */
package telmelix.hdcamera;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import telmelix.hdcamera.anim.BaseViewAnimator;

public class ZoomInAnimator extends BaseViewAnimator {


    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.65f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", 0.65f, 1),

                ObjectAnimator.ofFloat(target, "alpha", 0, 1)
        );
    }
}
