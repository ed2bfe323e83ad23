/*
 * Maps one element of Chat's "new" list from JSON, binding each field to its key through
 * @SerializedName. Every field is a String except txtRate, an Object, and totalSeen, an Integer.
 * Each field has its own getter and setter. There is one five-argument constructor and no
 * no-argument one, so Gson creates instances without running any constructor, and fields whose
 * keys are absent stay null. Dates, flags and ids arrive as text and need parsing by whoever uses
 * them.
 */
package com.obvebex.livechat.data.network.model.api.chat;

import com.google.gson.annotations.SerializedName;

public class New {

    @SerializedName("address")
    private String address;
    @SerializedName("channel")
    private String channel;
    /**
     * The key "chat" is read as plain text; a JSON object or array under this key would make
     * parsing fail.
     */
    @SerializedName("chat")
    private String chat;
    @SerializedName("chat_offline")
    private String chatOffline;
    @SerializedName("client_browser")
    private String clientBrowser;
    @SerializedName("client_ip")
    private String clientIp;
    @SerializedName("client_os")
    private String clientOs;
    @SerializedName("company")
    private String company;
    @SerializedName("complaint")
    private String complaint;
    @SerializedName("config_chat_id")
    private String configChatId;
    /**
     * Date values are stored as received; nothing here parses them or relates them to date_update
     * or short_last_msg_date.
     */
    @SerializedName("date_create")
    private String dateCreate;
    @SerializedName("del")
    private String del;
    @SerializedName("department_id")
    private String departmentId;
    @SerializedName("domain")
    private String domain;
    @SerializedName("email")
    private String email;
    @SerializedName("fb_user_id")
    private String fbUserId;
    @SerializedName("flag_send_mail")
    private String flagSendMail;
    /**
     * The key is lowercase "fullname", and Gson matches keys case-sensitively.
     */
    @SerializedName("fullname")
    private String fullName;
    @SerializedName("invite_chat")
    private String inviteChat;
    /**
     * ChatItem has lastToken, lastUserId, logsChatId and maxId too, but there they start as ""
     * rather than null.
     */
    @SerializedName("last_token")
    private String lastToken;
    @SerializedName("last_type")
    private String lastType;
    @SerializedName("last_user_id")
    private String lastUserId;
    @SerializedName("logs_chat_id")
    private String logsChatId;
    /**
     * The key "MAX(id)" is kept exactly, parentheses included; the field is maxId and its
     * accessors are getMaxId and setMaxId.
     */
    @SerializedName("MAX(id)")
    private String maxId;
    @SerializedName("note")
    private String note;
    @SerializedName("owner_config_chat_id")
    private String ownerConfigChatId;
    /**
     * Kept as text, unlike txtRate, which is an Object; parse it before doing any arithmetic.
     */
    @SerializedName("rb_rate")
    private String rbRate;
    @SerializedName("ref_user_id")
    private String refUserId;
    @SerializedName("send_script_chat")
    private String sendScriptChat;
    /**
     * An independent string; setting the last message or date_update does not update it.
     */
    @SerializedName("short_last_msg_date")
    private String shortLastMsgDate;
    @SerializedName("status")
    private String status;
    @SerializedName("support_browser")
    private String supportBrowser;
    @SerializedName("support_os")
    private String supportOs;
    @SerializedName("tel")
    private String tel;
    /**
     * Gson fills this with a String, Double, Boolean, map or list according to the JSON value, so
     * test with instanceof before casting.
     */
    @SerializedName("txt_rate")
    private Object txtRate;
    @SerializedName("user_id")
    private String userId;
    /**
     * id, token, date_update, last_msg and total_seen come after the other fields, but Gson
     * matches by key, so field order has no effect on parsing.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("token")
    private String token;
    @SerializedName("date_update")
    private String dateUpdate;
    @SerializedName("last_msg")
    private String lastMsg;

    /**
     * Boxed, so a missing total_seen stays null; an integral JSON number such as 3 or "3" parses,
     * while 3.5 or "abc" makes parsing fail.
     */
    @SerializedName("total_seen")
    private Integer totalSeen;

    /**
     * Gson does not use this constructor when parsing; it builds an entry directly in Java, sets
     * only these five fields and leaves the other thirty-six null.
     */
    public New(String id, String token, String dateUpdate, String lastMsg, Integer totalSeen) {
        this.id = id;
        this.token = token;
        this.dateUpdate = dateUpdate;
        this.lastMsg = lastMsg;
        this.totalSeen = totalSeen;
    }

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

    public String getEmail() {
        return email;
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

    public String getLastMsg() {
        return lastMsg;
    }

    public String getLastToken() {
        return lastToken;
    }

    public String getLastType() {
        return lastType;
    }

    public String getLastUserId() {
        return lastUserId;
    }

    public String getLogsChatId() {
        return logsChatId;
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

    public String getShortLastMsgDate() {
        return shortLastMsgDate;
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

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    /**
     * May return null, so check before unboxing to int.
     */
    public Integer getTotalSeen() {
        return totalSeen;
    }

    public Object getTxtRate() {
        return txtRate;
    }

    public String getUserId() {
        return userId;
    }

    public String getMaxId() {
        return maxId;
    }

    /**
     * Setters store their argument without validation; with Gson's default settings, fields left
     * null are omitted when the object is serialized.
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

    public void setEmail(String email) {
        this.email = email;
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

    /**
     * Changes only lastMsg; shortLastMsgDate, dateUpdate and lastType are not touched and must be
     * set separately if they need to match.
     */
    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastToken(String lastToken) {
        this.lastToken = lastToken;
    }

    public void setLastType(String lastType) {
        this.lastType = lastType;
    }

    public void setLastUserId(String lastUserId) {
        this.lastUserId = lastUserId;
    }

    public void setLogsChatId(String logsChatId) {
        this.logsChatId = logsChatId;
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

    public void setShortLastMsgDate(String shortLastMsgDate) {
        this.shortLastMsgDate = shortLastMsgDate;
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

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Accepts null, which puts totalSeen back in the state where unboxing throws.
     */
    public void setTotalSeen(Integer totalSeen) {
        this.totalSeen = totalSeen;
    }

    /**
     * Takes any object; Gson serializes it by its runtime type, so a custom class placed here is
     * written as a nested JSON object of its fields.
     */
    public void setTxtRate(Object txtRate) {
        this.txtRate = txtRate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Nothing links this value to id; setting one leaves the other unchanged.
     */
    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }
}
