/*
 * Downloads a member's sleep history from the server page by page, stores each record's analysis,
 * summary and detail through the DAOs, and reports progress to an Android Handler. downHistory
 * first requests page 1 only to learn totalPages and recordCount, then fetches each page on the
 * calling thread and queues its body as a MyTask on the executor. Each task waits while poolStatus
 * is 1, parses when it is 2 and gives up when it is 3. poolStatus, hasPages, hasLoadCount,
 * recordCount and totalPages are the shared state through which the download loop and the worker
 * tasks signal each other. downHistoryCount instead parses each page inline and sums the stored
 * counts, and downHistoryLost refetches the start times the remark DAO lists as missing detail.
 */
package com.talrovia.patient.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.bean.HistoryDwon;
import com.talrovia.patient.bean.HistoryDwon_Data_bean;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.db.AnalysisDao;
import com.talrovia.patient.db.SleepDataRemarkDao;
import com.talrovia.patient.db.SummaryDao;
import com.talrovia.patient.utils.db.DetailDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDataServer {
    private static final String TAG = HistoryDataServer.class.getSimpleName();
    /**
     * downHistory shuts this pool down when it ends, and ThreadPoolExecutor then rejects new
     * tasks, so one instance serves a single downHistory run.
     */
    public ThreadPoolExecutor executor;
    /**
     * Counts the pages whose MyTask has finished parsing. It is volatile so that downHistory's
     * polling loop sees increments made on worker threads.
     */
    volatile int hasPages;
    /**
     * Counts the records parseAndInsert actually stored. downHistoryDataWithBeginGetPageSize
     * resets it, and downHistory compares it with recordCount to decide when it is done.
     */
    int hasLoadCount;
    /**
     * Server-reported total number of records in the requested time window, written by
     * downHistoryDataWithBeginGetPageSize.
     */
    int recordCount;
    /**
     * Page count from the first response. It is -1 when that request failed, and 0 when there is
     * nothing new.
     */
    int totalPages;

    public HistoryDataServer() {
        // Core and maximum sizes are both 10 and the LinkedBlockingQueue is unbounded, so at most
        // ten pages parse at once and extra tasks wait in the queue. The 200 ms keep-alive only
        // applies to threads above the core size, and the pool never creates any.
        executor = new ThreadPoolExecutor(10, 10, 200, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * This constructor leaves executor null, so an instance built this way suits only the methods
     * that never touch the executor, such as downHistoryCount, downHistoryLost, getHistorySize and
     * the demo-data download.
     */
    public HistoryDataServer(int i) {
    }

    /**
     * Written on the downloading thread by downHistory and the page-fetch methods, and read by
     * every MyTask and by downHistory's wait loop.
     */
    int poolStatus = 1;

    /**
     * Holds one page's raw response body and the member id until poolStatus lets the task parse
     * it.
     */
    class MyTask implements Runnable {
        String result;
        String memberId;

        public MyTask(String result, String memberId) {
            this.result = result;
            this.memberId = memberId;
        }


        @Override
        public void run() {
            // 1：等待下载  2：解析并保存  3：下载失败，放弃解析
            boolean looping = true;
            // Loops until the status is either 2 or 3. While the status is 1, it re-checks every
            // two seconds.
            while (looping) {
                // A later page failing switches the status to 3, so any task that has not started
                // yet drops its page without parsing it.
                switch (poolStatus) {
                    case 1:
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // The page is stored before it is counted, so hasPages equal to totalPages
                        // means every page has been written.
                        parseAndInsert(result, memberId);
                        // The ++ operation is not atomic, so the instance lock keeps concurrent
                        // tasks from losing increments.
                        synchronized (HistoryDataServer.this) {
                            hasPages++;
                        }
                        looping = false;
                        break;
                    // The task exits without counting its page, so hasPages never reaches
                    // totalPages. downHistory ends through its own check for status 3 instead.
                    case 3:
                        looping = false;
                }
            }
        }
    }

    /**
     * Copies each element into an int[]. An element that getInt cannot read stays 0. A null array
     * throws NullPointerException, which the caller's catch absorbs.
     */
    private int[] getArrayFromJSONArray(JSONArray jsonArray) {
        int[] array = new int[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                array[i] = jsonArray.getInt(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * Rewrites each record's motionDensityArray and motionIntensityArray from a JSON array into a
     * quoted string built by JsonParser.replaceArrayWithString, so that HistoryDwon.parse receives
     * strings. Matching is done on raw text, so this only works when the server sends the arrays
     * without spaces. Any exception, such as a missing data or recordList, or an array that is
     * already a string and so reads as null, returns the text unchanged, because the replacement
     * loops are never reached.
     */
    private String replaceArrayWithString(String result) {
        List<String> listString_motionDensityArray = new ArrayList<>();
        List<String> listString_motionDensityArray_replace = new ArrayList<>();

        List<String> listString_motionIntensityArray = new ArrayList<>();
        List<String> listString_motionIntensityArray_replace = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(result);
            JSONObject data = root.optJSONObject("data");
            JSONArray recordlist = data.optJSONArray("recordList");
            for (int recordpos = 0; recordpos < recordlist.length(); recordpos++) {
                JSONObject record_one = recordlist.getJSONObject(recordpos);
                JSONObject analysis = record_one.optJSONObject("analysis");
                // Records without analysis add no entries, so both list pairs stay index-aligned.
                if (null != analysis) {
                    JSONArray motionDensityArray = analysis.optJSONArray("motionDensityArray");
                    // Arrays.toString produces "[3, 0, 5]", and stripping spaces gives "[3,0,5]",
                    // which must match the response text exactly for the replace below to find it.
                    listString_motionDensityArray.add("\"motionDensityArray\":" + Arrays.toString(getArrayFromJSONArray(motionDensityArray)).replace(" ", ""));
                    listString_motionDensityArray_replace.add(JsonParser.replaceArrayWithString(getArrayFromJSONArray(motionDensityArray)));
                    JSONArray motionIntensityArray = analysis.optJSONArray("motionIntensityArray");
                    listString_motionIntensityArray.add("\"motionIntensityArray\":" + Arrays.toString(getArrayFromJSONArray(motionIntensityArray)).replace(" ", ""));
                    listString_motionIntensityArray_replace.add(JsonParser.replaceArrayWithString(getArrayFromJSONArray(motionIntensityArray)));
                }
            }
            // Replacements run only after the scan, so the JSONObject read above is unaffected.
            // String.replace changes every occurrence, so a repeated identical array is already
            // gone when its second entry is applied.
            for (int i = 0; i < listString_motionDensityArray.size(); i++) {
                result = result.replace(listString_motionDensityArray.get(i), "\"motionDensityArray\":\"" + (listString_motionDensityArray_replace.get(i)) + "\"");
            }
            for (int i = 0; i < listString_motionIntensityArray.size(); i++) {
                result = result.replace(listString_motionIntensityArray.get(i), "\"motionIntensityArray\":\"" + (listString_motionIntensityArray_replace.get(i)) + "\"");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Blocks on network calls and polling, which is why downHistoryWithThread runs it on its own
     * thread. The window starts one second after the last stored sleep start time, so records
     * already saved are skipped, and it ends now. Handler messages use what 0 with arg1 as the
     * loaded count and arg2 as the total for progress, and what 100 to signal that parsing ended
     * early.
     */
    public int downHistory(Handler handler, String userId) {
        System.currentTimeMillis();
        SleepDataRemarkDao remarkDao = new SleepDataRemarkDao();
        int removeDreing = (remarkDao.getSleepData(userId));
        // Epoch milliseconds divided by 1000 give seconds, which fit in an int.
        int etime = (int) (new Date().getTime() / 1000);
        int stime = removeDreing + 1;
        totalPages = 0;
        hasPages = 0;
        poolStatus = 1;//正在解析数据
        // This page-1 request only supplies the counts. Page 1's records are fetched again in the
        // loop below.
        totalPages = downHistoryDataWithBeginGetPageSize(stime, etime, 1, 1, userId);
        LogUtil.log(TAG + " downHistory stime:" + stime + ",etime:" + etime + ",pages:" + totalPages);
        // -1 covers a thrown request as well as an empty or unparseable body, because totalPages
        // then keeps its initial value.
        if (totalPages == -1) {                                      // 主页面同步数据 网络连接失败
            if (handler != null) {
                handler.sendEmptyMessage(100);//通知主页面解析数据结束
            }
            return totalPages;
        }
        if (totalPages == 0) {                                      // 主页面同步数据 暂时无睡眠数据需要更新
            if (handler != null) {
                // With no pages, the progress message carries arg1 0 and arg2 0.
                handler.obtainMessage(0, hasPages, totalPages).sendToTarget();
            }
            return totalPages;
        }

        //下载然后解析
        for (int i = 1; i <= totalPages; i++) {
            // Each page is fetched synchronously, and a successful body is queued on the executor.
            // The returned array is always null and ignored.
            downHistoryDataWithBegin(stime, etime, 1, i, userId);
            // This progress reflects only the records parsed so far, which can lag behind the
            // pages already fetched.
            if (poolStatus == 2 && handler != null) {
                handler.obtainMessage(0, hasLoadCount, recordCount).sendToTarget();
            }
            // A failed page stops further downloads. Tasks already running finish their page, and
            // queued tasks see status 3 and exit.
            if (poolStatus == 3) {
                executor.shutdown();//后退出的时候关闭线程
                if (handler != null) {
                    handler.sendEmptyMessage(100);//表示解析数据结束
                }
                return totalPages;
            }

        }

        // shutdown lets queued tasks run to completion but accepts no new ones.
        executor.shutdown();//后退出的时候关闭线程
        // Polls every 100 ms. It leaves when all records are counted, the status turns 3, or every
        // page has been parsed. Records filtered out by parseAndInsert keep hasLoadCount below
        // recordCount, so the page check is what ends those runs.
        while (true) {
            if (handler != null) {
                if (poolStatus == 2) {
                    handler.obtainMessage(0, hasLoadCount, recordCount).sendToTarget();
                    // For example, with recordCount 25, the loop breaks once hasLoadCount reaches
                    // 25, without sending the final (0,0,0) message.
                    if (hasLoadCount == recordCount) {
                        break;
                    }
                }
            }
            if (poolStatus == 3) {
                if (handler != null) {
                    handler.sendEmptyMessage(100);//通知主页面解析数据结束
                }

                return totalPages;
            }
            // All pages have been parsed. The (0,0,0) message marks normal completion.
            if (hasPages == totalPages) {
                if (handler != null) {
                    handler.obtainMessage(0, 0, 0).sendToTarget();
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }


        return totalPages;
    }

    /***
     * 下载睡眠数据
     * @return
     */
    public int downHistoryCount(Handler handler) {
        // Works for the logged-in user from App and parses each page inline via
        // downHistoryDataWithBeginCount. Example: pages return {10,25}, {10,25} and {5,25}, so
        // sumCount goes 10, 20, 25, and it returns 25 once sumCount reaches 25. If page 2 instead
        // returned {0,25}, pages would reset to 0 and it would return 10.
        SleepDataRemarkDao remarkDao = new SleepDataRemarkDao();
        int stime = (remarkDao.getSleepData(App.getUserData().getUserid())) + 1;//上次下载睡眠数据时间
        int etime = (int) (new Date().getTime() / 1000);    //当前时间
        int page = 1;
        int sumCount = 0;
        int pages = 0;
        while (true) {
            int count[] = downHistoryDataWithBeginCount(stime, etime, 1, page);
            LogUtil.log(TAG + " downHistoryCount handler:" + (handler == null) + ",a:" + Arrays.toString(count) + ",count:" + sumCount + ",allCount:" + pages + ",page:" + (page + 1));
            // null means the request or the rewrite threw. The handler then gets what 100, and the
            // records stored so far are returned.
            if (count == null) {
                LogUtil.logTemp("获取条目数失败，同步出错");
                if (handler != null) {
                    handler.sendEmptyMessage(100);
                }
                return sumCount;    // 下载历史数据下载状况
            }
            // 保存条目总数
            if (pages == 0) {
                // Only the first page's total is kept. Later pages' totals are ignored unless
                // pages was reset.
                pages = count[1];
            }
            sumCount += count[0];
            // A page that stored nothing ends the loop, because sumCount is then at least 0.
            if (count[0] == 0) {
                pages = 0;
            }
            LogUtil.logTemp("  下载数据:序号：" + sumCount + "   总数：" + pages);
            if (handler != null) {
                handler.obtainMessage(0, sumCount, pages).sendToTarget();
            }
            if (sumCount >= pages) {
                return sumCount;
            }
            page++;
        }
    }

    /**
     * 下载一页历史数据并交给线程池解析
     *
     * @return
     */

    public int[] downHistoryDataWithBegin(int stime, int etime, int order, int page, String userId) {
        // Only downloads here. Parsing happens later in MyTask via parseAndInsert, which also
        // applies the array rewrite. Setting status 2 before queuing lets the task parse on its
        // first check instead of sleeping.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", String.valueOf(userId));
        params.put("startTime", String.valueOf(stime));
        params.put("endTime", String.valueOf(etime));
        params.put("order", String.valueOf(order));
        params.put("page", String.valueOf(page));
        String result = null;
        try {
            result = NetUtils.post(WebUrlConfig.URL_DOWN_HISTORY, params, false);
        } catch (Exception e) {
            e.printStackTrace();
            // Status 3 both stops downHistory's page loop and makes waiting tasks abandon their
            // pages.
            poolStatus = 3;
            return null;
        }
        if (!TextUtils.isEmpty(result)) {
            poolStatus = 2;// 解析数据
            if (page == totalPages) {
                poolStatus = 2;
            }
            MyTask myTask = new MyTask(result, userId);
            executor.execute(myTask);
        } else {
            poolStatus = 3;//请求失败 表示解析数据结束
        }

        return null;
    }

    /**
     * 分段下载数据
     *
     * @return
     */
    public int[] downHistoryDataWithBeginCount(int stime, int etime, int order, int page) {
        // Unlike downHistoryDataWithBegin, this parses and stores the page on the calling thread.
        // It returns {records stored, server total minus records lacking detail or analysis}, or
        // null if the request or the rewrite threw.
        HashMap<String, Object> params = new HashMap<String, Object>();
        String memberid = App.getUserData().getUserid();
        params.put("userId", String.valueOf(memberid));
        params.put("startTime", String.valueOf(stime));
        params.put("endTime", String.valueOf(etime));
        params.put("order", String.valueOf(order));
        params.put("page", String.valueOf(page));

        String result = null;
        try {
            result = NetUtils.post(WebUrlConfig.URL_DOWN_HISTORY, params, false);
            // 替换解析的数据ArrayList<String>   int 替换string
            result = replaceArrayWithString(result);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is recorded through StatisticsLog before returning null, which
            // downHistoryCount treats as a sync error.
            StatisticsLog.statisticsOperationAction(7
                    , StatisticsLog.getUserId()
                    , -1
                    , StatisticsLog.getCurrentPlayTime()
                    , 10
                    , StatisticsLog.getSleepHelpDeviceType()
                    , App.getInstance().getString(R.drawable.hp_doctor_refuse_tv_btn));

            LogUtil.logTemp("同步数据出现异常：" + e.getMessage());
            return null;
        }
        HistoryDwon historyDwon = null;
        int allCount = 0;
        int count = 0;
        if (!TextUtils.isEmpty(result)) {
            // The body was already rewritten above. On this pass the motion arrays read as
            // strings, optJSONArray returns null, and the rewrite hands the text back unchanged.
            String replaceArrayWithString = replaceArrayWithString(result);    //替换集合中的数据为string
            historyDwon = HistoryDwon.parse(replaceArrayWithString);
            if (historyDwon != null && historyDwon.getData() != null) {
                allCount = historyDwon.getData().getRecordCount();

                SleepDataRemarkDao remarkDao = new SleepDataRemarkDao();
                List<HistoryDwon_Data_bean> recordList = historyDwon.getData().getRecordList();
                if (recordList != null) {
                    SummaryDao summaryDao = new SummaryDao();
                    DetailDao detailDao = new DetailDao();
                    AnalysisDao analysisDao = new AnalysisDao();

                    for (HistoryDwon_Data_bean bean : recordList) {
                        Detail detail = bean.getDetail();
                        // The server timezone is treated as seconds and converted to hours, for
                        // example 28800 becomes 8.0.
                        bean.getSummary().setTimezone(bean.getSummary().getTimezone() / 3600f);
                        bean.getSummary().setMemberId(memberid);
                        // 缺少详情或分析数据的记录不计入总数
                        if (detail == null || bean.getAnalysis() == null) {
                            // Skipped records are removed from the total, so downHistoryCount's
                            // sumCount can still reach it.
                            allCount--;
                            continue;
                        }
                        detail.setMemberId(memberid);
                        detail.checkArray();//处理数组的长度

                        if (bean.getAnalysis() != null) {
                            // These values are copied from the analysis before toJson, so the
                            // serialized detail includes them.
                            bean.getDetail().setSleepState(bean.getAnalysis().getSleepState());
                            bean.getDetail().setSleep_Curve(bean.getAnalysis().getSleepCurveArray());
                            bean.getDetail().setSleep_Event(bean.getAnalysis().getSleepEventArray());

                            try {
                                bean.getAnalysis().setMemberId(memberid);
                                bean.getSummary().setScore(bean.getAnalysis().getScale());
                                String info = detail.toJson(bean.getDetail());
                                // Rows are written in the order analysis, summary, detail, and
                                // then the remark. The sync start point therefore advances only
                                // after all three rows exist.
                                analysisDao.create(bean.getAnalysis(), bean.getSummary().getTimezone());
                                summaryDao.create(bean.getSummary());
                                bean.getDetail().setSaveInfo(info);
                                detailDao.create(bean.getDetail(), bean.getSummary().getTimezone());

                                //保存同步睡眠数据的周期
                                remarkDao.saveSleepData(bean.getSummary().getStartTime(), memberid);

                                count++;
                            } catch (SQLException e) {
                                e.printStackTrace();
                                // A database error stops the page and returns the counts so far.
                                // Rows written earlier for the same record remain.
                                return new int[]{count, allCount};
                            }
                        }
                    }
                    StatisticsLog.statisticsOperationAction(7
                            , StatisticsLog.getUserId()
                            , -1
                            , StatisticsLog.getCurrentPlayTime()
                            , 10
                            , StatisticsLog.getSleepHelpDeviceType()
                            , App.getInstance().getString(R.string.synchronize_report_success));

                    LogUtil.logTemp("同步数据完成");
                } else {
                    LogUtil.logTemp("同步数据，报告列表是空的");
                }
            } else {
                LogUtil.logTemp("同步数据解析出错或者空数据：" + replaceArrayWithString);
            }
        } else {
            StatisticsLog.statisticsOperationAction(7
                    , StatisticsLog.getUserId()
                    , -1
                    , StatisticsLog.getCurrentPlayTime()
                    , 10
                    , StatisticsLog.getSleepHelpDeviceType()
                    , App.getInstance().getString(R.string.no_report6));
            LogUtil.logTemp("同步数据,服务器回复空");
        }
        return new int[]{count, allCount};
    }

    /**
     * 得到历史数据的页数
     *
     * @return
     */

    public int downHistoryDataWithBeginGetPageSize(int stime, int etime, int order, int page, String userId) {
        // Requests one page only to read recordCount and totalPages. It also resets hasLoadCount,
        // so each downHistory run counts from zero.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", String.valueOf(userId));
        params.put("startTime", String.valueOf(stime));
        params.put("endTime", String.valueOf(etime));
        params.put("order", String.valueOf(order));
        params.put("page", String.valueOf(page));
        String result = null;
        // This local shadows the field. The caller assigns the field from the return value.
        int totalPages = -1;
        hasLoadCount = 0;
        try {
            result = NetUtils.post(WebUrlConfig.URL_DOWN_HISTORY, params, false);
            LogUtil.logE("下载结果：" + result);
            result = replaceArrayWithString(result);
        } catch (Exception e) {
            e.printStackTrace();
            // Sets status 3 so that callers sharing this instance also see the failure.
            poolStatus = 3;
            return totalPages;
        }

        if (!TextUtils.isEmpty(result)) {
            HistoryDwon bean = HistoryDwon.parse(result);
            if (bean != null && bean.getData() != null) {
                recordCount = bean.getData().getRecordCount();
                totalPages = bean.getData().getTotalPages();
            }
        }
        return totalPages;
    }

    /**
     * 分段下载数据
     *
     * @return
     */
    public int[] downHistoryDataWithBeginLost(int stime, int etime, int order, int page, String userId) {
        // A synchronous variant without the executor. The page is parsed on the calling thread and
        // counted in hasPages directly. A failed request returns null without changing poolStatus.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", String.valueOf(userId));
        params.put("startTime", String.valueOf(stime));
        params.put("endTime", String.valueOf(etime));
        params.put("order", String.valueOf(order));
        params.put("page", String.valueOf(page));
        String result = null;
        try {
            result = NetUtils.post(WebUrlConfig.URL_DOWN_HISTORY, params, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (!TextUtils.isEmpty(result)) {
            parseAndInsert(result, userId);
            hasPages++;
        }
        return null;
    }

    /**
     * 根据开始时间-结束时间下载历史数据
     */
    public Detail downHistoryEnvrionmentData(int stime, int etime, int order, int page) {
        // Downloads one page for the logged-in user and returns the first record's Detail without
        // storing anything. It returns null on failure or when the list is empty.
        HashMap<String, Object> params = new HashMap<String, Object>();
        String memberid = App.getUserData().getUserid();
        params.put("userId", String.valueOf(memberid));
        params.put("startTime", String.valueOf(stime));
        params.put("endTime", String.valueOf(etime));
        params.put("order", String.valueOf(order));
        params.put("page", String.valueOf(page));
        String result = null;
        try {
            result = NetUtils.post(WebUrlConfig.URL_DOWN_HISTORY, params, false);
            // Times are seconds, so they are widened to long before being multiplied into
            // milliseconds for the log.
            String log = "userId:" + memberid + "," + "startTime:" + StringUtil.DATE_FORMAT.format(new Date((long) stime * 1000)) + ",";
            log += "endTime:" + StringUtil.DATE_FORMAT.format(new Date((long) etime * 1000)) + ",data:" + result;
            LogUtil.log(log);
            result = replaceArrayWithString(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (!TextUtils.isEmpty(result)) {
            HistoryDwon bean = HistoryDwon.parse(result);
            if (bean != null && bean.getData() != null) {
                List<HistoryDwon_Data_bean> recordList = bean.getData().getRecordList();
                if (recordList != null) {
                    for (HistoryDwon_Data_bean bean_ : recordList) {
                        // Returning inside the loop yields only the first record.
                        return bean_.getDetail();
                    }
                }
            }
        }
        return null;
    }

    public void downHistoryLost(final String userId) {
        // Runs on a new thread, so the caller is not blocked while the missing records are
        // refetched one start time at a time.
        new Thread() {
            @Override
            public void run() {
                System.currentTimeMillis();
                /***缺失详细数据的睡眠时间*/
                String stime = new SleepDataRemarkDao().SleepDataLost(3, 0, userId);

                // The DAO returns start times joined by '+'. Empty pieces, such as from an empty
                // string, are skipped. A piece that is not an integer makes parseInt throw and
                // ends the thread.
                for (String stimeone : stime.split("[+]")) {
                    if (!stimeone.equals("")) {
                        int time_down_erro = Integer.parseInt(stimeone);   //下载缺失数据时间
                        // The start time is used as both the start and end of the window, so the
                        // request targets just that record.
                        int PageSiz_erro = downHistoryDataWithBeginGetPageSize(time_down_erro, time_down_erro, 1, 1, userId);   //下载页数
                        if (PageSiz_erro > 0) {
                            for (int i = 1; i <= PageSiz_erro; i++) {//总页数
                                downHistoryDataWithBeginLost(time_down_erro, time_down_erro, 1, i, userId);
                            }
                        }
                    }
                }
            }
        }.start();
    }


    /**
     * Rewrites the motion arrays, parses the body and stores each usable record. An empty body or
     * unparseable data does nothing. A SQLException skips only that record and the loop continues,
     * unlike downHistoryDataWithBeginCount, which returns on one.
     */
    public void parseAndInsert(String result, String userId) {
        if (!TextUtils.isEmpty(result)) {
            result = replaceArrayWithString(result);
            HistoryDwon bean = HistoryDwon.parse(result);
            if (bean == null || bean.getData() == null) {
                return;
            }


            SleepDataRemarkDao remarkDao = new SleepDataRemarkDao();
            List<HistoryDwon_Data_bean> recordList = bean.getData().getRecordList();
            if (recordList != null) {
                SummaryDao summaryDao = new SummaryDao();
                DetailDao detailDao = new DetailDao();
                AnalysisDao analysisDao = new AnalysisDao();

                for (HistoryDwon_Data_bean bean_ : recordList) {
                    Detail detail = bean_.getDetail();
                    bean_.getSummary().setTimezone(bean_.getSummary().getTimezone() / 3600f);
                    bean_.getSummary().setMemberId(userId);

                    // Mode 2 is called for every record, including those filtered out just below.
                    // Mode 1 is called only for records that reach storage.
                    remarkDao.SleepDataLost(2, bean_.getSummary().getStartTime(), userId);
                    //过滤坏数据
                    if (detail == null || bean_.getAnalysis() == null || bean_.getSummary().getRecordCount() < 10) {
                        continue;
                    }
                    detail.setMemberId(userId);
                    detail.checkArray();//处理数组的长度

                    if (bean_.getAnalysis() != null) {
                        bean_.getDetail().setSleepState(bean_.getAnalysis().getSleepState());
                        bean_.getDetail().setSleep_Curve(bean_.getAnalysis().getSleepCurveArray());
                        bean_.getDetail().setSleep_Event(bean_.getAnalysis().getSleepEventArray());
                        try {
                            bean_.getAnalysis().setMemberId(userId);
                            bean_.getSummary().setScore(bean_.getAnalysis().getScale());
                            // The JSON is built before setSaveInfo, so the saved info does not
                            // contain itself.
                            String info = detail.toJson(bean_.getDetail());
                            remarkDao.SleepDataLost(1, bean_.getSummary().getStartTime(), userId);     //修改是否修改标记

                            analysisDao.create(bean_.getAnalysis(), bean_.getSummary().getTimezone());
                            summaryDao.create(bean_.getSummary());
                            bean_.getDetail().setSaveInfo(info);
                            detailDao.create(bean_.getDetail(), bean_.getSummary().getTimezone());
                            //保存同步睡眠数据的周期
                            remarkDao.saveSleepData(bean_.getSummary().getStartTime(), userId);
                            // Counts only records whose four writes all succeeded. downHistory
                            // compares this count with recordCount.
                            hasLoadCount++;
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    /**
     * Runs downHistory off the caller's thread, because it blocks on the network and on polling.
     * All results reach the caller through the handler.
     */
    public void downHistoryWithThread(final Handler handler, final String userId) {
        new Thread() {
            @Override
            public void run() {
                downHistory(handler, userId);
            }
        }.start();
    }

    public void downloadDemoDataAsync(final String memberId) {
        new Thread() {
            @Override
            public void run() {
                downloadDemoDataSync(memberId);
            }
        }.start();
    }

    public void downloadDemoDataSync(String memberId) {
        // 当前用户且本地还没有演示数据时才下载
        if (TextUtils.equals(memberId, GlobalInfo.user.getUserId())
                && new SummaryDao().queryData(memberId, 973955349) == null) {
            // No parameters are sent. An empty result makes parseAndInsert do nothing.
            String result = NetUtils.post(WebUrlConfig.URL_DOWN_DEMO_DATA, (Map) null);
            parseAndInsert(result, memberId);
        }
    }

    public int getHistorySize(String userId) {
        // Uses the same window as downHistory, from one second after the last stored start time to
        // now, but asks the count endpoint.
        SleepDataRemarkDao remarkDao = new SleepDataRemarkDao();
        int stime = (remarkDao.getSleepData(userId)) + 1;//上次下载睡眠数据时间
        LogUtil.e("wl", "----getHistorySize---userId:  " + userId);


        int etime = (int) (new Date().getTime() / 1000);    //当前时间
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("userId", String.valueOf(userId));
        params.put("startTime", String.valueOf(stime));
        params.put("endTime", String.valueOf(etime));
        String result = NetUtils.post(WebUrlConfig.DOWNLOAD_HISTORYCOUNT, params, false);
        LogUtil.e("wl", "----getHistorySize---result:  " + result);

        int count = 0;
        // Returns 0 for an empty body, or when data or count is missing, because the JSONException
        // is caught.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                JSONObject dataJson = json.getJSONObject("data");
                count = dataJson.getInt("count");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.e("wl", "----getHistorySize---count:  " + count);
        return count;
    }


    /**
     * Runs getHistorySize on a new thread and delivers the count as arg1 under the caller's what
     * code. handler is used without a null check, so it must be non-null.
     */
    public void getHistroySizeByThread(final Handler handler, final int what, final String userId) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                int count = getHistorySize(userId);
                Log.e(TAG, "getHistroySizeByThread================= count = " + count);
                handler.obtainMessage(what, count, 0).sendToTarget();
            }
        }.start();
    }

}
