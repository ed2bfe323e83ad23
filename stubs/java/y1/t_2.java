/*
 * Stand-in for Glide's com.bumptech.glide.load.engine.Resource under its shrunk name y1.t_2, for
 * the library copies app.file.loader.FileFetcher and FileLoaderFactory; it serves those copies only
 * and is the real interface: a() is recycle(), c() getSize(), d() getResourceClass().
 */
package y1;

import com.bumptech.glide.load.engine.Resource;

public interface t_2<Z> extends Resource<Z> {

    void a();

    Class<Z> d();

    int c();

    @Override
    default void recycle() {
        a();
    }

    @Override
    default Class<Z> getResourceClass() {
        return d();
    }

    @Override
    default int getSize() {
        return c();
    }
}
