package com.obvebex.livechat.data.network.model.api.message;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoadMessageResponse {

    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private Data data;
    @SerializedName("logs")
    private Logs logs;
    @SerializedName("msg")
    private String msg;

    public Integer getCode() {
        return code;
    }

    /**
     * Removes from the second half of the list (split at the size read on entry) any entry whose
     * id equals one in the first half. It edits the list in place and returns the same Data. For
     * ids [a, b, a, c], size 4: i covers a and b, j starts at 2, and the a at index 2 is removed,
     * giving [a, b, c].
     */
    private Data removeDuplicates(Data data) {
        // Needs data, its list and every first-half id to be non-null, or this throws a
        // NullPointerException.
        List<LogsChat> logsChats = data.getLogsChat();
        // Halves are taken from the size before any removal
        int size = logsChats.size();
        for (int i = 0; i < size / 2; i++) {
            for (int j = size / 2; j < logsChats.size(); j++) {
                if (logsChats.get(i).getId().equals(logsChats.get(j).getId())) {
                    logsChats.remove(j--);
                }
            }
        }
        data.setLogsChat(logsChats);

        return data;
    }

    /**
     * Runs the removal on each call against the stored list, so repeated calls act on the already
     * trimmed list.
     * A reply without data, or data without its list, is returned as it is.
     */
    public Data getData() {
        return data == null || data.getLogsChat() == null ? data : removeDuplicates(data);
    }

    public Logs getLogs() {
        return logs;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setLogs(Logs logs) {
        this.logs = logs;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
