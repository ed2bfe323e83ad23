package livechat.visit;

/**
 * The listener is not stored, and Listener declares no methods.
 */
public class ListenerHolder{

    public interface Listener {}

    public ListenerHolder(Listener listener){}
}
