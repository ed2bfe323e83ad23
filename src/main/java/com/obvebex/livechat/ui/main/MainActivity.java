/*
 * The main screen after sign-in. On creation it saves any login data it was given into the shared
 * preferences that LoginActivity holds in static fields, opens a chat socket through the
 * application using the saved host and port, and registers its socket listeners. It then hosts the
 * bottom-navigation tabs as fragments in one container and swaps them by hiding and showing. A
 * timer reconnects the socket every two minutes, and each resume re-checks the token and update
 * state. onCreate must run first, because it sets the socket, binding, update manager and
 * preferences that every later method reads.
 */
package com.obvebex.livechat.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import android.app.NotificationManager;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;
import base.BaseViewModel;

import app.chat.ChatFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.login.ListConfigChat;
import com.obvebex.livechat.data.network.model.api.login.LoginData;
import com.obvebex.livechat.ui.DialogActivity;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

import app.contact.ContactFragment;

import app.cache.MenuDao;

import app.binding.MainBindingBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import login.FirebaseTokenListener;
import login.LoginViewModel;

import main.callbacks.MainActivityListener;
import main.callbacks.MainEventCallback;
import main.callbacks.MainViewModel;
import main.callbacks.TokenCallback;

import mapper.TokenCheckConsumer;

import setting.SettingFragment;


import tasks.MenuInsertTask;

import update.RestartListener;

import livechat.visit.VisitFragment;

import app.chat.waiting.WaitingFragment;


/**
 * Implements TokenCallback, whose onTokenValid and logout are called with the token-check outcome,
 * and InstallStateUpdatedListener, whose onStateUpdate reacts to in-app update download progress.
 */
public class MainActivity extends BaseActivity implements TokenCallback, InstallStateUpdatedListener {

    /**
     * Menu item id of the last selected tab. It is saved under "arg_selected_item" for recreation
     * and used to restore the title after an up navigation.
     */
    public int selectedItemId;

    /**
     * Created with the activity, so it is non-null when onCreate adds it to the container. The
     * null check in selectTab only matters if this field is later reset.
     */
    public Fragment chatFragment = new ChatFragment();
    /**
     * Created lazily on first selection of its tab, then reused through hide and show so its state
     * is kept.
     */
    public Fragment contactFragment = null;
    public Fragment settingFragment = null;

    /**
     * The fragment currently visible in the container; selectTab passes it to switchFragment as
     * the one to hide.
     */
    public Fragment currentFragment;

    public MainBindingBase mainBinding;

    /**
     * Socket handed out by the application's connectSocket. onResume replaces it when it is not
     * connected, and ping reconnects it.
     */
    public Socket chatClient;
    public AppUpdateManager appUpdateManager;

    /**
     * Started in onCreate and cancelled in onDestroy. A cancelled Timer cannot be scheduled again,
     * so a new activity instance brings a new timer.
     */
    public Timer pingTimer = new Timer();

    /**
     * Kept in fields so that onDestroy passes the same listener instances to off() that onCreate
     * passed to on().
     */
    public Emitter.Listener connectListener = args -> Log.w("Connect", "ConnectedWithServer");
    public ActionBar actionBar;
    public Emitter.Listener pingListener = args -> Log.w("PingTumo", "must");

    /**
     * Bound to the per-user socket event named "notification_" followed by the saved UserId.
     */
    public Emitter.Listener notificationListener = new MainEventCallback(this);

