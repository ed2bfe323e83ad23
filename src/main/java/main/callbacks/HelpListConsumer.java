/*
 * Consumer used with forEach in one of two roles fixed by the constructor: saving downloaded help
 * entries to the database, or gathering stored menus into a HelpMenus. Type 0 delegates each
 * entry's titles to TitleConsumer.
 */
package main.callbacks;

import app.cache.Menu;
import app.cache.MenuDao;
import app.cache.MenuWithTitles;

import com.obvebex.livechat.data.network.model.api.login.GetHelp;

import help.HelpMenus;

import java.util.function.Consumer;

/**
 * Type 0 stores a GetHelp entry and its titles through the DAO. Type 1 collects a MenuWithTitles
 * into the help menus.
 */
public final class HelpListConsumer implements Consumer
{
    public final Object target;

    public final int type;

    public HelpListConsumer (MenuDao menuDao)
    {
        this.type = 0;
        this.target = menuDao;
    }

    public HelpListConsumer (HelpMenus helpMenus)
    {
        this.type = 1;
        this.target = helpMenus;
    }

    @Override
    public final void accept (Object t)
    {
        switch (type)
        {
            // Every type other than 0 lands here; the second constructor sets it to 1.
            default:
                HelpMenus helpMenus = (HelpMenus) target;
                MenuWithTitles menuWithTitles = (MenuWithTitles) t;

                helpMenus.menuNames.add (menuWithTitles.menu.name);
                helpMenus.titlesByMenu.put (menuWithTitles.menu.name, menuWithTitles.titles);

                break;

            case 0:
                MenuDao menuDao = (MenuDao) target;
                GetHelp help = (GetHelp) t;

                // The menu row is inserted first because its returned id becomes the menuId under
                // which every title is stored.
                long menuId = menuDao.insertMenu (new Menu (help.getName ()));
                help.getTitleList ().forEach (new TitleConsumer (menuDao, menuId));

                break;
        }
    }
}
