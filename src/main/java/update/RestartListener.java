package update;

import android.view.View;

import com.obvebex.livechat.ui.main.MainActivity;

/**
 * The update snackbar's Restart action: installs the downloaded update, which restarts the app.
 */
public final class RestartListener implements View.OnClickListener {
    public final MainActivity activity;

    public RestartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appUpdateManager.completeUpdate();
    }
}
