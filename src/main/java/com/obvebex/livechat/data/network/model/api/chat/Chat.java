/*
 * Groups three lists parsed from one JSON object under the keys old, new and wait; the new list
 * holds New elements and the other two hold Old elements.
 */
package com.obvebex.livechat.data.network.model.api.chat;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Chat {

    @SerializedName("old")
    private List<Old> listOld = new ArrayList<>();

    @SerializedName("new")
    private List<New> listNew = new ArrayList<>();

    @SerializedName("wait")
    private List<Old> listWait = new ArrayList<>();

    /**
     * With a no-argument constructor Gson runs the field initializers, so a key missing from the
     * JSON leaves an empty list instead of null.
     */
    public Chat() {
    }

    public List<New> getNew() {
        return listNew;
    }

    public List<Old> getOld() {
        return listOld;
    }

    public List<Old> getWait() {
        return listWait;
    }

    public void setNew(List<New> listNew) {
        this.listNew = listNew;
    }

    public void setOld(List<Old> listOld) {
        this.listOld = listOld;
    }

    public void setWait(List<Old> listWait) {
        this.listWait = listWait;
    }

    /**
     * Stores the given lists as they are, so null arguments replace the empty defaults with null.
     */
    public Chat(List<Old> listOld, List<New> listNew, List<Old> listWait) {
        this.listOld = listOld;
        this.listNew = listNew;
        this.listWait = listWait;
    }
}
