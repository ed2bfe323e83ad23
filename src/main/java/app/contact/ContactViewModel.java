/*
 * Loads the contact list and holds its state for the contact screen. loadContacts runs the request
 * on the io scheduler, and ContactCallback writes the sorted result into contactList, which the
 * fragment's observer then copies into contacts.
 */
package app.contact;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.obvebex.livechat.data.network.model.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import base.BaseViewModel;

public class ContactViewModel extends BaseViewModel<ContactView> {
	/**
	 * Filled only by the fragment's contactList observer, which clears it and adds all items each
	 * time.
	 */
	public final ObservableList<User> contacts;
	public final MutableLiveData<List<User>> contactList;
	public final ObservableBoolean loading;

	public ContactViewModel() {
		this.contacts = new ObservableArrayList<>();
		this.contactList = new MutableLiveData<>();
		this.loading = new ObservableBoolean();
	}

	/**
	 * refresh selects which loading state is raised. ContactCallback clears the same one when
	 * the request finishes.
	 */
	public void loadContacts(String token, Boolean refresh) {
		if (refresh) {
			this.loading.set(true);
		} else {
			setLoading(true);
		}
		// Results are observed on the main thread scheduler.
		compositeDisposable.add(apiService.getContacts(token).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ContactCallback(this, refresh, 0), new ContactCallback(this, refresh, 1)));
	}
}
