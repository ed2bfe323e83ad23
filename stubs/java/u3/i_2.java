/*
 * Stand-in for a Play services TaskCompletionSource as its shrunk name u3.i_2 appears in the
 * library copy app.assetpacks.AssetPackTask (an Rpc timeout fails it); it serves that copy only and is the
 * real com.google.android.gms.tasks.TaskCompletionSource: a(e) is trySetException(e).
 */
package u3;

import com.google.android.gms.tasks.TaskCompletionSource;

public class i_2 extends TaskCompletionSource<Object> {

    public boolean a(Exception e) {
        return trySetException(e);
    }
}
