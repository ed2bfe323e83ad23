package main.callbacks;

import app.cache.Menu;
import app.cache.MenuDao;
import app.cache.MenuWithTitles;

import com.obvebex.livechat.data.network.model.api.login.GetHelp;
import com.obvebex.livechat.ui.main.MainActivity;

import help.HelpPresenter;

import java.util.function.Consumer;

/**
 * Type 0 stores a GetHelp entry and its titles through the DAO. Type 1 collects a MenuWithTitles
 * into the presenter.
 */
public final class HelpListConsumer implements Consumer
{
    public final Object kind;

    public final int type;

    public HelpListConsumer (MenuDao kind)
    {
        this.type = 0;
        this.kind = kind;
    }

    public HelpListConsumer (HelpPresenter kind)
    {
        this.type = 1;
        this.kind = kind;
    }

    @Override
    public final void accept (Object t)
    {
        switch (type)
        {
            default:
                HelpPresenter presenter = (HelpPresenter) kind;
                MenuWithTitles menuWithTitles = (MenuWithTitles) t;

                // A repeated menu name is appended to the list again, but the map keeps only the
                // last titles for it.
                presenter.menuNames.add (menuWithTitles.menu.name);
                presenter.titlesByMenu.put (menuWithTitles.menu.name, menuWithTitles.titles);

                break;

            case 0:
                MenuDao menuDao = (MenuDao) kind;
                GetHelp help = (GetHelp) t;

                int n1 = MainActivity.ZERO;
                // The menu is inserted first because its returned id is what each title row is
                // stored under.
                long menuId = menuDao.insertMenu (new Menu (help.getName ()));
                help.getTitleList ().forEach (new TitleConsumer (menuDao, menuId));

                break;
        }
    }
}
