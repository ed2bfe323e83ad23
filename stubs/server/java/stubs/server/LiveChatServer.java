/*
 * Stand-in for the live-chat back end (the app's REST server and socket.io server), which is not
 * part of this project. It serves every endpoint of api.ApiService over HTTP on 127.0.0.1 and
 * socket.io (netty-socketio, the protocol of socket.io-client 1.0.x) on a port of its own, which it
 * reports in the login reply's config_server. Data lives in memory, seeded from
 * stubs/server/seed.json.
 */
package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. new LiveChatServer().start(18080) serves REST on 18080 and socket.io on
 * 18081; stop() ends both. Replies carry code 1000 on success, 404 for an unknown token, and
 * another code with a message for a refused request.
 */
public final class LiveChatServer {
    /** The REST port of the app's setting api_base_url; socket.io listens on the next port. */
    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    static final int OK = 1000;
    static final int UNKNOWN_TOKEN = 404;
    static final int REFUSED = 1001;

    private final Store store;
    private final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService httpThreads;
    private SocketIOServer socket;
    private int restPort;
    private int socketPort;
    private boolean verbose;

    /** A server seeded from stubs/server/seed.json (relative to the working directory). */
    /** JSON objects as Maps in key order, whole numbers as Long, nulls written out. */
    private static final Gson JSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();

    public LiveChatServer() throws IOException {
        this(DEFAULT_SEED);
    }

    @SuppressWarnings("unchecked")
    public LiveChatServer(String seedPath) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        store = new Store((Map<String, Object>) JSON.fromJson(seed, Object.class));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        LiveChatServer server = args.length > 1 ? new LiveChatServer(args[1]) : new LiveChatServer();
        server.verbose = true;
        server.start(port);
        System.out.println("live-chat stand-in: REST http://127.0.0.1:" + port + "/, socket.io "
                + server.store.socketHost + ":" + server.socketPort + " (Ctrl-C stops)");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    /** REST on port, socket.io on port + 1. */
    public void start(int port) throws IOException {
        start(port, port + 1);
    }

