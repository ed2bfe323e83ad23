/*
 * Links a VisitFragment to pull-to-refresh and to updates of visit groups. onRefresh reloads with
 * the refresh flag set, so VisitConsumer lowers loading and not the base loading state. onChanged
 * replaces the view model's visits with the new groups.
 */
package livechat.visit;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvebex.livechat.data.network.model.api.visit.Visit;

import java.util.List;

public final class VisitListObserver implements
                                          SwipeRefreshLayout.OnRefreshListener,
                                          Observer {

    public VisitListObserver(VisitFragment fragment, int kind){
        this.fragment = fragment;
    }

    public final VisitFragment fragment;


    @Override
    public void onRefresh() {
        this.fragment.viewModel.loadVisits(this.fragment.sessionToken, Boolean.TRUE);
    }

    @Override
    public void onChanged(Object groups) {
        List<List<Visit>> visitGroups = (List<List<Visit>>) groups;

        VisitViewModel viewModel = fragment.viewModel;
        viewModel.visits.clear();
        if (visitGroups != null) {
            viewModel.visits.addAll(visitGroups);
        }
        // A null or empty update leaves visits empty and sets the fixed no-visitors message. A
        // non-empty update does not clear message.
        if (visitGroups == null || visitGroups.isEmpty()) {
            fragment.viewModel.message.set("Không có khách hàng nào đang ghé thăm");
        }



    }
}
