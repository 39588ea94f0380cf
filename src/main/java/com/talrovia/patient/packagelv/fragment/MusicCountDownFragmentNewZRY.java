/*
 * Runs a countdown picker with three fixed choices (15, 30 and 60 minutes, passed on as 900000,
 * 1800000 and 3600000 ms) for up to three parallel playback channels. Each channel has its own
 * activity-scoped view model and CountDownHelperZRY singleton. Observers copy the current song's
 * remaining time, the number of songs already played, and end and visibility events into fields,
 * and from these they derive the total countdown time left. When a span is chosen, from the list
 * or through the setplaymusictime methods, it is split into whole songs plus a leftover in ms. The
 * song count is published to the view model and the leftover is stored in the helper's countMills.
 * The host must be a MusicNew2Activity and learns of choices and closes through
 * MusicCountDownListenerZRY.
 */
package com.talrovia.patient.packagelv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.media.universalmediaplayer.CountDownHelperZRY;
import com.media.universalmediaplayer.CountDownHelperZRY2;
import com.media.universalmediaplayer.CountDownHelperZRY3;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.packagelv.adapter.MusicCountDownAdapter2;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel1;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel2;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel3;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * State is kept in three parallel sets of fields: unsuffixed, 2 and 3. Each set is paired with its
 * own view model and helper, while one adapter and one data list serve all three.
 */
