package app.json.retrofit;

import f9.j_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import d9.e_2;
import d9.f_2;

import k5.h_2;
import k5.w_2;

import q8.d0_2;
import q8.x_2;

import r5.c_2;

public final class GsonRequestBodyConverter<T> implements j_2 {
    /**
     * Every request body is labelled as JSON in UTF-8, which matches the writer's charset below.
     */
    public static final x_2 MEDIA_TYPE = x_2.a_2.a("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final h_2 gson;
    public final w_2<T> adapter;

    public GsonRequestBodyConverter(h_2 gson, w_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        e_2 buffer = new e_2();
        Writer writer = new OutputStreamWriter(new f_2(buffer), UTF_8);
        c_2 jsonWriter = new c_2(writer);
        jsonWriter.l = false;
        this.adapter.b(jsonWriter, (T) value);
        // Closing flushes the OutputStreamWriter's buffered characters into the buffer. Reading
        // the buffer before this could lose the tail of the JSON.
        jsonWriter.close();
        return new d0_2(buffer.x0(), MEDIA_TYPE);
    }
}
