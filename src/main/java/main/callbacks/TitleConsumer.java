package main.callbacks;

import app.cache.MenuDao;
import app.cache.TitleItem;

import com.obvebex.livechat.data.network.model.api.login.TitleList;
import com.obvebex.livechat.ui.main.MainActivity;

import java.util.function.Consumer;

/**
 * Inserts one TitleItem per title, all under the id returned by insertMenu. Despite its name,
 * presenter holds the MenuDao.
 */
public final class TitleConsumer implements Consumer
{
    public final MenuDao presenter;

    public final long requestId;

    public TitleConsumer (MenuDao presenter, long requestId)
    {
        this.presenter = presenter;
        this.requestId = requestId;
    }

    @Override
    public final void accept (Object t)
    {
        MenuDao menuDao = presenter;
        long requestId = this.requestId;
        TitleList titleList = (TitleList) t;

        int n1 = MainActivity.ZERO;

        menuDao.insertTitle (new TitleItem (requestId, titleList.getTitle (), titleList.getDesc ()));
    }
}
