/*
 * Binds an IncomingImageItem to an image message row. The item's message text is passed to
 * ImageBindings.loadImage for the image view, and a click on the row layout calls the item's
 * listener with that text. setData and setVariable store the item and mark it dirty, and a change
 * of the message field marks its own bit through onFieldChange. executeBindings clears the bits
 * under the lock and repeats the image load for any of them, while the click listener is attached
 * once, on the first bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obvebex.livechat.R;

import callback.ClickHandler;
import image.ImageBindings;
import app.livechat.message.IncomingImageItem;

public class ItemImageMessageBindingImpl extends ItemImageMessageBinding implements ClickHandler.ClickCallback  {
    /**
     * Slots 3 to 7 of the bindings array are filled by id from this table; slots 0 to 2 are left
     * for mapBindings to fill from the layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_inform, 3);
        sViewsWithIds.put(R.id.im_txt_inform, 4);
        sViewsWithIds.put(R.id.im_txt_date, 5);
        sViewsWithIds.put(R.id.im_txt_name, 6);
        sViewsWithIds.put(R.id.im_txt_time, 7);
    }
    /**
     * The bits are 0x1 message field changed, 0x2 item replaced and 0x4 first bind; the
     * constructor narrows the -1 start to 0x4.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener imageClickListener;
    public ItemImageMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemImageMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which tracks the item's message field.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.imImage.setTag(null);
        this.imLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.imageClickListener = new ClickHandler(this, 1);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = false;
        // Only id 1 is accepted, and it goes through setData, so both routes mark the same bit.
        if (1 == variableId) {
            result = true;
            setData((IncomingImageItem) (variable));
        }
        return result;
    }

    @Override
    public void setData(IncomingImageItem data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IncomingImageItem data = this.data;
        String dataMessageValue = null;

        if ((dirtyFlags & 0x7L) != 0L) {
            ObservableField dataMessage;
            if (data != null) {
                dataMessage = data.message;
            } else {
                dataMessage = null;
            }
            // The registration follows the current item's message field, so replacing the item
            // moves the listener and a null item clears it.
            updateRegistration(0, dataMessage);
            if (dataMessage != null) {
                dataMessageValue = (String) dataMessage.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Runs for every pending bit, so a null item or message passes null to loadImage.
            ImageBindings.loadImage(this.imImage, dataMessageValue);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Only the first bind attaches the listener; onClick reads the current item at click
            // time, so the listener needs no update when the item changes.
            this.imLayout.setOnClickListener(this.imageClickListener);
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
                return onChangeDataMessage((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataMessage(ObservableField dataMessage, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        IncomingImageItem data = this.data;

        // A click with no item set does nothing; otherwise the listener gets the message text as
        // it is at the moment of the click.
        if (data != null) {
            IncomingImageItem.Listener dataListener = data.listener;
            String dataMessage = data.message.get();

            dataListener.onImageClick(dataMessage);
        }
    }
   
}
