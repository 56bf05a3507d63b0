/*
 * Names each animation and the BaseViewAnimator subclass that implements it; YoYo.with calls
 * getAnimator to get a new instance.
 */
package telmelix.hdcamera.anim;

import telmelix.hdcamera.BounceInDownAnimator;
import telmelix.hdcamera.BounceInUpAnimator;
import telmelix.hdcamera.SlideOutDownAnimator;
import telmelix.hdcamera.SlideOutUpAnimator;
import telmelix.hdcamera.ZoomInAnimator;
import telmelix.hdcamera.ZoomOutAnimator;

public enum Techniques {
    SlideOutUp(SlideOutUpAnimator.class),
    BounceInDown(BounceInDownAnimator.class),
    SlideOutDown(SlideOutDownAnimator.class),
    BounceInUp(BounceInUpAnimator.class),
    ZoomIn(ZoomInAnimator.class),
    ZoomOut(ZoomOutAnimator.class);

    private Class<? extends BaseViewAnimator> animatorClazz;

    Techniques(Class<? extends BaseViewAnimator> clazz) {
        animatorClazz = clazz;
    }

    public BaseViewAnimator getAnimator() {
        try {
            // Reflection needs an accessible no-argument constructor; any failure creating the
            // instance surfaces as an Error, which ordinary Exception handlers do not catch.
            return animatorClazz.newInstance();
        } catch (Exception e) {
            throw new Error("Can not init animatorClazz instance");
        }
    }
}
