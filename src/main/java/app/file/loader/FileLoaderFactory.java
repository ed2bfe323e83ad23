package app.file.loader;

import java.io.File;
import java.io.IOException;

import v1.j_2;
import v1.k_2;

import y1.t_2;

/** Wraps the input File in a resource without decoding it. */
public class FileLoaderFactory implements k_2 {

    @Override
    public boolean b(Object source, j_2 options) throws IOException {
        // Every File is accepted. Any other source type fails on this cast with
        // ClassCastException.
        File file = (File) source;
        return true;
    }

    @Override
    public t_2 a(Object source,
                 int width,
                 int height,
                 j_2 options) throws IOException {
        File file = (File) source;
        // Width, height and options are ignored, and the file is passed on undecoded.
        return new FileFetcher(file);
    }

}
