/*
 * Stand-in for Material's com.google.android.material.shape.CornerTreatment under the shrunk name
 * x1.a_2, the return type of the library copy app.ui.styles.CompatUtils.createStrategy; it serves
 * that copy only. The treatments it returns (s4.j_2, s4.d_2) extend the real CornerTreatment
 * subclasses and implement this type.
 */
package x1;

public interface a_2 {
}
