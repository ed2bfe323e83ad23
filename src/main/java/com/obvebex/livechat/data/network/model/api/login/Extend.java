/*
 * Pairs a nested Input object from the "input" key with the text under "info_support". Java
 * serialization of it succeeds only if the Input it holds is serializable too.
 */
package com.obvebex.livechat.data.network.model.api.login;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Extend implements Serializable {

    @SerializedName("input")
    private Input input;
    @SerializedName("info_support")
    private String infoSupport;

    public String getInfoSupport() {
        return infoSupport;
    }

    public Input getInput() {
        return input;
    }

    public void setInfoSupport(String infoSupport) {
        this.infoSupport = infoSupport;
    }

    public void setInput(Input input) {
        this.input = input;
    }
}
