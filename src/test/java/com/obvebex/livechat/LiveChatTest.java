/*
 * Checks under Robolectric that the application sets LiveChat.appContext to its own application
 * context and opens a database whose menu DAO stores help menus with their titles, returns them
 * grouped by menu, finds titles by a % pattern and clears both tables.
 */
package com.obvebex.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.Menu;
import app.cache.MenuDao;
import app.cache.MenuWithTitles;
import app.cache.TitleItem;

@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    @Test
    public void applicationOpensDatabaseThatKeepsHelpMenus() {
        LiveChat app = (LiveChat) RuntimeEnvironment.getApplication();
        // assertSame checks identity, so the static field must hold the very object the running
        // application returns, not merely an equal one.
        assertSame(app.getApplicationContext(), LiveChat.appContext);
        MenuDao dao = LiveChat.database.getMenuDao();

        // The id that insertMenu returns is what ties both titles to this menu.
        long menuId = dao.insertMenu(new Menu("Account"));
        dao.insertTitle(new TitleItem(menuId, "Password", "Change it in settings"));
        dao.insertTitle(new TitleItem(menuId, "Logout", "From the last tab"));

        List<MenuWithTitles> menus = dao.getMenus();
        assertEquals(1, menus.size());
        assertEquals("Account", menus.get(0).menu.name);
        assertEquals(2, menus.get(0).titles.size());
        // The test expects titles back in the order they were inserted.
        assertEquals("Password", menus.get(0).titles.get(0).title);
        // Only the first title's text contains "settings", so the wildcard pattern matches one
        // row.
        assertEquals(1, dao.searchTitles("%settings%").size());

        dao.deleteTitles();
        dao.deleteMenus();
        // With both tables cleared, getMenus comes back empty, not null.
        assertEquals(0, dao.getMenus().size());
    }
}
