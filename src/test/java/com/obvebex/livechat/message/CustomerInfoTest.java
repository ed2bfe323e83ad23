/*
 * Drives the customer-details screen that a conversation opens, using the ChatRig rule. setUp
 * opens conversation v-101, waits for its history, taps the info menu item and builds
 * CustomerInfoActivity from the captured intent, so each test starts with the detail rows bound.
 * Tests edit a row's field, press submit in row 6, and wait for both the server record and a
 * toast. Then back() passes the details screen's result into the conversation, and only after that
 * can the conversation's state be checked.
 */
package com.obvebex.livechat.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.cusinfo.CustomerInfoActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

import customer.CustomerInfoAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The customer details opened from a conversation: shown, edited, submitted, and carried back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CustomerInfoTest {
    /**
     * The toast text expected after a save succeeds; a failed save shows txt_error instead.
     */
    private static final String SAVED = "Cập nhật thông tin khách hàng thành công";

    @Rule
    public final ChatRig rig = new ChatRig();
    private MessageActivity conversation;
    /**
     * Kept so that back() answers the very request intent the conversation started.
     */
    private ShadowActivity.IntentForResult opened;
    private CustomerInfoActivity info;

    @Before
    public void setUp() throws Exception {
        conversation = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        // Waiting for the four history rows ensures the conversation has finished loading before
        // its menu is used.
        ChatRig.waitUntil("the history", () -> conversation.messageAdapter.getItemCount() == 4);
        shadowOf(conversation).clickMenuItem(R.id.info);
        opened = shadowOf(conversation).getNextStartedActivityForResult();
        // The request code that back() later answers through receiveResult.
        assertEquals(403, opened.requestCode);
        // Built from the captured intent, so the screen receives the extras the conversation put
        // in.
        info = Robolectric.buildActivity(CustomerInfoActivity.class, opened.intent).setup().get();
        // Row 6 holds the submit button, so once its holder exists rows 0 to 6 are laid out; the
        // tall screen from the class qualifiers leaves room for all of them.
        ChatRig.waitUntil("the rows", () -> info.binding.recyclerView.findViewHolderForAdapterPosition(6) != null);
    }

    /**
     * Casts the bound holder, so this throws if the row is not laid out.
     */
    private EditText input(int row) {
        return ((CustomerInfoAdapter.InfoHolder) info.binding.recyclerView.findViewHolderForAdapterPosition(row)).binding.inputField;
    }

    /**
     * The button is inside the row-6 holder, not the activity layout, so it is found through that
     * holder.
     */
    private void submit() {
        info.binding.recyclerView.findViewHolderForAdapterPosition(6).itemView
                .findViewById(R.id.btn_cus_info_submit).performClick();
    }

    /** Goes back from the details and hands their result to the conversation. */
    private void back() {
        // onBackPressed sets the result the screen finishes with, and receiveResult hands it to
        // the conversation under the original request.
        info.onBackPressed();
        shadowOf(conversation).receiveResult(opened.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
    }

    @Test
    public void detailsShowTheVisitor() {
        // Rows 0 to 3 are name, email, phone and city, in that order.
        assertEquals("Phạm Thu Hoa", input(0).getText().toString());
        assertEquals("hoa@mail.example", input(1).getText().toString());
        assertEquals("0912000101", input(2).getText().toString());
        assertEquals("Đà Nẵng", input(3).getText().toString());
        assertEquals(info.getString(R.string.info), info.binding.titleText.getText().toString());
    }

    @Test
    public void editedCompanyIsStoredAndCarriedBack() throws Exception {
        input(4).setText("Cửa hàng Hoa");

        submit();

        // The server record is checked first and the toast second, so the toast is only looked at
        // after the save has landed.
        ChatRig.waitUntil("the stored company", () -> "Cửa hàng Hoa".equals(rig.server.conversation("v-101").get("company")));
        ChatRig.waitUntil("the server's message", () -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
        back();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // Index 4 of the conversation's infoList is the company row, now holding the value carried
        // back.
        assertEquals("Cửa hàng Hoa", conversation.infoList.get(4).getValue());
    }

    // ---- faults

    @Test
    public void editedNameBecomesTheConversationTitle() throws Exception {
        // Row 0 is the name, which the server stores under fullname.
        input(0).setText("Phạm Thu Hòa");
        submit();
        ChatRig.waitUntil("the stored name", () -> "Phạm Thu Hòa".equals(rig.server.conversation("v-101").get("fullname")));
        ChatRig.waitUntil("the server's message", () -> SAVED.equals(ShadowToast.getTextOfLatestToast()));

        back();

        assertEquals("Phạm Thu Hòa", conversation.binding.toolbarTitle.getText().toString());
    }

    @Test
    public void savedChangeIsCarriedBackEvenAfterALaterFailure() throws Exception {
        input(5).setText("Khách quen");
        submit();
        ChatRig.waitUntil("the stored note", () -> "Khách quen".equals(rig.server.conversation("v-101").get("note")));
        ChatRig.waitUntil("the server's message", () -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
        // After one confirmed save, the broken server makes the second submit show txt_error.
        rig.breakServer();
        input(5).setText("Khách VIP");
        submit();
        ChatRig.waitUntil("the failure", () -> info.getString(R.string.txt_error).equals(ShadowToast.getTextOfLatestToast()));

        back();

        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        Intent result = shadowOf(info).getResultIntent();
        // The result is still RESULT_OK from the earlier save, and its list extra still holds all
        // six rows.
        assertEquals(6, ((java.util.ArrayList<?>) result.getSerializableExtra("list")).size());
    }
}
