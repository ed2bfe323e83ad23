/*
 * Binds a SendImageItem to an image message row. Its message ObservableField is observed in slot
 * 0, and its string goes to ImageBindings.loadImage for the image view. Flags 0 and 1 (a field
 * change or a new item) reload the image. Flag 2, set only by the constructor, also attaches the
 * click listener on container. A click hands the current message string to the item's listener.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import image.ImageBindings;
import app.livechat.message.ChatAdapter;
import app.livechat.message.SendImageItem;

import com.obvebex.livechat.R;

public class SendImageBindingImpl extends SendImageBinding implements ClickHandler.ClickCallback {

    /**
     * Views with no binding expression, found by id: the date text goes to slot 3 and the time
     * text to slot 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sm_txt_date, 3);
        sViewsWithIds.put(R.id.sm_txt_time, 4);
    }
    /**
     * Built once with source id 1 and attached to container only on a pass with flag 2.
     */
    public final android.view.View.OnClickListener clickListener;

    public SendImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 root layout, 1 container, 2 image, and 3 and 4 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SendImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, for the item.message observer.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only the bound views have their tags cleared. The date and time texts were found by id.
        this.container.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.image.setTag(null);
        // Lets ViewDataBinding find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        synchronized(this) {
                // Flag 2 alone makes the first executeBindings() attach the click listener and load the image.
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
        // Only variable id 1 is accepted. Other ids return false.
        if (1 == variableId) {
            setItem((SendImageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(SendImageItem item) {
        this.item = item;
        synchronized(this) {
            // Flag 1 makes the next executeBindings() re-read item.message and load the image again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 matches the updateRegistration(0, ...) call in executeBindings().
                return onChangeItemMessage((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemMessage(androidx.databinding.ObservableField observable, int fieldId) {
        // Only fieldId 0, the whole observable, marks the image dirty.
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
        // Read and clear under the lock, so changes during the pass schedule another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SendImageItem item = this.item;
        java.lang.String itemMessage = null;
        androidx.databinding.ObservableField itemMessageField;

        // 0x7 covers all three flags. With a null item, null is registered on slot 0 and loadImage
        // gets null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.message
                    itemMessageField = item.message;
                }
                else {
                    itemMessageField = null;
                }
                updateRegistration(0, itemMessageField);

                if (itemMessageField != null) {
                    // read item.message.get()
                    itemMessage = (java.lang.String) itemMessageField.get();
                }
        }
        // setItem and field changes never reach this, so the listener is attached only on the
        // first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageBindings.loadImage(this.image, itemMessage);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.message
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        // item
        SendImageItem item = this.item;
        // item != null
        boolean hasItem = false;

        // With a null item the click is ignored. Otherwise item.message must be non-null, or get()
        // throws NullPointerException.
        hasItem = (item) != (null);
        if (hasItem) {
            // item.listener
            SendImageItem.SendImageListener itemListener = item.listener;
            // item.message.get()
            java.lang.String itemMessageGet = item.message.get();

            // The listener must be a ChatAdapter.ImageMessageHolder; any other type throws
            // ClassCastException here.
            ChatAdapter.ImageMessageHolder imageHolder = (ChatAdapter.ImageMessageHolder) itemListener;
            // The string is read at click time, so it reflects the field's latest value even if no
            // rebind has run yet.
            imageHolder.onImageClick(itemMessageGet);
        }
    }
}
