/*
 * Stand-in for Firebase datatransport's com.google.android.datatransport.Priority (not served here),
 * for the library copy priority.PriorityMapping; it serves that copy only.
 */
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
