/*
 * Socket listener that logs a fixed debug line for any kind except 0; kind 0, the mainInstance,
 * ignores the event. The arguments are never read.
 */
package main.callbacks;

import android.util.Log;

import io.socket.emitter.Emitter;

public final class UiLogCallback implements Emitter.Listener
{
    public static final UiLogCallback mainInstance = new UiLogCallback (0);

    public static final UiLogCallback uiInstance = new UiLogCallback (1);

    public final int kind;

    public UiLogCallback (int kind)
    {
        this.kind = kind;
    }

    @Override
    public final void call (Object... args)
    {
        switch (kind)
        {
            default:
                Log.d ("TAG", "uiui: ");

                break;

            case 0:
                break;
        }
    }
}
