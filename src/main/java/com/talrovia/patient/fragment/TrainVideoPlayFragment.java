/*
 * Shows a blurred bottom dialog that plays one video from a JSON list of VideoClassModel entries
 * and lets the user switch to other unlocked entries in that list. newInstance packs the list, the
 * start position and the blur settings into arguments, and onAttach copies them into fields.
 * onCreateDialog then builds the view, parses the list and calls playIndexVideo for the current
 * index, so the arguments must be set before the fragment is attached. playIndexVideo starts
 * playback with a signed URL from getSignAndUrl and reports the video once, through sendHttpData,
 * when playback passes its halfway point. The fields index, isFinish and flag are shared between
 * these steps and the player callbacks.
 */
package com.talrovia.patient.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.model.VideoClassModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.VideoUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.MyVideoInterface;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainVideoPlayFragment extends BlurDialogFragment {
    JCVideoPlayerStandard trainVideoVideo;
    private int index;
    private View view;
    private AlertDialog.Builder builder;
    private List<VideoClassModel> videoList;
    /**
     * Becomes true once any video has been started; the close button releases all players only
     * when it is set.
     */
    private boolean flag = false;

    private int mRadius;
    private boolean mDimming;
    private float mDownScaleFactor;
    private boolean mDebug;
    private int mPosition;
    private String mList;
    /**
     * Keeps the halfway report to at most one per video; it is reset to false whenever another
     * list item is picked.
     */
    private boolean isFinish = false;
    /**
     * Read once, when the instance is constructed; if it is null, getSignAndUrl returns an empty
     * URL.
     */
    private UserData userData = App.getUserData();
    private StatisticsHttpUtils utils;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        utils = new StatisticsHttpUtils();
        // The builder, the inflated view and the player are created only when missing, so a
        // repeated onCreateDialog on the same instance reuses them and does not attach the player
        // listeners a second time.
        if (builder == null) {
            builder = new AlertDialog.Builder(getActivity());
        }
        if (null == view) {
            view = getActivity().getLayoutInflater().inflate(R.layout.dialog_train_video, null);
        }

        if (null == trainVideoVideo) {
            trainVideoVideo = view.findViewById(R.id.train_video_video);
            trainVideoVideo.goneBackImage(false);
            trainVideoVideo.setPlayStatu(false);
            trainVideoVideo.setOnClickBackListener(new JCVideoPlayer.OnClickBackListener() {
                @Override
                public void onClickBack() {
                    // The back button posts the event first and only then leaves fullscreen
                    // through JCVideoPlayer.backPress.
                    EventBus.getDefault().post(new EventBusModel("train_video_dialog_big", ""));
                    System.out.println("--变小");
                    JCVideoPlayer.backPress();
                }
            });
            trainVideoVideo.setOnClickFullscreenListener(new JCVideoPlayer.OnClickFullscreenListener() {
                @Override
                public void onClcikFullBig() {
                    System.out.println("--变大");
                    // Switching the player to fullscreen closes this dialog.
                    dismiss();
                }

                @Override
                public void onClickFullLittle() {
                }


            });
        }

        view.findViewById(R.id.train_video_show_close_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Releasing all videos is skipped when nothing has been started yet.
                if (flag){
                    JCVideoPlayerStandard.releaseAllVideos();
                }
            }
        });
        builder.setView(view);
        // The list is parsed again each time the dialog is built; index, taken from the arguments,
        // must lie inside the list or get throws.
        videoList = JSONObject.parseArray(mList, VideoClassModel.class);
        playIndexVideo(index);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog exists, pinning its window to the bottom edge at full width with a
        // transparent background.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;   //BOTTOM可以根据自己需要改变
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * Callers set index to i before calling, so the video that is played and the entry marked as
     * checked are the same.
     */
    private void playIndexVideo(int i) {
        flag = true;
        VideoClassModel model = videoList.get(i);
        VideoUtils.autoPlayVideo(getActivity(), trainVideoVideo, getSignAndUrl(model.did), model.vname, new MyVideoInterface() {
            @Override
            public void onPlayPrepared() {

            }

            @Override
            public void onPlayingProgress(int progress, int total) {
                // report the video once, after half of it has been played
                if (!isFinish){
                    // The check uses integer division, so for a total of 121 the report fires once
                    // progress reaches 60; isFinish then blocks any later ticks.
                    if (progress>=total/2){
                        sendHttpData(model.did);
                        isFinish = true;
                    }
                }
            }

            @Override
            public void onPlayCompleted() {

            }

            @Override
            public void onError() {

            }
        });
        videoList.get(index).isCheck = true;
        // Passes the whole list to the player together with the checked position, so the player
        // can show it as a selectable list.
        trainVideoVideo.setListDatas(videoList, index);
        trainVideoVideo.setOnItemClickListener(new JCVideoPlayer.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                VideoClassModel model = videoList.get(position);
                // Only entries whose locked value is "N" can be played; taps on any other entry
                // are ignored.
                if (model.locked.equals("N")) {
                    // The old entry is unchecked and index moves before the recursive call, so the
                    // new entry is the one marked. Each call also registers this listener again.
                    videoList.get(index).isCheck = false;
                    index = position;
                    isFinish = false;
                    playIndexVideo(position);

                    Map<String, String> map = new HashMap<>();
                    map.put("dataid", model.did);
                    if (utils != null) {
                        // Alongside the playback, a "video" statistics event carrying the entry id
                        // is sent, but only when utils has been created.
                        utils.Event(getActivity(), "video", map);
                    }
                }
            }
        });
    }

    /**
     * Sends the id of a video that has passed its halfway point to the play-ending endpoint; every
     * callback outcome is ignored.
     */
    private void sendHttpData(String did) {
        HttpUtils http = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("videoid", did);
        http.request("https://api.clinic-app.example:8080/patient/TrainVideo/playEnding", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String code, String data) {
                if (code.equals("200")) {

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Builds the playback URL from the user id, the type, the video id and a millisecond
     * timestamp. The sign is the lowercase MD5 of the id, then the same timestamp string, then a
     * constant suffix. For example, id "12" and timestamp "t" hash "12t" followed by that suffix.
     */
    private String getSignAndUrl(String did) {
        String timestamp = System.currentTimeMillis() + "";
        String base = "https://api.clinic-app.example:8080/patient/";
        String mArgs1 = "play/init";//API地址
        String type = "video";
        String url ="";
        if (userData!=null) {
            url = base + mArgs1 + "&userid=" + userData.getUserid() + "&type=" + type + "&id=" + did + "&timestamp=" + timestamp + "&sign=" + SafeUtils.MD5(did + timestamp + "SIGN_SALT_PLACEHOLDER").toLowerCase();
        }
        return url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Set the enter/exit animations we desire for this fragment
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static TrainVideoPlayFragment newInstance(String lists, int position, int blurRadius,
                                                     float downScaleFactor, boolean dimming, boolean debug) {
        TrainVideoPlayFragment dialogFragment = new TrainVideoPlayFragment();
        Bundle args = new Bundle();
        args.putInt("radius", blurRadius);
        args.putString("list", lists);
        args.putFloat("downScaleFactor", downScaleFactor);
        args.putInt("position", position);
        args.putBoolean("dimming", dimming);
        args.putBoolean("debug", debug);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        mRadius = args.getInt("radius");
        mDownScaleFactor = args.getFloat("downScaleFactor");
        mDimming = args.getBoolean("dimming");
        mDebug = args.getBoolean("debug");
        mPosition = args.getInt("position");
        // Playback starts at the position passed to newInstance.
        index = mPosition;
        mList = args.getString("list");
        System.out.println("--onAttach");
    }

    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    @Override
    protected boolean isActionBarBlurred() {
        // The action bar is always included in the blur.
        return true;
    }
}
