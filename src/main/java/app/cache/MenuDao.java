package app.cache;

import java.util.List;

public interface MenuDao {

    List<MenuWithTitles> getMenus();

    List<TitleItem> searchTitles(String keyword);

    void deleteTitles();

    void deleteMenus();

    /**
     * The shown implementation returns the insert statement's k0() result.
     */
    long insertMenu(Menu menu);

    void insertTitle(TitleItem title);

}
