/*
 * Builds a token-less service with the same converters, main-thread callbacks and backend
 * redirection as ApiClient. Retrofit requires a base URL, but a method whose path is an absolute
 * URL goes to its own host instead. When the backend property is set, that host is still rewritten
 * like any other, so redirection covers these external calls too.
 */
package com.lanroza.aghatisweets.retrofit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services without a token, for the calls with absolute URLs (notification server,
 * Mobicash, Google geocoding).
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ApiClient.backendInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                .build();
        return retrofit.create(serviceClass);
    }
}
