/*
 * Keeps a set of observers and ties a broadcast receiver's registration to it. updateRegistration
 * registers a StateReceiver for the filter when there is at least one observer or alwaysRegistered
 * is set, and unregisters it once neither holds. Subclasses implement onReceive, and
 * notifyObservers passes a state value to each observer as a StateListener.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import core.PlayCoreLogger;

public abstract class BroadcastStateObserver {

    public final Set observers = new HashSet();
    public final IntentFilter filter;
    public final PlayCoreLogger logger;
    public final Context context;
    public StateReceiver receiver = null;

    public volatile boolean alwaysRegistered = false;

    public BroadcastStateObserver(PlayCoreLogger logger, IntentFilter filter, Context context) {
        this.logger = logger;
        this.filter = filter;
        Context appContext = context.getApplicationContext();
        // The application context is used when there is one, and registering and unregistering
        // both go through this one field, so they act on the same context.
        this.context = (appContext != null) ? appContext : context;
    }

    public abstract void onReceive(Context context, Intent intent);

    public final void updateRegistration() {
        if ((this.alwaysRegistered || !this.observers.isEmpty()) && this.receiver == null) {
            this.receiver = new StateReceiver(this);
            context.registerReceiver(this.receiver, this.filter);
        }

        if (!this.alwaysRegistered && this.observers.isEmpty() && this.receiver != null) {
            context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }

    }

    public final synchronized void notifyObservers(Object state) {
        // Observers are called on a copy of the set, so an observer may add or remove observers
        // inside onChanged without disturbing the loop.
        Set copy = new HashSet(this.observers);
        Iterator iterator = copy.iterator();

        while (iterator.hasNext()) {
            ((StateListener) iterator.next()).onChanged(state);
        }

    }
}
