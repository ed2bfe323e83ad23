/*
 * Pairs one Menu with its titles, as getMenus builds each result.
 */
package app.cache;

import java.util.List;

public class MenuWithTitles {

    public Menu menu;

    public List<TitleItem> titles;

}
