package com.solnevio.core;

/**
 * 常量类
 */
public class Config{

	/** 超时时间 */
	public final static long HTTP_CONNECT_TIMEOUT = 5 * 1000;// 连接超时
	public final static long HTTP_READ_TIMEOUT = 5 * 1000;// 读取超时

	public final static String RESPONSE_CACHE = "core_cache";// 默认缓存名称

	/**
	 * 10 * 1024 * 1024 gives 10 MB. OkHttpUtils passes it unchanged to the OkHttp Cache as its size
	 * limit in bytes.
	 */
	public final static long RESPONSE_CACHE_SIZE = 10 * 1024 * 1024;// 默认缓存大小，单位字节（byte）

	/** 加密密钥 */
	public static final String MD5_KEY = "YOUR_MD5_KEY";



}
