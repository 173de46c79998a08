/*
 * Builds one Retrofit client against Configs.BASE_URL with Gson conversion and hands out its
 * RetrofitService proxy; getInstance creates the factory lazily, so every caller shares the same
 * service object.
 */
package com.dorlevan.heyan.retrofits;

import com.dorlevan.heyan.Configs;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求(单例)
 */
public class RetrofitFactory {

    private static RetrofitFactory instance;
    private final RetrofitService retrofitService;

    private RetrofitFactory() {
        retrofitService = new Retrofit.Builder()
                .baseUrl(Configs.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    /**
     * synchronized stops two threads that call this on first use from each building a separate
     * client.
     */
    public static synchronized RetrofitFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public RetrofitService createRetrofitservice() {
        return retrofitService;
    }
}
