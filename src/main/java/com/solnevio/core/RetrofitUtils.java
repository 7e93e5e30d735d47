package com.solnevio.core;

import android.content.Context;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit 工具类：创建接口，订阅请求
 */
public class RetrofitUtils {

    /** 账号未登录或者登录已过期 */
    public static final int CODE_NOT_LOGIN = 401;

    /** 检查登录状态时最多读取的回复长度 */
    private static final long PEEK_SIZE = 64 * 1024;

    /**
     * @ParamName 即字段的 JSON 键（读写都用），没有注解时用字段名
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field f) {
                    ParamName name = f.getAnnotation(ParamName.class);
                    return name != null ? name.value() : f.getName();
                }
            })
            .create();

    public static <T> T createApi(Context context, String baseUrl, Class<T> cls) {
        OkHttpClient client = OkHttpUtils.getInstance(context).newBuilder()
                .addInterceptor(new LoginInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(cls);
    }

    /**
     * 在子线程请求，在主线程回调
     */
    public static <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 回复为未登录（code 401）时发出一次 LoginEvent
     */
    private static class LoginInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (response.code() == CODE_NOT_LOGIN || isNotLogin(response.peekBody(PEEK_SIZE).string())) {
                EventBus.getDefault().post(new LoginEvent());
            }
            return response;
        }

        private boolean isNotLogin(String body) {
            try {
                JsonElement element = new JsonParser().parse(body);
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    JsonElement code = object.get("code");
                    return code != null && code.isJsonPrimitive()
                            && code.getAsJsonPrimitive().isNumber()
                            && code.getAsInt() == CODE_NOT_LOGIN;
                }
            } catch (RuntimeException e) {
                // 不是 JSON 的回复不做处理
            }
            return false;
        }
    }
}
