/*
 * Shows a breathing-and-sleep record as three inner pages in a ViewPager: the day before the
 * shared RecordActivity.dateTime, that day itself, and the day after. When scrolling settles on an
 * outer page, the pager posts SWIPE_LEFT or SWIPE_RIGHT on EventBus and jumps back to the middle
 * page. The day change itself is left to subscribers of those events. Each inner page loads its
 * date's questions through a presenter unless the date is after today, and it moves to a new date
 * when an EventBus code aimed at its slot arrives. Answers from the picker, the list popup and the
 * ventilator dialog are handed back to the presenter or posted as events.
 */
package com.talrovia.patient.MVP.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.patient.MVP.activity.RecordActivity;
import com.talrovia.patient.MVP.model.PickerViewHelper;
import com.talrovia.patient.MVP.model.RecordIndexModel;
import com.talrovia.patient.MVP.model.RecordModel;
import com.talrovia.patient.MVP.presenter.RecordChildPresenter;
import com.talrovia.patient.MVP.presenter.RecordChildPresenterImpl;
import com.talrovia.patient.MVP.view.RecordChildView;
import com.talrovia.patient.MVP.viewmodel.RecordChildViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.RecordChildAdapter;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.popup.ListPopup;
import com.talrovia.patient.view.shadow.ShadowProperty;
import com.talrovia.patient.view.shadow.ShadowViewDrawable;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class RecordBreathAndSleepFragment extends BaseFragment {
    /**
     * Record type read from the arguments and passed unchanged to each inner page.
     */
    private String type;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The type goes into the arguments so it survives the system re-creating the fragment;
     * initView reads it back from there.
     */
    public static RecordBreathAndSleepFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        RecordBreathAndSleepFragment fragment = new RecordBreathAndSleepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_record_common;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        type = getArguments().getString("type");
        final List<Fragment> fragmentList = new ArrayList<>();
        // Slots "0", "1" and "2" are passed as strings, and onEventBus maps them back to decide
        // which calendar event each page answers. The dates are fixed here and change only when
        // such an event arrives.
        RecordBreathInnerFragment firstFragment = RecordBreathInnerFragment.newInstance(RecordActivity.dateTime.minusDays(1), "0", type);
        RecordBreathInnerFragment secondFragment = RecordBreathInnerFragment.newInstance(RecordActivity.dateTime, "1", type);
        RecordBreathInnerFragment thirdFragment = RecordBreathInnerFragment.newInstance(RecordActivity.dateTime.plusDays(1), "2", type);
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);
        fragmentList.add(thirdFragment);
        // A limit equal to the page count keeps every page built on both sides of the middle one.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(myFragmentAdapter);
        // Starts on the middle page, which holds RecordActivity.dateTime itself.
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
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // For example, settling on page 2 (the next day) posts SWIPE_LEFT and
                        // settling on page 0 posts SWIPE_RIGHT. setCurrentItem(1, false) then
                        // jumps back without animation, so the pager is always recentred after an
                        // outer page is reached.
                        if (viewPager.getCurrentItem() != 1) {
                            if (viewPager.getCurrentItem() > 1) {
                                EventBus.getDefault().post(new EventBusModel("SWIPE_LEFT", null));
                            } else {
                                EventBus.getDefault().post(new EventBusModel("SWIPE_RIGHT", null));
                            }
                            viewPager.setCurrentItem(1,false);
                        }
                        break;
                }
            }
        });
    }

    /**
     * One pager page for a single date; it implements RecordChildView so RecordChildPresenterImpl
     * can drive its views and dialogs.
     */
    public static class RecordBreathInnerFragment extends BaseFragment implements RecordChildView {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.record_child_have_data_show)
        RelativeLayout recordChildHaveDataShow;
        @BindView(R.id.record_child_no_data_show)
        LinearLayout recordChildNoDataShow;
        @BindView(R.id.record_child_num)
        TextView recordChildNum;
        @BindView(R.id.record_child_chinese_time)
        TextView recordChildChineseTime;
        @BindView(R.id.calendarLayout)
        LinearLayout calendarLayout;
        /**
         * Rebuilt on each showPickerView call and held in a field so the scroll listener can
         * update its time label.
         */
        private OptionsPickerView optionsPickerView;
        /**
         * Date this page shows; read from the arguments in initView and replaced by
         * onCalendarSelect.
         */
        private DateTime dateTime;
        private RecordChildPresenter presenter;
        /**
         * Starts empty, and the dialog in showSelectPop sets it to "yes" or "no"; each load
         * request sends whatever value it holds at that moment.
         */
        private String choice = "";//是否佩戴呼吸机
        /**
         * Slot string "0", "1" or "2"; onEventBus compares it to choose which event code this page
         * reacts to.
         */
        private String position;
        private String type;

        /**
         * Moves this page to a new date: it rewrites the heading and then either locks the page
         * for a future day or asks the presenter to load that day. For example, selecting tomorrow
         * shows the not-editable view, while selecting today sends a request.
         */
        private void onCalendarSelect(DateTime dateTime) {
            this.dateTime = dateTime;
            recordChildChineseTime.setText(String.valueOf(this.dateTime.getYear()) + "年"
                    + String.valueOf(this.dateTime.getMonthOfYear()) + "月"
                    + String.valueOf(this.dateTime.getDayOfMonth()) + "日"
                    + changeDay(this.dateTime.getDayOfWeek()));
            //这里进行判断选择的时间是否是今天之后的时间，如果是不请求接口
            DateTime todayDateTime = DateTime.now();
            // The check compares whole calendar days, so any time later today still loads.
            if (isAfter(dateTime, todayDateTime)) {
                showCanNotEditView();
            } else {
                // The date goes to the presenter as yyyy-MM-dd, with choice as it currently
                // stands.
                presenter.initHttpData(this.dateTime.toString("yyyy-MM-dd"), choice, type);
            }
        }

        /**
         * The DateTime is stored as a Serializable, which is why initView casts it back.
         */
        public static RecordBreathInnerFragment newInstance(DateTime dateTime, String position, String type) {
            Bundle args = new Bundle();
            args.putSerializable("dateTime", dateTime);
            args.putString("position", position);
            args.putString("type", type);
            RecordBreathInnerFragment fragment = new RecordBreathInnerFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getContentLayoutRes() {
            return R.layout.fragment_breath_and_sleep_inner;
        }

        @Override
        protected void initHttpData() {

        }

        @Override
        protected void initView(View view) {
            dateTime = (DateTime) getArguments().getSerializable("dateTime");
            position = getArguments().getString("position");
            type = getArguments().getString("type");
            hideTitleBar();
            // The view model is scoped to this inner fragment, so each of the three pages gets its
            // own instance.
            presenter = new RecordChildPresenterImpl(this, ViewModelProviders.of(this).get(RecordChildViewModel.class));
            // Runs before the first load request below, so the presenter's view setup comes first.
            presenter.initView();
            // Heading is year 年, month 月, day 日 followed by the weekday name from changeDay, for
            // example Joda day-of-week 1 gives 星期一.
            recordChildChineseTime.setText(String.valueOf(dateTime.getYear()) + "年"
                    + String.valueOf(dateTime.getMonthOfYear()) + "月"
                    + String.valueOf(dateTime.getDayOfMonth()) + "日"
                    + changeDay(dateTime.getDayOfWeek()));
            DateTime todayDateTime = DateTime.now();
            if (isAfter(dateTime, todayDateTime)) {
                showCanNotEditView();
            } else {
                presenter.initHttpData(dateTime.toString("yyyy-MM-dd"), choice, type);
            }

            // Shadow offset and radius are converted from dp to pixels with dip2px; the colour and
            // side values are passed as given.
            ShadowProperty sp = new ShadowProperty()
                    .setShadowColor(0x333D3D3D)
                    .setShadowDy(dip2px(getActivity(), 0.5f))
                    .setShadowRadius(dip2px(getActivity(), 3f))
                    .setShadowSide(4096);
            ShadowViewDrawable sd = new ShadowViewDrawable(sp, Color.WHITE, 0, 0);
            ViewCompat.setBackground(calendarLayout, sd);
            ViewCompat.setLayerType(calendarLayout, View.LAYER_TYPE_SOFTWARE, null);
        }

        /**
         * Converts dp to whole pixels by multiplying by the screen density and adding 0.5 before
         * truncating. For example, 3 dp at density 2.0 gives (int)(6.0 + 0.5) = 6, and 0.5 dp at
         * density 3.0 gives (int)(1.5 + 0.5) = 2. Any exception, such as one from a null context,
         * yields 0.
         */
        public static int dip2px(Context context, float dpValue) {
            try {
                final float scale = context.getResources().getDisplayMetrics().density;
                return (int) (dpValue * scale + 0.5f);
            } catch (Throwable t) {
            }
            return 0;
        }

        @Override
        public void showHaveDataView(RecordIndexModel recordIndexModel) {
            // First switches the base page to its data state, then this page's own have-data
            // panel.
            showHaveDateView();
            recordChildHaveDataShow.setVisibility(View.VISIBLE);
            recordChildNoDataShow.setVisibility(View.GONE);
            // num is compared as a string: "0" shows 已完成, and any other value such as "3" shows
            // "3题待完成".
            if (recordIndexModel.num.equals("0")) {
                recordChildNum.setText("已完成");
            } else {
                recordChildNum.setText(recordIndexModel.num + "题待完成");
            }
            initList(recordIndexModel.titleary);
        }

        @Override
        public void showErrorDataView() {
            // Uses the base fragment's no-data page rather than this page's own panel.
            showNoDateView();
        }

        @Override
        public void showCanNotEditView() {
            // A future date shows 未完成 in the counter and the no-data panel instead of the list.
            recordChildNum.setText("未完成");
            recordChildHaveDataShow.setVisibility(View.GONE);
            recordChildNoDataShow.setVisibility(View.VISIBLE);
        }

        @Override
        public void showErrorMsg(String msg) {
            showToast(msg);
        }

        @Override
        public void showSelectPop() {
            // Both buttons store the answer in choice and post up_data_record_child_fragment. The
            // dialog makes no request itself, and onEventBus in this class does not act on that
            // code.
            AlertDialog builder = new AlertDialog(getFragmentContext(), 2).builder().setMsg("您有佩戴呼吸机吗？")
                    .setNegativeButton("没有", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choice = "no";
                            EventBus.getDefault().post(new EventBusModel("up_data_record_child_fragment", null));
                        }
                    })
                    .setPositiveButton("有", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choice = "yes";
                            EventBus.getDefault().post(new EventBusModel("up_data_record_child_fragment", null));
                        }
                    });
            builder.show();
        }

        @Override
        public void showPickerView(final PickerViewHelper helper) {
            // A new picker is built on every call and replaces any earlier one held in the field.
            optionsPickerView = new OptionsPickerView<String>(getFragmentContext());
            optionsPickerView.setTitle(helper.title);
            optionsPickerView.setPicker((List) helper.optionList1, (List) helper.optionList2, false);
            // unitCount of 1 or 2 decides how many column labels are set, and any other value sets
            // none; defaultCount works the same way for the initial selection.
            if (helper.unitCount == 1) {
                optionsPickerView.setLabels(helper.op1Util);
            } else if (helper.unitCount == 2) {
                optionsPickerView.setLabels(helper.op1Util, helper.op1Uti2);
            }
            if (helper.defaultCount == 1) {
                optionsPickerView.setSelectOptions(helper.defaultSelection1);
            } else if (helper.defaultCount == 2) {
                optionsPickerView.setSelectOptions(helper.defaultSelection1, helper.defaultSelection2);
            }
            // For "time" pickers the first column's value is read as an hour and mapped to a
            // period label: 0–5 凌晨, 6–12 上午, 13–18 下午, 19–23 晚上. For example, scrolling to "14"
            // shows 下午, while values outside 0–23 leave the label unchanged.
            if (helper.type.equals("time")) {
                optionsPickerView.showText(true);
                optionsPickerView.setOnOptionsScrollListener(new OptionsPickerView.OnOptionsScrollListener() {
                    @Override
                    public void onOptionsScroll(int option1Range, int option2Range, int option3Range) {
                        int up = Integer.parseInt(helper.optionList1.get(option1Range));
                        if (up >= 0 && up <= 5) {
                            optionsPickerView.setTimeText("凌晨");
                        } else if (6 <= up && up <= 12) {
                            optionsPickerView.setTimeText("上午");
                        } else if (13 <= up && up <= 18) {
                            optionsPickerView.setTimeText("下午");
                        } else if (19 <= up && up <= 23) {
                            optionsPickerView.setTimeText("晚上");
                        }
                    }
                });
            }
            optionsPickerView.setCyclic(false);
            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Sends the date from the shared RecordActivity.dateTime, whereas
                    // showBottomDialog uses this page's dateTime; the selected indices are passed
                    // through as they are.
                    presenter.sendAnswer(helper, RecordActivity.dateTime.toString("yyyy-MM-dd"), options1, option2, options3);
                }
            });
            optionsPickerView.show();
        }

        @Override
        public void showBottomDialog(String title, final String key, final List<String> selects) {
            // Builds a single-choice list titled with the question. A tap dismisses the popup and
            // sends the chosen text under key for this page's date.
            final ListPopup.Builder builder = new ListPopup.Builder(getFragmentContext());
            builder.setTitle("请选择“" + title + "”").addItems(selects);
            final ListPopup listPopup = new ListPopup(builder);
            listPopup.setOnListPopupItemClickListener(new ListPopup.OnListPopupItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    listPopup.dismiss(true);
                    presenter.sendRadioAnswer(dateTime.toString("yyyy-MM-dd"), key, selects.get(position));
                }
            });
            listPopup.showPopupWindow();
        }

        /**
         * Replaces the layout manager and adapter each time data arrives. A row tap passes only
         * the row index to presenter.handPickViewData.
         */
        private void initList(final List<RecordModel> list) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL
                    , false);
            recyclerView.setLayoutManager(layoutManager);
            RecordChildAdapter adapter = new RecordChildAdapter(list, getFragmentContext());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecordChildAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position) {
                    presenter.handPickViewData(position);
                }
            });
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registration spans onCreate to onDestroy, matching the unregister below, so an
            // offscreen page still receives events; EventBus rejects registering the same
            // subscriber twice.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

        /**
         * Delivered on the main thread, so onCalendarSelect may update views directly from here.
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEventBus(EventBusModel eventBusModel) {
            // Maps the slot string to 0, 1 or 2; any other value leaves -1 and no case runs. Page
            // 0 acts only on record_fragment_first, page 1 on record_fragment_second and page 2 on
            // record_fragment_third, each casting the event object to the new DateTime.
            int temp = -1;
            switch (position) {
                case "0":
                    temp = 0;
                    break;
                case "1":
                    temp = 1;
                    break;
                case "2":
                    temp = 2;
                    break;
            }
            switch (temp) {
                case 0:
                    if (eventBusModel.getCode().equals("record_fragment_first")) {
                        onCalendarSelect((DateTime) eventBusModel.getObject());
                    }
                    break;
                case 1:
                    if (eventBusModel.getCode().equals("record_fragment_second")) {
                        onCalendarSelect((DateTime) eventBusModel.getObject());
                    }
                    break;
                case 2:
                    if (eventBusModel.getCode().equals("record_fragment_third")) {
                        onCalendarSelect((DateTime) eventBusModel.getObject());
                    }
                    break;
            }
        }

        @OnClick({R.id.record_child_back_click})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.record_child_back_click:
                    // Posts record_fragment_back_today with an empty-string payload; this class
                    // does not handle that code itself.
                    EventBus.getDefault().post(new EventBusModel("record_fragment_back_today", ""));
                    break;
            }
        }

        /**
         * Compares calendar days only: both values are formatted as yyyy-MM-dd and parsed back,
         * which drops the time of day. A moment later today is therefore not after today, while
         * any time tomorrow is. Returns true only when the first day is strictly later.
         */
        @SuppressLint("SimpleDateFormat")
        private boolean isAfter(DateTime beforeDateTime, DateTime afterDateTime) {
            String beforeTime = beforeDateTime.toString("yyyy-MM-dd");
            String afterTime = afterDateTime.toString("yyyy-MM-dd");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date beforeDate = null;
            Date afterDate = null;
            try {
                beforeDate = dateFormat.parse(beforeTime);
                afterDate = dateFormat.parse(afterTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return beforeDate.compareTo(afterDate) > 0;
        }

        /**
         * Maps Joda day-of-week 1 (Monday) through 7 (Sunday) to its Chinese name; any other
         * number returns an empty string.
         */
        public String changeDay(int day) {
            String chineseDay = "";
            switch (day) {
                case 1:
                    chineseDay = "星期一";
                    break;
                case 2:
                    chineseDay = "星期二";
                    break;
                case 3:
                    chineseDay = "星期三";
                    break;
                case 4:
                    chineseDay = "星期四";
                    break;
                case 5:
                    chineseDay = "星期五";
                    break;
                case 6:
                    chineseDay = "星期六";
                    break;
                case 7:
                    chineseDay = "星期日";
                    break;
                default:
                    break;
            }
            return chineseDay;
        }
    }

}
