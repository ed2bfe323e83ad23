/*
 * Keeps the visit list in step with its model. setVariable and the four change handlers only set
 * bits in mDirtyFlags and request a rebind. executeBindings swaps those bits out under the lock,
 * reads what each dirty group needs, re-registers the observables in slots 0 to 3, and writes only
 * the affected views. The visits are copied into the VisitAdapter already attached to the recycler
 * view and sorted by date. If no adapter is attached when a pass runs, those visits are skipped
 * until the list or model changes again.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.visit.Visit;

import java.util.Collections;
import java.util.List;

import livechat.visit.VisitAdapter;
import livechat.visit.VisitComparator;
import livechat.visit.VisitViewModel;

/**
 * Binds a VisitViewModel to a visit list made of a progress bar, a recycler view, a swipe-refresh
 * layout and an empty-state text. Four observables are watched: visits, message, showProgress and
 * loading.
 */
public class VisitListBinding extends RecyclerBindingBase  {

    public VisitListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Finds the five views by their binding tags; there are no included layouts and no id
        // lookup table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private VisitListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: visits, message, showProgress and loading. Index 0 is the
        // FrameLayout root, which gets no field.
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
        synchronized(this) {
                // Only the rebind-all bit, replacing the all-ones initializer, so the first pass
                // binds every view.
                mDirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. The model is stored and bit 0x10 marks every group that
        // reads it. Other ids return false. A null model makes the next pass treat every
        // observable as absent.
        if (1 == variableId) {
            this.mViewModel = (VisitViewModel) variable;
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration: 0 is visits, 1 message, 2
        // showProgress and 3 loading. Unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisits((androidx.databinding.ObservableList<List<Visit>>) object, fieldId);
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
    private boolean onChangeViewModelVisits(androidx.databinding.ObservableList<List<Visit>> visitsField, int fieldId) {
        // Any fieldId other than 0 is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField messageField, int fieldId) {
        // Same pattern, marking bit 0x2 for the message.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowProgress(androidx.databinding.ObservableBoolean showProgressField, int fieldId) {
        // Same pattern, marking bit 0x4 for showProgress.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean loadingField, int fieldId) {
        // Same pattern, marking bit 0x8 for loading.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every needed value first and writes views afterwards. Result bits added to the
     * local copy of the flags never reach mDirtyFlags.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock so a change flagged during the pass is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so one pass uses one model throughout.
        VisitViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelShowProgress = null;
        androidx.databinding.ObservableList<List<Visit>> viewModelVisits;
        String viewModelMessageGet;
        boolean viewModelMessageIsEmpty;
        int recyclerViewVisibility;
        boolean viewModelShowProgressGet;
        boolean viewModelLoadingGet;
        int viewModelShowProgressViewVISIBLEViewGONE;
        // 0x3f covers all six input bits; with none set, every result keeps its default.
        if ((dirtyFlags & 0x3fl) != 0) {
            // 0x31 is the visits bit joined with 0x10 (model) and 0x20 (rebind all). The later
            // masks do the same for their own observables, so a new model refreshes every group.
            if ((dirtyFlags & 0x31l) != 0) {
                if (viewModel != null) {
                    // read viewModel.visits
                    viewModelVisits = viewModel.visits;
                } else {
                    viewModelVisits = null;
                }
                updateRegistration(0, viewModelVisits);
            } else {
                viewModelVisits = null;
            }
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
                // A null message counts as not empty, just like "abc".
                if (viewModelMessageGet != null) {
                    viewModelMessageIsEmpty = viewModelMessageGet.isEmpty();
                } else {
                    viewModelMessageIsEmpty = false;
                }
                // Always true here, since it repeats the outer condition. Among the result bits,
                // only 0x100 (message not empty) is tested later.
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
                // Example: a message of "" shows the list, while "abc" or a null message hides it.
                recyclerViewVisibility = (dirtyFlags & 0x32l) != 0 && !viewModelMessageIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                // Zero equals View.VISIBLE, but every write that uses these defaults is guarded by
                // a mask that is clear in this case, so they are never applied.
                viewModelMessageGet = null;
                recyclerViewVisibility = 0;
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
                // Example: showProgress true shows the progress bar, while false or no observable
                // hides it with GONE.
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
                // Slot 3 tracks loading; with no model or observable, refreshing is switched off.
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
            viewModelVisits = null;
            viewModelMessageGet = null;
            recyclerViewVisibility = 0;
            viewModelLoadingGet = false;
            viewModelShowProgressViewVISIBLEViewGONE = 0;
            viewModelShowProgressGet = false;
            viewModelMessageIsEmpty = false;
        }
        // When only the message changed, showProgress was not read above. It is read here because
        // the empty-text visibility needs it.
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
        int emptyTextVisibility;
        // Example: message "No visits" with showProgress false shows the empty text, "No visits"
        // with showProgress true hides it, and "" hides it in any case. The forced true below does
        // not change the progress bar, whose value is already computed.
        if ((dirtyFlags & 0x36l) != 0) {
            // the text is hidden while the message is empty or the progress is shown
            if (viewModelMessageIsEmpty) {
                viewModelShowProgressGet = true;
            }
            if((dirtyFlags & 0x36l) != 0) {
                dirtyFlags |= viewModelShowProgressGet ? 0x800l : 0x400l;
            }
            emptyTextVisibility = viewModelShowProgressGet ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            emptyTextVisibility = 0;
        }
        if ((dirtyFlags & 0x34l) != 0) {
            this.progressBar.setVisibility(viewModelShowProgressViewVISIBLEViewGONE);
        }
        // On each pass with 0x31 set, the adapter's rows are cleared, refilled, sorted with
        // VisitComparator.BY_DATE and fully redrawn. A null list or missing adapter leaves the
        // current rows untouched. An attached adapter of another type makes the cast throw
        // ClassCastException.
        if ((dirtyFlags & 0x31l) != 0) {
            // replace the adapter's items with the sorted visits
            VisitAdapter adapter = (VisitAdapter) this.recyclerView.getAdapter();
            if (adapter != null && viewModelVisits != null) {
                adapter.visits.clear();
                adapter.visits.addAll(viewModelVisits);
                Collections.sort(adapter.visits, VisitComparator.BY_DATE);
                adapter.notifyDataSetChanged();
            }
        }
        if ((dirtyFlags & 0x32l) != 0) {
            // The list is hidden whenever the message is non-empty or null.
            this.recyclerView.setVisibility(recyclerViewVisibility);
            // The empty text shows the message string.
            TextViewBindingAdapter.setText(this.emptyText, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x38l) != 0) {
            // The swipe spinner follows loading, separately from the progress bar.
            this.swipeRefresh.setRefreshing(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x36l) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }
    /* dirty flags
        flag 0 (0x1l): viewModel.visits
        flag 1 (0x2l): viewModel.message
        flag 2 (0x4l): viewModel.showProgress
        flag 3 (0x8l): viewModel.loading
        flag 4 (0x10l): viewModel
        flag 5 (0x20l): rebind everything
    */
    public long mDirtyFlags = 0xffffffffffffffffl;
}
