package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

/**
 * Holder of a Disposable that disposes the held instance when this
 * Disposable itself is disposed.
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {

    @Override
    public void dispose() {
        // Repeated calls dispose the held value only once, through DisposableHelper.dispose.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

}
