package livechat.visit;

import com.obvebex.livechat.data.network.model.api.visit.Visit;

import java.util.List;

/**
 * Copies the first visit's fields into bindable fields. The list must be non-empty.
 */
public class VisitItemViewModel {
    public final Navigator listener;

    public final androidx.databinding.l_2<String> id = new androidx.databinding.l_2<>();

    public final androidx.databinding.l_2<String> dateCreate = new androidx.databinding.l_2<>();

    public final androidx.databinding.l_2<String> token = new androidx.databinding.l_2<>();

    public final androidx.databinding.l_2<String> url = new androidx.databinding.l_2<>();

    public final androidx.databinding.l_2<String> total = new androidx.databinding.l_2<>();
    public final androidx.databinding.l_2<String> device = new androidx.databinding.l_2<>();

    public VisitItemViewModel( List<Visit> list, Navigator navigator) {
        this.listener = navigator;

        androidx.databinding.l_2<String> f = this.id;
        f.o(list.get(0).getId());

        androidx.databinding.l_2<String> f2 = this.dateCreate;
        f2.o(list.get(0).getDateCreate());

        androidx.databinding.l_2<String> f3 = this.token;
        f3.o(list.get(0).getToken());

        androidx.databinding.l_2<String> f4 = this.url;
        f4.o(list.get(0).getUrl());

        androidx.databinding.l_2<String> f5 = this.total;
        // The total is shown as text via String.valueOf.
        String s = String.valueOf(list.get(0).getTotal());
        if (s != f5.f) {
            f5.f = s;
            f5.m();
        }
        // The device is shown as "os: browser", for example "Android: Chrome".
        this.device.o(list.get(0).getOs() + ": " + list.get(0).getBrowser());
    }

    public static interface Navigator {

    }
}
