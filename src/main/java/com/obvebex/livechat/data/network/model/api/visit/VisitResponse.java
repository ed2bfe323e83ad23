package com.obvebex.livechat.data.network.model.api.visit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope of the visits: code, msg and the visits grouped per visitor, one list each.
 */
public class VisitResponse {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<List<Visit>> data;

    public Integer getCode() {
        return code;
    }

    public List<List<Visit>> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
