/*
 * Shows the sleep-aid screen: one SleepFragment in a ViewPager, plus the current sleep-aid album
 * from CentralManager, whose track list is fetched page by page on worker threads. Each fetched
 * page reaches the main thread as a WHAT_MUSIC_LOADED message. mHandler merges it into
 * music.sleepMusicList, rebuilds the album config's per-track list and, on an initial load, pushes
 * the list to the device. Device results come through mCallback, which is registered in onResume
 * and removed in onPause. It switches on the CallbackData type, and its connection-state handler
 * resumes a pending scene start or stop. A broadcast receiver, registered in initListener and
 * unregistered in onDestroy, reacts to scene stop, minute ticks for auto-start and list updates.
 * init must run findView, initIntent, initListener and initUI in that order, because each step
 * uses the views or intent flags set by the one before.
 */
package com.talrovia.patient.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.bean.SleepMusic;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.fragment.reportFragment.HomeFragment;
import com.talrovia.patient.fragment.reportFragment.SleepFragment;
import com.talrovia.patient.interfs.IDeviceManager;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.manager.CentralManager;
import com.talrovia.patient.manager.RestonManager;
import com.talrovia.patient.socket.nox.Nox2Packet;
import com.talrovia.patient.socket.nox.NoxWorkMode;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.AutoStartClock;
import com.talrovia.patient.utils.AutoStartHelper;
import com.talrovia.patient.utils.BaseCallback;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.DeviceType;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.ImageUtil;
import com.talrovia.patient.utils.JsonParser;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.NetUtils;
import com.talrovia.patient.utils.RealTimeBean;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.reportUtils.SPUtils;
import com.talrovia.patient.view.MyViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SleepActivity extends BaseActivity {
	
	/**
	 * Removes any still-queued posts of this same task from mHandler before hiding the loading
	 * view, so a copy posted earlier cannot hide it again later.
	 */
	public Runnable dismissDialogTask = new Runnable() {
		public void run() {
			mHandler.removeCallbacks(dismissDialogTask);
			hideLoading();
		}
	};
	/**
	 * Message code handled by mHandler. obj is either a List<SleepMusic> of newly fetched tracks,
	 * or null when sent with sendEmptyMessage to re-apply the list already held.
	 */
	private static final int WHAT_MUSIC_LOADED = 1000;
	private SleepFragment sleepFragment;
	private CentralManager centralManager;
	private  Music music ;
	/**
	 * Set to 20 by initMusic, and enlarged there when the page holding the current position lies
	 * more than one page past the loaded tracks.
	 */
	private int pageSize ;
	
	private boolean isFromCourseDetail; // 是否由教程详情页进入的
	/**
	 * When true, the WHAT_MUSIC_LOADED handler also sends the list to the device or starts
	 * playback. It is true for the page containing the current position and for first entry with a
	 * list already loaded, and false for follow-up pages.
	 */
	private boolean isInitLoadMusic;
	public static final String KEY_FROM_COURSE_DETAIL = "fromCourseActivity"; // 用于控制是否由教程详情页进入的
	public static final String KEY_CHNNEL_ID = "channelId";
	/**
	 * Comes from the intent (default -1) and is overwritten from saved preferences for course
	 * music in getMusic. It is compared with 1000 and 1001 when the default loop mode is chosen.
	 */
	private int channelId;
	/**
	 * When it equals "AlbumDetailActivity", the loaded-list handler refreshes the view without
	 * sending anything to the device.
	 */
	private String fromAlbumDetail;
	/**
	 * On a Nox2W set-up, true suppresses musicListSet in the loaded-list handler.
	 */
	private boolean isStartSleep;
	public static final String KEY_START_SLEEP = "keyStartSleep";

	/**
	 * 章节上部分布局以及<章节,专辑>Tab切换控件
	 */
	private ImageView ivBack;
	private RadioButton rbTab1, rbTab2;
	private MyViewPager viewPager;
	private FragAdapter adapter;
	
	
	private ImageView ivBackground;
	
	/**
	 * Read and cleared once by the scene-start success branch of mCallback, which then re-reads
	 * the album music and calls initMusic.
	 */
	private boolean needResetMusicList=false;//  启动场景成功后是否需要重新加载一次音乐列表

	/**
	 * Static, so the value is shared by every instance and outlives this activity. It is reset to
	 * true on a scene-start result for scene 100 and in onDestroy.
	 */
	private static boolean startSleepResponse = true;

	/**
	 * 初始化UI控件
	 */
	private void findView() {
		ivBack = (ImageView) findViewById(R.id.iv_back);
		rbTab1 = (RadioButton) findViewById(R.id.rb_tab1);
		rbTab2 = (RadioButton) findViewById(R.id.rb_tab2);
		viewPager = (MyViewPager) findViewById(R.id.viewpage);
		ivBackground = (ImageView) findViewById(R.id.iv_background);
	}

	private void getCourseList() {
		new Thread(new Runnable() {
			public void run() {
				
			}
		}).start();
	}

	/**
	 * 获取音乐 复用音乐播放列表 分为喜马拉雅 睡半径 新渠道 展示
	 * 
	 * @param page
	 * @param pageSize
	 */
	private void getMusic(int page, int pageSize) {
		// The loading view is shown before branching. In the local-list branch it is cleared when
		// the worker's result reaches the main thread, either through WHAT_MUSIC_LOADED or through
		// the error post.
		showLoading();
		LogUtil.logE(TAG + "  获取音乐：page:" + page + "   pagesize:"
				+ pageSize);
		LogUtil.e(TAG, "music.getSoundLightFlag():"+music.getSoundLightFlag()
				+ "==============music.isCourseXimalaYaMusic:"+music.isCourseXimalaYaMusic);
		
		// Branches are checked in order: course or sound-light music, then non-customized XMLY
		// albums, then customized XMLY albums, else the local list. The course branch reads a
		// channel id saved per album id, defaulting to 0.
		if (music.getSoundLightFlag() == 1  || music.isCourseXimalaYaMusic) {// 音灯设备 教程有一个喜马拉雅音乐
			LogUtil.e(TAG, "加载教程音乐");
			channelId = SPUtils.get("key_course_channel_id_"
					+ music.musicFromConfig.id, 0);
			getCourseList();
		} else {
			if (music.isXMLYMusic() && !music.isCourseXimalaYaMusic && music.musicFrom != Music.MusicFrom.CUSTOMIZED_XMLY_ALBUM) {
				LogUtil.e(TAG, "加载喜马拉雅");
				getXmlList(music.musicFromConfig.id);
			} else if (music.musicFrom == Music.MusicFrom.CUSTOMIZED_XMLY_ALBUM && !music.isCourseXimalaYaMusic) {
				LogUtil.e(TAG, "加载新渠道音乐");
				LogUtil.e(TAG,"====channelId===:" + channelId + "===sceneId==:" + 100
						+ "====albumId===:" + music.musicFromConfig.id);

				getNewChannelMusic();
			}

			else {
				LogUtil.e(TAG, "加载本地音乐");

				// Example: page 2 and pageSize 20 give startNum 40. With 25 tracks loaded it is
				// clamped to 25, and endNum becomes 45 because it is computed from the clamped
				// start.
				int startNum = page * pageSize;

				if (startNum > music.sleepMusicList.size()) {
					startNum = music.sleepMusicList.size();
				}

				getPelrerexList(startNum, pageSize + startNum);
			}
		}

		
	}

	/**
	 * 分页播放新渠道音乐
	 */
	private void getNewChannelMusic() {
		// A list of 1 to 19 tracks only hides the loading view. An empty list, or one of 20 or
		// more, starts the worker thread instead.
		if (music.sleepMusicList.size() > 0 && music.sleepMusicList.size() < 20) {
			hideLoading();
		} else {
			new Thread(new Runnable() {
				public void run() {

				}
			}).start();
		}

	}

	/**
	 * 音灯本地音乐
	 * 
	 * @param startNum
	 * @param endNum
	 */
	private void getPelrerexList(final int startNum, final int endNum) {
		// Network and parsing run off the main thread. The result reaches the UI only through
		// mHandler, either as a message or as a posted runnable.
		new Thread(new Runnable() {
			public void run() {
				final List<SleepMusic> list = new ArrayList<SleepMusic>();
				String errorMsg = null;
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("deviceType", SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID));
					params.put("sceneId", 100);
					params.put("albumId", music.musicFromConfig.id);
					params.put("startNum", startNum);
					params.put("endNum", endNum);
					String url = WebUrlConfig.SERVER_DISCOVERY_HOST
							+ WebUrlConfig.URL_SLEEP_THEME_UPDATE_LOCAL_MUSIC;
					// A successful response overwrites the copy cached under the album id. On a
					// null response the error toast is posted to the UI thread and the cached copy
					// is parsed instead.
					String resp = NetUtils.post(url, params, true);
					if(resp != null){
						SPUtils.save("sp_key_local_music_list" + music.musicFromConfig.id, resp);
					}else{
						showLoadErrorToast();
						resp = SPUtils.get("sp_key_local_music_list" + music.musicFromConfig.id, "");
					}

					// An unparseable response throws into the catch below. errorMsg then stays
					// null, so the handler still receives the list, which may be empty.
					JSONObject json = new JSONObject(resp);
					int status = json.optInt("status");
					// Only status 0 is parsed. Any other status takes the server's msg as the
					// error text.
					if (status == 0) {
						JSONObject dataJson = json.optJSONObject("data");
						if (dataJson != null) {
							List<SleepMusic> tempList = JsonParser
									.parseSleepMusic(music.musicFrom.value,
											resp);
							if (tempList != null) {
								// Each parsed track gets the album's trackImgUrl. Tracks already
								// in sleepMusicList, as judged by contains, are dropped, so
								// fetching an overlapping range adds no duplicates.
								for (SleepMusic sm : tempList) {
									sm.imgUrl=music.trackImgUrl;
									if (!music.sleepMusicList.contains(sm)) {
										list.add(sm);
									}
								}
							}
						}

					} else {
						errorMsg = json.optString("msg");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// On the error path WHAT_MUSIC_LOADED is never sent, so nothing is merged or
				// pushed to the device; the main thread only hides the loading view and shows the
				// message.
				if (errorMsg != null) {
					final String finalMessage = errorMsg;
					mHandler.post(new Runnable() {
						public void run() {
							hideLoading();
							DialogUtil
									.showTips(mContext, finalMessage);
						}
					});
				} else {
					mHandler.obtainMessage(WHAT_MUSIC_LOADED, list)
							.sendToTarget();
				}

			}
		}).start();

	}

	private void getXmlList(long id) {
		
	}
	

	private void initIntent() {
		// Defaults when extras are absent: false, -1, null and false.
		isFromCourseDetail = getIntent().getBooleanExtra(
				KEY_FROM_COURSE_DETAIL, false);
		channelId = getIntent().getIntExtra(KEY_CHNNEL_ID, -1);
		fromAlbumDetail = getIntent().getStringExtra("extra_from");
		isStartSleep = getIntent().getBooleanExtra(KEY_START_SLEEP, false);
		LogUtil.e(TAG, "isFromCourseDetail:" + isFromCourseDetail);
		LogUtil.e(TAG, "fromAlbumDetail:" + fromAlbumDetail);
		LogUtil.e(TAG, "isStartSleep:" + isStartSleep);
	}

	/**
	 * 初始化点击事件和滑动监听
	 */
	private void initListener() {
		// Passing the activity as listener routes the back button to onClick.
		ivBack.setOnClickListener(this);
		viewPager.addOnPageChangeListener(onPageChangeListener);

		// 注册接收刷新页面的广播
		IntentFilter mFilter = new IntentFilter(
				"action_brocast_sevice_scene_stop");
		// ACTION_TIME_TICK arrives once a minute and drives the receiver's auto-start check. The
		// same receiver is unregistered in onDestroy.
		mFilter.addAction(Intent.ACTION_TIME_TICK);
		mFilter.addAction("brocast_ximalaya_music_update");
		registerReceiver(receiver, mFilter);
	}

	/**
	 * 初始化ui
	 */
	private void initUI(Bundle savedInstanceState) {
		isInitLoadMusic = false;
		// music may be null. In that case no list is loaded and no WHAT_MUSIC_LOADED message is
		// sent from here.
		centralManager = SceneUtils.getCenteralManager(this, SceneUtils.SLEEP_SCENE_ID);
		music = centralManager.getCurSleepAidAlbumMusic();
		if(music != null){
			music.musicType= Music.MusicType.SLEEP_HELPER;
		}
		LogUtil.e(TAG,"==当前音乐==："+String.valueOf(music)+"音乐是否在播放："+centralManager.musicIsPlaying(null)+"==GlobalInfo.mIsMuiscRunnging=:"+GlobalInfo.mIsMuiscRunnging);
		LogUtil.log(TAG + " initUI mFrom:" + mFrom
				+ ",isFromCourseDetail:" + isFromCourseDetail+",savedInstanceState:"+savedInstanceState);
		loadPlayerPageBg();

		FragmentManager fragmentManager = getSupportFragmentManager();
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		sleepFragment = new SleepFragment();
		fragmentList.add(sleepFragment);

		adapter = new FragAdapter(fragmentManager, fragmentList);
		viewPager.setAdapter(adapter);
		// An empty list triggers a fetch. A non-empty list, when opened from a course or while
		// nothing plays, is re-applied through an empty WHAT_MUSIC_LOADED with isInitLoadMusic
		// set. When XMLY music is playing with no network, playback is stopped instead.
		if(music != null){
			if(music.sleepMusicList.size() == 0){
				initMusic();
			}else{
				if(isFromCourseDetail){
					isInitLoadMusic = true;
					mHandler.sendEmptyMessage(WHAT_MUSIC_LOADED);
					return;
				}else if(!centralManager.musicIsPlaying(null)){
					// 音乐列表大于0且未在播放，则刷新界面
					isInitLoadMusic = true;
					mHandler.sendEmptyMessage(WHAT_MUSIC_LOADED);
					return ;
				}else{
					if(music.isXMLYMusic()){
						if(!NetUtils.isNetworkConnected(mContext)){
							centralManager.musicStop(null,false);
						}
					}
				}
			}
		}
	}

	/**
	 * 加载当前界面顶部的背景图
	 */
	private void loadPlayerPageBg() {
		// Loading is asynchronous. Failure falls back to the default drawable. Success is blurred
		// with radius 25, unless the view was already released by onDestroy or the activity is
		// gone.
		if (music != null && !TextUtils.isEmpty(music.albumImgUrl)) {
			ImageLoader.getInstance().loadImage(music.albumImgUrl,
					new ImageLoadingListener() {
						public void onLoadingStarted(String imageUri, View view) {
						}

						@SuppressWarnings("deprecation")
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							if (ivBackground != null) {
								ivBackground
										.setImageResource(R.drawable.index_pic_music_play_bg);
							}
						}

						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							LogUtil.logE(TAG + "  加载背景图成功");
							if (ivBackground == null
									|| !ActivityUtil.isActivityAlive(mContext)) {
								return;
							}
							System.gc();
							ivBackground.setImageBitmap(ImageUtil.blurBitmap(
									mContext, loadedImage, 25f));
						}

						public void onLoadingCancelled(String imageUri,
								View view) {
						}
					});

		}
	}

	/**
	 * ViewPager滑动监听
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Paging is re-enabled on every scroll and every page selection.
			viewPager.setPagingEnabled(true);
		}

		public void onPageSelected(int index) {
			viewPager.setPagingEnabled(true);
			if (index == 0) {
				rbTab1.setChecked(true);
			} else {
				rbTab2.setChecked(true);
				LogUtil.logTemp(TAG + "View pager滑动，刷新专辑列表视图，设置数据");
			}
		}

		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * The no-argument Handler binds to the Looper of the creating thread, here the main thread.
	 * That is why worker threads hand results over through this handler.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch(msg.what){
				case WHAT_MUSIC_LOADED:
					hideLoading();
					
					// obj is null when the message comes from initUI. Then only the config is
					// rebuilt from the tracks already held.
					if(msg.obj != null){
						List<SleepMusic> tempList = (List<SleepMusic>) msg.obj;
						music.sleepMusicList.addAll(tempList);
					 } 
					// Precondition: music is non-null and its musicFromConfig is an album config.
					Music.MusicFromConfigAlbum config = (Music.MusicFromConfigAlbum) music.musicFromConfig;
						
							LogUtil.e(TAG, "music.getSoundLightFlag():"+music.getSoundLightFlag());
							// The stored per-user preference wins. Otherwise looping defaults to
							// true for XMLY music, channel 1000 or 1001, or any sound-light flag
							// other than -1. Looping selects SEQUENCE, and no looping selects
							// SINGLE.
							boolean isLoop = SPUtils.getWithUserId("sp_key_sleepaid_music_is_loop",
									music.isXMLYMusic()
											|| channelId == 1000 || music.getSoundLightFlag() != -1||channelId == 1001);
							
							LogUtil.logE(TAG+"获取参数  "
									+ "是否喜马拉雅音乐："+music.isXMLYMusic()+"   是否循环："+isLoop);
							if(isLoop){
								config.playMode=Music.MusicFromConfigAlbum.MusicFromConfigAlbumPlayMode.SEQUENCE;
							}else{
								config.playMode=Music.MusicFromConfigAlbum.MusicFromConfigAlbumPlayMode.SINGLE;
							}
							long sleepaidLastId = SPUtils.get("sp_key_sleepaid_music_last_albumid", (long)music.musicFromConfig.id);
		
							int lastPosition = isLoop ? 0 : music.musicFromConfig.id;
							
							// Records the current album id as the last sleep-aid album.
							SPUtils.save("sp_key_sleepaid_music_last_albumid", (long)music.musicFromConfig.id);
							// The pelrerex single list is rebuilt only for non-Ximalaya,
							// non-customized albums whose config.list is missing or has a
							// different size from the loaded tracks. Customized albums instead
							// always get customizedAlbumSingleTypeList rebuilt from the whole
							// list.
							if(music.isXMLYMusic() || config.list != null && config.list.size() == music.sleepMusicList.size() || music.musicFrom == Music.MusicFrom.CUSTOMIZED_LOCAL || music.musicFrom == Music.MusicFrom.CUSTOMIZED_XMLY_ALBUM){
								if(music.musicFrom == Music.MusicFrom.CUSTOMIZED_XMLY_ALBUM || music.musicFrom == Music.MusicFrom.CUSTOMIZED_LOCAL){
									LogUtil.e(TAG,"设置新渠道音乐列表");
									config.customizedAlbumSingleTypeList=new ArrayList<Music.MusicFromConfigCustomizedAlbumSingle>();
									for(SleepMusic sm : music.sleepMusicList){
										Music.MusicFromConfigCustomizedAlbumSingle conigSingle=new Music.MusicFromConfigCustomizedAlbumSingle(sm.id);
										config.customizedAlbumSingleTypeList.add(conigSingle);
									}
								}
							}else{
								LogUtil.e(TAG,"设置 single list");
								config.list=new ArrayList<Music.MusicFromConfigPelrerexSingle>();
								for(SleepMusic sm : music.sleepMusicList){
									Music.MusicFromConfigPelrerexSingle.MusicFromConfigPelrerexSingleType singleType = null;
									// A track that carries a stream track object is typed
									// XMLA_STREAM; every other track is LOCAL. Order follows
									// sleepMusicList, so list indexes match curPosition.
									if(sm.track != null){
										singleType = Music.MusicFromConfigPelrerexSingle.MusicFromConfigPelrerexSingleType.XMLA_STREAM;
									}else{
										singleType = Music.MusicFromConfigPelrerexSingle.MusicFromConfigPelrerexSingleType.LOCAL;
									}
									
									Music.MusicFromConfigPelrerexSingle pelrerexSingle=new Music.MusicFromConfigPelrerexSingle(singleType, sm.id);
									config.list.add(pelrerexSingle);
								}
							}
							
						
					// The device is only touched on an initial load that did not come from album
					// detail. The EW201W branch needs curPosition inside the list, e.g.
					// curPosition 5 with 3 tracks skips it, and it starts playback only when
					// musicOpenFlag is 1.
					if (isInitLoadMusic
							&& !"AlbumDetailActivity".equals(fromAlbumDetail)) {
						
						if(SceneUtils.hasNox2W()){ // nox2w
							if(!isStartSleep){ // 来自start_sleep的开始联系 不重复发送数据
								centralManager.musicListSet(music);
							}
						}else if(SceneUtils.hasEW201W() && !centralManager.isMusicPhonePlay()){ // ew201w
							if (music.sleepMusicList.size() > 0 && music.sleepMusicList.size() > config.curPosition) {
								config.setCurMusicId(music.sleepMusicList.get(
										config.curPosition).id);
								if(music.musicOpenFlag == 1){
									centralManager.musicStart(music);
								}
							}
						}else{ // 其他
							centralManager.musicListSet(music);
						}
					}
					// Runs for every loaded message, whether or not the device was updated.
					sleepFragment.notifyViewChange();
					break;
			}
		};
	};

	/**
	 * Callbacks may arrive on any thread, so onDataCallback moves its work onto the UI thread. It
	 * only receives events between onResume and onPause.
	 */
	private BaseCallback mCallback = new BaseCallback() {

		public void onDataCallback(final CallbackData cd) {
			LogUtil.logTemp(TAG + " cd:" + cd + ",sceneStatus:"
					+ GlobalInfo.getSceneStatus());

			runOnUiThread(new Runnable() {
				public void run() {
					switch (cd.getType()) {
					case 7: { // 实时心率呼吸数据
						ArrayList<RealTimeBean> realTimeList = (ArrayList<RealTimeBean>) cd.getResult();
						if (realTimeList != null && realTimeList.size() > 0) {
							RealTimeBean bean = realTimeList.get(0);
							// Status 1 clears the heart/breath view. Otherwise a reading whose
							// breath and heart rates are both 0 is given status 5 before it is
							// shown.
							if (bean.getStatus() == 1) {
								sleepFragment.initHeartBreathView(null);
							} else {
								if (bean.getBreathRate() == 0 && bean.getHeartRate() == 0) {
									bean.setStatus((byte) 5);
								}
								sleepFragment.initHeartBreathView(bean);
							}
						} else {
							sleepFragment.initHeartBreathView(null);
						}
						break;
					}
					case 55:
						LogUtil.eThrowable(TAG, "香薰操作的结果================= cd.isSuccess():"
								+ cd.isSuccess());
						break;
					case 6000: // 场景启动结果
						LogUtil.eThrowable(TAG, "场景启动结果:" + cd.isSuccess());
						// The result is an Integer scene id, and only scene 100 is handled.
						int sceneId = (Integer) cd.getResult();
						if (sceneId == 100) {
							hideLoading(); // 场景启动时 在对话框上显示 预约启动用背景色
							setStartSleepResponse(true);
							int status = cd.getStatus();

							// 如果启动的场景是助眠场景，而实际设备里并没有助眠设备（而仅有主动监测设备），则重置status=0
							if ((SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID) == -1 && SceneUtils
									.hasNox())
									|| (!SceneUtils.hasRestOn() && SceneUtils
											.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) == -1)) {

								status = 0;
								cd.setStatus(status);
							}
							// On Nox1, statuses 15, 13 and 12 go to checkNoxStatus. The return
							// leaves the runnable, skipping both the failure dialog and the
							// success handling.
							if(SceneUtils.hasNox1()){
								if(status == 15 || status == 13 || status == 12){
									SleepUtil.checkNoxStatus(mContext, status);
									return;
								}
							}
							
							boolean result = cd.isSuccess();
							if (!result) { // 启动失败
								// The failure dialog names the sleep-help device type when any Nox
								// is present, else the monitor device type.
								Short sleepType = SceneUtils.hasNox() ? SceneUtils
										.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) : SceneUtils
										.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID);
								DialogUtil.showConnectFailDialg(sleepType,
										mContext);
							} else {
								GlobalInfo.isStartSleepAidFromPhone = true;
								// 启动成功，先直接改变场景状态
								GlobalInfo.setSceneStatus(result);
								// Scene status is pushed through updateSceneStatus only when the
								// scene was not auto-started.
								if(!GlobalInfo.isSceneAutoStart()){
									SceneUtils.updateSceneStatus();
								}
								
								sleepFragment
										.setmUpdateUIFromWorkMode(false); // 刷新页面的设备点亮状态时用常规结果判断而不是workmode
								sleepFragment.initUI();
								
								// 切换到场景后是否需要重置一次音乐列表
								if(isNeedResetMusicList()){
									setNeedResetMusicList(false);
									music = centralManager.getCurSleepAidAlbumMusic();
									LogUtil.log(TAG + " start scene music:" +String.valueOf(music));
									loadPlayerPageBg();
									initMusic();
								}
							}
						}
						break;

					case 6003: // 场景停止结果
						hideLoading();
						sleepFragment.sceneStopResult(cd);
						break;

					case 1025: // 设备状态
						if (cd.isSuccess()) {
							// The result is a Byte, unboxed into the int status.
							int status = (Byte) cd.getResult();
							short deviceType = cd.getDeviceType();
							// 如果设备状态为0 并且 当前有Nox1和监测设备,则只需刷新界面即可
							if (status == 0 && deviceType == SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) && SceneUtils.hasNox1() && 
								 SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID) != -1) {
								sleepFragment.initUI();
							} else {
								// Only the fragment parts belonging to the reporting device are
								// refreshed: the monitor view for the monitor device, the list for
								// the sleep-aid device.
								if(SceneUtils.hasRestOn() && deviceType == centralManager.getMonitorDevice().deviceType){
									sleepFragment.initMonitorDeviceView();
								}
								if (deviceType == centralManager.getSleepAidDevice().deviceType) {
									sleepFragment.notifyViewChange();
								}
							}
						}
						break;
					case 10002:
						if (cd.isSuccess() && SceneUtils.hasRestOn()) {
							sleepFragment.initUI();
						}
						break;

					// 以下是音乐回调

					case 9001:
						if (cd.getErrorCode() == 12) { // 设备未处于配网环境
							music.isLoading = false;
							refreshFragment();
							showConfigModeTips();
						} else {
							LogUtil.e(TAG, "音乐播放刷新视图");
							refreshFragment();
							// Activity.runOnUiThread runs at once when already on the UI thread,
							// so the seek update follows the refresh directly. It is skipped on
							// Nox2W and NoxSaw.
							runOnUiThread(new Runnable(){

								@Override
								public void run() {
									if(!SceneUtils.hasNox2W() && !SceneUtils.hasNoxSaw()){
										sleepFragment.setMusicSeekTo();
									}
								}
								
							});
						}
						break;

					case 9010: // 音乐播放进度
						if (cd.isSuccess()) {
							Nox2Packet.GestureAlbumListReq.MusicPlayStateRsp mps = (Nox2Packet.GestureAlbumListReq.MusicPlayStateRsp) cd.getResult();
							if (mps.music != null) {
								// Only the seek position is copied from the device's play state.
								music.seek = mps.music.seek;
							}
							if (music.isXMLYMusic()) { // 喜马拉雅音乐设置音乐进度回调
								sleepFragment.setDeviceMusicProgressInfo();
							}
						}
						break;

					case 9004: // 音乐下载进度
						SleepMusic sm = (SleepMusic) cd.getResult();
						// Progress 100 and -2 are both reset to 0; only -2 also shows the
						// download-error tip.
						if (sm.loadProgress == 100) {
							sm.loadProgress = 0;
						} else if (sm.loadProgress == -2) {
							DialogUtil.showTips(mContext,
									R.string.nox_music_load_error);
							sm.loadProgress = 0;
						}
						break;

					case 9002:
					case 9005:
						refreshFragment();
						break;

					case 9012:
						if (cd.isSuccess()) {
							// isLoading is set here on a successful switch, and cleared on
							// errorCode 12 in 9001 and on Nox disconnect.
							music.isLoading = true;
							LogUtil.e(TAG, "====切换音乐监听回调=====");
							refreshFragment();
						}
						break;

					case 9003:
						if (cd.getErrorCode() == 12) { // 设备未处于配网环境
							showConfigModeTips();
						}
						break;

					case 9007: // LIST_UPDATE回调
						// Playback starts only when musicOpenFlag is 1 and tracks exist.
						// XMLY_ALBUM on a mobile network also needs allowPhoneNetWorkPlayMusic,
						// other XMLY music needs a connection, and local albums need curPosition
						// within the list.
						if (music.musicOpenFlag == 1
								&& music.sleepMusicList.size() > 0) {

							if (music.musicFrom == Music.MusicFrom.XMLY_ALBUM
									&& NetUtils.getNetworkType(mContext) == NetUtils.NetworkType.NETTYPE_MOBILE) {

								if (GlobalInfo.allowPhoneNetWorkPlayMusic) {
									centralManager.musicStart(music);
								}
							} else if ((music.isXMLYMusic())) {

								if (NetUtils.isNetworkConnected(mContext)) {
									centralManager.musicStart(music);

								}
							} else {
								// 如果是本地音乐 则判断音乐是否已经在本地加载完毕
								if (music.musicFromConfig instanceof Music.MusicFromConfigAlbum) {
									Music.MusicFromConfigAlbum ac = (Music.MusicFromConfigAlbum) music.musicFromConfig;
									if (music.sleepMusicList.size() > ac.curPosition && ac.curPosition >= 0) {
										// 选择播放或者在服务器里确保已下载至本地的 可直接播放
										if (!music.sleepMusicList 
												.get(ac.curPosition)
												.isLoaded()
												&& music.playWay == Music.PlayWay.PHONE) {
											if (!music.isCourseXimalaYaMusic
													&& !isFromCourseDetail) {
												DialogUtil
														.showTips(mContext,
																R.string.music_no_download);
												// This break leaves the switch, so musicStart is
												// skipped for a phone-played local track that is not
												// downloaded.
												break;
											}
										}
										centralManager.musicStart(music);
									}
								}
							}
						} else {
							refreshFragment();
						}
						break;

					case 7001:// 打开灯回调
						if (cd.getErrorCode() == 12) { // 设备未处于配网环境
							showConfigModeTips();
						} else {
							if (cd.isSuccess()) {
								// The light state is kept in GlobalInfo and also saved per user as
								// 1 for on and 0 for off.
								GlobalInfo.mIsLightOpen = true;
								sleepFragment.setLightViewStatus(true);
								SPUtils.saveWithUserId("key_light_flag",
										1);
								DialogUtil.showTips(SleepActivity.this,
										R.string.sleepaidlight_on);
							}
						}
						break;
					case 7002:// 关闭灯回调
						if (cd.getErrorCode() == 12) { // 设备未处于配网环境
							showConfigModeTips();
						} else {
							if (cd.isSuccess()) {
								GlobalInfo.mIsLightOpen = false;
								sleepFragment.setLightViewStatus(false);
								SPUtils.saveWithUserId("key_light_flag",
										0);
								DialogUtil.showTips(SleepActivity.this,
										R.string.sleepaidlight_off);
							}
						}
						break;
					case 65:
					case 10008: // 设备workmode回调
						if (cd.isSuccess()
								&& cd.getResult() != null
								&& cd.getResult() instanceof NoxWorkMode
								&& SceneUtils.hasNox()) {
							
							LogUtil.log(TAG+" workmode startSceneFromNox:"+GlobalInfo.isStartSleepFromNox);
							// For a scene started from the Nox, the album is re-read and set to
							// autoplay. An empty list is loaded, except on Nox2W when the start
							// came from the phone.
							if(GlobalInfo.isStartSleepFromNox){
								music = centralManager.getCurSleepAidAlbumMusic();
								if(music != null){
									music.musicOpenFlag = 1; // 设置音乐为自动播放
								}
								if(music != null && music.sleepMusicList.size() == 0){ // 助眠音乐本地列表是空的需要去加载
									// 如果是nox2w场景要判断一次是否来自手机的启动请求，如果是 则不可重复加载背景音乐或列表
									if(SceneUtils.hasNox2W()){  
										if(!GlobalInfo.isNox2WStartMusicFromPhone){ // 不是来自手机的启动请求
											loadPlayerPageBg();
											initMusic();
										}
									}else{
										loadPlayerPageBg();
										initMusic();
									}
								}
							}
						
							
							if (sleepFragment == null) {
								// Leaves the runnable without updating the fragment.
								return;
							}
							/* 如果是EW201W，workmode中的当前音乐为专辑音乐时，
							 * 根据其当前曲目同步本地专辑的播放位置
							 * */
							if(SceneUtils.hasEW201W()){
								NoxWorkMode noxWorkMode = (NoxWorkMode) cd.getResult();
								if (noxWorkMode.music != null
										&& noxWorkMode.music.musicFromConfig instanceof Music.MusicFromConfigAlbum
										&& music != null
										&& music.musicFromConfig instanceof Music.MusicFromConfigAlbum
										&& noxWorkMode.music.musicType != Music.MusicType.ALARM) {
									Music.MusicFromConfigAlbum album2 = (Music.MusicFromConfigAlbum) 
											noxWorkMode.music.musicFromConfig;
									Music.MusicFromConfigAlbum album = (Music.MusicFromConfigAlbum) 
											music.musicFromConfig;
									// The local album position is set to the index of the device's
									// current track when it is loaded. The device's current id is
									// then copied over.
									for(int i = 0; i < music.sleepMusicList.size(); i++){
										if(music.sleepMusicList.get(i).id == album2.getCurMusicId()){
											album.curPosition = (short) i;
											break;
										}
									}
									album.setCurMusicId(album2.getCurMusicId());
								}
							}
							
							
							// Tells the fragment to judge device light-up state from the work mode
							// rather than from the plain scene result.
							sleepFragment.setmUpdateUIFromWorkMode(true);
							sleepFragment.initUI();
						}
						break;
					}
				}
			});
		};

		@Override
		public void onStateChange(final IDeviceManager deviceManager, String sender,
				final CONNECTION_STATE state) {
			LogUtil.log(TAG + " onStateChange sender:" + sender + ",state:" + state
					+ ",deviceManager:" + deviceManager + ",hasNox:" + SceneUtils.hasNox());
			// The check runs before posting, so state changes arriving before the fragment exists
			// are dropped.
			if (sleepFragment == null) {
				return;
			}
			runOnUiThread(new Runnable() {
				public void run() {
					if (state == CONNECTION_STATE.CONNECTED) {
						hideLoading();
						if (SceneUtils.hasHeartBreathDevice()) {
							sleepFragment.initMonitorDeviceView();
						}
						if (SceneUtils.hasNox()) {
							centralManager.workModeGet();
						}
						// 连接成功后继续之前未完成的启动场景
						if (sleepFragment.isConnectedStartScene()) {
							sleepFragment.setConnectedStartScene(false);
							sleepFragment.doStartSleep();
						}
						// 连接成功后继续之前未完成的停止场景
						if (sleepFragment.isConnectedStopScene()) {
							sleepFragment.setConnectedStopScene(false);
							mHandler.postDelayed(new Runnable() {
								public void run() {
									centralManager.sceneStop(100);
								}
							}, 500);
						}
					}
					if (state == CONNECTION_STATE.DISCONNECT) {
						hideLoading();
						if (deviceManager instanceof INoxManager && SceneUtils.hasNox1()
								&& SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID) != -1) {
							sleepFragment.initUI();
						}
						if (deviceManager instanceof INoxManager && SceneUtils.hasNox() && music != null) {
							if (music.isLoading) {
								music.isLoading = false;
							}
							if (music.isXMLYMusic()) {
								SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID);
							}
						}
						if (SceneUtils.hasHeartBreathDevice() && deviceManager instanceof RestonManager) {
							sleepFragment.initMonitorDeviceView();
						}
						// The failure dialog shows the monitor device type, replaced by the
						// sleep-help type when that type is a Nox.
						short sleepHelpDeviceType = SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID);
						short failDeviceType = SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID);
						if (DeviceType.isNox(sleepHelpDeviceType)) {
							failDeviceType = sleepHelpDeviceType;
						}
						if (sleepFragment.isConnectedStopScene()) {
							sleepFragment.setConnectedStopScene(false);
							// For a pending stop with sleep-help type 11 or 30, a CallbackData
							// with status 0 is built and handled as a stop result; any other type
							// gets the connect-fail dialog.
							if (sleepHelpDeviceType != 11 && sleepHelpDeviceType != 30) {
								hideLoading();
								DialogUtil.showConnectFailDialg(failDeviceType, mContext);
							} else {
								// 断开时直接按停止成功处理
								CallbackData data = new CallbackData();
								data.setStatus(0);
								sleepFragment.sceneStopResult(data);
							}
						} else if (sleepFragment.isConnectedStartScene()) {
							sleepFragment.setConnectedStartScene(false);
							DialogUtil.showConnectFailDialg(failDeviceType, mContext);
						}
					}
					// Runs for every state, including states other than connected and
					// disconnected.
					sleepFragment.notifyViewChange();
				}
			});
		}

	};
	
	private final BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (sleepFragment == null) {
				return;
			}

			String action = intent.getAction();
			if ("action_brocast_sevice_scene_stop".equals(action)) {
				if (sleepFragment != null) {
					sleepFragment.initUI();
				}
			} else if (Intent.ACTION_TIME_TICK.equals(action)) {

				// Monitor-only set-up: when the local auto-start clock is enabled and the tick's
				// hour and minute equal its start, e.g. startHour 22 and startMinute 30 on the
				// 22:30 tick, sleep starts as an auto-start.
				if (SceneUtils.hasHeartBreathDevice() && SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) == -1) { // 如果只有监测设备
																						
					AutoStartClock clocks = AutoStartHelper
							.getLocalConfig(GlobalInfo.user
									.getDevice(SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID)));
					if (clocks != null && clocks.flag == 1) {
						Calendar cal = Calendar.getInstance();
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						int hour = cal.get(Calendar.HOUR_OF_DAY);
						int minute = cal.get(Calendar.MINUTE);

						if (clocks.startHour == hour
								&& clocks.startMinute == minute) {
							GlobalInfo.setSceneAutoStart(true);
							sleepFragment.doStartSleep();
						}
					}
				} else { // 场景状态可能会因为设定的闹钟时间导致状态改变
					// With a sleep-aid device, the scene status is recomputed each minute, and the
					// UI is refreshed as auto-started only when it changed.
					boolean changed = SceneUtils.initSleepDotSceneStatus();
					if (changed) {
						GlobalInfo.setSceneAutoStart(true);
						sleepFragment.initUI();
					}
				}
			} else if ("brocast_ximalaya_music_update"
					.equals(action)) {
				refreshFragment();
			}

		}

	};

	/**
	 * FragmentPagerAdapter
	 */

	class FragAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;

		public FragAdapter(FragmentManager fm) {
			super(fm);
		}

		public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return fragments == null ? 0 : fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		/**
		 * 恢复fragment
		 * 
		 * @param fragment
		 */
		public void restoreFragment(Fragment fragment) {
			if (fragment == null) {
				return;
			}
			if (fragments == null) {
				fragments = new ArrayList<Fragment>();
			}
			// A fragment already held is not added again, so notifyDataSetChanged runs only on a
			// real change.
			if (!fragments.contains(fragment)) {
				fragments.add(fragment);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// The views, intent flags and listeners must exist before initUI uses them.
		setContentView(R.layout.activity_sleep);
		findView();
		initIntent();
		initListener();
		initUI(savedInstanceState);
		
		//进来显示新手引导
		if(savedInstanceState == null){
			SleepUtil.showNoviceGuide("SleepActivity", this, GlobalInfo.user.getDevice(SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID)));
			SceneUtils.checkNoxStatus(this, null, true);
		}
	}

	/**
	 * 加载音乐播放器上部章节列表
	 */
	public  void initMusic() {
		// Example: curPosition 45 with no tracks gives page 2 and last number 60. The gap of 60
		// exceeds 20, so pageSize becomes 60, and getMusic clamps start 120 to 0 and fetches 0 to
		// 60, covering position 45.
		pageSize = 20;
		if(music != null && music.musicFromConfig != null && music.musicFromConfig instanceof Music.MusicFromConfigAlbum){
			Music.MusicFromConfigAlbum config =  (Music.MusicFromConfigAlbum) music.musicFromConfig;
			if(config.curPosition >= music.sleepMusicList.size()){
				isInitLoadMusic = true;
				// 开场景就强制选中的专辑 要判断一下当前position的歌fetch了没有
				int currentPage = config.curPosition / pageSize; 
				int curPageLastNum = (currentPage + 1) * pageSize;
				if(curPageLastNum - music.sleepMusicList.size() > pageSize){
					pageSize = curPageLastNum - music.sleepMusicList.size();
				}
				
				getMusic(currentPage, pageSize);
			}else{
				// Loads the next page after the current list without pushing to the device.
				// Example: 20 tracks give getMusic(2, 20), whose start 40 is clamped to 20 with
				// end 40.
				if(music.sleepMusicList.size() != 0){
					isInitLoadMusic = false;
					int currentPage = music.sleepMusicList.size() / pageSize; // 计算当前页码
					getMusic(currentPage + 1, pageSize);
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.log(TAG+" onActivityResult req:"+requestCode+",res:"+resultCode);
		// Code 1030 with RESULT_OK refreshes the fragment. For 2457, RESULT_OK, or RESULT_CANCELED
		// on the device detected by isSamsungNote3, reconnects when not connected and shows the
		// connect-fail dialog for type 11.
		if(requestCode == 1030){
			if(resultCode == RESULT_OK){
				sleepFragment.initUI();
			}
		}else if(requestCode == 2457){ // 三星Note3 野蛮连接
			if((SleepUtil.isSamsungNote3() && resultCode == RESULT_CANCELED)||resultCode == RESULT_OK){

				if(centralManager.getConnectionState() != CONNECTION_STATE.CONNECTED){
					centralManager.connectDevice();
					DialogUtil.showConnectFailDialg((short) 11, mContext);
				}
			}
		}
	}

	public void onClick(View v) {
		if (v == ivBack) {
			finish();
		} 
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void goBack(int flag) {
		// Flag -1 sets HomeFragment's stop flag before returning. CLEAR_TOP with extra tab 1
		// brings back the main screen, and this activity is finished.
		if (flag == -1) {
			HomeFragment.stopSceneFromMoreTheme = true;
		}
		Intent intent =new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("tab",1);
		startActivity4I(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		hideLoading();
		// Pairs with the registration in initListener.
		unregisterReceiver(receiver);

		// The nulled views make the image-loader callbacks skip their work after destruction.
		ivBack = null;
		rbTab1 = null;
		rbTab2 = null;
		viewPager = null;
		ivBackground = null;
		setStartSleepResponse(true);
		
	}

	public boolean isNeedResetMusicList() {
		return needResetMusicList;
	}
	
	public void setNeedResetMusicList(boolean needResetMusicList) {
		this.needResetMusicList = needResetMusicList;
	}

	public static boolean isStartSleepResponse() {
		return startSleepResponse;
	}

	public static void setStartSleepResponse(boolean startSleepResponse) {
		SleepActivity.startSleepResponse = startSleepResponse;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with registCallBack in onResume, so no callbacks reach the fragment while paused.
		centralManager.unRegistCallBack(mCallback);
		LogUtil.log(TAG + " onPause centralManager:" + centralManager
				+ ",sceneStatus:" + GlobalInfo.getSceneStatus());
	}

	@Override
	protected void onResume() {
		super.onResume();
		centralManager.registCallBack(mCallback, TAG);
		LogUtil.log(TAG + " onResume centralManager:" + centralManager
				+ ",sceneStatus:" + GlobalInfo.getSceneStatus());
		// Each resume reconnects when the device is not connected.
		if (centralManager.getConnectionState() != CONNECTION_STATE.CONNECTED) {
			centralManager.connectDevice();
		}
	}

	private void refreshFragment() {
		// May be called from the receiver or from callbacks, so it checks for null and posts the
		// view refresh to the UI thread.
		if (music == null
				|| sleepFragment == null) {
			return;
		}
		if (!music.isCourseXimalaYaMusic && !isFromCourseDetail) {
			tryLoadMoreMusic();
		}

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				sleepFragment.notifyViewChange();
			}
		});
	}

	private void tryLoadMoreMusic() {
		if (music.isXMLYMusic() && music.musicFromConfig instanceof Music.MusicFromConfigAlbum) {
			Music.MusicFromConfigAlbum config = (Music.MusicFromConfigAlbum) music.musicFromConfig;
		}
	}

	private void showConfigModeTips() {
		// The warning is skipped once the activity is no longer alive.
		if (ActivityUtil.isActivityAlive(this)) {
			DialogUtil.showWarningTips(SleepActivity.this,
					getString(R.string.ew201w_set_mode_reminder),
					getString(R.string.confirm));
		}
	}

	private void showLoadErrorToast() {
		// Called from the worker thread in getPelrerexList, so the UI work is posted to the main
		// thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				hideLoading();
				DialogUtil.showTips(mContext, R.string.net_failed_try_layter);
			}
		});
	}

	public CentralManager getCentralManager() {
		return centralManager;
	}

}
