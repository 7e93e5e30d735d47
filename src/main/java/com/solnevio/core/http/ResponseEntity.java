/*
 * Holds one parsed API reply: each field takes its JSON key from @ParamName through the Gson
 * naming strategy in RetrofitUtils, the getters expose the fields, and isSuccess folds code and
 * status into one test.
 */
package com.solnevio.core.http;

import com.solnevio.core.ParamName;

/**
 * Common reply format of the API: {"code":0,"status":1,"message":"","data":{}}
 */
public class ResponseEntity<T> {

    @ParamName("code")
    private int mCode;

    @ParamName("status")
    private int mStatus;

    @ParamName("message")
    private String mMessage;

    @ParamName("data")
    private T mData;

    public int getCode() {
        return mCode;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public T getData() {
        return mData;
    }

    /**
     * Success: code is 0 and status is 1.
     */
    public boolean isSuccess() {
        // Both must hold; for example code 0 with status 0 counts as a failure.
        return mCode == 0 && mStatus == 1;
    }

    @Override
    public String toString() {
        return "ResponseEntity{code=" + mCode + ", status=" + mStatus + ", message='" + mMessage
                + "', data=" + mData + "}";
    }
}
