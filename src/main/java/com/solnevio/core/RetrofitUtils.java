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
 * Retrofit helper: creates the API interfaces and subscribes to requests.
 */
public class RetrofitUtils {

    /** The account is not logged in, or its login has expired. */
    public static final int CODE_NOT_LOGIN = 401;

    /** Most bytes of a reply read when checking the login state. */
    private static final long PEEK_SIZE = 64 * 1024;

    /**
     * @ParamName is the field's JSON key (for reading and writing). Without it the field name is
     * used.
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
     * Requests on a worker thread and calls back on the main thread.
     */
    public static <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Posts one LoginEvent when a reply says not logged in (code 401).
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
                // Replies that are not JSON are left alone.
            }
            return false;
        }
    }
}
