/*
 * Socket listener that hands events to the UI. For a MainActivity owner, the raw arguments go to a
 * SocketEventTask run on the activity's UI thread. For a VisitFragment owner, a
 * remove_support_visitor action posts a RemoveVisitTask carrying the event's token to the main
 * looper.
 */
package main.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.obvebex.livechat.ui.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import events.SocketEventTask;
import io.socket.emitter.Emitter;
import livechat.visit.RemoveVisitTask;
import livechat.visit.VisitFragment;

/**
 * One listener serves two owners: type 0 means owner is a MainActivity, and type 1 means a
 * VisitFragment.
 */
public final class MainEventCallback implements Emitter.Listener
{
    public final int type;

    public final Object owner;

    public MainEventCallback (MainActivity owner)
    {
        this.type = 0;
        this.owner = owner;
    }

    public MainEventCallback (VisitFragment owner)
    {
        this.type = 1;
        this.owner = owner;
    }

    @Override
    public final void call (Object... args)
    {
        switch (type)
        {
            case 0:
        MainActivity mainActivity = (MainActivity) owner;
            mainActivity.runOnUiThread (new SocketEventTask (mainActivity, args));


            break;

    case 1:
        VisitFragment visitFragment = (VisitFragment) owner;
            // Needs at least one argument, and it must be a JSONObject.
            JSONObject data = (JSONObject) args[0];

            try
            {
                // A missing action or token throws JSONException before anything is posted; the
                // trace is printed and the event is dropped.
                String action = data.getString ("action");
                String token = data.getString ("token");

                // Any other action is ignored.
                if (action.equals ("remove_support_visitor"))
                {
                    new Handler (Looper.getMainLooper ())
                            .post (new RemoveVisitTask (visitFragment, token));
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace ();
            }
            break;
    }
}
}
