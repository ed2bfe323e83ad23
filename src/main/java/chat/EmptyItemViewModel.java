/*
 * Holds nothing: the constructor takes a Listener and ignores it, and Listener declares no
 * methods.
 */
package chat;

public class EmptyItemViewModel{

    public interface Listener {}

    public EmptyItemViewModel(Listener listener){}
}
