/*
 * Holds the online-user record of a message reply, filled by Gson from the JSON key in each
 * SerializedName. It uses the same keys as Logs, but every field is a String. Gson therefore turns
 * a JSON number or boolean into its text and fails on an object or array at any key. The accessors
 * only read and write the fields, and a key missing from the JSON leaves its field null.
 */
package com.obvebex.livechat.data.network.model.api.message;

import com.google.gson.annotations.SerializedName;

public class UserOnline {

    /**
     * A String like the other fields, so a numeric id in the JSON is kept as its text.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("config_chat_id")
    private String configChatId;
    @SerializedName("owner_config_chat_id")
    private String ownerConfigChatId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("ref_user_id")
    private String refUserId;
    @SerializedName("chat")
    private String chat;
    @SerializedName("complaint")
    private String complaint;
    @SerializedName("note")
    private String note;
    /**
     * A String here, while Logs keeps the same key as an Object, so the two records read a rating
     * differently.
     */
    @SerializedName("txt_rate")
    private String txtRate;
    @SerializedName("chat_offline")
    private String chatOffline;
    @SerializedName("rb_rate")
    private String rbRate;
    /**
     * A String, unlike the Object field of the same key in Logs.
     */
    @SerializedName("tel")
    private String tel;
    /**
     * The JSON key is fullname in lower case, while the field and its accessors use fullName.
     */
    @SerializedName("fullname")
    private String fullName;
    /**
     * A String, so an object or array at this key makes the whole reply fail to parse, where Logs
     * would accept it.
     */
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    @SerializedName("send_script_chat")
    private String sendScriptChat;
    /**
     * Kept as the raw string from the reply; nothing here parses it into a date.
     */
    @SerializedName("date_create")
    private String dateCreate;
    @SerializedName("date_update")
    private String dateUpdate;
    @SerializedName("client_os")
    private String clientOs;
    @SerializedName("client_browser")
    private String clientBrowser;
    @SerializedName("client_ip")
    private String clientIp;
    @SerializedName("status")
    private String status;
    @SerializedName("department_id")
    private String departmentId;
    @SerializedName("domain")
    private String domain;
    @SerializedName("token")
    private String token;
    @SerializedName("last_token")
    private String lastToken;
    /**
     * A JSON boolean or number at this key is stored as its text, since the field is a String.
     */
    @SerializedName("del")
    private String del;
    @SerializedName("channel")
    private String channel;
    @SerializedName("fb_user_id")
    private String fbUserId;
    /**
     * The JSON key is fb_fanpages_id, in the plural, while the field is named fbFanPageId.
     */
    @SerializedName("fb_fanpages_id")
    private String fbFanPageId;
    @SerializedName("invite_chat")
    private String inviteChat;
    @SerializedName("flag_send_mail")
    private String flagSendMail;
    @SerializedName("support_os")
    private String supportOs;
    @SerializedName("support_browser")
    private String supportBrowser;
    @SerializedName("company")
    private String company;

    public String getAddress() {
        return address;
    }

    public String getChannel() {
        return channel;
    }

    public String getChat() {
        return chat;
    }

    public String getChatOffline() {
        return chatOffline;
    }

    public String getClientBrowser() {
        return clientBrowser;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getClientOs() {
        return clientOs;
    }

    public String getCompany() {
        return company;
    }

    public String getComplaint() {
        return complaint;
    }

    public String getConfigChatId() {
        return configChatId;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getDel() {
        return del;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Returns the String directly; no cast is needed, unlike getEmail in Logs.
     */
    public String getEmail() {
        return email;
    }

    public String getFbFanPageId() {
        return fbFanPageId;
    }

    public String getFbUserId() {
        return fbUserId;
    }

    public String getFlagSendMail() {
        return flagSendMail;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getInviteChat() {
        return inviteChat;
    }

    public String getLastToken() {
        return lastToken;
    }

    public String getNote() {
        return note;
    }

    public String getOwnerConfigChatId() {
        return ownerConfigChatId;
    }

    public String getRbRate() {
        return rbRate;
    }

    public String getRefUserId() {
        return refUserId;
    }

    public String getSendScriptChat() {
        return sendScriptChat;
    }

    public String getStatus() {
        return status;
    }

    public String getSupportBrowser() {
        return supportBrowser;
    }

    public String getSupportOs() {
        return supportOs;
    }

    /**
     * Returns the value as text, so a phone number sent as a JSON number keeps its digits as
     * written.
     */
    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    /**
     * A rating of 5 in the JSON reads back as "5" and 4.5 as "4.5", because Gson keeps the literal
     * text of a number for a String field.
     */
    public String getTxtRate() {
        return txtRate;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * This setter and the ones below replace the stored value with no checks, and a null passed in
     * is stored as it is.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public void setChatOffline(String chatOffline) {
        this.chatOffline = chatOffline;
    }

    public void setClientBrowser(String clientBrowser) {
        this.clientBrowser = clientBrowser;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setClientOs(String clientOs) {
        this.clientOs = clientOs;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public void setConfigChatId(String configChatId) {
        this.configChatId = configChatId;
    }

    public void setDateCreate(String dateCreate) {
        this.dateCreate = dateCreate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Accepts only a String, matching the field type here.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setFbFanPageId(String fbFanPageId) {
        this.fbFanPageId = fbFanPageId;
    }

    public void setFbUserId(String fbUserId) {
        this.fbUserId = fbUserId;
    }

    public void setFlagSendMail(String flagSendMail) {
        this.flagSendMail = flagSendMail;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteChat(String inviteChat) {
        this.inviteChat = inviteChat;
    }

    public void setLastToken(String lastToken) {
        this.lastToken = lastToken;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOwnerConfigChatId(String ownerConfigChatId) {
        this.ownerConfigChatId = ownerConfigChatId;
    }

    public void setRbRate(String rbRate) {
        this.rbRate = rbRate;
    }

    public void setRefUserId(String refUserId) {
        this.refUserId = refUserId;
    }

    public void setSendScriptChat(String sendScriptChat) {
        this.sendScriptChat = sendScriptChat;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupportBrowser(String supportBrowser) {
        this.supportBrowser = supportBrowser;
    }

    public void setSupportOs(String supportOs) {
        this.supportOs = supportOs;
    }

    /**
     * Stores the text as given; no format check is made.
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Takes a String, so a rating set here must already be text.
     */
    public void setTxtRate(String txtRate) {
        this.txtRate = txtRate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
