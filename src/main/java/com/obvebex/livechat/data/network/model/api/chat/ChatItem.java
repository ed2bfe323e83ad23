/*
 * Holds the values of one chat entry, built through either of two constructors and then adjusted
 * with setters; it carries no serialization annotations. Many fields start as "", so a value that
 * no constructor or setter touched reads back as an empty string. The fields without an
 * initializer, which are id, token, email, fullName, dateUpdate, lastMsg and totalSeen, start as
 * null.
 */
package com.obvebex.livechat.data.network.model.api.chat;

public class ChatItem {
    private String id;
    private String token;
    private String email;
    private String fullName;
    /**
     * tel, dateCreate, type and lastUserId default to "", but the first constructor overwrites all
     * four with its arguments, null included, so the default lasts only with the second
     * constructor.
     */
    private String tel = "";
    private String dateUpdate;
    private String dateCreate = "";
    private String lastMsg;
    /**
     * A boxed Integer; unboxing it, as in totalSeen > 0, throws NullPointerException when the
     * value passed to a constructor or setter was null.
     */
    private Integer totalSeen;
    private String type = "";
    private String lastUserId = "";
    /**
     * Neither constructor sets userId, channel, fbUserId, departmentId, domain, address or
     * company, so each keeps "" until its setter runs.
     */
    private String userId = "";
    private String channel = "";
    private String fbUserId = "";
    private String departmentId = "";
    private String domain = "";
    private String address = "";
    private String company = "";
    /**
     * New also has lastToken, maxId and logsChatId, but there those fields have no initializer,
     * while here they start as "".
     */
    private String lastToken ="";
    private String maxId="";
    private String logsChatId="";

    /**
     * Assigns eleven fields from the arguments in the order listed; the seven fields from userId
     * to company, plus lastToken, maxId and logsChatId, keep their "" defaults. Example: passing
     * null as tel makes getTel() return null rather than "".
     */
    public ChatItem(String id, String token, String email,
                    String fullName, String tel, String dateUpdate,
                    String dateCreate, String lastMsg, Integer totalSeen, String type, String lastUserId) {
        this.id = id;
        this.token = token;
        this.email = email;
        this.fullName = fullName;
        this.tel = tel;
        this.dateUpdate = dateUpdate;
        this.dateCreate = dateCreate;
        this.lastMsg = lastMsg;
        this.totalSeen = totalSeen;
        this.type = type;
        this.lastUserId = lastUserId;
    }

    public String getAddress() {
        return address;
    }

    public String getChannel() {
        return channel;
    }

    public String getCompany() {
        return company;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    public String getDateUpdate() {
        return dateUpdate;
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

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getLastToken() {
        return lastToken;
    }

    public String getLastUserId() {
        return lastUserId;
    }

    public String getLogsChatId() {
        return logsChatId;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public Integer getTotalSeen() {
        return totalSeen;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getMaxId() {
        return maxId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDateCreate(String dateCreate) {
        this.dateCreate = dateCreate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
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

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastToken(String lastToken) {
        this.lastToken = lastToken;
    }

    public void setLastUserId(String lastUserId) {
        this.lastUserId = lastUserId;
    }

    public void setLogsChatId(String logsChatId) {
        this.logsChatId = logsChatId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Accepts null, which makes later unboxing of getTotalSeen() throw.
     */
    public void setTotalSeen(Integer totalSeen) {
        this.totalSeen = totalSeen;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    /**
     * Sets only fullName, token, dateUpdate, lastMsg and totalSeen; id and email stay null, so
     * getId() on such an item returns null, while tel, dateCreate, type and lastUserId read as "".
     */
    public ChatItem(String fullName, String token, String dateUpdate, String lastMsg, Integer totalSeen) {
        this.fullName = fullName;
        this.token = token;
        this.dateUpdate = dateUpdate;
        this.lastMsg = lastMsg;
        this.totalSeen = totalSeen;
    }
}
