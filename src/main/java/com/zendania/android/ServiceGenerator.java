package com.zendania.android;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the API. The server's address is a setting: the system property
 * "zendania.api", else http://localhost:8080/; tests point apiBaseUrl at their own server. Callbacks
 * run on the main looper, as the screens that bind the answers expect.
 */
public class ServiceGenerator {

    /**
     * This is read once, when the class loads. A test must set it before createService, and
     * services made earlier keep the old address. Retrofit requires it to end in "/".
     */
    static String apiBaseUrl = System.getProperty("zendania.api", "http://localhost:8080/");

    public static <S> S createService(Class<S> serviceClass) {
        // A new Retrofit is built on every call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(serviceClass);
    }
}
