/*
 * Plays one discovery video and closes when playback finishes or the player's back control is
 * pressed. initView reads the launch intent. With key 0, which is also the default when the extra
 * is absent, it fetches the video name and path from the server by activeid; otherwise it plays
 * the videourl and videoname passed in. Either route ends in playVideo, which configures the
 * player, sets flag and starts playback, and onDestroy releases all players only if flag was set.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.VideoUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.MyVideoInterface;

import java.util.HashMap;
import java.util.Map;

public class DiscoverPlayActivity extends BaseActivity {
    /**
     * Id sent as the activeid parameter when the video has to be fetched.
     */
    private String activeid;
    @BindView(R.id.discover_player)
    JCVideoPlayerStandard discoverPlayer;//播放器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_discover_play;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        activeid = intent.getStringExtra("activeid");
        int key = intent.getIntExtra("key", 0);
        if (key == 0) {
            //只有ID，从服务器获取视频
            haveHttpData();
        } else {
            //直接使用传入的视频地址
            String videourl = intent.getStringExtra("videourl");
            String videoname = intent.getStringExtra("videoname");
            playVideo(videoname, videourl);
        }

    }

    private void haveHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("activeid", activeid);
        httpUtils.request("https://www.clinic-app.example:8080/patient/Discovery/pVideo", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String backJson, String descrip, String result) {
                // Only a "200" descrip starts playback; otherwise, and on failure, the screen
                // stays open with no video.
                if (descrip.equals("200")) {
                    String name = JsonUtils.getSinglePara(result, "name");
                    String fpath = JsonUtils.getSinglePara(result, "fpath");
                    playVideo(name, fpath);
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
     * Both the back listener and onPlayCompleted call removeActivity, so the screen closes at
     * either point; onError leaves it open.
     */
    private void playVideo(String name, String fpath) {
        //播放视频
        discoverPlayer.goneBackImage(false);
        discoverPlayer.showBuy(false);
        discoverPlayer.setHaveNum(true);
        discoverPlayer.setPlayStatu(true);
        discoverPlayer.setOnClickBackListener(new JCVideoPlayer.OnClickBackListener() {
            @Override
            public void onClickBack() {
                removeActivity(DiscoverPlayActivity.this);
            }
        });
        // Set before playback starts so onDestroy knows a player was set up. If the fetch never
        // succeeds, it stays false and no release call is made.
        flag = true;
        VideoUtils.autoPlayVideoAll(this, discoverPlayer, fpath, name, new MyVideoInterface() {
            @Override
            public void onPlayCompleted() {
                removeActivity(DiscoverPlayActivity.this);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onPlayPrepared() {

            }

            @Override
            public void onPlayingProgress(int progress, int duration) {

            }
        });
    }

    @Override
    protected void initHttpData() {

    }

    private boolean flag = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs after super.onDestroy and only when playVideo ran.
        if (flag) {
            JCVideoPlayer.releaseAllVideos();
        }
    }
}
