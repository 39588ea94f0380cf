/*
 * Shows the medication diary entries for one date in a two-column staggered grid. A message panel
 * takes the list's place when there are no entries, when a future date is chosen or when a load
 * fails, and a switch controls reminder notifications. initView creates the ViewModel-backed
 * presenter and registers with EventBus, so presenter and viewModel are usable only after it runs;
 * onDestroy unregisters. The presenter reports back through the MedicineDiaryView callbacks, which
 * switch between the list, the empty view and the message panel and show or dismiss the progress
 * dialog. currentDate starts as today, is replaced by "get_myworkdata" events, and goes with every
 * load, dose confirmation and diary screen launch.
 */
package com.talrovia.patient.MVP.fragment;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.AddMedicineDiaryActivity;
import com.talrovia.patient.MVP.presenter.MedicineDiaryPresenter;
import com.talrovia.patient.MVP.presenter.MedicineDiaryPresenterImpl;
import com.talrovia.patient.MVP.view.MedicineDiaryView;
import com.talrovia.patient.MVP.viewmodel.MedicineDiaryViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.MedicineDiaryAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MedicineDiaryModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @name: MedicineDiaryFragment
 * @package：com.talrovia.patient.MVP.fragment
 * @description: 首页日记的fragment
 * 这个没用了
 */
