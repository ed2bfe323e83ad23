package main.callbacks;

/**
 * The main screen as the token check sees it.
 */
public interface TokenCallback {
    void onTokenValid(String maxInviteChat);

    /** The session token is no longer valid: back to the login screen. */
    void logout();
}
