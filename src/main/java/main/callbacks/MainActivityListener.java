package main.callbacks;

import android.content.IntentSender;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obvebex.livechat.ui.main.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * The main screen's listener. Kind 0 handles an update-info result, any other kind an install-status
 * result, and kind 1 also serves as the bottom navigation's listener.
 */
public final class MainActivityListener implements OnSuccessListener, BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public final int kind;

    public MainActivityListener (MainActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess (Object arg)
    {
        switch (kind)
        {
            case 0:
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) arg;
                // The flow starts only when an update is available and a flexible update is
                // allowed.
                if (appUpdateInfo.updateAvailability () == UpdateAvailability.UPDATE_AVAILABLE)
                {
                    if (appUpdateInfo.isUpdateTypeAllowed (AppUpdateType.FLEXIBLE))
                    {
                        try
                        {
                            // The activity receives 17362 as the request code. If starting the
                            // flow throws, the listener is not registered.
                            activity.appUpdateManager.startUpdateFlowForResult (appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 17362);
                            activity.appUpdateManager.registerListener (activity);
                        }
                        catch (IntentSender.SendIntentException e)
                        {
                            e.printStackTrace ();
                        }
                    }
                }
                break;

            default:
                AppUpdateInfo installInfo = (AppUpdateInfo) arg;
                // DOWNLOADED is the only status that shows the update snackbar.
                if (installInfo.installStatus () == InstallStatus.DOWNLOADED)
                {
                    activity.showUpdateSnackbar ();
                }
        }
    }

    /**
     * Kind 1 is the bottom navigation's listener: the tapped tab is shown.
     */
    @Override
    public boolean onNavigationItemSelected (MenuItem item)
    {
        activity.selectTab (item);
        return true;
    }
}
