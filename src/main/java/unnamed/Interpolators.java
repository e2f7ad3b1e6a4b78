/*
 * Shared interpolator instances, built once in a static initializer, plus float and int
 * interpolation helpers; mapRange clamps its input and then delegates to lerp.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class Interpolators {
    public static final LinearInterpolator LINEAR_INTERPOLATOR;
    public static final FastOutSlowInInterpolator FAST_OUT;
    public static final FastOutLinearInInterpolator SLOW_IN;
    public static final LinearOutSlowInInterpolator TABLE;
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR;

    static {
        LINEAR_INTERPOLATOR = new LinearInterpolator();
        FAST_OUT = new FastOutSlowInInterpolator();
        SLOW_IN = new FastOutLinearInInterpolator();
        TABLE = new LinearOutSlowInInterpolator();
        DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    }

    public static float lerp(float from, float to, float fraction) {
        // Not clamped: fraction 0 gives from, 1 gives to, and lerp(10, 20, 1.5) gives 25.
        return from + fraction * (to - from);
    }

    /** Maps value from [inMin, inMax] onto [start, end], clamping outside the range. */
    public static float mapRange(float start, float end, float inMin, float inMax, float value) {
        // The clamp tests run first, so when inMin equals inMax any non-NaN value matches one of
        // them and the division is never reached; start 0, end 100, range 2..4, value 3 gives
        // fraction 0.5 and 50.
        return value <= inMin ? start : value >= inMax ? end : lerp(start, end, (value - inMin) / (inMax - inMin));
    }

    public static int lerpInt(int from, float fraction, int to) {
        // Argument order is (from, fraction, to); the offset is rounded before adding, so from 10,
        // to 13, fraction 0.5 gives round(1.5) = 2 and 12.
        return Math.round(fraction * (to - from)) + from;
    }
}
