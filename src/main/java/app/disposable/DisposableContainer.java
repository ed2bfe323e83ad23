package app.disposable;

import io.reactivex.disposables.Disposable;

/**
 * Container that accepts Disposables.
 */
public interface DisposableContainer {

    /**
     * Add a Disposable to this container.
     * @param d the Disposable to add
     */
    boolean add(Disposable d);

}
