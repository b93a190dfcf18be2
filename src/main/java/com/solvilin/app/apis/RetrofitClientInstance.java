package com.solvilin.app.apis;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the single shared Retrofit instance that all calls go through.
 */
public class RetrofitClientInstance {

    // The setting shop.api.url points the app at another server, such as the replacement in stubs/.
    private static final String BASE_URL = System.getProperty("shop.api.url", "https://api.shop.example/api/");
    private static Retrofit retrofit;

    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    /**
     * Read on every request, so changing it affects later calls without rebuilding the client;
     * while empty, the header is just "bearer ".
     */
    public static String TOKEN = "";


    /**
     * Adds the interceptor to the shared builder once, when the client is built.
     */
    public static Retrofit getRetrofitInstance() {

        // Built lazily and without synchronization; concurrent first calls can create two
        // instances.
        if (retrofit == null) {
            // attaches the bearer token to every request
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .addHeader("Authorization",   "bearer " + TOKEN)
                            .build();
                    return chain.proceed(request);
                }
            });
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;

    }
}
