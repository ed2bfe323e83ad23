package app.contact;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvebex.livechat.data.network.model.User;

import java.util.List;

// Serves both as the pull-to-refresh listener and as the contact list observer.
public final class ContactRefreshObserver implements SwipeRefreshLayout.OnRefreshListener, Observer {
  public final ContactFragment fragment;

  public ContactRefreshObserver(ContactFragment fragment, int kind) {
    this.fragment = fragment;
  }

  /**
   * Pull-to-refresh reloads with refresh true, which uses the loading flag rather than
   * setLoading.
   */
  @Override
  public void onRefresh() {
    fragment.viewModel.loadContacts(fragment.sessionToken, true);
  }

  @Override
  public void onChanged(Object contacts) {
    List<User> collection = (List) contacts;
    ContactViewModel viewModel = fragment.viewModel;
    // Each emission replaces the contacts wholesale. The placeholder message is set only when the
    // result is empty.
    viewModel.contacts.clear();
    viewModel.contacts.addAll(collection);
    if(collection.isEmpty()){
      fragment.viewModel.message.set("Ch\u01b0a c\u00f3 li\u00ean h\u1ec7 n\u00e0o");
    }
  }
}
