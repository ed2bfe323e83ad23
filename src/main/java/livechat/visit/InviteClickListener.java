package livechat.visit;

import android.content.DialogInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class InviteClickListener implements DialogInterface.OnClickListener {

    public InviteClickListener(VisitAdapter.VisitViewHolder holder, String token, String url, String text){
        this.owner = holder;
        this.token = token;
        this.url = url;
    }

    public final VisitAdapter.VisitViewHolder owner;
    public final String token;
    public final String url;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VisitAdapter.VisitViewHolder holder = this.owner;
        String token = this.token;
        String url = this.url;

        // The adapter's selector must be a VisitFragment. token and url are saved on it before the
        // invite goes out. InviteConsumer kind 0 or 1 then clears the loading flag set here.
        VisitFragment fragment = (VisitFragment) holder.getAdapter().selector;
        fragment.token = token;
        fragment.url = url;
        VisitViewModel viewModel = fragment.viewModel;
        String siteId = fragment.siteId;
        viewModel.setLoading(true);
        viewModel.compositeDisposable.add(viewModel.apiService.inviteVisitor(siteId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InviteConsumer(viewModel, 0), new InviteConsumer(viewModel, 1)));
    }
}
