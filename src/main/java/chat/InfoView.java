package chat;

/**
 * The profile screen as its request sees it.
 */
public interface InfoView {
    void showMessage(String message);
}
