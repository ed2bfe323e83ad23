/*
 * Orders users by String.compareTo of their full names, which is case-sensitive, so "alice" sorts
 * after "Bob".
 */
package app.contact;

import com.obvebex.livechat.data.network.model.User;

import java.util.Comparator;

public final class FullNameComparator implements Comparator {
	public static final FullNameComparator BY_FULL_NAME = new FullNameComparator();

	@Override
	public int compare(Object arg1, Object arg2) {
		User user1 = (User) arg1;
		User user2 = (User) arg2;
		return user1.getFullName().compareTo(user2.getFullName());
	}
}
