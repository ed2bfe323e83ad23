/*
 * Holds the row's views, fixed once by the constructor, and a mutable item that a concrete
 * subclass stores and binds whenever setItem is called.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.livechat.message.SendImageItem;

/**
 * Base for image message rows. Subclasses pass in the located views and bind a SendImageItem
 * through setItem.
 */
public abstract class SendImageBinding extends ViewDataBinding {

    /**
     * Public and not final; it is null until setItem stores a value, and the subclass reads it on
     * each binding pass.
     */
    public SendImageItem item;
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView image;
    public final android.widget.TextView dateText;
    public final android.widget.TextView timeText;

    public SendImageBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout container
        , android.widget.ImageView image
        , android.widget.TextView dateText
        , android.widget.TextView timeText
        ) {
        // localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
        // subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.image = image;
        this.dateText = dateText;
        this.timeText = timeText;
    }
    public abstract void setItem(SendImageItem item);
}
