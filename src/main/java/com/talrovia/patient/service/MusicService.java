/*
 * Plays a list of music item ids with one MediaPlayer, building a freshly signed request URL for
 * every load. onCreate posts a notification, creates the player and takes a partial wake lock
 * unless Wi‑Fi is set never to sleep. It also installs a completion listener that either replays
 * the current track without end or counts plays up to loopCount. Clients bind, get the instance
 * through MyBinder, call setUrls, then call the play methods. Each of those except stop posts a
 * music_number event with the new index over EventBus; the end of a counted loop posts
 * music_count_end instead.
 */
package com.talrovia.patient.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.danikula.videocache.CacheListener;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MusicNumberModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.SafeUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicService extends Service implements CacheListener {
    /**
     * Each entry is passed to getSignAndUrl as the item id, not used as a URL directly; it is
     * empty until setUrls.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Index of the loaded track; nextMusic and preMusic wrap it at both ends.
     */
    private int musicIndex = 0;
    public final IBinder binder = new MyBinder();
    /**
     * Static, so one player is shared by all instances of this class; created in onCreate and
     * nulled in onDestroy.
     */
    public static MediaPlayer mp;
    private UserData userData;
    private boolean isLoop = false;
    /**
     * 0 means repeat the current track forever; N > 0 means stop after N completed plays.
     */
    private int loopCount = 0;
    private int currentPlayCount = 0;

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        // Clearing the counter makes the new limit count from zero; e.g. changing 3 to 2 after two
        // plays still allows two more.
        currentPlayCount = 0;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public boolean isLoop() {
        return isLoop;
    }

    private PowerManager.WakeLock wakeLock;


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Handed out by onBind so a client in the same process can call this service's methods
     * directly.
     */
    public class MyBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    public MusicService(Context context) {
    }

    public MusicService() {

    }

    /**
     * Keeps the caller's list object itself, so later changes to it are seen here; it must be set
     * before any play method indexes into it.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification must name a channel, so the channel is created first.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel1 = new NotificationChannel("CHANNEL_ONE_ID", "CHANNEL_ONE_ID", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel1);
            Notification notification1 = new Notification.Builder(this, "CHANNEL_ONE_ID").setContentTitle("睡眠助手").setContentText("content").setSmallIcon(R.mipmap.ic_launcher).build();
            nm.notify(1, notification1);
        } else {
            Notification notification = new Notification.Builder(this).setContentTitle("睡眠助手").setContentText("content").setSmallIcon(R.mipmap.ic_launcher).build();
            nm.notify(1, notification);
        }
        // Read once here; getSignAndUrl uses its user id for every request.
        userData = App.getUserData();
        mp = new MediaPlayer();
        int value = Settings.System.getInt(App.getInstance().getContentResolver(), "wifi_sleep_policy", Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
        // When Wi‑Fi is allowed to sleep, a partial wake lock keeps the CPU running so streaming
        // can continue with the screen off; with the never-sleep policy no lock is taken.
        if (value != Settings.System.WIFI_SLEEP_POLICY_NEVER) {
            wakeLock = ((PowerManager) App.getInstance().getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");
            wakeLock.acquire();
            System.out.println("wifiSleepPolicy!=2 wifiSleepPolicy=" + value);
        } else {
            System.out.println("wifiSleepPolicy==2");
        }
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            //监听播放完成事件
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (loopCount == 0) {
                    //播放完重新播放当前曲目
                    playIndexMusic(musicIndex);
                } else {
                    // E.g. with loopCount 3, completions 1 and 2 restart the track, and completion
                    // 3 resets the counter and posts music_count_end without restarting.
                    currentPlayCount++;
                    if (currentPlayCount >= loopCount) {
                        currentPlayCount = 0;
                        System.out.println("--播完了Duration:" + mp.getDuration() + "--CurrentPosition:" + mp.getCurrentPosition());
                        EventBus.getDefault().post(new EventBusModel("music_count_end", new MusicNumberModel(musicIndex)));
                    } else {
                        playIndexMusic(musicIndex);
                    }
                }
            }
        });
    }

    public void playOrPause() {
        // Starting only works once the player has been prepared by one of the load methods.
        if (mp.isPlaying()) {
            mp.pause();
        } else {
            mp.start();
        }
    }

    /**
     * Reloads the current track synchronously and seeks to 0 without starting, so a later
     * playOrPause plays it from the start; the play count is cleared too.
     */
    public void stop() {
        if (mp != null) {
            mp.stop();
            try {
                // MediaPlayer needs reset before setDataSource can be called again.
                mp.reset();
                mp.setDataSource(getSignAndUrl(urls.get(musicIndex)));
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare();
                mp.seekTo(0);
                currentPlayCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Advances with wrap-around, e.g. index 2 of three tracks goes to 0. prepare() blocks the
     * calling thread while the stream buffers, and then playback starts.
     */
    public void nextMusic() {
        if (mp != null) {
            mp.stop();
            try {
                musicIndex++;
                mp.reset();
                if (musicIndex >= urls.size()) {
                    musicIndex = 0;
                }
                // This builds a second URL with its own timestamp, so the printed URL may differ
                // from the one loaded.
                System.out.println("--purl:" + getSignAndUrl(urls.get(musicIndex)));
                mp.setDataSource(getSignAndUrl(urls.get(musicIndex)));
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare();
                mp.seekTo(0);
                mp.start();
                EventBus.getDefault().post(new EventBusModel("music_number", new MusicNumberModel(musicIndex)));
            } catch (Exception e) {
                Log.d("hint", "can't jump next music");
                e.printStackTrace();
            }
        }
    }

    /**
     * Steps back with wrap-around, e.g. index 0 of three tracks goes to 2.
     */
    public void preMusic() {
        if (mp != null) {
            mp.stop();
            try {
                mp.reset();
                musicIndex--;
                if (musicIndex < 0) {
                    musicIndex = urls.size() - 1;
                }
                mp.setDataSource(getSignAndUrl(urls.get(musicIndex)));
                mp.prepare();
                mp.seekTo(0);
                mp.start();
                EventBus.getDefault().post(new EventBusModel("music_number", new MusicNumberModel(musicIndex)));
            } catch (Exception e) {
                Log.d("hint", "can't jump pre music");
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the track asynchronously; the prepared listener starts it and posts music_number. The
     * listener then removes itself, so it fires for this load only.
     */
    public void playIndexMusic(int index) {
        mp.stop();
        try {
            mp.reset();
            mp.setDataSource(getSignAndUrl(urls.get(index)));
            // Updated only after setDataSource succeeds; an out-of-range index throws inside the
            // try before the index changes.
            musicIndex = index;
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    p.setOnPreparedListener(null);
                    p.seekTo(0);
                    p.start();
                    EventBus.getDefault().post(new EventBusModel("music_number", new MusicNumberModel(musicIndex)));
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            Log.d("hint", "can't jump pre music");
            e.printStackTrace();
        }

    }


    private void playMusic() {
        mp.reset();
        try {
            mp.setDataSource(getSignAndUrl(urls.get(musicIndex)));
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //异步装载媒体资源
            mp.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call takes a new millisecond timestamp and puts that same value in the URL beside the
     * sign, so the server can recompute the hash. Two calls for one id therefore give different
     * URLs.
     */
    private String getSignAndUrl(String id) {
        String t = System.currentTimeMillis() + "";
        //sign = md5(id + timestamp + secretkey)
        String str = id + t + "YOUR_SIGN_SECRET";
        String sign = SafeUtils.MD5(str).toLowerCase();
        String url = "https://api.example:8080/patient/play/init&userid=" + userData.getUserid() + "&type=music&id=" + id + "&timestamp=" + t + "&sign=" + sign;
        return url;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }

    @Override
    public void onDestroy() {
        // stop, release and nulling must come first, since the static player must not be used
        // after release; the wake lock exists only if onCreate took one.
        mp.stop();
        mp.release();    //  释放资源
        mp = null;
        stopForeground(true);// 停止前台服务
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        super.onDestroy();
    }
}
