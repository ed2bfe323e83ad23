package app.constants;

/**
 * The status text shown when a request fails; the same text as R.string.txt_error, by which the
 * conversation screen knows to offer a retry.
 */
public final class ErrorMessages {
    public static final String GENERIC_ERROR = "Đã có lỗi, vui lòng thử lại";

    private ErrorMessages() {
    }
}
