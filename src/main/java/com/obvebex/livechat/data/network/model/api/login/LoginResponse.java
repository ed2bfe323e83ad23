/*
 * Carries the login reply as Gson maps it from the JSON keys code, data and msg, with msg stored
 * in the field named message; a key absent from the JSON leaves its field null.
 */
package com.obvebex.livechat.data.network.model.api.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private LoginData data;
    @SerializedName("msg")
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
