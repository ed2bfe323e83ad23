/*
 * Shows the settings tab: onViewCreated binds the views and the three click targets, and refresh
 * fills the name, email and help list on every resume and every unhide. refresh reads the shared
 * preferences held statically by LoginActivity, opening them itself when that field is still null,
 * and rebuilds the help rows from the menu database each call. The logout button casts the host to
 * MainActivity, so the fragment must live in that activity.
 */
package setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cache.TitleItem;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;
import com.obvebex.livechat.ui.main.setting.changepass.ChangePassActivity;
import com.obvebex.livechat.ui.main.setting.info.InfoActivity;

import help.HelpMenus;

/**
 * The settings tab: the operator's name and email, the entries to the profile and to the password
 * change, the help menus with their titles, and log out.
 */
public class SettingFragment extends Fragment {
    public TextView nameText;
    public TextView emailText;
    public LinearLayout helpList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameText = view.findViewById(R.id.tv_setting_name);
        emailText = view.findViewById(R.id.tv_setting_email);
        helpList = view.findViewById(R.id.ll_setting_help);
        view.findViewById(R.id.tv_setting_info).setOnClickListener(v -> startActivity(new Intent(requireContext(), InfoActivity.class)));
        view.findViewById(R.id.tv_setting_change_pass).setOnClickListener(v -> startActivity(new Intent(requireContext(), ChangePassActivity.class)));
        view.findViewById(R.id.btn_setting_logout).setOnClickListener(v -> ((MainActivity) requireActivity()).logout());
    }

    /**
     * The name, email and help are read again each time the tab shows, so a saved profile and the
     * help stored after login appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The view check matters because refresh uses the views bound in onViewCreated, and a hide
        // change can arrive when no view exists.
        if (!hidden && getView() != null) {
            refresh();
        }
    }

    /** The operator's name and email, then one heading per help menu with its titles below it. */
    public void refresh() {
        // Opens the same preference file by name when no other code has set the static field yet.
        if (LoginActivity.preferences == null) {
            LoginActivity.preferences = requireContext().getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        }
        nameText.setText(LoginActivity.preferences.getString("UserFullName", ""));
        emailText.setText(LoginActivity.preferences.getString("UserEmail", ""));

        HelpMenus helpMenus = new HelpMenus(LiveChat.getDatabase().getMenuDao());
        // Old rows are removed first, so repeated refreshes do not stack copies of the list.
        helpList.removeAllViews();
        // 8 dp converted to pixels: at density 2.0 this is 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (String menuName : helpMenus.menuNames) {
            TextView heading = new TextView(requireContext());
            heading.setText(menuName);
            heading.setTypeface(heading.getTypeface(), Typeface.BOLD);
            // Headings get only top padding; the titles below are also indented by the same
            // amount.
            heading.setPadding(0, padding, 0, 0);
            helpList.addView(heading);
            // Each title row shows the title and its description on two lines.
            for (TitleItem title : helpMenus.titlesByMenu.get(menuName)) {
                TextView titleText = new TextView(requireContext());
                titleText.setText(title.title + "\n" + title.des);
                titleText.setPadding(padding, padding, 0, 0);
                helpList.addView(titleText);
            }
        }
    }
}
