/*
 * Binds a single send button whose tap submits the collected user info. The view model is read
 * only at tap time: setViewModel just stores it and marks bit 0x1, and executeBindings installs
 * the click listener once, on the first pass marked by bit 0x2. onClick pulls the session token
 * and field values from the adapter behind the model's callback, turns loading on and submits them
 * through the request's API service.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import chat.InfoAdapter;
import chat.UserInfoCallback;
import chat.UserInfoRequest;
import com.obvebex.livechat.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SendButtonBinding extends AbstractSendButtonBinding implements ClickHandler.ClickCallback {
    
    public long dirtyFlags = -1L;
    public final Button sendButton;
    public final View.OnClickListener onClickListener;
    
    public SendButtonBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // Two tagged slots: 0 the root LinearLayout and 1 the button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }
    
    private SendButtonBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // No observable fields are registered, so localFieldCount is 0.
        super(bindingComponent, view, 0);
        ((LinearLayout)bindings[0]).setTag(null);
        (this.sendButton = (Button)bindings[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.onClickListener = new ClickHandler(this, 1);
        synchronized (this) {
            // Only the first-pass bit is set, so the first executeBindings installs the listener.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (1 == variableId) {
            this.setViewModel((UserInfoRequest)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(final UserInfoRequest viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }
    
    /**
     * A tap without a view model does nothing. The callback must be a
     * InfoAdapter.SubmitButtonHolder.
     */
    @Override
    public final void onClick(final int sourceId, final View view) {
        final UserInfoRequest viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        final InfoAdapter.SubmitButtonHolder submitButtonHolder = (InfoAdapter.SubmitButtonHolder)viewModel.callback;
        final UserInfoRequest request = submitButtonHolder.adapter.request;
        final String sessionToken = submitButtonHolder.adapter.sessionToken;
        // Reads items at positions 0, 1, 3, 4 and 5 as full name, email, address, birth date and
        // phone, so at least six items are needed; position 2 is not sent.
        final String fullName = submitButtonHolder.adapter.items.get(0).getValue();
        final String email = submitButtonHolder.adapter.items.get(1).getValue();
        final String address = submitButtonHolder.adapter.items.get(3).getValue();
        final String birth = submitButtonHolder.adapter.items.get(4).getValue();
        final String tel = submitButtonHolder.adapter.items.get(5).getValue();
        // Loading is switched on before the request starts.
        request.setLoading(true);
        // The call runs on the io scheduler and results come back on the main thread;
        // UserInfoCallback(request, 0) receives the result and UserInfoCallback(request, 1) the
        // error, and the subscription joins the request's CompositeDisposable so it is disposed
        // with it.
        request.compositeDisposable.add(request.apiService.submitInfo(sessionToken, fullName, email, address, birth, tel, "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoCallback(request, 0), new UserInfoCallback(request, 1)));
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the first pass installs the listener; nothing else in this layout is bound.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.sendButton.setOnClickListener(this.onClickListener);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
