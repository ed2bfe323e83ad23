/*
 * Stand-in for Material's com.google.android.material.ripple.RippleUtils under the name
 * ripple.RippleColors, for the library copy button.background.ButtonBackgroundHelper; it serves
 * that copy only and hands on to the real class.
 */
package ripple;

import android.content.res.ColorStateList;

import com.google.android.material.ripple.RippleUtils;

public final class RippleColors {

    /** RippleUtils.sanitizeRippleDrawableColor. */
    public static ColorStateList sanitize(ColorStateList rippleColor) {
        return RippleUtils.sanitizeRippleDrawableColor(rippleColor);
    }
}
