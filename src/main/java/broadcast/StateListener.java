package broadcast;

/**
 * Receives the state values that BroadcastStateObserver.notifyObservers pushes.
 */
public interface StateListener<StateT> {

    /**
     * Callback being invoked with a state value.
     *
     * @param state The state value from the provider.
     */
    public void onChanged(StateT state);
}
