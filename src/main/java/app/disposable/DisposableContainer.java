package app.disposable;

/**
 * Container that accepts Disposables.
 */
public interface DisposableContainer {

    /**
     * Add a Disposable to this container.
     * @param d the Disposable to add
     */
    boolean add(q6.b_2 d);

}