@Deprecated
public class MedicineDiaryFragment extends BaseFragment implements MedicineDiaryView, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_come_to_today)
    TextView tv_come_to_today;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.img_add_medicine_diary)
    ImageView imgAddMedicineDiary;

    @BindView(R.id.checkbox_clock_notification)
    SwitchButton switchButton;

    /**
     * Holds the list from the most recent successful load; an empty result is cleared in place.
     */
    List<MedicineDiaryModel> diaryModels;
    private MedicineDiaryPresenter presenter;

    private MedicineDiaryAdapter medicineDiaryAdapter;

    //标志当前展示的哪一天的日期
    private String currentDate;

    /**
     * Shared with the presenter; setting its hideMedicine value to 1 marks that the future-date
     * notice was shown, and onViewClicked reads it to decide whether the panel button returns to
     * today or reloads.
     */
    private MedicineDiaryViewModel viewModel;

    /**
     * 为true时保存check状态
     */
    private boolean shouldSaveCheck = false;

    /**
     * Created in initView, so the lifecycle hooks below guard against it still being null.
     */
    private StatisticsHttpUtils utils;

    @Override
    public void onResume() {
        super.onResume();
        if (utils != null) {
            // Starts timing for the page code "p003"; onPause ends the same code, so each visible
            // period is paired.
            utils.pageBegin(getFragmentContext(), "p003");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (utils != null) {
            utils.pageEnd(getFragmentContext(), "p003");
        }
    }

    @Override
    protected void initView(View rootView) {
        utils = new StatisticsHttpUtils();

        hideTitleBar();
        // The check comes first because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The listener is set before the presenter starts, so a switch update made while the
        // presenter initialises passes through onCheckedChanged.
        switchButton.setOnCheckedChangeListener(this);

        // Today's date, in the same yyyy-MM-dd form that medicineHttpDataBus parses, until an
        // event picks another day.
        currentDate = getCurrentDate();
        viewModel = ViewModelProviders.of(this).get(MedicineDiaryViewModel.class);
        presenter = new MedicineDiaryPresenterImpl(viewModel, this);
        presenter.initView();
    }


    /**
     * Builds a new two-column vertical layout manager and adapter on every successful load instead
     * of updating an existing adapter.
     */
    private void initRecyclerView(List<MedicineDiaryModel> modelList) {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        medicineDiaryAdapter = new MedicineDiaryAdapter(getFragmentContext(), modelList);
        medicineDiaryAdapter.setOnItemClickListener(new MedicineDiaryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String testid) {
                // Unlike the add button, this passes the tapped entry's id under "diaryid" along
                // with the date.
                Intent intent = new Intent(getFragmentContext(), AddMedicineDiaryActivity.class);
                intent.putExtra("diaryid", testid);
                intent.putExtra("diarydate", currentDate);
                startActivity(intent);
            }
        });

        medicineDiaryAdapter.setOnEatMedicineClickListener(new MedicineDiaryAdapter.OnIsEatMedicineClickListener() {
            @Override
            public void onYesClick(View view, int position, String testid) {
                // Sends "Y" for the yes button and "N" for the no button, tied to the entry id and
                // currentDate.
                presenter.confirmMedicine(testid, currentDate, "Y");
            }

            @Override
            public void onNoClick(View view, int position, String testid) {
                presenter.confirmMedicine(testid, currentDate, "N");
            }
        });

        recyclerview.setAdapter(medicineDiaryAdapter);
    }


    /**
     * 获取当前日期
     *
     * @return
     */
    private String getCurrentDate() {
        // Uses the device's default time zone, so "today" follows the phone's clock.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Both subscriber methods take EventBusModel, so each event reaches both and each one filters
     * on its own code.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void medicineHttpDataBus(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("get_myworkdata")) {
            // currentDate is replaced before parsing, so a value that fails to parse still becomes
            // the date later loads use.
            currentDate = (String) eventBusModel.getObject();
            SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatDate = new SimpleDateFormat("MM月dd日");
            Date date;
            try {
                date = inputSdf.parse(currentDate);
                formatDate.format(date);
                //判断当前选择的日期和今天的日期
                Date today = new Date();
                // The parsed date is midnight of the chosen day, so today never compares as after
                // now while any later day does; for example, choosing tomorrow at any hour gives a
                // midnight still ahead of the current time.
                if (date.getTime() > today.getTime()) {
                    //至于提问文本
                    recyclerview.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.GONE);
                    rl_no_data.setVisibility(View.VISIBLE);
                    // Marks the future-date state, so the panel button jumps back to today instead
                    // of reloading.
                    viewModel.hideMedicine.setValue(1);
                    tv_info.setText("未来日期不能记录");
                    tv_come_to_today.setText("回到今天");
                    imgAddMedicineDiary.setVisibility(View.GONE);
                } else {
                    imgAddMedicineDiary.setVisibility(View.VISIBLE);
                    //更新数据
                    initHttpData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initHttpData() {
        // Every load goes through the presenter with currentDate; event refreshes, dose
        // confirmations and the panel button all end up here.
        presenter.initHttpData(currentDate);

    }

    @OnClick({R.id.tv_come_to_today, R.id.img_add_medicine_diary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_come_to_today:
                // If the value is null the tap does nothing; 1 returns to today, and any other
                // value reloads the current date.
                Integer value = viewModel.hideMedicine.getValue();
                if (value != null) {
                    if (value == 1) {
                        //回到今天
                        currentDate = getCurrentDate();
                        rl_no_data.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        initHttpData();
                        // Tells other subscribers the date went back to today; this fragment's own
                        // subscribers ignore the "comeToToday" code.
                        EventBus.getDefault().post(new EventBusModel("comeToToday", null));

                    } else {
                        rl_no_data.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.GONE);
                        //重新加载
                        initHttpData();
                    }
                }
                break;
            case R.id.img_add_medicine_diary:
                // Opens the diary screen with only the date and no "diaryid".
                Intent intent = new Intent(getFragmentContext(), AddMedicineDiaryActivity.class);
                intent.putExtra("diarydate", currentDate);
                startActivity(intent);
                break;

        }
    }

    /**
     * 更新数据bus
     *
     * @param eventBusModel
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshUi(EventBusModel eventBusModel) {
        // Lets other screens force a reload by posting the "refresh_medicine_diary" code.
        if (eventBusModel.getCode().equals("refresh_medicine_diary")) {
            initHttpData();
        }
    }


    @Override
    public void onDestroy() {
        // The check keeps unregister from running for a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medicine_diary;
    }

    @Override
    public void onGetDataStart() {
        // Paired with hideDialog in both the success and the failure callback.
        showProgressDialog();
    }

    @Override
    public void onGetDataSuccess(List<MedicineDiaryModel> data) {
        diaryModels = data;
        // Views are null once the binding is unbound, so a response that arrives after the view is
        // gone only dismisses the dialog.
        if (recyclerview == null || ll_no_data == null || rl_no_data == null) {
            hideDialog();
            return;
        }
        // A List whose toString is "[]" is empty, so the second test repeats the emptiness check
        // for any list that CommentUtil.isEmpty lets through.
        if (CommentUtil.isEmpty(diaryModels) || diaryModels.toString().equals("[]")) {
            if (diaryModels != null) {
                diaryModels.clear();
            }
            ll_no_data.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.GONE);
            initRecyclerView(diaryModels);
        }

        hideDialog();
    }

    @Override
    public void onGetDataFailed() {
        // Same null guard as the success path, extended to the two text views this branch writes.
        if (recyclerview != null && ll_no_data != null && rl_no_data != null && tv_info != null && tv_come_to_today != null) {
            recyclerview.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
            // The message panel doubles as the retry prompt; its button is handled in
            // onViewClicked.
            tv_info.setText("亲，网络不给力啊~");
            tv_come_to_today.setText("重新加载");
        }
        hideDialog();
    }

    @Override
    public void onConfirmMedicineSuccess() {
        //刷新下界面
        initHttpData();
    }

    /**
     * The flag is false only when the switch must actually flip, so the callback caused by
     * setChecked re-arms the flag instead of saving the value back. For example, with the switch
     * on and isAllow false, the flag becomes false, setChecked(false) fires onCheckedChanged, and
     * that sets the flag true without calling saveRemind.
     */
    @Override
    public void setNotificationEnable(boolean isAllow) {
        //判断有没有处于toggle 状态
        shouldSaveCheck = (switchButton.isChecked() == isAllow);
        switchButton.setChecked(isAllow);
    }

    private void hideDialog() {
        // Dismisses only while getFragmentContext returns a context, so callbacks after the
        // fragment lost it skip the dismiss.
        if (getFragmentContext() != null) {
            dismissProgressDialog();
        }
    }

    /**
     * Only changes made while the flag is true are saved; a false flag is used up by setting it
     * true, so until setNotificationEnable has run, the first toggle is not saved.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (shouldSaveCheck) {
            //让开关保存状态
            presenter.saveRemind(isChecked);
        } else {
            if (!shouldSaveCheck) {
                //设置未true
                shouldSaveCheck = true;
            }
        }
    }
}
