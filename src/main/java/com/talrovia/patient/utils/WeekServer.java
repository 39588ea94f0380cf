/*
 * Assembles one week of sleep records for a member and turns them into chart points. queryWeekData
 * loads summaries for a year and week and keeps one per day. It pairs each with its detail and
 * analysis by matching start time, and computes an analysis through DayServer where none is
 * stored. SleepInfo2GraphData then takes such DataBean items and places each day's sleep segments
 * into one of seven slots for GraphView.
 */
package com.talrovia.patient.utils;

import com.medica.xiangshui.jni.reston.RestonAlgorithmOut;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.db.AnalysisDao;
import com.talrovia.patient.db.SummaryDao;
import com.talrovia.patient.utils.db.DetailDao;
import com.talrovia.patient.view.reportview.GraphView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class WeekServer {
    private AnalysisDao analyDao;
    private DetailDao detailDao;
    private SummaryDao summDao;

    public WeekServer() {
        this.analyDao = new AnalysisDao();
        this.detailDao = new DetailDao();
        this.summDao = new SummaryDao();
    }

    /**
     * Returns a seven-slot list indexed by day of week, with null for days without segments, or an
     * empty list when no day has any. The first record seen for a day wins, and later records for
     * the same slot are skipped.
     */
    public List<GraphView.GraphViewData[]> SleepInfo2GraphData(List<DataBean> sleepInfo) {
        List mDatas = new ArrayList();
        for (int i = 0; i < 7; i++) {
            mDatas.add(null);
        }
        if (sleepInfo != null) {
            for (int i2 = 0; i2 < sleepInfo.size(); i2++) {
                Summary s = sleepInfo.get(i2).getSumm();
                Detail d = sleepInfo.get(i2).getDetail();
                GraphView.GraphViewData[] mGvdata = null;
                // Start time is stored in seconds, hence the conversion to milliseconds;
                // getCurrentWeek must yield 1 to 7 for the slot index to fit.
                int i3 = TimeUtill.getCurrentWeek(((long) s.getStartTime()) * 1000, s.getTimezone(), s.getTimeStep()) - 1;
                if (mDatas.get(i3) == null) {
                    List<SleepInfo> mInfos = SleepInfo.his2SleepInfos(d, s.getTimeStep(), s.getStartTime());
                    int mSize = -1;
                    if (mInfos != null) {
                        mSize = mInfos.size();
                    }
                    // A single segment becomes two points at the same level, one at its begin hour
                    // and one at its end hour.
                    if (mSize == 1) {
                        mGvdata = new GraphView.GraphViewData[2];
                        SleepInfo info = mInfos.get(0);
                        double itemV2 = (double) info.getLevel();
                        mGvdata[0] = new GraphView.GraphViewData((double) (i3 + 1), TimeUtill.getHoursByTime(((long) info.getBeginTime()) * 1000, i3 + 1, s.getTimezone(), s.getTimeStep()), itemV2);
                        itemV2 = (double) info.getLevel();
                        mGvdata[1] = new GraphView.GraphViewData((double) (i3 + 1), TimeUtill.getHoursByTime(((long) info.getEndTime()) * 1000, i3 + 1, s.getTimezone(), s.getTimeStep()), itemV2);
                    } else if (mSize > 1) {
                        mGvdata = new GraphView.GraphViewData[mSize];
                        for (int j = 0; j < mSize; j++) {
                            SleepInfo info2 = mInfos.get(j);
                            mGvdata[j] = new GraphView.GraphViewData((double) (i3 + 1), TimeUtill.getHoursByTime(((long) info2.getBeginTime()) * 1000, i3 + 1, s.getTimezone(), s.getTimeStep()), (double) info2.getLevel());
                            if (mGvdata.length - 1 == j) {
                                mGvdata[j] = new GraphView.GraphViewData((double) (i3 + 1), TimeUtill.getHoursByTime(((long) info2.getEndTime()) * 1000, i3 + 1, s.getTimezone(), s.getTimeStep()), (double) info2.getLevel());
                            }
                        }
                    }
                    if (mGvdata != null) {
                        mDatas.set(i3, mGvdata);
                    }
                }
            }
        }
        Iterator it = mDatas.iterator();
        while (it.hasNext()) {
            if (((GraphView.GraphViewData[]) it.next()) != null) {
                return mDatas;
            }
        }
        mDatas.clear();
        return mDatas;
    }

    public List<Integer> queryExitDataOfDate(String memberId, boolean isGroupby, boolean isAsc) {
        return this.summDao.queryExitDataOfDate(memberId, isGroupby, isAsc);
    }

    /**
     * Returns null when week is 1 and no summaries exist; otherwise returns a list of DataBean, at
     * most one per day, possibly empty. tz is passed only to DayServer for records that need an
     * analysis computed.
     */
    public List<DataBean> queryWeekData(int y, int week, String memberId, int tz) {
        int i;
        List<Summary> slist = this.summDao.getSummarysByYearAndWeek(y, week, memberId);
        if (week == 1 && (slist == null || slist.size() == 0)) {
            return null;
        }
        // The summary id is overwritten with its zero-based day index so that the next pass can
        // spot two summaries for the same day.
        for (i = 0; i < slist.size(); i++) {
            Summary summary = slist.get(i);
            int t = TimeUtill.getCurrentWeek(((long) summary.getStartTime()) * 1000, summary.getTimezone(), summary.getTimeStep());
            int index = t - 1;
            LogUtil.log("queryWeekData stime:" + summary.getStartTime() + ",date:" + StringUtil.SIMPLE_DATE_FORMAT.format(new Date(((long) summary.getStartTime()) * 1000)) + ",y:" + y + ",week:" + week + ",idx:" + index);
            summary.setId(index);
        }
        // For each pair on the same day, the one with more records survives; on a tie the earlier
        // one in the list is kept and the later one is set to null.
        for (i = 0; i < slist.size(); i++) {
            Summary od = slist.get(i);
            if (od != null) {
                for (int j = i + 1; j < slist.size(); j++) {
                    Summary cd = slist.get(j);
                    if (cd != null && cd.getId() == od.getId()) {
                        if (cd.getRecordCount() > od.getRecordCount()) {
                            slist.set(i, null);
                        } else {
                            slist.set(j, null);
                        }
                    }
                }
            }
        }
        List<DataBean> mDatas = new ArrayList();
        i = 0;
        // Nulls are removed in place; stepping i back keeps the element that shifts into slot i
        // from being skipped.
        while (i < slist.size()) {
            if (slist.get(i) == null) {
                slist.remove(i);
                i--;
            } else {
                DataBean data = new DataBean();
                data.setSumm(slist.get(i));
                mDatas.add(data);
            }
            i++;
        }
        // Details and analyses are attached by exact start time, taking the first match; items
        // with no match are left unset.
        List<Detail> dlist2 = this.detailDao.queryWeekData(y, week, memberId);
        if (dlist2 != null) {
            for (i = 0; i < mDatas.size(); i++) {
                int startTime = mDatas.get(i).getSumm().getStartTime();
                int j2 = 0;
                while (j2 < dlist2.size()) {
                    if (startTime == dlist2.get(j2).getStartTime()) {
                        mDatas.get(i).setDetail(dlist2.get(j2));
                        break;
                    }
                    j2++;
                }
            }
        }
        List<Analysis> alist = this.analyDao.queryWeekData(y, week, memberId);
        if (alist != null && alist.size() > 0) {
            for (i = 0; i < alist.size(); i++) {
                LogUtil.log("queryWeekData analys stime:" + alist.get(i).getStartTime() + ",score:" + alist.get(i).getScale());
            }
            for (i = 0; i < mDatas.size(); i++) {
                int startTime = mDatas.get(i).getSumm().getStartTime();
                for (int j = 0; j < alist.size(); j++) {
                    if (startTime == alist.get(j).getStartTime()) {
                        mDatas.get(i).setAnaly(alist.get(j));
                        break;
                    }
                }
            }
        }
        // Items still lacking an analysis get one computed from their summary and detail, and the
        // result's sleep stages are written back onto the detail.
        for (i = 0; i < mDatas.size(); i++) {
            DataBean data2 = mDatas.get(i);
            if (data2.getAnaly() == null) {
                RestonAlgorithmOut out = DayServer.anysisList(data2.getSumm(), data2.getDetail(), tz, data2);
                if (out != null) {
                    data2.getDetail().setSleepState(out.SleepStages);
                    data2.setAnaly(DayServer.SleepAnaly2Analysis(out, memberId, data2.getSumm().getStartTime()));
                }
            }
        }
        return mDatas;
    }
}
