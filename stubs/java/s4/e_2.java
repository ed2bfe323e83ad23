/*
 * Stand-in for Material's com.google.android.material.shape.EdgeTreatment under its shrunk name
 * s4.e_2, for the library copy app.ui.styles.CompatUtils; it serves that copy only and is the real
 * (flat) edge treatment. The int argument is the shrinker's merged-class kind, not used here.
 */
package s4;

import com.google.android.material.shape.EdgeTreatment;

public class e_2 extends EdgeTreatment {

    public e_2(int kind) {
        super();
    }
}
