/*
 * Resolves an inflated view and a layout resource id to the generated binding object for that
 * layout. The static table turns each of 23 layout resources into an internal id from 1 to 23.
 * getDataBinder switches on that id, checks the view's tag and constructs the matching binding
 * class. collectDependencies supplies one further mapper from the data binding library's base
 * adapters package. A layout missing from the table gives null rather than an error, while a known
 * layout whose view has a missing or unexpected tag throws.
 */
package com.obvebex.livechat;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActionButtonBinding;
import app.binding.ChangePasswordFormBinding;
import app.binding.ChatBinding;
import app.binding.ActivityMessageBindingImpl;
import app.binding.WaitingListBinding;
import app.binding.ConversationItemBindingImpl;
import app.binding.AvatarItemBindingImpl;
import app.binding.CustomItemWaitingBinding;
import app.binding.CustomerInfoBinding;
import app.binding.EmptyItemBinding;
import app.binding.SendImageBindingImpl;
import app.binding.IncomingMessageBinding;
import app.binding.InputBinding;
import app.binding.ItemImageMessageBindingImpl;
import app.binding.LoginBinding;
import app.binding.MainBinding;
import app.binding.SendButtonBinding;
import app.binding.SendMessageBindingImpl;
import app.binding.RecyclerToolbarBindingImpl;
import app.binding.UserCardBinding;
import app.binding.UserListBinding;
import app.binding.IndexedContactsBindingImpl;
import app.binding.VisitListBinding;

