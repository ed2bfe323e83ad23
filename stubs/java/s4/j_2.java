/*
 * Stand-in for Material's com.google.android.material.shape.RoundedCornerTreatment under its shrunk
 * name s4.j_2, for the library copy app.ui.styles.CompatUtils; it serves that copy only and is the
 * real treatment.
 */
package s4;

import com.google.android.material.shape.RoundedCornerTreatment;

public class j_2 extends RoundedCornerTreatment implements x1.a_2 {
}
