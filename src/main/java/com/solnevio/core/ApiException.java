package com.solnevio.core;

/**
 * 接口返回失败时抛出，message 为服务器返回的提示
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
