/*
 * Helpers that start alpha (fade) animations on views.
 */
package meltavik.best.libcamera.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class ViewAnimations {

    /**
     * Fades the view from opaque to transparent over one second and back, repeating until the
     * animation is cleared.
     */
    public static void blink(View view) {
        ViewAnimations.startAlphaAnimation(view, 1.0f, (float) 0.0f,
                1000, AlphaAnimation.REVERSE, AlphaAnimation.INFINITE);
    }

    public static void startAlphaAnimation(View v, float start, float end, long duration, int playMode, int loopCount) {
        AlphaAnimation alpha = new AlphaAnimation(start, end);
        alpha.setDuration(duration);
        alpha.setRepeatMode(playMode);
        alpha.setRepeatCount(loopCount);
        v.startAnimation(alpha);
    }
}
