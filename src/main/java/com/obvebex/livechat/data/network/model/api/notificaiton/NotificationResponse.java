package com.obvebex.livechat.data.network.model.api.notificaiton;

import l5.b_2;

public class NotificationResponse {
    @b_2("code")
    private int code;
    @b_2("data")
    private Notification data;
    @b_2("msg")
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
