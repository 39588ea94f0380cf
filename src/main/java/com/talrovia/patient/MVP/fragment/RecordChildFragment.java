/*
 * Shows one day's record questionnaire as a page inside a pager. The page reads its slot and date
 * from its arguments and asks the presenter to load that day's questions. The presenter then calls
 * back into the RecordChildView methods to show the list, a locked view, a picker or an error.
 * When the day has stored sleep data, some answers are filled in from it before the list is shown.
 * Date changes, reload requests, the sleep/breath switch and radio-choice results arrive over the
 * EventBus in getTime; answers go back to the presenter tagged with the page's yyyy-MM-dd date.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.PickerViewHelper;
import com.talrovia.patient.MVP.model.RecordIndexModel;
import com.talrovia.patient.MVP.model.RecordModel;
import com.talrovia.patient.MVP.model.RecordRadioSelectModel;
import com.talrovia.patient.MVP.presenter.RecordChildPresenter;
import com.talrovia.patient.MVP.presenter.RecordChildPresenterImpl;
import com.talrovia.patient.MVP.view.RecordChildView;
import com.talrovia.patient.MVP.viewmodel.RecordChildViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.RecordChildAdapter;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.tools.DateUtils;
import com.talrovia.patient.utils.DayServer;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.view.dialog.AlertDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class RecordChildFragment extends BaseFragment implements RecordChildView {

    @BindView(R.id.record_child_chinese_time)
    TextView recordChildChineseTime;
    @BindView(R.id.record_child_num)
    TextView recordChildNum;
    @BindView(R.id.record_child_rcy)
    RecyclerView recordChildRcy;
    @BindView(R.id.record_child_have_data_show)
    LinearLayout recordChildHaveDataShow;
    @BindView(R.id.record_child_no_data_show)
    LinearLayout recordChildNoDataShow;
    /**
     * Page slot "1", "2" or "3" from the arguments; getTime uses it to decide which date-change
     * event this page reacts to.
     */
    private String position;
    /**
     * The moment the view was created; isAfter compares page dates against its calendar day to
     * decide whether a day can be loaded or only shown as unfinished.
     */
    private DateTime dateTime;
    /**
     * Empty until the ventilator dialog sets it to "yes" or "no"; reload events reuse it, while
     * date-change events load with an empty choice instead.
     */
    private String choice = "";
    private RecordChildPresenter presenter;
    private DateTime thisPagerDateTime;//当前页面对应的日期

    private Calendar cal;
    private int totalSleepMinutes;
    private String sleepM;
    private String[] timeParts;
    private String strLevel;
    private String sleepTimeText;

    /**
     * 睡眠"sm",心率呼吸"hx"
     */
    private String type = "sm";


    /**
     * Kept in a field so the scroll listener built in showPickerView can set the time text on the
     * same picker.
     */
    private OptionsPickerView optionsPickerView;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_record_child;
    }

    private boolean isFirstSetTime = true;
    private boolean isFirstSetSleepTime = true;
    private boolean isFirstSetSleepTimeDuration = true;
    private DayServer server;//表示变量server属于DayServer类型

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setUnifyHttpError(true);
    }

    /**
     * Reloads this page and then broadcasts updata_all_fr; this fragment is registered too, so it
     * receives that event and loads its own day again, as does every other registered page.
     */
    @Override
    protected void FragmentRefreshView() {
        super.FragmentRefreshView();
        getRecordData(thisPagerDateTime, choice);
        EventBus.getDefault().post(new EventBusModel("updata_all_fr", null));
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();//隐藏标题栏
        // The presenter must exist before presenter.initView runs and before any bus event reaches
        // getTime, which calls into it.
        presenter = new RecordChildPresenterImpl(this, ViewModelProviders.of(this).get(RecordChildViewModel.class));
        dateTime = new DateTime();//当前时间
        // Paired with unregister in onDestroy; events posted before this point are not delivered
        // to this page.
        EventBus.getDefault().register(this);//注册到事件总线，用于接收消息
        Bundle bundle = this.getArguments();//getArguments用于获得碎片的数据
        // The arguments must carry both "position" and a serializable DateTime under "time"; the
        // page's starting date comes from "time".
        position = bundle.getString("position");
        thisPagerDateTime = (DateTime) bundle.getSerializable("time");
        presenter.initView();
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void showHaveDataView(RecordIndexModel recordIndexModel) {
        showHaveDateView();
        recordChildHaveDataShow.setVisibility(View.VISIBLE);
        recordChildNoDataShow.setVisibility(View.GONE);
        // num holds the count of unanswered questions as text: "0" shows the completed text, while
        // for example "3" shows "3题待完成".
        if (recordIndexModel.num.equals("0")) {
            recordChildNum.setText("已完成");
        } else {
            recordChildNum.setText(recordIndexModel.num + "题待完成");
        }
        initList(recordIndexModel.titleary);
        // Posted only after the list has been built and the data layout shown.
        EventBus.getDefault().post(new EventBusModel("record_fragment_success", ""));
    }

    private static Date getNextDate(Date curDate) {//返回前一天的日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        return date;
    }

    /**
     * Returns yesterday at 23:40:00.000 in the default time zone as epoch milliseconds, and leaves
     * that Calendar in the cal field.
     */
    private Long getMillisNextEarlyMorning() {//得到毫秒
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 40);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 用当天的睡眠数据填写部分答案，并显示列表
     *
     * @param titleary
     */
    private void initList(List<RecordModel> titleary) {//标题集合
        // The lookup key is the current user plus the day, month and year of thisPagerDateTime,
        // narrowed to byte and short.
        server = new DayServer();
        Summary day = new Summary();
        day.setMemberId(App.getUserData().getUserid());
        day.setDay((byte) thisPagerDateTime.getDayOfMonth());//返回是一个月中的第几天(本地时间)。
        day.setMonth((byte) thisPagerDateTime.getMonthOfYear());
        day.setYear((short) thisPagerDateTime.getYear());

        DataBean dailyBean = server.findDayData(day, false, (byte) 2, App.getInstance().getCurrentUserSex());
        LogUtil.d("initList::dailyBean:" + dailyBean);
        // With no stored data the questions keep the answers the presenter supplied. With data,
        // titleary must hold at least six entries, since indices 0 to 3 and 5 are overwritten and
        // index 4 is left alone.
        if (dailyBean != null) {
            strLevel = (SleepUtil.getStrLevel(getActivity(), dailyBean.getSumm().getScore()));
            // Example: duration 480 and timeStep 60 give 480 * 60 / 60 = 480 minutes, so answer 3
            // becomes "8时0分"; integer division drops any remainder.
            totalSleepMinutes = (dailyBean.getAnaly().getDuration() * dailyBean.getSumm().getTimeStep() / 60);//总共睡了多少分钟
            sleepM = String.valueOf(totalSleepMinutes % 60);//不足一小时的分钟数
            // asleepTime is multiplied by 60 before being added to startTime. With startTime 1000
            // and asleepTime 15, asleepAt is 1900 and answer 1 becomes (1900 - 1000) / 60 = 15.
            int asleepAt = dailyBean.getAnaly().getStartTime() + dailyBean.getAnaly().getAsleepTime() * 60;//入睡时间
            // Adds duration * 60 to asleepAt and casts to long before multiplying by 1000, so the
            // millisecond value is computed in long arithmetic; it is formatted in the record's
            // own time zone.
            timeParts = TimeUtill.GetTimeStrByMill((long) (asleepAt + dailyBean.getAnaly().getDuration() * 60) * 1000L, dailyBean.getSumm().getTimezone(), 0);
            LogUtil.d("initList::dailyBean:var6:" + asleepAt + ",startTime:" + dailyBean.getAnaly().getStartTime());
            // If the first part were "07:30", answer 2 would become "07时30分" once 分 is appended
            // below.
            sleepTimeText = timeParts[0].replace(":", "时");
            // Shortens the three known level labels; any other label from SleepUtil is kept as it
            // is.
            if (strLevel.equals("棒棒哒")) {
                strLevel = "好";
            } else if (strLevel.equals("一般吧")) {
                strLevel = "一般";
            } else if (strLevel.equals("不太好")) {
                strLevel = "差";
            }
            titleary.get(0).answer = (DateUtils.formatSleepDate(dailyBean.getAnaly().getStartTime()));
            titleary.get(1).answer = "" + (asleepAt - dailyBean.getAnaly().getStartTime()) / 60;
            titleary.get(2).answer = sleepTimeText + "分";
            titleary.get(5).answer = strLevel;
            titleary.get(3).answer = String.valueOf(totalSleepMinutes / 60) + "时" + sleepM + "分";
        }

        // The list is built whether or not sleep data was found; a row click passes the row index
        // to handPickViewData.
        LinearLayoutManager paramLinearLayoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recordChildRcy.setLayoutManager(paramLinearLayoutManager);
        RecordChildAdapter recordChildAdapter = new RecordChildAdapter(titleary, getFragmentContext());
        recordChildRcy.setAdapter(recordChildAdapter);
        recordChildAdapter.setOnItemClickListener(new RecordChildAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                presenter.handPickViewData(position);
            }
        });
    }

    @Override
    public void showErrorDataView() {
        showNoDateView();
    }

    /**
     * Marks the page unfinished and swaps to the no-data layout; getRecordData uses this for days
     * after today instead of calling the presenter.
     */
    @Override
    public void showCanNotEditView() {
        recordChildNum.setText("未完成");
        recordChildHaveDataShow.setVisibility(View.GONE);
        recordChildNoDataShow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMsg(String message) {
        showToast(message);
    }

    @Override
    public void showSelectPop() {
        // Both buttons store the answer in choice and post up_data_record_child_fragment; every
        // registered page reloads on that event, but only this page's choice has changed.
        AlertDialog alertDialog = new AlertDialog(getFragmentContext(), 2);
        alertDialog.builder()
                .setMsg("您有佩戴呼吸机吗？")
                .setNegativeButton("没有", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//为该按钮设置监听
                        choice = "no";
                        EventBus.getDefault().post(new EventBusModel("up_data_record_child_fragment", null));//发送
                    }
                }).setPositiveButton("有", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = "yes";
                EventBus.getDefault().post(new EventBusModel("up_data_record_child_fragment", null));//发送
            }
        }).show();
    }


    @Override
    public void showPickerView(PickerViewHelper pickerViewHelper) {
        optionsPickerView = new OptionsPickerView(getFragmentContext());
        optionsPickerView.setTitle(pickerViewHelper.title);
        optionsPickerView.setPicker(pickerViewHelper.optionList1, pickerViewHelper.optionList2, false);
        //(数据来源1,数据来源2,不联动)
        /**
         * 单位显示
         */
        if (pickerViewHelper.unitCount == 1) {
            optionsPickerView.setLabels(pickerViewHelper.op1Util);
        } else if (pickerViewHelper.unitCount == 2) {
            optionsPickerView.setLabels(pickerViewHelper.op1Util, pickerViewHelper.op1Uti2);
        }

        /**
         * 默认选项
         */
        if (pickerViewHelper.defaultCount == 1) {
            optionsPickerView.setSelectOptions(pickerViewHelper.defaultSelection1);

        } else if (pickerViewHelper.defaultCount == 2) {
            optionsPickerView.setSelectOptions(pickerViewHelper.defaultSelection1, pickerViewHelper.defaultSelection2);

        }

        // For time pickers the first column holds hours as text; scrolling parses the selected one
        // and shows the label for 0–5, 6–12, 13–18 or 19–23, keeping the previous label outside
        // those ranges.
        if (pickerViewHelper.type.equals("time")) {//时间
            optionsPickerView.showText(true);
            optionsPickerView.setOnOptionsScrollListener(new OptionsPickerView.OnOptionsScrollListener() {
                @Override
                public void onOptionsScroll(int options1, int options2, int options3) {
                    int time = Integer.parseInt(pickerViewHelper.optionList1.get(options1));
                    if (0 <= time && time <= 5) {
                        optionsPickerView.setTimeText("凌晨");
                    } else if (6 <= time && time <= 12) {
                        optionsPickerView.setTimeText("上午");
                    } else if (13 <= time && time <= 18) {
                        optionsPickerView.setTimeText("下午");
                    } else if (19 <= time && time <= 23) {
                        optionsPickerView.setTimeText("晚上");
                    }
                }
            });
        }
        optionsPickerView.setCyclic(false);//禁止循环
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The page's date is sent with the three selected indices, so the presenter saves
                // the answer against this day.
                presenter.sendAnswer(pickerViewHelper, thisPagerDateTime.toString("yyyy-MM-dd"), options1, options2, options3);
            }
        });
        optionsPickerView.show();
    }

    @Override
    public void showBottomDialog(String title, String key, List<String> selects) {//key对应表里的指标
        // The dialog is shown by whichever subscriber handles record_radio_select_show; its result
        // comes back as record_radio_select_success, which getTime submits only while the date
        // still matches this page.
        RecordRadioSelectModel recordRadioSelectModel = new RecordRadioSelectModel();//单选框要显示的数据
        recordRadioSelectModel.date = thisPagerDateTime.toString("yyyy-MM-dd");
        recordRadioSelectModel.key = key;//key代表的是一个指标
        recordRadioSelectModel.selects = selects;//选项
        recordRadioSelectModel.title = "请选择“" + title + "”";
        EventBus.getDefault().post(new EventBusModel("record_radio_select_show", recordRadioSelectModel));//把这个模型数据发布
    }


    private void getRecordData(DateTime dateTime, String choiceValue) {
        // The page date is updated first, so later reloads and submissions use the new day even
        // when loading is skipped below.
        thisPagerDateTime = dateTime;
        recordChildChineseTime.setText(dateTime.getYear() + "年" + dateTime.getMonthOfYear() + "月" + dateTime.getDayOfMonth() + "日" + changeDay(dateTime.getDayOfWeek()));//星期几
        // Compared by calendar day only, so today is loaded normally and only later days are
        // locked.
        if (isAfter(dateTime, this.dateTime)) {//如果选择的时间晚于当前时间，反馈未完成
            showCanNotEditView();
            // When this also holds, record_fragment_success is posted even though nothing is
            // loaded for the day.
            if (isAfter(dateTime, this.dateTime.plus(2L))) {
                EventBus.getDefault().post(new EventBusModel("record_fragment_success", ""));
            }
            return;
        }
        // Days up to today go to the presenter as yyyy-MM-dd together with the ventilator choice
        // and the sm/hx type.
        presenter.initHttpData(dateTime.toString("yyyy-MM-dd"), choiceValue, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消注册
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getTime(EventBusModel eventBusModel) {
        // Each page reacts only to the date-change code for its own slot and reloads with an empty
        // choice; those codes match none of the checks below, so nothing further happens for them.
        switch (position) {//按这个页面的位置处理对应的事件
            case "1":
                if (eventBusModel.getCode().equals("record_fragment_first")) {
                    DateTime dateTime = (DateTime) eventBusModel.getObject();
                    getRecordData(dateTime, "");
                }
                break;
            case "2":
                if (eventBusModel.getCode().equals("record_fragment_second")) {
                    DateTime dateTime = (DateTime) eventBusModel.getObject();
                    getRecordData(dateTime, "");

                }
                break;
            case "3":
                if (eventBusModel.getCode().equals("record_fragment_third")) {
                    DateTime dateTime = (DateTime) eventBusModel.getObject();
                    getRecordData(dateTime, "");

                }
                break;
        }
        /**
         * 单选结果，日期相同时提交
         */
        if (eventBusModel.getCode().equals("record_radio_select_success")) {
            // Every registered page receives this result; pages showing a different day skip the
            // submit.
            RecordRadioSelectModel recordRadioSelectModel = (RecordRadioSelectModel) eventBusModel.getObject();
            if (thisPagerDateTime.toString("yyyy-MM-dd").equals(recordRadioSelectModel.date)) {//如果提交的日期等于当前页面的日期
                presenter.sendRadioAnswer(recordRadioSelectModel.date, recordRadioSelectModel.key, recordRadioSelectModel.value);
            }
            return;
        }
        if (eventBusModel.getCode().equals("up_data_record_child_fragment")) {
            getRecordData(thisPagerDateTime, choice);
            return;
        }
        if (eventBusModel.getCode().equals("updata_all_fr")) {
            getRecordData(thisPagerDateTime, choice);
            return;
        }
        // The payload is the header index: 0 selects "sm" and any other index selects "hx", then
        // the current day reloads with that type.
        if (eventBusModel.getCode().equals("up_data_record_child_head")) {
            int pos = (int) eventBusModel.getObject();
            if (pos == 0) {
                type = "sm";
            } else {
                type = "hx";
            }
            getRecordData(thisPagerDateTime, choice);
            return;
        }

    }

    @OnClick({R.id.record_child_back_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_child_back_click:
                EventBus.getDefault().post(new EventBusModel("record_fragment_back_today", ""));
                break;
        }
    }

    /**
     * Formats both values as yyyy-MM-dd and parses them back to midnight in the default zone, so
     * the result is true only when the first day is strictly later than the second, whatever the
     * times of day.
     */
    private boolean isAfter(DateTime dateTime, DateTime dateTime1) {
        String startTime = dateTime.toString("yyyy-MM-dd");
        String endTime = dateTime1.toString("yyyy-MM-dd");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(startTime);
            date2 = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date1.getTime() > date2.getTime();
    }

    /**
     * Maps Joda's ISO day-of-week, where 1 is Monday and 7 is Sunday, to its Chinese weekday name;
     * any other value gives an empty string.
     */
    public String changeDay(int day) {
        switch (day) {
            case 1:
                return "星期一";
            case 2:
                return "星期二";
            case 3:
                return "星期三";
            case 4:
                return "星期四";
            case 5:
                return "星期五";
            case 6:
                return "星期六";
            case 7:
                return "星期日";
            default:
                return "";
        }

    }


}
