/*
 * Converts JSON from server responses, stored preferences and asset files into the app's beans,
 * and builds a few JSON strings in the other direction. Several parsers take a response whose
 * "status" must be 0 before its "data" is read; otherwise they return null or false. Many parsers
 * also have side effects: they fill static state (the GlobalInfo user, device, member, clock and
 * version data, and HomeFragment.selectScenePos) and write preferences through SPUtils or the
 * application's mSp. parseDeviceInfo passes album arrays to parseSelfDefineAlbums, which turns
 * each record into a Music through addMusic. changeAromathrapyTimer reads its stored list back
 * through parseAromathrapyTimer before rewriting it.
 */
package com.talrovia.patient.utils;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.bean.AllSceneMusicData;
import com.talrovia.patient.bean.DeviceListBean;
import com.talrovia.patient.bean.RecordListBean;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.bean.SceneItem;
import com.talrovia.patient.bean.SelectDeviceBean;
import com.talrovia.patient.bean.SleepHelperConfig;
import com.talrovia.patient.bean.SleepMusic;
import com.talrovia.patient.bean.User;
import com.talrovia.patient.bean.VersionInfo;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.fragment.reportFragment.HomeFragment;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.socket.nox.AromathrapyTimer;
import com.talrovia.patient.socket.nox.Nox;
import com.talrovia.patient.socket.nox.NoxClockSleep;
import com.talrovia.patient.socket.nox.NoxLight;
import com.talrovia.patient.utils.reportUtils.BleDevice;
import com.talrovia.patient.utils.reportUtils.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    private static final String TAG = JsonParser.class.getSimpleName();
    public static ArrayList<AllSceneMusicData> allSceneMusicData = new ArrayList<>();

    /**
     * Runs loadImageFromNetwork off the calling thread, so the blocking HTTP read does not happen
     * where LoadImage is called. The first execute argument must be the URL String, because
     * doInBackground casts objects[0] directly.
     */
    private static class DownloadImageTask extends AsyncTask<Object, Object, Void> {
        @Override
        protected Void doInBackground(Object... objects) {
            loadImageFromNetwork((String) objects[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {}
    }


    /**
     * Entry point for measuring a remote image in the background. The measured width arrives later
     * through the "key_image_size" preference, not through a return value.
     */
    public static void LoadImage(String url){
        new DownloadImageTask().execute(url);
    }

    /**
     * Maps one stored album record to a Music and appends it to musicList. channelId picks the
     * branch: 1000 keeps only the album id; 10000 and 1001 fill customizedAlbumSingleTypeList;
     * every other channel fills list with LOCAL singles. For example, channelId 5 with musicIds
     * "3,,7" gives a PELREREX_ALBUM holding singles 3 and 7, because the empty slot is skipped.
     */
    public static void addMusic(List<Music> musicList, RecordListBean recordListBean){
        Music music = new Music();
        music.getstureAlbumListType = Music.GestureAlbumListType.APP_INIT;

        Music.MusicFromConfigAlbum musicFromConfigAlbum = new Music.MusicFromConfigAlbum();
        music.musicFromConfig = musicFromConfigAlbum;
        // The album id is parsed before the branch, so a non-numeric getAlbumId() throws
        // NumberFormatException and nothing is appended to musicList.
        musicFromConfigAlbum.id = Integer.parseInt(recordListBean.getAlbumId());
        //存储的是喜马拉雅 album 信息
        if(recordListBean.getChannelId()== 1000){
            // For this channel only the album id is kept, and musicIds is not read.
            music.musicFrom = Music.MusicFrom.XMLY_ALBUM;
            musicList.add(music);
        }
        //存储的是自定义的歌单
        else if(recordListBean.getChannelId()==10000){
            musicFromConfigAlbum.customizedAlbumSingleTypeList = new ArrayList<>();
            music.musicFrom = Music.MusicFrom.CUSTOMIZED_LOCAL;

            // String.split drops trailing empty strings, so "4,5," yields two ids. An inner empty
            // slot such as "4,,5" still yields an empty entry, which the loop skips.
            String[] ids = recordListBean.getMusicIds().split(",");

            for (int k = 0; k < ids.length; k++) {
                if(TextUtils.isEmpty(ids[k])){
                    continue;
                }
                Music.MusicFromConfigCustomizedAlbumSingle musicFromConfigPelrerexSingle = new Music.MusicFromConfigCustomizedAlbumSingle(Integer.parseInt(ids[k]));
                musicFromConfigAlbum.customizedAlbumSingleTypeList.add(musicFromConfigPelrerexSingle);
            }

            musicList.add(music);
        }
        else if(recordListBean.getChannelId()==1001){
            LogUtil.e(TAG, "设置single list");

            // Built the same way as the 10000 branch, with the single-id list filled from
            // musicIds, but tagged CUSTOMIZED_XMLY_ALBUM.
            music.musicFrom = Music.MusicFrom.CUSTOMIZED_XMLY_ALBUM;
            musicFromConfigAlbum.customizedAlbumSingleTypeList = new ArrayList<>();

            String[] ids = recordListBean.getMusicIds().split(",");

            for (int k = 0; k < ids.length; k++) {
                if(TextUtils.isEmpty(ids[k])){
                    continue;
                }

                Music.MusicFromConfigCustomizedAlbumSingle musicFromConfigPelrerexSingle = new Music.MusicFromConfigCustomizedAlbumSingle(Integer.parseInt(ids[k]));
                musicFromConfigAlbum.customizedAlbumSingleTypeList.add(musicFromConfigPelrerexSingle);
            }

            musicList.add(music);
        }
        //其余频道按自建歌单处理
        else {
            // This fallback fills the list field rather than customizedAlbumSingleTypeList, so
            // readers of a PELREREX_ALBUM entry must look there.
            musicFromConfigAlbum.list = new ArrayList<>();
            music.musicFrom = Music.MusicFrom.PELREREX_ALBUM;
            String[] ids = recordListBean.getMusicIds().split(",");

            for (int k = 0; k < ids.length; k++) {
                if(TextUtils.isEmpty(ids[k])){
                    continue;
                }
                Music.MusicFromConfigPelrerexSingle musicFromConfigPelrerexSingle = new Music.MusicFromConfigPelrerexSingle(Music.MusicFromConfigPelrerexSingle.MusicFromConfigPelrerexSingleType.LOCAL, Integer.parseInt(ids[k]));
                musicFromConfigAlbum.list.add(musicFromConfigPelrerexSingle);
            }
            musicList.add(music);
        }
    }



    /**
     * 更改香薰定时信息
     */
    public static void changeAromathrapyTimer(long seqId, byte enable, short deviceType){
        // Changes one timer's on/off state inside the list saved for this device type. It reads
        // the list through parseAromathrapyTimer, rebuilds the whole envelope, and saves it back
        // under the same key. Example: with timers seqId 1 (status 1) and seqId 2 (status 1),
        // calling with seqId 2 and enable 0 stores seqId 2 as status 0 and leaves seqId 1
        // unchanged. If nothing is stored, or the list cannot be read or is empty, nothing is
        // written.
        String listJson = SPUtils.getWithUserId("key_aroma_timing_open_list" + deviceType, "");
        ArrayList<AromathrapyTimer> timeList = null;
        if(!TextUtils.isEmpty(listJson)) {
            try {
                // A JSONException is only logged here, so timeList stays null and the save below
                // is skipped.
                timeList = parseAromathrapyTimer(listJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject object = null;

        // Fields missing from the stored JSON come back with the parser's defaults, such as
        // lastMin 90, and are written back as those defaults.
        if(null != timeList && timeList.size() > 0){
            object = new JSONObject();
            JSONArray array = null;
            try {
                array = new JSONArray();

                for (int i = 0; i < timeList.size(); i++) {
                    JSONObject item = new JSONObject();
                    AromathrapyTimer timer = timeList.get(i);
                    if(timer.seqId == seqId) {
                        item.put("status", enable);
                    } else {
                        item.put("status", timer.enable);
                    }
                    item.put("lastMin", timer.countMin);
                    item.put("seqId", timer.seqId);
                    item.put("startHour", timer.startHour);
                    item.put("startMin", timer.startMin);
                    array.put(item);
                }
                // The rebuilt envelope carries status 0, so parseAromathrapyTimer accepts it on
                // the next read.
                object.put("status", 0);
                object.put("data", array);

            } catch (Exception e) {
            }
        }

        // object is non-null only when the list was non-empty. If a put inside the try fails, it
        // can still be saved with an incomplete "data".
        if (object != null) {
            SPUtils.saveWithUserId("key_aroma_timing_open_list" + deviceType, object.toString());
        }
    }
    /**
     * 读取assets下的文件内容
     */
    public static String getLocalData(String name) {
        // Reads an asset into a String. A missing asset or a read failure is logged, and the empty
        // string is returned instead.
        String json = "";
        try {
            AssetManager assetManager = PelrerexApplication.getInstance().getAssets();
            InputStream is = assetManager.open(name);
            // The buffer is sized from available(), and a single read() fills it before the bytes
            // are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Serialises the sleep/clock settings into the JSON shape that parseNoxInfo reads. A null
     * argument yields the empty string rather than "{}".
     */
    public static String getNoxClockSleepJson(NoxClockSleep noxClockSleep) {
        StringBuilder sb = new StringBuilder();
        LogUtil.e(TAG, "------getNoxClockSleepJson-----noxClockSleep:  " + noxClockSleep);
        if(null!=noxClockSleep){
            sb.append("{");
            sb.append("\"weightType\": 0,");
            // isClockSleep true becomes 1 and false becomes 2. parseNoxInfo maps 2 back to false
            // and any other non-zero value to true, so the two methods round-trip.
            sb.append("\"sleepFlag\": "+(noxClockSleep.isClockSleep?1:2)+",");
            sb.append("\"sleepStarttime\": \""+TimeUtill.formatMinute(noxClockSleep.startHour, noxClockSleep.startMinute) +"\",");
            sb.append("\"sleepEndtime\":\""+TimeUtill.formatMinute(noxClockSleep.endHour, noxClockSleep.endMinute)+"\"");
            sb.append("}");
        }
        LogUtil.e(TAG, "------getNoxClockSleepJson-----sb:  " + sb);
        return  sb.toString();
    }

    /**
     * 获取图片尺寸
     */
    private static void loadImageFromNetwork(String url){
        // Fetches an image on the calling thread, so it must not run on the main thread; LoadImage
        // wraps it in an AsyncTask for that reason. Only the pixel width is kept, stored under
        // "key_image_size". Any exception, network or decode, is logged and nothing is stored.
        int width,height;
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            InputStream inputStream = connection.getInputStream();
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream reads only the image header and fills
            // outWidth/outHeight without allocating the bitmap.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, o);

            width = o.outWidth;
            height = o.outHeight;

            // commit() writes synchronously, which fits here because the method already runs off
            // the main thread when called through LoadImage.
            PelrerexApplication.getInstance().mSp.edit()
                    .putInt("key_image_size", width).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the album list for the sleep scene and picks which scene is selected. It returns false
     * only for a non-zero status or malformed JSON. An empty or missing recordList still returns
     * true.
     */
    public static boolean parseAlbumInfo(String json) {
        int len = 0;
        JSONObject id_data = null;
        try {
            JSONObject root = new JSONObject(json);
            int status = root.optInt("status");
            // The raw JSON is cached only after the status check, so a failed response never
            // overwrites the stored list.
            if (status != 0) {
                return false;
            }
            SPUtils.saveWithUserId("user_album_list_" + SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID), json);
            id_data = root.optJSONObject("data");
            JSONArray array = null;
            if (id_data != null) {
                len = id_data.optInt("recordCount");
                array = id_data.optJSONArray("recordList");
            }
            // The count used for the loop comes from the array itself; the recordCount value read
            // above is replaced here.
            len = array == null ? 0 : array.length();
            int selectPos = 0;
            // selectPos ends at the last record marked default, and selectScenePos ends at the
            // last record marked selected. Example: 3 records, default at index 1, none selected,
            // selectScenePos -1 beforehand: the fallback sets it to 1. With no default either, it
            // becomes 0.
            for (int i = 0; i < len; i++) {
                JSONObject j = array.optJSONObject(i);
                SceneItem s = parseSceneItem(j);
                if(s.defaultAlbumStatus==1){
                    selectPos = i;
                }
                if(s.selectedAlbumStatus==1){
                    HomeFragment.selectScenePos = i;
                }
            }
            // The fallback applies only while selectScenePos is still -1. A value left from an
            // earlier call stays when no record is marked selected.
            if(HomeFragment.selectScenePos==-1){
                HomeFragment.selectScenePos = selectPos;
            }
            LogUtil.log(TAG + " parseAlbumInfo len:" + len + ",selectScenePos:" + HomeFragment.selectScenePos);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 解析香氛定时开启时间
     */
    public static ArrayList<AromathrapyTimer> parseAromathrapyTimer(String jsonString) throws JSONException {
        /*{
            "status": 0,
            "data":
                    [{
                "startHour": 0,
                "startMin": 30,
                "lastMin": 30,
                "status": 1,
                "seqId": 2
            },
            {
                "startHour": 1,
                "startMin": 30,
                "lastMin": 60,
                "status": 1,
                "seqId": 1
            }]
        }*/

        if (TextUtils.isEmpty(jsonString)) {
            // Return values differ by case: empty input or a non-zero status gives null; malformed
            // JSON, a missing "data" or an empty array gives an empty list. Callers such as
            // changeAromathrapyTimer must handle both.
            LogUtil.logTemp(TAG + "   解析香薰定时数据串为空");
            return null;
        }
        LogUtil.logTemp(TAG + "   解析香薰定时数据串：" + jsonString);
        ArrayList<AromathrapyTimer> timeList = new ArrayList<>();

        JSONObject rootObject = null;
        try {
            rootObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return timeList;
        }
        // The status check runs after the JSON is parsed, so an unparsable string returns an empty
        // list rather than null.
        int status = rootObject.optInt("status");
        if(status != 0)
            return null;

        JSONArray aromathrapyArray = rootObject.optJSONArray("data");
        if(aromathrapyArray == null)
            return timeList;

        int count = aromathrapyArray.length();
        if(count <= 0)
            return timeList;

        try {
            // getJSONObject throws on a non-object element. The catch below then returns the
            // timers collected before it, so the result can be partial.
            for(int i = 0; i < count; i++) {
                AromathrapyTimer timer = new AromathrapyTimer();
                JSONObject timerObject = aromathrapyArray.getJSONObject(i);
                // Defaults apply per missing field: lastMin 90, seqId 1, startHour 9, startMin 0
                // and status 0. Values are narrowed by cast, so an out-of-range number wraps
                // instead of failing.
                timer.countMin = (short) timerObject.optInt("lastMin", 90);
                timer.seqId = timerObject.optInt("seqId", 1);
                timer.startHour = (byte) timerObject.optInt("startHour", 9);
                timer.startMin = (byte) timerObject.optInt("startMin", 0);
                timer.enable = (byte) timerObject.optInt("status", 0);

                // 精油香薰定时提醒信息
                timer.week = 0x7F;
                timer.aromatherapySpeed = INoxManager.AromatherapySpeed.COMMON;

                timeList.add(timer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeList;
    }




    /**
     * Builds an auto-start clock from either of two key styles. "startHour"/"startMinute" win when
     * present, and "hour"/"minute" are read otherwise. Example: {"hour":7,"minute":15} gives 7:15.
     * The end time is read only from "endHour"/"endMinute", and a missing key gives 0.
     */
    public static AutoStartClock parseAutoStart(JSONObject object) {
        AutoStartClock autoStart = new AutoStartClock();
        autoStart.flag = (byte) object.optInt("flag");
        autoStart.weekday = object.optInt("weekday");
        int startHour = object.has("startHour") ? object.optInt("startHour") : object.optInt("hour");
        int startMinute = object.has("startMinute") ? object.optInt("startMinute") : object.optInt("minute");
        autoStart.startHour = startHour;
        autoStart.startMinute = startMinute;
        autoStart.endHour = (byte) object.optInt("endHour");
        autoStart.endMinute = (byte) object.optInt("endMinute");
        return autoStart;
    }

    /**
     * Maps one alarm object onto a SceneAlarmClock. The start hour is read from the "startTime"
     * key, not from a "startHour" key. Missing keys become 0 through optInt.
     */
    public static SceneAlarmClock parseClock(JSONObject object) throws JSONException {
        SceneAlarmClock clock = new SceneAlarmClock();
        clock.seqid = object.optInt("seqid");
        clock.flag = (byte) object.optInt("isOpen");
        clock.setCycle((byte) object.optInt("cycle"));
        clock.startHour = (byte) object.optInt("startTime");
        clock.startMinute = (byte) object.optInt("startMinute");
        clock.weekday = object.optInt("weekday");
        clock.setMusicSeqid(object.optInt("musicSeqid"));
        clock.setVolum((byte) object.optInt("volum"));
        clock.setLightIntensity(object.optInt("lightIntensity"));
        clock.smartOffset = (byte) object.optInt("smartOffset");
        clock.setLazy(object.optInt("lazy"));
        return clock;
    }

    /**
     * Appends to GlobalInfo.clocks without clearing it first, so callers that reload must clear
     * the list themselves to avoid duplicates. A null array adds nothing.
     */
    public static void parseClock(JSONArray array) throws JSONException {
        int len = array == null ? 0 : array.length();
        for (int i = 0; i < len; i++) {
            JSONObject j = array.optJSONObject(i);
            SceneAlarmClock c = parseClock(j);
            GlobalInfo.clocks.add(c);
        }
    }

    /**
     * The keys are crossed over: seqId takes "musicId", while id takes "seqid" narrowed to short.
     */
    public static SleepMusic parseCollectMusic(JSONObject object) {
        SleepMusic sleepMusic = new SleepMusic();
        sleepMusic.seqId = object.optInt("musicId");
        sleepMusic.id = (short) object.optInt("seqid");
        return sleepMusic;
    }

    /**
     * Returns null for empty input, a non-zero status or malformed JSON. A valid response with no
     * "data" array gives an empty list.
     */
    public static ArrayList<SleepMusic> parseCollectMusic(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ArrayList<SleepMusic> musics = null;
        try {
            JSONObject root = new JSONObject(json);
            int status = root.optInt("status");
            if (status != 0) {
                return null;
            }
            musics = new ArrayList<>();
            JSONArray array = root.optJSONArray("data");
            int len = array == null ? 0 : array.length();
            for (int i = 0; i < len; i++) {
                JSONObject j = array.optJSONObject(i);
                musics.add(parseCollectMusic(j));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return musics;
    }

    /**
     * Rebuilds the user's device list from a JSON array, either cached on the device (isLocal
     * true) or fresh from the server. Empty json leaves the current list untouched. Otherwise the
     * list is cleared first, so a JSONException in the middle leaves only the devices parsed
     * before it.
     */
    public static void parseDeviceInfo(String json, boolean isLocal) throws JSONException {
        if (!TextUtils.isEmpty(json)) {
            GlobalInfo.user.clearDevice();
            JSONArray array = new JSONArray(json);

            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject j = array.getJSONObject(i);
                // deviceType selects the subclass: Nox types get a Nox, BLE types a BleDevice, and
                // all others a plain Device.
                short deviceType = (short) j.optInt("deviceType");
                Device device = null;
                if (DeviceType.isNox(deviceType)) {
                    device = new Nox();
                } else if (DeviceType.isBleDevice(deviceType)) {
                    device = new BleDevice();
                } else {
                    device = new Device();
                }

                //解析语音唤醒设备的自建歌单
                if (DeviceType.isNox2W(deviceType)) {
                    // Only this type carries "musicAlbums". These are passed on to
                    // parseSelfDefineAlbums, which stores them only the first time.
                    parseSelfDefineAlbums(j.optJSONArray("musicAlbums"));
                }

                device.deviceType = deviceType;
                device.iconRes = SleepUtil.getDeviceIconByType(deviceType);
                device.deviceId = j.optString("deviceId");
                device.deviceName = j.optString("deviceName");
                device.deviceChannel = j.optString("deviceChannel");
                device.deviceSupportType = j.optInt("deviceSupportType");
                device.productName = SleepUtil.getProductName(deviceType, device.deviceSupportType);
                device.material = j.optInt("material");

                if (device instanceof Nox) {
                    Nox nox = (Nox) device;
                    // The Wi-Fi name is saved per device type only from server data, so reloading
                    // from the local copy does not overwrite it.
                    nox.wifiName = j.optString("wifiName", "");
                    //把wifi名称存到手机本地
                    if (!TextUtils.isEmpty(nox.wifiName) && !isLocal) {
                        SPUtils.saveWithUserId("wifi_name" + nox.deviceType, nox.wifiName);
                    }
                }
                //本地数据读取本地存储的版本号，否则取服务器传下来的版本号并保存
                if (isLocal) {
                    // For local data the version comes from the stored string, and versionCode is
                    // parsed from it. Example: "1.25" gives 1.25f. A stored non-numeric string
                    // would make Float.valueOf throw NumberFormatException, which this method does
                    // not catch.
                    device.versionName = SPUtils.get("sp_key_device_version_" + deviceType, "");
                    if (!TextUtils.isEmpty(device.versionName)) {
                        device.versionCode = Float.valueOf(device.versionName);
                    }
                } else {
                    // Server data supplies both forms from "deviceVersion" and saves the string,
                    // which the isLocal branch reads on the next offline load.
                    device.versionCode = (float) j.optDouble("deviceVersion");
                    device.versionName = j.optString("deviceVersion");
                    SPUtils.save("sp_key_device_version_" + deviceType, device.versionName);
                }
                //蓝牙配网设备：服务器返回的是wifi模块的mac地址，蓝牙mac地址取本地存储的
                if (SleepUtil.isBleConfigWifiDevice(deviceType)) {
                    // For these types "macAddr" is the Wi-Fi module's address, and the Bluetooth
                    // address comes from the value saved earlier under "key_ble_mac_address" plus
                    // the type.
                    device.wifiMacAddress = j.optString("macAddr");
                    device.address = SPUtils.get("key_ble_mac_address" + deviceType, "");
                } else {
                    device.address = j.optString("macAddr");
                }
                // ext is not stored on the device. It is copied into the shared VersionInfo below
                // as curExt.
                String ext = j.optString("ext");
                //nox1设备
                if (DeviceType.isNox1(deviceType)) {
                    // Each branch sets the role flags and an order value for one type family. A
                    // type that matches no branch keeps the Device defaults for all four.
                    device.isMonitor = false;
                    device.isHelper = true;
                    device.isWakupor = true;
                    device.order = 3;
                } else if (DeviceType.isNox2W(deviceType)) {//语音小蛮腰
                    device.isMonitor = false;
                    device.isHelper = true;
                    device.isWakupor = true;
                    device.order = 5;
                } else if(DeviceType.isEW201W(deviceType)){
                    device.isMonitor = false;
                    device.isHelper = true;
                    device.isWakupor = true;
                    device.order = 5;
                }
                else if (DeviceType.isNox2B(deviceType)) {//语音无线小蛮腰
                    device.isMonitor = false;
                    device.isHelper = true;
                    device.isWakupor = true;
                    device.order = 4;
                } else if (DeviceType.isZ1(deviceType) || DeviceType.isZ2(deviceType)) {
                    device.isMonitor = true;
                    device.isHelper = false;
                    device.isWakupor = false;
                    device.order = 7;
                } else if (DeviceType.isZ4(deviceType)) {
                    device.isMonitor = true;
                    device.isHelper = false;
                    device.isWakupor = false;
                    device.order = 7;
                } else if (deviceType == 10) {
                    device.isMonitor = true;
                    device.isHelper = false;
                    device.isWakupor = false;
                    device.order = 8;
                } else if (deviceType == 16 ||
                        deviceType == 17) {
                    device.isMonitor = true;
                    device.isHelper = false;
                    device.isWakupor = false;
                    device.order = 8;
                } else if (DeviceType.isPillow(deviceType)) {
                    device.isMonitor = true;
                    device.isHelper = false;
                    device.isWakupor = false;
                    device.order = 9;
                } else if (DeviceType.isPatch(deviceType)) {
                    device.isMonitor = false;
                    device.isHelper = false;
                    device.isWakupor = false;
                    device.order = 6;
                } else if (DeviceType.isNoxSaW(deviceType)) {
                    //光波小蛮腰
                    boolean noUsed = SPUtils.getWithUserId("aroma_light_device_first_time" + deviceType, true);
                    // This runs only on the first sight of this type for this user. It records the
                    // current time as the starting point for aroma reminders, and later loads
                    // leave that time alone.
                    if(noUsed){
                        SPUtils.saveWithUserId("aroma_light_device_first_time" + deviceType, false);
                        SPUtils.saveWithUserId("aroma_remind_local_time" + deviceType, System.currentTimeMillis());
                    }
                    device.isMonitor = false;
                    device.isHelper = true;
                    device.isWakupor = true;
                    device.order = 2;
                } else if (DeviceType.isNoxSaB(deviceType)) {
                    //光波小蛮腰
                    boolean noUsed = SPUtils.getWithUserId("aroma_light_device_first_time" + deviceType, true);
                    if(noUsed){
                        SPUtils.saveWithUserId("aroma_light_device_first_time" + deviceType, false);
                        SPUtils.saveWithUserId("aroma_remind_local_time" + deviceType, System.currentTimeMillis());
                    }
                    device.isMonitor = false;
                    device.isHelper = true;
                    device.isWakupor = true;
                    device.order = 2;
                }

                // The VersionInfo comes from GlobalInfo for this device type, so the current
                // version set here is what parseVersionInfo's newer version is later compared
                // with.
                VersionInfo version = null;
                try {
                    version = GlobalInfo.getDeviceVersion(device.deviceType);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                version.curVerCode = device.versionCode;
                version.curVerName = device.versionName;
                version.curExt = ext;
                // The device is added only after all fields and the version record are set.
                GlobalInfo.user.addDevice(device);
            }
        }
    }


    /**
     * Rebuilds a Music from the key names its fields are stored under. getstureAlbumListType,
     * musicFrom and playWay go through Enum.valueOf, which throws IllegalArgumentException when a
     * key is missing (optString returns "") or holds an unknown constant. musicType is optional
     * and left unset when empty.
     */
    public static Music parseGetstureAlbum(JSONObject object) {
        Music music = new Music();

        music.getstureAlbumListType = Music.GestureAlbumListType.valueOf(object.optString("getstureAlbumListType"));
        music.musicFrom = Music.MusicFrom.valueOf(object.optString("musicFrom"));
        // musicFromConfig holds a nested JSON string that Gson decodes, and an empty string gives
        // null.
        music.musicFromConfig = parseMusicFromConfigAlbum(object.optString("musicFromConfig"));
        music.playWay = Music.PlayWay.valueOf(object.optString("playWay"));
        String type = object.optString("musicType");
        if (!TextUtils.isEmpty(type)) {
            music.musicType = Music.MusicType.valueOf(type);
        }
        music.playPostion = object.optInt("playPostion");
        music.musicOpenFlag = (byte) object.optInt("musicOpenFlag");
        music.setSoundLightFlag((byte) object.optInt("soundLightFlag"));
        music.voloume = (byte) object.optInt("voloume");
        music.circle = (byte) object.optInt("circle");
        return music;
    }

    /**
     * 解析联系人信息
     *
     */
    public static void parseMembers(JSONArray array) {
        // The member list is cleared first, so each call replaces it; a null array leaves it
        // empty.
        GlobalInfo.members.clear();
        int len = array == null ? 0 : array.length();
        for (int i = 0; i < len; i++) {
            JSONObject j = array.optJSONObject(i);
            User member = parseUserInfo(j);
            // Every entry parsed here is tagged userGroup 2, whatever the JSON holds.
            member.userGroup = 2;
            GlobalInfo.members.add(member);
        }
    }

    /**
     * Maps one song object. The numeric ids and flags are narrowed to short by cast.
     */
    public static SleepMusic parseMusic(JSONObject object) {
        SleepMusic music = new SleepMusic();
        music.id = (short) object.optInt("seqid");
        music.crc32 = (short) object.optInt("crc32");
        music.isInit = (short) object.optInt("isInit");
        //把路径中的空白字符替换为%20
        music.fileUrl = object.optString("filePath").replaceAll("\\s", "%20");
        music.duration = object.optInt("duration");
        music.musicDescribe = object.optString("musicDescribe");
        music.name = object.optString("name");
        music.size = object.optInt("size");
        return music;
    }

    /**
     * Picks which of the two song arrays to read by musicType. SCENE returns alarm songs followed
     * by sleep songs, SLEEP_HELPER only sleep songs, and ALARM only alarm songs. Any other type
     * gives an empty list, while a non-zero status, empty input or malformed JSON give null.
     */
    public static ArrayList<SleepMusic> parseMusic(Music.MusicType musicType, String music) {
        LogUtil.e(TAG, "------ parseMusic---- music:" + music);
        if (TextUtils.isEmpty(music)) {
            return null;
        }
        ArrayList<SleepMusic> musics = null;
        JSONObject root = null;
        try {
            root = new JSONObject(music);
            int status = root.optInt("status");
            if (status != 0) {
                return null;
            }

            musics = new ArrayList<>();
            JSONObject data = root.optJSONObject("data");
            JSONArray allMusicClockList = data.optJSONArray("allMusicClock");
            JSONArray allMusicSleepList = data.optJSONArray("allMusicSleep");
            if (musicType == Music.MusicType.SCENE) {
                parseMusic(musics, allMusicClockList);
                parseMusic(musics, allMusicSleepList);
            } else if (musicType == Music.MusicType.SLEEP_HELPER) {
                parseMusic(musics, allMusicSleepList);
            } else if (musicType == Music.MusicType.ALARM) {
                parseMusic(musics, allMusicClockList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return musics;
    }

    /**
     * Appends into the caller's list, so several arrays can be merged into one result. A null
     * array adds nothing.
     */
    public static void parseMusic(ArrayList<SleepMusic> musics, JSONArray array) {
        int len = array == null ? 0 : array.length();
        for (int i = 0; i < len; i++) {
            JSONObject o = array.optJSONObject(i);
            musics.add(parseMusic(o));
        }
    }

    /**
     * Decodes the JSON with Gson into a MusicFromConfigAlbum. Empty input gives null.
     */
    public static Music.MusicFromConfigAlbum parseMusicFromConfigAlbum(String musicFromConfig) {
        if (!TextUtils.isEmpty(musicFromConfig)) {
            return new Gson().fromJson(musicFromConfig, Music.MusicFromConfigAlbum.class);
        }
        return null;
    }

    /**
     * Reads the sleep/clock fields written by getNoxClockSleepJson. A missing or 0 "sleepFlag"
     * leaves the defaults of a new NoxClockSleep. The raw object is still cached whenever it is
     * non-null, and a null argument returns a default object without caching anything.
     */
    public static NoxClockSleep parseNoxInfo(JSONObject jsonObject) {
        LogUtil.e(TAG, "------parseNoxInfo-----json:  " + jsonObject);
        NoxClockSleep noxClockSleep = new NoxClockSleep();
        if(null!=jsonObject){

            int sleepFlag = jsonObject.optInt("sleepFlag", 0);
            if (sleepFlag != 0) {
                noxClockSleep.isClockSleep = (sleepFlag == 2 ? false : true);
                String sleepStartTime = jsonObject.optString("sleepStarttime", "");
                String sleepEndTime = jsonObject.optString("sleepEndtime", "");
                // Times must be "H:M" text. For example "22:30" gives hour 22 and minute 30. Text
                // without a colon makes split(...)[1] throw ArrayIndexOutOfBoundsException, and
                // non-numeric parts throw NumberFormatException; neither is caught here.
                noxClockSleep.startHour = Byte.parseByte(sleepStartTime.split(":")[0]);
                noxClockSleep.startMinute = Byte.parseByte(sleepStartTime.split(":")[1]);
                noxClockSleep.endHour = Byte.parseByte(sleepEndTime.split(":")[0]);
                noxClockSleep.endMinute = Byte.parseByte(sleepEndTime.split(":")[1]);
            }
            //用sp保存原始数据
            PelrerexApplication.getInstance().mSp.edit()
                    .putString("clocksleep", jsonObject.toString()).commit();

        }
        LogUtil.e(TAG, "------parseNoxInfo-----noxClockSleep:  " + noxClockSleep);
        return noxClockSleep;
    }


    /**
     * Reads the night-light settings into a NoxLight. Empty input, a non-zero status or malformed
     * JSON give null. Only JSONException is caught, so a bad RGB number escapes as
     * NumberFormatException.
     */
    public static NoxLight parseNoxLightConfig(String json){
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        NoxLight noxLightConfig = null;
        JSONObject root = null;
        try {
            root = new JSONObject(json);
            int status = root.optInt("status");
            if (status != 0)
                return null;

            JSONObject data = root.optJSONObject("data");
            JSONObject nightLight = data.optJSONObject("nightLight");

            // The raw response is cached per "deviceId" before the fields are read, so it is
            // stored even if the parse below fails.
            SPUtils.saveWithUserId(nightLight.optString("deviceId") + "_key_small_light_config", json);

            noxLightConfig = new NoxLight();
            noxLightConfig.seqId = nightLight.optInt("seqId");
            // Missing values fall back to flag 1 and intensity 30. ctrlMode is always LIGHT for
            // this config.
            noxLightConfig.lightFlag = (byte) nightLight.optInt("nightLightFlag", 1);
            noxLightConfig.brightness = (byte) nightLight.optInt("lightIntensity", 30);
            noxLightConfig.ctrlMode = (INoxManager.SleepAidCtrlMode.LIGHT);
            String rgbString = nightLight.optString("lightRGB");
            // "lightRGB" must be three comma-separated integers; any other shape leaves r, g and b
            // at the NoxLight defaults.
            if(!TextUtils.isEmpty(rgbString) && rgbString.indexOf(",") != -1) {
                String[] rgb = rgbString.split(",");
                if(rgb.length == 3) {
                    // Masking and casting store the low 8 bits as a signed byte. For example
                    // "255,128,0" gives r=-1, g=-128 and b=0, which carry the same bit patterns as
                    // 255, 128 and 0.
                    noxLightConfig.r = (byte) (Integer.valueOf(rgb[0]) & 0xFF);
                    noxLightConfig.g = (byte) (Integer.valueOf(rgb[1]) & 0xFF);
                    noxLightConfig.b = (byte) (Integer.valueOf(rgb[2]) & 0xFF);
                }
            }
            noxLightConfig.w = (byte) nightLight.optInt("lightW");
            noxLightConfig.startHour = (byte) nightLight.optInt("startHour");
            noxLightConfig.startMinute = (byte) nightLight.optInt("startMinute");
            noxLightConfig.endHour = (byte) nightLight.optInt("endHour");
            noxLightConfig.endMinute = (byte) nightLight.optInt("endMinute");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return noxLightConfig;
    }

    /**
     * 解析第三方信息
     *
     */
    public static User.ThirdPlatform parsePlatform(JSONObject object) {
        // Copies one linked third-party account field by field. Missing keys become "" or 0.
        User.ThirdPlatform platform = new User.ThirdPlatform();
        platform.account = object.optString("account");
        platform.createTime = object.optString("createTime");
        platform.nickname = object.optString("nickname");
        platform.otherInfo = object.optString("otherInfo");
        platform.platform = object.optInt("platform");
        platform.uid = object.optString("uid");
        platform.userId = object.optInt("userId");
        return platform;
    }

    /**
     * 解析第三方账号信息
     *
     */
    public static void parsePlatforms(JSONArray array) {
        // Replaces the user's platform list; a null array leaves it empty.
        GlobalInfo.user.platforms.clear();
        int len = array == null ? 0 : array.length();
        for (int i = 0; i < len; i++) {
            JSONObject j = array.optJSONObject(i);
            User.ThirdPlatform platform = parsePlatform(j);
            GlobalInfo.user.platforms.add(platform);
        }
    }


    /**
     * Builds an AllSceneMusicData with the same field mapping as parseSceneItem. "playMode" 0
     * means PHONE and any other value means DEVICE; for example 2 also gives DEVICE.
     */
    public static AllSceneMusicData parseSceneAllItem(JSONObject object) {
        AllSceneMusicData item = new AllSceneMusicData();
        item.seqId = object.optLong("seq");
        item.albumId = object.optLong("albumId");
        item.albumName = object.optString("albumName");
        item.channelId = object.optInt("channelId");
        item.description = object.optString("description");
        item.indexPageIconUrl = object.optString("icon");
        item.indexPageImgUrl = object.optString("indexPic");
        item.playerPageBgUrl = object.optString("playPic");
        item.listPageImgUrl = object.optString("pic");

        item.defaultAlbumStatus = object.optInt("defaultAlbumStatus");
        item.selectedAlbumStatus = object.optInt("selectedAlbumStatus");
        int playWay = object.optInt("playMode");
        item.playWay = playWay == 0 ? Music.PlayWay.PHONE : Music.PlayWay.DEVICE;
        item.musicIds = object.optString("musicIds");

        return item;
    }

    /**
     * Maps one album record into a SceneItem with the same mapping as parseSceneAllItem.
     * parseAlbumInfo reads its defaultAlbumStatus and selectedAlbumStatus to choose the selected
     * scene.
     */
    public static SceneItem parseSceneItem(JSONObject object) {
        SceneItem item = new SceneItem();
        item.seqId = object.optLong("seq");
        item.albumId = object.optLong("albumId");
        item.albumName = object.optString("albumName");
        item.channelId = object.optInt("channelId");
        item.description = object.optString("description");
        item.indexPageIconUrl = object.optString("icon");
        item.indexPageImgUrl = object.optString("indexPic");
        item.playerPageBgUrl = object.optString("playPic");
        item.listPageImgUrl = object.optString("pic");

        item.defaultAlbumStatus = object.optInt("defaultAlbumStatus");
        item.selectedAlbumStatus = object.optInt("selectedAlbumStatus");
        int playWay = object.optInt("playMode");
        item.playWay = playWay == 0 ? Music.PlayWay.PHONE : Music.PlayWay.DEVICE;
        item.musicIds = object.optString("musicIds");

        return item;
    }

    public static void parseAllSceneMusic(String json) {
    }


    /**
     * 解析设备分类信息
     */
    public static void parseSelectDevicesInfos(String response) {
        // Turns the category response into categories, each holding devices that each hold type
        // ids, and caches the result as JSON. Empty input, a non-zero status, malformed JSON or an
        // empty category array leave the cache untouched.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        JSONArray deviceListJsonArray;
        JSONObject rootObject = null;
        try {
            rootObject = new JSONObject(response);
            int status = rootObject.optInt("status");
            if (status != 0)
                return;

            // A missing "data" object makes this chained call throw NullPointerException, which
            // the JSONException catch does not handle.
            deviceListJsonArray = rootObject.optJSONObject("data").optJSONArray("deviceCategory");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (deviceListJsonArray == null)
            return;
        if(deviceListJsonArray.length() == 0)
            return;

        List<SelectDeviceBean> selectDeviceBeans = new ArrayList<>();
        for (int i = 0; i < deviceListJsonArray.length(); i++) {
            SelectDeviceBean selectDeviceBean = new SelectDeviceBean();
            JSONObject jsonObject = deviceListJsonArray.optJSONObject(i);
            int categoryId = jsonObject.optInt("categoryId");
            String channelId = jsonObject.optString("channelId");
            String lang = jsonObject.optString("lang");
            String name = jsonObject.optString("name");
            selectDeviceBean.categoryId = categoryId;
            selectDeviceBean.channelId = channelId;
            selectDeviceBean.name = name;
            selectDeviceBean.lang = lang;

            JSONArray deviceArray = jsonObject.optJSONArray("deviceList");
            ArrayList<DeviceListBean> deviceListBeans = new ArrayList<DeviceListBean>();
            // A category without "deviceList", or a device below without "deviceTypeList", ends
            // the whole method. Categories parsed so far are dropped and nothing is cached.
            if (deviceArray == null)
                return;
            for (int j = 0; j < deviceArray.length(); j++) {
                DeviceListBean deviceListBean = new DeviceListBean();
                JSONObject deviceJsonObject = deviceArray.optJSONObject(j);
                String deviceName = deviceJsonObject.optString("name");
                String imageUrl = deviceJsonObject.optString("imageUrl");
                deviceListBean.name = deviceName;
                deviceListBean.imageUrl = imageUrl;

                JSONArray typeArray = deviceJsonObject.optJSONArray("deviceTypeList");
                ArrayList<Integer> typeList = new ArrayList<>();
                if (typeArray == null)
                    return;
                for (int k = 0; k < typeArray.length(); k++) {
                    int type =   typeArray.optInt(k);
                    typeList.add(type);
                }
                deviceListBean.deviceTypeList = typeList;
                deviceListBeans.add(deviceListBean);
            }
            // An empty device list is kept as an empty list, which the image check after the loop
            // relies on.
            selectDeviceBean.deviceList = deviceListBeans;


            selectDeviceBeans.add(selectDeviceBean);
        }

        // The result is cached per language. The image size is then fetched on the calling thread,
        // using the first device of the first category, if that category has any device.
        PelrerexApplication.getInstance().mSp.edit().putString("server_devices_info"+LanguageUtil.getLanguage(PelrerexApplication.getInstance()), new Gson().toJson(selectDeviceBeans)).commit();
        if (!selectDeviceBeans.get(0).deviceList.isEmpty()) {
            loadImageFromNetwork(selectDeviceBeans.get(0).deviceList.get(0).imageUrl);
        }
    }


    //nox2w专属功能，自定义播放列表
    public static void parseSelfDefineAlbums(JSONArray array) {
        // Converts the voice device's custom albums into Music entries through addMusic. The
        // result is saved only when no custom albums are stored for this user and the array is
        // non-empty, so later server data does not replace the first saved value.
        int len = array == null ? 0 : array.length();

        ArrayList<RecordListBean> list = new ArrayList<>();
        ArrayList<Music> musicList = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < len; i++) {
            JSONObject object = array.optJSONObject(i);
            if (null!=object) {
                // Gson maps the record fields by name. Null elements are skipped, so they neither
                // become records nor reach addMusic.
                RecordListBean recordListBean = gson.fromJson(object.toString(), RecordListBean.class);
                list.add(recordListBean);
                addMusic(musicList, recordListBean);
            }
        }

        if(TextUtils.isEmpty(SPUtils.getWithUserId("key_nox2w_custom_album", ""))){
            if(len > 0){
                SPUtils.saveWithUserId("key_nox2w_custom_album", gson.toJson(musicList));
            }
        }
    }


    /**
     * 解析TestServer的服务器地址
     *
     */
    public static boolean parseServerInfo(JSONObject object) {
        // Checks the "api" host against the two configured hosts. The method returns true in every
        // path, including when "api" is missing (getString throws, and the exception is caught and
        // logged).
        try {
            String server = object.getString("api");
            if (server.equals(WebUrlConfig.SERVER_HOST)) {
                return true;
            }
            if (server.equals(WebUrlConfig.SERVER_HOST_CHINA)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds the sleep-helper settings with defaults for missing values: flag 1, light intensity
     * 30 when 0 or missing, and a run time of 10.
     */
    public static SleepHelperConfig parseSleepHelperConfig(JSONObject object) {
        SleepHelperConfig config = new SleepHelperConfig();
        config.enable = object.optInt("flag", 1);
        config.musicFlag = object.optInt("musicFlag");
        config.musicId = (short) object.optInt("musicSeqid");
        config.volume = object.optInt("volum");
        int light = object.optInt("lightIntensity");
        config.light = light == 0 ? 30 : light;

        int smartStopFlag = object.optInt("smartStopFlag");
        int continueTime = 10;
        // With smart stop on, the run time is fixed at 10. Otherwise it takes "aidingTime", for
        // example 45 gives 45, while 0 or missing gives 10.
        if (smartStopFlag == 1) {
            continueTime = 10;
        } else {//未开启智能停止时取助眠时长，为0则取10
            continueTime = object.optInt("aidingTime");
            continueTime = continueTime == 0 ? 10 : continueTime;
        }
        config.continueTime = continueTime;

        String rgbString = object.optString("lightRGB");
        // Unlike parseNoxLightConfig, the RGB parts are kept as plain ints with no masking. A
        // string that is not exactly three parts leaves the colour fields unset.
        if(!TextUtils.isEmpty(rgbString) && rgbString.indexOf(",") != -1) {
            String[] rgb = rgbString.split(",");
            if (rgb.length == 3) {
                config.lightR = (Integer.valueOf(rgb[0]));
                config.lightG = (Integer.valueOf(rgb[1]));
                config.lightB = (Integer.valueOf(rgb[2]));
            }
        }

        config.lightW = (object.optInt("lightW"));
        return config;
    }

    /**
     * Reads "data"."recordList" for the three accepted MusicFrom values, all parsed the same way.
     * Any other value returns null, as do empty input, a non-zero status or malformed JSON. A
     * missing "data" throws NullPointerException, which is not caught here.
     */
    public static ArrayList<SleepMusic> parseSleepMusic(byte musicType, String music) {
        LogUtil.e(TAG, "------ parseSleepMusic---- musicFrom:" + musicType);
        LogUtil.e(TAG, "------ parseSleepMusic---- music:" + music);
        if (TextUtils.isEmpty(music)) {
            return null;
        }

        ArrayList<SleepMusic> musics = null;
        JSONObject root = null;
        try {
            root = new JSONObject(music);
            int status = root.optInt("status");
            if (status != 0) {
                return null;
            }
            musics = new ArrayList<>();
            JSONArray allMusicSleepList = root.optJSONObject("data").optJSONArray("recordList");

            if (musicType == Music.MusicFrom.PELREREX_ALBUM.value) {
                parseMusic(musics, allMusicSleepList);
            } else if (musicType == Music.MusicFrom.XMLY_ALBUM.value) {
                parseMusic(musics, allMusicSleepList);
            } else if (musicType == Music.MusicFrom.CUSTOMIZED_LOCAL.value) {
                parseMusic(musics, allMusicSleepList);
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return musics;
    }

    /**
     * Reads a reminder time only from the "hour"/"minute" keys. Unlike parseAutoStart, it has no
     * "startHour" fallback and no end time.
     */
    public static AutoStartClock parseSleepRemind(JSONObject object) {
        AutoStartClock autoStart = new AutoStartClock();
        autoStart.flag = (byte) object.optInt("flag");
        autoStart.weekday = object.optInt("weekday");
        autoStart.startHour = (byte) object.optInt("hour");
        autoStart.startMinute = (byte) object.optInt("minute");
        return autoStart;
    }

    /**
     * 解析基本用户信息
     *
     */
    public static User parseUserInfo(JSONObject object) {
        // Maps a user or member object. "userId" wins over "memberId"; when neither key is
        // present, setUserId is not called and the new User keeps its own default.
        User user = new User();

        if (object.has("userId")) {//优先取userId字段，没有则取memberId字段
            user.setUserId(object.optString("userId"));
        } else if (object.has("memberId")) {
            user.setUserId(object.optString("memberId"));
        }
        user.email = object.optString("email");
        user.emailStatus = object.optInt("emailStatus");
        user.nickname = object.optString("nickname");
        user.remarkName = object.optString("remarkName");
        user.gender = object.optInt("gender");
        user.height = object.optInt("height");
        user.weight = object.optInt("weight");
        user.birthday = object.optString("birthday");
        user.mobile = object.optString("mobile");
        user.mobileStatus = object.optInt("mobileStatus");
        String avatar = object.optString("avatar");
        // Relative avatar paths are prefixed with URL_PHOTO_LITE, while values starting with
        // "http" (which also covers "https") are kept as they are. Empty stays empty.
        if (!TextUtils.isEmpty(avatar) && !avatar.startsWith("http")) {
            avatar = WebUrlConfig.URL_PHOTO_LITE + avatar;
        }
        user.avatar = avatar;
        return user;
    }

    /**
     * 解析设备升级信息
     *
     */
    public static void parseVersionInfo(JSONObject object) {

        // Writes the newer firmware data into the VersionInfo that GlobalInfo holds for "devType".
        // Since that object is shared, the result is visible to every reader without a return
        // value.
        if(object == null){
            LogUtil.logE(TAG+"  parseVersionInfoData  空数据，不解析");
            return;
        }
        short devType = (short) object.optInt("devType");
        VersionInfo version = null;
        try {
            version = GlobalInfo.getDeviceVersion(devType);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        version.crcBin = object.optLong("crcBin");
        version.crcDes = object.optLong("crcDes");
        // optDouble returns NaN for a missing or non-numeric "devVer", and the same holds for
        // "forcedVer".
        version.newVerCode = (float) object.optDouble("devVer");
        version.newVerName = object.optString("devVer");
        version.updateInfo = object.optString("descr");
        version.fileUrl = object.optString("url");
        version.fileLen = object.optInt("fileLen");
        // updateType becomes 2 only when the forced version equals the new version, for example
        // both 2.1. Otherwise it keeps its earlier value. If both are NaN the test fails, because
        // NaN never compares equal.
        float forcedVer = (float) object.optDouble("forcedVer");
        version.newExt = object.optString("ext");


        //新版本即强制升级版本时标记为强制升级
        if (forcedVer == version.newVerCode)
            version.updateType = 2;

        LogUtil.logE(TAG + "parseVersionInfoData  设备类型:"+devType+",升级信息:"+version);
    }
    /**
     * 解析设备升级信息
     *
     */
    public static void parseVersionInfoArray(String response) throws JSONException{
        // The response must be a bare JSON array, or the JSONArray constructor throws
        // JSONException to the caller.
        parseVersionInfoArray(new JSONArray(response));
    }

    /**
     * 解析设备升级信息
     *
     */
    public static void parseVersionInfoArray(JSONArray dataArray) throws JSONException{

        // Each element updates its own device type's record. Null elements reach parseVersionInfo
        // as null and are skipped there with a log line.
        int len = dataArray == null ? 0 : dataArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject o = dataArray.optJSONObject(i);
            JsonParser.parseVersionInfo(o);
        }
    }


    /**
     * Reads "deviceVersions" from the given object. A missing or empty array is only logged, so no
     * VersionInfo is changed.
     */
    public static void parseVersionInfoData(JSONObject object) throws JSONException{

        if(object == null){
            LogUtil.logE("父节点是空的，不解析升级信息");
            return;
        }
        JSONArray dataArray = null;
        dataArray = object
                .optJSONArray("deviceVersions");
        if(null != dataArray && dataArray.length() > 0 ){
                JsonParser.parseVersionInfoArray(dataArray);
        }else {
            LogUtil.logTemp(TAG + "   获取的固件版本升级信息是空的");
        }
    }
    /**
     * Joins ints with commas and no trailing separator. For example {4, 9, 12} gives "4,9,12" and
     * an empty array gives "".
     */
    public static String replaceArrayWithString(int[] array){
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if(i!=array.length-1){
                stringBuilder.append(array[i] + ",");
            }else {
                stringBuilder.append(array[i]);
            }
        }
        return stringBuilder.toString();
    }
    /**
     * Inverse of replaceArrayWithString. "4,9,12" gives {4, 9, 12}, and an empty string gives a
     * zero-length array.
     */
    public static int[] replaceStringWithArray(String arr){
        int[] intarr = new int[0];
        if(arr.isEmpty())
            return intarr;

        // split drops trailing empty parts, so "4,9," gives two entries, while an inner gap in
        // "4,,9" keeps its slot.
        String[] str = arr.split(",");
        intarr = new int[str.length];
        for (int i = 0; i < str.length; i++) {
            // An empty slot stays 0, so "4,,9" gives {4, 0, 9}. A non-numeric part throws
            // NumberFormatException.
            if(!str[i].isEmpty())
                intarr[i] = Integer.parseInt(str[i]);
        }

        return intarr;
    }
}
