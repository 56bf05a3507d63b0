/*
 * Fades a view out while sliding it down until its top reaches the bottom edge of its parent.
 */
package telmelix.hdcamera;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;

import telmelix.hdcamera.anim.BaseViewAnimator;

public class SlideOutDownAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // Distance from the view's top to the parent's bottom, e.g. a parent 1000 px tall and a
        // view top at 300 give 700 px.
        int distance = parent.getHeight() - target.getTop();
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                ObjectAnimator.ofFloat(target, "translationY", 0, distance)
        );
    }
}
