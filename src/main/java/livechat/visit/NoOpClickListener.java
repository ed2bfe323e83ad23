package livechat.visit;

import android.content.DialogInterface;

/**
 * This is a shared instance. onClick does nothing.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
