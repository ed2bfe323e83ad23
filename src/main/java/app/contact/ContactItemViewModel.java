/*
 * Holds one contact row's observable fields for data binding, filled once from a User in the
 * constructor; the listener is stored for the row holder that creates it.
 */
package app.contact;

import androidx.databinding.ObservableField;

import com.obvebex.livechat.data.network.model.User;

public class ContactItemViewModel {
	public final ObservableField<String> userId;
	public final ObservableField<String> fullName;
	public final ObservableField<String> initial;
	public final ObservableField<String> imageUrl;
	public final ObservableField<String> displayName;
	public final ContactItemListener listener;

	public ContactItemViewModel(User user, ContactItemListener listener) {
		this.userId = new ObservableField<>();
		this.fullName = new ObservableField<>();
		this.initial = new ObservableField<>();
		this.imageUrl = new ObservableField<>();
		this.displayName = new ObservableField<>();
		this.listener = listener;
		this.userId.set(user.getId());
		this.fullName.set(user.getFullName());
		// The initial is the uppercased first character. An empty full name gives an empty initial.
		this.initial.set(user.getFullName().isEmpty() ? "" : user.getFullName().substring(0, 1).toUpperCase());
		// displayName and fullName both hold the unchanged full name; only initial is derived from
		// it.
		this.displayName.set(user.getFullName());
		// The image string may be null or empty, in which case the row shows the initial text
		// instead.
		imageUrl.set(user.getImages());
	}

	public interface ContactItemListener {

	}
}
