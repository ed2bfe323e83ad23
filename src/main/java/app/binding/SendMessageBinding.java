/*
 * Keeps the text views of a sent message row in final fields and leaves storing and binding the
 * item to a concrete subclass through setItem.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.livechat.message.SendMessageItem;

/**
 * Base for sent message rows holding a SendMessageItem. It keeps the date, message and time text
 * views for subclasses.
 */
public abstract class SendMessageBinding extends ViewDataBinding {

    /**
     * Public and not final; it stays null until setItem assigns it, and each binding pass reads
     * it.
     */
    public SendMessageItem item;
    public final android.widget.TextView dateText;
    public final android.widget.TextView messageText;
    public final android.widget.TextView timeText;

    public SendMessageBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.LinearLayout linearLayout
        , android.widget.TextView dateText
        , android.widget.TextView messageText
        , android.widget.TextView timeText
        ) {
        // localFieldCount sets how many observable slots the subclass may register with
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.messageText = messageText;
        this.timeText = timeText;
    }
    public abstract void setItem(SendMessageItem item);
}
