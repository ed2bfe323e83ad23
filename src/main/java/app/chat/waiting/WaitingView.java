package app.chat.waiting;

public interface WaitingView {

    /**
     * Logs the user out and returns to the login screen.
     */
    void logout();

    /**
     * Shows a message to the user. Implementations may ignore it.
     */
    void showMessage(String message);

}
