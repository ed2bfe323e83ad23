package livechat.visit;

import com.obvebex.livechat.data.network.model.api.visit.Visit;

import java.util.List;

/**
 * Copies the first visit's fields into bindable fields. The list must be non-empty.
 */
public class VisitItemViewModel {
    public final Navigator listener;

    public final androidx.databinding.ObservableField<String> id = new androidx.databinding.ObservableField<>();

    public final androidx.databinding.ObservableField<String> dateCreate = new androidx.databinding.ObservableField<>();

    public final androidx.databinding.ObservableField<String> token = new androidx.databinding.ObservableField<>();

    public final androidx.databinding.ObservableField<String> url = new androidx.databinding.ObservableField<>();

    public final androidx.databinding.ObservableField<String> total = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableField<String> device = new androidx.databinding.ObservableField<>();

    public VisitItemViewModel( List<Visit> list, Navigator navigator) {
        this.listener = navigator;

        androidx.databinding.ObservableField<String> f = this.id;
        f.set(list.get(0).getId());

        androidx.databinding.ObservableField<String> f2 = this.dateCreate;
        f2.set(list.get(0).getDateCreate());

        androidx.databinding.ObservableField<String> f3 = this.token;
        f3.set(list.get(0).getToken());

        androidx.databinding.ObservableField<String> f4 = this.url;
        f4.set(list.get(0).getUrl());

        androidx.databinding.ObservableField<String> f5 = this.total;
        // The total is shown as text via String.valueOf.
        String s = String.valueOf(list.get(0).getTotal());
        f5.set(s);
        // The device is shown as "os: browser", for example "Android: Chrome".
        this.device.set(list.get(0).getOs() + ": " + list.get(0).getBrowser());
    }

    public static interface Navigator {

    }
}
