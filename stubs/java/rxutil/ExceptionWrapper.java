/*
 * Stand-in for RxJava's io.reactivex.internal.util.ExceptionHelper under the name
 * rxutil.ExceptionWrapper, for the library copy rx.utils.RxPlugins; it serves that copy only and
 * hands on to the real class.
 */
package rxutil;

import io.reactivex.internal.util.ExceptionHelper;

public final class ExceptionWrapper {

    /** ExceptionHelper.wrapOrThrow: errors are thrown, runtime exceptions returned, others wrapped. */
    public static RuntimeException wrap(Throwable error) {
        return ExceptionHelper.wrapOrThrow(error);
    }
}
