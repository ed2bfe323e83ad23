package app.password;

/**
 * The change-password screen as its view model sees it.
 */
public interface ChangePassView {
    void showMessage(String message);

    void submitChangePassword();
}
