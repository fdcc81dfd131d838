/*
 * Lazily builds one Retrofit instance on the shared OkHttpClient from HttpClientProvider, with
 * Gson conversion and RxJava call adapters.
 */
package app.network;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {

    // 声明Retrofit对象
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    private static final String BASE_URL = "http://api.example:21310";

    /**
     * get Retrofit Instance
     */
    public static Retrofit getRetrofit(Context context) {
        // The Context matters only on the first call; later calls return the cached instance.
        if (retrofit == null) {
            if (okHttpClient == null) {
                okHttpClient = HttpClientProvider.getClient(context);
            }
            // Retrofit requires a base URL that ends in '/', hence the appended slash.
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(BASE_URL + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient);
            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }
}
