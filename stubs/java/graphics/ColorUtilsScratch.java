/*
 * Stand-in for androidx core's private scratch array ColorUtils.TEMP_ARRAY
 * (androidx.core.graphics.ColorUtils), which the library copy app.ui.styles.GeneralUtils reads; it
 * serves that copy only. Here it is a per-thread array of its own.
 */
package graphics;

public final class ColorUtilsScratch {

    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();
}
