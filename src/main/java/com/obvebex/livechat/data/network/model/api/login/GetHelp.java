/*
 * Holds a name and the list Gson builds as an ArrayList of TitleList from the "title_list" array.
 * Because the field starts as null, an absent key leaves the list null rather than empty.
 */
package com.obvebex.livechat.data.network.model.api.login;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetHelp implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("title_list")
    private List<TitleList> titleList = null;

    public String getName() {
        return name;
    }

    public List<TitleList> getTitleList() {
        return titleList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitleList(List<TitleList> titleList) {
        this.titleList = titleList;
    }
}