public class MusicCountDownFragmentNewZRY extends BaseFragment {
    private static final String TAG = "MusicCountDownFragment";
    private static final String MUSIC_TOTAL_DURATION = "MUSIC_TOTAL_DURATION";
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rcy_count_dowm)
    RecyclerView rcyCountDowm;
    @BindView(R.id.view_cover)
    View viewCover;
    /**
     * Set in onCreateView and released in onDestroyView, so the ButterKnife-bound views above are
     * usable only between those two calls.
     */
    Unbinder unbinder;
    /**
     * Milliseconds of the last span picked from the list. A position outside 0 to 2 leaves it
     * unchanged, and that older value is then still sent through onsetzrytime.
     */
    int time;
    private List<MusicCountDownAdapter2.TaskData> dataList;
    /**
     * Latest remaining ms of the current song on channel 1, as pushed by oneSongRestTimeLiveData.
     */
    private int restTime = 0;
    /**
     * Length in ms of the current song on channel 1. initData overwrites it from the fragment
     * arguments, so a value set through setDurationZRY before the view exists is replaced.
     */
    private int duration = 0;
    /**
     * Snapshot of restTime taken when a countdown starts. It is the baseline that both the split
     * into songs and the elapsed-time arithmetic measure from.
     */
    private int clickRestTime = 0;
    /**
     * Number of songs the countdown covers, counting the current one. 0 means it ends inside the
     * current song after countMills ms.
     */
    private int totalCountDownNum;
    private boolean shouldCount;
    private MusicDetailViewNewModel1 viewModel1;
    /**
     * Songs finished since the countdown began, as reported by the view model. It is subtracted
     * from totalCountDownNum when the remaining total is derived.
     */
    private int alreadyPlayCount;
    private MusicCountDownAdapter2 adapter;
    /**
     * Mirrors isCountDownVisibleLiveData for channel 1. Channels 2 and 3 keep their own flags
     * below.
     */
    private boolean isVisible;
    private MusicCountDownListenerZRY musicCountDownListenerZRY;
    private MusicNew2Activity activity;
    /**
     * A value of 0 marks channel 2 as absent, so list clicks then leave it alone. The same holds
     * for duration3 and channel 3.
     */
    private int duration2 = 0;
    private int clickRestTime2 = 0;
    private int totalCountDownNum2;
    private int restTime2 = 0;
    private boolean shouldCount2;
    private MusicDetailViewNewModel2 viewModel2;
    private int alreadyPlayCount2;
    private boolean isVisible2;
    private int duration3 = 0;
    private int clickRestTime3 = 0;
    private int totalCountDownNum3;
    private int restTime3 = 0;
    private boolean shouldCount3;
    private MusicDetailViewNewModel3 viewModel3;
    private int alreadyPlayCount3;
    private boolean isVisible3;
    /**
     * Latest played ms of each channel's current song, recomputed on every remaining-time update.
     */
    int playtime;
    int playtime2;
    int playtime3;
    /**
     * Latest derived total countdown ms left on each channel.
     */
    int surplustime;
    int surplustime2;
    int surplustime3;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs; visibility handling goes through the isCountDownVisible observers instead.
        super.setUserVisibleHint(isVisibleToUser);

        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
    }

    /**
     * Factory that stores the song length in the arguments, where initData reads it back as
     * duration once the view is set up.
     */
    public static MusicCountDownFragmentNewZRY start(int totalDuration) {
        MusicCountDownFragmentNewZRY fragment = new MusicCountDownFragmentNewZRY();
        Bundle args = new Bundle();
        args.putInt(MUSIC_TOTAL_DURATION, totalDuration);
        Log.d(TAG, "start: duration==" + totalDuration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_music_count_downnewzry;
    }

    @Override
    protected void initHttpData() {

    }

    public void setMusicCountDownListenerZRY(MusicCountDownListenerZRY musicCountDownListenerZRY) {
        this.musicCountDownListenerZRY = musicCountDownListenerZRY;
    }

    public void setDurationZRY(int d) {
        duration = d;
    }

    public void setDurationZRY2(int d) {
        duration2 = d;
    }

    public void setDurationZRY3(int d) {
        duration3 = d;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initData();
        initRecyclerView();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host. The activity is kept because the
        // view models and the adapter are scoped to it.
        this.activity = (MusicNew2Activity) context;
    }

    private String toDurationText(int milliSeconds) {
        // Adding 500 before dividing rounds to the nearest second. For example, 3725400 ms becomes
        // 3725 s, so 1 hour, 2 minutes and 5 seconds, shown as "1:02:05".
        milliSeconds = milliSeconds + 500;
        milliSeconds /= 1000;
        int seconds = milliSeconds % 60;

        int minutesAll = milliSeconds / 60;
        int hours = minutesAll / 60;
        int minutes = minutesAll % 60;

        StringBuilder stringBuilder = new StringBuilder();
        // Below one hour the hour part is left out, giving only "MM:SS".
        if (hours > 0) {
            stringBuilder.append(hours);
            stringBuilder.append(":");
        }
        stringBuilder.append(String.format(Locale.getDefault(), "%02d", minutes));
        stringBuilder.append(":");
        stringBuilder.append(String.format(Locale.getDefault(), "%02d", seconds));

        return stringBuilder.toString();
    }
    private int hours(int milliSeconds){
        // Same rounding as toDurationText but returns only whole hours. For example, 3725400 ms
        // gives 1 and 3599400 ms gives 1, since the latter rounds up to 3600 s.
        milliSeconds = milliSeconds + 500;
        milliSeconds /= 1000;
        int seconds = milliSeconds % 60;

        int minutesAll = milliSeconds / 60;
        int hours = minutesAll / 60;
        int minutes = minutesAll % 60;
        return hours;
    }
    private void initData() {
        if (getArguments() != null) {
            // Overrides duration whenever arguments exist; a missing key yields 0.
            duration = getArguments().getInt(MUSIC_TOTAL_DURATION, 0);

        }

        // List order defines the adapter positions used in the item click: 0 is the 15-minute
        // entry, 1 the 30-minute entry and 2 the 60-minute entry.
        dataList = new ArrayList<>();
        dataList.add(new MusicCountDownAdapter2.TaskData("播15分钟"));
        dataList.add(new MusicCountDownAdapter2.TaskData("播30分钟"));
        dataList.add(new MusicCountDownAdapter2.TaskData("播60分钟"));

        viewModel1 = ViewModelProviders.of(activity).get(MusicDetailViewNewModel1.class);
        // Observers are bound to this fragment's view lifecycle, and the view models are scoped to
        // the activity, so the state is shared with it and outlives this fragment's view.
        viewModel1.oneSongRestTimeLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                restTime = integer;
                // beforeRestTime is how much of the song had already played when the countdown
                // started. playedTime minus it is therefore the time elapsed since then.
                int beforeRestTime = duration - clickRestTime;
                int playedTime = duration - restTime;
                playtime = playedTime;
                // Example with duration 240000, clickRestTime 60000 and a 900000 ms choice, giving
                // 4 songs and countMills 120000. A later restTime of 30000 with alreadyPlayCount 0
                // gives (4 - 0) * 240000 - 210000 + 120000 = 870000, which is 900000 minus the
                // 30000 elapsed. In the zero-song branch, countMills 30000 and restTime 50000 give
                // 30000 - (190000 - 180000) = 20000.
                int totalRestTime = totalCountDownNum == 0 ? (CountDownHelperZRY.getInstance().countMills - (playedTime - beforeRestTime)) :
                        (totalCountDownNum - alreadyPlayCount) * duration - playedTime + CountDownHelperZRY.getInstance().countMills;
                surplustime = totalRestTime;

                if (!isVisible) {
                    return;
                }

            }
        });
        viewModel1.countDownAlreadyPlayNumLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                alreadyPlayCount = integer;
            }
        });
        viewModel1.countDownEndLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Clearing the baseline and the song count makes the next choice start fresh. Any
                // non-empty string counts as an end event.
                clickRestTime = 0;
                totalCountDownNum = 0;
                shouldCount = false;
                if (adapter != null) {
                    // The adapter is shared, so an end event on any channel resets the same list
                    // selection.
                    adapter.onCountDownEnd();
                }

            }
        });

        viewModel1.isCountDownVisibleLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                isVisible = aBoolean;
            }
        });
        viewModel1.firstInPlayNumLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                Log.d(TAG, "onChanged: ");

                // Values below 0 become 1 and values above 3 become 3. A value of 0 passes through
                // unchanged, giving pos -1.
                if (integer < 0) {
                    integer = 1;
                } else if (integer > 3) {
                    integer = 3;
                }
                int pos = integer - 1;
                shouldCount = true;
                // The remaining time at this moment becomes the baseline, as it does for a list
                // click.
                clickRestTime = restTime;
                totalCountDownNum = integer;
                if (adapter != null) {
                    adapter.setCurrentPos(pos);
                } else {
                    // initRecyclerView creates the adapter here because the observer can fire
                    // before any adapter exists.
                    initRecyclerView();
                    adapter.setCurrentPos(pos);
                }
                // Zeroing countMills means the countdown is the given whole number of songs, with
                // no leftover.
                CountDownHelperZRY.getInstance().countMills = 0;
                viewModel1.countDownNeedPlayNumLiveData.setValue(totalCountDownNum);
                if (musicCountDownListenerZRY != null) {
                    musicCountDownListenerZRY.onCountDownItemClickZRY1();
                }
            }
        });

        viewModel2 = ViewModelProviders.of(activity).get(MusicDetailViewNewModel2.class);
        viewModel2.oneSongRestTimeLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                restTime2 = integer;
                int beforeRestTime = duration2 - clickRestTime2;
                int playedTime = duration2 - restTime2;
                playtime2 = playedTime;
                int totalRestTime2 = totalCountDownNum2 == 0 ? (CountDownHelperZRY2.getInstance().countMills - (playedTime - beforeRestTime)) :
                        (totalCountDownNum2 - alreadyPlayCount2) * duration2 - playedTime + CountDownHelperZRY2.getInstance().countMills;
                // Unlike channel 1, which keeps its total only in surplustime, channels 2 and 3
                // also publish the total to their view model.
                viewModel2.totalRestTimeLiveData.setValue(totalRestTime2);
                surplustime2 = totalRestTime2;
                if (!isVisible2) {
                    return;
                }

            }
        });
        viewModel2.countDownAlreadyPlayNumLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                alreadyPlayCount2 = integer;
            }
        });
        viewModel2.countDownEndLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                clickRestTime2 = 0;
                totalCountDownNum2 = 0;
                shouldCount2 = false;
                if (adapter != null) {
                    adapter.onCountDownEnd();
                }

            }
        });
        viewModel2.isCountDownVisibleLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                isVisible2 = aBoolean;
            }
        });
        viewModel2.firstInPlayNumLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                Log.d(TAG, "onChanged: ");

                // Same clamping and song-count handling as channel 1, applied to channel 2's
                // fields and helper.
                if (integer < 0) {
                    integer = 1;
                } else if (integer > 3) {
                    integer = 3;
                }
                int pos = integer - 1;
                shouldCount2 = true;
                clickRestTime2 = restTime2;
                totalCountDownNum2 = integer;
                if (adapter != null) {
                    Log.d(TAG, "onChanged: pos==" + pos);
                    adapter.setCurrentPos(pos);
                } else {
                    initRecyclerView();
                    adapter.setCurrentPos(pos);
                }
                CountDownHelperZRY2.getInstance().countMills = 0;
                viewModel2.countDownNeedPlayNumLiveData.setValue(totalCountDownNum2);
                if (musicCountDownListenerZRY != null) {
                    musicCountDownListenerZRY.onCountDownItemClickZRY2();
                }
            }
        });

        viewModel3 = ViewModelProviders.of(activity).get(MusicDetailViewNewModel3.class);
        viewModel3.oneSongRestTimeLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                restTime3 = integer;
                int beforeRestTime = duration3 - clickRestTime3;
                int playedTime = duration3 - restTime3;
                playtime3 = playedTime;
                // Same two-branch formula as channel 1, using channel 3's fields and
                // CountDownHelperZRY3.
                int totalRestTime3 = totalCountDownNum3 == 0 ? (CountDownHelperZRY3.getInstance().countMills - (playedTime - beforeRestTime)) :
                        (totalCountDownNum3 - alreadyPlayCount3) * duration3 - playedTime + CountDownHelperZRY3.getInstance().countMills;
                viewModel3.totalRestTimeLiveData.setValue(totalRestTime3);
                surplustime3 = totalRestTime3;
                if (!isVisible3) {
                    return;
                }

            }
        });
        viewModel3.countDownAlreadyPlayNumLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                alreadyPlayCount3 = integer;
            }
        });
        viewModel3.countDownEndLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                clickRestTime3 = 0;
                totalCountDownNum3 = 0;
                shouldCount3 = false;
                if (adapter != null) {
                    adapter.onCountDownEnd();
                }

            }
        });
        viewModel3.isCountDownVisibleLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                isVisible3 = aBoolean;
            }
        });
        viewModel3.firstInPlayNumLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                Log.d(TAG, "onChanged: ");

                if (integer < 0) {
                    integer = 1;
                } else if (integer > 3) {
                    integer = 3;
                }
                int pos = integer - 1;
                shouldCount3 = true;
                clickRestTime3 = restTime3;
                totalCountDownNum3 = integer;
                if (adapter != null) {
                    Log.d(TAG, "onChanged: pos==" + pos);
                    adapter.setCurrentPos(pos);
                } else {
                    initRecyclerView();
                    adapter.setCurrentPos(pos);
                }
                CountDownHelperZRY3.getInstance().countMills = 0;
                viewModel3.countDownNeedPlayNumLiveData.setValue(totalCountDownNum3);
                if (musicCountDownListenerZRY != null) {
                    musicCountDownListenerZRY.onCountDownItemClickZRY3();
                }
            }
        });


    }

    private void initRecyclerView() {
        Log.d(TAG, "initRecyclerView: ");
        if (adapter != null) {
            // A LinearLayoutManager can be attached to only one RecyclerView, so each new view
            // gets a fresh one while the existing adapter keeps its state.
            rcyCountDowm.setLayoutManager(new LinearLayoutManager(activity));
            rcyCountDowm.setAdapter(adapter);
            return;
        }
        adapter = new MusicCountDownAdapter2(activity, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rcyCountDowm.setLayoutManager(layoutManager);
        rcyCountDowm.setAdapter(adapter);
        // The click listener is attached only when the adapter is first created, and reattaching
        // keeps it.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shouldCount = true;
                // Channel 1 takes its baseline before the split, which setRestCountDownTime1
                // reads.
                clickRestTime = restTime;
                switch (position) {
                    case 0:

                        time = 900000;
                        setRestCountDownTime1(duration, 900000);
                        break;
                    case 1:

                        time = 1800000;
                        setRestCountDownTime1(duration, 1800000);
                        // Only the 30-minute position recomputes channels 2 and 3, and only those
                        // with a nonzero duration.
                        if (duration2 != 0) {
                            clickRestTime2 = restTime2;
                            setRestCountDownTime2(duration2, 1800000);
                        }
                        if (duration3 != 0) {
                            clickRestTime3 = restTime3;
                            setRestCountDownTime3(duration3, 1800000);
                        }

                        break;
                    case 2:

                        time = 3600000;
                        setRestCountDownTime1(duration, 3600000);

                        break;
                    default:
                        break;
                }
                // Each channel's song count is published after the switch. For positions 0 and 2,
                // channels 2 and 3 publish the counts they already held.
                viewModel1.countDownNeedPlayNumLiveData.setValue(totalCountDownNum);
                if (duration2 != 0) {
                    viewModel2.countDownNeedPlayNumLiveData.setValue(totalCountDownNum2);
                    shouldCount2 = true;
                    clickRestTime2 = restTime2;
                }
                if (duration3 != 0) {
                    viewModel3.countDownNeedPlayNumLiveData.setValue(totalCountDownNum3);
                    shouldCount3 = true;
                    clickRestTime3 = restTime3;
                }
                if (musicCountDownListenerZRY != null) {
                    musicCountDownListenerZRY.onCountDownItemClickZRY();
                    // Called only from list clicks; the setplaymusictime paths call
                    // onCountDownItemClickZRY alone.
                    musicCountDownListenerZRY.onsetzrytime(time);
                }

            }
        });
    }

    public void settiemadapter(int position) {//定时选择播放时长
        // Ignored until the adapter exists.
        if (adapter != null) {
            adapter.setPlayTime(position);
        }
    }

    public void setplaymusictime(int choose) {
        // A choice of 1, 2 or 3 maps to 15, 30 or 60 minutes. Any other value skips the split but
        // still republishes the current totalCountDownNum.
        switch (choose) {
            case 1:
                // Unlike the item click, this path does not refresh clickRestTime.
                setRestCountDownTime(duration, 900000);
                break;
            case 2:
                setRestCountDownTime(duration, 1800000);
                break;
            case 3:
                setRestCountDownTime(duration, 3600000);
                break;
        }
        viewModel1.countDownNeedPlayNumLiveData.setValue(totalCountDownNum);
        if (musicCountDownListenerZRY != null) {
            musicCountDownListenerZRY.onCountDownItemClickZRY();
        }
    }

    public void setplaymusictime2(long timepaly) {
        // The cast keeps only the low 32 bits, so spans above Integer.MAX_VALUE ms wrap. duration2
        // must be nonzero whenever the span exceeds clickRestTime2, or the split divides by zero.
        setRestCountDownTime2(duration2, (int) timepaly);
        viewModel2.countDownNeedPlayNumLiveData.setValue(totalCountDownNum2);
        if (musicCountDownListenerZRY != null) {
            musicCountDownListenerZRY.onCountDownItemClickZRY();
        }
    }

    public void setplaymusictime3(long timepaly) {
        // Same as setplaymusictime2 for channel 3, so duration3 must be nonzero in the dividing
        // branch.
        setRestCountDownTime3(duration3, (int) timepaly);
        viewModel3.countDownNeedPlayNumLiveData.setValue(totalCountDownNum3);
        if (musicCountDownListenerZRY != null) {
            musicCountDownListenerZRY.onCountDownItemClickZRY();
        }
    }

    // Splits the countdown into whole songs plus a leftover remainder in milliseconds
    private void setRestCountDownTime(int duration, int countDownMills) {
        // If the span ends before the current song does, no song count is used and the whole span
        // becomes countMills. For example, clickRestTime 60000 with 30000 gives 0 songs and
        // countMills 30000.
        if (countDownMills < clickRestTime) {
            totalCountDownNum = 0;
            CountDownHelperZRY.getInstance().countMills = countDownMills;

        } else if (countDownMills == clickRestTime) {
            totalCountDownNum = 1;
            CountDownHelperZRY.getInstance().countMills = 0;

        } else {
            int remain = countDownMills - clickRestTime;
            // duration must be above zero in this branch, since integer division by zero throws
            // ArithmeticException. Example: duration 240000, clickRestTime 60000, 900000 ms gives
            // remain 840000, 3 + 1 = 4 songs (the current one counted) and 120000 ms left over.
            totalCountDownNum = (remain / duration) + 1;
            CountDownHelperZRY.getInstance().countMills = remain % duration;

        }
    }

    private void setRestCountDownTime2(int duration, int countDownMills) {
        // Same three-way split as setRestCountDownTime, but it reads clickRestTime2 and writes
        // channel 2's count and helper.
        if (countDownMills < clickRestTime2) {
            totalCountDownNum2 = 0;
            CountDownHelperZRY2.getInstance().countMills = countDownMills;

        } else if (countDownMills == clickRestTime2) {
            totalCountDownNum2 = 1;
            CountDownHelperZRY2.getInstance().countMills = 0;

        } else {
            int remain = countDownMills - clickRestTime2;
            totalCountDownNum2 = (remain / duration) + 1;
            CountDownHelperZRY2.getInstance().countMills = remain % duration;

        }
    }

    private void setRestCountDownTime3(int duration, int countDownMills) {
        // Same split for channel 3, reading clickRestTime3 and writing totalCountDownNum3 and
        // CountDownHelperZRY3.
        if (countDownMills < clickRestTime3) {
            totalCountDownNum3 = 0;
            CountDownHelperZRY3.getInstance().countMills = countDownMills;

        } else if (countDownMills == clickRestTime3) {
            totalCountDownNum3 = 1;
            CountDownHelperZRY3.getInstance().countMills = 0;

        } else {
            int remain = countDownMills - clickRestTime3;
            totalCountDownNum3 = (remain / duration) + 1;
            CountDownHelperZRY3.getInstance().countMills = remain % duration;

        }
    }

    /**
     * Same logic as setRestCountDownTime; list clicks use this one and setplaymusictime uses the
     * other, and both write channel 1 state.
     */
    private void setRestCountDownTime1(int duration, int countDownMills) {
        if (countDownMills < clickRestTime) {
            totalCountDownNum = 0;
            CountDownHelperZRY.getInstance().countMills = countDownMills;

        } else if (countDownMills == clickRestTime) {
            totalCountDownNum = 1;
            CountDownHelperZRY.getInstance().countMills = 0;

        } else {
            int remain = countDownMills - clickRestTime;
            // One is added to the whole-song count for the current song. Example:
            // duration 240000, clickRestTime 60000, 900000 ms gives remain 840000, 3 + 1 = 4 songs
            // and 120000 ms left over.
            totalCountDownNum = (remain / duration) + 1;
            CountDownHelperZRY.getInstance().countMills = remain % duration;
        }
    }

    @OnClick({R.id.tv_close, R.id.view_cover})
    void onClick(View view) {
        // The close label and the cover view both close the picker through the same callback.
        switch (view.getId()) {
            case R.id.tv_close:
                if (musicCountDownListenerZRY != null) {
                    musicCountDownListenerZRY.onCloseClickZRY();
                }
                break;
            case R.id.view_cover:
                if (musicCountDownListenerZRY != null) {
                    musicCountDownListenerZRY.onCloseClickZRY();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout, so the annotated views and the click
        // handler work from here on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references, so they must not be touched after this call.
        unbinder.unbind();
    }

    /**
     * Callbacks to the host. onCountDownItemClickZRY follows a list choice or a setplaymusictime
     * call, and onCloseClickZRY follows a tap on the close label or the cover.
     */
    public interface MusicCountDownListenerZRY {
        void onCountDownItemClickZRY();

        /**
         * Each numbered callback fires when that channel's firstInPlayNumLiveData starts a
         * countdown.
         */
        void onCountDownItemClickZRY1();

        void onCountDownItemClickZRY2();

        void onCountDownItemClickZRY3();

        void onCloseClickZRY();

        /**
         * Receives the chosen span in milliseconds after a list click.
         */
        void onsetzrytime(int time);
    }
}
