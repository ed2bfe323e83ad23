/*
 * Tints a surface color by elevation, using a flag and colors read from the theme when the object
 * is built. applyElevationOverlay changes only colors that equal the surface color once made
 * opaque. It blends in the overlay color at a strength that grows with the logarithm of the
 * elevation in dp, may add a faint accent, and keeps the input color's alpha.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;
import com.obvebex.livechat.R;

import app.ui.styles.GeneralUtils;

public class ElevationOverlay {
    /**
     * Math.round(5.1) is 5. It is the alpha passed to setAlphaComponent() for the accent color.
     */
    public static final int ACCENT_COLOR_ALPHA = (int) Math.round(5.1);

    public final boolean enabled;
    public final int elevationColor;
    public final int accentColor;
    public final int surfaceColor;

    public final float density;

    public ElevationOverlay(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.elevationColor = GeneralUtils.resolveAttrData(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = GeneralUtils.resolveAttrData(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = GeneralUtils.resolveAttrData(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public int applyElevationOverlay(int color, float elevation) {
        // The overlay applies only when enabled and setAlphaComponent(color, 255) equals surfaceColor. Any other
        // color is returned as given.
        if (enabled && ColorUtils.setAlphaComponent(color, 255) == surfaceColor) {
            float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
            int alpha = Color.alpha(color);
            // The blend is done on the opaque color, and the original alpha saved above is put
            // back at the end.
            int colorWithOverlay = GeneralUtils.withAlphaFactor(ColorUtils.setAlphaComponent(color, 255), elevationColor, overlayAlphaFraction);

            // The accent is skipped at zero elevation and when no accent color resolved, because 0
            // is the attribute's fallback.
            if (overlayAlphaFraction > 0 && accentColor != 0) {
                colorWithOverlay = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, ACCENT_COLOR_ALPHA), colorWithOverlay);
            }
            return ColorUtils.setAlphaComponent(colorWithOverlay, alpha);
        }
        return color;
    }

    private float calculateOverlayAlphaFraction(float elevation) {
        if (density <= 0 || elevation <= 0) {
            return 0;
        }
        // Dividing by density converts pixels to dp. For example, 8 at density 2 is 4 dp, log1p(4)
        // is about 1.609, and (4.5 × 1.609 + 2) / 100 is about 0.092.
        float elevationDp = elevation / density;
        float alphaFraction = (4.5f * (float) Math.log1p(elevationDp) + 2) / 100f;
        // The cap at 1 takes effect only when log1p(elevationDp) reaches 98/4.5, about 21.8, which
        // is far above normal elevations.
        return Math.min(alphaFraction, 1f);
    }
}
