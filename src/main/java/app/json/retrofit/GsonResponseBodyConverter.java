package app.json.retrofit;

import f9.j_2;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import k5.h_2;
import k5.n_2;
import k5.w_2;

import q8.g0_2;
import q8.x_2;

import r5.a_2;
import r5.b_2;

public final class GsonResponseBodyConverter<T> implements j_2 {

    public final h_2 gson;
    public final w_2<T> adapter;

    public GsonResponseBodyConverter(h_2 gson, w_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object o) throws IOException {
        g0_2 value = (g0_2) o;
        Reader reader = value.e;
        if (reader == null) {
            // Create the body's character reader once, using the declared charset if there is one
            d9.h_2 source = value.m();
            x_2 contentType = value.d();
            Charset charset;
            // The declared charset is used when present. With no content type, or a type without a
            // charset, the reader falls back to i8.a_2.b.
            if (contentType == null || (charset = contentType.a(i8.a_2.b)) == null) {
                charset = i8.a_2.b;
            }
            reader = new g0_2.a_2(source, charset);
            // The reader is cached on the body, so a later call reuses it instead of wrapping the
            // source again.
            value.e = reader;
        }
        a_2 jsonReader = new a_2(reader);
        jsonReader.f = false;
        Object result;
        try {
            result = this.adapter.a(jsonReader);
            // Content after the first value is rejected, so input like {} {} fails.
            if (jsonReader.E0() != b_2.END_DOCUMENT) {
                throw new n_2("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed whether parsing succeeds or throws.
            value.close();
        }
        return result;
    }
}
