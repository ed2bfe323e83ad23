/*
 * Turns one waiting chat into the text a list row shows: a name, the last message, a time label
 * and the token. The time label is the hour and minute for an update made today and the
 * day-month-year date otherwise.
 */
package app.chat.waiting;

import androidx.databinding.ObservableField;

import com.obvebex.livechat.data.network.model.api.chat.Old;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WaitingItemViewModel {

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> lastMessage = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> token = new ObservableField<>();

    public final WaitingAdapterCallback listener;

    public WaitingItemViewModel(Old wait, WaitingAdapterCallback listener) {
        this.listener = listener;

        //Convert time
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Used both to test for the same day and to show older dates.
        DateFormat timeDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        DateFormat timeHourFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        // Read once here, so the today test uses the moment the row is built.
        Date today = Calendar.getInstance().getTime();
        Date date = null;
        try {
            date = dateFormat.parse(wait.getDateUpdate());
            // Comparing formatted day strings counts any hour on the current calendar day as
            // today: an update today at 14:07 shows as 14:07, one from yesterday shows its
            // dd-MM-yyyy date.
            if (timeDateFormat.format(date).equals(timeDateFormat.format(today))) {
                time.set(timeHourFormat.format(date));
            } else {
                time.set(timeDateFormat.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Display full name if possible
        if (wait.getFullName() != null) {
            if (wait.getFullName().isEmpty()) {
                name.set(wait.getEmail());
            } else {
                name.set(wait.getFullName());
            }
        } else {
            name.set(wait.getEmail());
        }

        lastMessage.set(wait.getLastMsg());
        token.set(wait.getToken());
    }

    /**
     * Declares no methods; the view holder passes itself as this callback.
     */
    public interface WaitingAdapterCallback {

    }
}
