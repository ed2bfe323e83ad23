package com.obvebex.livechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.obvebex.livechat.message.ImageAndTransferTest;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.services.FirebaseMessagingService;

import stubs.server.LiveChatServer;

/**
 * Not a test (no Test suffix): the app's start with Robolectric as host, used by Start. Launches the
 * launcher activity, follows each activity the app starts (and returns to the previous one when one
 * finishes, with the lifecycle Android gives both), and reads commands from standard input until
 * "quit" or the end of input. It plays the phone's part: the screen (views, dialogs, toasts), the
 * user's taps, the permission prompt, the gallery, the push service and a website visitor.
 * The commands are listed in the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {
    private static final String GALLERY = "com.obvebex.livechat.session.gallery";
    private static final String END = "\u0000end";

    /** An activity on the back stack, with the intent that started it and its request code. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    /** The system screen the top activity waits on: the permission prompt or the gallery. */
    private ShadowActivity.IntentForResult prompt;
    private final Map<String, Socket> visitors = new HashMap<>();
    private int toasts;
    private long toastShownAt;

    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(ImageAndTransferTest.PickedImages.class, GALLERY);
        stack.push(new Screen(Robolectric.buildActivity(LoginActivity.class).setup(), null, -1));
        settle();
        System.out.println("[app] started " + top().getClass().getName() + " in " + top().getApplication().getClass().getName());
        System.out.println("[app] commands: type ID TEXT | tap ID [N] | menu ID | item N | pull ID | scroll ID | allow"
                + " | pick FILE | push KEY=VALUE... | notifications | open N | visitor TOKEN KEY=VALUE... | dump"
                + " | shot FILE | back | quit");
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String l = in.readLine(); l != null; l = in.readLine()) {
                    input.add(l);
                }
            } catch (Exception e) {
                System.out.println("[app] input: " + e);
            }
            input.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            System.out.print("> ");
            System.out.flush();
            String line;
            // the screen goes on while the user reads it: socket events, timers and toasts
            while ((line = input.poll(50, TimeUnit.MILLISECONDS)) == null) {
                step();
            }
            if (line.equals(END)) {
                break;
            }
            String[] words = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(words[0].length()).trim();
            try {
                switch (words[0]) {
                    case "":
                        continue;
                    case "quit":
                        System.out.println("[app] bye");
                        return;
                    case "type":
                        TextView edit = (TextView) find(words[1], 1);
                        edit.append(words.length > 2 ? words[2] : "");
                        System.out.println("[app] " + words[1] + ": \"" + edit.getText() + "\"");
                        break;
                    case "tap":
                        int n = words.length > 2 ? Integer.parseInt(words[2]) : 1;
                        System.out.println("[app] tap " + rest + " -> " + find(words[1], n).performClick());
                        break;
                    case "menu":
                        System.out.println("[app] menu " + words[1] + " -> " + shadowOf(top()).clickMenuItem(id(words[1])));
                        break;
                    case "item":
                        ListView list = (ListView) views(v -> v instanceof ListView).get(0);
                        int position = Integer.parseInt(words[1]) - 1;
                        View row = list.getChildAt(position - list.getFirstVisiblePosition());
                        System.out.println("[app] item " + words[1] + " -> "
                                + list.performItemClick(row, position, list.getItemIdAtPosition(position)));
                        break;
                    case "pull":
                        AppRig.pull((SwipeRefreshLayout) find(words[1], 1));
                        break;
                    case "scroll":
                        scroll((RecyclerView) find(words[1], 1));
                        break;
                    case "allow":
                        allow();
                        break;
                    case "pick":
                        pick(new File(rest));
                        break;
                    case "push":
                        push(fields(rest));
                        break;
                    case "notifications":
                        StatusBarNotification[] shown = notificationManager().getActiveNotifications();
                        for (int i = 0; i < shown.length; i++) {
                            Notification notification = shown[i].getNotification();
                            System.out.println("[app] notification " + (i + 1) + ": " + shadowOf(notification).getContentTitle()
                                    + " | " + shadowOf(notification).getContentText());
                        }
                        break;
                    case "open":
                        open(notificationManager().getActiveNotifications()[Integer.parseInt(words[1]) - 1]);
                        break;
                    case "visitor":
                        visitor(words[1], fields(words.length > 2 ? words[2] : ""));
                        break;
                    case "dump":
                        dump();
                        break;
                    case "shot":
                        shot(new File(words.length > 1 ? words[1] : "target/screenshots/session.png"));
                        break;
                    case "back":
                        List<Dialog> dialogs = dialogs();
                        if (dialogs.isEmpty()) {
                            top().onBackPressed();
                        } else {
                            dialogs.get(0).onBackPressed();
                        }
                        break;
                    default:
                        System.out.println("[app] unknown command: " + words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("[app] error: " + e);
            }
            settle();
        }
        for (Socket visitor : visitors.values()) {
            visitor.disconnect();
        }
    }

    private Activity top() {
        return stack.peek().controller.get();
    }

    /** Lets the app's work and the network finish for a second. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            step();
            Thread.sleep(50);
        }
        step();
    }

    /** Runs the app's due work, then follows started and finished activities and shows new toasts. */
    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        follow();
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            toastShownAt = SystemClock.uptimeMillis();
            System.out.println("[app] toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void follow() throws Exception {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            shadowOf(top()).getNextStartedActivity(); // the same start, in Robolectric's other list
            if (started.intent.getComponent() == null) {
                prompt = started;
                System.out.println("[app] the phone shows " + (Intent.ACTION_PICK.equals(started.intent.getAction())
                        ? "the gallery (pick FILE)" : "the permission prompt (allow)"));
                continue;
            }
            Class<? extends Activity> cls = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
            Screen previous = stack.peek();
            if ((started.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    && stack.stream().anyMatch(s -> s.controller.get().getClass() == cls)) {
                // as Android does: the old activity of this class and those above it close
                for (boolean resumed = true; stack.stream().anyMatch(s -> s.controller.get().getClass() == cls); resumed = false) {
                    Screen closed = stack.pop();
                    closed.controller.get().finish();
                    (resumed ? closed.controller.pause().stop() : closed.controller).destroy();
                }
                previous = null;
            }
            if (previous != null) {
                previous.controller.pause();
            }
            stack.push(new Screen(Robolectric.buildActivity(cls, started.intent).setup(), started.intent, started.requestCode));
            System.out.println("[app] now in " + cls.getSimpleName());
            if (previous != null && previous.controller.get().isFinishing()) {
                stack.remove(previous);
                previous.controller.stop().destroy();
            } else if (previous != null) {
                previous.controller.stop();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (stack.size() > 1 && top().isFinishing()) {
            Screen done = stack.pop();
            ShadowActivity shadow = shadowOf(done.controller.get());
            done.controller.pause();
            Screen previous = stack.peek();
            previous.controller.restart();
            if (done.requestCode >= 0) {
                // as Android does: the result arrives before the previous activity resumes
                shadowOf(previous.controller.get()).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            previous.controller.resume();
            System.out.println("[app] back in " + previous.controller.get().getClass().getSimpleName());
            done.controller.stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger swipes the list to its end, and on while the app adds rows there. */
    private void scroll(RecyclerView list) throws Exception {
        for (int rows = -1, i = 0; i < 10 && list.getAdapter().getItemCount() != rows; i++) {
            rows = list.getAdapter().getItemCount();
            list.scrollBy(0, 100_000);
            settle();
        }
        System.out.println("[app] scrolled to row " + list.getAdapter().getItemCount());
    }

    /** The user allows what the permission prompt asks. */
    private void allow() {
        if (prompt == null || Intent.ACTION_PICK.equals(prompt.intent.getAction())) {
            throw new IllegalStateException("no permission prompt");
        }
        prompt = null;
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        shadowOf(top().getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** The user picks an image file in the gallery, which hands the app a media store Uri. */
    private void pick(File image) {
        if (prompt == null || !Intent.ACTION_PICK.equals(prompt.intent.getAction()) || !image.isFile()) {
            throw new IllegalStateException("no gallery open, or no file " + image);
        }
        ImageAndTransferTest.PickedImages.path = image.getAbsolutePath();
        System.out.println("[app] picked " + image);
        shadowOf(top()).receiveResult(prompt.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + GALLERY + "/images/1")));
        prompt = null;
    }

    /** The push service delivers a data message: an intent whose extras are the data. */
    private void push(Map<String, String> data) {
        Intent intent = new Intent(top(), FirebaseMessagingService.class);
        data.forEach(intent::putExtra);
        Robolectric.buildService(FirebaseMessagingService.class, intent).create().startCommand(0, 1);
        System.out.println("[app] pushed " + data);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The user taps a notification: its content intent is sent, and an auto-cancel one goes away. */
    private void open(StatusBarNotification shown) throws Exception {
        Notification notification = shown.getNotification();
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            notificationManager().cancel(shown.getTag(), shown.getId());
        }
        notification.contentIntent.send();
    }

    /** A website visitor's chat widget: joins the token's room once, then emits a "message" event. */
    private void visitor(String token, Map<String, String> fields) throws Exception {
        Socket visitor = visitors.get(token);
        if (visitor == null) {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            visitor = IO.socket(AppRig.HOST + ":" + (LiveChatServer.DEFAULT_PORT + 1), options); // as Start starts it
            visitor.connect();
            for (int i = 0; i < 200 && !visitor.connected(); i++) {
                Thread.sleep(50);
            }
            visitor.emit("join", new JSONObject().put("token", token).put("chat_from", "client"));
            visitors.put(token, visitor);
        }
        JSONObject data = new JSONObject().put("token", token).put("chat_from", "client");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            data.put(field.getKey(), field.getValue());
        }
        visitor.emit("message", data);
        System.out.println("[app] visitor " + token + " sent " + data);
    }

    /** KEY=VALUE pairs; a word without "=" belongs to the value before it, so values may hold spaces. */
    private static Map<String, String> fields(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        String key = null;
        for (String word : text.trim().split("\\s+")) {
            int eq = word.indexOf('=');
            if (eq > 0) {
                key = word.substring(0, eq);
                fields.put(key, word.substring(eq + 1));
            } else if (key != null) {
                fields.put(key, fields.get(key) + " " + word);
            }
        }
        return fields;
    }

    /** The showing dialogs of the top activity, topmost first. */
    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == top()) {
                dialogs.add(0, dialog);
            }
        }
        return dialogs;
    }

    /** The windows of the top activity, topmost first: its dialogs, then the activity. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        windows.add(top().getWindow().getDecorView());
        return windows;
    }

    private int id(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id != 0 ? id : activity.getResources().getIdentifier(idName, "id", "android");
    }

    /** The shown views of the topmost window that has any that match, in the order of its tree (or none). */
    private List<View> views(Predicate<View> match) {
        for (View window : windows()) {
            List<View> found = new ArrayList<>();
            collect(window, match, found);
            if (!found.isEmpty()) {
                return found;
            }
        }
        return new ArrayList<>();
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), match, found);
            }
        }
    }

    /** The nth (from 1) shown view with this id name. */
    private View find(String idName, int n) {
        int id = id(idName);
        List<View> found = views(v -> id != 0 && v.getId() == id);
        if (n > found.size()) {
            throw new IllegalArgumentException(found.size() + " shown views with id " + idName);
        }
        return found.get(n - 1);
    }

    private void shot(File out) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[app] screenshot " + out.getAbsolutePath());
    }

    /** The screen: the activity, then each dialog over it, and the toast while it shows. */
    private void dump() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) {
                System.out.println("[dialog]");
            }
            dump(windows.get(i), "");
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && SystemClock.uptimeMillis() - toastShownAt < (toast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000)) {
            System.out.println("[toast] \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    private void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
