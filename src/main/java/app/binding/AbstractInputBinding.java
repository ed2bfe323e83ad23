package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import chat.InfoViewModel;

/**
 * Base for the labelled input layout binding. The EditText is fixed at construction, and the view
 * model is replaceable through setViewModel.
 */
public abstract class AbstractInputBinding extends ViewDataBinding
{
    public final EditText inputField;
    public InfoViewModel viewModel;
    
    public AbstractInputBinding(final Object o, final View view, final int n, final EditText inputField) {
        super(o, view, n);
        this.inputField = inputField;
    }
    
    public abstract void setViewModel(final InfoViewModel viewModel);
}
