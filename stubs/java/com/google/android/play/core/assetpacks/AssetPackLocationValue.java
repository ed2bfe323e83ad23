/*
 * Stand-in for Play Core's internal asset-pack location value (the implementation of
 * com.google.android.play.core.assetpacks.AssetPackLocation), under the name
 * com.google.android.play.core.assetpacks.AssetPackLocationValue, for the library copy
 * app.assetpacks.AssetPackTask; it serves that copy only. Play Core asset packs are not served here.
 */
package com.google.android.play.core.assetpacks;

public final class AssetPackLocationValue {

    public final int packStorageMethod;
    public final String path;
    public final String assetsPath;

    public AssetPackLocationValue(int packStorageMethod, String path, String assetsPath) {
        this.packStorageMethod = packStorageMethod;
        this.path = path;
        this.assetsPath = assetsPath;
    }
}
