/*
 * Binds one contact row, with an avatar image, a name, an initial and a clickable container, to a
 * ContactItemViewModel. Changes reach the views in two steps: setItem or a registered
 * ObservableField's set() marks a bit in dirtyFlags and requests a rebind, then executeBindings
 * takes and clears the bits and rewrites only views whose mask matches. Bits 0x1, 0x2 and 0x4
 * stand for image URL, initial and full name, 0x8 for a new item and 0x10 for the first pass. A
 * container tap goes through ClickHandler to onClick, which either asks to hand the chat to
 * another supporter or sends an invite and opens the chat screen.
 */
package app.binding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;

import callback.ClickHandler;
import app.contact.ContactAdapter;
import app.contact.ContactItemViewModel;
import app.fragment.TransferFragment;
import app.ui.styles.ChatTokens;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarItemBindingImpl extends AvatarItemBinding implements ClickHandler.ClickCallback {
    
    /**
     * Maps the img_online view id to binding slot 4, so mapBindings finds that view by id; it is
     * handed to the base class but no data is bound to it.
     */
    public static final SparseIntArray viewIndexes;
    
    static {
        (viewIndexes = new SparseIntArray()).put(R.id.img_online, 4);
    }
    
    /**
     * Guarded by this: writers OR bits in under the lock and executeBindings swaps it to zero
     * under the lock, so a change made during a pass is kept for the next one.
     */
    public long dirtyFlags = -1L;
    /**
     * One listener for the container; ClickHandler with source id 1 forwards taps to onClick.
     */
    public final View.OnClickListener onClickListener;
    
    public AvatarItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills a five-slot array from the view tree, using viewIndexes as the
        // id-to-slot map for img_online.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, AvatarItemBindingImpl.viewIndexes));
    }
    
    private AvatarItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The slot order differs from the parameter order: slot 1 is the avatar, slot 0 the
        // container, slot 3 the name and slot 2 the initial.
        super(bindingComponent, view, 3, (ImageView)bindings[1], (LinearLayout)bindings[0], (ImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        // Clears the tags mapBindings read to place these views.
        this.avatar.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.initialText.setTag(null);
        // Lets this binding be looked up later from its root view.
        view.setTag(R.id.dataBinding, this);
        this.onClickListener = new ClickHandler(this, 1);
        synchronized (this) {
            // Only the first-pass bit is set. It is part of every mask in executeBindings(), so the first pass
            // binds every view and installs the listener.
            this.dirtyFlags = 16L;
        }
        // Schedules the first executeBindings pass instead of binding at once.
        this.requestRebind();
    }
    
    /**
     * ObservableField.set() reports field id 0; only that id marks the image bit 0x1 and returns
     * true, any other id is ignored.
     */
    private boolean onChangeItemImageUrl(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Same rule for the initial field, bit 0x2.
     */
    private boolean onChangeItemInitial(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Same rule for the full name field, bit 0x4.
     */
    private boolean onChangeItemFullName(final androidx.databinding.ObservableField field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setItem((ContactItemViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(final ContactItemViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        final ContactItemViewModel item = this.item;
        if (item == null) {
            return;
        }
        final ContactItemViewModel.ContactItemListener listener = item.listener;
        final String userId = this.item.userId.get();
        final String displayName = this.item.displayName.get();
        // The item's listener must be a ContactAdapter.ContactViewHolder, otherwise this cast
        // throws ClassCastException.
        final ContactAdapter.ContactViewHolder contactItemListener = (ContactAdapter.ContactViewHolder)listener;
        // The logged-in user's id comes from LoginActivity's shared preferences, defaulting to an
        // empty string when none is stored.
        final String currentUserId = LoginActivity.preferences.getString("UserId", "");
        // This cast chain assumes the adapter's fragment is a TransferFragment whose activity is a
        // MessageActivity.
        if (contactItemListener.adapter.transferMode) {
            // Support mode: ask for the chat to be handed to another supporter
            ((MessageActivity)((TransferFragment)contactItemListener.adapter.fragment).activity).transferFragment.dismiss();
            // Payload fields: the adapter's current chat token, the asking user's id and stored
            // full name, and the target user_id.
            final JSONObject json = new JSONObject();
            try {
                json.put("action", "request_change_support");
                json.put("token", contactItemListener.adapter.chatToken);
                json.put("chat_from", "support");
                json.put("current_user_id", currentUserId);
                json.put("fullname", LoginActivity.preferences.getString("UserFullName", ""));
                json.put("user_id", userId);
                json.put("chat_type", "app");
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            // Sent on the adapter's socket under the event name message; no reply is awaited here.
            contactItemListener.adapter.socket.emit("message", json);
            // A short toast is shown right after the emit, before any reply.
            Toast.makeText(contactItemListener.adapter.context, "Yêu cầu đã được gửi", Toast.LENGTH_SHORT).show();
        }
        else {
            // The chat token joins both user ids, the larger one first
            String chatToken;
            // Both ids must parse as ints, or NumberFormatException is thrown. Example: userId
            // "42" and currentUserId "7" call ChatTokens.join("42", "_", "7"), and with the two
            // ids swapped the same call results, so both users pass the same arguments.
            if (Integer.parseInt(userId) > Integer.parseInt(currentUserId)) {
                chatToken = ChatTokens.join(userId, "_", currentUserId);
            }
            else {
                chatToken = ChatTokens.join(currentUserId, "_", userId);
            }
            final JSONObject json2 = new JSONObject();
            try {
                // Invite payload: the computed token, the invited user_id and the sender's stored
                // full name.
                json2.put("action", "invite");
                json2.put("token", chatToken);
                json2.put("user_id", userId);
                json2.put("fullname", LoginActivity.preferences.getString("UserFullName", ""));
            }
            catch (JSONException ex2) {
                ex2.printStackTrace();
            }
            contactItemListener.adapter.socket.emit("message", json2);
            // The chat screen opens with the token it was invited to, From set to Contact and the
            // tapped contact's display name.
            final Intent intent = new Intent(contactItemListener.adapter.context, MessageActivity.class);
            intent.putExtra("Token", chatToken);
            intent.putExtra("From", "Contact");
            intent.putExtra("Name", displayName);
            contactItemListener.adapter.context.startActivity(intent);
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ContactItemViewModel item = this.item;
        String initial;
        String fullName;
        String imageUrl;
        // 0x1F is the union of all bits; with none set every value stays null and nothing below
        // runs.
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            // Image mask 0x19 = image field 0x1, new item 0x8, first pass 0x10. Example: after
            // initial.set() only 0x2 is set, so this block and the avatar load are skipped and the
            // image is not fetched again.
            if ((dirtyFlags & 0x19L) != 0x0L) {
                androidx.databinding.ObservableField imageUrlField;
                // A null item leaves the field null, and updateRegistration with null drops any
                // listener on slot 0, so an old item's field stops triggering rebinds.
                if (item != null) {
                    imageUrlField = item.imageUrl;
                }
                else {
                    imageUrlField = null;
                }
                // The local ids 0–2 given here must match the cases in onFieldChange() and the onChange
                // handlers.
                this.updateRegistration(0, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = (String)imageUrlField.get();
                }
                else {
                    imageUrl = null;
                }
            }
            else {
                imageUrl = null;
            }
            // Initial mask 0x1A = 0x2 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                androidx.databinding.ObservableField initialField;
                if (item != null) {
                    initialField = item.initial;
                }
                else {
                    initialField = null;
                }
                this.updateRegistration(1, initialField);
                if (initialField != null) {
                    initial = (String)initialField.get();
                }
                else {
                    initial = null;
                }
            }
            else {
                initial = null;
            }
            // Full name mask 0x1C = 0x4 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                androidx.databinding.ObservableField fullNameField;
                if (item != null) {
                    fullNameField = item.fullName;
                }
                else {
                    fullNameField = null;
                }
                this.updateRegistration(2, fullNameField);
                if (fullNameField != null) {
                    fullName = (String)fullNameField.get();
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
            // Null and empty URLs both fall to the placeholder; a real URL is loaded with a
            // circular crop into the avatar.
            if (imageUrl != null && !imageUrl.equals("")) {
                final RequestBuilder<Drawable> request = Glide.with(context).load(imageUrl);
                request.apply(RequestOptions.circleCropTransform());
                request.into(targetView);
            }
            else {
                // Placeholder drawable, cached under a key for the installed app version
                final RequestManager requestManager = Glide.with(context);
                final Integer placeholder = R.drawable.circle_background;
                final Context appContext = context.getApplicationContext();
                final RequestBuilder<Drawable> request = requestManager.as(Drawable.class);
                request.load((Object) placeholder);
                Key signature = ApplicationVersionSignature.obtain(appContext);
                request.apply(RequestOptions.signatureOf(signature));
                request.into(targetView);
            }
        }
        // Only the first-pass bit installs the listener; later passes keep it, since onClick reads
        // the current item itself.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.container.setOnClickListener(this.onClickListener);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            // The full name goes to nameText and the initial to initialText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, fullName);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initialText, initial);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeItemFullName((androidx.databinding.ObservableField)object, fieldId);
            }
            case 1: {
                return this.onChangeItemInitial((androidx.databinding.ObservableField)object, fieldId);
            }
            case 0: {
                return this.onChangeItemImageUrl((androidx.databinding.ObservableField)object, fieldId);
            }
        }
    }
}
