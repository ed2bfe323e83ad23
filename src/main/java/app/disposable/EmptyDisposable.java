package app.disposable;

import io.reactivex.disposables.Disposable;

/**
 * Stateless Disposable whose disposal does nothing.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE,
    NEVER;

    /**
     * Disposing either constant does nothing, since dispose() has an empty body.
     */
    @Override
    public void dispose() {    }

    // Only INSTANCE reports itself disposed; NEVER never does.
    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }
}
