/*
 * Fluent one-shot animation runner: with picks a technique and creates its animator, the setters
 * record duration (default 1000 ms), interpolator and listener, and playOn applies them and
 * starts.
 */
package telmelix.hdcamera.anim;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

public class YoYo {
    private BaseViewAnimator animator;
    private long duration = 1000;
    private Interpolator interpolator;
    private Animator.AnimatorListener listener;

    private YoYo(Techniques technique) {
        animator = technique.getAnimator();
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    public YoYo interpolate(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public YoYo withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View target) {
        // prepare runs first so the set already holds its animations when duration and
        // interpolator are applied to them.
        animator.prepare(target);
        AnimatorSet animatorSet = animator.getAnimatorAgent();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(interpolator);
        if (listener != null) {
            // The same animator is reused on each playOn, so calling it twice adds the listener
            // twice.
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
