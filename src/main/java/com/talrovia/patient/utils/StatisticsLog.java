/*
 * Appends statistics entries, one per line, to files under an external-storage folder named after
 * the current formatted date. When GlobalInfo.logFlag is true, a background pass reads each file
 * whole and posts its text with the user id to the statistics URL. A file is deleted only after
 * the server answers with status 0. The class also offers small helpers for the user id and device
 * types, several statistics methods with empty bodies, and a size check that deletes oversized log
 * files.
 */
package com.talrovia.patient.utils;

import android.os.Environment;

import com.talrovia.patient.configs.WebUrlConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计日志工具类
 */

public class StatisticsLog {
    public static final String TAG = StatisticsLog.class.getSimpleName();
    /**
     * statisticSabLog writes into this folder and findStatisticsLog reads from it; the path is
     * built once when the class loads.
     */
    public static final String STATISTICS_ACTION_LOG = Environment
            .getExternalStorageDirectory() + "/medica/StatisticsActionLog/";


    /**
     * 遍历统计日志
     */
    private void findStatisticsLog() {
        File dir = new File(STATISTICS_ACTION_LOG);
        // Nothing happens when the folder is absent or listFiles returns null.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    try {
                        // An entry that cannot be opened, such as a subfolder, throws
                        // FileNotFoundException and is skipped, and the loop goes on to the next
                        // file.
                        FileReader fileReader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(fileReader);
                        StringBuffer stringBuffer = new StringBuffer();
                        String s = "";
                        while ((s = bufferedReader.readLine()) != null) {
                            // Each line gets its \n back, so the uploaded text keeps one entry per
                            // line as statisticSabLog wrote it.
                            stringBuffer.append(s).append("\n");
                        }
                        //读取整个日志文件后上传，上传成功后删除该文件
                        LogUtil.logE("upload log:" + stringBuffer.toString());
                        LogUtil.e(TAG, "====上传数据====:" + stringBuffer.toString() + "上传数据长度：" + stringBuffer.length());
                        boolean upload = upAction2Server(stringBuffer.toString());
                        bufferedReader.close();
                        fileReader.close();
                        // Failed files stay in place and are sent again on the next upload pass.
                        if (upload) {// 上传成功，删除文件
                            LogUtil.logTemp(TAG + "上传成功，删除数据");
                            file.delete();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 获取当前时间
     **/
    public static String getCurrentPlayTime() {
        return StringUtil.DATE_FORMAT.format(new Date());
    }

    /**
     * 音乐类型
     **/
    public static int getStatisticsAlbumType(Music music) {
        // 0－喜马拉雅专辑，1－定制喜马拉雅专辑，2－本地音频，其他返回-1
        if (music.musicFrom == Music.MusicFrom.CUSTOMIZED_XMLY_ALBUM) {
            return 1;
        } else if (music.musicFrom == Music.MusicFrom.XMLY_ALBUM) {
            return 0;
        } else if (music.musicFrom == Music.MusicFrom.LOCAL || music.musicFrom == Music.MusicFrom.CUSTOMIZED_LOCAL) {
            return 2;
        } else {
            return -1;
        }
    }


    /**
     * 播放列表的行为日志记录（当前为空实现）
     **/
    public static void statisticsAlbumAction(int moudleType,
                                             String albumName, int albumId, int albumType,
                                             String subscribeStatus, int songPosition,
                                             int songDurtaion, long semiTroughAccountID,
                                             short semiTrough_equipment, int playMode) {
    }

    /**
     * 课程播放的行为日志记录（当前为空实现）
     **/
    public static void statisticsCourseAction(int moudleType,
                                              String courseName, int courseId, int courseType,
                                              String subscribeStatus, int songPosition,
                                              int songDurtaion, long semiTroughAccountID,
                                              short semiTrough_equipment, int playMode) {
    }

    /**
     * 文章的行为日志记录（当前为空实现）
     **/
    public static void statisticsArticleAction(int moudleType,
                                               String courseName, int courseId, int courseType,
                                               String subscribeStatus, String playPosition,
                                               long semiTroughAccountID
    ) {
    }

    /**
     * 内容操作的行为日志记录（当前为空实现）
     **/
    public static void statisticsOperationAction(int actionType, String name,
                                                 int contentID, String operateType, int subscribeStatus,
                                                 int semiTroughAccountID, String semiTrough_equipment) {
    }



    /**
     * 分享操作的行为日志记录（当前为空实现）
     **/
    public static void statisticsShareAction(int shareType, int shareId,
                                             int semiTroughAccountID, int fileId, String title,
                                             String account_ID, int semiTrough_equipment) {
    }

    /**
     * 获取用户id
     **/
    public static String getUserId() {
        // Falls back to "0" when GlobalInfo holds no user.
        return GlobalInfo.user!=null?GlobalInfo.user.getUserId():"0";
    }


    /**
     * 获取助眠设备类型
     */
    public static short getSleepAidDevice() {
        // Returns the constant 1 whatever the state.
        return 1;
    }

    /**
     * 获取支持的设备类型
     */
    public static int getSupportDeviceType(){
        return 1;
    }


    /**
     * 获取助眠设备类型（按设备类型100查询）
     */
    public static short getSleepHelpDeviceType() {

        return SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID);
    }

    /**
     * 将日志写入当天的日志文件
     */
    public static void statisticSabLog(String log) {
        // Locking on the class makes writers in this process take turns, so two entries never mix
        // within one file.
        synchronized (StatisticsLog.class) {
            Date dateTimeStart = new Date();
            // The file name comes from the current time formatted by SIMPLE_DATE_FORMAT, so all
            // entries with the same formatted value go into one file.
            String time = StringUtil.SIMPLE_DATE_FORMAT.format(dateTimeStart);
            String fileName = time + ".log";
            String path;
            OutputStreamWriter osw;
            // When external storage is not available, the entry is dropped with no message.
            if (FileUtil.isSDCardAvailable()) {
                File dir = new File(STATISTICS_ACTION_LOG);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                path = STATISTICS_ACTION_LOG + fileName;
                try {
                    // Append mode keeps earlier entries, and the trailing newline puts each entry
                    // on its own line for findStatisticsLog.
                    osw = new OutputStreamWriter(new FileOutputStream(path, true),
                            "UTF-8");
                    osw.append(log);
                    osw.append("\n");
                    osw.flush();
                    osw.close();
                    LogUtil.e(StatisticsLog.class.getSimpleName(), "====写入香薰灯蓝牙版日志到内存====");
                } catch (Exception e) {
                    LogUtil.e(TAG, "===香薰灯蓝牙日志操作写入数据异常===");
                }
            }
        }
    }

    /**
     * 上传行为
     *
     * @param log 行为
     * @return 上传结果
     */
    private boolean upAction2Server(String log) {
        // The request sends the raw log text under "log" and the result of getUserId under
        // "username".
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("log", log);
        map.put("username", getUserId());
        String url=WebUrlConfig.URL_STATISTICS_LOG;
        String jsonObject = NetUtils.post(url, map, false);
        LogUtil.e(TAG, "===上传行为返回值===:" + jsonObject);
        // A null response, or one that fails to parse, falls through to the final failure return.
        if (jsonObject != null) {
            try {
                JSONObject object = new JSONObject(jsonObject);
                // optInt gives 0 when "status" is missing, so a JSON object without that field
                // also counts as success; any other value counts as failure.
                if (object.optInt("status") == 0) {
                    LogUtil.logTemp(TAG + "统计日志上传成功:" + log);
                    return true;
                } else {
                    LogUtil.logTemp(TAG + "统计日志上传失败:" + log);
                    return false;
                }
            } catch (JSONException e) {
                LogUtil.logTemp(TAG + "统计日志上传失败:" + log);
                e.printStackTrace();
            }
        }
        LogUtil.logTemp(TAG + "统计日志上传失败:" + log);
        return false;
    }


    /**
     * 上传日志
     */
    public void upStatisticsLog2Server() {
        LogUtil.e(TAG, "GlobalInfo.logFlag是否上传日志:" + GlobalInfo.logFlag);
        // Each call starts a new thread for the scan, keeping file reads and network posts off the
        // caller's thread; when logFlag is false nothing is uploaded.
        if (GlobalInfo.logFlag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    findStatisticsLog();
                }
            }).start();
        }
    }

    /**
     * 日志文件大于剩余存储空间或大于2M时删除该文件
     *
     * @param file 日志文件
     */
    public static void filterLogData(File file) {
        long fileSize = FileUtil.getFileSize(file);//当前日志文件大小
        long sdCardFreeSize = FileUtil.getSDCardFreeSize();//当前存储空间剩余量
        // The size limit is 2 * 1024 * 1024 = 2,097,152; for example, a 3,000,000-byte file is
        // deleted whatever the free space, and a smaller file is deleted when it exceeds the free
        // space FileUtil reports.
        if (fileSize > sdCardFreeSize || fileSize > 2 * 1024 * 1024/*大小大于2M*/) {
            file.delete();
        }
    }

}
