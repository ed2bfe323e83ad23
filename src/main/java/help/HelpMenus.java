package help;

import app.cache.MenuDao;
import app.cache.TitleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.callbacks.HelpListConsumer;

/**
 * The stored help menus: their names in order, and the titles under each name.
 */
public class HelpMenus {
    public final List<String> menuNames = new ArrayList<>();
    public final Map<String, List<TitleItem>> titlesByMenu = new HashMap<>();

    public HelpMenus(MenuDao menuDao) {
        menuDao.getMenus().forEach(new HelpListConsumer(this));
    }
}
