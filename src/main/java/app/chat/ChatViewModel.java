/*
 * Fetches the conversation list from apiService one page at a time, on an IO thread, and handles
 * the reply on the main thread. loadChats turns on one of two indicators. onChats or onError then
 * turns off that same indicator before doing anything else. A successful page is merged into chat
 * and recorded in page and lastPage. A 404 reply sends the screen to logout, and any other reply
 * code or a failure is passed to the screen as a message.
 */
package app.chat;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.constants.ErrorMessages;

import base.BaseViewModel;

import com.obvebex.livechat.data.network.model.api.chat.Chat;
import com.obvebex.livechat.data.network.model.api.chat.ChatResponse;
import com.obvebex.livechat.data.network.model.api.chat.New;
import com.obvebex.livechat.data.network.model.api.chat.Old;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The conversation list: loads it page by page. chat holds every loaded page (the list binding
 * shows it); chats gets each loaded page (the fragment joins its rooms). A refresh shows the pull
 * spinner (refreshing), any other load the progress bar.
 */
public class ChatViewModel extends BaseViewModel<ChatMessageSink> {
    public final ObservableField<Chat> chat = new ObservableField<>();
    public final MutableLiveData<Chat> chats = new MutableLiveData<>();
    public final ObservableBoolean refreshing = new ObservableBoolean();
    /**
     * The last page loaded, and whether it was the last one with rows.
     */
    public int page;
    public boolean lastPage;

    /**
     * page must be a numeric string, because onChats parses it with Integer.parseInt. refresh is
     * unboxed, so it must not be null.
     */
    public void loadChats(String token, Boolean refresh, String page) {
        if (refresh) {
            refreshing.set(true);
        } else {
            setLoading(true);
        }
        compositeDisposable.add(apiService.getChats(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onChats(response, refresh, page), error -> onError(error, refresh)));
    }

    /**
     * Reports true while either the pull spinner or the progress bar is showing.
     */
    public boolean isLoading() {
        return showProgress.get() || refreshing.get();
    }

    /**
     * Must get the same refresh flag that loadChats got, or the indicator that was turned on stays
     * visible.
     */
    private void stopLoading(Boolean refresh) {
        if (refresh) {
            refreshing.set(false);
        } else {
            setLoading(false);
        }
    }

    private void onChats(ChatResponse response, Boolean refresh, String page) {
        stopLoading(refresh);
        if (response.getCode() == 1000) {
            message.set("");
            Chat data = response.getData();
            // With no data, the indicator has stopped and the message has been cleared, but chat,
            // page and lastPage keep their old values.
            if (data == null) {
                return;
            }
            int number = Integer.parseInt(page);
            Chat current = chat.get();
            // Page 1, or any page when nothing is listed yet, replaces the whole list. Page 2 onto
            // a listed page 1 appends page 2's rows to both lists.
            if (number > 1 && current != null) {
                // A later page is added after the rows already listed.
                ArrayList<New> listNew = new ArrayList<>(current.getNew());
                ArrayList<Old> listOld = new ArrayList<>(current.getOld());
                if (data.getNew() != null) {
                    listNew.addAll(data.getNew());
                }
                if (data.getOld() != null) {
                    listOld.addAll(data.getOld());
                }
                // The Chat constructor takes old before new. The wait value is kept from the
                // current list, and the new page's own value is ignored.
                chat.set(new Chat(listOld, listNew, current.getWait()));
            } else {
                chat.set(data);
            }
            this.page = number;
            // lastPage is true only when both of the page's lists are null or empty. For example,
            // a page 3 that returns no rows sets it.
            lastPage = (data.getNew() == null || data.getNew().isEmpty())
                    && (data.getOld() == null || data.getOld().isEmpty());
            // chats gets only this page's data, not the merged list.
            chats.setValue(data);
        } else if (response.getCode() == 404) {
            getView().logout();
        } else {
            message.set(response.getMsg());
            getView().onEvent(response.getMsg());
        }
    }

    private void onError(Throwable error, Boolean refresh) {
        stopLoading(refresh);
        // The status field gets the generic error text, while the screen receives the throwable's
        // own message.
        message.set(ErrorMessages.GENERIC_ERROR);
        getView().onEvent(error.getMessage());
    }
}
