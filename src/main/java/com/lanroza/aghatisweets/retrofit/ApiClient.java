/*
 * Builds Retrofit services that all use one base URL, the Scalars and Gson converters, and a
 * callback executor that posts to the main looper, so Callback methods can touch views directly.
 * createService adds a Bearer header ahead of backend redirection, and createServiceNew adds only
 * the redirection. Each call builds a fresh OkHttpClient and Retrofit, so separate services share
 * no connection pool or state.
 */
package com.lanroza.aghatisweets.retrofit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services for the shop's REST API. The ApiInterface paths start at the host root.
 */
public class ApiClient {

    /** Base URL of the shop. */
    public static final String BASE_URL = "https://shop-api.example/";

    /**
     * System property naming a backend such as http://127.0.0.1:8080. When it is set, every
     * request of the app's Retrofit clients goes to its scheme, host and port, path and query kept.
     */
    public static final String BACKEND_PROPERTY = "aghatisweets.backend";

    /**
     * A service that sends the token as "Authorization: Bearer token".
     */
    public static <S> S createService(Class<S> serviceClass, final String token) {
        // Interceptors run in the order added. The Authorization header is set first and the
        // backend interceptor then changes only the URL, so the header is still sent to a
        // redirected backend. header() replaces any Authorization a method already set.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .build()))
                .addInterceptor(backendInterceptor())
                .build();
        return retrofit(client).create(serviceClass);
    }

    /**
     * A service without a token, for the customer token (login) calls.
     */
    public static <S> S createServiceNew(Class<S> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(backendInterceptor())
                .build();
        return retrofit(client).create(serviceClass);
    }

    private static Retrofit retrofit(OkHttpClient client) {
        // Scalars is registered before Gson, so String and primitive-wrapper bodies are read raw
        // and every other type goes to Gson.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                .build();
    }

    /**
     * Sends the request to the backend named by {@link #BACKEND_PROPERTY}, if it is set.
     */
    public static Interceptor backendInterceptor() {
        return chain -> {
            Request request = chain.request();
            // Read on every request, so setting or clearing the property affects the next call
            // without rebuilding any service.
            String backend = System.getProperty(BACKEND_PROPERTY);
            if (backend == null || backend.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl target = HttpUrl.get(backend);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }
}
