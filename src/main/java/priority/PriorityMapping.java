package priority;

import android.util.SparseArray;


import java.util.HashMap;

import com.google.android.datatransport.Priority;

/**
 * Maps {@link Priority}s to their int enum values and back.
 */
public final class PriorityMapping {

    public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    public static SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        // Every Priority that callers pass needs an entry here, or toValue throws.
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // The reverse map is built from the forward map, so the two cannot disagree.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * Maps a {@link Priority} to an integer value.
     *
     * @param priority The Priority to map
     * @return An int representing the Priority
     */
    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        // This is reached only for a Priority that has no entry in the static block.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value "
                    + priority);
        }
        return value;
    }

    /**
     * Maps an int to a {@link Priority}.
     *
     * @param value An int representing a {@link Priority}
     * @return The derived {@link Priority}
     */
    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        // Values outside 0 to 2 have no Priority; for example, fromValue(1) returns VERY_LOW.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
