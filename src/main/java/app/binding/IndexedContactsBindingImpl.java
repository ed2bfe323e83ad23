/*
 * Keeps a contact list screen in step with a ContactViewModel through a swipe-refresh layout, an
 * indexed fast-scroll recycler view, a status text and a progress bar. Setting the model, or a
 * change in one of its four observables (contacts, message, showProgress, loading), only sets bits
 * in mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits under
 * the same lock, reads only the values behind the set bits and writes only the views that depend
 * on them. Each observable sits in a fixed slot, 0 to 3, which lets onFieldChange map a
 * notification back to its bit.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.User;

import app.contact.ContactViewModel;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import app.util.BindingAdapters;

/**
 * The view fields and mViewModel written here are inherited from IndexedContactsBinding.
 */
public class IndexedContactsBindingImpl extends IndexedContactsBinding  {

    public IndexedContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Finds the five views of the inflated layout by their binding tags. The two null
        // arguments mean there are no included layouts and no id lookup table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private IndexedContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the observable slot count, one slot for each observable registered in
        // executeBindings. Index 0 is the FrameLayout root, which gets no field.
        super(bindingComponent, root, 4
            , (ContentLoadingProgressBar) bindings[4]
            , (IndexFastScrollRecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (TextView) bindings[3]
            );
        this.progressBar.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.indexRecyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.status.setTag(null);
        // Stores this binding on the root view under the dataBinding id so it can be looked up
        // from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Only the rebind-everything bit is set, so the first pass of executeBindings() writes every
                // view. The all-ones field initializer has already run by now and is overwritten
                // here.
                mDirtyFlags = 0x20l;
        }
        // Queues the first pass, which finds bit 0x20 set and so binds every view.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. The model is stored, bit 0x10 marks every group that
        // reads it, and true is returned. Any other id changes nothing and returns false. A null
        // model makes the next pass treat every observable as absent.
        if (1 == variableId) {
            this.mViewModel = (ContactViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10l;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit remains, including before the first pass. It is checked under
        // the lock that executeBindings uses to clear the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is contacts,
        // 1 message, 2 showProgress and 3 loading. A true result asks for a rebind, and an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContacts((androidx.databinding.ObservableList<User>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelContacts(androidx.databinding.ObservableList<User> contactsField, int fieldId) {
        // Any fieldId other than 0 is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x2 for the message.
     */
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField messageField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x4 for showProgress.
     */
    private boolean onChangeViewModelShowProgress(androidx.databinding.ObservableBoolean showProgressField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x8 for loading.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean loadingField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the model values each dirty group needs and re-registers their observables, then
     * writes the matching views. Bits added to the local copy while results are computed never
     * reach mDirtyFlags.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step keeps a change flagged during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if mViewModel is replaced
        // meanwhile.
        ContactViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelShowProgress = null;
        androidx.databinding.ObservableList<User> viewModelContacts;
        String viewModelMessageGet;
        boolean viewModelMessageIsEmpty;
        int indexRecyclerViewVisibility;
        boolean viewModelShowProgressGet;
        boolean viewModelLoadingGet;
        int viewModelShowProgressViewVISIBLEViewGONE;
        // 0x3f covers all six input bits. With none set, nothing is read and the else branch gives
        // every result its default.
        if ((dirtyFlags & 0x3fl) != 0) {
            // 0x31 joins the contacts bit with 0x10 (model) and 0x20 (rebind all). Each later mask
            // does the same for its own observable, so a new model or a full rebind refreshes
            // every group.
            if ((dirtyFlags & 0x31l) != 0) {
                if (viewModel != null) {
                    // read viewModel.contacts
                    viewModelContacts = viewModel.contacts;
                } else {
                    viewModelContacts = null;
                }
                // Moves the slot 0 listener to the current list; with a null list the previous
                // listener is dropped.
                updateRegistration(0, viewModelContacts);
            } else {
                viewModelContacts = null;
            }
            // 0x36 also takes the showProgress bit, because the status visibility below needs the
            // message emptiness even when only showProgress changed.
            if ((dirtyFlags & 0x36l) != 0) {
                androidx.databinding.ObservableField viewModelMessage;
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                } else {
                    viewModelMessage = null;
                }
                updateRegistration(1, viewModelMessage);
                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = (String) viewModelMessage.get();
                } else {
                    viewModelMessageGet = null;
                }
                // A null message counts as not empty, the same as "abc".
                if (viewModelMessageGet != null) {
                    viewModelMessageIsEmpty = viewModelMessageGet.isEmpty();
                } else {
                    viewModelMessageIsEmpty = false;
                }
                // This check repeats the outer condition, so it always passes. Of the result bits
                // set during the pass, only 0x100 (message not empty) is tested again.
                if((dirtyFlags & 0x36l) != 0) {
                    if(viewModelMessageIsEmpty) {
                            dirtyFlags |= 0x200l;
                    }
                    else {
                            dirtyFlags |= 0x100l;
                    }
                }
                if((dirtyFlags & 0x32l) != 0) {
                    dirtyFlags |= viewModelMessageIsEmpty ? 0x2000l : 0x1000l;
                }
                // For example, a message of "" gives VISIBLE and "abc" gives GONE. A null message
                // counts as not empty and also gives GONE.
                indexRecyclerViewVisibility = (dirtyFlags & 0x32l) != 0 && !viewModelMessageIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                viewModelMessageGet = null;
                // These zero defaults equal View.VISIBLE. Each view write below is guarded by a
                // mask that is clear whenever its default is in use, so the defaults are never
                // applied.
                indexRecyclerViewVisibility = 0;
                viewModelMessageIsEmpty = false;
            }
            if((dirtyFlags & 0x34l) != 0) {
                if (viewModel != null) {
                    // read viewModel.showProgress
                    viewModelShowProgress = viewModel.showProgress;
                } else {
                    viewModelShowProgress = null;
                }
                updateRegistration(2, viewModelShowProgress);
                if (viewModelShowProgress != null) {
                    // read viewModel.showProgress.get()
                    viewModelShowProgressGet = viewModelShowProgress.get();
                } else {
                    viewModelShowProgressGet = false;
                }
                if((dirtyFlags & 0x34l) != 0) {
                    if(viewModelShowProgressGet) {
                            dirtyFlags |= 0x80l;
                    }
                    else {
                            dirtyFlags |= 0x40l;
                    }
                }
                // Example: showProgress true gives VISIBLE for the progress bar; false, or a null
                // model or observable, gives GONE.
                viewModelShowProgressViewVISIBLEViewGONE = ((viewModelShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                viewModelShowProgress = null;
                viewModelShowProgressGet = false;
                viewModelShowProgressViewVISIBLEViewGONE = 0;
            }
            if((dirtyFlags & 0x38l) != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                // Slot 3 tracks loading. With no model or observable, refreshing is switched off.
                updateRegistration(3, viewModelLoading);
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                } else {
                    viewModelLoadingGet = false;
                }
            } else {
                viewModelLoadingGet = false;
            }
        } else {
            viewModelContacts = null;
            viewModelMessageGet = null;
            indexRecyclerViewVisibility = 0;
            viewModelLoadingGet = false;
            viewModelShowProgressViewVISIBLEViewGONE = 0;
            viewModelShowProgressGet = false;
            viewModelMessageIsEmpty = false;
        }
        // 0x100 is set whenever the message is not empty. If only the message changed, the
        // showProgress branch above was skipped, so showProgress is read again here because the
        // text view visibility also depends on it.
        if ((dirtyFlags & 0x100l) != 0) {
            if (viewModel != null) {
                // read viewModel.showProgress
                viewModelShowProgress = viewModel.showProgress;
            }
            updateRegistration(2, viewModelShowProgress);
            if (viewModelShowProgress != null) {
                // read viewModel.showProgress.get()
                viewModelShowProgressGet = viewModelShowProgress.get();
            }
            if((dirtyFlags & 0x34l) != 0) {
                dirtyFlags |= viewModelShowProgressGet ? 0x80l : 0x40l;
            }
        }
        int statusVisibility;
        // Example: message "Error" with showProgress false gives VISIBLE, "Error" with
        // showProgress true gives GONE, and "" gives GONE whatever the progress state. Forcing
        // viewModelShowProgressGet to true does not reach the progress bar, whose value was
        // already computed.
        if ((dirtyFlags & 0x36l) != 0) {
            // the text is hidden while the message is empty or the progress is shown
            if (viewModelMessageIsEmpty) {
                viewModelShowProgressGet = true;
            }
            if((dirtyFlags & 0x36l) != 0) {
                dirtyFlags |= viewModelShowProgressGet ? 0x800l : 0x400l;
            }
            statusVisibility = viewModelShowProgressGet ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            statusVisibility = 0;
        }
        // Each view write is guarded by the mask of the values it uses, so a change to loading
        // alone touches only the refresh layout.
        if ((dirtyFlags & 0x34l) != 0) {
            this.progressBar.setVisibility(viewModelShowProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31l) != 0) {
            // The list, which may be null, is passed to BindingAdapters.setItems for the
            // fast-scroll recycler view.
            BindingAdapters.setItems(this.indexRecyclerView, viewModelContacts);
        }
        if ((dirtyFlags & 0x32l) != 0) {
            this.indexRecyclerView.setVisibility(indexRecyclerViewVisibility);
            // The status text is filled with the message string itself.
            TextViewBindingAdapter.setText(this.status, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x38l) != 0) {
            // The swipe spinner follows loading, independently of showProgress, which drives the
            // progress bar.
            this.refreshLayout.setRefreshing(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x36l) != 0) {
            this.status.setVisibility(statusVisibility);
        }
    }
    /* dirty flags
        flag 0 (0x1l): viewModel.contacts
        flag 1 (0x2l): viewModel.message
        flag 2 (0x4l): viewModel.showProgress
        flag 3 (0x8l): viewModel.loading
        flag 4 (0x10l): viewModel
        flag 5 (0x20l): rebind everything
    */
    public long mDirtyFlags = 0xffffffffffffffffl;
}
