package com.talrovia.patient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.ScoreDetailActivity;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.DeductScoreItemAndAdvice;
import com.talrovia.patient.bean.SleepAdviceVo;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.db.AdviceCommentDao;
import com.talrovia.patient.db.AnalysisDao;
import com.talrovia.patient.db.SummaryDao;
import com.talrovia.patient.utils.AdviceComment;
import com.talrovia.patient.utils.AnalysisServerImpi;
import com.talrovia.patient.utils.EditGraphViewOrderActivity;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.fragment.reportFragment.BaseReportFragment;
import com.talrovia.patient.fragment.reportFragment.DaySmallReportFragment;
import com.talrovia.patient.fragment.reportFragment.ReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The device sleep report (ReportFragment, which nothing in the app opens: reached by its Intent). Its nights come
 * from the monitor (synced over Bluetooth, analysed on the phone, kept in the local database): day, week, month, score.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest extends DevicesTestBase {

    /** 23:00 yesterday, local time, in seconds */
    private static int lastNight() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return (int) (c.getTimeInMillis() / 1000);
    }

    /** the visible view of the report pager showing this text, or null */
    private static View shown(ReportFragment report, String text) {
        ArrayList<View> found = new ArrayList<>();
        report.findViewById(R.id.viewpage).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((android.widget.TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /** Picks a report type (week, month) from the title's menu: its title, and its report shows this score. */
    private static void reportType(ReportFragment report, int item, int title, String score) {
        TestSupport.click(report.findViewById(R.id.tv_title));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(item));
        assertTrue(TestSupport.runUntil(() -> string(title).equals(((android.widget.TextView) report.findViewById(R.id.tv_title)).getText().toString())
                && shown(report, score) != null, 5000));
    }

    private static ReportFragment report(SleepDotStandIn dot) {
        bound(dot);
        ReportFragment report = TestSupport.start(ReportFragment.class);
        TestSupport.run(500);
        return report;
    }

    @Test
    public void syncsLastNightAndShowsDayWeekMonthAndTheScore() {
        TestSupport.signIn();
        SleepDotStandIn dot = new SleepDotStandIn("C8:FD:19:0A:1B:2C", "Z502T-0A1B2C");
        dot.recordNight(lastNight(), 480);
        ReportFragment report = report(dot);
        assertNotNull(shown(report, string(R.string.sync_report)));

        // sync: the night comes off the monitor, is analysed and stored, and its day report shows
        TestSupport.click(report.findViewById(R.id.sb_score));
        List<Summary> nights = new ArrayList<>();
        assertTrue(TestSupport.runUntil(() -> {
            nights.clear();
            nights.addAll(new SummaryDao().getAllSummary(App.getUserData().getUserid(), true));
            return !nights.isEmpty();
        }, 8000));
        Summary night = nights.get(0);
        assertEquals(dot.name, night.getDeviceId());
        String score = String.valueOf(night.getScore());
        assertTrue(TestSupport.runUntil(() -> shown(report, score) != null, 5000));
        assertTrue(dot.requests.contains((byte) 0x51));

        // the score's detail: the comment and the deductions
        View ring = ((View) shown(report, score).getParent().getParent()).findViewById(R.id.sb_score);
        TestSupport.click(ring);
        ScoreDetailActivity detail = TestSupport.follow(ScoreDetailActivity.class);
        List<String> texts = TestSupport.texts(detail);
        assertTrue(texts.toString(), texts.contains(score) && texts.get(2).startsWith("昨晚") && texts.contains("睡不安稳"));
        assertTrue(detail.findViewById(R.id.btn_score_self_comm).isShown()); // the user's own night: the self-comment button

        // week and month: last night counts in both
        reportType(report, R.id.tv_week_report, R.string.ReportWeekTitle, score);
        reportType(report, R.id.tv_month_report, R.string.ReportMonthTitle, score);
    }

    @Test
    public void syncRules() {
        TestSupport.signIn();
        // the monitor out of reach: after the connection timeout, the connect-failed dialog
        SleepDotStandIn dot = new SleepDotStandIn("C8:FD:19:0A:1B:2C", "Z502T-0A1B2C");
        dot.reachable = false;
        ReportFragment report = report(dot);
        TestSupport.click(report.findViewById(R.id.sb_score));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.device_m_connect_fail, com.talrovia.patient.utils.SleepUtil.getDeviceTypeName(16)),
                ((android.widget.TextView) failed.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(dot.requests.isEmpty());

        // in reach, but it has no night: "no new report", nothing stored
        dot.reachable = true;
        TestSupport.click(report.findViewById(R.id.sb_score));
        assertTrue(TestSupport.runUntil(() -> string(R.string.no_new_report).equals(tip()), 5000));
        assertTrue(dot.requests.contains((byte) 0x50));
        assertTrue(new SummaryDao().getAllSummary(App.getUserData().getUserid(), true).isEmpty());
    }

    /** A sync that ends while the week report is shown: the night is stored, and the week report stays. */
    @Test
    public void aSyncEndingOnTheWeekReportKeepsTheWeekReport() {
        TestSupport.signIn();
        SleepDotStandIn dot = new SleepDotStandIn("C8:FD:19:0A:1B:2C", "Z502T-0A1B2C");
        dot.recordNight(lastNight(), 480);
        ReportFragment report = report(dot);
        TestSupport.click(report.findViewById(R.id.sb_score));
        TestSupport.click(report.findViewById(R.id.tv_title));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_week_report));
        assertTrue(TestSupport.runUntil(() -> !new SummaryDao().getAllSummary(App.getUserData().getUserid(), true).isEmpty(), 8000));
        TestSupport.run(1000);
        assertEquals(string(R.string.ReportWeekTitle), ((android.widget.TextView) report.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Two nights of one week of last month whose bedtimes lie 3 h 20 min apart (18:00 and 21:20): the week report and
     * the month report find them irregular.
     */
    @Test
    public void bedtimesFarApartMakeTheWeekAndTheMonthIrregular() {
        TestSupport.signIn();
        SleepDotStandIn dot = new SleepDotStandIn("C8:FD:19:0A:1B:2C", "Z502T-0A1B2C");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 10);
        c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY); // the Tuesday of the week of the 10th, and the Wednesday after
        c.set(Calendar.HOUR_OF_DAY, 18);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        dot.recordNight((int) (c.getTimeInMillis() / 1000), 600); // up at 4:00
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 21);
        c.set(Calendar.MINUTE, 20);
        dot.recordNight((int) (c.getTimeInMillis() / 1000), 460); // up at 5:00
        ReportFragment report = report(dot);
        TestSupport.click(report.findViewById(R.id.sb_score));
        assertTrue(TestSupport.runUntil(() -> new SummaryDao().getAllSummary(App.getUserData().getUserid(), true).size() == 2, 8000));
        TestSupport.run(1000);
        TestSupport.click(report.findViewById(R.id.tv_title));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_week_report));
        assertTrue(TestSupport.runUntil(() -> shown(report, "本周数据不足") != null, 5000)); // the week's advice is shown
        assertNotNull(shown(report, "本周作息不规律"));
        TestSupport.click(report.findViewById(R.id.tv_title));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_month_report));
        assertTrue(TestSupport.runUntil(() -> shown(report, "本月数据不足") != null, 5000));
        assertNotNull(shown(report, "本月作息不规律"));
    }

    /** In UTC+8, two nights from 23:00 up at 7:00 and at 9:00 (either side of UTC midnight) are not irregular. */
    @Test
    public void wakeTimesEitherSideOfUtcMidnightAreNotIrregular() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+08:00"));
        try {
            List<Analysis> nights = new ArrayList<>();
            for (int minutes : new int[]{480, 600}) {
                Analysis night = new Analysis();
                night.setStartTime(1741618800 + 86400 * nights.size()); // 2025-03-10 23:00 in UTC+8
                night.setDuration(minutes);
                nights.add(night);
            }
            AdviceComment comment = AdviceComment.parseJson(new AdviceCommentDao().getComment());
            for (SleepAdviceVo advice : new AnalysisServerImpi().getWeekComment(nights, null, comment).getRisks()) {
                assertNotEquals("本周作息不规律", advice.getTitle());
            }
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** A night with a heart rate but no breath rate (a Reston Z1 night): the week report's average heart rate is that night's. */
    @Test
    public void theWeekReportAveragesTheHeartRateOfANightWithoutABreathRate() throws Exception {
        TestSupport.signIn();
        String me = App.getUserData().getUserid();
        Summary summary = new Summary();
        summary.setMemberId(me);
        summary.setDeviceId("Z1-0A1B2C");
        summary.setSource(1);
        summary.setStartTime(lastNight());
        summary.setTimeStep(60);
        summary.setRecordCount(480);
        summary.setTimezone(TimeUtill.getTimeZone());
        summary.setScore(80);
        new SummaryDao().create(summary);
        Analysis analysis = new Analysis();
        analysis.setMemberId(me);
        analysis.setStartTime(summary.getStartTime());
        analysis.setScale(80);
        analysis.setDuration(420);
        analysis.setAvgHeartRate(58);
        analysis.setAvgBreathRate(0);
        new AnalysisDao().create(analysis, summary.getTimezone());

        ReportFragment report = TestSupport.start(ReportFragment.class);
        TestSupport.run(500);
        reportType(report, R.id.tv_week_report, R.string.ReportWeekTitle, "80");
        View heart = shown(report, string(R.string.avg_heart));
        assertNotNull(heart);
        assertEquals("58", ((android.widget.TextView) ((View) heart.getParent()).findViewById(R.id.item_graph_range1_1)).getText().toString());
    }

    /** The graph order editor (the week and month reports' last row) opens on the report's own graphs and saves on back. */
    @Test
    public void theGraphOrderEditorShowsTheWeekOrTheMonthGraphs() {
        android.content.Intent week = new android.content.Intent(App.getInstance(), EditGraphViewOrderActivity.class).putExtra("isWeek", true);
        EditGraphViewOrderActivity editor = TestSupport.start(EditGraphViewOrderActivity.class, week);
        assertEquals(8, ((android.widget.ListView) editor.findViewById(R.id.dragSortListview)).getAdapter().getCount());
        editor.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(editor.isFinishing());
        EditGraphViewOrderActivity month = TestSupport.start(EditGraphViewOrderActivity.class);
        assertEquals(9, ((android.widget.ListView) month.findViewById(R.id.dragSortListview)).getAdapter().getCount());
    }

    /** In the graph order editor a row moves when dragged by its handle; a scroll over the rows leaves the order. */
    @Test
    public void theGraphOrderEditorMovesARowOnlyByItsHandle() {
        EditGraphViewOrderActivity editor = TestSupport.start(EditGraphViewOrderActivity.class);
        android.widget.ListView list = editor.findViewById(R.id.dragSortListview);
        TestSupport.await(list);
        String first = label(list, 0), second = label(list, 1);
        drag(list, list.getChildAt(0).findViewById(R.id.tv_label), list.getChildAt(1));
        TestSupport.await(list);
        assertEquals(first, label(list, 0));
        drag(list, list.getChildAt(0).findViewById(R.id.drag_handle), list.getChildAt(1));
        TestSupport.await(list);
        assertEquals(second, label(list, 0));
        assertEquals(first, label(list, 1));
    }

    private static String label(android.widget.ListView list, int row) {
        return ((android.widget.TextView) list.getChildAt(row).findViewById(R.id.tv_label)).getText().toString();
    }

    /** presses the centre of from, moves straight down or up to the height of to's centre and lifts there */
    private static void drag(android.widget.ListView list, View from, View to) {
        android.graphics.Rect a = new android.graphics.Rect(), b = new android.graphics.Rect();
        from.getDrawingRect(a);
        list.offsetDescendantRectToMyCoords(from, a);
        to.getDrawingRect(b);
        list.offsetDescendantRectToMyCoords(to, b);
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 50 * i, actions[i], a.centerX(), i == 0 ? a.centerY() : b.centerY(), 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** a night of this many minutes, stored as a sync stores it (no detail, no analysis) */
    private static Summary stored(int startTime, int minutes) {
        Summary summary = new Summary();
        summary.setMemberId(App.getUserData().getUserid());
        summary.setStartTime(startTime);
        summary.setTimeStep(60);
        summary.setRecordCount(minutes);
        summary.setTimezone(TimeUtill.getTimeZone());
        new SummaryDao().create(summary);
        return summary;
    }

    /** 2025-12-30 lies in the week of 2026-01-01: its week is week 1 of 2026, as CurrentWeek counts it. */
    @Test
    public void aLateDecemberDayInWeekOneIsWeekOneOfTheNextYear() {
        assertEquals(202601, TimeUtill.Second2Weekinfo(1767096000, 0, 0));
    }

    /** The last report is the latest night since yesterday 6:00. */
    @Test
    public void theLastReportIsTheLatestNight() {
        TestSupport.signIn();
        stored(lastNight() - 7200, 60);
        stored(lastNight(), 480);
        assertEquals(lastNight(), SceneUtils.getLastReportData().getSumm().getStartTime());
    }

    /** A nap's page that loads again (here: a time without a record) before its first load is shown: the first load shows. */
    @Test
    public void aNapPageLoadingAgainBeforeItsFirstLoadIsShownShowsTheFirstLoad() throws Exception {
        TestSupport.signIn();
        Summary nap = stored(lastNight(), 90);
        ReportFragment report = TestSupport.start(ReportFragment.class);
        TestSupport.run(500);
        DaySmallReportFragment page = (DaySmallReportFragment) report.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DaySmallReportFragment).findFirst().get();
        java.lang.reflect.Field field = BaseReportFragment.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(page);
        page.findData();
        for (int i = 0; i < 100 && !handler.hasMessages(1); i++) Thread.sleep(50); // loaded, not yet shown
        page.setReportTitleTime(nap.getStartTime() + 60, 0);
        page.findData();
        for (int i = 0; i < 100 && !handler.hasMessages(1001); i++) Thread.sleep(50);
        TestSupport.run(500);
        assertTrue(page.getView().findViewById(R.id.layout_body).isShown());
    }

    /** The score detail's first-visit guide points at what to tap with the guide's arrow. */
    @Test
    public void theScoreDetailGuideShowsTheGuideArrow() {
        TestSupport.signIn();
        TestSupport.start(ScoreDetailActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), ScoreDetailActivity.class)
                .putExtra("scoreDetail", new DeductScoreItemAndAdvice()));
        android.widget.ImageView arrow = ShadowDialog.getLatestDialog().findViewById(R.id.image_aid_sleeping_tips);
        assertEquals(R.drawable.ic_guide_arrow, Shadows.shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }
}
