package com.obvebex.livechat.data.network.model.api.notificaiton;

import com.obvebex.livechat.data.network.model.api.message.UserOnline;

import l5.b_2;

public class Notification {
    @b_2("content")
    private String content;
    @b_2("date_create")
    private String dateCreate;
    @b_2("del")
    private String del;
    @b_2("id")
    private String id;
    @b_2("sender_id")
    private String senderId;
    @b_2("title")
    private String title;
    @b_2("token")
    private String token;
    @b_2("type")
    private String type;
    @b_2("user_id")
    private String userId;
    @b_2("user_online")
    private UserOnline userOnline;
    @b_2("view")
    private String view;
    @b_2("extends")
    private String _extends;

    public String getContent() {
        return content;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    public String getDel() {
        return del;
    }

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public UserOnline getUserOnline() {
        return userOnline;
    }

    public String getView() {
        return view;
    }

    public String get_extends() {
        return _extends;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateCreate(String dateCreate) {
        this.dateCreate = dateCreate;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserOnline(UserOnline userOnline) {
        this.userOnline = userOnline;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void set_extends(String _extends) {
        this._extends = _extends;
    }
}
