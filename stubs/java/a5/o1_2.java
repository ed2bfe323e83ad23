/*
 * Stand-in for Play Core's failure listener of the asset-pack sync (shrunk name a5.o1_2; e is its
 * one instance), for the library copy app.assetpacks.AssetPackTask; it serves that copy only. It logs the
 * failure.
 */
package a5;

import android.util.Log;

import app.tasks.OnFailureListener;

public final class o1_2 implements OnFailureListener {

    public static final o1_2 e = new o1_2();

    @Override
    public void onFailure(Exception exception) {
        Log.w("AssetPackManager", "Could not sync active asset packs. " + exception);
    }
}
