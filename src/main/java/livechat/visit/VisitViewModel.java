/*
 * Loads visit groups for a session token and holds them for the screen. visitGroups receives each
 * successful response and visits holds the list that is shown. loading is the pull-to-refresh
 * indicator, kept apart from the base class state that setLoading sets.
 */
package livechat.visit;

import androidx.lifecycle.MutableLiveData;

import com.obvebex.livechat.data.network.model.api.visit.Visit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import base.BaseViewModel;

public class VisitViewModel extends BaseViewModel<VisitView> {

    public final androidx.databinding.ObservableList<List<Visit>> visits = new androidx.databinding.ObservableArrayList<>();

    public final MutableLiveData<List<List<Visit>>> visitGroups = new MutableLiveData<>();

    public final androidx.databinding.ObservableBoolean loading = new androidx.databinding.ObservableBoolean();

    public void loadVisits(String token, Boolean isRefreshing){
        // A null isRefreshing throws on unboxing here, before any request is made.
        if (isRefreshing){
            loading.set(true);
        }else {
            setLoading(true);
        }
        // The subscription is added, so it is disposed along with the other subscriptions.
        compositeDisposable.add(apiService.getVisits(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VisitConsumer(this, isRefreshing, 0), new VisitConsumer(this, isRefreshing, 1)));
    }
}
