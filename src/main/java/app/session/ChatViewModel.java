package app.session;

/**
 * Process-wide session state, kept in LiveChat.appSession; component holds the REST client.
 */
public class ChatViewModel {
    public Object component;

    public ChatViewModel(int timeoutSeconds) {
    }
}
