/*
 * Stand-in for the live-chat back end (part of the stand-in server, not of the app): its database,
 * kept in memory and seeded from stubs/server/seed.json.
 */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Operators, sites (configs), help menus, conversations with their messages, visits and
 * notifications, as JSON-shaped maps. Every method is synchronized: the REST and the socket threads
 * share one store.
 */
final class Store {
    /** Keys every conversation reply carries, "" when the conversation has no value. */
    private static final String[] CONVERSATION_KEYS = {"id", "token", "user_id", "fullname", "email", "tel",
            "address", "company", "note", "channel", "status", "domain", "config_chat_id", "owner_config_chat_id",
            "client_ip", "client_os", "client_browser", "support_os", "support_browser", "date_create",
            "date_update", "last_msg", "last_type", "last_user_id", "last_token", "fb_user_id", "fb_fanpages_id",
            "chat", "complaint", "chat_offline", "rb_rate", "ref_user_id", "send_script_chat", "invite_chat",
            "flag_send_mail", "department_id", "short_last_msg_date", "del"};
    private static final int PAGE_SIZE = 20;

    final String socketHost;
    private final List<Map<String, Object>> operators = new ArrayList<>();
    private final List<Map<String, Object>> configs = new ArrayList<>();
    private final List<Object> help;
    private final List<Map<String, Object>> conversations = new ArrayList<>();
    private final List<Map<String, Object>> visits = new ArrayList<>();
    private final List<Map<String, Object>> notifications = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private long nextId = 100000;

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> seed) {
        socketHost = (String) seed.get("socket_host");
        for (Object o : (List<Object>) seed.get("operators")) {
            operators.add((Map<String, Object>) o);
        }
        for (Object o : (List<Object>) seed.get("configs")) {
            configs.add((Map<String, Object>) o);
        }
        help = (List<Object>) seed.get("help");
        for (Object o : (List<Object>) seed.get("conversations")) {
            conversations.add((Map<String, Object>) o);
        }
        for (Object o : (List<Object>) seed.get("visits")) {
            visits.add((Map<String, Object>) o);
        }
        for (Object o : (List<Object>) seed.get("notifications")) {
            notifications.add((Map<String, Object>) o);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    // ---- operators

    synchronized Map<String, Object> operatorByToken(String token) {
        for (Map<String, Object> op : operators) {
            if (op.get("token").equals(token)) {
                return op;
            }
        }
        return null;
    }

    synchronized Map<String, Object> operatorById(String id) {
        for (Map<String, Object> op : operators) {
            if (op.get("id").equals(id)) {
                return op;
            }
        }
        return null;
    }

    synchronized Map<String, Object> operatorByUsername(String username) {
        for (Map<String, Object> op : operators) {
            if (op.get("username").equals(username)) {
                return op;
            }
        }
        return null;
    }

    /** The operator with this account and password, or null. */
    synchronized Map<String, Object> login(String username, String password) {
        for (Map<String, Object> op : operators) {
            if (op.get("username").equals(username) && op.get("password").equals(password)) {
                return op;
            }
        }
        return null;
    }

    /** The operator as the app sees it: everything but the password and the device login sent. */
    synchronized Map<String, Object> user(Map<String, Object> op) {
        Map<String, Object> user = new LinkedHashMap<>(op);
        user.remove("password");
        user.remove("token_firebase");
        user.remove("device_name");
        user.remove("device_id");
        return user;
    }

    synchronized List<Object> colleagues(Map<String, Object> me) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> op : operators) {
            if (op != me) {
                list.add(user(op));
            }
        }
        return list;
    }

    synchronized List<Object> configs() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> config : configs) {
            Map<String, Object> copy = new LinkedHashMap<>(config);
            copy.remove("support_user_id");
            list.add(copy);
        }
        return list;
    }

    synchronized Map<String, Object> configOf(String domain, String configChatId) {
        for (Map<String, Object> config : configs) {
            if (config.get("domain").equals(domain) || config.get("id").equals(configChatId)) {
                return config;
            }
        }
        return null;
    }

    List<Object> help() {
        return help;
    }

    // ---- conversations

    synchronized Map<String, Object> conversation(String token) {
        for (Map<String, Object> c : conversations) {
            if (c.get("token").equals(token)) {
                return c;
            }
        }
        return null;
    }

    synchronized Map<String, Object> addConversation(String token, String state, String userId) {
        Map<String, Object> c = new LinkedHashMap<>();
        String date = now();
        c.put("id", newId());
        c.put("token", token);
        c.put("state", state);
        c.put("user_id", userId);
        c.put("status", "1");
        c.put("channel", "web");
        c.put("date_create", date);
        c.put("date_update", date);
        c.put("total_seen", 0L);
        c.put("messages", new ArrayList<Object>());
        conversations.add(c);
        return c;
    }

    /** A private conversation between two operators has the token "max id_min id". */
    static boolean isPrivateOf(Map<String, Object> c, String userId) {
        String[] ids = ((String) c.get("token")).split("_");
        return ids.length == 2 && (ids[0].equals(userId) || ids[1].equals(userId));
    }

    /** The conversation in the shape of the New/Old models: no messages, every key present. */
    synchronized Map<String, Object> conversationReply(Map<String, Object> c) {
        Map<String, Object> reply = new LinkedHashMap<>();
        for (String key : CONVERSATION_KEYS) {
            Object value = c.get(key);
            reply.put(key, value == null ? "" : value);
        }
        reply.put("MAX(id)", c.get("id"));
        reply.put("total_seen", c.get("total_seen") == null ? 0L : c.get("total_seen"));
        reply.put("txt_rate", null);
        return reply;
    }

    /** The data of a chat list reply for this operator: new, old (paged) and wait. */
    synchronized Map<String, Object> chats(Map<String, Object> me, int page, boolean waitOnly) {
        String myId = (String) me.get("id");
        List<Object> fresh = new ArrayList<>();
        List<Object> old = new ArrayList<>();
        List<Object> wait = new ArrayList<>();
        for (Map<String, Object> c : conversations) {
            Object state = c.get("state");
            if ("wait".equals(state)) {
                wait.add(conversationReply(c));
            } else if (!waitOnly && "new".equals(state) && myId.equals(c.get("user_id"))) {
                fresh.add(conversationReply(c));
            } else if (!waitOnly && "old".equals(state) && (myId.equals(c.get("user_id")) || isPrivateOf(c, myId))) {
                old.add(conversationReply(c));
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, old.size());
        int to = Math.min(from + PAGE_SIZE, old.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("new", page == 1 ? fresh : new ArrayList<>());
        data.put("old", new ArrayList<>(old.subList(from, to)));
        data.put("wait", wait);
        return data;
    }

    /** The messages of a conversation in the shape of LogsChat. */
    @SuppressWarnings("unchecked")
    synchronized List<Object> logs(Map<String, Object> c) {
        List<Object> list = new ArrayList<>();
        for (Object o : (List<Object>) c.get("messages")) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
            m.putIfAbsent("del", "0");
            m.putIfAbsent("status", "1");
            m.put("user_online_id", c.get("id"));
            list.add(m);
        }
        return list;
    }

    /** Stores a message sent in a conversation and updates the conversation's last message. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> addMessage(Map<String, Object> c, String userId, String from, String type,
                                               String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        String date = now();
        m.put("id", newId());
        m.put("user_id", userId);
        m.put("user_chat", from);
        m.put("type", type);
        m.put("msg", msg);
        m.put("date_create", date);
        m.put("seen", "0");
        ((List<Object>) c.get("messages")).add(m);
        c.put("last_msg", msg);
        c.put("last_type", type);
        c.put("last_user_id", userId);
        c.put("date_update", date);
        // The conversation's own operator has read what they send; anyone else's message is unseen.
        if (!userId.equals(c.get("user_id"))) {
            c.put("total_seen", ((Number) c.getOrDefault("total_seen", 0L)).longValue() + 1);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    synchronized void markSeen(Map<String, Object> c) {
        for (Object o : (List<Object>) c.get("messages")) {
            ((Map<String, Object>) o).put("seen", "1");
        }
        c.put("total_seen", 0L);
    }

    /** The messages stored for a token, as the store keeps them (empty when there is none). */
    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> messages(String token) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> c = conversation(token);
        if (c != null) {
            for (Object o : (List<Object>) c.get("messages")) {
                list.add(new LinkedHashMap<>((Map<String, Object>) o));
            }
        }
        return list;
    }

    // ---- visits

    /** The visits on this operator's site, one list per visitor token, in order of first visit. */
    synchronized List<Object> visitGroups(Map<String, Object> me) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> v : visits) {
            if (v.get("config_chat_id").equals(me.get("config_chat_id"))) {
                groups.computeIfAbsent((String) v.get("token"), k -> new ArrayList<>()).add(v);
            }
        }
        return new ArrayList<>(groups.values());
    }

    synchronized Map<String, Object> visitOf(String visitorToken) {
        for (Map<String, Object> v : visits) {
            if (v.get("token").equals(visitorToken)) {
                return v;
            }
        }
        return null;
    }

    synchronized void removeVisits(String visitorToken) {
        visits.removeIf(v -> v.get("token").equals(visitorToken));
    }

    // ---- notifications

    synchronized Map<String, Object> addNotification(String userId, String senderId, String token, String type,
                                                    String title, String content) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", newId());
        n.put("user_id", userId);
        n.put("sender_id", senderId);
        n.put("token", token);
        n.put("type", type);
        n.put("title", title);
        n.put("content", content);
        n.put("view", "0");
        n.put("del", "0");
        n.put("date_create", now());
        notifications.add(n);
        return n;
    }

    synchronized Map<String, Object> notification(String userId, String id) {
        for (Map<String, Object> n : notifications) {
            if (n.get("id").equals(id) && n.get("user_id").equals(userId)) {
                return n;
            }
        }
        return null;
    }

    // ---- uploads

    synchronized String addUpload(String name, byte[] bytes) {
        String path = "uploads/" + newId() + "_" + name;
        uploads.put(path, bytes);
        return path;
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }
}
