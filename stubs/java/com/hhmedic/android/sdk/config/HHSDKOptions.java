// Stand-in for the HH Medic video-doctor SDK (not served): the SDK's start options.
package com.hhmedic.android.sdk.config;

public class HHSDKOptions {
    public final String pid;
    public boolean isDebug;
    public boolean dev;
    public boolean enableActivate;
    public boolean enableMultiCall;

    public HHSDKOptions(String pid) {
        this.pid = pid;
    }
}
