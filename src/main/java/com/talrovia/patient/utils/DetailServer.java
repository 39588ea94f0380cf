/*
 * Turns one Detail sleep record into the points of a sleep-depth curve and its marker lists:
 * bed-in and bed-out points, leave-bed start and end markers, and breath-pause and heart-rhythm
 * points. getSleepGraphData takes one of two paths. If the record has a Sleep_Curve, its values
 * map directly to the curve and markers come from bit flags in Sleep_Event. Otherwise control
 * points are built from SleepState and Status, smoothed through Bazier.createCurve1, and the
 * markers are snapped onto the smoothed curve. All results live in instance lists that are cleared
 * and refilled on each call, so callers read them through the getters only after calling
 * getSleepGraphData.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.CvPoint;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.view.reportview.GraphView;
import com.talrovia.patient.view.reportview.LineGraphView;

import java.util.ArrayList;
import java.util.List;

public class DetailServer {

    private final short BreathPause = 5;//呼吸暂停
    private final short HeartPause = 4;//心跳暂停
    private final short LeaveBed = 6;//离床
    /**
     * The new-protocol codes are single bits (1, 2, 4, 8, 16) tested with & against each
     * Sleep_Event entry, so one entry can carry several events at once.
     */
    private final short NewBreathPause = 8;//新协议呼吸暂停
    private final short NewHeartPause = 16;//新协议心跳暂停
    private final short NewLeaveBed = 4;//新协议离床
    private final short NewSleepInPoint = 1;//新协议上床点
    private final short NewWakeUpPoint = 2;//新协议下床点
    private final short SleepInPoint = 1;
    /**
     * Holds bed-in markers (status -101) and bed-out markers (status -102) for both paths; the old
     * path later overwrites its first and last entries with positions snapped onto the curve.
     */
    private List<LineGraphView.BedBean> SleepInUP = new ArrayList<>();//上下床点
    private final short WakeUpPoint = 3;
    private List<GraphView.GraphViewData> apneaPauseList = new ArrayList<>();//呼吸暂停
    /**
     * Leave-bed markers: wake true marks where a run out of bed starts, and wake false marks where
     * it ends, with the run length in statusValue.
     */
    private List<LineGraphView.BedBean> bedBeans = new ArrayList<>();//离床线
    private List<GraphView.GraphViewData> heartPauseList = new ArrayList<>();//心跳暂停
    /**
     * Index of the first sample of the current leave-bed run; it is a field, so its value carries
     * over between samples and between calls.
     */
    private int leaveBedStart = 0;//新协议离床开始位置
    /**
     * Control points for the Bezier smoothing, with x in seconds and y as state times 1000 or -500
     * padding; only the old path fills it.
     */
    private List<CvPoint> points = new ArrayList<>();//拟合数据前坐标点，单位秒

    public DetailServer() {
    }

    /**
     * Builds n+1 curve points with y = 1 - Sleep_Curve[i] at x = i*timeStep; e.g. curve {0.2, 0.5}
     * with timeStep 60 gives (0,0.8), (60,0.5), (120,1.0).
     */
    private GraphView.GraphViewData[] getNewSleepGraphData(Detail mDetailBean, int timeStep, int deviceType) {
        GraphView.GraphViewData[] series = new GraphView.GraphViewData[mDetailBean.getSleep_Curve().length + 1];
        for (int i = 0; i < mDetailBean.getSleep_Curve().length; i++) {
            series[i] = new GraphView.GraphViewData(i * timeStep, 1.0F - mDetailBean.getSleep_Curve()[i]);
        }
        // The extra closing point at y 1.0 brings the curve back to the baseline one step past the
        // last sample.
        series[mDetailBean.getSleep_Curve().length] = new GraphView.GraphViewData(mDetailBean.getSleep_Curve().length * timeStep, 1.0);
        // The lists are fields reused across calls, so they are emptied before refilling; points
        // is not touched here and keeps whatever the last old-path call left in it.
        SleepInUP.clear();
        heartPauseList.clear();
        apneaPauseList.clear();
        bedBeans.clear();
        // For pause events, the arrays BreathRate, HeartRate and StatusValue are read at the same
        // index i, so they must reach every index where a pause bit is set.
        if (mDetailBean.getSleep_Event() != null && mDetailBean.getSleep_Event().length > 0) {
            for (int i = 0; i < mDetailBean.getSleep_Event().length; i++) {
                //上床数据获取
                if ((mDetailBean.getSleep_Event()[i] & NewSleepInPoint) == 1) {
                    LineGraphView.BedBean bedBean = new LineGraphView.BedBean();
                    bedBean.setData(new GraphView.GraphViewData(i * timeStep, 0.0));
                    bedBean.setX(i * timeStep);
                    bedBean.setStatus(-101);
                    bedBean.setY(0);
                    SleepInUP.add(bedBean);
                }
                //下床数据获取
                if ((mDetailBean.getSleep_Event()[i] & NewWakeUpPoint) == 2) {
                    LineGraphView.BedBean bedBean = new LineGraphView.BedBean();
                    bedBean.setData(new GraphView.GraphViewData(i * timeStep, 0.0));
                    bedBean.setX(i * timeStep);
                    bedBean.setStatus(-102);
                    bedBean.setY(0);
                    SleepInUP.add(bedBean);
                }
                //SleepDot设备不显示暂停数据
                if (!DeviceType.isSleepDot(deviceType)) {
                    //节率不齐
                    if ((mDetailBean.getSleep_Event()[i] & NewHeartPause) == 16) {
                        GraphView.GraphViewData data = new GraphView.GraphViewData(i * timeStep, series[i].valueY);
                        data.setApneaRate(mDetailBean.getBreathRate()[i]);
                        data.setHeartRate(mDetailBean.getHeartRate()[i]);
                        data.setStatus(3);//节率不齐
                        data.setStatusValue(mDetailBean.getStatusValue()[i]);
                        heartPauseList.add(data);
                    }
                    //呼吸暂停
                    if ((mDetailBean.getSleep_Event()[i] & NewBreathPause) == 8) {
                        GraphView.GraphViewData data = new GraphView.GraphViewData(i * timeStep, series[i].valueY);
                        data.setApneaRate(mDetailBean.getBreathRate()[i]);
                        data.setHeartRate(mDetailBean.getHeartRate()[i]);
                        data.setStatus(2);//呼吸暂停
                        data.setStatusValue(mDetailBean.getStatusValue()[i]);
                        apneaPauseList.add(data);
                    }
                }
                //离床事件
                if ((mDetailBean.getSleep_Event()[i] & NewLeaveBed) == 4) {
                    // A run that begins at index 0 gets no start marker, and leaveBedStart keeps
                    // its earlier value.
                    if (i > 0 && (mDetailBean.getSleep_Event()[i - 1] & NewLeaveBed) != 4) {
                        LineGraphView.BedBean bedBean = new LineGraphView.BedBean();
                        bedBean.setX(i * timeStep);
                        bedBean.setY(((float) series[i].getY()));
                        bedBean.setData(new GraphView.GraphViewData(i * timeStep, (float) series[i].getY()));
                        bedBean.setWake(true);
                        bedBeans.add(bedBean);
                        leaveBedStart = i;
                    }
                    // A run of a single sample passes both checks, giving a start marker and an
                    // end marker at the same x with duration 0.
                    if (i + 1 < mDetailBean.getSleep_Event().length && (mDetailBean.getSleep_Event()[i + 1] & NewLeaveBed) != 4) {
                        LineGraphView.BedBean bedBean = new LineGraphView.BedBean();
                        bedBean.setX(i * timeStep);
                        bedBean.setY(((float) series[i].getY()));
                        bedBean.setData(new GraphView.GraphViewData(i * timeStep, (float) series[i].getY()));
                        bedBean.setWake(false);
                        bedBean.setStatusValue((i - leaveBedStart) * 60);
                        bedBeans.add(bedBean);
                    }
                    // A run that reaches the last sample has no following sample to end it, so it
                    // is closed here at the final index.
                    if (i + 1 == mDetailBean.getSleep_Event().length && i > 0) {
                        LineGraphView.BedBean bedBean = new LineGraphView.BedBean();
                        bedBean.setX(i * timeStep);
                        bedBean.setY(((float) series[i].getY()));
                        bedBean.setData(new GraphView.GraphViewData(i * timeStep, (float) series[i].getY()));
                        bedBean.setWake(false);
                        bedBean.setStatusValue((i - leaveBedStart) * 60);
                        bedBeans.add(bedBean);
                    }
                }
            }
        }
        return series;
    }

    /**
     * @return 离床线数据集合
     */
    public List<LineGraphView.BedBean> getBedBeans() {
        return bedBeans;
    }

    /**
     * @return 呼吸暂停数据集合
     */
    public List<GraphView.GraphViewData> getBreathPauseList() {
        return apneaPauseList;
    }

    /**
     * @return 心跳暂停数据集合
     */
    public List<GraphView.GraphViewData> getHeartPauseList() {
        return heartPauseList;
    }

    /**
     * @return 拟合前数据集合
     */
    public List<CvPoint> getPoints() {
        return points;
    }

    /**
     * @param mDetailBean 睡眠数据
     * @param timeStep    睡眠心率时间间隔，单位秒
     * @param deviceType  设备型号
     * @return 睡眠曲线数据
     */
    public GraphView.GraphViewData[] getSleepGraphData(Detail mDetailBean, int timeStep, int deviceType) {
        // A null record, or an empty BreathRate or SleepState, returns null; a non-empty
        // Sleep_Curve sends the work to the new path.
        if (mDetailBean != null && mDetailBean.getBreathRate() != null && mDetailBean.getBreathRate().length != 0 && mDetailBean.getSleepState() != null && mDetailBean.getSleepState().length != 0) {
            if (mDetailBean.getSleep_Curve() != null && mDetailBean.getSleep_Curve().length > 0) {
                LogUtil.log("getSleepGraphData new timeStep:" + timeStep);
                return getNewSleepGraphData(mDetailBean, timeStep, deviceType);
            }
            LogUtil.log("getSleepGraphData old timeStep:" + timeStep);
            points.clear();
            // Two padding points at y -500 anchor the start of the Bezier curve; the later mapping
            // -y/1000+1 turns -500 into 1.5, state 0 into 1, and state 1 into 0.
            points.add(new CvPoint(0, -500));
            points.add(new CvPoint(0, -500));
            // Collects leave-bed start (-103) and end (-104) points; bed-in and bed-out points are
            // added later, then all of them are snapped onto the smoothed curve.
            List<CvPoint> list = new ArrayList<>();
            if (bedBeans != null) {
                bedBeans.clear();
                SleepInUP.clear();
            }
            // The bed-out index defaults to the last BreathRate index, or for SleepDot to the last
            // Sleep_Event index, unless a search below finds it.
            int length = mDetailBean.getBreathRate().length - 1;
            if (DeviceType.isSleepDot(deviceType)) {
                length = mDetailBean.getSleep_Event().length - 1;
            }
            int sleepInPosition = 0;

            //查找睡眠的开始和结束位置
            if (DeviceType.isSleepDot(deviceType)) {
                // SleepDot uses exact values, not bits: bed-out is the last entry equal to 2, and
                // bed-in is the index just after the first entry equal to 1.
                for (int j = mDetailBean.getSleep_Event().length; --j >= 0; ) {
                    if (mDetailBean.getSleep_Event()[j] == 2) {
                        length = j;
                        break;
                    }
                }
                for (int i = 0; i < mDetailBean.getSleep_Event().length; i++) {
                    if (mDetailBean.getSleep_Event()[i] == 1) {
                        sleepInPosition = i + 1;
                        break;
                    }
                }

            } else {
                // Example: SleepState {0,0,2,3,1,0,0} gives sleepInPosition 2 and length 5, one
                // past the last nonzero entry.
                for (int j = mDetailBean.getSleepState().length; --j >= 0; ) {
                    if (mDetailBean.getSleepState()[j] != 0) {
                        length = j + 1;
                        break;
                    }
                }
                for (int i = 0; i < mDetailBean.getSleepState().length; i++) {
                    if (mDetailBean.getSleepState()[i] != 0) {
                        sleepInPosition = i;
                        break;
                    }
                }
            }

            int statusValue = 0;//上一睡眠状态
            int time = 0;
            int preTime = 0;
            int leaveBedIndex = 0;//离床开始位置
            int preStatus = 0;//上一状态
            // Index 0 is skipped, so a sleepInPosition or length of 0 never matches; Status value
            // 5 marks a sample out of bed.
            for (int k = 0; k < mDetailBean.getSleepState().length; k++) {
                if (k == 0) continue;
                byte status = mDetailBean.getSleepState()[k];
                time = k * timeStep;
                // On entering status 5, the pending sleep stretch is first closed with a point at
                // its midpoint, then the leave-bed start point is added.
                if (mDetailBean.getStatus()[k] == 5 && preStatus != 5) {
                    //离床开始
                    if (statusValue != 0) {
                        points.add(new CvPoint((preTime + time) / 2, statusValue * 1000));
                    }
                    list.add(new CvPoint(time, 0, -103, 0));
                    points.add(new CvPoint(time, 0, -103, 0));
                    preStatus = mDetailBean.getStatus()[k];
                    preTime = time;
                    leaveBedIndex = k;
                    statusValue = status;
                } else if (!(mDetailBean.getStatus()[k] != 5 && preStatus == 5)) {
                    preStatus = mDetailBean.getStatus()[k];
                } else {
                    //离床结束
                    int standardValue = 0;
                    // Adds 60 for each sample in the run, so standardValue is (k -
                    // leaveBedIndex)*60; e.g. leaveBedIndex 10 and k 13 give 180.
                    for (int i = leaveBedIndex; i < k; i++) {
                        standardValue += 60;
                    }
                    // A run of one sample has its end shifted 60 seconds later so that its start
                    // and end points do not share an x.
                    int twoMin = k - leaveBedIndex == 1 ? 60 : 0;
                    list.add(new CvPoint(time + twoMin, 0, -104, standardValue));
                    preStatus = mDetailBean.getStatus()[k];
                    points.add(new CvPoint(time + twoMin, 0, -104, standardValue));
                    preTime = time;
                    statusValue = status;
                }
                //上床点
                if (sleepInPosition == k) {
                    points.add(new CvPoint(time, 0, -101, 0));
                    LineGraphView.BedBean bedBean = new LineGraphView.BedBean();
                    bedBean.setData(new GraphView.GraphViewData(time, 0.0));
                    bedBean.setX(time);
                    bedBean.setStatus(-101);
                    bedBean.setY(0);
                    SleepInUP.add(bedBean);
                    preTime = time;
                    statusValue = status;
                } else if (status != statusValue) {
                    // A change of sleep state adds a point at the midpoint of the previous stretch
                    // only if it lasted over 60 seconds; e.g. preTime 120 and time 300 give a
                    // point at x=210 with y statusValue*1000.
                    if (time - preTime > 60) {
                        points.add(new CvPoint((preTime + time) / 2, statusValue * 1000));
                    }
                    preTime = time;
                    statusValue = status;
                }
                //下床点
                if (length == k) {
                    // If an earlier point, such as a shifted leave-bed end, lies past this time,
                    // the bed-out is moved to that x so the control points stay in ascending x.
                    if (points.size() > 0 && points.get(points.size() - 1).x > time) {
                        time = (int) points.get(points.size() - 1).x;
                    }
                    LineGraphView.BedBean bedBean = new LineGraphView.BedBean();
                    bedBean.setData(new GraphView.GraphViewData(time, 0.0));
                    bedBean.setX(time);
                    bedBean.setStatus(-102);
                    bedBean.setY(0);
                    SleepInUP.add(bedBean);
                    points.add(new CvPoint(time, 0, -102, 0));
                    preTime = time;
                    statusValue = status;
                }
            }
            int time2 = (mDetailBean.getBreathRate().length - 1) * timeStep;
            if (DeviceType.isSleepDot(deviceType)) {
                time2 = (mDetailBean.getSleep_Event().length - 1) * timeStep;
            }
            // When the record ends still out of bed, the run is closed one step past the data,
            // using the sum of StatusValue from leaveBedIndex to the end as its duration, and
            // shifted 30 seconds if the run is a single sample.
            if (mDetailBean.getStatus()[mDetailBean.getStatus().length - 1] == 5) {
                int k = 0;
                for (int l = leaveBedIndex; l < mDetailBean.getStatus().length; l++) {
                    k += mDetailBean.getStatusValue()[l];
                }
                int minStatus = mDetailBean.getStatus().length - leaveBedIndex == 1 ? 30 : 0;
                list.add(new CvPoint(time2 + minStatus, 0, -104, k));
                points.add(new CvPoint(time2 + minStatus, 0, -104, k));
            }
            // Two trailing padding points 60 seconds past the end close the Bezier curve,
            // mirroring the two at the start.
            points.add(new CvPoint(time2 + 60, -500));
            points.add(new CvPoint(time2 + 60, -500));
            Bazier bazier = new Bazier();
            List<CvPoint> curPoints = bazier.createCurve1(points.toArray(new CvPoint[points.size()]));
            float minTime = curPoints.get(0).x;
            List<GraphView.GraphViewData> arraylist = new ArrayList<>();
            if (curPoints != null && curPoints.size() > 0) {
                for (CvPoint point :
                        curPoints) {
                    // Smoothed points whose x lies past the last control point are clamped to that
                    // point's x, and y is mapped back to the 0 to 1.5 range.
                    if (point.x > points.get(points.size() - 1).x) {
                        arraylist.add(new GraphView.GraphViewData(points.get(points.size() - 1).x, -point.y / 1000 + 1));
                    } else {
                        arraylist.add(new GraphView.GraphViewData(point.x, -point.y / 1000 + 1));
                    }
                }
            }
            // With more than one leave-bed point, each bed point is inserted in x order: before
            // the first element if earlier, after the last if later, or else between the two
            // neighbours that bracket it.
            if (list.size() > 1) {//不止一次离床
                for (int j = 0; j < SleepInUP.size(); j++) {
                    for (int k = 0; k < list.size(); k++) {
                        double x = list.get(k).x;
                        //第一个离床点
                        if (k == 0) {
                            if (SleepInUP.get(j).getX() < x) {
                                list.add(0, new CvPoint(SleepInUP.get(j).getX(), SleepInUP.get(j).getY(), SleepInUP.get(j).getStatus(), 0));
                                break;
                            }
                        } else if (k == list.size() - 1) {
                            //最后一个离床点
                            if (SleepInUP.get(j).getX() > x) {
                                list.add(new CvPoint(SleepInUP.get(j).getX(), SleepInUP.get(j).getY(), SleepInUP.get(j).getStatus(), 0));
                            }
                            break;
                        }
                        double nextX = list.get(k + 1).x;
                        // Strict inequality against x keeps a bed point from being inserted at the
                        // same x as an existing leave-bed point.
                        if (SleepInUP.get(j).getX() >= x && SleepInUP.get(j).getX() < nextX && SleepInUP.get(j).getX() != x) {
                            list.add(k + 1, new CvPoint(SleepInUP.get(j).getX(), SleepInUP.get(j).getY(), SleepInUP.get(j).getStatus(), 0));
                            break;
                        }
                    }
                }
            } else {//只有一次离床
                // With at most one leave-bed point, the first and last SleepInUP entries are
                // simply appended after it.
                if (SleepInUP != null && SleepInUP.size() >= 1) {
                    list.add(new CvPoint(SleepInUP.get(0).getX(), SleepInUP.get(0).getY(), SleepInUP.get(0).getStatus(), 0));
                    list.add(new CvPoint(SleepInUP.get(SleepInUP.size() - 1).getX(), SleepInUP.get(SleepInUP.size() - 1).getY(), SleepInUP.get(SleepInUP.size() - 1).getStatus(), 0));
                }
            }
            //把离床和上下床点对齐到曲线上
            for (int k = 0, l = 0; k < arraylist.size() - 1; k++) {
                double left = arraylist.get(k).valueX;
                double right = arraylist.get(k + 1).valueX;
                if ((l < list.size()) &&
                        list.get(l).x >= left &&
                        list.get(l).x < right) {
                    if (list.get(l).x != left) {
                        if (arraylist.get(k + 1).valueY != 1) {//右点不是离床
                            if (arraylist.get(k).valueY != 1) {//两点都不是离床
                                boolean found = false;
                                for (int j = 2, m; j < 5; j++) {
                                    m = k + j;
                                    if (m < arraylist.size() - 1) {
                                        if (arraylist.get(m).valueY >= 1) {
                                            right = arraylist.get(m).valueX;
                                            // Setting k to m makes the scan resume past the vertex
                                            // the point was moved to.
                                            k = m;
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                                //后面没有离床点时取较近的一侧
                                if (!found && Math.abs(list.get(l).x - left) < Math.abs(right - list.get(l).x)) {
                                    right = left;
                                }
                            } else {//左点是离床，右点不是
                                right = left;
                            }
                        }
                    } else {//与左点重合
                        right = left;
                    }
                    list.get(l).x = (float) right;
                    l++;
                }
            }
            // Snapped points go back to the marker lists: -104 and -103 become leave-bed end and
            // start markers, while -101 and -102 replace the first and last SleepInUP entries.
            for (CvPoint point :
                    list) {
                LineGraphView.BedBean bedBean = new LineGraphView.BedBean();
                bedBean.setX(point.x);
                bedBean.setY(point.y);
                bedBean.setData(new GraphView.GraphViewData(point.x, point.y));
                if (point.status == -104) {
                    bedBean.setWake(false);
                    bedBean.setStatusValue(point.statusValues);
                    bedBeans.add(bedBean);
                } else if (point.status == -103) {
                    bedBean.setWake(true);
                    bedBeans.add(bedBean);
                } else if (point.status == -101) {
                    SleepInUP.set(0, bedBean);
                } else if (point.status == -102) {
                    SleepInUP.set(SleepInUP.size() - 1, bedBean);
                }
            }
            GraphView.GraphViewData[] series = arraylist.toArray(new GraphView.GraphViewData[arraylist.size()]);
            apneaPauseList.clear();
            heartPauseList.clear();
            //SleepDot设备不显示暂停数据
            if (!DeviceType.isSleepDot(deviceType)) {
                // The loop is bounded by the shorter of Status and StatusValue; BreathRate and
                // HeartRate are read at the same index j, so they must be at least that long.
                int num = mDetailBean.getStatus().length;
                if (mDetailBean.getStatusValue().length < num) {
                    num = mDetailBean.getStatusValue().length;
                }
                for (int j = 0; j < num; j++) {
                    int stat = mDetailBean.getStatus()[j];
                    if (stat == 2) {//呼吸暂停
                        // Looks up a curve point near time j*timeStep, passing in the list built
                        // so far; a null result drops the event.
                        GraphView.GraphViewData data = SleepUtil.findNear(series, j * timeStep, apneaPauseList);
                        if (data != null) {
                            data.setApneaRate(mDetailBean.getBreathRate()[j]);
                            data.setHeartRate(mDetailBean.getHeartRate()[j]);
                            data.setStatus(2);//呼吸暂停
                            data.setStatusValue(mDetailBean.getStatusValue()[j]);
                            apneaPauseList.add(data);
                        }
                    } else if (stat == 3) {//节率不齐
                        GraphView.GraphViewData data = SleepUtil.findNear(series, j * timeStep, heartPauseList);
                        if (data != null) {
                            data.setApneaRate(mDetailBean.getBreathRate()[j]);
                            data.setHeartRate(mDetailBean.getHeartRate()[j]);
                            data.setStatus(3);//节率不齐
                            data.setStatusValue(mDetailBean.getStatusValue()[j]);
                            heartPauseList.add(data);
                        }
                    }
                }
            }
            return series;
        }
        // Reached only when the input guard at the top fails.
        return null;
    }

    /**
     * @return 上下床数据集合
     */
    public List<LineGraphView.BedBean> getSleepInUp() {
        return SleepInUP;
    }

    /**
     * Has an empty body, so calling it does nothing.
     */
    public void getHeartRateGraphData() {
    }
}
