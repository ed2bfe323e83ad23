/*
 * Binds a MessageViewModel to the chat message screen. Its messages, message text and showProgress
 * observables drive the message list, the status text, the retry button and the progress bar.
 * setVariable and the onChange methods record changes as bits in dirtyFlags; executeBindings then
 * takes and clears those bits under the lock, recomputes only the affected values and writes them
 * to the views. Send and retry clicks arrive in onClick, which hands them to the view model or its
 * view. The message list must already have its adapter, because a bind only refills it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.message.Data;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.livechat.message.ChatAdapter;
import app.livechat.message.MessageViewModel;
import app.livechat.message.ChatView;

public class ActivityMessageBindingImpl extends ActivityMessageBinding implements ClickHandler.ClickCallback  {
    /**
     * Maps views that are found by id to their slot in the bindings array, for example the toolbar
     * to slot 6 and the input field to slot 9; slots 0 to 5 are left for mapBindings to fill from
     * the layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.toolbar_typing, 8);
        sViewsWithIds.put(R.id.edt_input, 9);
    }
    /**
     * Pending-change bits, read and written under the lock on this: 0x1 messages field, 0x2
     * message text, 0x4 showProgress, 0x8 view model replaced, 0x10 first bind. It starts at -1,
     * so every bit counts as pending until the constructor narrows it to 0x10.
     */
    public long dirtyFlags = -1L;
    public final Button retryButton;
    public final View.OnClickListener retryClickListener;
    public final View.OnClickListener sendClickListener;
    public ActivityMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns ten views indexed by slot, which the private
        // constructor casts to their view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observable that executeBindings registers: slot 0
        // messages, slot 1 the message text and slot 2 showProgress.
        super(bindingComponent, root, 3
                , (ContentLoadingProgressBar) bindings[5]
                , (EditText) bindings[9]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[1]
                , (Toolbar) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
        );
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.messageSend.setTag(null);
        // the retry button has no field in ActivityMessageBinding, so it is kept here
        this.retryButton = (Button) bindings[4];
        this.retryButton.setTag(null);
        this.messageList.setTag(null);
        this.emptyText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so the library can find it
        // again from that view.
        root.setTag(R.id.dataBinding, this);
        // Each listener is created once and reused; onClick tells the two buttons apart by source
        // id, 2 here and 1 for send.
        this.retryClickListener = new ClickHandler(this, 2);
        this.sendClickListener = new ClickHandler(this, 1);
        // Only the first-bind bit is pending, so the first executeBindings reads every observable
        // and attaches the click listeners, which no later bind does.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = false;
        if (1 == variableId) {
            result = true;
            this.viewModel = (MessageViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // views are being updated sets its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MessageViewModel viewModel = this.viewModel;
        Data viewModelMessages;
        boolean isEmpty;
        boolean isError;
        int progressBarVisibility;
        String statusText;
        ObservableBoolean viewModelLoading;
        boolean loading;

        // 0x1f is the union of the five pending bits. When none is set, every derived value takes
        // its default and each view write below is skipped because its mask does not match.
        if ((0x1fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField viewModelMessagesField;
                if (viewModel != null) {
                    viewModelMessagesField = viewModel.messages;
                } else {
                    viewModelMessagesField = null;
                }
                // Points registration slot 0 at the current field, or clears it when the field is
                // null, so later changes to that field reach onFieldChange as local field 0.
                updateRegistration(0, viewModelMessagesField);
                if (viewModelMessagesField != null) {
                    viewModelMessages = (Data) viewModelMessagesField.get();
                } else {
                    viewModelMessages = null;
                }
            } else {
                viewModelMessages = null;
            }
            // The message text is read on text, loading, model or first-bind changes, because the
            // visibility of the text and of the retry button below also depends on loading.
            if ((dirtyFlags & 0x1eL) != 0L) {
                ObservableField viewModelStatusText;
                if (viewModel != null) {
                    viewModelStatusText = viewModel.message;
                } else {
                    viewModelStatusText = null;
                }
                updateRegistration(1, viewModelStatusText);
                if (viewModelStatusText != null) {
                    statusText = (String) viewModelStatusText.get();
                } else {
                    statusText = null;
                }
                if (statusText != null) {
                    isEmpty = statusText.isEmpty();
                    // The error case is found by comparing the text with the R.string.txt_error
                    // resource, looked up through the retry button's resources.
                    isError = statusText.equals(retryButton.getResources().getString(R.string.txt_error));
                } else {
                    isError = false;
                    isEmpty = false;
                }
                if ((dirtyFlags & 0x1eL) != 0L) {
                    // Bits above 0x10 are set only on the local copy, to record the branch taken.
                    // Of these, only 0x800 (a non-empty text) and 0x40 (the error text) are tested
                    // again, in the 0x840 check.
                    dirtyFlags |= isEmpty ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x1eL) != 0L) {
                    if (isError) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                isError = false;
                statusText = null;
                isEmpty = false;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.showProgress;
                } else {
                    viewModelLoading = null;
                }
                updateRegistration(2, viewModelLoading);
                if (viewModelLoading != null) {
                    loading = viewModelLoading.get();
                } else {
                    loading = false;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // For example, showProgress true gives View.VISIBLE for the progress bar and false
                // gives View.GONE.
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                // These defaults never reach a view, since the progress bar is only updated under
                // the same 0x1c mask that computes the real value.
                progressBarVisibility = 0;
                viewModelLoading = null;
                loading = false;
            }
        } else {
            viewModelMessages = null;
            progressBarVisibility = 0;
            isError = false;
            viewModelLoading = null;
            statusText = null;
            loading = false;
            isEmpty = false;
        }
        boolean showRetry;
        // When the text is non-empty or is the error text, showProgress is read again, because if
        // only the text changed, the 0x1c block above was skipped and loading still holds its
        // false default. For example, if the text turns into the error text while showProgress is
        // true, loading becomes true, so neither the retry button nor the text is shown.
        if ((0x840L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                viewModelLoading = viewModel.showProgress;
            }
            updateRegistration(2, viewModelLoading);
            if (viewModelLoading != null) {
                loading = viewModelLoading.get();
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                dirtyFlags |= !loading ? 0x200L : 0x400L;
            }
            // 0x40 was set only for the error text, so showRetry is true only for that text while
            // not loading.
            if ((0x40L & dirtyFlags) != 0L) {
                showRetry = !loading;
            } else {
                showRetry = false;
            }
        } else {
            showRetry = false;
        }
        int retryButtonVisibility;
        int emptyTextVisibility;
        if ((dirtyFlags & 0x1eL) != 0L) {
            // the button is shown only for the error text while not loading
            if (!isError) {
                showRetry = false;
            }
            // the status text is hidden while it is empty or while loading
            if (isEmpty) {
                loading = true;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                dirtyFlags |= showRetry ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                dirtyFlags |= loading ? 0x4000L : 0x2000L;
            }
            // for example the error text with loading false shows both button and text; the
            // same text while loading hides both
            retryButtonVisibility = showRetry ? View.VISIBLE : View.GONE;
            // A null text gives isEmpty false, so the text's visibility then follows loading
            // alone.
            emptyTextVisibility = !loading ? View.VISIBLE : View.GONE;
        } else {
            emptyTextVisibility = 0;
            retryButtonVisibility = 0;
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // the listeners never change, so they are set only on the first bind; the send button uses
        // source 1 and the retry button source 2
        if ((0x10L & dirtyFlags) != 0L) {
            this.messageSend.setOnClickListener(this.sendClickListener);
            this.retryButton.setOnClickListener(this.retryClickListener);
        }
        if ((dirtyFlags & 0x1eL) != 0L) {
            this.retryButton.setVisibility(retryButtonVisibility);
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        // The list is refilled when messages, the model or the first bind is pending, and only if
        // an adapter is already set and the data and its log list are present; otherwise the
        // adapter keeps what it had.
        if ((0x19L & dirtyFlags) != 0L) {
            ChatAdapter adapter = (ChatAdapter) this.messageList.getAdapter();
            if (adapter != null && viewModelMessages != null && viewModelMessages.getLogsChat() != null) {
                adapter.messages.clear();
                // the logs are added in reverse order
                int size = viewModelMessages.getLogsChat().size();
                // Pre-decrement walks the indices from size-1 down to 0, so logs a, b, c are added
                // as c, b, a, and an empty log list adds nothing.
                while (--size >= 0) {
                    adapter.messages.add(viewModelMessages.getLogsChat().get(size));
                }
                adapter.notifyDataSetChanged();
            }
        }
        // 0x1a leaves out the loading bit, so the text itself is set only when the message text,
        // the model or the first bind is pending; loading affects only its visibility.
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, statusText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessages((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelStatusText((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessages(ObservableField viewModelMessages, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(ObservableField viewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // 1 comes from the send button and 2 from the retry button; any other id does nothing
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                MessageViewModel viewModel = this.viewModel;

                // With no model set, a send click does nothing; otherwise the model's view, cast
                // to ChatView, handles the send.
                if (viewModel != null) {
                    ((ChatView) viewModel.getView()).onSendClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean hasViewModel = false;
                MessageViewModel viewModel = this.viewModel;

                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {
                    // A retry reloads messages with the user and chat tokens already held by the
                    // model.
                    viewModel.loadMessages(viewModel.userToken, viewModel.chatToken);
                }
                break;
            }
        }
    }
   
}
