/*
 * Stand-in for Play Core's asset-pack location value (the implementation of
 * com.google.android.play.core.assetpacks.AssetPackLocation; shrunk name a5.u_2), for the library
 * copy app.assetpacks.AssetPackTask; it serves that copy only. Play Core asset packs are not served here.
 */
package a5;

public final class u_2 {

    public final int packStorageMethod;
    public final String path;
    public final String assetsPath;

    public u_2(int packStorageMethod, String path, String assetsPath) {
        this.packStorageMethod = packStorageMethod;
        this.path = path;
        this.assetsPath = assetsPath;
    }
}
