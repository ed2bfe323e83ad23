package support;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.cache.MenuWithTitles;
import app.cache.TitleItem;

import chat.ChatEventListener;

import com.obvebex.livechat.LiveChat;

import java.util.ArrayList;
import java.util.List;

/**
 * The help panel over a conversation: the help entries stored at login, each a title and its
 * text. Tapping one hands its text to the listener and closes the panel.
 */
public class SupportFragment extends Fragment {
    public ChatEventListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<TitleItem> titles = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (MenuWithTitles menu : LiveChat.getDatabase().getMenuDao().getMenus()) {
            for (TitleItem title : menu.titles) {
                titles.add(title);
                rows.add(title.title + "\n" + title.des);
            }
        }
        ListView list = new ListView(requireContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            listener.onChatUpdated(titles.get(position).des);
            getParentFragmentManager().popBackStack();
        });
        return list;
    }
}
