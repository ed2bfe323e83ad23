/*
 * Gson envelope for a notification API reply: a numeric code, a message string and one
 * Notification under data, which Gson leaves null when the key is missing.
 */
package com.obvebex.livechat.data.network.model.api.notificaiton;

import com.google.gson.annotations.SerializedName;

public class NotificationResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private Notification data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public Notification getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Notification data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
