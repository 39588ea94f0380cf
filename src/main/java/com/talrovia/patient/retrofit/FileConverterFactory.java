/*
 * Supplies a request body converter only for Retrofit parameters marked with IsFile, turning a
 * File into a body whose media type comes from the file extension. The body is wrapped in
 * FilenameRequestBody so that the file name travels with it. EncryptInterceptor reads that name
 * when it rebuilds multipart requests.
 */
package com.talrovia.patient.retrofit;

import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FileConverterFactory extends Converter.Factory {
    private static final String TAG = FileConverterFactory.class.getSimpleName();

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        Log.d(TAG, "annotation size " + parameterAnnotations.length);
        boolean annotationed = false;
        for (Annotation annotation : parameterAnnotations) {
            Log.d(TAG, "annotation " + annotation + ", type " + annotation.annotationType().getCanonicalName());
            if (annotation instanceof IsFile) {
                annotationed = true;
                break;
            }
        }
        // Returning null tells Retrofit to try the next registered factory, so parameters without
        // the annotation are left to the other converters.
        if (!annotationed) {
            return null;
        }

        return new Converter<File, RequestBody>() {
            @Override
            public RequestBody convert(File file) throws IOException {
                return new FilenameRequestBody(RequestBody.create(MediaType.parse(getMimeType(file.getName(), "image/*")), file), file.getName());
            }
        };
    }

    public static String getMimeType(String url, String defaultType) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeTypeName  = null;
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeTypeName = mime.getMimeTypeFromExtension(extension);
        }
        // MimeTypeMap returns null for an extension it does not know, and then the caller's
        // defaultType is used.
        return mimeTypeName!=null?mimeTypeName:defaultType;
    }

    /**
     * Forwards the content type and the bytes to the wrapped body; its only addition is the file
     * name, which a plain RequestBody does not expose.
     */
    static class FilenameRequestBody extends RequestBody{
        private RequestBody delegate;
        private String filename;

        public FilenameRequestBody(RequestBody delegate, String filename) {
            this.delegate = delegate;
            this.filename = filename;
        }

        public String getFilename(){
            return this.filename;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            delegate.writeTo(sink);
        }
    }

    /**
     * Runtime retention is required so that the instanceof check in requestBodyConverter can see
     * the annotation through reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface IsFile {
    }
}
