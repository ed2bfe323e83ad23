package app.livechat.message;

import androidx.databinding.ObservableField;

import com.obvebex.livechat.data.network.model.api.message.Data;

import base.BaseViewModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessageViewModel extends BaseViewModel<ChatView> {

    public String userToken;
    public String chatToken;

    public final ObservableField<Data> messages = new ObservableField<>();

    public final androidx.lifecycle.MutableLiveData<Data> chatData = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Stores both tokens on the view model. Loading stays on until ResponseHandler clears it, results
     * arrive on the main thread, and the subscription is kept in disposables.
     */
    public void loadMessages(String userToken, String chatToken) {

        this.userToken = userToken;
        this.chatToken = chatToken;

        setLoading(true);

        compositeDisposable.add(
                this.apiService.getMessages(userToken, chatToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler(this, 1), new ResponseHandler(this, 2))
        );
    }


}
