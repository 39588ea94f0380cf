// Stand-in for the pelrerex device SDK (not served): receives the result of an SDK call.
package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CallbackData;

public interface IResultCallback<T> {
    void onResultCallback(CallbackData<T> cd);
}
