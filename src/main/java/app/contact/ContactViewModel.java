package app.contact;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.obvebex.livechat.data.network.model.User;
import com.obvebex.livechat.data.network.model.api.contact.ContactResponse;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import base.BaseViewModel;

public class ContactViewModel extends BaseViewModel<ContactView> {
	public final ObservableList<User> contacts;
	public final MutableLiveData<List<User>> contactList;
	public final ObservableBoolean loading;

	public ContactViewModel() {
		this.contacts = new ObservableArrayList<>();
		this.contactList = new MutableLiveData<>();
		this.loading = new ObservableBoolean();
	}

	/**
	 * showProgress selects which loading state is raised. ContactCallback clears the same one when
	 * the request finishes.
	 */
	public void loadContacts(String token, Boolean showProgress) {
		if (showProgress) {
			this.loading.set(true);
		} else {
			setLoading(true);
		}
		CompositeDisposable compositeDisposable = this.compositeDisposable;
		Single<ContactResponse> single = apiService.getContacts(token).subscribeOn(Schedulers.io());
		Scheduler scheduler = AndroidSchedulers.mainThread();
		ContactCallback consumer2 = new ContactCallback(this, showProgress, 0);
		ContactCallback callback = new ContactCallback(this, showProgress, 1);
		// Results are observed on the main thread scheduler; unexpected failures are rethrown as NullPointerException
		Disposable observer = single.observeOn(scheduler).subscribe(consumer2, callback);
		// The observer is added only after subscribing succeeds. If subscribing throws, nothing is
		// added.
		compositeDisposable.add(observer);
	}
}
