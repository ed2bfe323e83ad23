/*
 * Callbacks a visit screen provides for errors, logout and a successful invite.
 */
package livechat.visit;

public interface VisitView {

    void showError(String message);

    void logout();

    void onSuccess();
}
