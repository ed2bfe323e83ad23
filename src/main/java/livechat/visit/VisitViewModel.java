package livechat.visit;

import androidx.lifecycle.s_2;

import com.obvebex.livechat.data.network.model.api.visit.Visit;

import java.util.List;

import base.BaseViewModel;

/**
 * visits backs the adapter list. visitGroups carries loaded groups from VisitConsumer to
 * VisitListObserver.
 */
public class VisitViewModel extends BaseViewModel<VisitView> {

    public final androidx.databinding.m_2<List<Visit>> visits = new androidx.databinding.j_2();

    public final s_2<List<List<Visit>>> visitGroups = new s_2<>();

    public final androidx.databinding.k_2 loading = new androidx.databinding.k_2();

    /**
     * true toggles the loading field and false uses setLoading. The same flag goes to both
     * consumers so the matching indicator is cleared. A null flag throws on unboxing.
     */
    public void loadVisits(String conversationId, Boolean isRefreshing){
        if (isRefreshing){
            loading.o(true);
        }else {
            setLoading(true);
        }
        q6.a_2 disposables = this.compositeDisposable;
        o6.h_2 single = this.dataManager.getVisits(conversationId).e(c7.a_2.a);
        o6.g_2 scheduler = p6.a_2.a();

        VisitConsumer VisitConsumer = new VisitConsumer(this, isRefreshing, 0);

        VisitConsumer VisitConsumer2 = new VisitConsumer(this, isRefreshing, 1);

        v6.a_2 observer = new v6.a_2(VisitConsumer, VisitConsumer2);
        try {
            single.c(new y6.a_2.a_3(observer, scheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            d.e_2.l(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
        // The observer is added after subscribing, so it is disposed along with the other
        // subscriptions.
        disposables.c(observer);
    }
}
