/*
 * Stand-in for Play Core's asset-pack storage (shrunk name
 * com.google.android.play.core.assetpacks.c_2), for the library copy app.assetpacks.AssetPackTask; it
 * serves that copy only. Play Core asset packs are not served here. Packs live in
 * files/assetpacks/<pack>/<version>/; b gives the app's version code and c is the logger.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public static final Logger c = new Logger();

    public final AppVersion b;
    private final Context context;

    public c_2(Context context, AppVersion appVersion) {
        this.context = context;
        this.b = appVersion;
    }

    /** The installed pack folders (the temporary folder _tmp is left out). */
    public List<File> h() {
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
    public static void i(File packDir) {
        File[] files = packDir.listFiles();
        if (files == null || files.length <= 1) {
            return;
        }
        String newest = String.valueOf(d(packDir, false));
        for (File file : files) {
            if (isVersion(file) && !file.getName().equals(newest)) {
                delete(file);
            }
        }
    }

    /** The newest version number among the folder's version folders, or -1 when it has none. */
    public static long d(File packDir, boolean unused) {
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
    public String u(String packName) {
        File packDir = new File(root(), packName);
        long version = d(packDir, false);
        return version < 0 ? null : new File(packDir, String.valueOf(version)).getPath();
    }

    /** The pack's newest version number, or -1. */
    public long l(String packName) {
        return d(new File(root(), packName), false);
    }

    /**
     * Called with the pack names the service still lists: deletes every other pack whose newest
     * version is not the app's version code.
     */
    public void removeInactivePacks(List<String> activePacks) {
        long appVersion = b.a();
        for (File packDir : h()) {
            if (!activePacks.contains(packDir.getName()) && d(packDir, false) != appVersion) {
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
        long a();
    }

    /** Play Core's logger; u() logs a warning. */
    public static final class Logger {
        public void u(String format, Object... args) {
            Log.w("AssetPackStorage", String.format(format, args));
        }
    }
}
