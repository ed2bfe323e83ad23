package app.install;

import com.google.android.play.core.install.InstallState;

/**
 * A callback to be notified about the state of an install.
 */
public interface InstallStateListener extends g5.a_2<InstallState> {
}
