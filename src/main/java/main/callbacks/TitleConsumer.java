/*
 * Used with forEach over a GetHelp's title list: each element is cast to TitleList, and its title
 * and description are stored as a TitleItem under the fixed menuId.
 */
package main.callbacks;

import app.cache.MenuDao;
import app.cache.TitleItem;

import com.obvebex.livechat.data.network.model.api.login.TitleList;

import java.util.function.Consumer;

/**
 * Inserts one TitleItem per title, all under the id returned by insertMenu.
 */
public final class TitleConsumer implements Consumer
{
    public final MenuDao menuDao;

    public final long menuId;

    public TitleConsumer (MenuDao menuDao, long menuId)
    {
        this.menuDao = menuDao;
        this.menuId = menuId;
    }

    @Override
    public final void accept (Object t)
    {
        TitleList titleList = (TitleList) t;

        menuDao.insertTitle (new TitleItem (menuId, titleList.getTitle (), titleList.getDesc ()));
    }
}
