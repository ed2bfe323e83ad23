/*
 * Loads the colleagues for a session token into userList, which the list binding shows. loadUsers
 * sends the request and sets the busy flag; onContacts or onError then clears the flag on the main
 * thread and either fills the list or sets the status text.
 */
package app.user;

import androidx.databinding.ObservableArrayList;

import app.constants.ErrorMessages;

import base.BaseViewModel;

import chat.ChatEventListener;

import com.obvebex.livechat.data.network.model.User;
import com.obvebex.livechat.data.network.model.api.contact.ContactResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * View model of the hand-over dialog: the colleagues a conversation can be handed to, with their
 * online state, from the contact list.
 */
public class UserListViewModel extends BaseViewModel<ChatEventListener> {
    public final ObservableArrayList<User> userList = new ObservableArrayList<>();

    public void loadUsers(String token) {
        setLoading(true);
        // Added to compositeDisposable so the request is dropped when the view model is cleared.
        compositeDisposable.add(apiService.getContacts(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onContacts, this::onError));
    }

    private void onContacts(ContactResponse response) {
        setLoading(false);
        if (response.getCode() == 1000) {
            message.set("");
            userList.clear();
            // A null data leaves the list empty rather than keeping the old entries.
            if (response.getData() != null) {
                userList.addAll(response.getData());
            }
        } else if (response.getCode() == 404) {
            // Needs attach to have been called before a 404 reply arrives.
            getView().onLogout();
        } else {
            message.set(response.getMessage());
        }
    }

    private void onError(Throwable throwable) {
        setLoading(false);
        message.set(ErrorMessages.GENERIC_ERROR);
    }
}
