package main.callbacks;

/**
 * Receives a token as a string.
 */
public interface TokenCallback {
    void onToken(String token);

    /** The session token is no longer valid: back to the login screen. */
    void logout();
}
