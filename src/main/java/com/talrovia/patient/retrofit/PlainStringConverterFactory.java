/*
 * Claims only String-typed request bodies and parts, wrapping the text as a text/plain UTF-8
 * RequestBody. For any other type it returns null, so Retrofit asks the next registered factory.
 * Retrofit uses the first factory that returns a converter, so this one must be added before a
 * JSON factory.
 */
package com.talrovia.patient.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Sends a String request part or body as it is (text/plain), not as JSON.
 */
public class PlainStringConverterFactory extends Converter.Factory {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // An exact class match; other CharSequence types are left to later factories.
        if (type != String.class) {
            return null;
        }
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                return RequestBody.create(TEXT, value);
            }
        };
    }
}
