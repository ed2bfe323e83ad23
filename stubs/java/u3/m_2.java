/*
 * Stand-in for Play services tasks' internal holder of a cancel listener (shrunk name u3.m_2), for
 * the library copy app.assetpacks.AssetPackTask; it serves that copy only. b is the lock and c the
 * listener; c.b() is the real OnCanceledListener.onCanceled().
 */
package u3;

import com.google.android.gms.tasks.OnCanceledListener;

public class m_2 {

    public final Object b = new Object();
    public Listener c;

    public m_2(Listener listener) {
        c = listener;
    }

    public interface Listener extends OnCanceledListener {
        default void b() {
            onCanceled();
        }
    }
}
