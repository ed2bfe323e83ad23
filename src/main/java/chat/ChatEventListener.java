package chat;

/**
 * What a panel opened over the conversation (the hand-over dialog, the support panel) tells the
 * conversation screen.
 */
public interface ChatEventListener {

    void onChatUpdated(String result);

    /**
     * The session token was refused: the screen logs out.
     */
    void onLogout();
}
