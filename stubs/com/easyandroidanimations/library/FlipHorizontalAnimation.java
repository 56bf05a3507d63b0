// Stand-in for the AndroidEasingAnimations library's FlipHorizontalAnimation (not served by any
// registry): turns the view once around its vertical axis.
package com.easyandroidanimations.library;

import android.view.View;

public class FlipHorizontalAnimation {
    private final View view;

    public FlipHorizontalAnimation(View view) {
        this.view = view;
    }

    public void animate() {
        view.animate().rotationYBy(360f).setDuration(500);
    }
}
