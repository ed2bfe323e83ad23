/*
 * Keeps the chat list screen in step with a WaitingViewModel. Its items list fills the
 * WaitingAdapter, its message text drives the status text and the list's visibility, showProgress
 * drives the progress bar, and its loading flag drives the swipe refresh spinner. setVariable and
 * the four onChange methods set bits in dirtyFlags. executeBindings then takes and clears the bits
 * under the lock, reads only the observables whose inputs changed, re-registers them in slots 0 to
 * 3 and writes the matching views. The recycler view must already have a WaitingAdapter for the
 * items to appear.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.waiting.WaitingViewModel;
import app.chat.waiting.WaitingAdapter;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.chat.Old;

/**
 * binds a WaitingViewModel to the chat list layout; dirty bits are 0x1 chats, 0x2 status text,
 * 0x4 loading, 0x8 refreshing, 0x10 view model and 0x20 the first bind
 */
public class WaitingListBinding extends RefreshListBindingBase  {

    /**
     * Starts at -1, so every bit counts as pending until the constructor narrows it to the
     * first-bind bit.
     */
    public long dirtyFlags = -1L;

    public WaitingListBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so all five slots come from mapBindings' scan of root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private WaitingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per registered observable: slot 0 items, slot 1 the message text,
        // slot 2 showProgress and slot 3 the model's loading flag.
        super(bindingComponent, root, 4
                , (ContentLoadingProgressBar) bindings[4]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
                , (TextView) bindings[3]
        );
        this.progressBar.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // With only the first-bind bit pending, the first executeBindings runs every block,
            // because 0x20 is part of every input mask.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = false;
        if (1 == variableId) {
            result = true;
            // Marking 0x10 makes the next bind read all four observables from the new model and
            // move the registrations to them; ids other than 1 return false.
            this.viewModel = (WaitingViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a change arriving during the view writes
        // sets its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WaitingViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelLoading = null;
        ObservableList<Old> viewModelChats;
        String statusText;
        boolean isEmpty;
        int recyclerViewVisibility;
        boolean loading;
        boolean refreshing;
        int progressBarVisibility;

        // 0x3f is the union of the six pending bits; when none is set, every value keeps its
        // default and no view is written.
        if ((0x3fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                if (viewModel != null) {
                    viewModelChats = viewModel.items;
                } else {
                    viewModelChats = null;
                }
                // The list registration makes changes to the model's items reach onFieldChange as
                // slot 0; a null model clears it.
                updateRegistration(0, viewModelChats);
            } else {
                viewModelChats = null;
            }
            // The text is read on text, loading, model or first-bind changes, because its
            // visibility also depends on loading.
            if ((dirtyFlags & 0x36L) != 0L) {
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
                } else {
                    isEmpty = false;
                }
                if ((dirtyFlags & 0x36L) != 0L) {
                    if (isEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // 0x32 leaves out loading, since the list's visibility depends on the text alone.
                // For example, text "x" hides the list, an empty text shows it, and a null text
                // counts as non-empty and also hides it.
                if ((dirtyFlags & 0x32L) != 0L) {
                    if (isEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // the list is hidden while a status text is shown
                recyclerViewVisibility = (dirtyFlags & 0x32L) != 0L && !isEmpty ? View.GONE : View.VISIBLE;
            } else {
                statusText = null;
                recyclerViewVisibility = 0;
                isEmpty = false;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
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
                if ((dirtyFlags & 0x34L) != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // For example, showProgress true gives View.VISIBLE and false gives View.GONE; the
                // value is written only under the same 0x34 mask.
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                viewModelLoading = null;
                loading = false;
                progressBarVisibility = 0;
            }
            // The spinner state is read on refreshing, model or first-bind changes, from the
            // model's loading field rather than from showProgress.
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableBoolean viewModelRefreshing;
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.loading;
                } else {
                    viewModelRefreshing = null;
                }
                updateRegistration(3, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    refreshing = viewModelRefreshing.get();
                } else {
                    refreshing = false;
                }
            } else {
                refreshing = false;
            }
        } else {
            viewModelChats = null;
            statusText = null;
            recyclerViewVisibility = 0;
            refreshing = false;
            progressBarVisibility = 0;
            loading = false;
            isEmpty = false;
        }
        // 0x100 is set for a non-empty text. If only the text changed, the 0x34 block above was
        // skipped and loading still holds its false default, so showProgress is read here for the
        // text's visibility. For example, a text "x" arriving while showProgress is true gives
        // loading true and hides the text.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (viewModel != null) {
                viewModelLoading = viewModel.showProgress;
            }
            updateRegistration(2, viewModelLoading);
            if (viewModelLoading != null) {
                loading = viewModelLoading.get();
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                dirtyFlags |= !loading ? 0x40L : 0x80L;
            }
        }
        int emptyTextVisibility;
        if ((dirtyFlags & 0x36L) != 0L) {
            // the status text is hidden while it is empty or while loading
            if (isEmpty) {
                // from here loading no longer holds the model value and serves only the status
                // text visibility; for example an empty text gives View.GONE, and a text "x" while not
                // loading gives View.VISIBLE
                loading = true;
            }
            if ((dirtyFlags & 0x36L) != 0L) {
                dirtyFlags |= loading ? 0x800L : 0x400L;
            }
            emptyTextVisibility = !loading ? View.VISIBLE : View.GONE;
        } else {
            emptyTextVisibility = 0;
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The progress bar changes only when showProgress, the model or the first bind is
            // pending.
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // The list's visibility and the text are written together, since both follow the
            // message text.
            this.recyclerView.setVisibility(recyclerViewVisibility);
            TextViewBindingAdapter.setText(this.emptyText, statusText);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // The adapter's items are replaced in full with the model's current list, so an empty
            // list empties the adapter. With no adapter set, the list is left unchanged.
            WaitingAdapter adapter = (WaitingAdapter) this.recyclerView.getAdapter();
            if (adapter != null) {
                adapter.items.clear();
                adapter.items.addAll(viewModelChats);
                adapter.notifyDataSetChanged();
            }
        }
        if ((0x38L & dirtyFlags) != 0L) {
            // The spinner is updated on refreshing, model or first-bind changes.
            this.swipeRefresh.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x36L) != 0L) {
            // Written last, after the text itself was set above; it uses the loading value that
            // was forced to true for an empty text.
            this.emptyText.setVisibility(emptyTextVisibility);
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
                return onChangeViewModelChats((ObservableList<Old>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusText((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChats(ObservableList<Old> viewModelChats, int fieldId) {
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
    private boolean onChangeViewModelRefreshing(ObservableBoolean viewModelRefreshing, int fieldId) {
        // As in the other change handlers, any field id other than 0 is ignored and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
   
}
