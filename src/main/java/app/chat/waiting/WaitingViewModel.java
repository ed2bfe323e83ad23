package app.chat.waiting;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import com.obvebex.livechat.data.network.model.api.chat.Old;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The waiting chats. waitingChats gets each loaded list, items is what the list shows. A refresh shows
 * the pull spinner (loading), the first load the progress bar.
 */
public class WaitingViewModel extends BaseViewModel<WaitingView> {
    public final MutableLiveData<List<Old>> waitingChats = new MutableLiveData<>();
    public final ObservableList<Old> items = new ObservableArrayList<>();
    public final ObservableBoolean loading = new ObservableBoolean();

    public void load(String token, boolean refresh) {
        if (refresh) {
            loading.set(true);
        } else {
            setLoading(true);
        }
        compositeDisposable.add(apiService.getWaitingChats(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WaitingResultConsumer(this, refresh, 0), new WaitingResultConsumer(this, refresh, 1)));
    }
}
