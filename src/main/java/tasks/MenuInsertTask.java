package tasks;

import app.cache.MenuDao;

import com.obvebex.livechat.data.network.model.api.login.LoginData;

import main.callbacks.HelpListConsumer;

/**
 * Replaces the stored help menus and their titles with those of a login reply.
 */
public final class MenuInsertTask implements Runnable {
    public final MenuDao menuDao;
    public final LoginData loginData;

    public MenuInsertTask(MenuDao menuDao, LoginData loginData) {
        this.menuDao = menuDao;
        this.loginData = loginData;
    }

    @Override
    public void run() {
        menuDao.deleteTitles();
        menuDao.deleteMenus();
        if (loginData.getGetHelp() != null) {
            loginData.getGetHelp().forEach(new HelpListConsumer(menuDao));
        }
    }
}
