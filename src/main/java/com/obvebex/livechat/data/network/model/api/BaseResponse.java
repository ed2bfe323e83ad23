package com.obvebex.livechat.data.network.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope with no data: code (1000 on success) and msg.
 */
public class BaseResponse {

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
