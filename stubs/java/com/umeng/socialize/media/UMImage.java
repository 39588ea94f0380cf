// Stand-in for the Umeng share SDK (not served): a picture (URL) to share along.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
