// Stand-in for ImagePicker (not served): the authority of the app's FileProvider.
package com.lzy.imagepicker.util;

import android.content.Context;

public class ProviderUtil {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
