/*
 * Abstract data-binding holder for a conversation row. It keeps the four views a subclass passes
 * in and leaves item null until the subclass's setItem assigns it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.ChatItemViewModel;

/**
 * Base for conversation list rows holding a ChatItemViewModel. Subclasses supply the container and the
 * name, phone and last message views.
 */
public abstract class ConversationItemBinding extends ViewDataBinding {

    /**
     * Stays null until setItem runs, and a subclass reads it when binding and on click.
     */
    public ChatItemViewModel item;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.TextView nameText;
    public final android.widget.TextView phoneText;
    public final android.widget.TextView lastMessageText;

    public ConversationItemBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView nameText
        , android.widget.TextView phoneText
        , android.widget.TextView lastMessageText
        ) {
        // localFieldCount must be at least the number of observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.lastMessageText = lastMessageText;
    }
    public abstract void setItem(ChatItemViewModel item);
}
