package customer;

import android.view.View;

import com.obvebex.livechat.ui.cusinfo.CustomerInfoActivity;

/**
 * The toolbar's up button: goes back as the back key does.
 */
public class NavigationClickListener implements View.OnClickListener {
    public final CustomerInfoActivity activity;

    public NavigationClickListener(CustomerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
