/*
 * Gson model of a single visit record, binding each field to its JSON key via @SerializedName,
 * with getters and setters that store and return values unchanged. Every field, including total,
 * is typed as String, so any numeric or date handling is left to the code that reads it.
 */
package com.obvebex.livechat.data.network.model.api.visit;

import com.google.gson.annotations.SerializedName;

public class Visit {
    @SerializedName("browser")
    private String browser;
    @SerializedName("config_chat_id")
    private String configChatId;
    @SerializedName("date_create")
    private String dateCreate;
    @SerializedName("id")
    private String id;
    @SerializedName("os")
    private String os;
    /**
     * Distinct from config_chat_id: the JSON carries both ids, and this class keeps them as
     * separate fields without relating them.
     */
    @SerializedName("owner_config_chat_id")
    private String ownerConfigChatId;
    @SerializedName("token")
    private String token;
    /**
     * Kept as a String, so a caller needing a count must parse it and handle null or non-numeric
     * text itself.
     */
    @SerializedName("total")
    private String total;
    @SerializedName("url")
    private String url;

    public String getBrowser() {
        return browser;
    }

    public String getConfigChatId() {
        return configChatId;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    public String getId() {
        return id;
    }

    public String getOs() {
        return os;
    }

    public String getOwnerConfigChatId() {
        return ownerConfigChatId;
    }

    public String getToken() {
        return token;
    }

    public String getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setConfigChatId(String configChatId) {
        this.configChatId = configChatId;
    }

    public void setDateCreate(String dateCreate) {
        this.dateCreate = dateCreate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOwnerConfigChatId(String ownerConfigChatId) {
        this.ownerConfigChatId = ownerConfigChatId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
