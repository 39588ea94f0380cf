// Stand-in for the HH Medic video-doctor SDK (not served): the outcome of a sign-in.
package com.hhmedic.android.sdk.listener;

public interface HHLoginListener {
    void onSuccess();

    void onError(String message);
}
