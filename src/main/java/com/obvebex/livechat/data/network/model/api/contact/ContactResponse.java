/*
 * Envelope for a reply whose data is a JSON array of users. Gson fills code, the "msg" text and
 * the list, leaving any absent key null. An empty array gives an empty list, but a missing one
 * gives null.
 */
package com.obvebex.livechat.data.network.model.api.contact;

import com.obvebex.livechat.data.network.model.User;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ContactResponse {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private List<User> data;

    public Integer getCode() {
        return code;
    }

    public List<User> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<User> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
