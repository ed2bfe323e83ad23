package rx.utils;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

public final class RxPlugins
{
    /**
     * A null result becomes a NullPointerException with a message. That exception, or any other
     * the callable throws, goes through ExceptionHelper.wrapOrThrow and is rethrown.
     */
    public static Scheduler callScheduler (Callable<Scheduler> callable)
    {
        try
        {
            return Objects.requireNonNull
                    (
                            callable.call (),
                            "Scheduler Callable result can't be null"
                    );
        }
        catch (Throwable throwable)
        {
            throw ExceptionHelper.wrapOrThrow (throwable);
        }
    }

    public static void reportUnhandledError (Throwable e)
    {
        // A null error is replaced so the handler always receives an exception.
        if (e == null)
        {
            e = new NullPointerException ("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }

        // Errors of these types are reported as they are; any other error is wrapped first
        boolean reportAsIs = (e instanceof OnErrorNotImplementedException) ||
                (e instanceof IllegalStateException) ||
                (e instanceof NullPointerException) ||
                (e instanceof IllegalArgumentException) ||
                (e instanceof CompositeException);

        if (!reportAsIs)
        {
            e = new UndeliverableException (e);
        }

        // The error is printed, then passed to the current thread's uncaught-exception handler. In
        // Java that handler falls back to the thread group when none is set.
        e.printStackTrace ();

        Thread currentThread = Thread.currentThread ();
        Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler ();
        handler.uncaughtException (currentThread, e);
    }
}
