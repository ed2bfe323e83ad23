package main.callbacks;

/**
 * Receives a token as a string.
 */
public interface TokenCallback {
    void onToken(String token);
}