/**
 * layoutIds is static state filled once when the class loads and read by both getDataBinder
 * overloads; nothing here writes to it afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps each layout resource to the internal id used in the switch below
    public static final SparseIntArray layoutIds = new SparseIntArray(23);

    static {
        // Ids run from 1 upward in alphabetical order of layout name. 0 is not used because
        // SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as an unknown
        // layout. A new layout needs a put here with the next id and a matching case in the
        // switch.
        layoutIds.put(R.layout.activity_change_pass, 1);
        layoutIds.put(R.layout.activity_customer_info, 2);
        layoutIds.put(R.layout.activity_info, 3);
        layoutIds.put(R.layout.activity_login, 4);
        layoutIds.put(R.layout.activity_main, 5);
        layoutIds.put(R.layout.activity_message, 6);
        layoutIds.put(R.layout.cus_info_submit_button, 7);
        layoutIds.put(R.layout.custom_item_chat, 8);
        layoutIds.put(R.layout.custom_item_contact, 9);
        layoutIds.put(R.layout.custom_item_info, 10);
        layoutIds.put(R.layout.custom_item_visit, 11);
        layoutIds.put(R.layout.custom_item_waiting, 12);
        layoutIds.put(R.layout.empty_item, 13);
        layoutIds.put(R.layout.fragment_bottom_sheet, 14);
        layoutIds.put(R.layout.fragment_chat, 15);
        layoutIds.put(R.layout.fragment_contact, 16);
        layoutIds.put(R.layout.fragment_visit, 17);
        layoutIds.put(R.layout.fragment_waiting, 18);
        layoutIds.put(R.layout.incoming_image, 19);
        layoutIds.put(R.layout.incoming_message, 20);
        layoutIds.put(R.layout.send_image, 21);
        layoutIds.put(R.layout.send_message, 22);
        // The constructor capacity of 23 matches these 23 entries; SparseIntArray grows if more
        // are added.
        layoutIds.put(R.layout.submit_button, 23);
    }

    /**
     * Builds a new list on each call, sized for its single entry, holding a fresh base-adapters
     * mapper instance.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Worked case: for R.layout.empty_item the table gives 13, case 13 requires the tag string
     * "layout/empty_item_0", and an EmptyItemBinding is built over the view. A layoutId not in the
     * table gives 0 from layoutIds.get, skips the whole block and returns null without reading the
     * tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for layouts in the table, so views of other layouts need not
            // carry one.
            final Object tag = view.getTag();
            if(tag == null) {
                // A null tag is rejected here with a plain RuntimeException before the switch, so
                // the cases below only ever compare a non-null tag.
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact "layout/<name>_0" tag. Any other tag, including
            // another suffix for the same layout, throws IllegalArgumentException quoting the
            // received tag. Binding class names do not follow layout names: custom_item_visit gives
            // UserCardBinding and submit_button gives SendButtonBinding. Keep each pairing when
            // renaming either side.
            switch(localizedLayoutId) {
                case  1 : {
                    if ("layout/activity_change_pass_0".equals(tag)) {
                        return new ChangePasswordFormBinding(bindingComponent, view);
                    }
                    // The tag is joined into the message by string concatenation, so a tag that is
                    // not a String appears through its toString.
                    throw new IllegalArgumentException("The tag for activity_change_pass is invalid. Received: " + tag);
                }
                case  2 : {
                    if ("layout/activity_customer_info_0".equals(tag)) {
                        return new CustomerInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_customer_info is invalid. Received: " + tag);
                }
                case  3 : {
                    if ("layout/activity_info_0".equals(tag)) {
                        // activity_info is bound with RecyclerToolbarBindingImpl rather than a
                        // class named after the layout.
                        return new RecyclerToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
                }
                case  4 : {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  5 : {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // activity_message maps to ActivityMessageBindingImpl here, and fragment_chat maps to
                // ChatBinding in case 15. These are separate pairings and should not be merged.
                case  6 : {
                    if ("layout/activity_message_0".equals(tag)) {
                        return new ActivityMessageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
                }
                case  7 : {
                    if ("layout/cus_info_submit_button_0".equals(tag)) {
                        // cus_info_submit_button is bound with ActionButtonBinding, while
                        // submit_button in case 23 uses SendButtonBinding.
                        return new ActionButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cus_info_submit_button is invalid. Received: " + tag);
                }
                case  8 : {
                    if ("layout/custom_item_chat_0".equals(tag)) {
                        // custom_item_chat pairs with ConversationItemBindingImpl and
                        // custom_item_contact in case 9 with AvatarItemBindingImpl.
                        return new ConversationItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_item_chat is invalid. Received: " + tag);
                }
                case  9 : {
                    if ("layout/custom_item_contact_0".equals(tag)) {
                        return new AvatarItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_item_contact is invalid. Received: " + tag);
                }
                case  10 : {
                    if ("layout/custom_item_info_0".equals(tag)) {
                        // custom_item_info is bound with InputBinding.
                        return new InputBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_item_info is invalid. Received: " + tag);
                }
                case  11 : {
                    if ("layout/custom_item_visit_0".equals(tag)) {
                        return new UserCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_item_visit is invalid. Received: " + tag);
                }
                case  12 : {
                    if ("layout/custom_item_waiting_0".equals(tag)) {
                        return new CustomItemWaitingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_item_waiting is invalid. Received: " + tag);
                }
                case  13 : {
                    if ("layout/empty_item_0".equals(tag)) {
                        return new EmptyItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_item is invalid. Received: " + tag);
                }
                case  14 : {
                    if ("layout/fragment_bottom_sheet_0".equals(tag)) {
                        // fragment_bottom_sheet is bound with UserListBinding.
                        return new UserListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_sheet is invalid. Received: " + tag);
                }
                case  15 : {
                    if ("layout/fragment_chat_0".equals(tag)) {
                        return new ChatBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
                }
                case  16 : {
                    if ("layout/fragment_contact_0".equals(tag)) {
                        // fragment_contact is bound with IndexedContactsBindingImpl.
                        return new IndexedContactsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
                }
                case  17 : {
                    if ("layout/fragment_visit_0".equals(tag)) {
                        return new VisitListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_visit is invalid. Received: " + tag);
                }
                case  18 : {
                    if ("layout/fragment_waiting_0".equals(tag)) {
                        return new WaitingListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_waiting is invalid. Received: " + tag);
                }
                case  19 : {
                    if ("layout/incoming_image_0".equals(tag)) {
                        // incoming_image is bound with ItemImageMessageBindingImpl, while
                        // send_image in case 21 uses SendImageBindingImpl.
                        return new ItemImageMessageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for incoming_image is invalid. Received: " + tag);
                }
                case  20 : {
                    if ("layout/incoming_message_0".equals(tag)) {
                        return new IncomingMessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for incoming_message is invalid. Received: " + tag);
                }
                case  21 : {
                    if ("layout/send_image_0".equals(tag)) {
                        return new SendImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for send_image is invalid. Received: " + tag);
                }
                case  22 : {
                    if ("layout/send_message_0".equals(tag)) {
                        return new SendMessageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for send_message is invalid. Received: " + tag);
                }
                case  23 : {
                    if ("layout/submit_button_0".equals(tag)) {
                        return new SendButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for submit_button is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is missing from the table, since ids 1 to 23 each have a
        // case that either returns or throws.
        return null;
    }

    /**
     * Multi-view form. A null or empty array returns null before any lookup; otherwise only the
     * first view's tag is checked, and only for a layout in the table.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
