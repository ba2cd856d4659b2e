/*
 * Keeps one shared instance and rebuilds it whenever getInstance gets a different base URL. The
 * last URL asked for wins, and an Api fetched earlier keeps its old URL. getInstance is
 * synchronized, so two threads cannot each build an instance at once. Like ApiClient, the client
 * adds backend redirection and posts callbacks to the main looper.
 */
package com.lanroza.aghatisweets.retrofitoneshot;

import android.os.Handler;
import android.os.Looper;

import com.lanroza.aghatisweets.retrofit.ApiClient;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit client of {@link Api} for a base URL. The instance is kept while the base URL stays the
 * same.
 */
public class RetrofitClient {

    private static RetrofitClient instance;
    private final String baseUrl;
    private final Api myApi;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ApiClient.backendInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                .build();
        myApi = retrofit.create(Api.class);
    }

    public static synchronized RetrofitClient getInstance(String baseUrl) {
        // Compared as exact strings, so the same URL with and without a trailing slash counts as
        // different and builds a new client.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitClient(baseUrl);
        }
        return instance;
    }

    public Api getMyApi() {
        return myApi;
    }
}
