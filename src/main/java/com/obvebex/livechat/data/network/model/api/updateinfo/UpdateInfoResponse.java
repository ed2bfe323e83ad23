package com.obvebex.livechat.data.network.model.api.updateinfo;

import com.google.gson.annotations.SerializedName;
import com.obvebex.livechat.data.network.model.User;

/**
 * Reply of a profile update: code, msg and the user as stored.
 */
public class UpdateInfoResponse {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private User user;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
