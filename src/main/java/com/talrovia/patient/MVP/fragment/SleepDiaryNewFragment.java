/*
 * Shows one day's sleep diary as a list of questions with a device row, and swaps to a message
 * panel when the chosen day is in the future or loading fails. The fragment builds a presenter
 * from itself and a fragment-scoped ViewModel. The methods overriding SleepDiaryView receive what
 * is to be shown: the question list, answers, the unfinished count, loading states and pickers.
 * Date changes arrive as EventBus events, and each change saves the diary of the previous date
 * before the new one is requested. The event subscription lasts from initView to onDestroy, and
 * page timing for "p002" runs from onResume to onPause.
 */
package com.talrovia.patient.MVP.fragment;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.SleepBedDeviceActivity;
import com.talrovia.patient.MVP.model.PickerViewHelper;
import com.talrovia.patient.MVP.presenter.SleepDiaryPresenter;
import com.talrovia.patient.MVP.presenter.SleepDiaryPresenterImpl;
import com.talrovia.patient.MVP.view.SleepDiaryView;
import com.talrovia.patient.MVP.viewmodel.SleepDiaryViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SleepDiaryAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.DiaryAnswer;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.SleepDiaryDevice;
import com.talrovia.patient.model.SleepDiaryModel;
import com.talrovia.patient.model.SleepDiaryQuestions;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.TimeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Deprecated
public class SleepDiaryNewFragment extends BaseFragment implements SleepDiaryView {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_diary_new;
    }

    /**
     * These view fields are package-private so the binding class can fill them after inflation and
     * set them to null on unbind, so they can be null once unbound.
     */
    RecyclerView recyclerview;
    TextView tv_unWrite;
    TextView tv_new_device;
    LinearLayout ll_data;
    RelativeLayout rl_no_data;
    TextView tv_info;
    TextView tv_come_to_today;
    ImageView img_add_device;

    private SleepDiaryAdapter sleepDiaryAdapter;

    private SleepDiaryPresenter presenter;

    /**
     * These are the values of hideDiary. 0 means the diary is shown, FUTURE_UN_WRITE means a
     * future date was picked, and UN_NET means loading failed.
     */
    private final int FUTURE_UN_WRITE = 1;
    private final int UN_NET = 2;

    /**
     * The tv_come_to_today click branches on this state, because the same text view serves as
     * "back to today" and "reload".
     */
    private int hideDiary;

    /**
     * The yyyy-MM-dd date whose diary is on screen. It is the key for loading and saving, and it
     * is replaced only after the old date has been saved.
     */
    private String currentDate;

    /**
     * Set from the first device of a successful load. It is not cleared when a later load has no
     * device, so the add-device screen may get the earlier id or null.
     */
    private String equipmentId;

    /**
     * A new picker is built on every showPickerView call, and this field holds the latest so its
     * scroll listener can set its time text.
     */
    private OptionsPickerView optionsPickerView;

    /**
     * Created only in initView, which is why onResume and onPause check it for null.
     */
    private StatisticsHttpUtils utils;
    @Override
    protected void initHttpData() {}

    @Override
    public void onResume() {
        super.onResume();
        if (utils != null) {
            utils.pageBegin(getFragmentContext(), "p002");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (utils != null) {
            utils.pageEnd(getFragmentContext(), "p002");
        }
    }

    @Override
    protected void initView(View contentView) {
        utils = new StatisticsHttpUtils();
        hideTitleBar();
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so it outlives
        // configuration changes.
        SleepDiaryViewModel sleepDiaryViewModel = ViewModelProviders.of(this).get(SleepDiaryViewModel.class);
        presenter = new SleepDiaryPresenterImpl(this, sleepDiaryViewModel);

        // The check keeps a single subscription, and onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The fragment starts on today's date before the presenter is initialised.
        currentDate = TimeUtils.getCurrentParseData("yyyy-MM-dd");
        presenter.initView();
    }

    /**
     * The binding class calls this for clicks on tv_come_to_today and on the add-device area.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.smrj_add_device:
                Intent intent = new Intent(getFragmentContext(), SleepBedDeviceActivity.class);
                // isbind and mallproduct are added only when the presenter has a value.
                // equipmentid is always added, and it is null if no device has been loaded yet.
                String isBind = presenter.getIsBindDevicc();
                if (isBind != null) {
                    intent.putExtra("isbind", isBind);
                }
                intent.putExtra("equipmentid", equipmentId);
                String mallproduct = presenter.getMallproduct();
                if (mallproduct != null) {
                    intent.putExtra("mallproduct", mallproduct);
                }
                startActivity(intent);
                break;
            case R.id.tv_come_to_today:
                // After a future date, this jumps back to today, shows the data panel again and
                // posts comeToToday for other subscribers. After a failure, it only retries the
                // current date.
                if (hideDiary == FUTURE_UN_WRITE) {
                    currentDate = TimeUtils.getCurrentParseData("yyyy-MM-dd");
                    rl_no_data.setVisibility(View.GONE);
                    ll_data.setVisibility(View.VISIBLE);
                    presenter.requestSleepDiaryData(currentDate);
                    EventBus.getDefault().post(new EventBusModel("comeToToday", null));
                } else if (hideDiary == UN_NET) {
                    rl_no_data.setVisibility(View.GONE);
                    presenter.requestSleepDiaryData(currentDate);
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it updates views. A get_myworkdata event carries the newly
     * selected date as a String.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void sleepDiaryHttpDataBus(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        switch (code) {
            case "get_myworkdata":
                String selectedDate = (String) eventBusModel.getObject();
                presenter.onSelectedDateChanged(selectedDate);
                // The save must use the old currentDate, so it happens before the assignment
                // below. Picking the same date again skips the save.
                if (!currentDate.equals(selectedDate)) {
                    presenter.saveSleepDiary(currentDate, "otherPage");
                }
                currentDate = selectedDate;
                // The parsed date is midnight at the start of that day. At 10:00, choosing today
                // gives a midnight earlier than now, so the diary loads; choosing tomorrow gives a
                // later midnight, so the future-date panel is shown.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(currentDate);
                    Date nowTime = new Date();
                    long dateTime = date.getTime();
                    long nowTimeTime = nowTime.getTime();
                    if (dateTime > nowTimeTime) {
                        ll_data.setVisibility(View.GONE);
                        rl_no_data.setVisibility(View.VISIBLE);
                        hideDiary = FUTURE_UN_WRITE;
                        tv_info.setText("未来日期不能记录");
                        tv_come_to_today.setText("回到今天");
                    } else {
                        presenter.requestSleepDiaryData(currentDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "save_smrj_show_date":
                // Saves the date on screen with the tag currentPage, unlike the otherPage tag used
                // when leaving a date.
                presenter.saveSleepDiary(currentDate, "currentPage");
                break;
            case "bind_device_success":
                presenter.requestSleepDiaryData(currentDate);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here ends event delivery before the fragment is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The first call with questions builds the layout manager, the adapter and its listeners;
     * later calls only hand the new list to the existing adapter. A null or empty list returns
     * early and leaves whatever is shown.
     */
    @Override
    public void initRecyclerView(List<SleepDiaryQuestions> diaryQuestions) {

        // 字符串形式为'[]'的列表也视为空
        if (CommentUtil.isEmpty(diaryQuestions) || diaryQuestions.toString().equals("[]")) {
            return;
        }

        if (sleepDiaryAdapter != null) {
            sleepDiaryAdapter.setDiaryQuestionsList(diaryQuestions);
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(linearLayoutManager);
        sleepDiaryAdapter = new SleepDiaryAdapter(diaryQuestions, getContext());
        sleepDiaryAdapter.setOnItemClickListener(new SleepDiaryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the row position is passed to the presenter.
                presenter.handPickViewData(position);
            }
        });
        sleepDiaryAdapter.setOnItemHelpClickListener(new SleepDiaryAdapter.OnItemHelpClickListener() {
            @Override
            public void onItemHelpClick(View view, int position, String name, String description) {
                // Help taps are not handled here; the item's name and description are posted as a
                // show_diary_desc event.
                EventBusModel eventBusModel = new EventBusModel("show_diary_desc", name, description);
                EventBus.getDefault().post(eventBusModel);
            }
        });
        recyclerview.setAdapter(sleepDiaryAdapter);
    }

    @Override
    public void onGetDiaryDataLoading() {
        showProgressDialog();
    }

    @Override
    public void onGetDiaryDataSuccess(SleepDiaryModel diaryModel){
        // Any success clears the future or failure state, so tv_come_to_today clicks do nothing
        // until a new state is set.
        hideDiary = 0;
        ll_data.setVisibility(View.VISIBLE);
        rl_no_data.setVisibility(View.GONE);

        // A null model still leaves the data panel visible and only closes the progress dialog.
        if (diaryModel == null) {
            dismissProgressDialog();
            return;
        }

        List<SleepDiaryDevice> devices = diaryModel.getDeviceary();
        if (!CommentUtil.isEmpty(devices) && !devices.toString().equals("[]")) {  // 字符串形式为'[]'的列表也视为空
            // Only the first device in the list is shown and remembered.
            SleepDiaryDevice device = devices.get(0);
            equipmentId = device.getEquipmentid();
            tv_new_device.setText(device.getDevicename());
            img_add_device.setVisibility(View.INVISIBLE);
        } else {
            // 无设备。提示用户绑定
            img_add_device.setVisibility(View.VISIBLE);
            tv_new_device.setText("添加设备");
        }
        dismissProgressDialog();
    }

    @Override
    public void onGetDiaryDataFailed() {
        // The views may already be null after the binding is released, so the panel switches only
        // when all four exist. The dialog is dismissed in every case.
        if (ll_data != null && rl_no_data != null && tv_info != null && tv_come_to_today != null) {
            ll_data.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
            hideDiary = UN_NET;
            tv_info.setText("亲，网络不给力啊~");
            tv_come_to_today.setText("重新加载");
        }

        dismissProgressDialog();
    }

    @Override
    public void setAdapterAnswers(Map<String, DiaryAnswer> answers) {
        if (sleepDiaryAdapter != null) {
            sleepDiaryAdapter.setAnswers(answers);
        }
    }

    @Override
    public void setUnFinishQuestionNum(int count) {
        // A count of zero or below reads as completed.
        if (count > 0) {
            tv_unWrite.setText("还有" + count + "项未完成");
        } else {
            tv_unWrite.setText("已完成");
        }
    }

    @Override
    public void showPickerView(PickerViewHelper helper) {
        optionsPickerView = new OptionsPickerView<>(getFragmentContext());
        optionsPickerView.setTitle(helper.title);
        optionsPickerView.setPicker(helper.optionList1, helper.optionList2, false);
        // unitCount and defaultCount choose one or two labels and one or two initial selections.
        // Any other value leaves the picker's own defaults.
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

        // Only for time pickers: the first column holds hour strings, and scrolling sets a period
        // label from the hour. For example, 5 gives 凌晨, 12 gives 上午, 13 gives 下午 and 23 gives 晚上,
        // while an hour outside 0–23 leaves the label unchanged.
        if (helper.type.equals("time")) {
            optionsPickerView.showText(true);
            optionsPickerView.setOnOptionsScrollListener(new OptionsPickerView.OnOptionsScrollListener() {
                @Override
                public void onOptionsScroll(int option1, int option2, int option3) {
                    int hour = Integer.parseInt(helper.optionList1.get(option1));
                    if (0 <= hour && hour <= 5) {
                        optionsPickerView.setTimeText("凌晨");
                    } else if (6 <= hour && hour <= 12) {
                        optionsPickerView.setTimeText("上午");
                    } else if (13 <= hour && hour <= 18) {
                        optionsPickerView.setTimeText("下午");
                    } else if (19 <= hour && hour <= 23) {
                        optionsPickerView.setTimeText("晚上");
                    }
                }
            });
        }

        optionsPickerView.setCyclic(false);
        // The chosen indexes go back to the presenter together with the helper that described this
        // picker.
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                presenter.setDiaryValue(helper, options1, option2, option3);
            }
        });

        optionsPickerView.show();
    }
}
