package livechat.visit;

import android.content.DialogInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class InviteClickListener implements DialogInterface.OnClickListener {

    public InviteClickListener(VisitAdapter.VisitViewHolder holder, String token, String name, String text){
        this.holder = holder;
        this.token = token;
        this.name = name;
    }

    public final VisitAdapter.VisitViewHolder holder;
    public final String token;
    public final String name;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The adapter's selector must be a VisitFragment. token and name are saved on it before the
        // invite goes out. InviteConsumer kind 0 or 1 then clears the loading flag set here.
        VisitFragment fragment = (VisitFragment) holder.getAdapter().selector;
        fragment.token = token;
        fragment.name = name;
        VisitViewModel viewModel = fragment.viewModel;
        viewModel.setLoading(true);
        viewModel.compositeDisposable.add(viewModel.apiService.inviteVisitor(fragment.sessionToken, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InviteConsumer(viewModel, 0), new InviteConsumer(viewModel, 1)));
    }
}
