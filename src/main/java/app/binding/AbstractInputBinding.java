/*
 * Base for a data binding whose layout holds one EditText and whose variable is an InfoViewModel;
 * InputBinding below stores the model through setViewModel and writes its fields into the views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import chat.InfoViewModel;

public abstract class AbstractInputBinding extends ViewDataBinding
{
    public final EditText inputField;
    public InfoViewModel viewModel;
    
    public AbstractInputBinding(final Object bindingComponent, final View root, final int localFieldCount, final EditText inputField) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
    }
    
    public abstract void setViewModel(final InfoViewModel viewModel);
}
