/*
 * Gates video playback on network type. When CommentUtil.getNetStatus reports 1 or 2, which the
 * inline comment marks as mobile data, a non-cancelable dialog asks the user before playback is
 * delegated. Otherwise playback is delegated right away. The three play methods mirror
 * CommentUtil.autoPlayVideoAll, autoPlayVideo and continuePlayVideo. getSignVideoUrl builds a play
 * URL carrying the user id, a millisecond timestamp and an MD5 signature.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.MyVideoInterface;

public class VideoUtils {


    /**
     * context is used only to build the dialog, so it must be able to show an AppCompat dialog,
     * such as an Activity. Network status is read from App.getInstance() instead. On mobile data
     * the method returns before the user chooses, so playback starts later or not at all.
     */
    public static void autoPlayVideoAll(Context context, JCVideoPlayerStandard jcVideoPlayerStandard,
                                        String url, String title, MyVideoInterface myVideoInterface) {
        int netStatus = CommentUtil.getNetStatus(App.getInstance());

        // 1、2 为移动网络，播放前先提示
        if (netStatus == 1 || netStatus == 2) {
            // setCancelable(false) blocks the back key and outside taps, so the dialog ends only
            // through one of its two buttons.
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false)
                    .setMessage("您当前正在使用移动网络,继续播放将消耗流量")
                    .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CommentUtil.autoPlayVideoAll(jcVideoPlayerStandard, url, title, myVideoInterface);
                        }
                    }).setNegativeButton("停止播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stopping only closes the dialog; the player is not touched.
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        } else {
            CommentUtil.autoPlayVideoAll(jcVideoPlayerStandard, url, title, myVideoInterface);
        }
    }

    /**
     * Same mobile-data prompt as autoPlayVideoAll, but confirming delegates to
     * CommentUtil.autoPlayVideo.
     */
    public static void autoPlayVideo(Context context, JCVideoPlayerStandard jcVideoPlayerStandard,
                                     String url, String title, MyVideoInterface myVideoInterface) {
        int netStatus = CommentUtil.getNetStatus(App.getInstance());

        if (netStatus == 1 || netStatus == 2) {
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false)
                    .setMessage("您当前正在使用移动网络,继续播放将消耗流量")
                    .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CommentUtil.autoPlayVideo(jcVideoPlayerStandard, url, title, myVideoInterface);
                        }
                    }).setNegativeButton("停止播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        } else {
            CommentUtil.autoPlayVideo(jcVideoPlayerStandard, url, title, myVideoInterface);
        }
    }

    /**
     * Same prompt for resuming an existing player. Confirming calls CommentUtil.continuePlayVideo.
     */
    public static void continuePlayVideo(Context context, JCVideoPlayerStandard videoplayer) {
        int netStatus = CommentUtil.getNetStatus(App.getInstance());

        if (netStatus == 1 || netStatus == 2) {
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false)
                    .setMessage("您当前正在使用移动网络,继续播放将消耗流量")
                    .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CommentUtil.continuePlayVideo(videoplayer);
                        }
                    }).setNegativeButton("停止播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        } else {
            CommentUtil.continuePlayVideo(videoplayer);
        }
    }


    /**
     * Returns an empty string when no user is logged in. The sign is the lowercase MD5 of id, then
     * the millisecond timestamp, then a fixed suffix. For id "7" and timestamp "T" it hashes "7T"
     * plus that suffix, and the same timestamp is sent in the URL so the two can be matched.
     */
    public static String getSignVideoUrl(String id) {
        String timestamp = System.currentTimeMillis() + "";
        String videoUrl = "";
        if (App.getUserData() != null) {
            videoUrl = "https://www.patient-service.example:8080/patient/play/init"
                    + "&userid=" + App.getUserData().getUserid() + "&type=musicvideo&id=" + id + "&timestamp="
                    + timestamp + "&sign=" + SafeUtils.MD5(id + timestamp + "SIGN_SALT_PLACEHOLDER").toLowerCase();
        }
        return videoUrl;
    }
}
