/*
 * A Glide decoder that accepts any source and passes a File through unchanged as a FileResource.
 */
package app.file.loader;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/** Wraps the input File in a resource without decoding it. */
public class FileDecoder implements ResourceDecoder {

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        File file = (File) source;
        // Always true, so this decoder accepts every source; the cast throws if the source is not
        // a File.
        return true;
    }

    @Override
    public Resource decode(Object source,
                 int width,
                 int height,
                 Options options) throws IOException {
        File file = (File) source;
        // No width, height or options are applied; the file goes through as is.
        return new FileResource(file);
    }

}
