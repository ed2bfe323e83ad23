package app.cache;

import java.util.List;

public interface MenuDao {

    List<MenuWithTitles> getMenus();

    List<TitleItem> searchTitles(String keyword);

    void deleteTitles();

    void deleteMenus();

    /**
     * MenuDaoImpl returns the insertion adapter's insertAndReturnId() result.
     */
    long insertMenu(Menu menu);

    void insertTitle(TitleItem title);

}
