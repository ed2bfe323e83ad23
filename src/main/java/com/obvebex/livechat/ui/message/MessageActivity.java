/*
 * Runs one support conversation from screen open to close: onCreate reads the intent extras and
 * stored login values, connects the shared socket, registers the event listeners and asks the view
 * model for history. When the ChatView callback onUserOnline supplies the customer's details, the
 * activity records the channel and info entries and uses the From extra to choose which join,
 * invite or remove events to emit before it starts observing chat data. Outgoing text and image
 * messages are JSON "message" events built from the same shared fields (chatToken, userId,
 * channel, configChatId and the Facebook ids). Images must first go through the pick, resize and
 * upload steps in onActivityResult, and their sockets message is built from the upload response in
 * onImageUploaded. onDestroy emits a seen event and unregisters the same listeners that onCreate
 * added.
 */
package com.obvebex.livechat.ui.message;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.Info;
import com.obvebex.livechat.data.network.model.api.message.LogsChat;
import com.obvebex.livechat.data.network.model.api.message.UploadImageResponse;
import com.obvebex.livechat.data.network.model.api.message.UserOnline;
import com.obvebex.livechat.ui.cusinfo.CustomerInfoActivity;
import com.obvebex.livechat.ui.login.LoginActivity;

import base.BaseActivity;
import base.BaseViewModel;

import app.binding.ActivityMessageBinding;

import app.livechat.message.MessageSocketListener;
import app.livechat.message.ChatAdapter;
import chat.ChatEventListener;
import app.livechat.message.MessageViewModel;
import app.livechat.message.ChatSendCallback;
import app.livechat.message.ChatTextWatcher;
import app.livechat.message.ChatView;
import app.livechat.message.DismissDialogListener;
import app.livechat.message.ExitDialogClickListener;
import app.livechat.message.FocusLostListener;
import app.livechat.message.ResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.fragment.TransferFragment;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import observer.StateObserver;

import support.SupportFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen for one conversation, identified by the "Token" extra. It loads history, sends text
 * and images through the socket client, and reacts to socket events through MessageSocketListener
 * listeners.
 */
public class MessageActivity extends BaseActivity implements ChatView, ChatEventListener {

    @Override
    public int getBindingVariable() {
        return 1;
    }

    /**
     * customerName starts from the "Name" extra and can later be replaced by the first entry
     * returned from the customer info screen; it is shown as the toolbar title.
     */
    public String customerName;
    public String phoneNumber;
    /**
     * fromSource holds the "From" extra; onUserOnline switches on it to choose the join flow, and
     * onSendClick uses "Contact" to decide the chat_from value.
     */
    public String fromSource;
    /**
     * userToken comes from the stored "LiveChatPreference" value; it is sent as user_token in
     * message payloads and passed to loadMessages and uploadImage.
     */
    public String userToken;
    public String userId;
    public String userFullName;
    public String fbFanPageId;

    /**
     * Created at field initialisation with this activity as context; onCreate later makes it a
     * reversed vertical layout.
     */
    public LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    public ChatAdapter messageAdapter;
    /**
     * isTextMode selects between sending the typed text and starting the image pick flow in
     * onSendClick; isChatting hides the transfer menu item once set and invalidateOptionsMenu is
     * called.
     */
    public Boolean isTextMode = false, isConnected = false, isChatting = false;
    /**
     * Starts as an empty string so the channel.equals("facebook") checks in the send methods have
     * a value before onUserOnline replaces it.
     */
    public String channel = "";
    public String fbUserId;
    public String configChatId = "";

    public TransferFragment transferFragment;
    public Socket liveChatClient;
    public ArrayList<Info> infoList = new ArrayList<>();
    public String chatToken;
    public boolean isTyping;

