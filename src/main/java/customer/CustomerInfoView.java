package customer;

/**
 * The customer details screen, told how a submit went.
 */
public interface CustomerInfoView {

    void onError(String msg);

    void onSuccess(String msg);
}
