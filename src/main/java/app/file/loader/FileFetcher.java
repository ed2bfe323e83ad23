package app.file.loader;

import java.io.File;
import java.util.Objects;

import y1.t_2;

public class FileFetcher implements t_2 {

    public final Object file;

    public FileFetcher(File file) {
        // A null file fails here, at construction, rather than later when get() is called.
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public void a() { }

    @Override
    public Class d() {
        // Reports the stored object's runtime class, which may be a File subclass.
        return file.getClass();
    }

    @Override
    public final int c() {
        return 1;
    }

    @Override
    public final Object get() {
        return file;
    }

}
