package app.contact;

import androidx.databinding.j_2;
import androidx.databinding.k_2;
import androidx.databinding.m_2;
import androidx.lifecycle.s_2;

import com.obvebex.livechat.data.network.model.User;

import java.util.List;

import app.base.BaseViewModel;

public class ContactViewModel extends BaseViewModel<ContactView> {
	public final m_2<User> contacts;
	public final s_2<List<User>> contactList;
	public final k_2 loading;

	public ContactViewModel() {
		this.contacts = new j_2<>();
		this.contactList = new s_2<>();
		this.loading = new k_2();
	}

	/**
	 * showProgress selects which loading state is raised. ContactCallback clears the same one when
	 * the request finishes.
	 */
	public void loadContacts(String token, Boolean showProgress) {
		if (showProgress) {
			this.loading.o(true);
		} else {
			setIsLoading(true);
		}
		q6.a_2 compositeDisposable = this.compositeDisposable;
		o6.h_2 single = dataManager.getContacts(token).e(c7.a_2.a);
		o6.g_2 scheduler = p6.a_2.a();
		ContactCallback consumer2 = new ContactCallback(this, showProgress, 0);
		ContactCallback callback = new ContactCallback(this, showProgress, 1);
		v6.a_2 observer = new v6.a_2<>(consumer2, callback);
		// Results are observed on the main thread scheduler; unexpected failures are rethrown as NullPointerException
		try {
			single.c(new y6.a_2.a_3<>(observer, scheduler));
		} catch (NullPointerException e1) {
			throw e1;
		} catch (Throwable e1) {
			d.e_2.l(e1);
			NullPointerException npe = new NullPointerException("subscribeActual failed");
			npe.initCause(e1);
			throw npe;
		}
		// The observer is added only after subscribing succeeds. If subscribing throws, nothing is
		// added.
		compositeDisposable.c(observer);
	}
}
