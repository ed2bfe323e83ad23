/*
 * Glide Resource around a non-null byte array: get returns the same array it holds, getSize
 * reports the array's length in bytes, and recycle frees nothing, so the array stays usable.
 */
package resource;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
