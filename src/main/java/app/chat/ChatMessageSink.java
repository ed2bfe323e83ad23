package app.chat;

/**
 * What the chat list view model hands back to its screen.
 */
public interface ChatMessageSink {

    /**
     * The session token is no longer valid: leave for the login screen.
     */
    void logout();

    /**
     * A message from the server or the request.
     */
    void onEvent(String message);
}
