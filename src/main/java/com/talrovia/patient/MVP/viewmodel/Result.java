/*
 * An immutable wrapper that pairs a Status with a value or an error. The factories fix the
 * combinations: SUCCESS with a value, ERROR with a throwable, and LOADING with neither.
 */
package com.talrovia.patient.MVP.viewmodel;

public class Result<T> {
    public final T value;
    public final Throwable throwable;
    public final Status status;

    /**
     * Private, so Results can be made only through the three factories below.
     */
    private Result(T value, Throwable throwable, Status status) {
        this.value = value;
        this.throwable = throwable;
        this.status = status;
    }

    public static <T> Result<T> ofValue(T value) {
        return new Result<>(value, null, Status.SUCCESS);
    }

    public static <T> Result<T> ofError(Throwable throwable) {
        return new Result<>(null, throwable, Status.ERROR);
    }

    public static <T> Result<T> ofLoading() {
        return new Result<>(null, null, Status.LOADING);
    }
}
