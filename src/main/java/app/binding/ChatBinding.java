/*
 * Keeps the chat screen's list, status text, progress bar and refresh layout in step with the
 * ChatViewModel. Each of four observables has a local field id and a dirty bit, set by
 * onFieldChange; setting the model and the first pass set bits that cover them all.
 * executeBindings takes the bits, reads and re-registers only the observables whose masks match,
 * works out visibilities, and then touches only the views those bits affect. A chat change
 * rebuilds the adapter's items from the new and old lists and re-sorts them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.chat.Chat;
import com.obvebex.livechat.data.network.model.api.chat.ChatItem;
import com.obvebex.livechat.data.network.model.api.chat.New;
import com.obvebex.livechat.data.network.model.api.chat.Old;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.ChatListAdapter;
import app.chat.ChatViewModel;

/**
 * Binds the chat view model's chat, message, showProgress and refreshing fields to the list, status text,
 * progress bar and refresh layout.
 */
public class ChatBinding extends ChatRefreshBinding {
    /**
     * Written by the observers and setVariable and read by executeBindings and hasPendingBindings,
     * each time under the lock on this.
     */
    public long dirtyFlags;

    public ChatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array the constructor reads, slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ChatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 counts the observed local fields, ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4, (ContentLoadingProgressBar) bindings[4], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.progressBar.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.status.setTag(null);
        // The root keeps a reference to this binding under the dataBinding tag.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Dirty bits: 1 chat, 2 error, 4 loading, 8 refreshing, 16 view model set, 32 initial
            // pass. Starting at 32 makes the first executeBindings() apply every binding.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * The local ids match the updateRegistration calls in executeBindings: 0 chat, 1 message, 2
     * showProgress, 3 refreshing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelChat((ObservableField) localFieldObj,
                     fieldId);
            }
            case 1: {
                return this.onChangeViewModelError((ObservableField) localFieldObj,
                     fieldId);
            }
            case 2: {
                return this.onChangeViewModelLoading((ObservableBoolean) localFieldObj,
                     fieldId);
            }
            case 3: {
                return this.onChangeViewModelRefreshing((ObservableBoolean) localFieldObj,
                     fieldId);
            }
        }
        return false;
    }

    /**
     * Only field id 0, the whole-value change an ObservableField reports on set, marks the bit;
     * the other three handlers follow the same pattern with bits 2, 4 and 8.
     */
    private boolean onChangeViewModelChat(ObservableField chatField, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelError(ObservableField errorField, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean loadingField, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableBoolean refreshingField, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id but 1 is refused; the cast throws ClassCastException for an object that is not a
        // ChatViewModel. Bit 16 makes the next pass re-read every observable of the new model.
        if (1 != variableId) {
            return false;
        }
        this.viewModel = (ChatViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that lands mid-pass sets
        // fresh bits and schedules another pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatViewModel viewModel = this.viewModel;
        ObservableBoolean loadingField = null;
        Chat chat;
        String error;
        boolean errorEmpty;
        int recyclerViewVisibility;
        boolean loading;
        boolean refreshing;
        int progressBarVisibility;

        // 63 is all six bits; with none set every local stays at its default and no view is
        // touched.
        if ((dirtyFlags & 63) != 0) {
            // 49 is chat, model or first pass.
            if ((dirtyFlags & 49) != 0) {
                ObservableField chatField;
                if (viewModel != null) {
                    chatField = viewModel.chat;
                } else {
                    chatField = null;
                }
                // Re-points local field 0 at the current model's chat, so a replaced model stops
                // triggering rebinds.
                updateRegistration(0, chatField);
                if (chatField != null) {
                    chat = (Chat) chatField.get();
                } else {
                    chat = null;
                }
            } else {
                chat = null;
            }
            // 54 adds the loading bit to message, model and first pass because the status
            // visibility below depends on both.
            if ((dirtyFlags & 54) != 0) {
                ObservableField errorField;
                if (viewModel != null) {
                    errorField = viewModel.message;
                } else {
                    errorField = null;
                }
                updateRegistration(1, errorField);
                if (errorField != null) {
                    error = (String) errorField.get();
                } else {
                    error = null;
                }
                if (error != null) {
                    errorEmpty = error.isEmpty();
                } else {
                    errorEmpty = false;
                }
                // Bit 256 records a non-empty message for the check below; these bits live only in
                // the local copy.
                if (errorEmpty) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
                if ((dirtyFlags & 50) != 0) {
                    dirtyFlags |= errorEmpty ? 8192 : 4096;
                }
                // Example: message "Timeout" hides the list, message "" shows it; only passes with
                // bit 2, 16 or 32 apply this value.
                recyclerViewVisibility = (dirtyFlags & 50) != 0 && !errorEmpty ? View.GONE : View.VISIBLE;
            } else {
                error = null;
                recyclerViewVisibility = 0;
                errorEmpty = false;
            }
            // 52 is loading, model or first pass; the bar is VISIBLE only while showProgress is
            // true.
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    loadingField = viewModel.showProgress;
                } else {
                    loadingField = null;
                }
                updateRegistration(2, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                if (loading) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                loadingField = null;
                loading = false;
                progressBarVisibility = 0;
            }
            // 56 is refreshing, model or first pass.
            if ((dirtyFlags & 56) != 0) {
                ObservableBoolean refreshingField;
                if (viewModel != null) {
                    refreshingField = viewModel.refreshing;
                } else {
                    refreshingField = null;
                }
                updateRegistration(3, refreshingField);
                if (refreshingField != null) {
                    refreshing = refreshingField.get();
                } else {
                    refreshing = false;
                }
            } else {
                refreshing = false;
            }
        } else {
            chat = null;
            error = null;
            recyclerViewVisibility = 0;
            refreshing = false;
            progressBarVisibility = 0;
            loading = false;
            errorEmpty = false;
        }
        // with a non-empty error the status text also depends on the loading flag
        if ((dirtyFlags & 256) != 0) {
            // When only the message changed, the 52 block was skipped and loading is still false;
            // re-reading showProgress here keeps a non-empty message hidden while loading.
            if (viewModel != null) {
                loadingField = viewModel.showProgress;
            }
            updateRegistration(2, loadingField);
            if (loadingField != null) {
                loading = loadingField.get();
            }
            if ((dirtyFlags & 52) != 0) {
                dirtyFlags |= !loading ? 64 : 128;
            }
        }
        int statusVisibility;
        if ((dirtyFlags & 54) != 0) {
            // Status shows only when the message is non-empty and nothing is loading: "Timeout"
            // with showProgress false is VISIBLE, the same with showProgress true is GONE, and ""
            // is always GONE.
            boolean hideStatus = loading;
            if (errorEmpty) {
                hideStatus = true;
            }
            dirtyFlags |= hideStatus ? 2048 : 1024;
            statusVisibility = !hideStatus ? View.VISIBLE : View.GONE;
        } else {
            statusVisibility = 0;
        }

        if ((dirtyFlags & 52) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 50) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            TextViewBindingAdapter.setText(this.status, error);
        }
        if ((dirtyFlags & 49) != 0) {
            // The adapter must be a ChatListAdapter; if none is attached yet or chat is null, the
            // old items stay and this chat value is shown only after the next chat change or model
            // set.
            ChatListAdapter adapter = (ChatListAdapter) this.recyclerView.getAdapter();
            if (adapter != null && chat != null) {
                // Items are rebuilt from scratch: new chats first, then old ones, each dated by
                // its update time or, when that is null, its creation time.
                adapter.items.clear();
                if (chat.getNew() != null) {
                    for (New newChat : chat.getNew()) {
                        adapter.items.add(new ChatItem(newChat.getId(), newChat.getToken(), newChat.getEmail(), newChat.getFullName(), newChat.getTel(), (newChat.getDateUpdate() == null) ? newChat.getDateCreate() : newChat.getDateUpdate(), newChat.getDateCreate(), newChat.getLastMsg(), newChat.getTotalSeen(), newChat.getLastType(), newChat.getLastUserId()));
                    }
                }
                if (chat.getOld() != null) {
                    for (Old oldChat : chat.getOld()) {
                        adapter.items.add(new ChatItem(oldChat.getId(), oldChat.getToken(), oldChat.getEmail(), oldChat.getFullName(), oldChat.getTel(), (oldChat.getDateUpdate() == null) ? oldChat.getDateCreate() : oldChat.getDateUpdate(), oldChat.getDateCreate(), oldChat.getLastMsg(), oldChat.getTotalSeen(), oldChat.getLastType(), oldChat.getLastUserId()));
                    }
                }
                // sortItems orders the merged list before one full refresh of the adapter.
                adapter.sortItems();
                adapter.notifyDataSetChanged();
            }
        }
        if ((dirtyFlags & 56) != 0) {
            // Drives the swipe spinner from the model's refreshing flag; false when no model is
            // set.
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 54) != 0) {
            // Applied whenever message, loading, model or first pass changed.
            this.status.setVisibility(statusVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
