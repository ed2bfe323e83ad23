/*
 * Runs on the UI thread to apply one received socket event to the open chat screen, with kind
 * choosing the handling. Each case reads string fields from the JSON object in args[0] and
 * compares the token with the activity's chatToken, except for typing events. A failed read stops
 * at that field and leaves it and every later string at its default.
 */
package app.livechat.message;

import androidx.appcompat.app.AlertDialog;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.message.MessageActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatEventRunnable implements Runnable {
  public final MessageActivity activity;
  public final Object[] args;
  public final int kind;

  public ChatEventRunnable(MessageActivity activity, Object[] args, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.args = args;
  }

  @Override
  public final void run() {
    String action;
    switch (kind) {
      case 0:
        {
          // Answer to handing the chat over to another staff member
          Objects.requireNonNull(activity);
          JSONObject data = (JSONObject) args[0];
          action = "";
          String token = "";
          String fullname = "";
          // Fields are read in this order, so if only fullname is missing, action and token are
          // already set and the dialog still shows, with an empty name.
          try {
            action = data.getString("action");
            token = data.getString("token");
            fullname = data.getString("fullname");
          } catch (JSONException e) {
            e.printStackTrace();
          }
          if (token.equals(activity.chatToken)) {
            // The approval dialog's OK button uses mode 1 of ExitDialogClickListener, which
            // finishes the activity. The rejection dialog's button only dismisses the dialog and
            // leaves the screen open.
            if (action.equals("approve_change_support")) {
              AlertDialog.Builder alertDialogBuilder =
                  new AlertDialog.Builder(activity);
              alertDialogBuilder.setMessage("Nhân viên " + fullname + " đã đồng ý tiếp nhận hỗ trợ");
              alertDialogBuilder.setPositiveButton(R.string.ok, new ExitDialogClickListener(activity, 1));
              // Showing a dialog needs a live window, so nothing is shown while the activity is
              // closing.
              if (!activity.isFinishing()) {
                alertDialogBuilder.create().show();
              }
            } else if (action.equals("reject_change_support")) {
              AlertDialog.Builder alertDialogBuilder =
                  new AlertDialog.Builder(activity);
              alertDialogBuilder.setMessage("Nhân viên " + fullname + " đã từ chối hỗ trợ khách hàng");
              alertDialogBuilder.setPositiveButton(R.string.ok, DismissDialogListener.DISMISS_TWO);
              if (!activity.isFinishing()) {
                alertDialogBuilder.create().show();
              }
            }
          }
          return;
        }
      case 1:
        Objects.requireNonNull(activity);
        JSONObject data = (JSONObject) args[0];
        action = "";
        try {
          action = data.getString("action");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // This case does not check the token. Any other action restores the phone number, which clears
        // the typing indicator.
        if (action.equals("typing")) {
          activity.binding.toolbarTyping.setText("...Typing");
        } else {
          activity.binding.toolbarTyping.setText(activity.phoneNumber);
        }
        return;
      case 2:
        Objects.requireNonNull(activity);
        JSONObject messageData = (JSONObject) args[0];
        String userId = "";
        String chatFrom = "";
        String msg = "";
        String type = "text";
        String token = "";
        // Example: a payload whose token equals chatToken, with msg "hi", chat_from "customer" and
        // type "text" but no user_id, throws at user_id and so calls addMessage("0", "customer",
        // "text", "hi").
        try {
          token = messageData.getString("token");
          msg = messageData.getString("msg");
          chatFrom = messageData.getString("chat_from");
          type = messageData.getString("type");
          userId = messageData.getString("user_id");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        if (token.equals(activity.chatToken)) {
          if (userId.equals("")) {
            activity.addMessage("0", chatFrom, type, msg);
          } else {
            activity.addMessage(userId, chatFrom, type, msg);
          }
          // A new message also replaces any typing indicator with the phone number.
          activity.binding.toolbarTyping.setText(activity.phoneNumber);
        }
        return;
      default:
        Objects.requireNonNull(activity);
        JSONObject endData = (JSONObject) args[0];
        // A missing action or token throws before the test, so the screen stays open.
        try {
          String endAction = endData.getString("action");
          String endToken = endData.getString("token");
          if (endAction.equals("end_message") && endToken.equals(activity.chatToken)) {
            activity.finish();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
    }
  }
}
