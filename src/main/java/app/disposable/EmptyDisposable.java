package app.disposable;

/**
 * Stateless Disposable whose disposal does nothing.
 */
public enum EmptyDisposable implements q6.b_2 {
    INSTANCE,
    NEVER;

    /**
     * Both constants behave the same, since b() has an empty body.
     */
    @Override
    public void b() {    }
}
