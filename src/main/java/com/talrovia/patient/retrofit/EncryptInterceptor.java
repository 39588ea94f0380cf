/*
 * Rewrites each outgoing request so that its parameters travel as one form field, params, built by
 * SafeUtils.rerankMap from a map of common values plus the request's own fields. The common values
 * are the user's userid, utoken and islogin, skipped for one fixed loading URL, and a timestamp in
 * seconds. Form bodies, multipart bodies and all other bodies each get their own branch, and every
 * branch sends the rebuilt body as a POST. Non-JSON multipart parts stay as parts and keep the
 * filename that FileConverterFactory stores.
 */
package com.talrovia.patient.retrofit;

import android.os.Looper;
import android.util.Log;

import com.talrovia.patient.App.App;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.SafeUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class EncryptInterceptor implements Interceptor {
    private static final String TAG = EncryptInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d(TAG, "not main thread " + (Looper.myLooper() != Looper.getMainLooper()));

        Request request = chain.request();
        RequestBody body = request.body();

        Map<String, String> map = new HashMap<>();
        boolean isLoadingUrl = false;
        try {
            // The whole URI is compared, so any difference, such as a query string, makes this
            // false and the user fields are added.
            isLoadingUrl = request.url().uri().equals(new URI("https://api.clinic.example:8080/patient/Loading/index"));
        } catch (URISyntaxException e) {
            isLoadingUrl = false;
        }
        if (!isLoadingUrl) {
            UserData data = App.getUserData();
            if (data != null) {
                map.put("userid", data.getUserid());
                map.put("utoken", data.getUtoken());
                map.put("islogin", data.getIslogin());
            }
        }
        // Seconds since the epoch as text: 12345678 ms becomes "12345".
        map.put("timestamp", (System.currentTimeMillis() / 1000) + "");

        if (body instanceof FormBody) {
            FormBody.Builder builder = new FormBody.Builder();
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                // These are added after the common values, so a form field with the same name,
                // such as timestamp, replaces them.
                map.put(formBody.name(i), formBody.value(i));
            }
            builder.add("params", SafeUtils.rerankMap(map, true));
            Request newRequest = request.newBuilder().post(builder.build()).build();

            return chain.proceed(newRequest);
        } else if (body instanceof MultipartBody) {
            MultipartBody requestBody = (MultipartBody) body;

            List<MultipartBody.Part> jsonParts = new ArrayList(); //requestBody.parts(),json数据
            List<MultipartBody.Part> fileParts = new ArrayList(); //requestBody中的非json数据

            for (MultipartBody.Part part : requestBody.parts()) {
                MediaType mediaType = part.body().contentType();
                // Only parts typed application/json are merged into params; a part with no content
                // type is kept as a file part.
                if (mediaType != null && "application".equals(mediaType.type()) && "json".equals(mediaType.subtype())) {
                    jsonParts.add(part);
                } else {
                    fileParts.add(part);
                }
            }

            //将json数据放入map,并准备新的body
            Buffer buffer = new Buffer();
            for(MultipartBody.Part part : jsonParts){
                part.body().writeTo(buffer);
                String jsonKey = extractKey(part);
                // readString drains the buffer, so it is empty again before the next part is
                // written into it.
                String jsonValue = buffer.readString(Charset.forName("UTF-8"));
                map.put(jsonKey, jsonValue);
                Log.d(TAG, "key " + jsonKey + ", value " + jsonValue);
            }

            //新的body
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(requestBody.type());
            builder.addFormDataPart("params", SafeUtils.rerankMap(map, true));
            for (MultipartBody.Part part : fileParts) {
                if (part.body() instanceof FileConverterFactory.FilenameRequestBody) {
                    // Re-adding the part with its extracted name and the stored filename gives the
                    // new part a Content-Disposition that carries the filename.
                    builder.addFormDataPart(extractKey(part),((FileConverterFactory.FilenameRequestBody)part.body()).getFilename() ,part.body());
                } else {
                    builder.addPart(part);
                }
            }

            return chain.proceed(request.newBuilder().post(builder.build()).build());
        }
        else{
            // This covers every other body, including none, so a request without a body is also
            // sent as a POST carrying only params.
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("params", SafeUtils.rerankMap(map, true));
            Request newRequest = request.newBuilder().post(builder.build()).build();
            return chain.proceed(newRequest);
        }
    }

    /**
     * Returns the quoted name from a part's Content-Disposition header, or an empty string when
     * there are no headers or no match; the lazy group stops at the first closing quote, so
     * form-data; name="avatar"; filename="a.png" gives avatar.
     */
    private static String extractKey(MultipartBody.Part part){
        Headers headers = part.headers();
        if(headers==null || headers.size()==0) return "";

        String regex = "form-data; name=\"(.*?)\"";
        String values = headers.get("Content-Disposition");
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(values);
        if(matcher.find()) {
            return matcher.group(1);
        }
        else{
            return "";
        }
    }
}
