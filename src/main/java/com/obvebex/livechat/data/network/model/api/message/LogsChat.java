/*
 * Holds one chat message from the log list, read by Gson from the SerializedName keys or built in
 * code through the constructor.
 */
package com.obvebex.livechat.data.network.model.api.message;

import com.google.gson.annotations.SerializedName;

public class LogsChat {

    /**
     * This is the key that Data compares when it drops repeated entries. The constructor does not
     * set it, so it stays null until setId or Gson fills it.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_chat")
    private String userChat;

    @SerializedName("type")
    private String type;
    @SerializedName("msg")
    private String msg;
    @SerializedName("date_create")
    private String dateCreate;
    @SerializedName("del")
    private String del;
    @SerializedName("status")
    private String status;

    @SerializedName("seen")
    private String seen;

    /**
     * Only Gson or setUserOnlineId fills this field; the constructor does not.
     */
    @SerializedName("user_online_id")
    private String userOnlineId;

    /**
     * Sets six fields and leaves id, del, status and userOnlineId null. Gson does not run this
     * constructor, because the class has no no-argument one. Instead it builds the object without
     * a constructor and writes only the keys found in the JSON.
     */
    public LogsChat(String userId, String userChat, String type, String msg, String dateCreate, String seen) {
        this.userId = userId;
        this.userChat = userChat;
        this.type = type;
        this.msg = msg;
        this.dateCreate = dateCreate;
        this.seen = seen;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    public String getDel() {
        return del;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getSeen() {
        return seen;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserChat() {
        return userChat;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserOnlineId() {
        return userOnlineId;
    }

    public void setDateCreate(String dateCreate) {
        this.dateCreate = dateCreate;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserChat(String userChat) {
        this.userChat = userChat;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserOnlineId(String userOnlineId) {
        this.userOnlineId = userOnlineId;
    }
}
