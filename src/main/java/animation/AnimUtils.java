/*
 * Reorders the arguments so callers pass the fraction first. For example, lerp(0.5f, 0, 100)
 * returns 50.
 */
package animation;

import com.google.android.material.animation.AnimationUtils;

/**
 * Interpolation helpers of the tab indicators, handed on to material's AnimationUtils.
 */
public final class AnimUtils {
    private AnimUtils() {
    }

    public static int lerp(float fraction, int startValue, int endValue) {
        return AnimationUtils.lerp(startValue, endValue, fraction);
    }

    /**
     * Maps the fraction within startFraction to endFraction before interpolating. For example,
     * lerpInRange(0, 10, 0.5f, 1, 0.75f) gives 5.
     */
    public static float lerpInRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        return AnimationUtils.lerp(startValue, endValue, startFraction, endFraction, fraction);
    }
}
