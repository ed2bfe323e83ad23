/*
 * Covers sending an image in conversation v-101, opening it full screen, handing the chat to a
 * colleague, and what happens when an upload fails, all through the ChatRig rule. setUp grants
 * storage permissions and registers PickedImages under the PICKER authority. pictureInGallery
 * writes a real JPEG and points PickedImages.path at it, so the content URI returned to the picker
 * resolves, through a media-store style query, to that file. pickPicture ties these together: it
 * taps send with an empty input, checks that a pick intent was started with request code 401, and
 * answers it with that URI. Each test waits for the four history rows before acting.
 */
package com.obvebex.livechat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.ContactAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.message.LogsChat;
import com.obvebex.livechat.ui.fullimage.FullImageActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Sending an image, opening it full screen, and handing the conversation to a colleague.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageAndTransferTest {
    /**
     * The authority PickedImages is registered under in setUp; pictureInGallery builds its URIs
     * from the same string, so the two must agree.
     */
    private static final String PICKER = "com.obvebex.livechat.test.picked";

    @Rule
    public final ChatRig rig = new ChatRig();

    /** The gallery the picker returns from: each picked image's file path, as a media store gives it. */
    public static class PickedImages extends ContentProvider {
        /**
         * Static so a test can set it before the activity queries the provider; the same path is
         * returned for every URI.
         */
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any query with one row in the single DATA column, the column a media-store
            // lookup reads a file path from; projection, selection and order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports as JPEG, matching the file pictureInGallery writes.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert stores nothing, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Granted for all tests before any activity opens, so the app's storage permission checks
        // pass.
        shadowOf(rig.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After this, content URIs with the PICKER authority resolve to PickedImages in the
        // Robolectric environment.
        Robolectric.setupContentProvider(PickedImages.class, PICKER);
    }

    /** Writes a 400x300 JPEG picture and has the gallery hand it out. */
    private Uri pictureInGallery() throws Exception {
        // A blank 400 by 300 RGB image is enough, since the tests check the upload and the row,
        // not the pixels.
        BufferedImage picture = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        File file = new File(rig.app.getFilesDir(), "shop-photo.jpg");
        ImageIO.write(picture, "jpg", file);
        PickedImages.path = file.getAbsolutePath();
        // The provider ignores the /images/1 part and returns the same file for any URI.
        return Uri.parse("content://" + PICKER + "/images/1");
    }

    /** Taps the attach icon with an empty input and answers the picker with a picture. */
    private void pickPicture(MessageActivity activity) throws Exception {
        // With the input empty, the send button starts the picker instead of sending text.
        activity.binding.messageSend.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(401, pick.requestCode);
        // The result carries only the gallery URI as its data; the activity resolves that URI
        // through PickedImages.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pictureInGallery()));
    }

    @Test
    public void pickedImageIsUploadedAndShownAfterTheAck() throws Exception {
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);

        pickPicture(activity);

        // A count of 5 means exactly one row was added after the upload.
        ChatRig.waitUntil("the image row", () -> activity.messageAdapter.getItemCount() == 5);
        LogsChat row = activity.messageAdapter.getLatestMessage();
        assertEquals("img", row.getType());
        List<Map<String, Object>> stored = rig.server.messages("v-101");
        // The server's last stored message for v-101 must match the adapter's newest row in both
        // type and link.
        Map<String, Object> last = stored.get(stored.size() - 1);
        assertEquals("img", last.get("type"));
        assertEquals(row.getMsg(), last.get("msg"));
        // The link is on the local server at its default port; removing that prefix leaves the
        // upload's name, which server.upload must find.
        String prefix = "http://127.0.0.1:" + stubs.server.LiveChatServer.DEFAULT_PORT + "/";
        assertTrue(row.getMsg().startsWith(prefix));
        assertNotNull(rig.server.upload(row.getMsg().substring(prefix.length())));
        // The newest row sits at adapter position 0 and contains the sm_image view.
        RecyclerView.ViewHolder holder = activity.binding.messageList.findViewHolderForAdapterPosition(0);
        assertNotNull(holder.itemView.findViewById(R.id.sm_image));
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void tappingAnImageOpensItFullScreen() throws Exception {
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);
        pickPicture(activity);
        ChatRig.waitUntil("the image row", () -> activity.messageAdapter.getItemCount() == 5);
        // Kept so the full-screen intent's link extra can be compared against the uploaded link.
        String link = activity.messageAdapter.getLatestMessage().getMsg();

        // The click goes to sm_image_layout, the image's container in the row.
        activity.binding.messageList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.sm_image_layout).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getStringExtra("link"));
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, started).setup().get();
        // The viewer shows the image in a PhotoView with id img.
        assertTrue(full.findViewById(R.id.img) instanceof PhotoView);
    }

    @Test
    public void choosingAColleagueAsksThemToTakeTheChatOver() throws Exception {
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);

        shadowOf(activity).clickMenuItem(R.id.transfer);
        // The adapter is null until the colleagues load, so it is checked before the count of two.
        ChatRig.waitUntil("the colleagues", () -> activity.transferFragment.adapter != null
                && activity.transferFragment.adapter.getItemCount() == 2);
        ContactAdapter adapter = activity.transferFragment.adapter;
        // Finds the row for contact id 2 whatever order the two colleagues arrive in: position 0
        // if the first one has id 2, otherwise 1.
        int binh = adapter.contacts.get(0).getId().equals("2") ? 0 : 1;
        activity.transferFragment.binding.recyclerView.findViewHolderForAdapterPosition(binh).itemView.performClick();

        ChatRig.waitUntil("the request on the server", () -> !rig.actions("request_change_support").isEmpty());
        // The request must name target user 2, current user 1 and the conversation's token.
        Map<String, Object> request = rig.actions("request_change_support").get(0);
        assertEquals("2", request.get("user_id"));
        assertEquals("1", request.get("current_user_id"));
        assertEquals("v-101", request.get("token"));
        // Lets pending work finish before checking that the fragment was removed after the choice.
        ChatRig.settle();
        assertTrue(!activity.transferFragment.isAdded());
    }

    // ---- faults

    @Test
    public void failedUploadEndsTheProgress() throws Exception {
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);
        // Broken before the pick, so the upload fails.
        rig.breakServer();

        pickPicture(activity);

        // The failure is read from the view model: showProgress must be false and message must
        // equal txt_error.
        ChatRig.waitUntil("the failure", () -> !activity.viewModel.showProgress.get()
                && activity.getString(R.string.txt_error).equals(activity.viewModel.message.get()));
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        // No row is added for the failed upload, so the count stays at the four history rows.
        assertEquals(4, activity.messageAdapter.getItemCount());
    }

    @Test
    public void chatTabShowsAnImageAsAPicture() throws Exception {
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);
        pickPicture(activity);
        ChatRig.waitUntil("the image row", () -> activity.messageAdapter.getItemCount() == 5);

        // Leaving sets the conversation's result for the chat tab; for an image, the MSG extra
        // holds the fixed text Hình ảnh instead of the link.
        activity.onBackPressed();

        assertEquals("Hình ảnh", shadowOf(activity).getResultIntent().getStringExtra("MSG"));
    }
}
