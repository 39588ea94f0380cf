/*
 * Shows one day's medicine-taking records inside a three-page pager that always settles back on
 * its middle page. The outer fragment builds inner pages for the day before, the day of, and the
 * day after RecordActivity.dateTime. Once a scroll comes to rest off the middle page, it posts a
 * swipe-direction event and jumps back to page 1. Each inner page holds its own date and slot tag,
 * loads records through a presenter, and lists them with RecordMedicineAdapter under a
 * pending-count label. It also reacts to EventBus events that carry a new date for its slot or ask
 * for a reload. Row actions send finish, cancel or stop requests, and freshItemData writes the
 * resulting status back into the shared list.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.activity.AddMedicineDiaryActivity;
import com.talrovia.patient.MVP.activity.RecordActivity;
import com.talrovia.patient.MVP.model.RecordMedicineItemModel;
import com.talrovia.patient.MVP.model.RecordMedicineModel;
import com.talrovia.patient.MVP.presenter.RecordMedicinePresenter;
import com.talrovia.patient.MVP.presenter.RecordMedicinePresenterImpl;
import com.talrovia.patient.MVP.view.RecordMedicineView;
import com.talrovia.patient.MVP.viewmodel.RecordMedicineViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.RecordMedicineAdapter;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.OpenAutoStartUtil;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.view.guideview.Guide;
import com.talrovia.patient.view.guideview.GuideBuilder;
import com.talrovia.patient.view.guideview.component.MedicineSwipeComponent;
import com.talrovia.patient.view.recyclerview.SwipeItemLayout;
import com.talrovia.patient.view.shadow.ShadowProperty;
import com.talrovia.patient.view.shadow.ShadowViewDrawable;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.joda.time.DateTime;

public class RecordEatMedicFragment extends BaseFragment {
    /**
     * Holds the three inner pages; initView turns off swiping by hand.
     */
    @BindView(R.id.viewPager)
    QMUIViewPager viewPager;

    /**
     * The bundle stays empty; the outer fragment reads no arguments.
     */
    public static RecordEatMedicFragment newInstance() {
        Bundle args = new Bundle();
        RecordEatMedicFragment fragment = new RecordEatMedicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Tags "0", "1" and "2" match the page indexes and pick which calendar event each page
        // answers in onEventBus. Example: for day 10, the pages show days 9, 10 and 11.
        RecordEatMedicInnerFragment yesterdayFragment = RecordEatMedicInnerFragment.newInstance(RecordActivity.dateTime.minusDays(1), "0");
        RecordEatMedicInnerFragment todayFragment = RecordEatMedicInnerFragment.newInstance(RecordActivity.dateTime,"1");
        RecordEatMedicInnerFragment tomorrowFragment = RecordEatMedicInnerFragment.newInstance(RecordActivity.dateTime.plusDays(1),"2");
        fragmentList.add(yesterdayFragment);
        fragmentList.add(todayFragment);
        fragmentList.add(tomorrowFragment);
        viewPager.setSwipeable(false);
        // A limit equal to the page count keeps every page inside the offscreen range, so none has
        // its view torn down while another is shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        MyFragmentAdapter pagerAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Starts on the middle page, the one for RecordActivity.dateTime itself.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Report the swipe direction, then jump back to the middle page
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Resting on the middle page means there is nothing to report and no jump back
                    // is needed.
                    if (viewPager.getCurrentItem() == 1) {
                        return;
                    }
                    // Index 2 is the later day and is reported as SWIPE_LEFT; index 0 is reported
                    // as SWIPE_RIGHT.
                    if (viewPager.getCurrentItem() > 1) {
                        EventBus.getDefault().post(new EventBusModel("SWIPE_LEFT", null));
                    } else {
                        EventBus.getDefault().post(new EventBusModel("SWIPE_RIGHT", null));
                    }
                    // Jumps without animation, so the middle page reappears at once and is ready
                    // for the next move.
                    viewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_record_common;
    }

    /**
     * One day's page: it shows the label and list for dateTime, acts as the presenter's view, and
     * can be moved to another date by calendar events.
     */
    public static class RecordEatMedicInnerFragment extends BaseFragment implements RecordMedicineView {
        @BindView(R.id.record_child_chinese_time)
        TextView recordChildChineseTime;
        @BindView(R.id.record_child_num)
        TextView recordChildNum;
        @BindView(R.id.record_medicine_warning_show)
        ConstraintLayout recordMedicineWarningShow;
        @BindView(R.id.record_medicine_rcy)
        RecyclerView recordMedicineRcy;
        @BindView(R.id.record_medicine_have_data_show)
        LinearLayout recordMedicineHaveDataShow;
        @BindView(R.id.record_medicine_no_data_show)
        LinearLayout recordMedicineNoDataShow;
        @BindView(R.id.record_medicine_warning_expand)
        ExpandableLayout recordMedicineWarningExpand;
        @BindView(R.id.calendarLayout)
        LinearLayout calendarLayout;
        private RecordMedicinePresenter presenter;
        private RecordMedicineAdapter medicineAdapter;
        /**
         * The same list instance is handed to the adapter in initList. It must be changed in place
         * and then notified, never replaced, or the adapter would keep showing the old list.
         */
        private List<RecordMedicineItemModel> models = new ArrayList<>();
        /**
         * Persisted flag that is true once the user has dismissed the warning banner; false makes
         * the banner expand on load.
         */
        private boolean warningExpand;
        /**
         * The date this page shows; onCalendarSelect replaces it, and every request and every
         * launched activity uses its yyyy-MM-dd form.
         */
        private DateTime dateTime;
        /**
         * Slot tag "0", "1" or "2", set from the arguments; onEventBus uses it to pick which
         * calendar code applies.
         */
        private String position;

        /**
         * The date is stored as Serializable, which Joda DateTime supports, so it can be read back
         * in initView.
         */
        public static RecordEatMedicInnerFragment newInstance(DateTime dateTime, String position) {
            Bundle args = new Bundle();
            args.putSerializable("dateTime", dateTime);
            args.putString("position", position);
            RecordEatMedicInnerFragment fragment = new RecordEatMedicInnerFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected void initHttpData() {

        }

        @Override
        protected void initView(View view) {
            hideTitleBar();
            // The arguments are read here, so the page must have been created through newInstance.
            dateTime = (DateTime) getArguments().getSerializable("dateTime");
            position = getArguments().getString("position");
            // initList must run before any load, because the presenter's callbacks such as
            // showHaveData use medicineAdapter.
            initList();
            // The presenter gets this page as its view and a ViewModel scoped to this fragment.
            presenter = new RecordMedicinePresenterImpl(this, ViewModelProviders.of(this).get(RecordMedicineViewModel.class));
            presenter.initView();
            // Builds the label as year年month月day日 followed by the weekday. Example: month 3, day
            // 5, a Wednesday, ends in "3月5日星期三".
            recordChildChineseTime.setText(dateTime.getYear() + "年" + dateTime.getMonthOfYear() + "月" + dateTime.getDayOfMonth() + "日" + changeDay(dateTime.getDayOfWeek()));
            DateTime now = DateTime.now();
            // Days after today show the not-editable state and send no request; today and earlier
            // days are fetched by yyyy-MM-dd.
            if (isAfter(dateTime, now)) {
                showCanNotEdit();
            } else {
                presenter.initHttpData(dateTime.toString("yyyy-MM-dd"));
            }
            warningExpand = UserSPUtil.getBoolean("record_medicine_warning_expand");
            if (!warningExpand) {
                recordMedicineWarningExpand.expand();
            }
            // The shadow's offset and radius are given in dp and turned into pixels for the screen
            // density.
            ShadowProperty sp = new ShadowProperty()
                    .setShadowColor(0x333D3D3D)
                    .setShadowDy(dip2px(getActivity(), 0.5f))
                    .setShadowRadius(dip2px(getActivity(), 3f))
                    .setShadowSide(4096);
            ShadowViewDrawable sd = new ShadowViewDrawable(sp, Color.WHITE,0,0);
            ViewCompat.setBackground(calendarLayout,sd);
            ViewCompat.setLayerType(calendarLayout, ViewCompat.LAYER_TYPE_SOFTWARE, null);
        }

        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating. Example: 3 dp at density
         * 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8. Any failure, such as a null context,
         * returns 0.
         */
        public static int dip2px(Context context, float dpValue) {
            try {
                final float scale = context.getResources().getDisplayMetrics().density;
                return (int) (dpValue * scale + 0.5f);
            } catch (Throwable e) {
                return 0;
            }
        }

        @Override
        protected int getContentLayoutRes() {
            return R.layout.fragment_record_eat_medicine_inner;
        }

        @Override
        public void showHaveData(RecordMedicineModel model) {
            // After the server items, one blank RecordMedicineItemModel is appended as the last
            // row. notifyDataSetChanged then triggers the observer from initList, which recounts
            // the pending items.
            recordMedicineHaveDataShow.setVisibility(View.VISIBLE);
            recordMedicineNoDataShow.setVisibility(View.GONE);
            models.clear();
            models.addAll(model.list);
            models.add(new RecordMedicineItemModel());
            medicineAdapter.notifyDataSetChanged();
            // The guide appears on the first load ever, while the stored flag is false. After that
            // it appears only when the server sends leader "1".
            boolean showed = UserSPUtil.getBoolean("record_medicine_guide_showed");
            if (showed) {
                if (model.leader.equals("1")) {
                    showGuideView();
                }
            } else {
                showGuideView();
            }
        }

        @Override
        public void showCanNotEdit() {
            // Sets the label to "not completed" and swaps in the no-data panel; the list data
            // itself is left as it was.
            recordChildNum.setText("未完成");
            recordMedicineHaveDataShow.setVisibility(View.GONE);
            recordMedicineNoDataShow.setVisibility(View.VISIBLE);
        }

        @Override
        public void showErrorMsg(String msg) {
            showToast(msg);
        }

        @Override
        public void showHttpError() {

        }

        /**
         * Maps an action code to a row status: finish gives "2", cancel gives "0" and stop gives
         * "1". Other codes leave the status unchanged but still refresh the row. notifyItemChanged
         * does not reach the onChanged observer, so the count is updated explicitly.
         */
        @Override
        public void freshItemData(int index, String code) {
            switch (code) {
                case "finish":
                    models.get(index).status = "2";
                    break;
                case "cancel":
                    models.get(index).status = "0";
                    break;
                case "stop":
                    models.get(index).status = "1";
                    break;
            }
            medicineAdapter.notifyItemChanged(index);
            updateRecordChildNum();
        }

        @Override
        public void showGuideView() {
            // A size above 1 means at least one real item besides the blank last row.
            if (models.size() > 1) {
                // The guide waits 250 ms for the rows to lay out. Because the user may have left
                // by then, the callback first checks that the page is still attached and visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }

                        if (!getUserVisibleHint()) {
                            return;
                        }

                        if (isDetached()) {
                            return;
                        }
                        // If the first row has no view yet, nothing is shown and the flag stays
                        // unset, so a later load tries again.
                        View view = medicineAdapter.getFirstItemView();
                        if (null != view) {
                            GuideBuilder builder = new GuideBuilder();
                            builder.setTargetView(view)
                                    .setAlpha(150)
                                    .setOverlayTarget(false)
                                    .setOutsideTouchable(false);
                            builder.addComponent(new MedicineSwipeComponent());
                            Guide guide = builder.createGuide();
                            guide.setShouldCheckLocInWindow(false);
                            guide.show(getActivity());
                            // The flag is stored only after the guide was actually shown.
                            UserSPUtil.put("record_medicine_guide_showed", true);
                        }
                    }
                }, 250);
            }
        }

        @Override
        public void hideGuideView() {

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // EventBus registration lasts from onCreate to onDestroy, so it is tied to the
            // fragment's lifetime, not to its view.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEventBus(EventBusModel eventBusModel) {
            // Each page reacts only to the calendar code for its own slot, and that event's object
            // must be a DateTime.
            switch (position) {
                case "0":
                    if (eventBusModel.getCode().equals("record_fragment_first")) {
                        onCalendarSelect((DateTime) eventBusModel.getObject());
                    }
                    break;
                case "1":
                    if (eventBusModel.getCode().equals("record_fragment_second")) {
                        onCalendarSelect((DateTime) eventBusModel.getObject());
                    }
                    break;
                case "2":
                    if (eventBusModel.getCode().equals("record_fragment_third")) {
                        onCalendarSelect((DateTime) eventBusModel.getObject());
                    }
                    break;
            }
            // The refresh code is not tied to a slot, so every registered page reloads its current
            // date.
            if(eventBusModel.getCode().equals("refresh_medicine_diary")){
                presenter.initHttpData(dateTime.toString("yyyy-MM-dd"));
            }
        }

        /**
         * Repeats initView's label and load steps for a newly chosen date, and keeps that date for
         * later actions.
         */
        private void onCalendarSelect(DateTime dateTime) {
            this.dateTime = dateTime;
            recordChildChineseTime.setText(this.dateTime.getYear() + "年" + this.dateTime.getMonthOfYear() + "月" + this.dateTime.getDayOfMonth() + "日" + changeDay(this.dateTime.getDayOfWeek()));
            DateTime now = DateTime.now();
            if (isAfter(this.dateTime, now)) {
                showCanNotEdit();
            } else {
                presenter.initHttpData(this.dateTime.toString("yyyy-MM-dd"));
            }
        }

        private void initList() {
            LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext());
            recordMedicineRcy.setLayoutManager(manager);
            // The touch listener lets rows slide open to reveal their action buttons.
            recordMedicineRcy.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getFragmentContext()));
            medicineAdapter = new RecordMedicineAdapter(getFragmentContext(), models);
            recordMedicineRcy.setAdapter(medicineAdapter);
            // Any full data change recomputes the pending-count label.
            medicineAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateRecordChildNum();
                }
            });
            medicineAdapter.setOnRecordAllListener(new RecordMedicineAdapter.OnRecordAllListener() {
                @Override
                public void onSwipeSelect(int index) {
                    // A swipe toggles the row: pending "0" sends finish, while done "2" or stopped
                    // "1" sends cancel, which freshItemData turns back to "0". Any other status
                    // sends nothing.
                    RecordMedicineItemModel itemModel = models.get(index);
                    // Marks the row so its next draw animates; onDrawLineFinish clears the mark.
                    itemModel.shouldAnimation = true;
                    if (itemModel.status.equals("0")) {
                        presenter.sendHttpData(index, itemModel.diaryid, dateTime.toString("yyyy-MM-dd"), itemModel.tag, "finish");
                    }
                    if (itemModel.status.equals("2")) {
                        presenter.sendHttpData(index, itemModel.diaryid, dateTime.toString("yyyy-MM-dd"), itemModel.tag, "cancel");
                    }
                    if (itemModel.status.equals("1")) {
                        presenter.sendHttpData(index, itemModel.diaryid, dateTime.toString("yyyy-MM-dd"), itemModel.tag, "cancel");
                    }
                }

                @Override
                public void onEditClick(int index) {
                    RecordMedicineItemModel itemModel = models.get(index);
                    // Edit opens the diary screen with the row's diaryid and this page's date;
                    // onAddClick sends only the date.
                    Intent intent = new Intent(getActivity(), AddMedicineDiaryActivity.class);
                    intent.putExtra("diaryid", itemModel.diaryid);
                    intent.putExtra("diarydate", dateTime.toString("yyyy-MM-dd"));
                    startActivity(intent);
                }

                @Override
                public void onFinishClick(int index) {
                    RecordMedicineItemModel itemModel = models.get(index);
                    itemModel.shouldAnimation = true;
                    presenter.sendHttpData(index, itemModel.diaryid, dateTime.toString("yyyy-MM-dd"), itemModel.tag, "finish");
                }

                @Override
                public void onStopClick(int index) {
                    RecordMedicineItemModel itemModel = models.get(index);
                    // Stop and cancel leave shouldAnimation unset, unlike finish and swipe.
                    presenter.sendHttpData(index, itemModel.diaryid, dateTime.toString("yyyy-MM-dd"), itemModel.tag, "stop");
                }

                @Override
                public void onCancelClick(int index) {
                    RecordMedicineItemModel itemModel = models.get(index);
                    presenter.sendHttpData(index, itemModel.diaryid, dateTime.toString("yyyy-MM-dd"), itemModel.tag, "cancel");
                }

                @Override
                public void onDrawLineFinish(int index) {
                    // Clears the mark once the line animation ends, so later rebinds do not replay
                    // it.
                    RecordMedicineItemModel itemModel = models.get(index);
                    if (itemModel.shouldAnimation) {
                        itemModel.shouldAnimation = false;
                    }
                }

                @Override
                public void onAddClick() {
                    Intent intent = new Intent(getActivity(), AddMedicineDiaryActivity.class);
                    intent.putExtra("diarydate", dateTime.toString("yyyy-MM-dd"));
                    startActivity(intent);
                }
            });
        }

        /**
         * Counts rows whose status is "0" as pending. Example: statuses 0, 2, 0 give "2项待完成" (two
         * items pending). No pending rows give "completed"; an empty or null list gives "not
         * completed".
         */
        private void updateRecordChildNum() {
            List<RecordMedicineItemModel> list = medicineAdapter.getList();
            if (list == null || list.size() == 0) {
                recordChildNum.setText("未完成");
                return;
            }
            int un = 0;
            for (RecordMedicineItemModel model : list) {
                if ("0".equals(model.status)) {
                    un++;
                }
            }
            if (un == 0) {
                recordChildNum.setText("已完成");
            } else {
                recordChildNum.setText(un + "项待完成");
            }
        }

        @OnClick({R.id.record_medicine_warning_click, R.id.record_medicine_back_today_click, R.id.record_medicine_warning_no_click})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Both warning taps collapse the banner and save the dismissal, so it stays closed
                // on later loads; this one also opens the auto-start settings through
                // OpenAutoStartUtil.
                case R.id.record_medicine_warning_click:
                    recordMedicineWarningExpand.collapse();
                    UserSPUtil.put("record_medicine_warning_expand", true);
                    OpenAutoStartUtil.jumpStartInterface(getFragmentContext());
                    break;
                case R.id.record_medicine_back_today_click:
                    // Only posts an event asking to return to today; this page does not change its
                    // own date here.
                    EventBus.getDefault().post(new EventBusModel("record_fragment_back_today", ""));
                    break;
                case R.id.record_medicine_warning_no_click:
                    recordMedicineWarningExpand.collapse();
                    UserSPUtil.put("record_medicine_warning_expand", true);
                    break;
            }
        }

        /**
         * Compares by calendar day only: both dates are formatted as yyyy-MM-dd and parsed again,
         * so the time of day drops out. Example: 23:00 and 08:00 on the same day give false.
         */
        private boolean isAfter(DateTime dateTime, DateTime dateTime1) {
            String string = dateTime.toString("yyyy-MM-dd");
            String string1 = dateTime1.toString("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            Date date1 = null;
            try {
                date = simpleDateFormat.parse(string);
                date1 = simpleDateFormat.parse(string1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date.getTime() > date1.getTime();
        }

        /**
         * Maps a Joda day-of-week number to a Chinese weekday name, from 1 (星期一, Monday) to 7
         * (星期日, Sunday); any other value gives an empty string.
         */
        public String changeDay(int data) {
            String dataResult = "";
            switch (data) {
                case 1:
                    dataResult = "星期一";
                    break;
                case 2:
                    dataResult = "星期二";
                    break;
                case 3:
                    dataResult = "星期三";
                    break;
                case 4:
                    dataResult = "星期四";
                    break;
                case 5:
                    dataResult = "星期五";
                    break;
                case 6:
                    dataResult = "星期六";
                    break;
                case 7:
                    dataResult = "星期日";
                    break;
            }
            return dataResult;
        }
    }
}
