/*
 * Stand-in for Play Core's internal broadcast receiver of its listener registry, under the name
 * broadcast.StateReceiver, for the library copy broadcast.BroadcastStateObserver; it serves that
 * copy only. Each broadcast goes to the observer's onReceive.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class StateReceiver extends BroadcastReceiver {

    private final BroadcastStateObserver observer;

    public StateReceiver(BroadcastStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        observer.onReceive(context, intent);
    }
}
