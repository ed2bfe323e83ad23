package app.livechat.message;

import androidx.databinding.ObservableField;

import com.obvebex.livechat.data.network.model.api.message.Data;

import base.BaseViewModel;
import mapping.ResultMapper;
import scheduling.MainThreadScheduler;

public class ChatPresenter extends BaseViewModel<ChatView> {

    public String userId;
    public String otherId;

    public final ObservableField<Data> messages = new ObservableField<>();

    public final androidx.lifecycle.s_2<Data> chatData = new androidx.lifecycle.s_2<>();

    /**
     * Stores both ids on the presenter. Loading stays on until ResponseHandler clears it, results
     * arrive on the main thread, and the subscription is kept in disposables.
     */
    public void loadMessages(String uId, String oId) {

        userId = uId;
        otherId = oId;

        setLoading(true);

        disposables.add(
                this.dataManager.getMessages(userId, otherId)
                        .map(ResultMapper.INSTANCE)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new ResponseHandler(this, 1), new ResponseHandler(this, 2))
        );
    }


}
