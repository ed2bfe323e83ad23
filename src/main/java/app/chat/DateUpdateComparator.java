/*
 * Orders chat rows newest first by their yyyy-MM-dd HH:mm:ss update date, for
 * ChatListAdapter.sortItems.
 */
package app.chat;

import com.obvebex.livechat.data.network.model.api.chat.ChatItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public final class DateUpdateComparator implements Comparator<ChatItem> {
    public static final DateUpdateComparator instance = new DateUpdateComparator();

    @Override
    public int compare(ChatItem o1, ChatItem o2) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date time1 = new Date();
        Date time2 = new Date();
        try {
            // When a parse fails, each date not yet parsed keeps the current time, so an
            // unparsable row sorts as if it had just been updated.
            time1 = format.parse(o1.getDateUpdate());
            time2 = format.parse(o2.getDateUpdate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reversed arguments give descending order, so a later date compares as smaller.
        return time2.compareTo(time1);
    }
}
