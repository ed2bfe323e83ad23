/*
 * Stand-in for androidx core's androidx.core.graphics.ColorUtils under its shrunk name d0.a_2, for
 * the library copies app.ui.styles.GeneralUtils and ui.elevation.ElevationOverlay; it serves those
 * copies only and hands on to the real class. The copies also read ColorUtils' private scratch
 * array TEMP_ARRAY (a); here it is a per-thread array of its own.
 */
package d0;

import androidx.core.graphics.ColorUtils;

public final class a_2 {

    public static final ThreadLocal<double[]> a = new ThreadLocal<>();

    /** ColorUtils.setAlphaComponent. */
    public static int e(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** ColorUtils.compositeColors. */
    public static int b(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