    /**
     * The int passed to MessageSocketListener selects the action it runs. "typing" and
     * "stop_typing" share code 1, and "leave" and "back" share code 5.
     */
    public Emitter.Listener onTypingListener = new MessageSocketListener(this, 1);
    public Emitter.Listener onSeenListener = new MessageSocketListener(this, 4);
    public Emitter.Listener onLeaveListener = new MessageSocketListener(this, 5);
    public Emitter.Listener onLeaveJoinListener = new MessageSocketListener(this, 6);
    public Emitter.Listener onHideMessageListener = new MessageSocketListener(this, 7);
    public Emitter.Listener onRateListener = new MessageSocketListener(this, 8);
    public Emitter.Listener onIvnListener = new MessageSocketListener(this, 10);
    public Emitter.Listener onMessageListener = new MessageSocketListener(this, 11);
    public Emitter.Listener onEndMessageListener = new MessageSocketListener(this, 12);
    public Emitter.Listener onApproveChangeListener = new MessageSocketListener(this, 2);
    public Emitter.Listener onConnectListener = new MessageSocketListener(this, 3);
    /**
     * Assigned in the constructor rather than inline; it only writes the event arguments to the
     * log under the tag "Message".
     */
    public Emitter.Listener onConnectErrorListener;
    public ActivityMessageBinding binding;
    public MessageViewModel viewModel;

    public MessageActivity() {
        onConnectErrorListener = new Emitter.Listener() {
            @Override
            public void call(Object... response) {
                Log.w("Message", Arrays.toString(response));
            }
        };
    }

    @Override
    public BaseViewModel getViewModel() {
        // ViewModelProvider returns the same MessageViewModel for this activity on every call,
        // including after a configuration change, so repeated calls reassign the same instance.
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        return viewModel;
    }

    // Copies the stream into tempPicture.jpg on external storage
    public static File copyStreamToTempFile(InputStream input) throws IOException {
        // A null stream returns null without creating a file. The input stream is not closed here,
        // so the caller keeps ownership of it.
        if (input != null) {
            final int bufferSize = 8192;
            byte[] buffer = new byte[bufferSize];
            // The same fixed file name is used on every call, so each copy overwrites the previous
            // one.
            File out = new File(Environment.getExternalStorageDirectory() + File.separator + "tempPicture.jpg");
            OutputStream output = new FileOutputStream(out);
            // read returns -1 at end of stream; only the bytesRead bytes actually filled are
            // written, so a short final chunk is not padded with stale buffer data.
            for (int bytesRead; ((bytesRead = input.read(buffer)) != -1); ) {
                output.write(buffer, 0, bytesRead);
            }
            output.flush();
            // A failure while closing is only logged, and the file is still returned with whatever
            // was flushed.
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return out;
        }
        return null;
    }

    public final void addMessage(String senderId, String chatFrom, String type, String msg) {
        // The timestamp uses the English locale with a 24-hour clock, so a message added at
        // 9:05:03 in the evening records the time part as 21:05:03.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = Calendar.getInstance().getTime();
        messageAdapter.addMessage(new LogsChat(senderId, chatFrom, type, msg, sdf.format(date), "0"));
        // With the reversed layout set in onCreate, position 0 sits at the bottom of the list, so
        // this scroll brings the bottom end into view.
        binding.messageList.scrollToPosition(0);
    }

