/*
 * Drives the home screen fragment from the view model's IndexModel LiveData. On each successful
 * result, initView stores the model and fills the view. It schedules the sleep and medicine alarms
 * only while the static AlarmNotificationConstant.isSet flag is false, copies two leader flags
 * into App, and asks the view to show guides. guide opens the first-run guide screens one per
 * call, recording each in SPUtils, and reaches judge only after both are done. judge checks the
 * version at most once per presenter instance, then picks which activity-data event to post on
 * EventBus. The remaining methods forward requests to the view model.
 */
package com.talrovia.patient.MVP.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.fragment.MainFragment5V;
import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.MVP.model.MedicineDiaryRemind;
import com.talrovia.patient.MVP.view.Main5View;
import com.talrovia.patient.MVP.viewmodel.MainFragmentViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.GuideMusicActivity;
import com.talrovia.patient.activity.GuideYiZhuActivity;
import com.talrovia.patient.constant.AlarmNotificationConstant;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.SPUtils;
import com.talrovia.patient.utils.UserSPUtil;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

public class Main5PresenterImpl implements Main5Presenter {


    private static final String TAG ="Main4PresenterImpl" ;
    private MainFragmentViewModel viewModel;
    private Main5View main5View;

    public Main5PresenterImpl(MainFragmentViewModel viewModel, Main5View main5View) {
        this.viewModel = viewModel;
        this.main5View = main5View;
    }

