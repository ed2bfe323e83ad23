/*
 * Stand-in for lifecycle's androidx.lifecycle.viewmodel.CreationExtras (lifecycle 2.5; not in the
 * lifecycle 2.2.0 used here), for the library copy app.ui.styles.ObjectUtils and the stand-in
 * viewmodel.HasDefaultCreationExtras; it serves those only. Empty.INSTANCE is CreationExtras.Empty's
 * INSTANCE.
 */
package androidx.lifecycle.viewmodel;

public abstract class CreationExtras {

    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();
    }
}
