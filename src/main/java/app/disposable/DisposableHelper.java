package app.disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    /**
     * DISPOSED is only a marker, and its dispose() does nothing.
     */
    public void dispose() {

    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    /**
     * Atomically marks the holder as disposed and disposes the Disposable it held.
     * @param field the target holder
     * @return true if this call disposed the holder, false if it was already disposed
     */
    public static boolean dispose(final AtomicReference<Disposable> field) {
        // Reading first skips the getAndSet write when already disposed. Only the call whose swap
        // sees a non-DISPOSED value disposes it, so a held value is disposed once.
        Disposable current = field.get();
        Disposable d = DISPOSED;
        if (current != d) {
            current = field.getAndSet(d);
            if (current != d) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Atomically replaces the Disposable in the holder with the given Disposable.
     * @param field the target holder
     * @param d the Disposable to set on the holder, null allowed
     * @return true if the Disposable has been set, false if the holder has been disposed
     */
    public static boolean replace(final AtomicReference<Disposable> field, final Disposable d) {
        for (;;) {
            Disposable current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            // The previous value is not disposed, and a failed CAS retries because another thread
            // changed the holder.
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }
    /**
     * Atomically sets the Disposable in the holder if it is null.
     * @param field the target holder
     * @param d the Disposable to set on the holder, not null
     * @return true if the Disposable has been set, false if the holder already contained a non-null Disposable.
     */
    public static boolean set(AtomicReference<Disposable> field, Disposable d) {
        Objects.requireNonNull(d, "d is null");
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            // d is disposed either way, and the error is reported only when the holder held
            // something other than DISPOSED.
            if (field.get() != DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }
}
