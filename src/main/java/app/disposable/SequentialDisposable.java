package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holder of a Disposable that disposes the held instance when this
 * Disposable itself is disposed.
 */
public final class SequentialDisposable extends AtomicReference<q6.b_2> implements q6.b_2 {

    @Override
    public void b() {
        // Repeated calls dispose the held value only once, through DisposableHelper.dispose.
        DisposableHelper.dispose(this);
    }

}
