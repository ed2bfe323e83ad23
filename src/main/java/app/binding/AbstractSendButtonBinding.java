package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import chat.UserInfoRequest;

/**
 * Base for the send-button layout binding. Subclasses hold a UserInfoRequest and rebind when it is
 * set.
 */
public abstract class AbstractSendButtonBinding extends ViewDataBinding
{
    public UserInfoRequest viewModel;
    
    public AbstractSendButtonBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
    
    public abstract void setViewModel(final UserInfoRequest viewModel);
}
