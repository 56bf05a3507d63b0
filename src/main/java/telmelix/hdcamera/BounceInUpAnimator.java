/*
 * Builds a rise-in bounce: the view fades in while moving from its measured height below its rest
 * spot to 30 px above it, then 10 px below, then back to rest. playTogether runs both animators at
 * once.
 */
package telmelix.hdcamera;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import telmelix.hdcamera.anim.BaseViewAnimator;

public class BounceInUpAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {

        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "translationY", target.getMeasuredHeight(),-30, 10, 0),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1)
        );
    }
}
