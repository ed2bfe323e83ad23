/*
 * Abstract binding for a text log row in the chat list. It keeps the inform layout and the date,
 * name, message and time text views, and data holds the IncomingMessageItem to show. setData is
 * declared for an implementation to store the item, and data is public and not final so that it
 * can be replaced after construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.livechat.message.IncomingMessageItem;

public abstract class ItemLogBinding extends ViewDataBinding {
    public final ConstraintLayout logInformLayout;
    public final TextView logDate;
    public final TextView logName;
    public final TextView logMessage;
    public final TextView logTime;

    public IncomingMessageItem data;

    /**
     * logMessageLayout, logInformText and logWrap are accepted but have no field here, so only the
     * stored views can be reached from the binding
     */
    public ItemLogBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout logInformLayout
            , LinearLayout logMessageLayout
            , TextView logDate
            , TextView logInformText
            , TextView logName
            , TextView logMessage
            , TextView logTime
            , LinearLayout logWrap
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logInformLayout = logInformLayout;
        this.logDate = logDate;
        this.logName = logName;
        this.logMessage = logMessage;
        this.logTime = logTime;
    }
    public abstract void setData(IncomingMessageItem data);
}
