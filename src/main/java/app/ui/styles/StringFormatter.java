package app.ui.styles;

/**
 * Builds the texts that rows show from their parts.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
