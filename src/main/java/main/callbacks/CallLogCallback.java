/*
 * Socket listener, shared through instance, that logs the user_id field of the first argument's
 * JSON object. With no arguments nothing happens; if user_id is missing, the stack trace is
 * printed and an empty id is logged.
 */
package main.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.emitter.Emitter;

public final class CallLogCallback implements Emitter.Listener
{
    public static final CallLogCallback instance = new CallLogCallback ();

    @Override
    public final void call (Object... args)
    {
        if (args.length > 0)
        {
            String userId = "";
            JSONObject data = (JSONObject) args[0];

            try
            {
                userId = data.getString ("user_id");
            }
            catch (JSONException e)
            {
                e.printStackTrace ();
            }

            Log.d ("TAG", "call: " + userId);
        }
    }
}
