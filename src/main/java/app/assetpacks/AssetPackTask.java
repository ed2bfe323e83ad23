/*
 * Runs one of five unrelated jobs, chosen by kind, which each constructor sets from the type of
 * the object it receives and stores in target. Kind 0 fails a pending task with a timeout, kind 1
 * runs an action and kind 2 notifies a cancel listener. Kind 3 prunes installed pack directories,
 * and any other kind (4) scans installed packs, asks the service to sync them and removes the
 * packs reported back. run() casts target back to the type that matches kind, so the two final
 * fields must stay paired as the constructors set them.
 */
package app.assetpacks;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.assetpacks.AssetPackLocationValue;
import com.google.android.play.core.assetpacks.AssetPackManagerImpl;
import com.google.android.play.core.assetpacks.AssetPackService;
import com.google.android.play.core.assetpacks.AssetPackStorage;
import com.google.android.play.core.assetpacks.SyncFailureLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import app.tasks.ListenerDispatcher;
import app.tasks.Task;

import tasks.CancelListenerHolder;
import tasks.TaskAction;

public final class AssetPackTask implements Runnable {
    /**
     * kind selects the branch in run(): 0 for TaskCompletionSource, 1 for TaskAction, 2 for
     * CancelListenerHolder, 3 for AssetPackStorage and 4 for AssetPackManagerImpl.
     */
    public final int kind;
    public final Object target;

    public AssetPackTask(TaskCompletionSource completionSource) {
        kind = 0;
        target = completionSource;
    }

    public AssetPackTask(TaskAction action) {
        kind = 1;
        target = action;
    }

    public AssetPackTask(CancelListenerHolder holder) {
        kind = 2;
        target = holder;
    }

    public AssetPackTask(AssetPackStorage storage) {
        kind = 3;
        target = storage;
    }

    public AssetPackTask(AssetPackManagerImpl manager) {
        kind = 4;
        target = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // "No response" is logged only when trySetException(...) returns true for the timeout exception.
                if (((TaskCompletionSource) target).trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 1:
                ((TaskAction) target).run();
                return;
            case 2:
                CancelListenerHolder holder = (CancelListenerHolder) target;
                // The null check and call on holder.listener both happen under holder.lock, so listener
                // cannot change between them.
                synchronized (holder.lock) {
                    if (holder.listener != null) {
                        holder.listener.onCanceled();
                    }
                }
                return;
            case 3:
                AssetPackStorage storage = (AssetPackStorage) target;
                // A pack entry is handled only when listFiles() returns non-null.
                // deleteOlderVersions runs before newestVersion, so the version read is the one
                // left after that pass.
                for (File file : (ArrayList<File>) storage.installedPacks()) {
                    if (file.listFiles() != null) {
                        AssetPackStorage.deleteOlderVersions(file);
                        long version = AssetPackStorage.newestVersion(file, false);
                        // When version differs from the app's version code, the directory named after the
                        // version gets a marker. For example, 3 against 4 creates file/3/stale.tmp.
                        // A failed create is only logged.
                        if (storage.appVersion.versionCode() != version) {
                            File marker = new File(new File(file, String.valueOf(version)), "stale.tmp");
                            try {
                                marker.createNewFile();
                            } catch (IOException unused) {
                                AssetPackStorage.LOGGER.warn("Could not write staleness marker.");
                            }
                        }
                        // listFiles() is called again after the marker step, so the marker
                        // directory is among the entries that get their own deleteOlderVersions
                        // pass.
                        for (File versionDir : file.listFiles()) {
                            AssetPackStorage.deleteOlderVersions(versionDir);
                        }
                    }
                }
                return;
            default:
                AssetPackManagerImpl manager = (AssetPackManagerImpl) target;
                // service and executor are each fetched through get() when needed, and the
                // executor is fetched twice, once for each listener.
                AssetPackService service = (AssetPackService) manager.service.get();
                AssetPackStorage installedStorage = manager.storage;
                Objects.requireNonNull(installedStorage);
                // packVersions is filled only after the scan, from the keys of packLocations, so a
                // pack whose path is null or whose assets directory is missing gets no entry in
                // either map.
                HashMap packVersions = new HashMap();
                HashMap packLocations = new HashMap();
                // An IOException ends the loop at that pack. Entries already in packLocations stay
                // and are still sent to syncPacks.
                try {
                    for (File file : (ArrayList<File>) installedStorage.installedPacks()) {
                        String packPath = installedStorage.packPath(file.getName());
                        AssetPackLocationValue packLocation = null;
                        if (packPath != null) {
                            File assetsDir = new File(packPath, "assets");
                            if (!assetsDir.isDirectory()) {
                                AssetPackStorage.LOGGER.warn("Failed to find assets directory: %s", assetsDir);
                            } else {
                                String canonicalPath = assetsDir.getCanonicalPath();
                                // The location stores packPath together with the canonical path of
                                // its assets subdirectory.
                                packLocation = new AssetPackLocationValue(0, packPath, canonicalPath);
                            }
                        }
                        if (packLocation != null) {
                            packLocations.put(file.getName(), packLocation);
                        }
                    }
                } catch (IOException e) {
                    AssetPackStorage.LOGGER.warn("Could not process directory while scanning installed packs: %s", e);
                }
                // packVersions ends up with exactly the pack names found above, each mapped to packVersion(name).
                for (String packName : (Set<String>) packLocations.keySet()) {
                    packVersions.put(packName, installedStorage.packVersion(packName));
                }
                // The name-to-version map can be empty when no pack had an assets directory, and
                // it is still sent.
                Task task = service.syncPacks(packVersions);
                Executor executor = (Executor) manager.executor.get();
                AssetPackStorage listenerStorage = manager.storage;
                Objects.requireNonNull(listenerStorage);
                // Both listeners run on the executor from manager.executor and are attached before notifyListeners() is
                // called.
                task.addOnSuccessListener(executor, result -> listenerStorage.removeInactivePacks((List<String>) result));
                Executor failureExecutor = (Executor) manager.executor.get();
                // The failure handler goes straight into task.listeners as a ListenerDispatcher
                // that pairs the executor with SyncFailureLogger.INSTANCE.
                task.listeners.add(new ListenerDispatcher(failureExecutor, SyncFailureLogger.INSTANCE));
                task.notifyListeners();
                return;
        }
    }
}
