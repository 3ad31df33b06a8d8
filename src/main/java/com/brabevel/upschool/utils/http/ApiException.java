/*
 * Unchecked exception for the HTTP layer, built directly or through static factories; the three
 * fixed-message factories and both create methods simply forward to the two constructors.
 */
package com.brabevel.upschool.utils.http;

public class ApiException extends RuntimeException {
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Each call builds a new instance, so the stack trace is captured here and shows this
     * factory's caller.
     */
    public static ApiException networkError() {
        return new ApiException("网络错误");
    }

    public static ApiException serverError() {
        return new ApiException("服务器错误");
    }

    public static ApiException internalError() {
        return new ApiException("内部错误");
    }

    public static ApiException create(String message) {
        return new ApiException(message);
    }

    public static ApiException create(String message, Throwable throwable) {
        return new ApiException(message, throwable);
    }
}
