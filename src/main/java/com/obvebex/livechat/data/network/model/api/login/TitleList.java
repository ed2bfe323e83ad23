package com.obvebex.livechat.data.network.model.api.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a help menu's title_list: a title and its description.
 */
public class TitleList implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("des")
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
