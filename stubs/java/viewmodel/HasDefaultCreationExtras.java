/*
 * Stand-in for lifecycle's androidx.lifecycle.HasDefaultViewModelProviderFactory as lifecycle 2.5
 * has it, under the name viewmodel.HasDefaultCreationExtras, for the library copy
 * app.ui.styles.ObjectUtils; it serves that copy only. Lifecycle 2.5's interface also has
 * getDefaultViewModelCreationExtras(); lifecycle 2.2.0 here has not, so it is declared here.
 */
package viewmodel;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public interface HasDefaultCreationExtras extends HasDefaultViewModelProviderFactory {

    CreationExtras getDefaultViewModelCreationExtras();
}
