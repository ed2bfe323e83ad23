/*
 * Menu row holding a numeric uid, which starts at 0, and a nullable name.
 */
package app.cache;

public class Menu {
    public long uid;
    public String name;

    public Menu(String name) {
        this.name = name;
    }
}
