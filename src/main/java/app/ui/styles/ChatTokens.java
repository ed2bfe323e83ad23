package app.ui.styles;

/**
 * The token of a chat between two users: the two user ids joined by a separator.
 */
public final class ChatTokens {

    private ChatTokens() {
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
