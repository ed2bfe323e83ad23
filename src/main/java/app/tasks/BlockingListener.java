package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

/**
 * Utility listener used by {@link Tasks} to block for completion.
 *
 */
public final class BlockingListener implements OnSuccessListener, OnFailureListener {
    /**
     * Count of one: the first success or failure releases waiters, and later calls change nothing.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public final void onFailure(Exception e) {
        latch.countDown();
    }
}
