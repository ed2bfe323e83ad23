/*
 * Base for a data binding with no view fields of its own whose variable is a UserInfoRequest;
 * SendButtonBinding stores it in viewModel and reads it when tapped.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import chat.UserInfoRequest;

public abstract class AbstractSendButtonBinding extends ViewDataBinding
{
    public UserInfoRequest viewModel;
    
    public AbstractSendButtonBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    
    public abstract void setViewModel(final UserInfoRequest viewModel);
}
