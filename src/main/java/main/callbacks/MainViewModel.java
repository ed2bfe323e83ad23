/*
 * A BaseViewModel typed to TokenCallback, adding no members.
 */
package main.callbacks;

import base.BaseViewModel;

public class MainViewModel extends BaseViewModel<TokenCallback> {

}
