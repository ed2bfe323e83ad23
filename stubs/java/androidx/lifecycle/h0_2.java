/*
 * Stand-in for lifecycle's androidx.lifecycle.ViewModelStoreOwner under its shrunk name
 * androidx.lifecycle.h0_2, for the library copy app.ui.styles.ObjectUtils; it serves that copy only
 * and is the real interface.
 */
package androidx.lifecycle;

public interface h0_2 extends ViewModelStoreOwner {
}
