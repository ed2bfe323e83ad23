package main.callbacks;

import android.content.IntentSender;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obvebex.livechat.ui.main.MainActivity;

import java.util.Objects;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Kind 0 handles an update-info result. Any other kind handles an install-status result.
 */
public final class ActivityResultCallback implements OnSuccessListener, BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public final int kind;

    public ActivityResultCallback (MainActivity activity, int kind)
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
                MainActivity activity = this.activity;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) arg;
                int n1 = MainActivity.ZERO;
                Objects.requireNonNull (activity);
                // The flow starts only when updateAvailability is 2 and an update intent exists
                // for options of(0).
                if (appUpdateInfo.updateAvailability () == 2)
                {
                    boolean b1 = appUpdateInfo.isUpdateTypeAllowed (AppUpdateType.FLEXIBLE);
                    if (b1)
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
                activity = this.activity;
                AppUpdateInfo appUpdateInfo1 = (AppUpdateInfo) arg;
                n1 = MainActivity.ZERO;
                Objects.requireNonNull (activity);
                // Status 11 is the only value that shows the update snackbar.
                if (appUpdateInfo1.installStatus () == 11)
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