    @Override
    public void initView() {
        // main5View is the LifecycleOwner here, so callbacks arrive only while its lifecycle is
        // active and stop when it is destroyed.
        viewModel.getData().observe(main5View, new Observer<IndexModel>() {
            @Override
            public void onChanged(IndexModel model) {
                // The branch uses the view model's status, not the emitted model. Any status other
                // than SUCCESS or FAILED leaves the view untouched.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        //向sp更新kf_rongkey
                        UserSPUtil.put("kf_rongkey", model.customrongkey);
                        Main5PresenterImpl.this.model = model;
                        //加载view上的所有数据
                        main5View.setViewAllData(model);
                        if (!AlarmNotificationConstant.isSet) {//如果还未设置后台提, 则后台提示
                            setSleepAndMedicineNotification(model);
                            // The flag is set only after scheduling, so later emissions such as a
                            // refresh do not schedule the alarms again. The field is static, so
                            // every presenter instance sees it.
                            AlarmNotificationConstant.isSet = true;
                        }
                        main5View.stopRefresh();
                        App.eva_leader = model.eva_leader;
                        App.music_leader = model.music_leader;
                        main5View.showGuide(model);
                        break;
                    case FAILED:
                        main5View.stopRefresh();
                        break;
                }
            }
        });
    }
    
    @Override
    public void guide(IndexModel model){
    
        // The field is read once into a local before the null check, and that local is used for
        // the rest of the method.
        Main5View tmpView = main5View;
        if (tmpView == null) {
            return;
        }
        // This cast requires the view to be a MainFragment5V. getActivity returns null while the
        // fragment is not attached, and in that case nothing is started.
        Activity activity = ((MainFragment5V) tmpView).getActivity();
        if (activity == null) {
            return;
        }
        // Each call does at most one thing, in a fixed order. On the first call the doctor-advice
        // guide opens, on the second the music guide opens, and from the third call on judge runs.
        // Each flag is written before its activity starts, so a guide is never opened twice.
        if (!SPUtils.getInstance().getBoolean("done_doctor_advice_guide")) {
            SPUtils.getInstance().put("done_doctor_advice_guide", true);
            activity.startActivity(new Intent(activity, GuideYiZhuActivity.class));
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } else if (!SPUtils.getInstance().getBoolean("done_relax_music_guide")) {
            SPUtils.getInstance().put("done_relax_music_guide", true);
            activity.startActivity(new Intent(activity, GuideMusicActivity.class));
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }else{
            judge(model);
        }

    }



    /**
     * Starts true and is cleared on the first judge call, so the version check runs once per
     * presenter instance however often judge is called.
     */
    private boolean showVersion = true;

    private IndexModel model;

    @Override
    public void judge(IndexModel model) {
        //显示版本
        if (showVersion) {
            showVersion = false;
            judgeVersion(model.version);
        }
        
         //  判断显示测评窗口
        judgeActiveAndEvaluateStatus(model);

    }

    @Override
    public void initHttpData() {
        viewModel.getHttpData();
    }

    @Override
    public void getMessageNumber() {
        viewModel.getMessageNumber();
    }

    @Override
    public void getMessageCotents() {
        viewModel.getActivityContents();
    }

    @Override
    public void intoEvaluateView() {
    }


    private void judgeVersion(IndexModel.VersionBean versionBean) {
        // The version code is expected to be dot-separated. For example, "2.3.1" splits into
        // ["2","3","1"], which is passed to CommentUtil.shouldDownLoad.
        String xmlCode = versionBean.code;
        // split takes a regex, so the dot must be escaped. An unescaped "." matches every
        // character and yields an empty array.
        String[] array = xmlCode.split("\\.");
        boolean needUpdate = CommentUtil.shouldDownLoad(App.getInstance(), array);
        if (needUpdate) {
            // The version bean itself travels in the "main_version_data" event, and nothing is
            // posted when no update is needed.
            EventBus.getDefault().post(new EventBusModel("main_version_data", versionBean));
        }
    }

    private void setSleepAndMedicineNotification(IndexModel model) {
        // isalarm must be non-null. Any value other than "0" schedules the sleep reminder, and "0"
        // cancels it.
        if (!model.isalarm.equals("0")) {//如果0， 不显示
            String times = model.bedremindertime;
            // bedremindertime must be "HH:mm". For example, "22:30" sets hour 22 and minute 30 on
            // today's date, while seconds and milliseconds keep their current values from
            // Calendar.getInstance.
            String[] mTime = times.split(":");
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(mTime[0]));
            calendar1.set(Calendar.MINUTE, Integer.parseInt(mTime[1]));
            App.alarmNotification(calendar1.getTime().getTime(), "睡眠提示", model.bedremindercontent, "0",
                    null, 0);
        } else {
            // The cancel call is given a timestamp ten seconds (10000 ms) before now, along with
            // the same content text.
            App.cancelAlarmNotification(new Date().getTime() - 10000, "清除提示", model.bedremindercontent, "0",
                    null, 0);
        }
        // Medicine reminders are scheduled whether the sleep reminder was set or cancelled.
        setMedicineDiaryReminders(model);
    }

    /**
     * 服药提醒
     *
     * @param model
     */
    private void setMedicineDiaryReminders(IndexModel model) {
        // Each entry of reminding must be "HH:mm". Every reminder gets its own notification id,
        // MEDICINE_DIARY_MORNING's id plus the entry's index, so three times use base+0, base+1
        // and base+2.
        if (model.reminding.size() != 0) {
            for (int i = 0; i < model.reminding.size(); i++) {
                String time = model.reminding.get(i);
                String[] timeArray = time.split(":");
                long taskTime = MedicineDiaryRemind.getStaticRemindTime(Integer.parseInt(timeArray[0])
                        , Integer.parseInt(timeArray[1]));
                App.alarmNotification(taskTime, "服药提醒", "服药时间到了，一定要按时按量服用哦~"
                        , "medicine_diary", null, AlarmNotificationConstant.MEDICINE_DIARY_MORNING.getNotificationId() + i);
            }
        }
    }

    private  void judgeActiveAndEvaluateStatus(IndexModel model) {
        
        // While the update dialog is showing, neither activity event is posted and old_active_time
        // is not advanced.
        if (main5View.isShowingVersion()) {
            Logger.d(TAG,"正在显示升级框");
            return;
        }

        long now = System.currentTimeMillis();
        long oldActiveTime = UserSPUtil.getLong( "old_active_time");
        int time = model.activetime;
        
        // activetime is in seconds and is converted to milliseconds. For example, with activetime
        // 3600 and the last showing two hours ago, 7,200,000 > 3,600,000, so the activity popup is
        // posted again.
        if ((now - oldActiveTime) > model.activetime * 1000) {
            //超时, 显示活动框
            main5View.hideEvaluateView();
            // The current time is stored so that the next window of activetime seconds starts now.
            // Within that window only the refresh event is posted.
            UserSPUtil.put( "old_active_time", System.currentTimeMillis());
            EventBus.getDefault().post(new EventBusModel("main_ad_datas", model.active));
        } else {
            EventBus.getDefault().post(new EventBusModel("Refresh_ad_datas", model.active));
        }
    }

}
