package app.json.retrofit;

import f9.e0_2;
import f9.j_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k5.h_2;
import k5.w_2;

import q8.g0_2;

/**
 * Builds JSON converters from one shared h_2 instance.
 */
public final class JsonConverterFactory extends j_2.a_2 {

    public final h_2 gson;

    public JsonConverterFactory(h_2 gson) {
        this.gson = gson;
    }

    @Override
    public j_2<?, q8.e0_2> a(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            e0_2 retrofit) {

        // Create Adapter
        w_2 adapter = gson.b(new q5.a_2<>(type));

        // Annotations are ignored, so every request and response of the same Type is converted the
        // same way.
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public j_2<g0_2, ?> b(
            Type type,
            Annotation[] annotations,
            e0_2 retrofit) {

        // Create Adapter
        w_2 adapter = gson.b(new q5.a_2<>(type));

        return new GsonResponseBodyConverter<>(gson, adapter);
    }

}
