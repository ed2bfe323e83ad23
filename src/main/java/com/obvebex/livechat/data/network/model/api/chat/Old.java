/*
 * Holds one chat record decoded from JSON by Gson. Gson fills each field by reflection from the
 * key named in its @SerializedName annotation. The Java field name can change freely, but the
 * annotation string must match the server's key. A key that is absent or sent as null leaves its
 * field null. The getters and setters only read and write the fields, with no checks or
 * conversion. Almost every value is kept as text; totalSeen is the one numeric field and txtRate
 * the one untyped field.
 */
package com.obvebex.livechat.data.network.model.api.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Does not implement Serializable, unlike the login models, so handing an instance to
 * ObjectOutputStream throws NotSerializableException. Gson needs only the implicit no-argument
 * constructor.
 */
public class Old {

    /**
     * Ids and other number-like values are declared as String. Gson keeps a JSON number as its
     * literal text, so 42 becomes "42" and 4.0 becomes "4.0". Compare these values as strings, not
     * as numbers.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("chat")
    private String chat;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("company")
    private String company;
    @SerializedName("address")
    private String address;
    @SerializedName("tel")
    private String tel;
    @SerializedName("email")
    private String email;
    /**
     * The JSON key is all lower case, "fullname", while the Java name is camel case; only the
     * annotation decides which key is read.
     */
    @SerializedName("fullname")
    private String fullName;
    @SerializedName("note")
    private String note;
    @SerializedName("client_ip")
    private String clientIp;
    @SerializedName("client_os")
    private String clientOs;
    @SerializedName("client_browser")
    private String clientBrowser;
    @SerializedName("support_os")
    private String supportOs;
    @SerializedName("support_browser")
    private String supportBrowser;
    /**
     * Gson reads this as an int and accepts a bare number or a quoted one such as "3". A fraction
     * like 2.5, a value past the int range, or non-numeric text fails the whole decode with a
     * JsonSyntaxException instead of leaving this field null.
     */
    @SerializedName("total_seen")
    private Integer totalSeen;
    @SerializedName("token")
    private String token;
    @SerializedName("channel")
    private String channel;
    @SerializedName("status")
    private String status;
    @SerializedName("fb_user_id")
    private String fbUserId;
    @SerializedName("rb_rate")
    private String rbRate;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON. Text gives a String, a number
     * a Double, an object a LinkedTreeMap, an array an ArrayList, and null leaves null. Callers
     * must check the type with instanceof before casting.
     */
    @SerializedName("txt_rate")
    private Object txtRate;
    @SerializedName("del")
    private String del;
    /**
     * Dates arrive and stay as raw strings and nothing here parses them, so the format is whatever
     * the server sends and any date handling lies with the caller.
     */
    @SerializedName("date_create")
    private String dateCreate;
    @SerializedName("date_update")
    private String dateUpdate;
    @SerializedName("last_msg")
    private String lastMsg;
    @SerializedName("last_type")
    private String lastType;
    @SerializedName("chat_offline")
    private String chatOffline;
    @SerializedName("invite_chat")
    private String inviteChat;
    @SerializedName("send_script_chat")
    private String sendScriptChat;
    @SerializedName("complaint")
    private String complaint;
    @SerializedName("ref_user_id")
    private String refUserId;
    @SerializedName("short_last_msg_date")
    private String shortLastMsgDate;
    @SerializedName("last_user_id")
    private String lastUserId;
    @SerializedName("department_id")
    private String departmentId;
    @SerializedName("last_token")
    private String lastToken;
    @SerializedName("config_chat_id")
    private String configChatId;
    @SerializedName("flag_send_mail")
    private String flagSendMail;
    @SerializedName("domain")
    private String domain;
    @SerializedName("owner_config_chat_id")
    private String ownerConfigChatId;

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
     * Returns the boxed Integer, which is null when the key was missing; unboxing it into an int
     * without a null check throws NullPointerException.
     */
    public Integer getTotalSeen() {
        return totalSeen;
    }

    /**
     * Returns the same instance Gson built, so a map or list held here is mutable, and edits made
     * through it show up for everything sharing this object.
     */
    public Object getTxtRate() {
        return txtRate;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters store the argument as given, null included, with no validation. Gson fills fields
     * directly and never calls them, so they run only when application code builds or edits a
     * record.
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
     * Accepts null, which Gson's default toJson then leaves out of the output instead of writing
     * 0.
     */
    public void setTotalSeen(Integer totalSeen) {
        this.totalSeen = totalSeen;
    }

    /**
     * Any object is accepted; when written back out with Gson, its JSON shape follows the runtime
     * type of the value passed.
     */
    public void setTxtRate(Object txtRate) {
        this.txtRate = txtRate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
