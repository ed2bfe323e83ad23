/*
 * Stand-in for RxJava's io.reactivex.exceptions.UndeliverableException under the name
 * errors.UndeliveredException, for the library copy rx.utils.RxPlugins (which wraps an error that
 * has nowhere to go in it); it serves that copy only. The real class is final, so it is not
 * extended; like it, this is an IllegalStateException with the wrapped error as its cause.
 */
package errors;

public final class UndeliveredException extends IllegalStateException {

    public UndeliveredException(Throwable cause) {
        super("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. | " + cause, cause);
    }
}
