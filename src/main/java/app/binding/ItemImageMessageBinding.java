/*
 * Abstract binding for an incoming image message row. The constructor keeps six of the views it is
 * given in final fields, and data holds the IncomingImageItem that ItemImageMessageBindingImpl
 * binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.livechat.message.IncomingImageItem;

public abstract class ItemImageMessageBinding extends ViewDataBinding {
    public final ImageView imImage;
    public final ConstraintLayout imContainer;
    public final LinearLayout imLayout;
    public final TextView imTxtDate;
    public final TextView imTxtName;
    public final TextView imTxtTime;

    public IncomingImageItem data;

    public ItemImageMessageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imImage
            , ConstraintLayout imContainer
            , LinearLayout imLayout
            , TextView imTxtDate
            , TextView imTxtInform
            , TextView imTxtName
            , TextView imTxtTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imImage = imImage;
        this.imContainer = imContainer;
        this.imLayout = imLayout;
        this.imTxtDate = imTxtDate;
        this.imTxtName = imTxtName;
        this.imTxtTime = imTxtTime;
    }
    /**
     * In ItemImageMessageBindingImpl this stores the item, marks bit 0x2 and requests a rebind, so
     * the image follows the new item.
     */
    public abstract void setData(IncomingImageItem data);
}
