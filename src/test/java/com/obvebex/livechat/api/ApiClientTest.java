/*
 * Runs the app's REST client against the rig's local server and checks how its JSON replies become
 * model objects. AppRig is a JUnit rule that sets up the server and application for each test, and
 * setUp assigns LiveChat.appContext before building the ApiClient. Each service call returns an Rx
 * value that blockingGet waits on, so the tests read the converted reply on the test thread. The
 * checks cover a login, the chat lists, a message history and the reply for a refused token.
 */
package com.obvebex.livechat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.session.ApiClient;

import com.obvebex.livechat.AppRig;
import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.data.network.model.api.chat.ChatResponse;
import com.obvebex.livechat.data.network.model.api.chat.New;
import com.obvebex.livechat.data.network.model.api.login.LoginData;
import com.obvebex.livechat.data.network.model.api.login.LoginResponse;
import com.obvebex.livechat.data.network.model.api.message.LoadMessageResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's REST client (base URL from its resources, its own JSON converters) on real replies of
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Rule
    public final AppRig rig = new AppRig();
    private ApiClient session;

    @Before
    public void setUp() throws Exception {
        // The client is built only after the static context is assigned.
        LiveChat.appContext = rig.app;
        session = new ApiClient(15);
    }

    @Test
    public void loginReplyIsConvertedIntoLoginData() {
        // Logs in as operator "an"; blockingGet blocks until the reply arrives or the call fails.
        LoginResponse response = session.apiService.login("an", "an123456", "fcm", "model", "device").blockingGet();

        // 1000 is the code of an accepted reply here, against the 404 of the refused case below.
        assertEquals(Integer.valueOf(1000), response.getCode());
        LoginData data = response.getData();
        assertEquals("tok-an-1", data.getUser().getToken());
        // The invite limit arrives as the string "3", not as a number.
        assertEquals("3", data.getUser().getMaxInviteChat());
        assertEquals("http://127.0.0.1", data.getConfigServer().getHost());
        // The reply names the server's socket port as a string, so it is compared with
        // String.valueOf of the rig's port.
        assertEquals(String.valueOf(rig.server.socketPort()), data.getConfigServer().getPort());
        assertEquals("shop.example", data.getListConfigChat().get(0).getDomain());
        // The Vietnamese title checks that non-ASCII text survives conversion unchanged.
        assertEquals("Đổi mật khẩu", data.getGetHelp().get(0).getTitleList().get(0).getTitle());
    }

    @Test
    public void chatListAndMessagesAreConverted() {
        // The reply's data holds separate new and wait lists of chats.
        ChatResponse chats = session.apiService.getChats("tok-an-1", "1").blockingGet();

        New first = chats.getData().getNew().get(0);
        assertEquals("v-101", first.getToken());
        // Integer.valueOf makes both sides boxed, so assertEquals compares the values as objects.
        assertEquals(Integer.valueOf(2), first.getTotalSeen());
        assertEquals(2, chats.getData().getWait().size());
        LoadMessageResponse messages = session.apiService.getMessages("tok-an-1", "v-101").blockingGet();
        assertEquals("Chào shop", messages.getData().getLogsChat().get(0).getMsg());
        assertEquals("Phạm Thu Hoa", messages.getData().getUserOnline().getFullName());
    }

    @Test
    public void aRefusedMessagesReplyHasNoData() {
        // An unknown token still yields a parsed body rather than an error: code 404 with no data,
        // so blockingGet returns instead of throwing.
        LoadMessageResponse refused = session.apiService.getMessages("tok-expired", "v-101").blockingGet();

        assertEquals(Integer.valueOf(404), refused.getCode());
        assertNull(refused.getData());
    }
}
