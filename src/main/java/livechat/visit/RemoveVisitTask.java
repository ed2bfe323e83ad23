package livechat.visit;

import com.obvebex.livechat.data.network.model.api.visit.Visit;

import java.util.Iterator;
import java.util.List;

/**
 * Removes every group whose first visit has the given token. token must be non-null and groups
 * must be non-empty.
 */
public class RemoveVisitTask implements Runnable {

    public final VisitFragment owner;
    public final String token;

    public RemoveVisitTask(VisitFragment fragment, String string) {
        this.owner = fragment;
        this.token = string;
    }

    @Override
    public void run() {
        VisitFragment fragment = this.owner;
        String token = this.token;

        VisitAdapter adapter = fragment.adapter;
        String str = token;
        Iterator<List<Visit>> it = adapter.visits.iterator();
        while (it.hasNext()) {
            if (str.equals(it.next().get(0).getToken())) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
