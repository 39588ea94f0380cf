/*
 * Plays a single video in a panel that slides up from the bottom, and slides it away again when
 * playback ends or the close button is tapped. newInstance stores the video id in the arguments,
 * and onViewCreated configures the player and starts playback with it. A host that implements
 * Callback is captured in onAttach and released in onDetach. It is told when an item is chosen and
 * when the panel has finished hiding. The player's item clicks and completion are routed back
 * through startPalyVideo and goneVideo.
 */
package com.talrovia.patient.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.VideoClassModel;
import com.talrovia.patient.utils.VideoUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.MyVideoInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleVideoFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the id that onViewCreated later passes to
     * startPalyVideo as the video url.
     */
    private final static String EXTRA_DID = "EXTRA_DID";

    @BindView(R.id.main_video_show)
    View mainVideoShow;

    @BindView(R.id.main_video_play)
    View mainVideoPlay;

    @BindView(R.id.main_video_video)
    JCVideoPlayerStandard mainVideoVideo;

    @BindView(R.id.main_video_show_close_click)
    ImageView mainVideoShowCloseClick;

    public static SimpleVideoFragment newInstance(String did) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DID, did);
        SimpleVideoFragment songSheetFragment = new SimpleVideoFragment();
        songSheetFragment.setArguments(bundle);
        return songSheetFragment;
    }

    /**
     * Null whenever the host context does not implement Callback or the fragment is detached, so
     * every use is guarded.
     */
    private Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            this.callback = (Callback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Player setup must come after ButterKnife.bind, because mainVideoVideo is null until
        // then.
        mainVideoVideo.goneBackImage(false);
        mainVideoVideo.setPlayStatu(false);
        mainVideoVideo.setHaveNum(true);
        mainVideoVideo.goneTitle();
        mainVideoVideo.setOnClickBackListener(new JCVideoPlayer.OnClickBackListener() {
            @Override
            public void onClickBack() {
                JCVideoPlayer.backPress();
            }
        });
        Bundle bundle = getArguments();
        // Without arguments nothing is played and the panel keeps its layout state.
        if (bundle != null) {
            String url = bundle.getString(EXTRA_DID);
            startPalyVideo(url);
        }
    }

    private void startPalyVideo(String url) {
        System.out.println("startPalyVideo  url=" + url);
        // The list holds exactly the one model built below, so the item click listener can only
        // resolve position 0 to that same video.
        final List<VideoClassModel> videoClassModelList = new ArrayList<>();
        // The panel animates in only when it is hidden; a replay while it is already visible skips
        // the slide-up.
        if (mainVideoShow.getVisibility() == View.GONE) {
            showVideo();
        }
        VideoClassModel model = new VideoClassModel();
        String title = "评估的重要性";
        model.did = url;
        model.vname = title;
        model.isCheck = false;
        // "N" marks the entry as unlocked, which is the condition the item click handler checks
        // before replaying.
        model.locked = "N";
        videoClassModelList.add(model);
        VideoUtils.autoPlayVideo(getActivity(), mainVideoVideo, url, title, new MyVideoInterface() {

            @Override
            public void onPlayPrepared() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onPlayingProgress(int progress, int currentPosition) {

            }

            @Override
            public void onPlayCompleted() {
                JCVideoPlayer.backPress();
                goneVideo();
            }
        });
        mainVideoVideo.setOnItemClickListener(new JCVideoPlayer.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                VideoClassModel model = videoClassModelList.get(position);
                // An unlocked item restarts playback with its id and, if a host is attached,
                // reports a "video" event carrying the id under "dataid".
                if (model.locked.equals("N")) {
                    startPalyVideo(model.did);
                    Map<String, String> params = new HashMap<>();
                    params.put("dataid", model.did);
                    if (callback != null) {
                        callback.onVideoEvent("video", params);
                    }
                }
            }
        });
    }

    private void showVideo() {
        // Starts 450dp below its resting place and moves up to offset 0 over 500 ms. fillAfter
        // holds the end position until onAnimationEnd clears it.
        TranslateAnimation animation = new TranslateAnimation(0, 0, CommentUtil.dpToPx(App.getInstance(), 450), 0);
        animation.setDuration(500);//设置动画持续时间
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mainVideoPlay.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The container becomes visible before the inner view starts moving, so the slide is seen
        // from its first frame.
        mainVideoShow.setVisibility(View.VISIBLE);
        mainVideoPlay.startAnimation(animation);
    }

    public void goneVideo() {
        // Mirror of showVideo: moves from offset 0 to 450dp below over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, CommentUtil.dpToPx(App.getInstance(), 450));
        animation.setDuration(500);//设置动画持续时间
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mainVideoPlay.clearAnimation();
                // Hiding the container and notifying the host happen only when a callback is
                // attached; releaseAllVideos runs in either case.
                if (callback != null) {
                    mainVideoShow.setVisibility(View.GONE);
                    callback.hideVideo();
                }
                JCVideoPlayerStandard.releaseAllVideos();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mainVideoPlay.startAnimation(animation);
    }

    @OnClick({R.id.main_video_show_close_click})
    public void onClickView(View view) {
        // Only the close button is wired to this handler, so any other id falls through without
        // effect.
        switch (view.getId()) {
            case R.id.main_video_show_close_click:
                goneVideo();
                break;
        }
    }

    /**
     * Implemented by the hosting context. onVideoEvent receives the event type and its parameters,
     * and hideVideo fires after the hide animation ends.
     */
    public interface Callback {
        void onVideoEvent(String type, Map<String, String> params);

        void hideVideo();
    }
}
