package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import base.BaseActivity;

/**
 * A tab whose layout is a data-binding layout: onCreate gets the view model, onCreateView inflates
 * the layout and onViewCreated binds the view model to it.
 */
public abstract class BaseFragment extends Fragment {
    public BaseActivity baseActivity;
    public ViewDataBinding viewDataBinding;
    private ViewModel viewModel;

    /** The id of the layout variable that receives the view model. */
    public abstract int getBindingVariable();

    /** The layout resource of the tab. */
    public abstract int getLayoutId();

    /** Creates the tab's view model; called in onCreate before the subclass's own work. */
    public abstract ViewModel getViewModel();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDataBinding.setVariable(getBindingVariable(), viewModel);
        viewDataBinding.executePendingBindings();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        baseActivity = null;
    }
}
