// Stand-in for the pelrerex device SDK (not served): the result of an SDK call. Status 0 is
// success; -1 not connected, -2 timeout, -3 failure, -4 Bluetooth off.
package com.pelrerex.sdk.manager;

public class CallbackData<T> {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_DISCONNECT = -1;
    public static final int STATUS_TIMEOUT = -2;
    public static final int STATUS_FAILED = -3;
    public static final int STATUS_BLUETOOTH_OFF = -4;

    private final int callbackType;
    private final int status;
    private final T result;

    public CallbackData(int callbackType, int status, T result) {
        this.callbackType = callbackType;
        this.status = status;
        this.result = result;
    }

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CallbackData{type=" + callbackType + ", status=" + status + ", result=" + result + "}";
    }
}
