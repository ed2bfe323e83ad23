/*
 * Unchecked exception with the four usual RuntimeException constructors, so callers need not
 * declare it.
 */
package app.error;

public class AppException extends RuntimeException {

    public AppException() {
        super();
    }


    public AppException(String message) {
        super(message);
    }


    public AppException(Throwable cause) {
        super(cause);
    }


    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
