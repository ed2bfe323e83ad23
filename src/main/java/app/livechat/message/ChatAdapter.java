/*
 * Renders a chat thread in a RecyclerView where index 0 holds the newest message, so each row's
 * older neighbour sits at position + 1. getItemViewType sorts each LogsChat by sender and by its
 * "img" or "text" type, onCreateViewHolder inflates the matching layout, and each holder's bind
 * reads the shared messages list to decide which name, day header and new-messages marker to show.
 * addMessage puts new messages at the front and, for a message from the other side, flips the
 * leading unseen run to seen before announcing the changes. The user id is read once from the
 * login preferences when the adapter is built.
 */
package app.livechat.message;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.message.LogsChat;
import com.obvebex.livechat.ui.fullimage.FullImageActivity;
import com.obvebex.livechat.ui.login.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.binding.SendMessageBinding;
import app.binding.SendImageBinding;
import app.binding.ItemImageMessageBinding;
import app.binding.ItemLogBinding;
import base.BindableViewHolder;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Newest first: addMessage inserts at 0 and getLatestMessage reads index 0. Holders read it by
     * adapter position, so any change made to it from outside must be followed by the matching
     * notify call.
     */
    public final List<LogsChat> messages;

    /**
     * Empty string when the preferences hold no "UserId"; getItemViewType then treats every row as
     * the user's own.
     */
    public String currentUserId;

    /**
     * Shown as the sender label on incoming rows only; own rows have no name view.
     */
    public String partnerName;

    public ChatAdapter(Context context, String partnerName) {
        this.currentUserId = LoginActivity.preferences.getString("UserId","");
        this.context = context;

        messages = new ArrayList<>();
        this.partnerName = partnerName;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // 1: incoming text, 2: own text, 3: incoming image, 4: own image
    @Override
    public int getItemViewType(int position) {

        LogsChat logsChat = messages.get(position);
        // Without a stored user id the sender cannot be told apart, so this branch falls back to
        // the own-message types 2 and 4.
        if(!currentUserId.equals("")) {
            if (logsChat.getUserId().equals(currentUserId)) {

                switch (logsChat.getType()) {

                    case "img" : {
                        {
                            return 4;
                        }
                    }
                    case "text": {
                        return 2;
                    }
                    default: {
                        // Any type other than "img" or "text" gives 0; for example a partner's
                        // message of type "file" gets 0 here, not 1 or 3.
                        return 0;
                    }
                }
            }
            else {

                switch (logsChat.getType()) {

                    case "img" : {
                        {
                            return 3;
                        }
                    }
                    case "text": {
                        return 1;
                    }
                    default: {
                        return 0;
                    }
                }
            }
        }
        else {
            switch (logsChat.getType()) {

                case "img" : {
                    {
                        return 4;
                    }
                }
                case "text": {
                    return 2;
                }
                default: {
                    return 0;
                }
            }
        }
    }

    /**
     * Every holder built by onCreateViewHolder extends BindableViewHolder, so the cast holds; the
     * holder does all the work from the position alone.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        BindableViewHolder viewHolder;
        // View types 1 to 4 each map to their own layout and holder; 0, from an unknown message
        // type, falls to the default branch and is drawn with the own-image layout.
        switch (viewType) {
            case 1: {
                // Inflated with attachToParent false because RecyclerView adds the row to the
                // parent itself.
                ItemLogBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.incoming_message, parent, false);
                viewHolder = new IncomingMessageHolder(itemBinding);
                break;
            }
            case 2: {
                SendMessageBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.send_message, parent, false);
                viewHolder = new SendMessageHolder(itemBinding);
                break;
            }
            case 3: {
                ItemImageMessageBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.incoming_image, parent, false);
                viewHolder = new IncomingImageHolder(itemBinding);
                break;
            }
            case 4: {
                SendImageBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.send_image, parent, false);
                viewHolder = new SendImageHolder(itemBinding);
                break;
            }
            default: {
                SendImageBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.send_image, parent, false);
                viewHolder = new SendImageHolder(itemBinding);
                break;
            }
        }
        return viewHolder;
    }

    /**
     * Incoming text row. It shows the partner name, a day header, the time and a new-messages marker, each
     * decided by comparing with the older neighbour.
     */
    public class IncomingMessageHolder extends BindableViewHolder implements IncomingMessageItem.Callback {

        public final ItemLogBinding binding;
        public IncomingMessageHolder(ItemLogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {

            LogsChat log = messages.get(position);

            // The parse pattern must match the dateCreate strings; Locale.ENGLISH keeps parsing
            // and formatting independent of the device locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat simpleDateOnlyFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            SimpleDateFormat simpleTimeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            Date date = null;
            Date dateNext = null;
            // Stays "" for the oldest row, so the name check below fails there and that row shows
            // the name, unless its own user id is also empty.
            String userIdNext = "";
            try {
                // A parse failure is only printed, leaving date or dateNext null.
                date = simpleDateFormat.parse(log.getDateCreate());

                // Only rows with an older neighbour look at it; the last row in the list, the
                // oldest loaded, has none.
                if(position < messages.size() - 1) {
                    dateNext = simpleDateFormat.parse(messages.get(position + 1).getDateCreate());
                    userIdNext = messages.get(position + 1).getUserId();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            IncomingMessageItem messageItem = new IncomingMessageItem(messages.get(position), this);
            binding.setData(messageItem);

            //  name text
            if(log.getUserId().equals(userIdNext)) {
                // In a run of messages from one sender only the oldest row shows the name; here
                // the older neighbour has the same sender, so this row hides it.
                binding.logName.setVisibility(View.GONE);
            } else {
                binding.logName.setText(partnerName);
                binding.logName.setVisibility(View.VISIBLE);
            }

            //  date text
            if(position < messages.size() - 1 && simpleDateOnlyFormat.format(date).equals(simpleDateOnlyFormat.format(dateNext))) {
                // The day header appears only on the oldest row of each day, found by comparing
                // dd-MM-yyyy strings, so two rows a minute apart across midnight each get a
                // header.
                binding.logDate.setVisibility(View.GONE);
            } else {
                binding.logDate.setText(simpleDateOnlyFormat.format(date));
                binding.logDate.setVisibility(View.VISIBLE);
            }

            //  Show the new-messages marker
            if(position < messages.size() - 1){
                // The marker goes on the oldest unseen row: if the older neighbour is still unseen
                // ("0"), the marker belongs at a higher position and this row hides it.
                if(messages.get(position + 1).getSeen().equals("0")) {
                    binding.logInformLayout.setVisibility(View.GONE);
                }

                else if(messages.get(position).getSeen().equals("0")) {
                    // Example: rows 0 and 1 unseen, row 2 seen: row 1 shows the marker, and row 0
                    // hides it because its neighbour row 1 is unseen.
                    binding.logInformLayout.setVisibility(View.VISIBLE);
                }
                else {
                    binding.logInformLayout.setVisibility(View.GONE);
                }
            }
            else {
                // The oldest loaded row never shows the marker, even when it is unseen.
                binding.logInformLayout.setVisibility(View.GONE);
            }
            // Every row shows its own HH:mm time whether or not its headers are shown.
            binding.logTime.setText(simpleTimeOnlyFormat.format(date));

            // Applies the bound data now, during this bind, rather than on the next frame, so the
            // row is measured with its content.
            binding.executePendingBindings();
        }
    }

    /**
     * An image row: tapping the image opens it full screen.
     */
    public abstract class ImageMessageHolder extends BindableViewHolder implements IncomingImageItem.Listener {
        public ImageMessageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onImageClick(String url) {
            // The URL comes from the item model and reaches FullImageActivity under the "link"
            // extra; the activity is started from the context given to the adapter.
            context.startActivity(new Intent(context, FullImageActivity.class).putExtra("link", url));
        }
    }

    /**
     * Incoming image row. Name, day header and new-messages marker follow the same neighbour rules as
     * IncomingMessageHolder.
     */
    public class IncomingImageHolder extends ImageMessageHolder {
        public final ItemImageMessageBinding binding;
        public IncomingImageHolder(ItemImageMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            LogsChat log = messages.get(position);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat simpleDateOnlyFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            SimpleDateFormat simpleTimeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            Date date = null;
            Date dateNext = null;
            String userIdNext = "";
            try {
                date = simpleDateFormat.parse(log.getDateCreate());

                if(position < messages.size() - 1) {
                    dateNext = simpleDateFormat.parse(messages.get(position + 1).getDateCreate());
                    userIdNext = messages.get(position + 1).getUserId();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Passing this holder as the Listener routes the image's taps to onImageClick in
            // ImageMessageHolder.
            IncomingImageItem itemViewModel = new IncomingImageItem(messages.get(position), this);
            binding.setData(itemViewModel);

            // Name, day header and marker below repeat IncomingMessageHolder's rules on this
            // layout's views; change both holders together to keep text and image rows alike.
            if(log.getUserId().equals(userIdNext)) {
                binding.imTxtName.setVisibility(View.GONE);
            } else {
                binding.imTxtName.setText(partnerName);
                binding.imTxtName.setVisibility(View.VISIBLE);
            }

            //  date text
            if(position < messages.size() - 1 && simpleDateOnlyFormat.format(date).equals(simpleDateOnlyFormat.format(dateNext))) {
                binding.imTxtDate.setVisibility(View.GONE);
            } else {
                binding.imTxtDate.setText(simpleDateOnlyFormat.format(date));
                binding.imTxtDate.setVisibility(View.VISIBLE);
            }

            //  Show the new-messages marker
            if(position < messages.size() - 1){
                if(messages.get(position + 1).getSeen().equals("0")) {
                    // imContainer plays the new-messages marker's role in this layout.
                    binding.imContainer.setVisibility(View.GONE);
                }

                else if(messages.get(position).getSeen().equals("0")) {
                    binding.imContainer.setVisibility(View.VISIBLE);
                }
                else {
                    binding.imContainer.setVisibility(View.GONE);
                }
            }
            else {
                binding.imContainer.setVisibility(View.GONE);
            }
            binding.imTxtTime.setText(simpleTimeOnlyFormat.format(date));

            binding.executePendingBindings();
        }
    }

    /**
     * Own text row. It has no name or new-messages marker, only the day header and time.
     */
    public class SendMessageHolder extends BindableViewHolder implements SendMessageItem.SendMessageListener {
        public final SendMessageBinding binding;
        public SendMessageHolder(SendMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            LogsChat log = messages.get(position);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat simpleDateOnlyFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            SimpleDateFormat simpleTimeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            Date date = null;
            // No sender id is read, since own rows have no name to hide.
            Date dateNext = null;
            try {
                date = simpleDateFormat.parse(log.getDateCreate());

                if(position < messages.size() - 1) {
                    dateNext = simpleDateFormat.parse(messages.get(position + 1).getDateCreate());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SendMessageItem itemViewModel = new SendMessageItem(messages.get(position), this);
            binding.setItem(itemViewModel );

            //  date text
            if(position < messages.size() - 1 && simpleDateOnlyFormat.format(date).equals(simpleDateOnlyFormat.format(dateNext))) {
                // Same day rule as incoming rows: the header shows only on the oldest row of each
                // day, or on the oldest loaded row.
                binding.dateText.setVisibility(View.GONE);
            } else {
                binding.dateText.setText(simpleDateOnlyFormat.format(date));
                binding.dateText.setVisibility(View.VISIBLE);
            }

            binding.timeText.setText(simpleTimeOnlyFormat.format(date));

            binding.executePendingBindings();
        }
    }

    /**
     * Own image row: day header and time follow SendMessageHolder's rules, and it inherits
     * onImageClick from ImageMessageHolder.
     */
    public class SendImageHolder extends ImageMessageHolder implements SendImageItem.SendImageListener {
        public final SendImageBinding binding;
        public SendImageHolder(SendImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            LogsChat log = messages.get(position);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat simpleDateOnlyFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            SimpleDateFormat simpleTimeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            Date date = null;
            Date dateNext = null;
            try {
                date = simpleDateFormat.parse(log.getDateCreate());

                if(position < messages.size() - 1) {
                    dateNext = simpleDateFormat.parse(messages.get(position + 1).getDateCreate());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // SendImageItem keeps this holder as its listener.
            SendImageItem itemViewModel = new SendImageItem(messages.get(position), this);
            binding.setItem(itemViewModel );

            //  date text
            if(position < messages.size() - 1 && simpleDateOnlyFormat.format(date).equals(simpleDateOnlyFormat.format(dateNext))) {
                binding.dateText.setVisibility(View.GONE);
            } else {
                binding.dateText.setText(simpleDateOnlyFormat.format(date));
                binding.dateText.setVisibility(View.VISIBLE);
            }

            binding.timeText.setText(simpleTimeOnlyFormat.format(date));

            binding.executePendingBindings();
        }
    }

    /**
     * Adds a message as the newest row at index 0, which the holders then treat as the newer
     * neighbour of the former top row.
     */
    public void addMessage(LogsChat log) {
        messages.add(0, log);
        // A message from the other side marks the leading run of unseen messages as seen
        if(!log.getUserId().equals(currentUserId)) {

            // Ends as the length of the leading unseen run when a seen row follows it; stays 0
            // when the new message is already seen.
            int indexMin = 0;
            // Example: after the insert the seen flags are 0,0,1,1. i = 0 flips row 0 and sees 0
            // next; i = 1 flips row 1, sees 1 next and sets indexMin = 2; i = 2 meets a seen row
            // and stops, leaving 1,1,1,1.
            for(int i = 0; i < messages.size(); i += 1) {
                // The last row is never examined, so messages.get(i + 1) below stays in range.
                if(i < messages.size() - 1){
                    if(messages.get(i).getSeen().equals("0")) {
                        messages.get(i).setSeen("1");

                        if(messages.get(i + 1).getSeen().equals("1")) {
                            indexMin = i + 1;
                        }
                    }
                    else {
                        break;
                    }
                }
                else {
                    break;
                }
            }

            // The insert is announced below, so rows 1 to indexMin still stand at 0 to indexMin - 1.
            notifyItemRangeChanged(0, indexMin, null);
        }

        // No other row needs rebinding for its name or day header: each depends only on its older
        // neighbour, which an insert at the top does not change.
        notifyItemRangeInserted(0, 1);
    }

    /**
     * Returns the newest message, or null when the list is empty.
     */
    public LogsChat getLatestMessage() {
        if (messages.size() > 0) {
            return messages.get(0);
        } else {
            return null;
        }
    }
}
