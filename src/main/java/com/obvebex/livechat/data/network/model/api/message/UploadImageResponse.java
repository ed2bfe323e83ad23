/*
 * Carries the reply to an image upload, mapped by Gson from the JSON keys. Each value is a string
 * except the integer code, and a key absent from the reply leaves its field null.
 */
package com.obvebex.livechat.data.network.model.api.message;

import com.google.gson.annotations.SerializedName;

public class UploadImageResponse {

    @SerializedName("code")
    private Integer code;
    /**
     * The JSON key is dir_download, while the field and its accessors are named download.
     */
    @SerializedName("dir_download")
    private String download;
    @SerializedName("file")
    private String file;
    @SerializedName("msg")
    private String msg;
    @SerializedName("path")
    private String path;
    @SerializedName("same_file")
    private String sameFile;
    @SerializedName("thumbnail")
    private String thumbnail;

    /**
     * Returns an Integer, which is null when the reply has no code key, so unboxing it to int then
     * throws.
     */
    public Integer getCode() {
        return code;
    }

    public String getDownload() {
        return download;
    }

    public String getFile() {
        return file;
    }

    public String getMsg() {
        return msg;
    }

    public String getPath() {
        return path;
    }

    public String getSameFile() {
        return sameFile;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSameFile(String sameFile) {
        this.sameFile = sameFile;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
