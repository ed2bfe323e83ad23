/*
 * Envelope with a numeric code, the "msg" text and one ListConfigChat under data. If data arrives
 * as an array or as text, Gson fails the whole decode with a JsonSyntaxException.
 */
package com.obvebex.livechat.data.network.model.api.login;

import com.google.gson.annotations.SerializedName;

public class ConfigResponse {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private ListConfigChat data;

    public Integer getCode() {
        return code;
    }

    public ListConfigChat getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(ListConfigChat data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
