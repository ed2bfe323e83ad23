/*
 * Stand-in for Play Core's internal asset-pack storage, under the name
 * com.google.android.play.core.assetpacks.AssetPackStorage, for the library copy
 * app.assetpacks.AssetPackTask; it serves that copy only. Play Core asset packs are not served here. Packs
 * live in files/assetpacks/<pack>/<version>/; appVersion gives the app's version code and LOGGER is
 * the logger.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AssetPackStorage {

    public static final Logger LOGGER = new Logger();

    public final AppVersion appVersion;
    private final Context context;

    public AssetPackStorage(Context context, AppVersion appVersion) {
        this.context = context;
        this.appVersion = appVersion;
    }

    /** The installed pack folders (the temporary folder _tmp is left out). */
    public List<File> installedPacks() {
        ArrayList<File> packs = new ArrayList<>();
        File[] files = root().listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().equals("_tmp")) {
                    packs.add(file);
                }
            }
        }
        return packs;
    }

    /** Deletes the version folders of a pack folder other than the newest one. */
    public static void deleteOlderVersions(File packDir) {
        File[] files = packDir.listFiles();
        if (files == null || files.length <= 1) {
            return;
        }
        String newest = String.valueOf(newestVersion(packDir, false));
        for (File file : files) {
            if (isVersion(file) && !file.getName().equals(newest)) {
                delete(file);
            }
        }
    }

    /** The newest version number among the folder's version folders, or -1 when it has none. */
    public static long newestVersion(File packDir, boolean unused) {
        long newest = -1;
        File[] files = packDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (isVersion(file)) {
                    newest = Math.max(newest, Long.parseLong(file.getName()));
                }
            }
        }
        return newest;
    }

    /** The path of the pack's newest version folder, or null when the pack has none. */
    public String packPath(String packName) {
        File packDir = new File(root(), packName);
        long version = newestVersion(packDir, false);
        return version < 0 ? null : new File(packDir, String.valueOf(version)).getPath();
    }

    /** The pack's newest version number, or -1. */
    public long packVersion(String packName) {
        return newestVersion(new File(root(), packName), false);
    }

    /**
     * Called with the pack names the service still lists: deletes every other pack whose newest
     * version is not the app's version code.
     */
    public void removeInactivePacks(List<String> activePacks) {
        long versionCode = appVersion.versionCode();
        for (File packDir : installedPacks()) {
            if (!activePacks.contains(packDir.getName()) && newestVersion(packDir, false) != versionCode) {
                delete(packDir);
            }
        }
    }

    private File root() {
        return new File(context.getFilesDir(), "assetpacks");
    }

    private static boolean isVersion(File file) {
        return file.getName().matches("\\d+");
    }

    private static boolean delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Gives the app's version code. */
    public interface AppVersion {
        long versionCode();
    }

    /** Play Core's logger; warn() logs a warning. */
    public static final class Logger {
        public void warn(String format, Object... args) {
            Log.w("AssetPackStorage", String.format(format, args));
        }
    }
}
