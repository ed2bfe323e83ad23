/*
 * Binds a waiting-chat row's three text views to the name, lastMessage and time ObservableFields
 * of a WaitingItemViewModel, and sends row taps to onClick. Each field change or new view model
 * ORs a bit into dirtyFlags under the object's lock, and requestRebind schedules executeBindings.
 * executeBindings takes and clears the bits, then refreshes only the views whose mask they hit.
 * Its updateRegistration calls subscribe to the current fields, so their later changes come back
 * through onFieldChange under local ids 0, 1 and 2.
 */
package app.binding;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.waiting.WaitingItemViewModel;
import callback.ClickHandler;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.main.MainActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

/**
 * Binding for one waiting chat row: the customer's name, the last message and its time from a
 * WaitingItemViewModel. A tap opens the chat.
 */
public class CustomItemWaitingBinding extends AbstractWaitingItemBinding implements ClickHandler.ClickCallback {

    /**
     * Dirty bits: 0x1 name, 0x2 lastMessage, 0x4 time, 0x8 view model, 0x10 first pass.
     */
    public long dirtyFlags = -1L;
    /**
     * Built once in the constructor as a ClickHandler that calls onClick with source id 1; it is
     * set on the root only in the first pass.
     */
    public final View.OnClickListener onClickListener;

    public CustomItemWaitingBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // Four slots: the root at 0, then the name, the last message and the time.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    /**
     * The 3 passed to super is the number of observable slots, matching local ids 0 to 2 used by
     * updateRegistration and onFieldChange.
     */
    private CustomItemWaitingBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 3, (ConstraintLayout)bindings[0], (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[3]);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        // Tagging the root with this binding lets the data-binding lookup for the view return this
        // object.
        view.setTag(R.id.dataBinding, this);
        this.onClickListener = new ClickHandler(this, 1);
        synchronized (this) {
            // Only the first-pass bit is set. It is in every mask in executeBindings, so all views
            // are filled and the listener is installed once.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    /**
     * Only fieldId 0, the id ObservableField reports when its value is set, marks the bit; other
     * ids return false and trigger no rebind. The lastMessage and time handlers below do the same
     * with 0x2 and 0x4.
     */
    private boolean onChangeViewModelName(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLastMessage(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTime(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Variable id 1 is the view model; any other id returns false, so the caller knows the
        // variable was not taken.
        if (1 == variableId) {
            this.setViewModel((WaitingItemViewModel)variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(final WaitingItemViewModel viewModel) {
        // Bit 0x8 is in all three masks, so a new view model re-reads every field and moves each
        // registration to the new fields.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    /**
     * A tap without a view model does nothing. The chat opens as a waiting chat; its result comes
     * back to MainActivity under request code 1603.
     */
    @Override
    public final void onClick(final int sourceId, final View view) {
        final WaitingItemViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Both values are read at tap time, so they are the view model's current values even if
        // the texts have not been rebound yet.
        final String token = viewModel.token.get();
        final String name = viewModel.name.get();
        final Intent intent = new Intent(view.getContext(), MessageActivity.class);
        intent.putExtra("Token", token);
        intent.putExtra("From", "Waiting");
        intent.putExtra("Name", name);
        ((MainActivity) view.getContext()).startActivityForResult(intent, 1603);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Bits are taken and cleared under the lock, so a field change during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WaitingItemViewModel viewModel = this.viewModel;
        String name = null;
        String lastMessage = null;
        String time = null;
        // Each field is read when its own bit, the view model bit or the first-pass bit is set.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            // With no view model the field is null: updateRegistration drops the old subscription
            // and the title is set to null text.
            androidx.databinding.ObservableField nameField = viewModel != null ? viewModel.name : null;
            this.updateRegistration(0, nameField);
            if (nameField != null) {
                name = (String)nameField.get();
            }
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            androidx.databinding.ObservableField lastMessageField = viewModel != null ? viewModel.lastMessage : null;
            this.updateRegistration(1, lastMessageField);
            if (lastMessageField != null) {
                lastMessage = (String)lastMessageField.get();
            }
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            androidx.databinding.ObservableField timeField = viewModel != null ? viewModel.time : null;
            this.updateRegistration(2, timeField);
            if (timeField != null) {
                time = (String)timeField.get();
            }
        }
        // For example, setting only name gives flags 0x1: the 0x19 checks match, while 0x1A, 0x1C
        // and 0x10 do not, so only titleView is rewritten and the listener stays as it is.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.onClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, name);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, lastMessage);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, time);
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
        // localFieldId is the slot given to updateRegistration: 0 name, 1 lastMessage, 2 time.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelName((androidx.databinding.ObservableField)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelLastMessage((androidx.databinding.ObservableField)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelTime((androidx.databinding.ObservableField)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
}
