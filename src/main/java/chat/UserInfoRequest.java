/*
 * View model for the submit row, holding the holder the adapter sets as its callback.
 */
package chat;

import base.BaseViewModel;

public class UserInfoRequest extends BaseViewModel<InfoView> {

    public ItemBinder callback;
    public interface ItemBinder {}

}
