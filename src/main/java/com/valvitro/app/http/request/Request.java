package com.valvitro.app.http.request;

import java.util.HashMap;

/**
 * POST body: sid, token and each @ParamName field of the request object, key to value, as one
 * JSON object.
 */
public class Request extends HashMap<String, Object> {
}
