/*
 * Holds the data part of a login reply: the user, the "list_config_chat" list, a ConfigServer
 * object and the "GetHelp" list. Gson builds each list as an ArrayList and leaves any absent key
 * null rather than empty, so callers must check for null before looping.
 */
package com.obvebex.livechat.data.network.model.api.login;

import com.obvebex.livechat.data.network.model.User;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginData implements Serializable {

    @SerializedName("user")
    private User user;
    @SerializedName("list_config_chat")
    private List<ListConfigChat> listConfigChat = null;
    @SerializedName("config_server")
    private ConfigServer configServer;
    /**
     * This key is capitalised, unlike the others, and Gson matches keys case-sensitively, so a
     * lower-case "gethelp" would leave this list null.
     */
    @SerializedName("GetHelp")
    private List<GetHelp> getHelp = null;

    public ConfigServer getConfigServer() {
        return configServer;
    }

    public List<GetHelp> getGetHelp() {
        return getHelp;
    }

    public List<ListConfigChat> getListConfigChat() {
        return listConfigChat;
    }

    public User getUser() {
        return user;
    }

    public void setConfigServer(ConfigServer configServer) {
        this.configServer = configServer;
    }

    public void setGetHelp(List<GetHelp> getHelp) {
        this.getHelp = getHelp;
    }

    public void setListConfigChat(List<ListConfigChat> listConfigChat) {
        this.listConfigChat = listConfigChat;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
