/*
 * Backs the conversation RecyclerView with a list of ChatItem rows that other classes change
 * directly and then notify the adapter about. addNewConversation puts a new token at the top and
 * shows a notification, and sortItems orders rows newest first by update date. ChatViewHolder
 * binds one row, painting it in the primary color while it has unseen messages from someone else.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import base.BindableViewHolder;
import app.binding.ConversationItemBinding;
import app.notification.NotificationHelper;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.chat.ChatItem;
import com.obvebex.livechat.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ChatItem> items;
    /**
     * This user's id, read once when the adapter is built; bind compares each row's last sender
     * with it.
     */
    public String userId;

    public ChatListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();

        if(LoginActivity.preferences == null) LoginActivity.preferences = context.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        userId = LoginActivity.preferences.getString("UserId", "");

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder)holder).bind(position);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        ConversationItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.custom_item_chat, parent, false);

        return new ChatViewHolder(itemBinding);
    }


    /**
     * Rows are keyed by token: a token already listed adds nothing and shows no notification,
     * while a new one goes to index 0 and its notification gets name twice along with msg, token
     * and the new_conversation type.
     */
    public void addNewConversation(String name, String token, String time, String msg) {

        boolean listed = false;

        for (ChatItem item : items ) {
            if ( token.equals(item.getToken())  ) {
                listed = true;
                break;
            }
        }

        if( !listed ) {
            // Inserted at the top without sorting, so it keeps that place until the next
            // sortItems.
            items.add(0, new ChatItem(name, token, time, msg, 0));
            notifyItemInserted(0);
            // SHOW NEW CONVERSATION
            NotificationHelper notificationHelper = new NotificationHelper(context);
            notificationHelper.showNotification(name, name, msg, token, "new_conversation");
        }

    }


    /**
     * An inner class, so bind reads the adapter's items, context and userId directly.
     */
    public class ChatViewHolder extends BindableViewHolder implements ChatItemViewModel.Listener {

        public final ConversationItemBinding binding;
        public ChatItemViewModel viewModel;

        public ChatViewHolder(ConversationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Gives the row binding access to the owning adapter.
        public ChatListAdapter getAdapter() {
            return ChatListAdapter.this;
        }

        @Override
        public void bind(final int position) {

            if (!items.isEmpty()) {

                final ChatItem item = items.get(position);
                viewModel = new ChatItemViewModel(item, this);

                // Unread means at least one unseen message whose last sender is not this user: a
                // total seen of 2 from another id gives the primary color, while 0, or a last
                // message of one's own, gives dark gray. getLastUserId must not be null.
                if(item.getTotalSeen() > 0 && !item.getLastUserId().equals(userId)) {
                    binding.phoneText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    binding.nameText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    binding.lastMessageText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    binding.phoneText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    binding.nameText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    binding.lastMessageText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                }
            }

            // With an empty list, viewModel keeps whatever it held before.
            binding.setItem(viewModel);
            binding.executePendingBindings();

        }

    }


    public final void sortItems() {
        // Sorts in place; callers notify the adapter themselves afterwards.
        Collections.sort(items, DateUpdateComparator.instance);
    }

}
