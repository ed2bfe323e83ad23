/*
 * Stand-in for Play Core's asset-pack manager (shrunk name a5.p1_2), for the library copy
 * app.assetpacks.AssetPackTask (its sync with the service); it serves that copy only. a is the pack
 * storage, b gives the service connection (a5.x1_2) and d the executor for the listeners.
 */
package a5;

import com.google.android.play.core.assetpacks.c_2;

public final class p1_2 {

    public final c_2 a;
    public final Provider b;
    public final Provider d;

    public p1_2(c_2 storage, Provider service, Provider executor) {
        this.a = storage;
        this.b = service;
        this.d = executor;
    }

    /** Play Core's lazy provider: a() gives the value. */
    public interface Provider {
        Object a();
    }
}
