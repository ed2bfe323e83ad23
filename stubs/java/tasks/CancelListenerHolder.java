/*
 * Stand-in for Play services tasks' internal holder of a cancel listener, under the name
 * tasks.CancelListenerHolder, for the library copy app.assetpacks.AssetPackTask; it serves that copy only.
 * lock guards listener, the real OnCanceledListener.
 */
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;

public class CancelListenerHolder {

    public final Object lock = new Object();
    public OnCanceledListener listener;

    public CancelListenerHolder(OnCanceledListener listener) {
        this.listener = listener;
    }
}
