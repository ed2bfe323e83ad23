/*
 * Stand-in for lifecycle's androidx.lifecycle.viewmodel.CreationExtras (lifecycle 2.5; not in the
 * lifecycle 2.2.0 used here) under its shrunk name y0.a_2, for the library copy
 * app.ui.styles.ObjectUtils; it serves that copy only. a_3 is CreationExtras.Empty and a_3.b its
 * INSTANCE.
 */
package y0;

public abstract class a_2 {

    public static final class a_3 extends a_2 {
        public static final a_3 b = new a_3();
    }
}
