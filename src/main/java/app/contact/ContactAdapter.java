package app.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BindableViewHolder;
import app.binding.AvatarItemBinding;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.User;
import com.obvebex.livechat.ui.login.LoginActivity;

import e7.n_2;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.e_2<RecyclerView.b0_2> implements SectionIndexer {
	public final List<User> contacts;
	public ArrayList<Integer> sectionStarts;
	public ContactListener listener;
	public Context context;
	public Boolean showStatus;
	public String filter;
	public n_2 chatService;

	
	public ContactAdapter(Context context, String filter, Boolean showStatus) {
		this.context = context;
		this.contacts = new ArrayList<>();
		this.showStatus = showStatus;
		this.filter = filter;
		// The preferences are static state on LoginActivity. They are loaded here only if no other
		// screen has set them yet.
		if(LoginActivity.preferences == null) {
			LoginActivity.preferences = context.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
		}
		// Host and port come from preferences and are joined as "host:port".
		String link = LoginActivity.preferences.getString("LiveChatHost", "") + ":" + LoginActivity.preferences.getString("LiveChatPort", "");
		chatService = ((LiveChat) context.getApplicationContext()).connectSocket(link);
	}

	@Override
	public int a() {
		return contacts.size();
	}

	@Override
	public void d(RecyclerView.b0_2 holder, int position) {
		((BindableViewHolder) holder).bind(position);
	}

	@Override
	public RecyclerView.b0_2 e(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		AvatarItemBinding contactItemBinding = (AvatarItemBinding) ViewDataBinding.t(layoutInflater, R.layout.custom_item_contact, parent, false, null);
		return new ContactViewHolder(contactItemBinding);
	}

	@Override
	public int getPositionForSection(int section) {
		return sectionStarts.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	/**
	 * Builds one section for each distinct uppercased first letter, in list order, and records the
	 * index of its first contact. The letters group correctly only if the contacts are sorted by
	 * name. An empty full name throws here.
	 */
	@Override
	public Object[] getSections() {
		ArrayList<String> sections = new ArrayList<>(26);
		sectionStarts = new ArrayList<>(26);
		int size = contacts.size();
		for(int index = 0; index < size; ++index) {
			String section = String.valueOf(contacts.get(index).getFullName().charAt(0)).toUpperCase();
			if (!sections.contains(section)) {
				sections.add(section);
				sectionStarts.add(index);
			}
		}
		return sections.toArray(new String[0]);
	}

	public interface ContactListener {

	}

	public class ContactViewHolder extends BindableViewHolder implements ContactItemViewModel.ContactItemListener {
		public final AvatarItemBinding binding;

		public ContactViewHolder(AvatarItemBinding binding) {
			super(binding.i);
			this.binding = binding;
		}

		@Override
		public void bind(int position) {
			User user = contacts.get(position);
			ContactItemViewModel contactItemViewModel = new ContactItemViewModel(user, this);
			binding.setItem(contactItemViewModel);
			// detailText is shown only when the image string is empty.
			if(user.getImages().equals("")){
				binding.detailText.setVisibility(View.VISIBLE);
			} else {
				binding.detailText.setVisibility(View.GONE);
			}

			// A status of "1" shows the status icon. Any other value hides it.
			if(user.getStatus().equals("1")){
				binding.statusIcon.setVisibility(View.VISIBLE);
			} else {
				binding.statusIcon.setVisibility(View.GONE);
			}
			binding.q();
		}
	}
}
