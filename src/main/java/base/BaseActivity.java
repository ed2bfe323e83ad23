package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A screen whose layout is a data-binding layout: onCreate gets the view model, sets the layout as
 * the content view and binds the view model to it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewDataBinding viewDataBinding;

    /** The layout resource of the screen. */
    public abstract int getLayoutId();

    /** The id of the layout variable that receives the view model. */
    public abstract int getBindingVariable();

    /** Creates the screen's view model; called in onCreate before the layout is bound. */
    public abstract BaseViewModel getViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseViewModel viewModel = getViewModel();
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        viewDataBinding.setVariable(getBindingVariable(), viewModel);
        viewDataBinding.executePendingBindings();
    }
}
