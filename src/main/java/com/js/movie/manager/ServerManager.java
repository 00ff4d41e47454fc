/*
 * Single shared source of API objects. getService returns one cached instance per class: a
 * Retrofit proxy for an interface, or an object built with the no-arg constructor for a plain
 * class. All Retrofit instances use one OkHttpClient, and one Retrofit is kept per base URL. Both
 * caches are guarded by this object's lock, and onHostChanged empties them so the next getService
 * builds against the current ServerUrls values.
 */
package com.js.movie.manager;

import com.google.gson.GsonBuilder;
import com.js.movie.ServerUrls;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述: 管理各服务器的 Retrofit 服务；主机切换（ServerUrls.setHost）后丢弃旧主机的服务，下次取用时按新地址重建
 */
public class ServerManager {

    private static final ServerManager INSTANCE = new ServerManager();

    /**
     * One client serves every server, so the 15 s connect and 20 s read timeouts apply to all
     * APIs.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Keyed by base URL, so interfaces on the same server share one Retrofit.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();
    /**
     * Keyed by class. It also holds plain-class instances, which onHostChanged drops as well, so
     * those are recreated on next use.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServerManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public synchronized void onHostChanged() {
        retrofits.clear();
        services.clear();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            // An interface becomes a Retrofit proxy. Any other class needs an accessible no-arg
            // constructor, otherwise an IllegalArgumentException naming the class is thrown.
            if (cls.isInterface()) {
                service = retrofit(baseUrl(cls)).create(cls);
            } else {
                try {
                    service = cls.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(cls.getName(), e);
                }
            }
            services.put(cls, service);
        }
        return (T) service;
    }

    private Retrofit retrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            // The lenient Gson lets the converter accept loosely formed JSON bodies.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * 每组接口所在的服务器（内部接口跟随外层类）
     */
    private static String baseUrl(Class<?> cls) {
        // A nested type resolves to its outermost class; for example, SubjectApi.Api is matched as
        // "SubjectApi", which falls to the default apiUrl.
        while (cls.getEnclosingClass() != null) {
            cls = cls.getEnclosingClass();
        }
        // Matching is by simple name only, so renaming one of these classes changes its server
        // without any error.
        switch (cls.getSimpleName()) {
            case "AdsApi":
            case "AdApi":
                return ServerUrls.aadUrl;
            case "AdsApi2":
                return ServerUrls.cfgUrl;
            case "ApiService":
                return ServerUrls.appUrl;
            case "ImgSetApi":
                return ServerUrls.anewsUrl;
            case "LiveApi":
                return ServerUrls.liveUrl;
            case "MovieApi2":
                return ServerUrls.tgUrl;
            default:
                return ServerUrls.apiUrl;
        }
    }
}
