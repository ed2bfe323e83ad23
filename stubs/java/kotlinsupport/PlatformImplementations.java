/*
 * Stand-in for Kotlin's internal kotlin.internal.PlatformImplementations (internal to Kotlin's
 * standard library, so not for use from other code), for the library copy
 * app.ui.styles.ObjectUtils; it serves that copy only. IMPLEMENTATIONS is
 * PlatformImplementationsKt.IMPLEMENTATIONS; addSuppressed hands on to Throwable.addSuppressed.
 */
package kotlinsupport;

public class PlatformImplementations {

    public static final PlatformImplementations IMPLEMENTATIONS = new PlatformImplementations();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
