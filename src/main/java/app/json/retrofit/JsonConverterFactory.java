/*
 * A Retrofit converter factory that builds a Gson adapter for each requested type and wraps it in
 * the matching request or response converter, with every converter sharing the one Gson instance.
 */
package app.json.retrofit;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Builds JSON converters from one shared Gson instance.
 */
public final class JsonConverterFactory extends Converter.Factory {

    /**
     * Its settings control field naming and type adapters for both directions.
     */
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {

        // Create Adapter
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        // The annotations are not read, so every request body type gets a JSON converter.
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {

        // Create Adapter
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        // Every response type is read as JSON by this factory.
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

}
