package app.binding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.contact.ContactAdapter;
import app.contact.ContactItemViewModel;
import app.fragment.ContactFragment;
import app.ui.styles.ChatTokens;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row binding for one contact: shows the avatar, name and detail text from a ContactItemViewModel
 * and handles taps on the row container.
 */
public class ContactItemBinding2 extends AvatarItemBinding implements ClickHandler.ClickCallback {
    
    /**
     * Slot 4 holds the R.id.img_online view. It reaches the base class but is never bound or
     * re-tagged here.
     */
    public static final SparseIntArray viewIndexes;
    
    static {
        (viewIndexes = new SparseIntArray()).put(R.id.img_online, 4);
    }
    
    /**
     * Dirty bits: 0x1 imageUrl, 0x2 initial, 0x4 fullName, 0x8 item, 0x10 first pass.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener onClickListener;
    
    public ContactItemBinding2(final androidx.databinding.f_2 bindingComponent, final View view) {
        // The view tree is collected into 5 slots, matching the indexes read below.
        this(bindingComponent, view, ViewDataBinding.w(bindingComponent, view, 5, ContactItemBinding2.viewIndexes));
    }
    
    private ContactItemBinding2(final androidx.databinding.f_2 bindingComponent, final View view, final Object[] bindings) {
        // The slot order differs from the parameter order: slot 1 is the avatar, slot 0 the
        // container, slot 3 the name and slot 2 the detail text.
        super(bindingComponent, view, 3, (ImageView)bindings[1], (LinearLayout)bindings[0], (ImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        this.avatar.setTag((Object)null);
        this.container.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.detailText.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        // Id 1 is the only click source, so onClick ignores its id argument.
        this.onClickListener = new ClickHandler((ClickHandler.ClickCallback)this, 1);
        synchronized (this) {
            // Only the first-pass bit is set. It is part of every mask in p(), so the first pass
            // binds every view and installs the listener.
            this.dirtyFlags = 16L;
        }
        this.A();
    }
    
    /**
     * Only id 0, a whole-field change, marks the binding dirty. Any other id returns false and
     * schedules nothing.
     */
    private boolean onChangeItemImageUrl(final androidx.databinding.l_2 field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemInitial(final androidx.databinding.l_2 field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemFullName(final androidx.databinding.l_2 field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Variable id 1 is the item. Any other id is rejected by returning false.
     */
    @Override
    public boolean B(final int n, final Object o) {
        boolean b = true;
        if (1 == n) {
            this.setItem((ContactItemViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }

    /**
     * Marks the item bit and requests a rebind, so every field re-reads from the new item, or from
     * null.
     */
    @Override
    public void setItem(final ContactItemViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.n(1);
        this.A();
    }

    /**
     * A tap before an item is set does nothing. userId and displayName are read at tap time, not
     * at bind time.
     */
    @Override
    public final void onClick(final int n, final View view) {
        final ContactItemViewModel item = this.item;
        if (!(item != null)) {
            return;
        }
        final ContactItemViewModel.ContactItemListener listener = item.listener;
        final String token = this.item.userId.f;
        final String displayName = this.item.displayName.f;
        // The item's listener must be a ContactAdapter.ItemClickListener, otherwise this cast
        // throws ClassCastException.
        final ContactAdapter.ItemClickListener contactItemListener = (ContactAdapter.ItemClickListener)listener;
        final String string = LoginActivity.preferences.getString("UserId", "");
        // This cast chain assumes the adapter's fragment is a ContactFragment whose activity is a
        // MessageActivity.
        if (contactItemListener.adapter.showStatus) {
            // Support mode: ask for the chat to be handed to another supporter
            ((MessageActivity)((ContactFragment)contactItemListener.adapter.fragment).activity).contactDialog.close();
            final JSONObject json = new JSONObject();
            try {
                json.put("action", "request_change_support");
                json.put("token", contactItemListener.adapter.filter);
                json.put("chat_from", "support");
                json.put("current_user_id", string);
                json.put("fullname", LoginActivity.preferences.getString("UserFullName", ""));
                json.put("user_id", token);
                json.put("chat_type", "app");
            }
            catch (JSONException ex) {
                // A failed put is only logged. The message is still sent with the fields added
                // before the failure.
                ex.printStackTrace();
            }
            contactItemListener.adapter.chatService.a("message", json);
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(contactItemListener.adapter.context, (CharSequence)"Yêu cầu đã được gửi", 0).show();
        }
        else {
            // The chat token joins both user ids, the larger one first
            String value;
            // Both ids must parse as ints, and a non-numeric or empty stored UserId throws
            // NumberFormatException. The comparison is numeric, so for ids 10 and 9 the 10 goes
            // first, and both users derive the same token.
            if (Integer.parseInt(token) > Integer.parseInt(string)) {
                value = ChatTokens.join(token, "_", string);
            }
            else {
                value = ChatTokens.join(string, "_", token);
            }
            final JSONObject json2 = new JSONObject();
            try {
                json2.put("action", "invite");
                json2.put("token", value);
                json2.put("user_id", token);
                json2.put("fullname", LoginActivity.preferences.getString("UserFullName", ""));
            }
            catch (JSONException ex2) {
                ex2.printStackTrace();
            }
            contactItemListener.adapter.chatService.a("message", json2);
            final Intent intent = new Intent(contactItemListener.adapter.context, (Class)MessageActivity.class);
            intent.putExtra("Token", value);
            intent.putExtra("From", "Contact");
            intent.putExtra("Name", displayName);
            contactItemListener.adapter.context.startActivity(intent);
        }
    }
    
    /**
     * Applies pending changes to the views. Only the views whose dirty bits are set are touched.
     */
    @Override
    public void p() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change that arrives during
            // binding sets bits again for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ContactItemViewModel item = this.item;
        PackageInfo info = null;
        String initial;
        String fullName;
        String imageUrl;
        // 0x1F is any bit. Each field is read only when its own bit, the item bit or the
        // first-pass bit is set.
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                androidx.databinding.l_2 imageUrlField;
                if (item != null) {
                    imageUrlField = item.imageUrl;
                }
                else {
                    imageUrlField = null;
                }
                // The local ids 0–2 given here must match the cases in x() and the onChange
                // handlers.
                this.C(0, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = (String)imageUrlField.f;
                }
                else {
                    imageUrl = null;
                }
            }
            else {
                imageUrl = null;
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                androidx.databinding.l_2 initialField;
                if (item != null) {
                    initialField = item.initial;
                }
                else {
                    initialField = null;
                }
                this.C(1, initialField);
                if (initialField != null) {
                    initial = (String)initialField.f;
                }
                else {
                    initial = null;
                }
            }
            else {
                initial = null;
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                androidx.databinding.l_2 fullNameField;
                if (item != null) {
                    fullNameField = item.fullName;
                }
                else {
                    fullNameField = null;
                }
                this.C(2, fullNameField);
                if (fullNameField != null) {
                    fullName = (String)fullNameField.f;
                }
                else {
                    fullName = null;
                }
            }
            else {
                fullName = null;
            }
        }
        else {
            imageUrl = null;
            fullName = null;
            initial = null;
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            final ImageView targetView = this.avatar;
            final Context context = targetView.getContext();
            if (!imageUrl.equals("")) {
                final s1.i_2<Drawable> request = s1.c_2.d(context).m(imageUrl);
                // The options object is built on first use and then reused from the static field.
                if (o2.d_2.E == null) {
                    final o2.d_2 circleOptions = new o2.d_2().s(f2.j_2.c, new f2.h_2());
                    circleOptions.e();
                    o2.d_2.E = circleOptions;
                }
                request.a(o2.d_2.E);
                request.g(targetView);
            }
            else {
                // Placeholder drawable, cached under a key for the installed app version
                final s1.j_2 requestManager = s1.c_2.d(context);
                final Integer placeholder = R.drawable.circle_background;
                final Context appContext = requestManager.b;
                final s1.i_2<Drawable> request = new s1.i_2<>(requestManager.a, requestManager, Drawable.class, appContext);
                request.l = placeholder;
                request.m = true;
                final String packageName = appContext.getPackageName();
                // The key object is kept per package name, so it is built once per package.
                v1.h_2 signature = r2.a_2.a.get(packageName);
                if (signature == null) {
                    try {
                        info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    }
                    catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature",
                                android.support.v4.media.a_2.a("Cannot resolve info for").append(appContext.getPackageName())
                                .toString(), e);
                    }
                    // If the package info can't be read, a random UUID stands in for the version
                    // code.
                    final String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
                    final r2.c_2 versionKey = new r2.c_2(version);
                    // putIfAbsent keeps whichever key was stored first, so concurrent callers end
                    // up with the same object.
                    signature = r2.a_2.a.putIfAbsent(packageName, versionKey);
                    if (signature == null) {
                        signature = versionKey;
                    }
                }
                request.a(new o2.d_2().p(signature));
                request.g(targetView);
            }
        }
        // The listener is installed only on the first pass.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.container.setOnClickListener(this.onClickListener);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            r0.a_2.a(this.nameText, fullName);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            r0.a_2.a(this.detailText, initial);
        }
    }
    
    /**
     * Reports whether any binding is still pending.
     */
    @Override
    public boolean s() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Maps a local field id to its change handler. Unknown ids return false.
     */
    @Override
    public boolean x(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeItemFullName((androidx.databinding.l_2)o, n2);
            }
            case 1: {
                return this.onChangeItemInitial((androidx.databinding.l_2)o, n2);
            }
            case 0: {
                return this.onChangeItemImageUrl((androidx.databinding.l_2)o, n2);
            }
        }
    }
}
