/*
 * Callbacks that ContactCallback uses to show an error or return to login.
 */
package app.contact;

public interface ContactView {
	void showMessage(String message);

	void navigateToLogin();
}
