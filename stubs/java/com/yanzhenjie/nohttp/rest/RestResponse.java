// Stand-in for NoHttp 1.1.x (not served): the one implementation of Response.
package com.yanzhenjie.nohttp.rest;

public class RestResponse<T> implements Response<T> {
    private final T result;
    private final Exception exception;
    private final int responseCode;

    public RestResponse(T result, Exception exception, int responseCode) {
        this.result = result;
        this.exception = exception;
        this.responseCode = responseCode;
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public boolean isSucceed() {
        return exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public int responseCode() {
        return responseCode;
    }
}
