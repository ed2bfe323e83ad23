/*
 * Stand-in for Firebase datatransport's com.google.android.datatransport.Priority (not served here)
 * under the name transport.Priority, for the library copy priority.PriorityMapping; it serves that
 * copy only.
 */
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
