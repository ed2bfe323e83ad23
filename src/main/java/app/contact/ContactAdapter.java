package app.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import base.BindableViewHolder;
import app.binding.AvatarItemBinding;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.User;
import com.obvebex.livechat.ui.login.LoginActivity;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
	public final List<User> contacts;
	public ArrayList<Integer> sectionStarts;
	public ContactListener listener;
	public Context context;
	public Boolean transferMode;
	public String chatToken;
	public Socket socket;
	/**
	 * The hand-over dialog that shows this adapter in transfer mode; a tap closes it.
	 */
	public Fragment fragment;

	
	public ContactAdapter(Context context, String chatToken, Boolean transferMode) {
		this.context = context;
		this.contacts = new ArrayList<>();
		this.transferMode = transferMode;
		this.chatToken = chatToken;
		// The preferences are static state on LoginActivity. They are loaded here only if no other
		// screen has set them yet.
		if(LoginActivity.preferences == null) {
			LoginActivity.preferences = context.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
		}
		// Host and port come from preferences and are joined as "host:port".
		String address = LoginActivity.preferences.getString("LiveChatHost", "") + ":" + LoginActivity.preferences.getString("LiveChatPort", "");
		socket = ((LiveChat) context.getApplicationContext()).connectSocket(address);
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((BindableViewHolder) holder).bind(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		AvatarItemBinding contactItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.custom_item_contact, parent, false);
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
	 * name. An empty full name gives an empty section.
	 */
	@Override
	public Object[] getSections() {
		ArrayList<String> sections = new ArrayList<>(26);
		sectionStarts = new ArrayList<>(26);
		int size = contacts.size();
		for(int index = 0; index < size; ++index) {
			String section = contacts.get(index).getFullName().isEmpty() ? "" : String.valueOf(contacts.get(index).getFullName().charAt(0)).toUpperCase();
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
		// The adapter this row belongs to; the row binding reads its mode and socket on a tap.
		public final ContactAdapter adapter = ContactAdapter.this;

		public ContactViewHolder(AvatarItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		@Override
		public void bind(int position) {
			User user = contacts.get(position);
			ContactItemViewModel contactItemViewModel = new ContactItemViewModel(user, this);
			binding.setItem(contactItemViewModel);
			// initialText is shown only when the image string is empty or missing.
			if(user.getImages() == null || user.getImages().equals("")){
				binding.initialText.setVisibility(View.VISIBLE);
			} else {
				binding.initialText.setVisibility(View.GONE);
			}

			// A status of "1" shows the status icon. Any other value hides it.
			if(user.getStatus().equals("1")){
				binding.statusIcon.setVisibility(View.VISIBLE);
			} else {
				binding.statusIcon.setVisibility(View.GONE);
			}
			binding.executePendingBindings();
		}
	}
}
