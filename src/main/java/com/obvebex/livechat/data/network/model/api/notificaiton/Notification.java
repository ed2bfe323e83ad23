/*
 * Gson model of one notification record. Each field is bound to a JSON key through
 * @SerializedName, and the getters and setters read and write those fields with no checks or
 * conversion. Every value arrives as a String except user_online, which is parsed into a nested
 * UserOnline object, so callers must parse dates, ids or flags themselves. NotificationResponse
 * carries one instance as its data payload.
 */
package com.obvebex.livechat.data.network.model.api.notificaiton;

import com.obvebex.livechat.data.network.model.api.message.UserOnline;

import com.google.gson.annotations.SerializedName;

public class Notification {
    @SerializedName("content")
    private String content;
    @SerializedName("date_create")
    private String dateCreate;
    @SerializedName("del")
    private String del;
    @SerializedName("id")
    private String id;
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("title")
    private String title;
    @SerializedName("token")
    private String token;
    @SerializedName("type")
    private String type;
    @SerializedName("user_id")
    private String userId;
    /**
     * Gson deserializes this nested object into UserOnline rather than keeping it as text, and
     * leaves it null when the key is absent.
     */
    @SerializedName("user_online")
    private UserOnline userOnline;
    @SerializedName("view")
    private String view;
    /**
     * The JSON key is extends, a reserved word in Java, so the field is named _extends and the
     * annotation restores the wire name; get_extends and set_extends keep that spelling.
     */
    @SerializedName("extends")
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
