/*
 * Stand-in for androidx.databinding (the data-binding runtime is not served; see README.md).
 * DataBindingComponent: the marker the generated bindings take; this app has no binding adapters on it.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
