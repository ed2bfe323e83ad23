package com.obvebex.livechat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import api.ApiService;

import app.json.retrofit.JsonConverterFactory;

import com.google.gson.Gson;
import com.obvebex.livechat.data.network.model.api.BaseResponse;
import com.obvebex.livechat.data.network.model.api.chat.ChatResponse;
import com.obvebex.livechat.data.network.model.api.login.LoginResponse;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import stubs.server.LiveChatServer;

/**
 * The stand-in server's rules that the jobs rest on, through the app's ApiService and converters
 * and a socket.io client.
 */
public class StandInServerTest {
    private static final int PORT = 18090;

    private LiveChatServer server;
    private ApiService api;
    private Socket operator;
    private Socket visitor;

    @Before
    public void setUp() throws Exception {
        server = new LiveChatServer();
        server.start(PORT);
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + PORT + "/")
                .addConverterFactory(new JsonConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    @After
    public void tearDown() {
        for (Socket socket : new Socket[]{operator, visitor}) {
            if (socket != null) {
                socket.disconnect();
            }
        }
        server.stop();
    }

    @Test
    public void wrongPasswordIsRefusedWithAMessage() {
        LoginResponse response = api.login("an", "wrong", "fcm", "model", "device").blockingGet();

        assertNotEquals(Integer.valueOf(1000), response.getCode());
        assertTrue(response.getMessage().length() > 0);
    }

    @Test
    public void unknownTokenGets404() {
        ChatResponse response = api.getChats("no-such-token", "1").blockingGet();

        assertEquals(Integer.valueOf(404), response.getCode());
    }

    @Test
    public void changedPasswordIsTheOneLoginTakes() {
        BaseResponse changed = api.changePassword("tok-an-1", "new-pass", "new-pass").blockingGet();

        assertEquals(Integer.valueOf(1000), changed.getCode());
        assertNotEquals(Integer.valueOf(1000), api.login("an", "an123456", "f", "m", "d").blockingGet().getCode());
        assertEquals(Integer.valueOf(1000), api.login("an", "new-pass", "f", "m", "d").blockingGet().getCode());
    }

    @Test
    public void socketMessageIsStoredRelayedToTheVisitorAndAcked() throws Exception {
        BlockingQueue<JSONObject> atVisitor = new ArrayBlockingQueue<>(10);
        BlockingQueue<JSONObject> acks = new ArrayBlockingQueue<>(10);
        visitor = connect();
        visitor.on("message", args -> atVisitor.add((JSONObject) args[0]));
        operator = connect();
        operator.on("response", args -> acks.add((JSONObject) args[0]));
        visitor.emit("join", new JSONObject().put("token", "v-101").put("chat_from", "client"));
        operator.emit("join", new JSONObject().put("token", "v-101").put("chat_from", "support"));
        waitForJoins(2);

        operator.emit("message", new JSONObject().put("action", "message").put("type", "text").put("token", "v-101")
                .put("msg", "Còn ạ").put("chat_from", "support").put("user_id", "1").put("unique_id", 42L)
                .put("user_token", "tok-an-1"));

        JSONObject relayed = atVisitor.poll(10, TimeUnit.SECONDS);
        assertNotNull(relayed);
        assertEquals("Còn ạ", relayed.getString("msg"));
        JSONObject ack = acks.poll(10, TimeUnit.SECONDS);
        assertNotNull(ack);
        assertEquals("42", ack.getString("unique_id"));
        List<Map<String, Object>> stored = server.messages("v-101");
        Map<String, Object> last = stored.get(stored.size() - 1);
        assertEquals("Còn ạ", last.get("msg"));
        assertEquals("1", last.get("user_id"));
    }

    private Socket connect() throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        Socket socket = IO.socket("http://127.0.0.1:" + server.socketPort(), options);
        BlockingQueue<Object> connected = new ArrayBlockingQueue<>(1);
        socket.once(Socket.EVENT_CONNECT, args -> connected.add(Boolean.TRUE));
        socket.connect();
        assertNotNull(connected.poll(10, TimeUnit.SECONDS));
        return socket;
    }

    private void waitForJoins(int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.received().size() < count; i++) {
            Thread.sleep(50);
        }
    }
}
