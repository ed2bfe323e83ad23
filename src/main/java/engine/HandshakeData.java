/*
 * Parses a handshake JSON string into a session id, upgrade names, and the ping interval and
 * timeout. Any missing key or wrong type throws JSONException from the constructor, so no partly
 * filled object is returned.
 */
package engine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandshakeData {

    public String sid;
    public String[] upgrades;
    public long pingInterval;
    public long pingTimeout;

    public HandshakeData(String data) throws JSONException {
        JSONObject object = new JSONObject(data);

        JSONArray upgradesJson = object.getJSONArray("upgrades");
        // Upgrades are copied one string at a time into an array sized to the JSON array, so an
        // empty list gives a zero-length array.
        String[] upgrades = new String[upgradesJson.length()];
        for (int i = 0; i < upgrades.length; i++) {
            upgrades[i] = upgradesJson.getString(i);
        }

        this.sid = object.getString("sid");
        this.upgrades = upgrades;
        this.pingInterval = object.getLong("pingInterval");
        this.pingTimeout = object.getLong("pingTimeout");
    }
}