    /**
     * Read from the preference key "LiveChatPreference". It is sent to checkToken and
     * DialogActivity, and logout removes that key.
     */
    public String token;
    public String userId;
    public MainViewModel viewModel = new MainViewModel();

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    /**
     * Arguments must be set before a fragment is added, so the chat tab gets its empty bundle
     * here, before onCreate adds it.
     */
    public MainActivity() {
        chatFragment.setArguments(new Bundle());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create the in-app update manager once per process
        // The class lock makes every caller in the process share one update component. The
        // application context is preferred so the shared component does not hold on to this
        // activity.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The same listener class is used with 0 for this first update-info result, 1 for bottom
        // navigation and 2 for the update check in onResume.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainActivityListener(this, 0));

        // viewDataBinding is read only after super.onCreate, and everything below that touches
        // views goes through this cast.
        mainBinding = (MainBindingBase) viewDataBinding;
        viewModel.attach(this);

        // The store is shared through a static field of LoginActivity. It is created here when
        // null, so every later read in this activity has one.
        if (LoginActivity.preferences == null) {
            LoginActivity.preferences = getSharedPreferences("LiveChatPreference", MODE_PRIVATE);
        }

        // Three "From" values open MessageActivity with request code 1603, passing Token and Name
        // on. They differ only in the From value sent: wait_chat becomes "Waiting", new_message
        // becomes "Chat" and new_conversation keeps its name. Any other value opens nothing.
        if (getIntent().getStringExtra("From") != null) {

            switch (getIntent().getStringExtra("From")) {

                case "wait_chat":
                    Intent intent = new Intent(MainActivity.this, MessageActivity.class);
                    intent.putExtra("Token", getIntent().getStringExtra("Token"));
                    intent.putExtra("From", "Waiting");
                    intent.putExtra("Name", getIntent().getStringExtra("Name"));
                    startActivityForResult(intent, 1603);
                    break;

                case "new_message":
                    Intent chatIntent = new Intent(MainActivity.this, MessageActivity.class);
                    chatIntent.putExtra("Token", getIntent().getStringExtra("Token"));
                    chatIntent.putExtra("From", "Chat");
                    chatIntent.putExtra("Name", getIntent().getStringExtra("Name"));
                    startActivityForResult(chatIntent, 1603);
                    break;

                case "new_conversation":
                    Intent conversationIntent = new Intent(MainActivity.this, MessageActivity.class);
                    conversationIntent.putExtra("Token", getIntent().getStringExtra("Token"));
                    conversationIntent.putExtra("From", "new_conversation");
                    conversationIntent.putExtra("Name", getIntent().getStringExtra("Name"));
                    startActivityForResult(conversationIntent, 1603);
                    break;
            }
        }

        // Login data is written before the socket connection below, because that connection reads
        // LiveChatHost and LiveChatPort from the same store.
        if (getIntent().getSerializableExtra("loginData") != null) {

            LoginData loginData = (LoginData) getIntent().getSerializableExtra("loginData");

            LoginActivity.editor = LoginActivity.preferences.edit();

            LoginActivity.editor.putString("LiveChatHost", loginData.getConfigServer().getHost());
            LoginActivity.editor.putString("LiveChatPort", loginData.getConfigServer().getPort());
            // Domains are joined with "|". For example, domains a.com then b.com give
            // "a.com|b.com", one domain gives just that domain, and an empty list stores an empty
            // string.
            StringBuilder builder = new StringBuilder();
            for (ListConfigChat chat : loginData.getListConfigChat()) {
                if (builder.toString().equals("")) {
                    builder.append(chat.getDomain());
                } else {
                    builder.append("|");
                    builder.append(chat.getDomain());
                }
            }
            LoginActivity.editor.putString("LiveChatDomain", builder.toString());
            LoginActivity.editor.putString("UserFullName", loginData.getUser().getFullName());
            LoginActivity.editor.putString("UserEmail", loginData.getUser().getEmail());
            LoginActivity.editor.putString("UserOtherEmail", loginData.getUser().getEmailOther());
            LoginActivity.editor.putString("UserAddress", loginData.getUser().getAddress());
            LoginActivity.editor.putString("UserBirth", loginData.getUser().getBirth());
            LoginActivity.editor.putString("UserPhone", loginData.getUser().getTel());
            LoginActivity.editor.putString("UserImage", loginData.getUser().getImages());
            LoginActivity.editor.putString("UserInvite", loginData.getUser().getNoteInviteChat());
            LoginActivity.editor.putString("UserReceiveEmail", loginData.getUser().getEmailScriptChat());
            LoginActivity.editor.putString("UserId", loginData.getUser().getId());
            // commit writes synchronously, so the host, port and UserId read a few lines later
            // already hold the new values.
            LoginActivity.editor.commit();

            // maxInviteChat "-1" removes the visit tab. onTokenValid applies the same rule when the token is
            // checked later.
            if (loginData.getUser().getMaxInviteChat().equals("-1")) {
                mainBinding.bottomNav.getMenu().removeItem(R.id.menu_visit);
            }

            // Menu rows are inserted off the main thread on a fresh single-thread executor, while
            // the rest of onCreate goes on.
            MenuDao menuDao = LiveChat.getDatabase().getMenuDao();
            Executors.newSingleThreadExecutor().execute(new MenuInsertTask(menuDao, loginData));
        }

        // The address is host, a colon, then port. With no saved values this is just ":".
        chatClient = ((LiveChat) getApplication())
                .connectSocket(LoginActivity.preferences.getString("LiveChatHost", "")
                        + ":" + LoginActivity.preferences.getString("LiveChatPort", ""));

        chatClient.on("connect", connectListener);

        // The event name carries the user id. For example, UserId "42" listens on
        // "notification_42". onDestroy rebuilds the same string to remove it.
        chatClient.on("notification_" + LoginActivity.preferences.getString("UserId", ""), notificationListener);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // Tab fragments restored from saved state are removed; the tabs are made anew below.
        for (Fragment restored : manager.getFragments()) {
            if (restored.getId() == R.id.container) {
                fragmentTransaction.remove(restored);
            }
        }
        // Removal of the restored fragments and the add of chatFragment share one transaction, so
        // the container ends up holding only the new chat tab.
        fragmentTransaction.add(R.id.container, chatFragment);
        fragmentTransaction.commit();
        currentFragment = chatFragment;

        // Tab taps are handled by MainActivityListener in role 1, which works together with
        // selectTab.
        mainBinding.bottomNav.setOnNavigationItemSelectedListener(new MainActivityListener(this, 1));

        setSupportActionBar(mainBinding.toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }

        MenuItem selectedItem;
        // After recreation, the tab is looked up by the saved id. On a first start, the first menu
        // item is taken.
        if (savedInstanceState != null) {
            selectedItemId = savedInstanceState.getInt("arg_selected_item", 0);
            selectedItem = mainBinding.bottomNav.getMenu().findItem(selectedItemId);
        } else {
            selectedItem = mainBinding.bottomNav.getMenu().getItem(0);
        }

        // Runs after chatFragment was added and made current, so switchFragment always has a
        // fragment to hide.
        selectTab(selectedItem);

        userId = LoginActivity.preferences.getString("UserId", "");
        token = LoginActivity.preferences.getString("LiveChatPreference", "");
        // The first run has no delay, and the period is 2000 * 60 = 120000 ms, which is two
        // minutes. The Timer thread hands off to runOnUiThread, so ping touches chatClient on the
        // main thread.
        pingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(MainActivity.this::ping);
            }
        }, 0L, 2000 * 60);
        // The socket "ping" event is only logged; the reconnect work is done by the timer, not by
        // this listener.
        chatClient.on("ping", pingListener);

        String userName = LoginActivity.preferences.getString("LiveChatAccount", "");
        String password = LoginActivity.preferences.getString("LiveChatPassword", "");
        Log.w("UserNAme", userName);

        String androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String deviceName = Build.MODEL;

        LoginViewModel loginViewModel = new LoginViewModel();

        // The Firebase messaging token is fetched asynchronously. Its listener is given a fresh
        // LoginViewModel, the saved account and password, the device model and the ANDROID_ID.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FirebaseTokenListener(loginViewModel, userName, password, deviceName, androidId));
    }

    /**
     * Both changes go in one transaction, so the old tab is hidden and the new one shown together.
     * Hidden fragments stay added and keep their views and state.
     */
    public final void switchFragment(Fragment hideFragment, Fragment showFragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.hide(hideFragment);

        fragmentTransaction.show(showFragment);

        fragmentTransaction.commit();
    }

    /**
     * Chat, contact and setting fragments are each created once and then reused. Visit and waiting
     * get a new instance added on every selection. For any id, including ones not matched below,
     * the selected id and the title are updated.
     */
    public final void selectTab(MenuItem tab) {

        FragmentManager fragmentManager;

        FragmentTransaction fragmentTransaction;

        switch (tab.getItemId()) {

            case R.id.menu_chat:

                // When a fragment is created here, its add and the following hide/show are two
                // transactions committed in that order, so it is added before it is shown.
                if (chatFragment == null) {
                    chatFragment = new ChatFragment();
                    chatFragment.setArguments(new Bundle());
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.container, chatFragment);
                    fragmentTransaction.commit();
                }

                switchFragment(currentFragment, chatFragment);
                currentFragment = chatFragment;

                break;

            case R.id.menu_contact:

                if (contactFragment == null) {
                    contactFragment = new ContactFragment();
                    contactFragment.setArguments(new Bundle());
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.container, contactFragment);
                    fragmentTransaction.commit();
                }

                switchFragment(currentFragment, contactFragment);
                currentFragment = contactFragment;
                break;

            case R.id.menu_setting:

                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    settingFragment.setArguments(new Bundle());
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.container, settingFragment);
                    fragmentTransaction.commit();
                }

                switchFragment(currentFragment, settingFragment);
                currentFragment = settingFragment;

                break;

            case R.id.menu_visit:
                Fragment visitFragment = new VisitFragment();
                visitFragment.setArguments(new Bundle());
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.container, visitFragment);
                fragmentTransaction.commit();

                switchFragment(currentFragment, visitFragment);
                currentFragment = visitFragment;

                break;

            case R.id.menu_waiting:
                Fragment waitingFragment = new WaitingFragment();
                waitingFragment.setArguments(new Bundle());
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.container, waitingFragment);
                fragmentTransaction.commit();

                switchFragment(currentFragment, waitingFragment);
                currentFragment = waitingFragment;
                break;
        }

        selectedItemId = tab.getItemId();

        // The action bar title is turned off in onCreate, so this text view is where the tab name
        // appears.
        mainBinding.titleText.setText(tab.getTitle());
    }

    /**
     * Shows an indefinite snackbar with a Restart action.
     */
    public final void showUpdateSnackbar() {

        // find a suitable parent view for the snackbar
        View view = mainBinding.container;
        // Walks up from the container. The nearest CoordinatorLayout wins, and a FrameLayout with
        // id android.R.id.content also ends the search. Any other FrameLayout is kept as a
        // fallback but the walk goes on, so the highest such FrameLayout is used when neither is
        // found.
        ViewGroup parentView = null;
        do {
            if (view instanceof CoordinatorLayout) {
                parentView = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parentView = (ViewGroup) view;
                    break;
                }
                parentView = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            }
        } while (view != null);
        // Reached only when no CoordinatorLayout or FrameLayout lies between the container and the
        // root.
        if (parentView == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        // indefinite duration
        Snackbar snackbar = Snackbar.make(parentView, "Bản cập nhật đã được tải xuống", Snackbar.LENGTH_INDEFINITE);

        // The Restart action is handled by RestartListener, which is given this activity.
        RestartListener restartListener = new RestartListener(this);
        snackbar.setAction("Restart", restartListener);

        // queue the snackbar for display
        snackbar.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {


            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

            // With exactly one back-stack entry, popping it returns to a tab. The title is then
            // restored from selectedItemId and the up arrow is hidden. With more entries, only the
            // back press is done.
            if (backStackCount == 1) {

                onBackPressed();

                mainBinding.titleText.setText(mainBinding.bottomNav.getMenu().findItem(selectedItemId).getTitle());
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
            } else {
                onBackPressed();
            }
        }

        // super is still called after a home press has been handled here, so its result is what
        // the caller gets.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pingTimer.cancel();
        // After this, onStateUpdate is no longer called for this destroyed activity.
        appUpdateManager.unregisterListener(this);
        // The socket outlives this activity, so the listeners onCreate put on it are taken off.
        chatClient.off("connect", connectListener);
        chatClient.off("notification_" + LoginActivity.preferences.getString("UserId", ""), notificationListener);
        chatClient.off("ping", pingListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A pending CHANGE_NOTIFICATION opens DialogActivity with request code 1123 and the saved
        // CHANGE_* values. That key is not cleared here, so the dialog opens on each resume while
        // it is set.
        if (!LoginActivity.preferences.getString("CHANGE_NOTIFICATION", "").isEmpty()) {
            Intent intent = new Intent(MainActivity.this, DialogActivity.class);
            intent.putExtra("TOKEN", token);
            intent.putExtra("CHAT_TOKEN", LoginActivity.preferences.getString("CHANGE_TOKEN", ""));
            intent.putExtra("CURRENT_USER_ID", LoginActivity.preferences.getString("CHANGE_CURRENT", ""));
            intent.putExtra("USER_ID", LoginActivity.preferences.getString("CHANGE_USER", ""));
            intent.putExtra("NOTIFICATION_ID", LoginActivity.preferences.getString("CHANGE_NOTIFICATION", ""));
            startActivityForResult(intent, 1123);
        }

        // Role 2 of MainActivityListener handles update info on each return to the foreground.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainActivityListener(this, 2));

        // A new socket is requested only when chatClient is not connected.
        if (!chatClient.connected()) {

            // The replacement socket comes from the same host:port address that onCreate used.
            chatClient = ((LiveChat) getApplication())
                    .connectSocket(LoginActivity.preferences.getString("LiveChatHost", "")
                            + ":" + LoginActivity.preferences.getString("LiveChatPort", ""));
        }

        // request the token state and deliver the result on the main thread
        // checkToken is subscribed on the io scheduler and its result is delivered on the main scheduler.
        // The observer is added to the view model's composite.
        viewModel.compositeDisposable.add(viewModel.apiService.checkToken(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new TokenCheckConsumer(viewModel), Throwable::printStackTrace));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The selected tab is written before super so it is part of the saved bundle that onCreate
        // reads back.
        outState.putInt("arg_selected_item", selectedItemId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTokenValid(String maxInviteChat) {

        // "-1" removes the visit tab. For any other value, a menu of exactly four items is taken
        // to mean the visit tab was removed earlier; the menu is then cleared and inflated again
        // from bottom_nav_items. This changes neither the shown fragment nor the title.
        if (maxInviteChat.equals("-1")) {
            mainBinding.bottomNav.getMenu().removeItem(R.id.menu_visit);
        } else {
            if (mainBinding.bottomNav.getMenu().size() == 4) {
                mainBinding.bottomNav.getMenu().clear();
                mainBinding.bottomNav.inflateMenu(R.menu.bottom_nav_items);
            }
        }
    }

    /**
     * Logs out: the token is removed, the notifications cancelled and the socket listeners taken
     * off, and the login screen is shown.
     */
    @Override
    public void logout() {
        // The editor is created on demand, because it stays null when this run had no login data.
        if (LoginActivity.editor == null) { LoginActivity.editor = LoginActivity.preferences.edit(); }
        // Only the token key is removed; the account, server and profile values stay saved.
        LoginActivity.editor.remove("LiveChatPreference");
        LoginActivity.editor.apply();

        // off() with no arguments removes every listener on the socket, not only the ones this
        // activity added. The socket itself is not disconnected here.
        chatClient.off();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes this screen, so back from the login screen does not return to it.
        finish();
    }

    /**
     * The ping timer's work: a socket that has dropped its connection is connected again.
     */
    public final void ping() {
        // Called every two minutes from the timer on the main thread. connect is issued only when
        // the socket reports it is not connected.
        if (!chatClient.connected()) {
            chatClient.connect();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17362 is the update flow; its failures are only logged. Every other code,
        // such as 1603 from MessageActivity or 1123 from DialogActivity, is forwarded to
        // chatFragment.
        if (requestCode != 17362) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode != RESULT_OK) {
            Log.d("TAG", "Update flow failed! Result code: " + resultCode);
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Only the DOWNLOADED state brings up the restart snackbar; downloading, installed and
        // failed states are ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }
}
