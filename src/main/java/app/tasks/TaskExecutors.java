package app.tasks;

import java.util.concurrent.Executor;

import tasks.DirectExecutor;

/**
 * Executors used by the task classes.
 */
public final class TaskExecutors
{
    /** Executor that runs commands on the main thread. */
    public static final Executor MAIN_THREAD = new MainThreadExecutor();


    /** Executor used by {@link Tasks} for the listener it blocks on. */
    public static final Executor BACKGROUND = new DirectExecutor();
}
