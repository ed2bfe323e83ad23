/*
 * Binds a SendMessageItem's message ObservableField to messageText. The field is observed in slot
 * 0. setItem sets flag 1, a field change sets flag 0, and the constructor sets flag 2. All three
 * fall in mask 0x7, so any of them re-reads the field and rewrites the text. This row has no click
 * handling.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livechat.message.SendMessageItem;

import com.obvebex.livechat.R;

public class SendMessageBindingImpl extends SendMessageBinding  {

    /**
     * Frame, message layout, date and time views found by id into slots 2 to 5. Slot 1, the bound
     * message text, has no entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sm_txt_date, 2);
        sViewsWithIds.put(R.id.fl_wrap, 3);
        sViewsWithIds.put(R.id.sm_ln_message, 4);
        sViewsWithIds.put(R.id.sm_txt_time, 5);
    }

    public SendMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root layout at 0, the message text at 1, and four views from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SendMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, for the item.message observer. bindings[1] is passed as the bound text
        // view.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Only the root layout and messageText have their tags cleared. The views found by id go
        // to the superclass as they are.
        this.messageText.setTag(null);
        // Lets ViewDataBinding find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Flag 2 alone is inside mask 0x7, so the first executeBindings() sets the message text once.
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
        // Only variable id 1 is accepted. Any other id returns false and item stays as it was.
        if (1 == variableId) {
            setItem((SendMessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(SendMessageItem item) {
        this.item = item;
        synchronized(this) {
            // Flag 1 makes the next executeBindings() re-read item.message.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one executeBindings() registers item.message in.
        switch (localFieldId) {
            case 0 :
                return onChangeItemMessage((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemMessage(androidx.databinding.ObservableField observable, int fieldId) {
        // Only fieldId 0, the whole observable, marks the text dirty.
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
        // Reading and clearing under the lock keeps a change made during the pass for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SendMessageItem item = this.item;
        java.lang.String itemMessage = null;
        androidx.databinding.ObservableField itemMessageField;

        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.message
                    itemMessageField = item.message;
                }
                else {
                    itemMessageField = null;
                }
                // With a null item, null unregisters slot 0, so a previous item's field no longer
                // triggers rebinds.
                updateRegistration(0, itemMessageField);

                if (itemMessageField != null) {
                    // read item.message.get()
                    itemMessage = (java.lang.String) itemMessageField.get();
                }
        }
        // itemMessage stays null when item or its field is null, which clears the text.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, itemMessage);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.message
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
