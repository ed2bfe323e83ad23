package app.util;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.ContactAdapter;

import com.obvebex.livechat.data.network.model.User;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

/**
 * The adapters that the list bindings call: each puts a list of users into the list's
 * ContactAdapter.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /**
     * The contacts of the contacts tab.
     */
    public static void setItems(IndexFastScrollRecyclerView recyclerView, ObservableList<User> items) {
        fill(recyclerView, items);
    }

    /**
     * The users a chat can be handed over to.
     */
    public static void setUserList(RecyclerView recyclerView, ObservableList<User> users) {
        fill(recyclerView, users);
    }

    private static void fill(RecyclerView recyclerView, ObservableList<User> users) {
        ContactAdapter adapter = (ContactAdapter) recyclerView.getAdapter();
        // Without an adapter or a list there is nothing to show yet.
        if (adapter == null || users == null) {
            return;
        }
        adapter.contacts.clear();
        adapter.contacts.addAll(users);
        adapter.notifyDataSetChanged();
    }
}
