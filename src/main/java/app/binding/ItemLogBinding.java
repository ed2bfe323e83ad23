package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.livechat.message.IncomingMessageItem;

/**
 * base for a log row; the subclass stores data through setData
 */
public abstract class ItemLogBinding extends ViewDataBinding {
    public final ConstraintLayout logRoot;
    public final TextView logDate;
    public final TextView logName;
    public final TextView logInform;
    public final TextView logTime;

    public IncomingMessageItem data;

    /**
     * logInformLayout, logLine1 and logLine are accepted but have no field here, so only the
     * stored views can be reached from the binding
     */
    public ItemLogBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout logRoot
            , LinearLayout logInformLayout
            , TextView logDate
            , TextView logLine1
            , TextView logName
            , TextView logInform
            , TextView logTime
            , LinearLayout logLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logRoot = logRoot;
        this.logDate = logDate;
        this.logName = logName;
        this.logInform = logInform;
        this.logTime = logTime;
    }
    public abstract void setData(IncomingMessageItem data);
}
