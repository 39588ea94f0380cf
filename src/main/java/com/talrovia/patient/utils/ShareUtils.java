/*
 * A lazily created singleton that keeps the application context. share builds a UMWeb page from
 * title, url and description, adds a thumbnail only when pic is non-empty, then opens the share
 * board for five platforms with the caller's activity.
 */
package com.talrovia.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享网页链接（标题、描述、缩略图）到微信、朋友圈、QQ、QQ空间、微博，由友盟分享面板选择平台。
 * 分享结果回调 listener（可为 null）；所在 Activity 需在 onActivityResult 里转给 UMShareAPI。
 */
public class ShareUtils {

    private static ShareUtils instance;
    private final Context context;

    private ShareUtils(Context context) {
        // Keeping the application context, not the caller's, lets the singleton live on without
        // holding any activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized, so two first calls at the same time still create one instance; the context
     * passed on later calls is ignored.
     */
    public static synchronized ShareUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ShareUtils(context);
        }
        return instance;
    }

    public void share(Activity activity, String title, String url, String desc, String pic, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!TextUtils.isEmpty(pic)) {
            // The thumbnail is built with the stored application context, while the share board
            // itself needs the activity.
            web.setThumb(new UMImage(context, pic));
        }
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(listener)
                .open();
    }
}
