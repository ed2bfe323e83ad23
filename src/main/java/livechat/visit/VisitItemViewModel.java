/*
 * Copies the fields of a group's first visit into observable strings for data binding. total is
 * turned into text with String.valueOf, and device joins the OS and the browser, so values X and Y
 * become "X: Y".
 */
package livechat.visit;

import com.obvebex.livechat.data.network.model.api.visit.Visit;

import java.util.List;

public class VisitItemViewModel {
    public final Navigator listener;

    public final androidx.databinding.ObservableField<String> id = new androidx.databinding.ObservableField<>();

    public final androidx.databinding.ObservableField<String> dateCreate = new androidx.databinding.ObservableField<>();

    public final androidx.databinding.ObservableField<String> token = new androidx.databinding.ObservableField<>();

    public final androidx.databinding.ObservableField<String> url = new androidx.databinding.ObservableField<>();

    public final androidx.databinding.ObservableField<String> total = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableField<String> device = new androidx.databinding.ObservableField<>();

    /**
     * Only list.get(0) is read. Later visits in the group are ignored, and an empty list throws.
     */
    public VisitItemViewModel( List<Visit> list, Navigator navigator) {
        this.listener = navigator;

        this.id.set(list.get(0).getId());

        this.dateCreate.set(list.get(0).getDateCreate());

        this.token.set(list.get(0).getToken());

        this.url.set(list.get(0).getUrl());

        this.total.set(String.valueOf(list.get(0).getTotal()));
        // A null OS or browser becomes the text "null" in the joined string.
        this.device.set(list.get(0).getOs() + ": " + list.get(0).getBrowser());
    }

    public static interface Navigator {

    }
}
