/*
 * Checked exception for engine errors, with the usual message and cause constructors and a
 * settable payload object that all three leave null.
 */
package engine;

public class EngineIoException extends Exception {

    public Object payload;

    public EngineIoException(String message) {
        super(message);
    }

    public EngineIoException(String message, Throwable cause) {
        super(message, cause);
    }

    public EngineIoException(Throwable cause) {
        super(cause);
    }
}
