package com.solnevio.core;

/**
 * Thrown when an API call fails. The message is the one the server returned.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
