/*
 * Holds one user record read from or written to JSON with Gson, binding each private field to a
 * snake_case or lowercase key through @SerializedName, with a getter and a setter for each field.
 * Every field is a String, so dates, flags, ids and counts arrive as text, and any numeric or date
 * use needs parsing by the caller. No constructor is declared, so the implicit no-argument one
 * leaves every field null until Gson or a setter fills it. Implementing Serializable lets whole
 * instances be written with Java serialization, since every field is a String and none is
 * transient.
 */
package com.obvebex.livechat.data.network.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the shape of the class;
 * adding, removing or retyping fields changes it, and reading back a User serialized before the
 * change then fails with InvalidClassException.
 */
public class User implements Serializable {

    /**
     * The JSON key is the Java keyword extends, which cannot be a field name, so the field is
     * _extends and its accessors keep the underscore as get_extends and set_extends.
     */
    @SerializedName("extends")
    private String _extends;

    /**
     * Held as raw text; Gson's string handling turns a JSON number or boolean into its text form,
     * so "active": 1 reads back as "1" and true as "true".
     */
    @SerializedName("active")
    private String active;

    @SerializedName("active_chat_bot")
    private String activeChatBot;

    @SerializedName("address")
    private String address;

    @SerializedName("area_id")
    private String areaId;

    @SerializedName("banner")
    private String banner;

    @SerializedName("birth")
    private String birth;

    @SerializedName("check_online")
    private String checkOnline;

    @SerializedName("config_chat_id")
    private String configChatId;

    /**
     * Kept as the raw text from the JSON; nothing in this class parses, checks or normalises the
     * date format.
     */
    @SerializedName("date_create")
    private String dateCreate;

    @SerializedName("date_login")
    private String dateLogin;

    @SerializedName("date_update")
    private String dateUpdate;

    @SerializedName("del")
    private String del;

    @SerializedName("department_id")
    private String departmentId;

    @SerializedName("domain")
    private String domain;

    @SerializedName("email")
    private String email;

    @SerializedName("email_other")
    private String emailOther;

    @SerializedName("email_script_chat")
    private String emailScriptChat;

    /**
     * The JSON key is the all-lowercase "fullname", and Gson matches keys case-sensitively, so a
     * payload using "fullName" would leave this field null.
     */
    @SerializedName("fullname")
    private String fullName;

    @SerializedName("id")
    private String id;

    /**
     * A single String despite the plural key; any list or encoded form inside it has to be split
     * or decoded by the caller.
     */
    @SerializedName("images")
    private String images;

    /**
     * Counts such as this and total_prio are text too; turning them into numbers with
     * Integer.parseInt throws on null or non-numeric input, so guard before parsing.
     */
    @SerializedName("max_invite_chat")
    private String maxInviteChat;

    @SerializedName("level")
    private String level;

    @SerializedName("note_invite_chat")
    private String noteInviteChat;

    @SerializedName("parent_id")
    private String parentId;

    @SerializedName("prio")
    private String prio;

    @SerializedName("region_id")
    private String regionId;

    @SerializedName("status")
    private String status;

    @SerializedName("tel")
    private String tel;

    /**
     * The from and to values are two independent strings; nothing here checks that both are set or
     * that one comes before the other.
     */
    @SerializedName("time_allow_from")
    private String timeAllowFrom;

    @SerializedName("time_allow_to")
    private String timeAllowTo;

    @SerializedName("title")
    private String title;

    /**
     * Held like every other field, so Java serialization of a User writes it out along with the
     * rest.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("total_prio")
    private String totalPrio;

    @SerializedName("type")
    private String type;

    @SerializedName("username")
    private String username;

    @SerializedName("view_histories")
    private String viewHistories;

    /**
     * Getters return the stored reference directly and give null for any key absent from the JSON
     * that no setter has filled.
     */
    public String getActive() {
        return active;
    }

    public String getActiveChatBot() {
        return activeChatBot;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getBanner() {
        return banner;
    }

    public String getBirth() {
        return birth;
    }

    public String getCheckOnline() {
        return checkOnline;
    }

    public String getConfigChatId() {
        return configChatId;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    public String getDateLogin() {
        return dateLogin;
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

    public String getEmailOther() {
        return emailOther;
    }

    public String getEmailScriptChat() {
        return emailScriptChat;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getMaxInviteChat() {
        return maxInviteChat;
    }

    public String getLevel() {
        return level;
    }

    public String getNoteInviteChat() {
        return noteInviteChat;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPrio() {
        return prio;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getTimeAllowFrom() {
        return timeAllowFrom;
    }

    public String getTimeAllowTo() {
        return timeAllowTo;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getTotalPrio() {
        return totalPrio;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getViewHistories() {
        return viewHistories;
    }

    /**
     * Named after the field _extends rather than getExtends, so callers have to use this exact
     * name.
     */
    public String get_extends() {
        return _extends;
    }

    /**
     * Setters assign without any check, so null and empty strings are stored exactly as given.
     */
    public void setActive(String active) {
        this.active = active;
    }

    public void setActiveChatBot(String activeChatBot) {
        this.activeChatBot = activeChatBot;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCheckOnline(String checkOnline) {
        this.checkOnline = checkOnline;
    }

    public void setConfigChatId(String configChatId) {
        this.configChatId = configChatId;
    }

    public void setDateCreate(String dateCreate) {
        this.dateCreate = dateCreate;
    }

    public void setDateLogin(String dateLogin) {
        this.dateLogin = dateLogin;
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

    public void setEmailOther(String emailOther) {
        this.emailOther = emailOther;
    }

    public void setEmailScriptChat(String emailScriptChat) {
        this.emailScriptChat = emailScriptChat;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMaxInviteChat(String maxInviteChat) {
        this.maxInviteChat = maxInviteChat;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNoteInviteChat(String noteInviteChat) {
        this.noteInviteChat = noteInviteChat;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPrio(String prio) {
        this.prio = prio;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTimeAllowFrom(String timeAllowFrom) {
        this.timeAllowFrom = timeAllowFrom;
    }

    public void setTimeAllowTo(String timeAllowTo) {
        this.timeAllowTo = timeAllowTo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalPrio(String totalPrio) {
        this.totalPrio = totalPrio;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setViewHistories(String viewHistories) {
        this.viewHistories = viewHistories;
    }

    /**
     * The value set here is what Gson writes under the key "extends".
     */
    public void set_extends(String _extends) {
        this._extends = _extends;
    }

}
