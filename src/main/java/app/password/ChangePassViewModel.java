package app.password;

import base.BaseViewModel;

/**
 * View model of the change-password screen; the request itself is sent by the screen.
 */
public class ChangePassViewModel extends BaseViewModel<ChangePassView> {
}
