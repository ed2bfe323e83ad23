/*
 * Holds one chat configuration decoded from JSON by Gson. Gson fills each field by reflection from
 * the key in its @SerializedName annotation and leaves it null when the key is absent or null. The
 * same type is decoded alone as the data of ConfigResponse and as each element of the
 * list_config_chat array in LoginData, so changing a key affects both replies. Every field is a
 * String. The getters and setters pass values through untouched, leaving all parsing, defaults and
 * checks to the caller.
 */
package com.obvebex.livechat.data.network.model.api.login;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM derives one from the class
 * shape. Adding, removing or retyping a field makes earlier serialized copies fail to load with
 * InvalidClassException.
 */
public class ListConfigChat implements Serializable {
    /**
     * Kept as text even when the JSON sends a number, because Gson's String handling returns the
     * number's literal form; for example, 7 becomes "7". Match ids with equals, not numeric
     * comparison.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("domain")
    private String domain;
    /**
     * Number-like and flag-like settings such as this are plain strings too. A JSON true or 1
     * arrives as "true" or "1", so a caller that tests for one spelling will not match the other.
     */
    @SerializedName("position")
    private String position;
    @SerializedName("active")
    private String active;
    /**
     * Gson writes every non-null field back out by default, this one included, so toJson of the
     * whole object reproduces this value alongside the other settings.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("parent_id")
    private String parentId;
    /**
     * The note_ fields, like all the others, hold text after Gson has decoded JSON escapes, so a
     * \n in the payload is a real line break here.
     */
    @SerializedName("note_online")
    private String noteOnline;
    @SerializedName("note_offline")
    private String noteOffline;
    @SerializedName("note_blink")
    private String noteBlink;
    @SerializedName("note_welcome")
    private String noteWelcome;
    @SerializedName("note_begin")
    private String noteBegin;
    @SerializedName("note_thanks_offline")
    private String noteThanksOffline;
    @SerializedName("note_before_thanks_offline")
    private String noteBeforeThanksOffline;
    @SerializedName("note_goodbye")
    private String noteGoodbye;
    @SerializedName("note_promotion")
    private String notePromotion;
    @SerializedName("logo")
    private String logo;
    @SerializedName("style")
    private String style;
    /**
     * Kept as the raw string the server sent; nothing here parses or checks its format.
     */
    @SerializedName("date_update")
    private String dateUpdate;
    @SerializedName("user_chat_offline")
    private String userChatOffline;
    @SerializedName("chat_history_by")
    private String chatHistoryBy;
    @SerializedName("display_popup")
    private String displayPopup;
    @SerializedName("email_script_chat")
    private String emailScriptChat;
    @SerializedName("template_id")
    private String templateId;
    @SerializedName("skip_user_online")
    private String skipUserOnline;
    @SerializedName("ip")
    private String ip;
    @SerializedName("type_chat")
    private String typeChat;
    @SerializedName("time_change_support")
    private String timeChangeSupport;
    @SerializedName("status")
    private String status;
    /**
     * Read from its own key, independently of domain; nothing here derives one value from the
     * other.
     */
    @SerializedName("sub_domain")
    private String subDomain;
    @SerializedName("deny_ip_invite_chat")
    private String denyIpInviteChat;
    @SerializedName("config_server_id")
    private String configServerId;
    @SerializedName("approve_config_chat_id")
    private String approveConfigChatId;
    @SerializedName("purple_id")
    private String purpleId;
    /**
     * Each zl_, fb_, vb_ and tl_ value is read from its own key, and nothing here ties the pairs
     * together, so any of them may be null while the rest are set.
     */
    @SerializedName("zl_fanpages_id")
    private String zlFanpagesId;
    @SerializedName("zl_access_token")
    private String zlAccessToken;
    /**
     * The JSON key is all lower case, "hotline", while the field and its accessors use hotLine;
     * only the annotation string decides which key is read.
     */
    @SerializedName("hotline")
    private String hotLine;
    @SerializedName("address")
    private String address;
    @SerializedName("email_complaint")
    private String emailComplaint;
    @SerializedName("keyword_complaint")
    private String keywordComplaint;
    @SerializedName("company")
    private String company;
    @SerializedName("images")
    private String images;
    @SerializedName("approve_template")
    private String approveTemplate;
    @SerializedName("skip_welcome")
    private String skipWelcome;
    @SerializedName("images_welcome")
    private String imagesWelcome;
    @SerializedName("fb_access_token")
    private String fbAccessToken;
    @SerializedName("fb_fanpages_id")
    private String fbFanpagesId;
    @SerializedName("fb_recipient_id")
    private String fbRecipientId;
    @SerializedName("email_offline_chat")
    private String emailOfflineChat;
    @SerializedName("skip_upload_file")
    private String skipUploadFile;
    @SerializedName("vb_fanpages_id")
    private String vbFanpagesId;
    @SerializedName("vb_access_token")
    private String vbAccessToken;
    @SerializedName("tl_fanpages_id")
    private String tlFanpagesId;
    @SerializedName("tl_access_token")
    private String tlAccessToken;
    /**
     * Stored as a String, so a caller that needs a number must parse it. Integer.parseInt throws
     * NumberFormatException on null, empty or non-numeric text, for example "" or "5.0".
     */
    @SerializedName("max_invite_chat")
    private String maxInviteChat;
    @SerializedName("fb_verify_token")
    private String fbVerifyToken;
    @SerializedName("app_access_token")
    private String appAccessToken;
    @SerializedName("faq_active")
    private String faqActive;
    /**
     * Declared last, but Gson matches fields by key, not by position, so the field order here has
     * no effect on decoding.
     */
    @SerializedName("note_title")
    private String noteTitle;

