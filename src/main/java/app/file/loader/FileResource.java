/*
 * A Glide resource that only holds a non-null File, with nothing to free and a fixed size.
 */
package app.file.loader;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileResource implements Resource {

    public final Object file;

    public FileResource(File file) {
        // A null file fails here with the given message instead of later in get.
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public void recycle() { }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public final int getSize() {
        // Counts as one unit whatever the file's length, so size-based caches treat every file
        // alike.
        return 1;
    }

    @Override
    public final Object get() {
        return file;
    }

}