    public void start(int restPort, int socketPort) throws IOException {
        this.restPort = restPort;
        this.socketPort = socketPort;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPort);
        // long polling only: with no upgrade offered, no event is sent while a client changes transport
        config.setTransports(Transport.POLLING);
        config.getSocketConfig().setReuseAddress(true);
        socket = new SocketIOServer(config);
        socket.addEventListener("join", Map.class, (client, data, ack) -> onJoin(client, data));
        socket.addEventListener("message", Map.class, (client, data, ack) -> onMessage(client, data));
        socket.start();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", restPort), 0);
        httpThreads = Executors.newCachedThreadPool();
        http.setExecutor(httpThreads);
        http.createContext("/", this::onHttp);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            httpThreads.shutdownNow();
            http = null;
        }
        if (socket != null) {
            socket.stop();
            socket = null;
        }
    }

    public int socketPort() {
        return socketPort;
    }

    /** Every socket event received so far, in order: {event, data}. */
    public List<Map<String, Object>> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The messages stored for a conversation token. */
    public List<Map<String, Object>> messages(String token) {
        return store.messages(token);
    }

    /** A copy of the conversation with this token (without its messages), or null. */
    public Map<String, Object> conversation(String token) {
        Map<String, Object> c = store.conversation(token);
        if (c == null) {
            return null;
        }
        Map<String, Object> copy = new LinkedHashMap<>(c);
        copy.remove("messages");
        return copy;
    }

    /** A copy of the operator with this account (password included), or null. */
    public Map<String, Object> operator(String username) {
        Map<String, Object> op = store.operatorByUsername(username);
        return op == null ? null : new LinkedHashMap<>(op);
    }

    /** The bytes of an uploaded file, by the path its reply gave (uploads/...), or null. */
    public byte[] upload(String path) {
        return store.upload(path);
    }

    // ---- REST

    private void onHttp(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("uploads/")) {
                byte[] bytes = store.upload(path);
                send(exchange, bytes == null ? 404 : 200, "image/jpeg", bytes == null ? new byte[0] : bytes);
                return;
            }
            Map<String, String> form = form(exchange.getRequestBody());
            if (verbose) {
                System.out.println("POST " + path + " " + form.keySet());
            }
            Map<String, Object> reply = route(path, form);
            if (reply == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=UTF-8",
                        JSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reply of an endpoint, or null for an unknown path. */
    Map<String, Object> route(String path, Map<String, String> form) {
        switch (path) {
            case "login":
                return login(form);
            case "check_token":
                return checkToken(form);
            case "chat/list":
                return chats(form, false);
            case "chat/wait":
                return chats(form, true);
            case "contact/list":
                return contacts(form);
            case "message/list":
                return messageList(form);
            case "upload_image":
                return uploadImage(form);
            case "change_password":
                return changePassword(form);
            case "visit/list":
                return visits(form);
            case "visit/invite":
                return invite(form);
            case "update_info":
                return updateInfo(form);
            case "update_customer":
                return updateCustomer(form);
            case "notification/detail":
                return notificationDetail(form);
            default:
                return null;
        }
    }

    private Map<String, Object> login(Map<String, String> form) {
        Map<String, Object> op = store.login(form.get("username"), form.get("password"));
        if (op == null) {
            return reply(REFUSED, "Tài khoản hoặc mật khẩu không đúng");
        }
        synchronized (store) {
            op.put("token_firebase", form.get("token_firebase"));
            op.put("device_name", form.get("device_name"));
            op.put("device_id", form.get("device_id"));
            op.put("date_login", Store.now());
        }
        Map<String, Object> reply = reply(OK, "Đăng nhập thành công");
        reply.put("data", loginData(op));
        return reply;
    }

    private Map<String, Object> loginData(Map<String, Object> op) {
        Map<String, Object> configServer = new LinkedHashMap<>();
        configServer.put("host", store.socketHost);
        configServer.put("port", String.valueOf(socketPort));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", store.user(op));
        data.put("list_config_chat", store.configs());
        data.put("config_server", configServer);
        data.put("GetHelp", store.help());
        return data;
    }

    private Map<String, Object> checkToken(Map<String, String> form) {
        Map<String, Object> op = store.operatorByToken(form.get("token"));
        if (op == null) {
            return unknownToken();
        }
        Map<String, Object> reply = reply(OK, "");
        reply.put("data", loginData(op));
        return reply;
    }

    private Map<String, Object> chats(Map<String, String> form, boolean waitOnly) {
        Map<String, Object> op = store.operatorByToken(form.get("token"));
        if (op == null) {
            return unknownToken();
        }
        int page = form.get("page") == null ? 1 : Math.max(1, Integer.parseInt(form.get("page")));
        Map<String, Object> reply = reply(OK, "");
        reply.put("data", store.chats(op, page, waitOnly));
        reply.put("date", Store.now());
        reply.put("user_online", null);
        return reply;
    }

    private Map<String, Object> contacts(Map<String, String> form) {
        Map<String, Object> op = store.operatorByToken(form.get("token"));
        if (op == null) {
            return unknownToken();
        }
        Map<String, Object> reply = reply(OK, "");
        reply.put("data", store.colleagues(op));
        return reply;
    }

    private Map<String, Object> messageList(Map<String, String> form) {
        if (store.operatorByToken(form.get("user_token")) == null) {
            return unknownToken();
        }
        String token = form.get("token");
        Map<String, Object> c = store.conversation(token);
        Map<String, Object> visitor;
        List<Object> logs;
        if (c == null) {
            // A conversation nobody has written in yet, e.g. a new private chat.
            Map<String, Object> empty = new LinkedHashMap<>();
            empty.put("token", token);
            visitor = store.conversationReply(empty);
            logs = new ArrayList<>();
        } else {
            visitor = store.conversationReply(c);
            logs = store.logs(c);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("logs_chat", logs);
        data.put("user_online", visitor);
        Map<String, Object> reply = reply(OK, "");
        reply.put("data", data);
        reply.put("logs", visitor);
        return reply;
    }

    private Map<String, Object> uploadImage(Map<String, String> form) {
        if (store.operatorByToken(form.get("user_token")) == null) {
            return unknownToken();
        }
        String image = form.get("image");
        int semicolon = image == null ? -1 : image.indexOf(';');
        if (semicolon < 1) {
            return reply(REFUSED, "Ảnh không hợp lệ");
        }
        String name = image.substring(0, semicolon);
        byte[] bytes = Base64.getMimeDecoder().decode(image.substring(semicolon + 1));
        String path = store.addUpload(name, bytes);
        String url = "http://127.0.0.1:" + restPort + "/" + path;
        Map<String, Object> reply = reply(OK, "");
        reply.put("path", url);
        reply.put("thumbnail", url);
        reply.put("file", name);
        reply.put("same_file", "0");
        reply.put("dir_download", url);
        return reply;
    }

    private Map<String, Object> changePassword(Map<String, String> form) {
        Map<String, Object> op = store.operatorByToken(form.get("token"));
        if (op == null) {
            return unknownToken();
        }
        String password = form.get("password");
        if (password == null || password.isEmpty()) {
            return reply(REFUSED, "Vui lòng nhập mật khẩu mới");
        }
        if (!password.equals(form.get("re_password"))) {
            return reply(REFUSED, "Mật khẩu nhập lại không khớp");
        }
        synchronized (store) {
            op.put("password", password);
        }
        return reply(OK, "Đổi mật khẩu thành công");
    }

    private Map<String, Object> visits(Map<String, String> form) {
        Map<String, Object> op = store.operatorByToken(form.get("token"));
        if (op == null) {
            return unknownToken();
        }
        List<Object> groups = store.visitGroups(op);
        Map<String, Object> reply = reply(OK, "");
        // No visitor: no data, which the app shows as its empty text.
        reply.put("data", groups.isEmpty() ? null : groups);
        return reply;
    }

    private Map<String, Object> invite(Map<String, String> form) {
        Map<String, Object> op = store.operatorByToken(form.get("token"));
        if (op == null) {
            return unknownToken();
        }
        String visitorToken = form.get("visitor_token");
        Map<String, Object> visit = store.visitOf(visitorToken);
        if (visit == null) {
            return reply(REFUSED, "Khách đã rời trang");
        }
        synchronized (store) {
            Map<String, Object> c = store.conversation(visitorToken);
            if (c == null) {
                c = store.addConversation(visitorToken, "new", (String) op.get("id"));
                c.put("config_chat_id", visit.get("config_chat_id"));
                c.put("owner_config_chat_id", visit.get("owner_config_chat_id"));
                c.put("client_os", visit.get("os"));
                c.put("client_browser", visit.get("browser"));
            } else {
                c.put("state", "new");
                c.put("user_id", op.get("id"));
            }
        }
        return reply(OK, "Đã gửi lời mời");
    }

    private Map<String, Object> updateInfo(Map<String, String> form) {
        Map<String, Object> op = store.operatorByToken(form.get("token"));
        if (op == null) {
            return unknownToken();
        }
        synchronized (store) {
            for (String key : new String[]{"fullname", "email", "address", "birth", "tel", "email_script_chat"}) {
                if (form.containsKey(key)) {
                    op.put(key, form.get(key));
                }
            }
            // the app sends the birth date as shown (dd-MM-yyyy) and reads it back as yyyy-MM-dd
            String birth = form.get("birth");
            if (birth != null && birth.matches("\\d{2}-\\d{2}-\\d{4}")) {
                op.put("birth", birth.substring(6) + "-" + birth.substring(3, 5) + "-" + birth.substring(0, 2));
            }
            op.put("date_update", Store.now());
        }
        Map<String, Object> reply = reply(OK, "Cập nhật thông tin thành công");
        reply.put("data", store.user(op));
        return reply;
    }

    private Map<String, Object> updateCustomer(Map<String, String> form) {
        if (store.operatorByToken(form.get("user_token")) == null) {
            return unknownToken();
        }
        Map<String, Object> c = store.conversation(form.get("token"));
        if (c == null) {
            return reply(REFUSED, "Không tìm thấy cuộc trò chuyện");
        }
        synchronized (store) {
            for (String key : new String[]{"fullname", "email", "address", "tel", "note", "company"}) {
                if (form.containsKey(key)) {
                    c.put(key, form.get(key));
                }
            }
        }
        return reply(OK, "Cập nhật thông tin khách hàng thành công");
    }

    private Map<String, Object> notificationDetail(Map<String, String> form) {
        Map<String, Object> op = store.operatorByToken(form.get("token"));
        if (op == null) {
            return unknownToken();
        }
        Map<String, Object> n = store.notification((String) op.get("id"), form.get("notification_id"));
        if (n == null) {
            return reply(REFUSED, "Không tìm thấy thông báo");
        }
        Map<String, Object> data = new LinkedHashMap<>(n);
        Map<String, Object> c = store.conversation((String) n.get("token"));
        data.put("user_online", c == null ? null : store.conversationReply(c));
        synchronized (store) {
            n.put("view", "1");
        }
        Map<String, Object> reply = reply(OK, "");
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, Object> unknownToken() {
        return reply(UNKNOWN_TOKEN, "Phiên đăng nhập đã hết hạn");
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- socket.io

    private void record(String event, Map<String, Object> data) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("event", event);
        entry.put("data", data);
        received.add(entry);
        if (verbose) {
            System.out.println("socket " + event + " " + data);
        }
    }

    /** A client (the app, or any visitor) joins the room of a conversation token. */
    private void onJoin(SocketIOClient client, Map<String, Object> data) {
        String token = str(data, "token");
        if (!token.isEmpty()) {
            client.joinRoom(token);
        }
        record("join", data);
    }

    private void onMessage(SocketIOClient client, Map<String, Object> data) {
        record("message", data);
        String action = str(data, "action");
        String token = str(data, "token");
        switch (action) {
            case "message":
                chatMessage(client, token, data);
                break;
            case "seen": {
                Map<String, Object> c = store.conversation(token);
                if (c != null) {
                    store.markSeen(c);
                }
                relay(client, token, action, data);
                break;
            }
            case "end_message": {
                Map<String, Object> c = store.conversation(token);
                if (c != null) {
                    synchronized (store) {
                        c.put("state", "old");
                        c.put("status", "2");
                    }
                    toAll("chat_" + c.get("user_id"), event("chat", token));
                }
                relay(client, token, action, data);
                break;
            }
            case "invite":
                invite(client, token, data);
                break;
            case "remove_wait":
                removeWait(token, data);
                break;
            case "remove_support_visitor": {
                store.removeVisits(token);
                Map<String, Object> event = event(action, token);
                event.put("user_id", str(data, "user_id"));
                toAll(action, event);
                break;
            }
            case "request_change_support":
                requestChangeSupport(token, data);
                break;
            case "approve_change_support":
            case "reject_change_support":
                answerChangeSupport(action, token, data);
                break;
            default:
                // typing, stop_typing and the rest go to the other side under their own name.
                relay(client, token, action, data);
                break;
        }
        Map<String, Object> ack = new LinkedHashMap<>();
        ack.put("action", action);
        ack.put("token", token);
        ack.put("unique_id", data.get("unique_id") == null ? "" : data.get("unique_id"));
        client.sendEvent("response", ack);
    }

    /** Stores a text or image message and relays it to the other side as a "message" event. */
    private void chatMessage(SocketIOClient client, String token, Map<String, Object> data) {
        Map<String, Object> sender = store.operatorByToken(str(data, "user_token"));
        String senderId = sender == null ? "0" : (String) sender.get("id");
        String from = str(data, "chat_from").isEmpty() ? "client" : str(data, "chat_from");
        String type = str(data, "type").isEmpty() ? "text" : str(data, "type");
        String msg = str(data, "msg");
        Map<String, Object> c;
        Map<String, Object> assigned = null;
        synchronized (store) {
            c = store.conversation(token);
            if (c == null && token.matches("\\d+_\\d+")) {
                c = store.addConversation(token, "old", senderId);
                c.put("channel", "app");
            } else if (c == null) {
                // A visitor's first message opens a conversation, given to the site's operator, or
                // left waiting when the site is unknown.
                Map<String, Object> config = store.configOf(str(data, "domain"), str(data, "config_chat_id"));
                String supportId = config == null ? "0" : (String) config.get("support_user_id");
                c = store.addConversation(token, config == null ? "wait" : "new", supportId);
                for (String key : new String[]{"fullname", "email", "tel"}) {
                    c.put(key, str(data, key));
                }
                if (config != null) {
                    c.put("domain", config.get("domain"));
                    c.put("config_chat_id", config.get("id"));
                    c.put("owner_config_chat_id", config.get("id"));
                    assigned = config;
                }
            }
        }
        Map<String, Object> stored = store.addMessage(c, senderId, from, type, msg);
        Map<String, Object> relayed = new LinkedHashMap<>(data);
        relayed.put("user_online_id", c.get("id"));
        relayed.put("date_create", stored.get("date_create"));
        relayed.putIfAbsent("user_id", senderId);
        relayed.putIfAbsent("chat_from", from);
        relayed.putIfAbsent("type", type);
        relay(client, token, "message", relayed);
        if (assigned != null) {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("user_id", c.get("user_id"));
            event.put("fullname", str(c, "fullname"));
            event.put("email", str(c, "email"));
            event.put("tel", str(c, "tel"));
            event.put("token", token);
            event.put("date_msg", stored.get("date_create"));
            event.put("msg", msg);
            toAll((String) assigned.get("domain"), event);
        }
    }

    /**
     * With a user_id: a private chat "max id_min id", whose other operator gets add_join_<id>. Without:
     * the invitation goes to the visitor in the token's room.
     */
    private void invite(SocketIOClient client, String token, Map<String, Object> data) {
        String invitedId = str(data, "user_id");
        if (invitedId.isEmpty()) {
            relay(client, token, "invite", data);
            return;
        }
        String[] ids = token.split("_");
        String inviterId = ids.length == 2 && ids[0].equals(invitedId) ? ids[1] : ids[0];
        synchronized (store) {
            if (store.conversation(token) == null) {
                Map<String, Object> c = store.addConversation(token, "old", inviterId);
                c.put("channel", "app");
                Map<String, Object> inviter = store.operatorById(inviterId);
                if (inviter != null) {
                    c.put("fullname", inviter.get("fullname"));
                    c.put("email", inviter.get("email"));
                    c.put("tel", inviter.get("tel"));
                }
            }
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("token", token);
        event.put("user_id", inviterId);
        event.put("fullname", str(data, "fullname"));
        toAll("add_join_" + invitedId, event);
    }

    /** An operator takes a waiting chat: it becomes theirs, and every client hears remove_wait. */
    private void removeWait(String token, Map<String, Object> data) {
        String userId = str(data, "user_id");
        Map<String, Object> c = store.conversation(token);
        if (c != null) {
            synchronized (store) {
                c.put("state", "new");
                c.put("user_id", userId);
                c.put("status", "1");
            }
        }
        Map<String, Object> event = event("remove_wait", token);
        event.put("user_id", userId);
        toAll("remove_wait", event);
    }

    /** Asks operator user_id to take over the conversation of current_user_id. */
    private void requestChangeSupport(String token, Map<String, Object> data) {
        String targetId = str(data, "user_id");
        String requesterId = str(data, "current_user_id");
        String fullname = str(data, "fullname");
        Map<String, Object> n = store.addNotification(targetId, requesterId, token, "change_support",
                "Yêu cầu chuyển hỗ trợ", fullname + " muốn chuyển cuộc trò chuyện cho bạn");
        Map<String, Object> event = event("request_change_support", token);
        event.put("current_user_id", requesterId);
        event.put("user_id", targetId);
        event.put("fullname", fullname);
        event.put("notification_id", n.get("id"));
        toAll("change_support_" + targetId, event);
        toAll("notification_" + targetId, new LinkedHashMap<>(n));
    }

    /**
     * The answer of operator user_id to the request of current_user_id; on approval the
     * conversation becomes user_id's.
     */
    private void answerChangeSupport(String action, String token, Map<String, Object> data) {
        String answererId = str(data, "user_id");
        String requesterId = str(data, "current_user_id");
        Map<String, Object> c = store.conversation(token);
        if ("approve_change_support".equals(action) && c != null) {
            synchronized (store) {
                c.put("user_id", answererId);
            }
            toAll("chat_" + answererId, event("chat", token));
        }
        Map<String, Object> event = event(action, token);
        event.put("fullname", str(data, "fullname"));
        event.put("user_id", answererId);
        toAll(action + "_" + requesterId, event);
    }

    private static Map<String, Object> event(String action, String token) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("action", action);
        event.put("token", token);
        return event;
    }

    /** Sends an event to every client in the token's room except the sender. */
    private void relay(SocketIOClient sender, String token, String event, Map<String, Object> data) {
        if (!token.isEmpty()) {
            socket.getRoomOperations(token).sendEvent(event, sender, data);
        }
    }

    private void toAll(String event, Map<String, Object> data) {
        if (verbose) {
            System.out.println("emit " + event + " " + data);
        }
        socket.getBroadcastOperations().sendEvent(event, data);
    }

    private static String str(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : value.toString();
    }
}