    /**
     * Getters return the stored reference directly, which is null when the key was missing. A call
     * such as getActive().equals("1") throws NullPointerException unless the value is checked
     * first or the comparison is written as "1".equals(getActive()).
     */
    public String getActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public String getAppAccessToken() {
        return appAccessToken;
    }

    public String getApproveConfigChatId() {
        return approveConfigChatId;
    }

    public String getApproveTemplate() {
        return approveTemplate;
    }

    public String getChatHistoryBy() {
        return chatHistoryBy;
    }

    public String getCompany() {
        return company;
    }

    public String getConfigServerId() {
        return configServerId;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getDenyIpInviteChat() {
        return denyIpInviteChat;
    }

    public String getDisplayPopup() {
        return displayPopup;
    }

    public String getDomain() {
        return domain;
    }

    public String getEmailComplaint() {
        return emailComplaint;
    }

    public String getEmailOfflineChat() {
        return emailOfflineChat;
    }

    public String getEmailScriptChat() {
        return emailScriptChat;
    }

    public String getFaqActive() {
        return faqActive;
    }

    public String getFbAccessToken() {
        return fbAccessToken;
    }

    public String getFbFanpagesId() {
        return fbFanpagesId;
    }

    public String getFbRecipientId() {
        return fbRecipientId;
    }

    public String getFbVerifyToken() {
        return fbVerifyToken;
    }

    public String getHotLine() {
        return hotLine;
    }

    /**
     * Returns the text id. Two configurations with equal ids are still different objects in sets
     * and maps, since the class defines neither equals nor hashCode.
     */
    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getImagesWelcome() {
        return imagesWelcome;
    }

    public String getIp() {
        return ip;
    }

    public String getKeywordComplaint() {
        return keywordComplaint;
    }

    public String getLogo() {
        return logo;
    }

    public String getMaxInviteChat() {
        return maxInviteChat;
    }

    public String getNoteBeforeThanksOffline() {
        return noteBeforeThanksOffline;
    }

    public String getNoteBegin() {
        return noteBegin;
    }

    public String getNoteBlink() {
        return noteBlink;
    }

    public String getNoteGoodbye() {
        return noteGoodbye;
    }

    public String getNoteOffline() {
        return noteOffline;
    }

    public String getNoteOnline() {
        return noteOnline;
    }

    public String getNotePromotion() {
        return notePromotion;
    }

    public String getNoteThanksOffline() {
        return noteThanksOffline;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public String getNoteWelcome() {
        return noteWelcome;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPosition() {
        return position;
    }

    public String getPurpleId() {
        return purpleId;
    }

    /**
     * Returns the text exactly as converted from the JSON: a 0 gives "0" and false gives "false".
     * Compare against the spelling the server actually uses.
     */
    public String getSkipUploadFile() {
        return skipUploadFile;
    }

    public String getSkipUserOnline() {
        return skipUserOnline;
    }

    public String getSkipWelcome() {
        return skipWelcome;
    }

    public String getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * Returns text even when the JSON held a number; for example, 30 comes back as "30".
     */
    public String getTimeChangeSupport() {
        return timeChangeSupport;
    }

    public String getTlAccessToken() {
        return tlAccessToken;
    }

    public String getTlFanpagesId() {
        return tlFanpagesId;
    }

    public String getToken() {
        return token;
    }

    public String getTypeChat() {
        return typeChat;
    }

    public String getUserChatOffline() {
        return userChatOffline;
    }

    public String getVbAccessToken() {
        return vbAccessToken;
    }

    public String getVbFanpagesId() {
        return vbFanpagesId;
    }

    public String getZlAccessToken() {
        return zlAccessToken;
    }

    public String getZlFanpagesId() {
        return zlFanpagesId;
    }

    /**
     * Setters assign without validation, and Gson never calls them because it writes fields
     * directly, so they run only when application code builds or edits a configuration.
     */
    public void setActive(String active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppAccessToken(String appAccessToken) {
        this.appAccessToken = appAccessToken;
    }

    public void setApproveConfigChatId(String approveConfigChatId) {
        this.approveConfigChatId = approveConfigChatId;
    }

    public void setApproveTemplate(String approveTemplate) {
        this.approveTemplate = approveTemplate;
    }

    public void setChatHistoryBy(String chatHistoryBy) {
        this.chatHistoryBy = chatHistoryBy;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setConfigServerId(String configServerId) {
        this.configServerId = configServerId;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public void setDenyIpInviteChat(String denyIpInviteChat) {
        this.denyIpInviteChat = denyIpInviteChat;
    }

    public void setDisplayPopup(String displayPopup) {
        this.displayPopup = displayPopup;
    }

    /**
     * Does not touch subDomain; the two keys are read and written independently.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEmailComplaint(String emailComplaint) {
        this.emailComplaint = emailComplaint;
    }

    public void setEmailOfflineChat(String emailOfflineChat) {
        this.emailOfflineChat = emailOfflineChat;
    }

    public void setEmailScriptChat(String emailScriptChat) {
        this.emailScriptChat = emailScriptChat;
    }

    public void setFaqActive(String faqActive) {
        this.faqActive = faqActive;
    }

    public void setFbAccessToken(String fbAccessToken) {
        this.fbAccessToken = fbAccessToken;
    }

    public void setFbFanpagesId(String fbFanpagesId) {
        this.fbFanpagesId = fbFanpagesId;
    }

    public void setFbRecipientId(String fbRecipientId) {
        this.fbRecipientId = fbRecipientId;
    }

    public void setFbVerifyToken(String fbVerifyToken) {
        this.fbVerifyToken = fbVerifyToken;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setImagesWelcome(String imagesWelcome) {
        this.imagesWelcome = imagesWelcome;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setKeywordComplaint(String keywordComplaint) {
        this.keywordComplaint = keywordComplaint;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Nothing checks that the text is numeric; whatever is stored here is exactly what a later
     * parse sees.
     */
    public void setMaxInviteChat(String maxInviteChat) {
        this.maxInviteChat = maxInviteChat;
    }

    public void setNoteBeforeThanksOffline(String noteBeforeThanksOffline) {
        this.noteBeforeThanksOffline = noteBeforeThanksOffline;
    }

    public void setNoteBegin(String noteBegin) {
        this.noteBegin = noteBegin;
    }

    public void setNoteBlink(String noteBlink) {
        this.noteBlink = noteBlink;
    }

    public void setNoteGoodbye(String noteGoodbye) {
        this.noteGoodbye = noteGoodbye;
    }

    public void setNoteOffline(String noteOffline) {
        this.noteOffline = noteOffline;
    }

    public void setNoteOnline(String noteOnline) {
        this.noteOnline = noteOnline;
    }

    public void setNotePromotion(String notePromotion) {
        this.notePromotion = notePromotion;
    }

    public void setNoteThanksOffline(String noteThanksOffline) {
        this.noteThanksOffline = noteThanksOffline;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public void setNoteWelcome(String noteWelcome) {
        this.noteWelcome = noteWelcome;
    }

    /**
     * Stores the parent id text only; nothing here links this object to another ListConfigChat or
     * checks that the id exists.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPurpleId(String purpleId) {
        this.purpleId = purpleId;
    }

    public void setSkipUploadFile(String skipUploadFile) {
        this.skipUploadFile = skipUploadFile;
    }

    public void setSkipUserOnline(String skipUserOnline) {
        this.skipUserOnline = skipUserOnline;
    }

    public void setSkipWelcome(String skipWelcome) {
        this.skipWelcome = skipWelcome;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTimeChangeSupport(String timeChangeSupport) {
        this.timeChangeSupport = timeChangeSupport;
    }

    public void setTlAccessToken(String tlAccessToken) {
        this.tlAccessToken = tlAccessToken;
    }

    public void setTlFanpagesId(String tlFanpagesId) {
        this.tlFanpagesId = tlFanpagesId;
    }

    /**
     * Changes this instance in place, so a ConfigResponse or LoginData list that holds the same
     * reference sees the new value.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setTypeChat(String typeChat) {
        this.typeChat = typeChat;
    }

    public void setUserChatOffline(String userChatOffline) {
        this.userChatOffline = userChatOffline;
    }

    public void setVbAccessToken(String vbAccessToken) {
        this.vbAccessToken = vbAccessToken;
    }

    public void setVbFanpagesId(String vbFanpagesId) {
        this.vbFanpagesId = vbFanpagesId;
    }

    public void setZlAccessToken(String zlAccessToken) {
        this.zlAccessToken = zlAccessToken;
    }

    /**
     * Storing null here makes Gson's default toJson leave the zl_fanpages_id key out entirely
     * instead of writing null.
     */
    public void setZlFanpagesId(String zlFanpagesId) {
        this.zlFanpagesId = zlFanpagesId;
    }
}
