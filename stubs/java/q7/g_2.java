/*
 * Stand-in for Kotlin's kotlin.SynchronizedLazyImpl under its shrunk name q7.g_2, for the library
 * copy app.ui.styles.GeneralUtils (Kotlin's standard library is not on the class path); it serves
 * that copy only. The constructor is Kotlin's default-arguments one: a null lock means the lazy
 * itself; the last argument is the mask of defaulted parameters.
 */
package q7;

import a8.a_2;

public final class g_2<T> implements d_2<T> {

    private static final Object UNINITIALIZED = new Object();

    private a_2<? extends T> initializer;
    private volatile Object value = UNINITIALIZED;
    private final Object lock;

    public g_2(a_2<? extends T> initializer, Object lock, int defaultsMask) {
        this.initializer = initializer;
        this.lock = lock == null ? this : lock;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object v = value;
        if (v != UNINITIALIZED) {
            return (T) v;
        }
        synchronized (lock) {
            if (value == UNINITIALIZED) {
                value = initializer.invoke();
                initializer = null;
            }
            return (T) value;
        }
    }
}
