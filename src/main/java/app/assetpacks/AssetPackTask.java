package app.assetpacks;

import a5.o1_2;
import a5.p1_2;
import a5.x1_2;

import android.util.Log;

import com.google.android.play.core.assetpacks.c_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import u3.i_2;

import app.tasks.ListenerDispatcher;
import app.tasks.Task;

/**
 * Runs one of five actions picked by the constructor used. kind fixes target's type, so run()
 * casts without checking. Any kind other than 0 to 3 takes the last branch.
 */
public final class AssetPackTask implements Runnable {
    public final int kind;
    public final Object target;

    public AssetPackTask(i_2 completionSource) {
        kind = 0;
        target = completionSource;
    }

    public AssetPackTask(t3.a_2 action) {
        kind = 1;
        target = action;
    }

    public AssetPackTask(u3.m_2 holder) {
        kind = 2;
        target = holder;
    }

    public AssetPackTask(c_2 storage) {
        kind = 3;
        target = storage;
    }

    public AssetPackTask(p1_2 manager) {
        kind = 4;
        target = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // "No response" is logged only when a(...) returns true for the timeout exception.
                if (((i_2) target).a(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 1:
                ((t3.a_2) target).d();
                return;
            case 2:
                u3.m_2 holder = (u3.m_2) target;
                // The null check and call on holder.c both happen under holder.b's lock, so c
                // cannot change between them.
                synchronized (holder.b) {
                    if (holder.c != null) {
                        holder.c.b();
                    }
                }
                return;
            case 3:
                c_2 storage = (c_2) target;
                for (File file : (ArrayList<File>) storage.h()) {
                    // listFiles() returns null for anything that is not a readable directory, so
                    // those entries are skipped.
                    if (file.listFiles() != null) {
                        c_2.i(file);
                        long version = c_2.d(file, false);
                        // When d(file, false) differs from b.a(), the directory named after the
                        // version gets a marker. For example, 3 against 4 creates file/3/stale.tmp.
                        // A failed create is only logged.
                        if (storage.b.a() != version) {
                            File marker = new File(new File(file, String.valueOf(version)), "stale.tmp");
                            try {
                                marker.createNewFile();
                            } catch (IOException unused) {
                                c_2.c.u("Could not write staleness marker.");
                            }
                        }
                        for (File versionDir : file.listFiles()) {
                            c_2.i(versionDir);
                        }
                    }
                }
                return;
            default:
                p1_2 manager = (p1_2) target;
                x1_2 service = (x1_2) manager.b.a();
                c_2 installedStorage = manager.a;
                Objects.requireNonNull(installedStorage);
                HashMap packVersions = new HashMap();
                HashMap packLocations = new HashMap();
                try {
                    // Only packs with a non-null path and an existing "assets" directory are
                    // recorded. An IOException ends the scan but keeps the entries already found.
                    for (File file : (ArrayList<File>) installedStorage.h()) {
                        String packPath = installedStorage.u(file.getName());
                        a5.u_2 packLocation = null;
                        if (packPath != null) {
                            File assetsDir = new File(packPath, "assets");
                            if (!assetsDir.isDirectory()) {
                                c_2.c.u("Failed to find assets directory: %s", assetsDir);
                            } else {
                                String canonicalPath = assetsDir.getCanonicalPath();
                                packLocation = new a5.u_2(0, packPath, canonicalPath);
                            }
                        }
                        if (packLocation != null) {
                            packLocations.put(file.getName(), packLocation);
                        }
                    }
                } catch (IOException e) {
                    c_2.c.u("Could not process directory while scanning installed packs: %s", e);
                }
                // packVersions ends up with exactly the pack names found above, each mapped to l(name).
                for (String packName : (Set<String>) packLocations.keySet()) {
                    packVersions.put(packName, installedStorage.l(packName));
                }
                Task task = service.f(packVersions);
                Executor executor = (Executor) manager.d.a();
                c_2 listenerStorage = manager.a;
                Objects.requireNonNull(listenerStorage);
                // Both listeners run on the executor from manager.d and are attached before notifyListeners() is
                // called.
                task.addOnSuccessListener(executor, result -> listenerStorage.removeInactivePacks((List<String>) result));
                Executor executor2 = (Executor) manager.d.a();
                o1_2 failureListener = o1_2.e;
                task.listeners.b(new ListenerDispatcher(executor2, failureListener));
                task.notifyListeners();
                return;
        }
    }
}
