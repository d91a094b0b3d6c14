package tv.mobi.mobikora.rest;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API client. Its base URL is on the host of ApiClient's absolute client_ip URL.
 */
public class ServiceGenerator {

    public static final String API_BASE_URL = "http://app-host.example/api/";
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * One cache per folder: clients made on each refresh share it rather than racing on its files.
     */
    private static Cache cache;

    /**
     * @param cacheSeconds how long a response may be served from the HTTP cache in the app's cache
     *                     folder, e.g. 120 for the leagues and channels
     */
    public static ApiClient getApiClient(Context context, int cacheSeconds) {
        File cacheDir = new File(context.getCacheDir(), "http");
        if (cache == null || !cache.directory().equals(cacheDir)) {
            cache = new Cache(cacheDir, CACHE_SIZE);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(cache)
                .addNetworkInterceptor(chain -> chain.proceed(chain.request()).newBuilder()
                        .header("Cache-Control", "public, max-age=" + cacheSeconds)
                        .build())
                .build();
        return new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiClient.class);
    }
}
