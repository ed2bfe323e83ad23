package com.obvebex.livechat.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.i_2;

import api.ApiService;

import c1.e_2;

import c7.a_2;

import chat.ChatService;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;

import o6.g_2;
import o6.h_2;

import presentation.ChatPresenter;

import session.ChatViewModel;

public class DialogActivity extends Activity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        if (LoginActivity.preferences == null) {
            LoginActivity.preferences = getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        }
        ChatService socket = ((LiveChat)getApplication()).connectSocket(LoginActivity.preferences
                .getString("LiveChatHost", "") + ":" +
                LoginActivity.preferences.getString("LiveChatPort", ""));
        String apiKey = getIntent().getStringExtra("TOKEN");
        String token = getIntent().getStringExtra("CHAT_TOKEN");
        String shopId = getIntent().getStringExtra("CURRENT_USER_ID");
        String customerId = getIntent().getStringExtra("USER_ID");
        String conversationId = getIntent().getStringExtra("NOTIFICATION_ID");
        if (LiveChat.appSession == null) {
            LiveChat.appSession = new ChatViewModel(15);
        }
        h_2 chatTokenRequest = ((ApiService) ((i_2) LiveChat.appSession.component).e)
                .getChatToken(apiKey, conversationId).e(a_2.a);
        g_2 scheduler = p6.a_2.a();
        ChatPresenter presenter = new ChatPresenter(this, token, shopId, customerId, conversationId, socket);
        e_2 errorHandler = e_2.h;
        v6.a_2 observer = new v6.a_2<>(presenter, errorHandler);
        // Failures other than a NullPointerException are wrapped in one
        try {
            chatTokenRequest.c(new y6.a_2.a_3<>(observer, scheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            d.e_2.l(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        new a7.b_2<>().a(observer);
    }
}
