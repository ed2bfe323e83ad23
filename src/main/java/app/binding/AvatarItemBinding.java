/*
 * Abstract data-binding holder for a contact row. The constructor passes the binding component,
 * root view and observed-field count to ViewDataBinding and stores five views that a subclass has
 * already looked up. The item field stays null until a subclass's setItem assigns it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.contact.ContactItemViewModel;

/**
 * Base for contact rows holding a ContactItemViewModel. Subclasses supply the avatar, container,
 * status icon, name and initial views, and implement setItem.
 */
public abstract class AvatarItemBinding extends ViewDataBinding {

    /**
     * Null until setItem assigns it, so a subclass's binding code must cope with a null item.
     */
    public ContactItemViewModel item;
    public final android.widget.ImageView avatar;
    public final android.widget.LinearLayout container;
    public final android.widget.ImageView statusIcon;
    public final android.widget.TextView nameText;
    public final android.widget.TextView initialText;

    public AvatarItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView avatar
        , android.widget.LinearLayout container
        , android.widget.ImageView statusIcon
        , android.widget.TextView nameText
        , android.widget.TextView initialText
        ) {
        // localFieldCount sizes the superclass's table of observed fields, so it must cover every
        // slot a subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.statusIcon = statusIcon;
        this.nameText = nameText;
        this.initialText = initialText;
    }
    public abstract void setItem(ContactItemViewModel item);
}