    public boolean isPrivateChat() {
        // split drops trailing empty strings, so "12_" yields one part and "1_2_3" yields three;
        // only an exact two-part token can count as private.
        String[] tokenArr = chatToken.split("_");
        if (tokenArr.length == 2) {
            // Example: token "12_34" with userId "34" gives true; with userId "56" it gives false.
            return tokenArr[0].equals(userId) || tokenArr[1].equals(userId);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 403 is the request code used for CustomerInfoActivity and 401 the one used for the image
        // picker, both started from this class.
        switch (requestCode) {
            case 403:
                if (resultCode == RESULT_OK) {
                    // The whole info list is replaced by the one returned from the info screen,
                    // which the info menu item started with the current list.
                    infoList = (ArrayList<Info>) data.getSerializableExtra("list");
                    if (infoList.size() > 0) {
                        // The first entry is the name slot (onUserOnline adds the full name
                        // first); the title changes only when that value is non-empty and differs
                        // from the current name.
                        if (!infoList.get(0).getValue().equals(customerName) && !infoList.get(0).getValue().isEmpty()) {
                            customerName = infoList.get(0).getValue();
                            binding.toolbarTitle.setText(customerName);
                        }
                    }
                }
                break;
            case 401:
                if (resultCode == RESULT_OK) {
                    // The MediaStore DATA column is queried to get a file path for the picked URI;
                    // the cursor is closed on both the found and not-found paths.
                    Uri selectedImage = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePath, null, null, null);
                    String picturePath = null;
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(filePath[0]);
                        picturePath = cursor.getString(columnIndex);
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }
                    // When no file path is available and the URI belongs to the Google Photos
                    // provider, the content is copied to a temporary file so the code below can
                    // read it by path.
                    if (selectedImage != null && picturePath == null && selectedImage.toString().startsWith("content://com.google.android.apps.photos")) {
                        if (selectedImage.getAuthority() != null) {
                            InputStream input = null;
                            try {
                                ContentResolver resolver = getContentResolver();
                                input = resolver.openInputStream(selectedImage);
                                picturePath = copyStreamToTempFile(input).getPath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (input != null) {
                                    try {
                                        input.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    File imageFile = null;
                    if (picturePath != null) {
                        File sourceFile = new File(picturePath);
                        FileOutputStream out;
                        // Lấy kích thước hiện tại của bức ảnh
                        try {
                            // The loop below picks a power-of-two sample size so that both sides
                            // stay at or above 120 pixels after decoding.
                            final int REQUIRED_SIZE = 120;
                            int scale = 1;
                            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                            // With inJustDecodeBounds set, this first decode only fills outWidth
                            // and outHeight and returns no pixels.
                            boundsOptions.inJustDecodeBounds = true;
                            boundsOptions.inSampleSize = 6;
                            FileInputStream inputStream = new FileInputStream(sourceFile);
                            BitmapFactory.decodeStream(inputStream, null, boundsOptions);
                            inputStream.close();

                            // Tỷ lệ scale hình ảnh
                            while (boundsOptions.outWidth / scale / 2 >= REQUIRED_SIZE && boundsOptions.outHeight / scale / 2 >= REQUIRED_SIZE) {
                                scale *= 2;
                            }

                            BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
                            scaledOptions.inSampleSize = scale;
                            inputStream = new FileInputStream(sourceFile);

                            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, scaledOptions);
                            inputStream.close();
                            // If the file is not a decodable image, the bounds are not filled, the
                            // loop leaves scale at 1, this decode returns null, and the
                            // IOException is caught below, leaving imageFile null so no upload
                            // happens.
                            if (selectedBitmap == null) {
                                throw new IOException("Not an image: " + picturePath);
                            }
                            // Tạo ảnh mới và lưu lại
                            File resizedFile = new File(getCacheDir() + File.separator + sourceFile.getName());
                            // The resized copy keeps the source file name but lives in the app
                            // cache directory; createNewFile does nothing if it already exists and
                            // the stream below overwrites it.
                            resizedFile.createNewFile();
                            out = new FileOutputStream(resizedFile);
                            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                            imageFile = resizedFile;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (imageFile != null) {
                        // The resized JPEG is read back and re-encoded at quality 100 to produce
                        // the bytes that are uploaded.
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // The upload payload is the file name, a semicolon, then the Base64 text
                        // of the JPEG bytes.
                        String image = imageFile.getName() + ";" + Base64.encodeToString(byteArray, Base64.DEFAULT);
                        // Base64.DEFAULT inserts line breaks into long output, so they are
                        // stripped to send one continuous string.
                        image = image.replaceAll("\n", "");

                        // Loading is switched on before the upload starts. ResponseHandler kind 0
                        // or, on failure, kind 2 then receives the outcome and switches loading off.
                        viewModel.setLoading(true);
                        viewModel.compositeDisposable.add(
                                viewModel.apiService.uploadImage(userToken, image, "support", "img")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ResponseHandler(viewModel, 0), new ResponseHandler(viewModel, 2))
                        );
                    }
                }
                break;
        }
    }

    public final void observeState() {
        // Each call attaches a new StateObserver bound to this activity's lifecycle, so it stops
        // receiving updates once the activity is destroyed.
        viewModel.chatData.observe(this, new StateObserver(this));
    }

    public final void sendJoin() {
        // JSONObject.put only throws for a null name or a non-finite number, so with these string
        // values the catch just satisfies the checked exception.
        JSONObject message = new JSONObject();
        try {
            message.put("token", chatToken);
            message.put("chat_from", "support");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        liveChatClient.emit("join", message);
    }

    public final void stopTyping() {
        // Emitted as an action on the "message" event, not on a separate stop_typing event.
        JSONObject stopTyping = new JSONObject();
        try {
            stopTyping.put("action", "stop_typing");
            stopTyping.put("token", chatToken);
            stopTyping.put("chat_from", "support");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        liveChatClient.emit("message", stopTyping);
    }

    @Override
    public void onChatUpdated(String result) {
        // Non-private chats return without any change. A private chat gets the input controls, the
        // chatting flag (which hides transfer on the next menu build) and an invite to the other
        // participant.
        if (isPrivateChat()) {
            binding.inputEdit.setVisibility(View.VISIBLE);
            binding.messageSend.setVisibility(View.VISIBLE);
            isChatting = true;
            invalidateOptionsMenu();
            String[] tokenArr = chatToken.split("_");
            JSONObject invite = new JSONObject();
            try {
                invite.put("action", "invite");
                invite.put("token", chatToken);
                // The invited user is the token half that is not the current user. Example: token
                // "12_34" with userId "12" invites "34".
                String invitedUserId = tokenArr[0].equals(userId) ? tokenArr[1] : tokenArr[0];
                invite.put("user_id", invitedUserId);
                invite.put("fullname", LoginActivity.preferences.getString("UserFullName", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            liveChatClient.emit("message", invite);
            observeState();
        }
    }

    @Override
    public void onLogout() {
        // The shared editor is created on first need so the removal below always has one to use.
        if (LoginActivity.editor == null) {
            LoginActivity.editor = LoginActivity.preferences.edit();
        }
        // Removes the stored user token key that onCreate reads into userToken.
        LoginActivity.editor.remove("LiveChatPreference");
        LoginActivity.editor.apply();
        // off() with no arguments removes every listener on the shared socket, not only the ones
        // this screen added.
        liveChatClient.off();
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Throws NullPointerException if the notification service is unavailable, before any
        // notification is cancelled.
        Objects.requireNonNull(notificationManager);
        notificationManager.cancelAll();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding and viewModel are used right after super.onCreate, so they must already be set:
        // viewModel is only assigned in getViewModel, and binding is the base class
        // viewDataBinding cast to this screen's binding type.
        binding = (ActivityMessageBinding) viewDataBinding;
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        customerName = getIntent().getStringExtra("Name");
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        binding.toolbarTitle.setText(customerName);
        binding.toolbarTyping.setText(phoneNumber);
        fromSource = getIntent().getStringExtra("From");
        chatToken = getIntent().getStringExtra("Token");
        // The open token is published on the LiveChat class and reset to an empty string in
        // onDestroy.
        LiveChat.openChatToken = chatToken;

        // Preferences are loaded here if LoginActivity has not set them, so the reads below do not
        // hit a null reference.
        if (LoginActivity.preferences == null) {
            LoginActivity.preferences = getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        }
        userFullName = LoginActivity.preferences.getString("UserFullName", "");
        userId = LoginActivity.preferences.getString("UserId", "");
        String liveChatHost = LoginActivity.preferences.getString("LiveChatHost", "");
        String livePort = LoginActivity.preferences.getString("LiveChatPort", "");
        // The socket address is host and port joined by a colon; with nothing stored it becomes
        // just ":".
        liveChatClient = ((LiveChat) getApplication()).connectSocket(liveChatHost + ":" + livePort);

        // attach must run before loadMessages so the view model has this ChatView to report
        // results to.
        viewModel.attach(MessageActivity.this);

        userToken = LoginActivity.preferences.getString("LiveChatPreference", "");

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout puts adapter position 0 at the bottom, matching the scrollToPosition(0)
        // in addMessage.
        layoutManager.setReverseLayout(true);
        binding.messageList.setLayoutManager(layoutManager);
        binding.messageList.setItemAnimator(new DefaultItemAnimator());
        messageAdapter = new ChatAdapter(MessageActivity.this, customerName);
        binding.messageList.setAdapter(messageAdapter);
        binding.inputEdit.addTextChangedListener(new ChatTextWatcher(this));
        binding.inputEdit.setOnFocusChangeListener(new FocusLostListener(this));
        // The load starts before the socket listeners are registered; the socket events and the
        // loaded data arrive on separate paths.
        viewModel.loadMessages(userToken, chatToken);
        binding.toolbar.setNavigationOnClickListener((view) -> {
            onBackPressed();
        });

        // Listeners are registered before the connect retry below, so the connect event triggered
        // by that retry reaches onConnectListener.
        liveChatClient.on("connect", onConnectListener);
        liveChatClient.on("ivn.vn", onIvnListener);
        liveChatClient.on("message", onMessageListener);
        liveChatClient.on("typing", onTypingListener);
        liveChatClient.on("stop_typing", onTypingListener);
        liveChatClient.on("seen", onSeenListener);
        liveChatClient.on("leave", onLeaveListener);
        liveChatClient.on("back", onLeaveListener);
        liveChatClient.on("end_message", onEndMessageListener);
        liveChatClient.on("hide_message", onHideMessageListener);
        liveChatClient.on("rate", onRateListener);
        // The approve and reject channels are per user, built by appending userId; both share one
        // listener, as do leave_join and its per-user form.
        liveChatClient.on("approve_change_support_" + userId, onApproveChangeListener);
        liveChatClient.on("reject_change_support_" + userId, onApproveChangeListener);
        liveChatClient.on("leave_join", onLeaveJoinListener);
        liveChatClient.on("leave_join_" + userId, onLeaveJoinListener);
        liveChatClient.on("connect_error", onConnectErrorListener);

        // Only retries when the socket is not connected, using the same address; the return value
        // is not kept, so liveChatClient keeps the reference from the first call.
        if (!liveChatClient.connected()) {
            ((LiveChat) getApplication()).connectSocket(liveChatHost + ":" + livePort);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = MessageActivity.this.getMenuInflater();
        inflater.inflate(R.menu.message_menu, menu);

        MenuItem transferItem = menu.findItem(R.id.transfer);
        // invalidateOptionsMenu rebuilds the menu through this method, so setting isChatting and
        // invalidating hides the transfer item.
        if (isChatting) {
            transferItem.setVisible(false);
        } else {
            transferItem.setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reports the conversation as seen when the screen closes, tagged with the user token and
        // the "app" chat type.
        JSONObject seen = new JSONObject();
        try {
            seen.put("action", "seen");
            seen.put("token", chatToken);
            seen.put("user_token", userToken);
            seen.put("chat_type", "app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        liveChatClient.emit("message", seen);
        // once registers a one-shot handler, so the next "response" event runs
        // MessageSocketListener action 0 and the handler then removes itself.
        liveChatClient.once("response", new MessageSocketListener(this, 0));

        // Every listener that onCreate added is removed below, with connect, ivn.vn, message, the
        // approve/reject channels and connect_error last. Any listener added in
        // onCreate that must stop when this screen closes needs a matching removal here.
        LiveChat.openChatToken = "";
        // Each off call passes the same listener instance given to on in onCreate, which is what
        // lets the socket remove that specific handler.
        liveChatClient.off("typing", onTypingListener);
        liveChatClient.off("stop_typing", onTypingListener);
        liveChatClient.off("seen", onSeenListener);
        liveChatClient.off("leave", onLeaveListener);
        liveChatClient.off("back", onLeaveListener);
        liveChatClient.off("end_message", onEndMessageListener);
        liveChatClient.off("hide_message", onHideMessageListener);
        liveChatClient.off("rate", onRateListener);
        liveChatClient.off("leave_join", onLeaveJoinListener);
        liveChatClient.off("leave_join_" + userId, onLeaveJoinListener);
        liveChatClient.off("connect", onConnectListener);
        liveChatClient.off("ivn.vn", onIvnListener);
        liveChatClient.off("message", onMessageListener);
        liveChatClient.off("approve_change_support_" + userId, onApproveChangeListener);
        liveChatClient.off("reject_change_support_" + userId, onApproveChangeListener);
        liveChatClient.off("connect_error", onConnectErrorListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The transfer dialog gets the chat token as its "ChatToken" argument and this
            // activity as its listener.
            case R.id.transfer:
                TransferFragment fragment = new TransferFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ChatToken", chatToken);
                fragment.setArguments(bundle);
                transferFragment = fragment;
                transferFragment.listener = this;

                FragmentManager manager = getSupportFragmentManager();
                // A fragment that has not been added yet has no tag, so this passes null to show.
                String tag = transferFragment.getTag();

                fragment.show(manager, tag);
                return true;
            case R.id.support:
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                SupportFragment supportFragment = new SupportFragment();
                Bundle supportBundle = new Bundle();
                supportFragment.setArguments(supportBundle);
                supportFragment.listener = this;

                // The support fragment is placed in the R.id.fragment container with an empty
                // argument bundle.
                ft.add(R.id.fragment, supportFragment);
                // Adding to the back stack lets the back action pop the support fragment before
                // leaving this screen.
                ft.addToBackStack(null);
                ft.commit();
                return true;
            case R.id.info:
                Intent intent = new Intent(MessageActivity.this, CustomerInfoActivity.class);
                intent.putExtra("list", infoList);
                intent.putExtra("token", chatToken);
                // The current info list and token go to the info screen; its returned list is
                // handled under request code 403 in onActivityResult.
                startActivityForResult(intent, 403);
                return true;
            case R.id.end:
                AlertDialog.Builder exitAlertDialog = new AlertDialog.Builder(MessageActivity.this);
                exitAlertDialog.setMessage("Bạn có muốn kết thúc chat");
                // Confirming runs ExitDialogClickListener with action 0; cancelling only dismisses
                // the dialog.
                exitAlertDialog.setPositiveButton(R.string.ok, new ExitDialogClickListener(this, 0));
                exitAlertDialog.setNegativeButton(R.string.cancel, DismissDialogListener.DISMISS_ONE);
                exitAlertDialog.create().show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pick intent is built on every call but only started for request 111 with both
        // permissions granted.
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
        pickImageIntent.setType("image/*");
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted. Example: 0 and 0 sum to 0 and open the picker; 0 and -1 sum to -1 and nothing
        // happens.
        if (requestCode == 111 && grantResults.length > 1 &&
                (grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            startActivityForResult(pickImageIntent, 401);
        }
    }

    @Override
    public void onSendClick() {
        // When isTextMode is false the send button starts the image pick flow instead of sending
        // text.
        if (isTextMode) {
            // The current time in milliseconds serves as unique_id and is handed to
            // ChatSendCallback along with the sent text.
            long uniqueId = Calendar.getInstance().getTimeInMillis();
            String message = binding.inputEdit.getText().toString();
            JSONObject jsonObject = new JSONObject();
            // The token halves are only read when fromSource is "Contact", to compare the second
            // half with userId.
            String[] tokenArr = chatToken.split("_");

            try {
                if (!channel.equals("facebook")) {
                    jsonObject.put("action", "message");
                    jsonObject.put("type", "text");
                    jsonObject.put("token", chatToken);
                    jsonObject.put("msg", message);
                    jsonObject.put("config_chat_id", configChatId);

                    // A Contact chat whose second token half is this user is sent as "client";
                    // every other case is sent as "support".
                    if (fromSource.equals("Contact") && tokenArr[1].equals(userId)) {
                        jsonObject.put("chat_from", "client");
                    } else {
                        jsonObject.put("chat_from", "support");
                    }
                    jsonObject.put("chat_type", "app");
                    // private_message is 1 for a two-part token that contains userId, otherwise 0.
                    if (isPrivateChat()) {
                        jsonObject.put("private_message", 1);
                    } else {
                        jsonObject.put("private_message", 0);
                    }

                    jsonObject.put("user_id", userId);
                    jsonObject.put("from_user", userId);
                    jsonObject.put("img", LoginActivity.preferences.getString("UserImage", ""));
                    jsonObject.put("fullname", userFullName);

                    jsonObject.put("unique_id", uniqueId);
                    jsonObject.put("user_token", userToken);

                } else {
                    // Facebook chats also carry the channel and fan page details
                    jsonObject.put("action", "message");
                    jsonObject.put("type", "text");
                    jsonObject.put("token", chatToken);
                    jsonObject.put("msg", message);
                    jsonObject.put("config_chat_id", configChatId);

                    if (fromSource.equals("Contact") && tokenArr[1].equals(userId)) {
                        jsonObject.put("chat_from", "client");
                    } else {
                        jsonObject.put("chat_from", "support");
                    }
                    jsonObject.put("chat_type", "app");
                    if (isPrivateChat()) {
                        jsonObject.put("private_message", 1);
                    } else {
                        jsonObject.put("private_message", 0);
                    }

                    jsonObject.put("user_id", userId);
                    jsonObject.put("from_user", userId);
                    jsonObject.put("img", LoginActivity.preferences.getString("UserImage", ""));
                    jsonObject.put("fullname", userFullName);

                    jsonObject.put("unique_id", uniqueId);
                    jsonObject.put("user_token", userToken);
                    // This second put replaces the "app" chat_type set above, so a Facebook
                    // message goes out with chat_type "facebook".
                    jsonObject.put("chat_type", channel);
                    jsonObject.put("channel", channel);
                    jsonObject.put("fb_fanpages_id", fbFanPageId);
                    jsonObject.put("fb_user_id", fbUserId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The payload is emitted even if a put failed, in which case it carries the fields set
            // before the failure.
            liveChatClient.emit("message", jsonObject);
            // Each send registers a new ChatSendCallback with on, carrying this message's unique
            // id and text.
            liveChatClient.on("response", new ChatSendCallback(this, uniqueId, message));
        } else {
            // On Android 6.0 and later storage permissions are checked at runtime; below that they
            // are granted at install, so the picker opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int readPermission = ContextCompat.checkSelfPermission(MessageActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                int writePermission = ContextCompat.checkSelfPermission(MessageActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Same sum rule as onRequestPermissionsResult: any denied permission makes the sum
                // non-zero, and both are requested with code 111.
                if (readPermission + writePermission != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(MessageActivity.this, permissions, 111);
                } else {
                    Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
                    pickImageIntent.setType("image/*");
                    startActivityForResult(pickImageIntent, 401);
                }
            } else {
                Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
                pickImageIntent.setType("image/*");
                startActivityForResult(pickImageIntent, 401);
            }
        }
    }

    @Override
    public void onImageUploaded(UploadImageResponse response) {
        // Builds the image message from the upload result: msg carries the uploaded path, together
        // with the thumbnail, same_file, file and dir_download values returned by the server.
        long uniqueId = Calendar.getInstance().getTimeInMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            if (!channel.equals("facebook")) {
                jsonObject.put("action", "message");
                jsonObject.put("type", "img");
                jsonObject.put("token", chatToken);
                jsonObject.put("msg", response.getPath());
                jsonObject.put("thumbnail", response.getThumbnail());
                jsonObject.put("same_file", response.getSameFile());
                jsonObject.put("file", response.getFile());
                jsonObject.put("dir_download", response.getDownload());

                // Unlike text messages, image messages are always sent with chat_from "support",
                // regardless of fromSource.
                jsonObject.put("chat_from", "support");
                jsonObject.put("chat_type", "app");
                if (isPrivateChat()) {
                    jsonObject.put("private_message", 1);
                } else {
                    jsonObject.put("private_message", 0);
                }
                jsonObject.put("user_id", userId);
                jsonObject.put("from_user", userId);
                jsonObject.put("img", LoginActivity.preferences.getString("UserImage", ""));
                jsonObject.put("fullname", userFullName);
                jsonObject.put("unique_id", uniqueId);
                jsonObject.put("user_token", userToken);

            } else {
                jsonObject.put("action", "message");
                jsonObject.put("type", "img");
                jsonObject.put("token", chatToken);
                jsonObject.put("msg", response.getPath());
                jsonObject.put("thumbnail", response.getThumbnail());
                jsonObject.put("same_file", response.getSameFile());
                jsonObject.put("file", response.getFile());
                jsonObject.put("dir_download", response.getDownload());

                jsonObject.put("chat_from", "support");
                jsonObject.put("chat_type", "app");
                if (isPrivateChat()) {
                    jsonObject.put("private_message", 1);
                } else {
                    jsonObject.put("private_message", 0);
                }
                jsonObject.put("user_id", userId);
                jsonObject.put("from_user", userId);
                jsonObject.put("img", LoginActivity.preferences.getString("UserImage", ""));
                jsonObject.put("fullname", userFullName);
                jsonObject.put("unique_id", uniqueId);
                jsonObject.put("user_token", userToken);
                // As in onSendClick, chat_type is overwritten with the channel for Facebook chats.
                jsonObject.put("chat_type", channel);
                jsonObject.put("channel", channel);
                jsonObject.put("fb_fanpages_id", fbFanPageId);
                jsonObject.put("fb_user_id", fbUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        liveChatClient.emit("message", jsonObject);
        // The callback gets the whole upload response instead of the text, along with this
        // message's unique id.
        liveChatClient.on("response", new ChatSendCallback(this, uniqueId, response));
    }

    @Override
    public void onUserOnline(UserOnline response) {
        // These values feed every later text and image payload; until this runs, channel and
        // configChatId keep their empty defaults and the Facebook ids stay null.
        channel = response.getChannel();
        fbFanPageId = response.getFbFanPageId();
        fbUserId = response.getFbUserId();
        configChatId = response.getConfigChatId();
        // Six entries are appended in a fixed order: name first and email second, which
        // onBackPressed and the 403 result handling rely on. Entries are appended rather than
        // replaced, so a second call leaves the first values at indexes 0 and 1.
        infoList.add(new Info("Họ Tên", response.getFullName()));
        infoList.add(new Info("Email", response.getEmail()));
        infoList.add(new Info("Số điện thoại", response.getTel()));
        infoList.add(new Info("Địa chỉ", response.getAddress()));
        infoList.add(new Info("Công ty", response.getCompany()));
        infoList.add(new Info("Ghi chú", response.getNote()));

        // Input and send button stay hidden only when status is "2" and the token has no '_'.
        if (!response.getStatus().equals("2") || response.getToken().contains("_")) {
            binding.inputEdit.setVisibility(View.VISIBLE);
            binding.messageSend.setVisibility(View.VISIBLE);
        }

        // The From extra decides which socket actions run; any value not listed here performs none
        // and does not start observing chat data.
        switch (fromSource) {
            case "Contact":
                sendJoin();
                isChatting = true;
                invalidateOptionsMenu();
                observeState();
                break;
            case "Chat":
                // Same private-chat invite as onChatUpdated; observeState runs whether or not the
                // chat is private.
                if (isPrivateChat()) {
                    isChatting = true;
                    invalidateOptionsMenu();
                    String[] tokenArr = chatToken.split("_");
                    JSONObject invite = new JSONObject();
                    try {
                        invite.put("action", "invite");
                        invite.put("token", chatToken);
                        String invitedUserId = tokenArr[0].equals(userId) ? tokenArr[1] : tokenArr[0];
                        invite.put("user_id", invitedUserId);
                        invite.put("fullname", LoginActivity.preferences.getString("UserFullName", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    liveChatClient.emit("message", invite);
                }
                observeState();
                break;
            // Waiting chats join, then emit remove_wait with this user's id; isChatting is not
            // set, so the transfer item stays visible.
            case "Waiting":
                sendJoin();
                JSONObject removeWaiting = new JSONObject();
                try {
                    removeWaiting.put("action", "remove_wait");
                    removeWaiting.put("token", chatToken);
                    removeWaiting.put("user_id", userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                liveChatClient.emit("message", removeWaiting);
                observeState();
                break;
            // Visit chats join, invite without a user_id, and remove the support visitor entry;
            // this branch does not call observeState.
            case "Visit":
                sendJoin();
                JSONObject invite = new JSONObject();
                JSONObject removeVisitor = new JSONObject();
                try {
                    invite.put("action", "invite");
                    invite.put("token", chatToken);
                    removeVisitor.put("action", "remove_support_visitor");
                    removeVisitor.put("token", chatToken);
                    removeVisitor.put("user_id", userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                liveChatClient.emit("message", invite);
                liveChatClient.emit("message", removeVisitor);
                break;
            // New conversations only join and start observing.
            case "new_conversation":
                sendJoin();
                observeState();
                break;
        }
    }

    @Override
    public void showError(String message) {
        // Shows the message as a short toast on this activity.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands the caller the newest message of this conversation (MSG, TOKEN, TIME, EMAIL), so the
     * chat list can update its row; an empty list gives an empty MSG, which leaves the row as it is.
     */
    @Override
    public void onBackPressed() {
        LogsChat latest = messageAdapter.getLatestMessage();
        Intent result = new Intent();
        // Image messages report a fixed text label instead of their stored path; text messages
        // report their msg value.
        result.putExtra("MSG", latest == null ? "" : latest.getType().equals("img") ? "Hình ảnh" : latest.getMsg());
        result.putExtra("TOKEN", chatToken);
        result.putExtra("TIME", latest == null ? "" : latest.getDateCreate());
        // Index 1 is the email slot; with fewer than two entries an empty string is sent.
        result.putExtra("EMAIL", infoList.size() > 1 ? infoList.get(1).getValue() : "");
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        // Data binding generates ActivityMessageBinding from this layout, whose views appear on
        // binding as toolbar, toolbarTitle, toolbarTyping, messageList, inputEdit and messageSend.
        return R.layout.activity_message;
    }
}
