/*
 * Stand-in for Material's com.google.android.material.shape.CutCornerTreatment under its shrunk
 * name s4.d_2, for the library copy app.ui.styles.CompatUtils; it serves that copy only and is the
 * real treatment.
 */
package s4;

import com.google.android.material.shape.CutCornerTreatment;

public class d_2 extends CutCornerTreatment implements x1.a_2 {
}
