/*
 * Stand-in for Play Core's internal failure listener of the asset-pack sync, under the name
 * com.google.android.play.core.assetpacks.SyncFailureLogger (INSTANCE is its one instance), for the
 * library copy app.assetpacks.AssetPackTask; it serves that copy only. It logs the failure.
 */
package com.google.android.play.core.assetpacks;

import android.util.Log;

import app.tasks.OnFailureListener;

public final class SyncFailureLogger implements OnFailureListener {

    public static final SyncFailureLogger INSTANCE = new SyncFailureLogger();

    @Override
    public void onFailure(Exception exception) {
        Log.w("AssetPackManager", "Could not sync active asset packs. " + exception);
    }
}
