package app.ui.styles;

/**
 * Joins two texts: a row's title from its parts, a log tag from its prefix.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
