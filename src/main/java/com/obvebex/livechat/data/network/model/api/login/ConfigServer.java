package com.obvebex.livechat.data.network.model.api.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The socket server of the login reply. host carries the scheme (e.g. http://127.0.0.1), so the
 * socket URL is host + ":" + port.
 */
public class ConfigServer implements Serializable {

    @SerializedName("host")
    private String host;
    @SerializedName("port")
    private String port;

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }
}
