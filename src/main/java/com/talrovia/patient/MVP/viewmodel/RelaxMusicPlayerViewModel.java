/*
 * Holds shared music player state as public LiveData fields that observers can read and write; the
 * class makes no network calls. CurrentMusicInfo extends MusicInfo with a list index and a
 * duration.
 */
package com.talrovia.patient.MVP.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.media.universalmediaplayer.MusicInfo;

public class RelaxMusicPlayerViewModel extends ViewModel {
    private static final String TAG = RelaxMusicPlayerViewModel.class.getSimpleName();
    public MutableLiveData<CurrentMusicInfo> musicInfoLiveData = new MutableLiveData<>(); // 当前播放音乐的信息
    public MutableLiveData<Boolean> isPlayingLiveData = new MutableLiveData<>(); // 是否正在播放
    public MutableLiveData<Boolean> isStopLiveData = new MutableLiveData<>(); // 是否停止歌曲
    public MutableLiveData<Integer> progressLiveData = new MutableLiveData<>(); // 当前播放进度
    public MutableLiveData<Float> bottomSheetSlideOffsetLiveData = new MutableLiveData<>();//bottomSheet的偏移量
    public MutableLiveData<Float> viewPagerOffsetLiveData = new MutableLiveData<>();//ViewPager的偏移量

    /**
     * A listIndex equal to LIST_INDEX_RECOMMEND_LIST marks a track from the recommend list rather
     * than a position in an ordinary list.
     */
    public static class CurrentMusicInfo extends MusicInfo {
        public static final int LIST_INDEX_RECOMMEND_LIST = Integer.MAX_VALUE; // 推荐音乐列表的索引使用无效值
        public int listIndex;
        public int duration;

        /**
         * True only for the sentinel value; any real index, including 0, counts as an ordinary
         * list.
         */
        public boolean isRecommendList() {
            return listIndex == LIST_INDEX_RECOMMEND_LIST;
        }
    }
}
