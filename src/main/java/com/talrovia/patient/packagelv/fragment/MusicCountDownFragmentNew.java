/*
 * Turns a pick from either list into a number of passes to play plus leftover milliseconds, and
 * keeps the remaining time current through the MusicDetailViewNewModel it shares with its
 * activity. A tap clears the other list's selection and stores the current pass's remaining time
 * in clickRestTime. It then publishes totalCountDownNum and notifies the host through
 * MusicCountDownListener. Each oneSongRestTimeLiveData tick recomputes the total time left from
 * those values and alreadyPlayCount, publishes it, and shows it in both lists.
 * countDownEndLiveData resets everything. setDuration must supply the track length before a timer
 * is picked, because the split divides by it.
 */
package com.talrovia.patient.packagelv.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.media.universalmediaplayer.CountDownHelper;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.packagelv.adapter.MusicCountDownAdapter2;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Countdown panel of the single-track player in MusicNew2Activity: stop after 1 to 3 plays (first
 * list) or after 15, 30 or 60 minutes (second list). A timer becomes whole plays plus the leftover
 * milliseconds in CountDownHelper.countMills; totalCountDownNum 0 means the timer ends inside the
 * current pass.
 */
public class MusicCountDownFragmentNew extends BaseFragment {
    @BindView(R.id.rcy_count_dowm)
    RecyclerView rcyCountDowm;
    @BindView(R.id.rcy_count_dowm2)
    RecyclerView rcyCountDowm2;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.view_cover)
    View viewCover;

    /**
     * Timer lengths in minutes, indexed by the row position in the second list.
     */
    private static final int[] MINUTES = {15, 30, 60};
    private List<MusicCountDownAdapter2.TaskData> countList;
    private List<MusicCountDownAdapter2.TaskData> timeList;
    private MusicCountDownAdapter2 countAdapter;
    private MusicCountDownAdapter2 timeAdapter;
    private MusicDetailViewNewModel viewModel;
    private MusicNew2Activity activity;
    private MusicCountDownListener musicCountDownListener;
    /**
     * Milliseconds left in the current pass, as last reported by oneSongRestTimeLiveData.
     */
    private int restTime;
    private int duration;
    /**
     * restTime captured when a row was chosen; the baseline for how much of the current pass has
     * played since then.
     */
    private int clickRestTime;
    /**
     * Set by any choice and cleared when the countdown ends; together with isVisible it gates the
     * adapter updates.
     */
    private boolean shouldCount;
    private boolean isVisible;
    /**
     * Passes finished since the choice, as reported through the view model.
     */
    private int alreadyPlayCount;
    /**
     * Passes to play, counting the current one; 0 means only CountDownHelper.countMills is left to
     * run.
     */
    private int totalCountDownNum;

    public interface MusicCountDownListener {
        void onCloseClick();

        void onCountDownItemClick();
    }

    public void setMusicCountDownListener(MusicCountDownListener musicCountDownListener) {
        this.musicCountDownListener = musicCountDownListener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only MusicNew2Activity can host this fragment; the cast fails for any other context.
        activity = (MusicNew2Activity) context;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_music_count_downnew;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initData();
    }

    private void initData() {
        countList = new ArrayList<>();
        countList.add(new MusicCountDownAdapter2.TaskData("播放1次"));
        countList.add(new MusicCountDownAdapter2.TaskData("播放2次"));
        countList.add(new MusicCountDownAdapter2.TaskData("播放3次"));
        timeList = new ArrayList<>();
        timeList.add(new MusicCountDownAdapter2.TaskData("播15分钟"));
        timeList.add(new MusicCountDownAdapter2.TaskData("播30分钟"));
        timeList.add(new MusicCountDownAdapter2.TaskData("播60分钟"));
        initRecyclerView();
        // Scoped to the activity, so every fragment of it that asks gets the same instance. The
        // observers below use the activity as lifecycle owner, so they live as long as the
        // activity, not the fragment view.
        viewModel = ViewModelProviders.of(activity).get(MusicDetailViewNewModel.class);
        viewModel.oneSongRestTimeLiveData.observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer oneSongRestTime) {
                if (oneSongRestTime == null) {
                    return;
                }
                restTime = oneSongRestTime;
                // How far into the pass playback was at the tap, against how far it is now; their
                // difference is the time played since the choice.
                int previouslyPlayedTime = duration - clickRestTime;
                int nowPlayedTime = duration - restTime;
                int totalRestTime;
                // Timer inside the current pass: leftover minus time played since the tap.
                // Example: countMills 60000 with the tap at 40000 ms played and 90000 ms played
                // now gives 60000 - 50000 = 10000.
                if (totalCountDownNum == 0) {
                    totalRestTime = CountDownHelper.getInstance().countMills - (nowPlayedTime - previouslyPlayedTime);
                } else {
                    // Passes not yet finished times duration, less what is played of this one,
                    // plus the leftover. Example: total 4, none finished, duration 240000, 140000
                    // played, countMills 80000 gives 960000 - 140000 + 80000 = 900000, the full 15
                    // minutes.
                    totalRestTime = (totalCountDownNum - alreadyPlayCount) * duration - nowPlayedTime + CountDownHelper.getInstance().countMills;
                }
                // Published even while the panel is hidden, so other observers of the view model
                // always see the current total.
                viewModel.totalRestTimeLiveData.setValue(totalRestTime);
                if (isVisible && shouldCount) {
                    countAdapter.setPlayTime(totalRestTime);
                    timeAdapter.setPlayTime(totalRestTime);
                }
            }
        });
        viewModel.countDownAlreadyPlayNumLiveData.observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer playCount) {
                if (playCount != null) {
                    alreadyPlayCount = playCount;
                }
            }
        });
        viewModel.countDownEndLiveData.observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // Clearing clickRestTime and totalCountDownNum sends later ticks into the
                    // timer branch, with no selection shown.
                    clickRestTime = 0;
                    totalCountDownNum = 0;
                    shouldCount = false;
                    countAdapter.onCountDownEnd();
                    timeAdapter.onCountDownEnd();
                }
            }
        });
        viewModel.isCountDownVisibleLiveData.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                if (visible != null) {
                    isVisible = visible;
                }
            }
        });
        // The track's own play count arrives as if its row had been tapped, clamped to 1..3.
        viewModel.firstInPlayNumLiveData.observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer playNum) {
                if (playNum == null) {
                    return;
                }
                // Clamped to the three rows, e.g. 0 becomes 1 and 5 becomes 3.
                int num = Math.max(1, Math.min(3, playNum));
                shouldCount = true;
                // Same steps as a tap on row num - 1 of the first list, but with no toast.
                clickRestTime = restTime;
                totalCountDownNum = num;
                timeAdapter.onCountDownEnd();
                countAdapter.setCurrentPos(num - 1);
                // Count mode has no leftover beyond whole passes.
                CountDownHelper.getInstance().countMills = 0;
                viewModel.countDownNeedPlayNumLiveData.setValue(totalCountDownNum);
                if (musicCountDownListener != null) {
                    musicCountDownListener.onCountDownItemClick();
                }
            }
        });
    }

    private void initRecyclerView() {
        countAdapter = new MusicCountDownAdapter2(activity, countList);
        rcyCountDowm.setLayoutManager(new LinearLayoutManager(activity));
        rcyCountDowm.setAdapter(countAdapter);
        countAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Choosing a count clears any timer selection and drops its leftover milliseconds.
                timeAdapter.onCountDownEnd();
                // Rows 0 to 2 map to 1 to 3 passes.
                totalCountDownNum = position + 1;
                CountDownHelper.getInstance().countMills = 0;
                onChosen(countList.get(position).titleMsg);
            }
        });
        timeAdapter = new MusicCountDownAdapter2(activity, timeList);
        rcyCountDowm2.setLayoutManager(new LinearLayoutManager(activity));
        rcyCountDowm2.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                countAdapter.onCountDownEnd();
                // Set before the split, which measures the timer against what is left of the
                // current pass.
                clickRestTime = restTime;
                // E.g. row 1 gives 30 * 60 * 1000 = 1800000 ms.
                setRestCountDownTime(MINUTES[position] * 60 * 1000);
                onChosen(timeList.get(position).titleMsg);
            }
        });
    }

    private void onChosen(String title) {
        shouldCount = true;
        clickRestTime = restTime;
        // Published after totalCountDownNum has its final value, so observers read the new count.
        viewModel.countDownNeedPlayNumLiveData.setValue(totalCountDownNum);
        if (musicCountDownListener != null) {
            musicCountDownListener.onCountDownItemClick();
        }
        showToast(title);
    }

    /**
     * Splits a timer into the rest of the current pass, whole passes and a leftover, e.g. duration
     * 240000, rest 100000 and 900000 ms give 4 plays and countMills 80000.
     */
    private void setRestCountDownTime(int countDownMills) {
        // Timer shorter than the rest of this pass: no pass boundary is counted, and the whole
        // timer becomes the leftover. E.g. rest 1000000 and timer 900000 give 0 passes and
        // countMills 900000.
        if (countDownMills < clickRestTime) {
            totalCountDownNum = 0;
            CountDownHelper.getInstance().countMills = countDownMills;
        } else if (countDownMills == clickRestTime) {
            // Timer ends exactly where this pass ends: one pass and no leftover.
            totalCountDownNum = 1;
            CountDownHelper.getInstance().countMills = 0;
        } else {
            int totalDifference = countDownMills - clickRestTime;
            // The + 1 counts the current pass. With the example above, 800000 / 240000 = 3, plus 1
            // gives 4.
            totalCountDownNum = totalDifference / duration + 1;
            CountDownHelper.getInstance().countMills = totalDifference % duration;
        }
    }

    @OnClick({R.id.tv_close, R.id.view_cover})
    void onClick(View view) {
        if (musicCountDownListener != null) {
            musicCountDownListener.onCloseClick();
        }
    }
}
