package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import callback.ClickHandler;
import form.SubmitFormHandler;
import customer.CustomerInfoAdapter;
import app.fragment.CustomerInfoViewModel;
import io.reactivex.schedulers.Schedulers;

import com.obvebex.livechat.R;

/**
 * Binds one button whose click submits the form behind the current data.
 */
public class ActionButtonBinding extends ActionButtonBindingBase implements ClickHandler.ClickCallback {

    public final android.widget.Button button;
    public final android.view.View.OnClickListener clickListener;

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        // There are 2 slots (root layout 0, button 1) and no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.button = (android.widget.Button) bindings[1];
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // onClick ignores the source id 1 given here.
        clickListener = new ClickHandler(this, 1);
        synchronized(this) {
                // Flag 1 alone makes the first executeBindings() attach the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setData((CustomerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(CustomerInfoViewModel data) {
        this.data = data;
        synchronized(this) {
            // executeBindings() never checks flag 0. onClick reads data at click time, so a new data needs no
            // rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        // data
        CustomerInfoViewModel data = this.data;
        // data != null
        boolean hasData = false;

        hasData = (data) != (null);
        // With null data, or with fewer than six fields, a click does nothing.
        if (hasData) {
            CustomerInfoAdapter.SubmitButtonHolder entry = (CustomerInfoAdapter.SubmitButtonHolder) data.entry;
            // the request needs at least six field values
            if (entry.adapter.fields.size() > 5) {
                CustomerInfoAdapter form = entry.adapter;
                CustomerInfoViewModel viewModel = form.viewModel;
                String userToken = form.userToken;
                String chatToken = form.chatToken;
                // Field indices feed submitForm in the order 0, 1, 3, 2, 5, 4. Reordering these
                // lines changes which argument each value fills.
                String fullName = form.fields.get(0).getValue();
                String email = entry.adapter.fields.get(1).getValue();
                String address = entry.adapter.fields.get(3).getValue();
                String tel = entry.adapter.fields.get(2).getValue();
                String note = entry.adapter.fields.get(5).getValue();
                String company = entry.adapter.fields.get(4).getValue();
                // Loading is switched on before the request is made.
                viewModel.setLoading(true);
                // The request subscribes on the io scheduler and delivers on the main thread. The
                // first observer gets the result and the second the error. The subscription is
                // kept in the view model's disposables.
                viewModel.compositeDisposable.add(viewModel.apiService.submitForm(userToken, chatToken, fullName, email, address, tel, note, company)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubmitFormHandler(viewModel, 0), new SubmitFormHandler(viewModel, 1)));
            }
        }
    }
}
