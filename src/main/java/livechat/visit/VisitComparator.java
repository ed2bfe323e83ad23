/*
 * Compares two kinds of objects depending on order. BY_DATE puts visit groups newest first by the
 * creation date of their first visit, and BY_NAME orders User objects by full name.
 */
package livechat.visit;

import com.obvebex.livechat.data.network.model.User;
import com.obvebex.livechat.data.network.model.api.visit.Visit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class VisitComparator  implements Comparator {

    public final int order;

    public VisitComparator(int order) {
        this.order = order;
    }

    public static final VisitComparator BY_DATE = new VisitComparator(0);

    public static final VisitComparator BY_NAME = new VisitComparator(1);

    @Override
    public int compare(Object o1, Object o2) {
        switch (this.order) {
            case 0: {
                List<Visit> visit1 = (List<Visit>) o1;
                List<Visit> visit2 = (List<Visit>) o2;

                // A new formatter is made on each call. If a parse fails, the stack trace is
                // printed and any date not yet parsed keeps the time it was created with.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                Date date1 = new Date();
                Date date2 = new Date();
                //convert String to date format by using SimpledateFormat parse
                try {
                    date1 = sdf.parse(visit1.get(0).getDateCreate());
                    date2 = sdf.parse(visit2.get(0).getDateCreate());

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The arguments are swapped, so the later date sorts first.
                return  date2.compareTo(date1);
            }
            default: {
                User user1 = (User) o1;
                User user2 = (User) o2;
                // String.compareTo compares character codes, so uppercase sorts before lowercase.
                // For example, "Zoe" comes before "adam" because 'Z' is 90 and 'a' is 97.
                return user1.getFullName().compareTo(user2.getFullName());
            }
        }
    }
}
