/*
 * Holds the shared Retrofit client and request parameters. initHttp must run once, reading
 * base_url and building the instance that createApi uses, before anything touches Http.http.
 * sessionId and user_la are plain shared fields that callers pass into requests.
 */
package com.library.http;

import android.content.Context;

import com.library.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求
 * <p>
 * 在Application中调用initHttp初始化，之后通过Http.http.createApi创建接口
 */
public class Http {

    public static Http http;

    /**
     * 登录后的sessionId，由调用方作为参数传给接口
     */
    public static String sessionId;

    /**
     * 语言
     */
    public static String user_la = "1";

    /**
     * 服务器地址，读取自资源base_url
     */
    public static String baseUrl;

    private Retrofit mRetrofit;

    private Http(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        // Gson turns response bodies into the DTO types, and Retrofit requires the base URL to end
        // with a slash.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void initHttp(Context context) {
        baseUrl = context.getString(R.string.base_url);
        http = new Http(baseUrl);
    }

    public <T> T createApi(Class<T> service) {
        return mRetrofit.create(service);
    }
}
