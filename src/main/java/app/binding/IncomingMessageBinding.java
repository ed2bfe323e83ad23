package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livechat.message.IncomingMessageItem;

import com.obvebex.livechat.R;

public class IncomingMessageBinding extends ItemLogBinding  {

    /**
     * Slots 2 to 8 of the bindings array are found by view id. Slot 0 is the root layout and slot
     * 1 is logMessage, so neither has an entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_inform, 2);
        sViewsWithIds.put(R.id.im_txt_inform, 3);
        sViewsWithIds.put(R.id.im_txt_date, 4);
        sViewsWithIds.put(R.id.ln_wrap, 5);
        sViewsWithIds.put(R.id.im_txt_name, 6);
        sViewsWithIds.put(R.id.im_ln_message, 7);
        sViewsWithIds.put(R.id.im_txt_time, 8);
    }

    public IncomingMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count, one more than the highest slot (8) used here and in the casts
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private IncomingMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Only logMessage and the root layout have their tags cleared. The other views go to the
        // superclass untouched.
        this.logMessage.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // This overwrites the all-ones initial value with flag 2 alone. Flag 2 is inside
                // mask 0x7, so the first executeBindings() sets the text once.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 1 returns false and leaves data unchanged.
        if (1 == variableId) {
            setData((IncomingMessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(IncomingMessageItem data) {
        this.data = data;
        synchronized(this) {
            // Flag 1 makes the next executeBindings() read data.message again, including when the new data is
            // null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the same number that executeBindings() passes to updateRegistration for data.message.
                return onChangeDataMessage((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataMessage(androidx.databinding.ObservableField observable, int fieldId) {
        // Only fieldId 0 sets flag 0. Other field ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so flags raised while this pass runs are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IncomingMessageItem data = this.data;
        java.lang.String dataMessage = null;
        androidx.databinding.ObservableField dataMessageField;

        // 0x7 is flags 0, 1 and 2 together, so a message change, a new data or the first pass each
        // rebind the text.
        if ((dirtyFlags & 0x7L) != 0) {

                if (data != null) {
                    // read data.message
                    dataMessageField = data.message;
                }
                else {
                    // With no data, slot 0 gets null and logMessage is set to null below.
                    dataMessageField = null;
                }
                updateRegistration(0, dataMessageField);

                if (dataMessageField != null) {
                    // read data.message.get()
                    dataMessage = (java.lang.String) dataMessageField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.logMessage, dataMessage);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.message
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
