package base;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import api.ApiService;

import app.session.ApiClient;

import com.obvebex.livechat.LiveChat;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base view model: the shared REST client, the requests in flight, the busy flag and the status
 * text of a screen, and the screen's view (V) that results are handed to.
 */
public abstract class BaseViewModel<V> extends ViewModel {
    public final ApiService apiService = session().apiService;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final ObservableBoolean showProgress = new ObservableBoolean();
    public final ObservableField<String> message = new ObservableField<>();
    private V view;

    private static ApiClient session() {
        if (LiveChat.apiClient == null) {
            LiveChat.apiClient = new ApiClient(15);
        }
        return LiveChat.apiClient;
    }

    public void attach(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void setLoading(boolean loading) {
        showProgress.set(loading);
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }
}
