package app.config;

import app.worker.WorkerPool;

public final class ConfigHolder {
    /**
     * One pool of at most five threads, created when this class first loads, shared by every caller.
     */
    public static final WorkerPool pool = new WorkerPool(5);
}
