package app.contact;

import androidx.databinding.l_2;

import com.obvebex.livechat.data.network.model.User;

public class ContactItemViewModel {
	public final l_2<String> userId;
	public final l_2<String> fullName;
	public final l_2<String> initial;
	public final l_2<String> imageUrl;
	public final l_2<String> displayName;
	public final ContactItemListener listener;

	/**
	 * Each field is copied into its holder once, so later changes to the user do not appear here.
	 */
	public ContactItemViewModel(User user, ContactItemListener listener) {
		this.userId = new l_2<>();
		this.fullName = new l_2<>();
		this.initial = new l_2<>();
		this.imageUrl = new l_2<>();
		this.displayName = new l_2<>();
		l_2<String> token = new l_2<>();
		this.listener = listener;
		this.userId.o(user.getId());
		this.fullName.o(user.getFullName());
		// The initial is the uppercased first character. An empty full name throws here.
		this.initial.o(user.getFullName().substring(0, 1).toUpperCase());
		this.displayName.o(user.getFullName());
		token.o(user.getToken());
		imageUrl.o(user.getImages());
	}

	public interface ContactItemListener {

	}
}
