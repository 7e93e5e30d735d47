package com.valvitro.app.http.request;

import java.util.HashMap;

/**
 * POST 请求体：sid、token 以及请求对象各 @ParamName 字段，键到值，转成一个 JSON 对象
 */
public class Request extends HashMap<String, Object> {
}
