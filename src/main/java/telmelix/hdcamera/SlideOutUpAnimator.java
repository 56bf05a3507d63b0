/*
 * Fades a view out while sliding it up by its bottom position, which carries its bottom edge to
 * the parent's top.
 */
package telmelix.hdcamera;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import telmelix.hdcamera.anim.BaseViewAnimator;

public class SlideOutUpAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                ObjectAnimator.ofFloat(target, "translationY", 0, -target.getBottom())
        );
    }
}
