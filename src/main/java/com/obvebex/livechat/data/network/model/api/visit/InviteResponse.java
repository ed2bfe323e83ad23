package com.obvebex.livechat.data.network.model.api.visit;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of an invitation: code (1000 on success) and msg.
 */
public class InviteResponse {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
