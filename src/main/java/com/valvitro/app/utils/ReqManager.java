package com.valvitro.app.utils;

import com.solnevio.core.ParamName;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.http.request.Request;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request parameters: adds the login details to every request.
 */
public class ReqManager {

    private static final String KEY_SID = "sid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_FILE = "file";

    /**
     * The login details plus each @ParamName field of entity; only the login details when entity is
     * null.
     */
    public static Request getRequest(Object entity) {
        Request request = new Request();
        request.put(KEY_SID, ClientUserManager.getSid());
        request.put(KEY_TOKEN, ClientUserManager.getToken());
        if (entity == null) {
            return request;
        }
        for (Class<?> cls = entity.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ParamName name = field.getAnnotation(ParamName.class);
                if (name == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    request.put(name.value(), field.get(entity));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return request;
    }

    /**
     * Parameters of a file upload: the file goes in the form field file, along with sid and token.
     */
    public static Map<String, RequestBody> getFileParameter(String path) {
        File file = new File(path);
        Map<String, RequestBody> map = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        map.put(KEY_SID, RequestBody.create(text, String.valueOf(ClientUserManager.getSid())));
        map.put(KEY_TOKEN, RequestBody.create(text, String.valueOf(ClientUserManager.getToken())));
        map.put(KEY_FILE + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        return map;
    }
}
