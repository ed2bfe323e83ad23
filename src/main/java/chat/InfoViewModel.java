/*
 * Copies an Info's key and value into observable fields for data binding, once, at construction;
 * the callback argument is not kept.
 */
package chat;

import androidx.databinding.ObservableField;

import com.obvebex.livechat.data.network.model.api.Info;

public class InfoViewModel {
    public final ObservableField<String> key = new ObservableField<>();
    public final ObservableField<String> value = new ObservableField<>();

    public InfoViewModel(Info info, InfoCallback callback) {
        key.set(info.getKey());
        value.set(info.getValue());
    }

    public interface InfoCallback {}
}
