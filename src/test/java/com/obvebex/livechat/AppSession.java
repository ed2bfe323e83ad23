package com.obvebex.livechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import com.obvebex.livechat.ui.login.LoginActivity;

/**
 * Not a test (no Test suffix): the app's start with Robolectric as host, used by Start. Launches the
 * launcher activity, follows each activity the app starts (and returns to the previous one when one
 * finishes), and reads commands from standard input until "quit" or the end of input:
 *   type ID TEXT | tap ID | dump | shot FILE | back | quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> startedIntents = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        stack.push(Robolectric.buildActivity(LoginActivity.class).setup());
        settle();
        System.out.println("[app] started " + top().getClass().getName() + " in " + top().getApplication().getClass().getName());
        System.out.println("[app] commands: type ID TEXT | tap ID | dump | shot FILE | back | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (true) {
            System.out.print("> ");
            System.out.flush();
            if ((line = in.readLine()) == null) {
                break;
            }
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "":
                        continue;
                    case "quit":
                        System.out.println("[app] bye");
                        return;
                    case "type":
                        TextView edit = (TextView) find(words[1]);
                        edit.append(words.length > 2 ? words[2] : "");
                        System.out.println("[app] " + words[1] + ": \"" + edit.getText() + "\"");
                        break;
                    case "tap":
                        System.out.println("[app] tap " + words[1] + " -> " + find(words[1]).performClick());
                        break;
                    case "dump":
                        dump(top().getWindow().getDecorView(), "");
                        break;
                    case "shot":
                        shot(new File(words.length > 1 ? words[1] : "target/screenshots/session.png"));
                        break;
                    case "back":
                        top().onBackPressed();
                        break;
                    default:
                        System.out.println("[app] unknown command: " + words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("[app] error: " + e);
            }
            settle();
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Lets the app's work finish, then follows started and finished activities. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(top()).getNextStartedActivity();
        while (started != null) {
            Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(cls, started).setup());
            startedIntents.push(started);
            System.out.println("[app] now in " + cls.getSimpleName());
            settle();
            started = shadowOf(top()).getNextStartedActivity();
        }
        while (stack.size() > 1 && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Intent request = startedIntents.pop();
            ShadowActivity shadow = shadowOf(done.get());
            done.pause();
            Activity previous = top();
            if (!previous.isFinishing()) {
                // as Android does: the result reaches the previous activity before the finished one stops
                shadowOf(previous).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
                System.out.println("[app] back in " + previous.getClass().getSimpleName());
            }
            done.stop().destroy();
            settle();
        }
    }

    private View find(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName);
        }
        return view;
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
