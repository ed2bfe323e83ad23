/*
 * Stand-in for the worker pool held by the library copy app.config.ConfigHolder (its library could
 * not be identified from the copy); it serves that copy only. It runs commands on a pool of at most
 * the given number of threads, started as needed.
 */
package app.worker;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerPool implements Executor {

    private final ExecutorService service;

    public WorkerPool(int threads) {
        service = Executors.newFixedThreadPool(threads);
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
