package com.obvebex.livechat.data.network.model.api;

import java.io.Serializable;

/**
 * One labelled row of a person's details (label in key); an ArrayList of them travels in intent
 * extras.
 */
public class Info implements Serializable {

    private final String key;
    private String value;

    public Info(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
