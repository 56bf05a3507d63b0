/*
 * Builds a drop-in bounce: the view fades in while moving from one full height above its rest spot
 * to 30 px below it, then 10 px above, then back to rest.
 */
package telmelix.hdcamera;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import telmelix.hdcamera.anim.BaseViewAnimator;

public class BounceInDownAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {

        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(target, "translationY", -target.getHeight(), 30, -10, 0)
        );
    }
}
