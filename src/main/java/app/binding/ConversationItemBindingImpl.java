/*
 * Binds a ChatItemViewModel to a row. Its name, phone and lastMessage ObservableFields are
 * registered in slots 0 to 2, so a change to one sets its own dirty bit, and the next
 * executeBindings() rewrites only the matching TextView. setItem sets flag 3, which is in all
 * three text masks, so a new item refreshes every text. A click runs through ClickHandler to
 * onClick, which greys the row's texts and starts MessageActivity for a result.
 */
package app.binding;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.chat.ChatItemViewModel;
import app.chat.ChatListAdapter;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.main.MainActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

/**
 * Conversation row showing the name, phone and last message of a ChatItemViewModel. A click opens that
 * conversation.
 */
public class ConversationItemBindingImpl extends ConversationItemBinding implements ClickHandler.ClickCallback {

    /**
     * Built once with source id 1. executeBindings() attaches it to container only when flag 4 is
     * set.
     */
    public final android.view.View.OnClickListener clickListener;

    public ConversationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array holds 4 views, and its order decides which superclass field gets each view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private ConversationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per observed slot. Slot 3 goes to phoneText and slot 2 to
        // lastMessageText, so array order differs from field order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.lastMessageText.setTag(null);
        // Lets ViewDataBinding find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        synchronized(this) {
                // Flag 4 is in every mask in executeBindings(), so the first pass attaches the listener and sets
                // all three texts.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings() so the flags set just above take effect.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false and leaves item unchanged.
        if (1 == variableId) {
            setItem((ChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ChatItemViewModel item) {
        this.item = item;
        synchronized(this) {
            // Flag 3 sits in masks 0x19, 0x1a and 0x1c, so a new item re-reads all three fields
            // and moves their observers to the new item.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 name, 1 phone, 2 lastMessage.
        // Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemName((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeItemPhone((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeItemLastMessage((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemName(androidx.databinding.ObservableField observable, int fieldId) {
        // Only fieldId 0, the whole observable, marks the text dirty. Any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPhone(androidx.databinding.ObservableField observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLastMessage(androidx.databinding.ObservableField observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change arriving during the pass
        // sets fresh bits for another rebind and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLastMessage = null;
        ChatItemViewModel item = this.item;
        java.lang.String itemName = null;
        androidx.databinding.ObservableField itemNameField;
        java.lang.String itemPhone = null;
        androidx.databinding.ObservableField itemLastMessageField;
        androidx.databinding.ObservableField itemPhoneField;

        // 0x1f covers flags 0 to 4, so the read block runs when any flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {

                    // Example: a name change alone sets 0x1. 0x1 & 0x19 is nonzero, but 0x1 & 0x1a
                    // and 0x1 & 0x1c are 0, so only name is re-read and only nameText rewritten.
                    if ((dirtyFlags & 0x19L) != 0) {
                        if (item != null) {
                            // read item.name
                            itemNameField = item.name;
                        }
                        else {
                            itemNameField = null;
                        }
                        // Registering null when item is null drops the slot 0 observer. Otherwise
                        // slot 0 now tracks the current item's name.
                        updateRegistration(0, itemNameField);

                        if (itemNameField != null) {
                            // read item.name.get()
                            itemName = (java.lang.String) itemNameField.get();
                        }
                    }
                    if ((dirtyFlags & 0x1aL) != 0) {
                        if (item != null) {
                            // read item.phone
                            itemPhoneField = item.phone;
                        }
                        else {
                            itemPhoneField = null;
                        }
                        // Same pattern as the name: slot 1 follows the current item's phone field,
                        // or is cleared for a null item.
                        updateRegistration(1, itemPhoneField);

                        if (itemPhoneField != null) {
                            // read item.phone.get()
                            itemPhone = (java.lang.String) itemPhoneField.get();
                        }
                    }
                    if ((dirtyFlags & 0x1cL) != 0) {
                        if (item != null) {
                            // read item.lastMessage
                            itemLastMessageField = item.lastMessage;
                        }
                        else {
                            itemLastMessageField = null;
                        }
                        // Slot 2 follows lastMessage in the same way.
                        updateRegistration(2, itemLastMessageField);

                        if (itemLastMessageField != null) {
                            // read item.lastMessage.get()
                            itemLastMessage = (java.lang.String) itemLastMessageField.get();
                        }
                    }
        }
        // No setter or field callback in this class sets flag 4, so after the first pass the
        // listener is never attached again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        // itemName stays null when item or its name field is null, so the text is cleared.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.phoneText, itemPhone);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.lastMessageText, itemLastMessage);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.name
        flag 1 (0x2L): item.phone
        flag 2 (0x4L): item.lastMessage
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        // item
        ChatItemViewModel item = this.item;
        // item != null
        boolean hasItem = false;

        hasItem = (item) != (null);
        // With a null item a click does nothing. With an item, token, name and phoneNumber must be
        // non-null fields, or get() throws NullPointerException. The extra comes from phoneNumber,
        // not the displayed phone field.
        if (hasItem) {
            // item.listener
            ChatItemViewModel.Listener itemListener = item.listener;
            // item.token.get()
            java.lang.String itemTokenGet = item.token.get();
            // item.name.get()
            java.lang.String itemNameGet = item.name.get();
            // item.phoneNumber.get()
            java.lang.String itemPhoneNumberGet = item.phoneNumber.get();

            // The listener must be a ChatListAdapter.ChatViewHolder, and its adapter's context must
            // be a MainActivity. Any other type throws ClassCastException.
            ChatListAdapter.ChatViewHolder holder = (ChatListAdapter.ChatViewHolder) itemListener;
            // All three texts turn dark_gray, with colors taken from the adapter's context
            // resources.
            holder.binding.phoneText.setTextColor(holder.getAdapter().context.getResources().getColor(R.color.dark_gray));
            holder.binding.nameText.setTextColor(holder.getAdapter().context.getResources().getColor(R.color.dark_gray));
            holder.binding.lastMessageText.setTextColor(holder.getAdapter().context.getResources().getColor(R.color.dark_gray));
            // The intent carries Token, Name and PhoneNumber from the item, and From set to
            // "Chat".
            Intent intent = new Intent(holder.getAdapter().context, MessageActivity.class);
            intent.putExtra("Token", itemTokenGet);
            intent.putExtra("From", "Chat");
            intent.putExtra("Name", itemNameGet);
            intent.putExtra("PhoneNumber", itemPhoneNumberGet);
            ((MainActivity) holder.getAdapter().context).startActivityForResult(intent, 1603);
        }
    }
}
