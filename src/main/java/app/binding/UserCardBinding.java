/*
 * Binds one visit card: a VisitItemViewModel's id and total make the title, its device, creation
 * date and URL fill three more text views, and a tap on the root opens a confirmation dialog.
 * setViewModel or a set() on one of five registered ObservableFields marks a bit in dirtyFlags and
 * requests a rebind; executeBindings takes and clears the bits and rewrites only views whose mask
 * matches. Bits: 0x1 id, 0x2 device, 0x4 date, 0x8 URL, 0x10 total, 0x20 new model, 0x40 first
 * pass. The dialog's OK button hands the visit to InviteClickListener.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvebex.livechat.R;
import callback.ClickHandler;
import app.ui.styles.StringFormatter;
import livechat.visit.InviteClickListener;
import livechat.visit.NoOpClickListener;
import livechat.visit.VisitAdapter;
import livechat.visit.VisitItemViewModel;

public class UserCardBinding extends AbstractUserCardBinding implements ClickHandler.ClickCallback {
    
    public long dirtyFlags = -1L;
    public final View.OnClickListener onClickListener;
    
    public UserCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills five slots from the view tags; the private constructor assigns them to
        // the view fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }
    
    private UserCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 4 becomes deviceView and slots 2 and 3 become timeView and urlView.
        super(bindingComponent, view, 5, (ConstraintLayout)bindings[0], (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[3]);
        // Tags read by mapBindings are cleared now that each view is placed.
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.deviceView.setTag(null);
        this.timeView.setTag(null);
        this.urlView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.onClickListener = new ClickHandler(this, 1);
        synchronized (this) {
            // Only the first-pass bit is set. It is in every mask in executeBindings(), so all views are filled
            // and the listener is installed once.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }
    
    /**
     * Field id 0, which ObservableField.set() reports, marks the date bit 0x4; other ids return
     * false.
     */
    private boolean onChangeViewModelDateCreated(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Device field, bit 0x2.
     */
    private boolean onChangeViewModelDevice(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Total field, bit 0x10; it shares the title mask with the id field.
     */
    private boolean onChangeViewModelTotal(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * URL field, bit 0x8.
     */
    private boolean onChangeViewModelUrl(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Id field, bit 0x1; it and total feed the same title.
     */
    private boolean onChangeViewModelVisitId(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (1 == variableId) {
            this.setViewModel((VisitItemViewModel)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(final VisitItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }
    
    @Override
    public final void onClick(final int sourceId, final View view) {
        final VisitItemViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        final VisitItemViewModel.Navigator navigator = viewModel.listener;
        final String token = this.viewModel.token.get();
        final String visitId = this.viewModel.id.get();
        // The model's listener must be a VisitAdapter.VisitViewHolder or this cast throws
        // ClassCastException; its adapter's context owns the dialog.
        final VisitAdapter.VisitViewHolder visitViewHolder = (VisitAdapter.VisitViewHolder)navigator;
        final AlertDialog.Builder builder = new AlertDialog.Builder(visitViewHolder.getAdapter().context);
        builder.setTitle(R.string.dialog_confirm_title);
        builder.setMessage(R.string.dialog_confirm_message);
        builder.setPositiveButton(R.string.ok, new InviteClickListener(visitViewHolder, token, visitId, visitId));
        builder.setNegativeButton(R.string.cancel, NoOpClickListener.INSTANCE);
        builder.create().show();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final VisitItemViewModel viewModel = this.viewModel;
        String url = null;
        String title;
        String device;
        String dateCreated;
        // 0x7F is every bit; with none set nothing below runs.
        if ((dirtyFlags & 0x7FL) != 0x0L) {
            // Title mask 0x71 = id 0x1 | total 0x10 | model 0x20 | first pass 0x40. Example:
            // device.set() sets only 0x2, so this block is skipped and the title is not rebuilt.
            if ((dirtyFlags & 0x71L) != 0x0L) {
                androidx.databinding.ObservableField visitId;
                androidx.databinding.ObservableField total;
                if (viewModel != null) {
                    visitId = viewModel.id;
                    total = viewModel.total;
                }
                else {
                    visitId = null;
                    total = null;
                }
                // The local ids 0 and 4 must match the cases in onFieldChange().
                this.updateRegistration(0, visitId);
                this.updateRegistration(4, total);
                String visitIdText = null;
                if (visitId != null) {
                    visitIdText = (String)visitId.get();
                }
                String totalText = null;
                if (total != null) {
                    totalText = (String)total.get();
                }
                // Example: with a null id, visitIdText + " (" gives "null (" by Java string
                // concatenation before concat adds the total.
                title = StringFormatter.concat(visitIdText + " (", totalText) + ")";
            }
            else {
                title = null;
            }
            // Device mask 0x62 = 0x2 | 0x20 | 0x40; the date mask 0x64 and URL mask 0x68 below
            // follow the same pattern with 0x4 and 0x8.
            if ((dirtyFlags & 0x62L) != 0x0L) {
                androidx.databinding.ObservableField deviceField;
                if (viewModel != null) {
                    deviceField = viewModel.device;
                }
                else {
                    deviceField = null;
                }
                this.updateRegistration(1, deviceField);
                if (deviceField != null) {
                    device = (String)deviceField.get();
                }
                else {
                    device = null;
                }
            }
            else {
                device = null;
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                androidx.databinding.ObservableField dateCreatedField;
                if (viewModel != null) {
                    dateCreatedField = viewModel.dateCreate;
                }
                else {
                    dateCreatedField = null;
                }
                this.updateRegistration(2, dateCreatedField);
                if (dateCreatedField != null) {
                    dateCreated = (String)dateCreatedField.get();
                }
                else {
                    dateCreated = null;
                }
            }
            else {
                dateCreated = null;
            }
            // url starts null, so it stays null when this block is skipped, and its view is not
            // written then either.
            if ((dirtyFlags & 0x68L) != 0x0L) {
                androidx.databinding.ObservableField urlField;
                if (viewModel != null) {
                    urlField = viewModel.url;
                }
                else {
                    urlField = null;
                }
                this.updateRegistration(3, urlField);
                if (urlField != null) {
                    url = (String)urlField.get();
                }
            }
        }
        else {
            url = null;
            title = null;
            device = null;
            dateCreated = null;
        }
        // The listener goes on once, on the first pass; onClick reads the current model, so a new
        // model needs no new listener.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.onClickListener);
        }
        // Each write below uses the same mask as the block that computed its value, so a view is
        // touched only when its value was recomputed.
        if ((dirtyFlags & 0x71L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, title);
        }
        // device goes to deviceView, dateCreated to timeView and url to urlView.
        if ((dirtyFlags & 0x62L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceView, device);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, dateCreated);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlView, url);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeViewModelTotal((androidx.databinding.ObservableField)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelUrl((androidx.databinding.ObservableField)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelDateCreated((androidx.databinding.ObservableField)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelDevice((androidx.databinding.ObservableField)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelVisitId((androidx.databinding.ObservableField)object, fieldId);
            }
        }
    }
}
