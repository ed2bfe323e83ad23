/*
 * Stand-in for Material's com.google.android.material.elevation.ElevationOverlayProvider under its
 * shrunk name h4.a_2, for the library copy app.ui.styles.CompatUtils (through s4.g_2); it serves
 * that copy only. The copy reads the provider's private elevationOverlayEnabled flag (a); here it
 * is the real provider's public isThemeElevationOverlayEnabled().
 */
package h4;

import android.content.Context;

import com.google.android.material.elevation.ElevationOverlayProvider;

public class a_2 extends ElevationOverlayProvider {

    public final boolean a;

    public a_2(Context context) {
        super(context);
        a = isThemeElevationOverlayEnabled();
    }
}
