/*
 * Stand-in for lifecycle's androidx.lifecycle.HasDefaultViewModelProviderFactory under its shrunk
 * name androidx.lifecycle.i_2, for the library copy app.ui.styles.ObjectUtils; it serves that copy
 * only. The copy follows lifecycle 2.5, whose interface also has
 * getDefaultViewModelCreationExtras() (d()); lifecycle 2.2.0 here has not, so it is declared here.
 */
package androidx.lifecycle;

public interface i_2 extends HasDefaultViewModelProviderFactory {

    y0.a_2 d();
}
