/*
 * Unwraps a response entity into its data payload. An unsuccessful result becomes an ApiException
 * carrying the entity's message.
 */
package com.solnevio.core.http;

import com.solnevio.core.ApiException;
import com.solnevio.core.Logger;

import rx.functions.Func1;

/**
 * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
 */

public class HttpResultFunc<T> implements Func1<ResponseEntity<T>,T> {

    public HttpResultFunc() {
    }

    @Override
    public T call(ResponseEntity<T> httpResult) {
        // Success needs only one of the two checks: code 0 or status 1.
        if(httpResult.getCode() == 0 || httpResult.getStatus() == 1){
            Logger.e(httpResult.toString());
            return httpResult.getData();
        }else{
            throw new ApiException(httpResult.getMessage());
        }
    }
}
