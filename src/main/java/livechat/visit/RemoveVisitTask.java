/*
 * Removes from the fragment's adapter every visit group whose first visit has the given token,
 * then redraws the list.
 */
package livechat.visit;

import com.obvebex.livechat.data.network.model.api.visit.Visit;

import java.util.Iterator;
import java.util.List;

public class RemoveVisitTask implements Runnable {

    public final VisitFragment fragment;
    public final String token;

    public RemoveVisitTask(VisitFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void run() {
        VisitAdapter adapter = fragment.adapter;
        // The iterator's remove() lets entries be dropped while looping. Each group needs at least
        // one visit, because get(0) is read.
        Iterator<List<Visit>> iterator = adapter.visits.iterator();
        while (iterator.hasNext()) {
            if (token.equals(iterator.next().get(0).getToken())) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
