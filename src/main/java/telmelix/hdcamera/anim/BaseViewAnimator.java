/*
 * Base for view animations: subclasses fill the AnimatorSet in prepare, and YoYo.playOn then
 * configures and starts that same set.
 */
package telmelix.hdcamera.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

public abstract class BaseViewAnimator {
    private AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void prepare(View target);

    public AnimatorSet getAnimatorAgent() {
        return mAnimatorSet;
    }
}
