package com.obvebex.livechat.data.network.model.api.visit;

import l5.b_2;

public class Visit {
    @b_2("browser")
    private String browser;
    @b_2("config_chat_id")
    private String configChatId;
    @b_2("date_create")
    private String dateCreate;
    @b_2("id")
    private String id;
    @b_2("os")
    private String os;
    @b_2("owner_config_chat_id")
    private String ownerConfigChatId;
    @b_2("token")
    private String token;
    @b_2("total")
    private String total;
    @b_2("url")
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
