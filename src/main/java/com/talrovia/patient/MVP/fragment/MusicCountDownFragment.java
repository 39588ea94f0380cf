/*
 * Presents six play-limit choices for the track open in MusicDetailActivity and keeps a running
 * total of the time left. The first three choices are one to three whole plays; the last three are
 * spans of 15, 30 or 60 minutes. A choice, made by tapping a row or arriving through
 * firstInPlayNumLiveData, becomes a number of whole plays plus a leftover stored in the shared
 * CountDownHelper countMills, and that play count is published on countDownNeedPlayNumLiveData.
 * Each remaining-time update for the current track is combined with that plan and the played count
 * to publish totalRestTimeLiveData and refresh the adapter. onAttach must run before initView,
 * because initData reads the activity.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.media.universalmediaplayer.CountDownHelper;
import com.talrovia.patient.MVP.activity.MusicDetailActivity;
import com.talrovia.patient.MVP.viewmodel.MusicDetailViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.adapter.MusicCountDownAdapter2;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicCountDownFragment extends BaseFragment {

    private static final String TAG = "MusicCountDownFragment";
    private static final String MUSIC_TOTAL_DURATION = "MUSIC_TOTAL_DURATION";
    @BindView(R.id.rcy_count_dowm)
    RecyclerView rcyCountDowm;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.view_cover)
    View viewCover;
    private List<MusicCountDownAdapter2.TaskData> dataList;
    private MusicCountDownAdapter2 adapter;
    private MusicDetailViewModel viewModel;
    /**
     * Time left in the current track in ms, taken from the latest oneSongRestTimeLiveData value.
     */
    private int restTime =0 ;
    /**
     * Track length in ms, used as the length of each whole play.
     */
    private int duration = 0;
    /**
     * Snapshot of restTime taken when a choice is made; it is 0 before the first choice and again
     * after the countdown ends.
     */
    private int clickRestTime = 0;
    /**
     * True while a choice is active; only then does the adapter get remaining-time updates.
     */
    private boolean shouldCount;
    private MusicDetailActivity activity;

    private boolean isVisible;//弹窗可见
    private int alreadyPlayCount;//已播放的次数（包含第一次）
    private int totalCountDownNum;//设置的总次数

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint( isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: "+isVisibleToUser);
    }

    /**
     * Stores the track length in ms under MUSIC_TOTAL_DURATION, which initData reads back into
     * duration.
     */
    public static  MusicCountDownFragment start(int mDuration){
        MusicCountDownFragment fragment = new MusicCountDownFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MUSIC_TOTAL_DURATION, mDuration);
        Log.d(TAG, "start: duration=="+mDuration);
        fragment.setArguments(bundle);
        return fragment;
    }

    private MusicCountDownListener musicCountDownListener;

    public void setMusicCountDownListener(MusicCountDownListener musicCountDownListener) {
        this.musicCountDownListener = musicCountDownListener;
    }
    /**
     * initData replaces this value with the argument whenever arguments exist, so on a fragment
     * built by start a call made before initView does not last.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public interface MusicCountDownListener{
        void onCloseClick();

        void onCountDownItemClick();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_music_count_down;
    }

    /**
     * initData runs first because it creates dataList and the view model, which initRecyclerView
     * hands to the adapter.
     */
    @Override
    protected void initView(View view) {
        hideTitleBar();
        initData();
        initRecyclerView();
    }

    /**
     * The host must be a MusicDetailActivity, or the cast throws ClassCastException; the activity
     * serves as both the view-model scope and the lifecycle owner of every observer below.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MusicDetailActivity) context;
    }


    @Override
    protected void initHttpData() {

    }


    /**
     * Formats ms as h:mm:ss, or mm:ss when the hours are 0, rounding to the nearest second by
     * adding 500 first; e.g. 3725400 gives 3725 s, which splits into 5 s, 2 min and 1 h, so the
     * text is 1:02:05.
     */
    private String toDurationText(int duration) {
        String durationText;
        int s;
        int duration_s = (duration + 500)/1000;
        s = duration_s%60;
        duration_s = duration_s / 60;
        int h = duration_s / 60;
        int min = duration_s % 60;
        durationText = "";


        if (h > 0) {
            durationText += h +":";
        }
        durationText +=   String.format(Locale.getDefault(),"%02d", min)+":"+String.format(Locale.getDefault(),"%02d", s);
        return durationText;
    }

    private void initData() {
        if (getArguments() != null) {
            duration = getArguments().getInt(MUSIC_TOTAL_DURATION, 0);
        }
        // Because the view model is scoped to the activity, these observers live as long as the
        // activity rather than this fragment.
        viewModel = ViewModelProviders.of(activity).get(MusicDetailViewModel.class);
        dataList = new ArrayList<>();
        dataList.add(new MusicCountDownAdapter2.TaskData("播放1次"));
        dataList.add(new MusicCountDownAdapter2.TaskData("播放2次"));
        dataList.add(new MusicCountDownAdapter2.TaskData("播放3次"));
        dataList.add(new MusicCountDownAdapter2.TaskData("播15分钟"));
        dataList.add(new MusicCountDownAdapter2.TaskData("播30分钟"));
        dataList.add(new MusicCountDownAdapter2.TaskData("播60分钟"));
        viewModel.oneSongRestTimeLiveData.observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    restTime = integer;//单曲剩余时长

                    // nowPlayedTime minus previouslyPlayedTime equals clickRestTime minus
                    // restTime, the time played since the choice was made.
                    int previouslyPlayedTime = duration - clickRestTime;

                    int nowPlayedTime =  duration - restTime ;

                    int totalRestTime = 0;
                    // With no whole plays planned, the total is countMills minus the time played
                    // since the choice; e.g. countMills 900000, clickRestTime 1000000 and restTime
                    // 940000 give 900000 - 60000 = 840000.
                    if (totalCountDownNum == 0) {
                        totalRestTime = CountDownHelper.getInstance().countMills-(nowPlayedTime-previouslyPlayedTime);//单曲

                    } else {
                        // With whole plays planned, the total is plays still to come times
                        // duration, minus what is played of the current track, plus the leftover;
                        // e.g. 3 planned, 1 played, duration 200000 and restTime 50000 give 400000
                        // - 150000 + 0 = 250000.
                        totalRestTime = (totalCountDownNum-alreadyPlayCount) * duration - nowPlayedTime + CountDownHelper.getInstance().countMills;//剩余总时长
                    }
                    // The total is published even while the popup is hidden; only the adapter
                    // refresh depends on isVisible and shouldCount.
                    viewModel.totalRestTimeLiveData.setValue(totalRestTime);
                    if (!isVisible) {
                        return;
                    }

                    if (shouldCount && adapter != null) {
                        adapter.setPlayTime(totalRestTime);
                    }
                }
            }
        });

        viewModel.countDownAlreadyPlayNumLiveData.observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    alreadyPlayCount = integer;
                }
            }
        });
        viewModel.countDownEndLiveData.observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A non-empty string marks the end of the countdown: the plan is reset so later
                // track updates take the no-plays branch and skip the adapter.
                if (!TextUtils.isEmpty(s)) {
                    clickRestTime = 0;
                    totalCountDownNum = 0;
                    shouldCount = false;
                    if (adapter != null) {
                        adapter.onCountDownEnd();
                    }
                }
            }
        });
        viewModel.isCountDownVisibleLiveData.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null) {
                    isVisible = aBoolean;
                }
            }
        });
        // Applies a play-count choice made outside the list, clamped to 1..3; e.g. 0 becomes 1 and
        // selects row 0, and 5 becomes 3 and selects row 2.
        viewModel.firstInPlayNumLiveData.observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    Log.d(TAG, "onChanged: ");
                    if (integer < 1) {
                        integer = 1;
                    } else if (integer > 3) {
                        integer = 3;

                    }
                    int pos = integer - 1;
                    shouldCount = true;
                    clickRestTime = restTime;

                    totalCountDownNum = integer;

                    if (adapter != null) {
                        Log.d(TAG, "onChanged: pos=="+pos);
                        adapter.setCurrentPos(pos);
                    } else {
                        // The adapter may not exist yet when this value arrives, so the list is
                        // built here before the selection is shown.
                        initRecyclerView();
                        adapter.setCurrentPos(pos);
                    }

                    Log.d(TAG, "onChanged: pos==11"+pos);

                    // Whole-play choices carry no leftover, so the shared countMills is cleared.
                    CountDownHelper.getInstance().countMills=0;
                    viewModel.countDownNeedPlayNumLiveData.setValue(totalCountDownNum);
                    if (musicCountDownListener != null) {
                        musicCountDownListener.onCountDownItemClick();
                    }
                    showToast(dataList.get(pos).titleMsg);
                }
            }
        });
    }

    private void initRecyclerView() {
        Log.d(TAG, "initRecyclerView: ");
        // Ensures the adapter is built only once, whether this is called from initView or from the
        // firstInPlayNumLiveData observer.
        if (adapter != null) {
            return;
        }
        adapter = new MusicCountDownAdapter2(activity, dataList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rcyCountDowm.setLayoutManager(manager);
        rcyCountDowm.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                shouldCount = true;
                // clickRestTime must be set before the switch, because setRestCountDownTime
                // measures the chosen span from it.
                clickRestTime = restTime;
                switch (position) {
                    case 0:
                        totalCountDownNum = 1;
                        CountDownHelper.getInstance().countMills=0;
                        break;
                    case 1:
                        totalCountDownNum = 2;
                        CountDownHelper.getInstance().countMills=0;
                        break;
                    case 2:
                        totalCountDownNum = 3;
                        CountDownHelper.getInstance().countMills = 0;
                        break;
                    case 3:
                        setRestCountDownTime(duration, 15 * 60 * 1000);
                        break;
                    case 4:
                        setRestCountDownTime(duration, 30 * 60 * 1000);
                        break;
                    case 5:
                        setRestCountDownTime(duration, 60 * 60 * 1000);
                        break;
                }
                // For time spans this is the play count worked out by setRestCountDownTime, and 0
                // when the span ends inside the current track.
                viewModel.countDownNeedPlayNumLiveData.setValue(totalCountDownNum);
                if (musicCountDownListener != null) {
                    musicCountDownListener.onCountDownItemClick();
                }
               showToast(dataList.get(position).titleMsg);
            }
        });
    }

    /**
     * Splits a span into whole plays plus a leftover in countMills: a span shorter than the
     * current track's remaining time gives 0 plays and the whole span as leftover, and an equal
     * span gives 1 play. Otherwise, e.g. span 900000, clickRestTime 60000 and duration 200000 give
     * a difference of 840000, so 840000/200000 + 1 = 5 plays with a 40000 leftover; duration must
     * be nonzero there, since integer division by 0 throws ArithmeticException.
     */
    private void setRestCountDownTime(int duration, int countDownMills) {
        if (countDownMills < clickRestTime) {
            totalCountDownNum = 0;
            CountDownHelper.getInstance().countMills=countDownMills;
        } else if (countDownMills == clickRestTime) {
            totalCountDownNum = 1;
            CountDownHelper.getInstance().countMills=0;
        } else {
            int totalDifference = countDownMills - clickRestTime;
            totalCountDownNum = totalDifference / duration + 1;
            CountDownHelper.getInstance().countMills=totalDifference%duration;
        }
    }

    /**
     * The close label and the cover both ask the listener to close; with no listener set, a click
     * does nothing.
     */
    @OnClick({R.id.tv_close, R.id.view_cover})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                if (musicCountDownListener != null) {
                    musicCountDownListener.onCloseClick();
                }
                break;
            case R.id.view_cover:
                if (musicCountDownListener != null) {
                    musicCountDownListener.onCloseClick();
                }
                break;
        }
    }

}
