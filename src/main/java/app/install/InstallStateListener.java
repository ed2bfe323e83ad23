package app.install;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.listener.StateUpdatedListener;

/**
 * A callback to be notified about the state of an install.
 */
public interface InstallStateListener extends StateUpdatedListener<InstallState> {
}
