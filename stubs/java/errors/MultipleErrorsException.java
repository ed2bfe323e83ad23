/*
 * Stand-in for RxJava's io.reactivex.exceptions.CompositeException under the name
 * errors.MultipleErrorsException, for the library copy rx.utils.RxPlugins (which only tests an
 * error against it); it serves that copy only. The real class is final, so it is not extended.
 */
package errors;

public final class MultipleErrorsException extends RuntimeException {
}
