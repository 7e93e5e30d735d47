/*
 * Lazily creates one shared OkHttp builder with a disk response cache in the app cache directory,
 * the Config connect and read timeouts, and full-body logging. Each getInstance call then builds a
 * new client from that builder. The context is read only on the first call.
 */
package com.solnevio.core;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp 管理类
 */
public class OkHttpUtils {

	/**
	 * Volatile so that the double-checked locking in getInstance shows other threads a fully
	 * assigned builder.
	 */
	private static volatile OkHttpClient.Builder singleton;

	public static OkHttpClient getInstance(Context context) {

		if (singleton == null) {
			synchronized (OkHttpUtils.class) {
				if (singleton == null) {
					File cacheDir = new File(context.getCacheDir(),
							Config.RESPONSE_CACHE);
					OkHttpClient.Builder builder = new OkHttpClient.Builder();
					//缓存目录，缓存大小。
					builder.cache(new Cache(cacheDir, Config.RESPONSE_CACHE_SIZE));
					builder.connectTimeout(Config.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);//连接超时时间
					builder.readTimeout(Config.HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS);//读取超时时间

					HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
					//设置日志的打印等级。
					loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
					builder.interceptors().add(loggingInterceptor);
					// Published only once fully set up, so no caller builds from a half-made builder.
					singleton = builder;
				}
			}
		}
		// Runs outside the lock, so concurrent callers each get their own client from the same
		// settings.
		return singleton.build();
	}

}
