package com.obvebex.livechat.data.network.model.api.login;

import l5.b_2;

/**
 * code is an Integer and may be null; comparing it with an int literal unboxes it and throws a
 * NullPointerException when null.
 */
public class LoginResponse {
    @b_2("code")
    private Integer code;
    @b_2("data")
    private LoginData data;
    @b_2("msg")
    private String message;

    public Integer getCode() {
        return code;
    }

    public LoginData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
