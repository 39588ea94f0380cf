/*
 * Builds and caches one service client. It combines an OkHttp client with 5-second timeouts and
 * two interceptors, a Retrofit instance with three converter factories and an RxJava2 call
 * adapter, and the HsmService proxy that get() hands out.
 */
package com.talrovia.patient.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitSingleton {
    private OkHttpClient client;
    private Retrofit retrofit;
    private static RetrofitSingleton singleton;
    private HsmService hsmService;

    private static final String TAG = RetrofitSingleton.class.getSimpleName();

    private RetrofitSingleton() {
        // Interceptors run in the order added, so the logging interceptor records the request
        // before EncryptInterceptor rewrites it.
        client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(new EncryptInterceptor())
                .build();
        // Converter factories are tried in this order; createAsync makes RxJava2 calls run through
        // asynchronous enqueue.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.clinic.example:8080/patient/")
                .addConverterFactory(new DecryptConverterFactory())
                .addConverterFactory(new FileConverterFactory())
                .addConverterFactory(new PlainStringConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .client(client)
                .build();
        hsmService = retrofit.create(HsmService.class);
    }

    /**
     * Creates the instance on first use and returns that same instance afterwards.
     */
    private static RetrofitSingleton getSingleton() {
        if (singleton == null) {
            synchronized (RetrofitSingleton.class) {
                singleton = new RetrofitSingleton();
            }
        }
        return singleton;
    }

    public static HsmService get() {
        return getSingleton().getHsmService();
    }

    private HsmService getHsmService() {
        return hsmService;
    }
}
