/*
 * Shows the dialog layout, connects the shared socket to the host and port saved in preferences,
 * and requests a chat token from the API. The reply is delivered on the main thread to a
 * HandOverPresenter built from the intent extras and that socket.
 */
package com.obvebex.livechat.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;

import api.ApiService;

import io.reactivex.schedulers.Schedulers;

import io.socket.client.Socket;


import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;


import presentation.HandOverPresenter;

import app.session.ApiClient;

public class DialogActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // Fills the shared static preferences if LoginActivity has not set them in this process,
        // so the reads below do not hit null.
        if (LoginActivity.preferences == null) {
            LoginActivity.preferences = getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        }
        Socket socket = ((LiveChat)getApplication()).connectSocket(LoginActivity.preferences
                .getString("LiveChatHost", "") + ":" +
                LoginActivity.preferences.getString("LiveChatPort", ""));
        String sessionToken = getIntent().getStringExtra("TOKEN");
        String chatToken = getIntent().getStringExtra("CHAT_TOKEN");
        String currentUserId = getIntent().getStringExtra("CURRENT_USER_ID");
        String userId = getIntent().getStringExtra("USER_ID");
        String notificationId = getIntent().getStringExtra("NOTIFICATION_ID");
        if (LiveChat.apiClient == null) {
            LiveChat.apiClient = new ApiClient(15);
        }
        HandOverPresenter presenter = new HandOverPresenter(this, chatToken, currentUserId, userId, notificationId, socket);
        LiveChat.apiClient.apiService.getChatToken(sessionToken, notificationId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(presenter, Throwable::printStackTrace);
    }
}
