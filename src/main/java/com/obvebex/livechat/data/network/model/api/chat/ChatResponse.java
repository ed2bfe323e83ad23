/*
 * Wraps one JSON reply: an integer code, a Chat under data, date and msg strings, and a
 * user_online value of no fixed shape; any key missing from the reply leaves its field null.
 */
package com.obvebex.livechat.data.network.model.api.chat;

import com.google.gson.annotations.SerializedName;

public class ChatResponse {
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private Chat data;
    @SerializedName("date")
    private String date;
    @SerializedName("msg")
    private String msg;
    /**
     * Declared as Object, so Gson builds whatever the JSON holds: a map for an object, a list for
     * an array, a Double for a number, a String or a Boolean. Check the type before casting.
     */
    @SerializedName("user_online")
    private Object userOnline;

    public Integer getCode() {
        return code;
    }

    public Chat getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getMsg() {
        return msg;
    }

    public Object getUserOnline() {
        return userOnline;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Chat data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserOnline(Object userOnline) {
        this.userOnline = userOnline;
    }
}
