/*
 * Stand-in for Play Core's internal asset-pack manager, under the name
 * com.google.android.play.core.assetpacks.AssetPackManagerImpl, for the library copy
 * app.assetpacks.AssetPackTask (its sync with the service); it serves that copy only. storage is the pack
 * storage, service gives the service connection (AssetPackService) and executor the executor for
 * the listeners.
 */
package com.google.android.play.core.assetpacks;

public final class AssetPackManagerImpl {

    public final AssetPackStorage storage;
    public final Provider service;
    public final Provider executor;

    public AssetPackManagerImpl(AssetPackStorage storage, Provider service, Provider executor) {
        this.storage = storage;
        this.service = service;
        this.executor = executor;
    }

    /** Play Core's lazy provider: get() gives the value. */
    public interface Provider {
        Object get();
    }
}
