package app.json.retrofit;

import retrofit2.Converter;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import okhttp3.ResponseBody;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Create the body's character reader once, using the declared charset if there is one.
        // With no content type, or a type without a
        // charset, the reader falls back to UTF-8.
        Reader reader = value.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        T result;
        try {
            result = this.adapter.read(jsonReader);
            // Content after the first value is rejected, so input like {} {} fails.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed whether parsing succeeds or throws.
            value.close();
        }
        return result;
    }
}
