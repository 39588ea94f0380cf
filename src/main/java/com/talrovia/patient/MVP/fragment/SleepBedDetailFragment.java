/*
 * Shows one bed device's sleep statistics and a live status gauge. initView reads the device id
 * from the arguments and sets the network label. It then hands this view to the presenter and
 * binds SleepDeviceService, whose connection installs a callback and starts the push stream for
 * that id. Each pushed status and heart-rate value is applied on the UI thread. Both statistics
 * callbacks end in setSleepData, EventBus network events update the gauge's network label, and
 * onDestroy stops the stream, detaches the callback, unbinds and unregisters.
 */
package com.talrovia.patient.MVP.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.MatDataActivity;
import com.talrovia.patient.MVP.model.SleepStatisticsModel;
import com.talrovia.patient.MVP.presenter.FragmentSleepBedDetailPresenter;
import com.talrovia.patient.MVP.presenter.FragmentSleepBedDetailPresenterImpl;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.SleepBedListActivity;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.service.SleepDeviceService;
import com.talrovia.patient.view.SleepDeviceDetailView;
import com.widget.circleprogressbar.SleepDeviceProgressBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class SleepBedDetailFragment extends BaseFragment implements SleepDeviceDetailView{
    private static final String TAG = SleepBedDetailFragment.class.getSimpleName();
    @BindView(R.id.tv_sleep_statistical)
    TextView tvSleepStatistical;
    @BindView(R.id.tv_go_bed_time)
    TextView tvGoBedTime;
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;
    @BindView(R.id.tv_sleep_duration)
    TextView tvSleepDuration;
    @BindView(R.id.tv_average_heart_rate)
    TextView tvAverageHeartRate;
    @BindView(R.id.tv_max_heart_rate)
    TextView tvMaxHeartRate;
    @BindView(R.id.tv_min_heart_rate)
    TextView tvMinHeartRate;
    @BindView(R.id.ll_sleep_statistical)
    LinearLayout llSleepStatistical;
    @BindView(R.id.tv_sleep_detail)
    TextView tvSleepDetail;
    @BindView(R.id.tv_exception)
    TextView tvException;
    @BindView(R.id.main_progress_bar)
    SleepDeviceProgressBar mainProgressBar;
    /**
     * Device id from the arguments. It is read in initView before the presenter and the service
     * binding use it, and an empty value turns off both the service binding and the statistics
     * request.
     */
    private String equipmentid;
    /**
     * Last status and heart rate applied to the gauge, so repeated identical pushes cause no
     * redraw. Both start at 0, so a first push of status 1 or 2 sets the label at once, while a
     * first heart rate of 0 is not animated.
     */
    private int tempStatus, tempHr;
    private FragmentSleepBedDetailPresenter presenter;
    /**
     * True only when bindService reported success, so onDestroy unbinds only a connection that was
     * actually made.
     */
    private boolean isBind = false;
    /**
     * Bound service instance. It is non-null from onServiceConnected until onServiceDisconnected
     * or onDestroy clears it.
     */
    private SleepDeviceService service;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to SleepDeviceService's own binder type, so this connection only
            // works for a local bind to that service.
            SleepBedDetailFragment.this.service = ((SleepDeviceService.MyBinder) service).getService();
            SleepBedDetailFragment.this.service.setCallBack(new SleepDeviceService.CallBack() {
                @Override
                public void onGetHeartRate(int status, int hr) {
                    // A push can arrive after the fragment has left its activity. With no activity
                    // there is no UI thread to post to, so the value is dropped.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "status==" + status + ",hr=" + hr);
                            // mainProgressBar becomes null once the view bindings are cleared, so
                            // a value arriving after the view is gone is ignored.
                            if (mainProgressBar == null) {
                                return;
                            }
                            // Status 1 and 2 each pick a label; any other value is still stored in
                            // tempStatus but leaves the label unchanged. Example: pushes 1, 1, 3,
                            // 2 set the label on the first 1, skip the second 1, change nothing
                            // visible on 3 and set the second label on 2.
                            if (tempStatus != status) {
                                tempStatus = status;
                                if (status == 1) {
                                    mainProgressBar.setBedOrNot("当前在床");
                                } else if (status == 2) {
                                    mainProgressBar.setBedOrNot("当前离床");
                                }
                            }
                            if (tempHr != hr) {
                                tempHr = hr;
                                mainProgressBar.animationToProgress(hr);
                            }
                        }
                    });
                }

            });
            // The callback is set first so that the stream started here has a receiver.
            SleepBedDetailFragment.this.service.startPushData(equipmentid);
        }

        // Android calls this only when the connection is lost unexpectedly, not on unbindService.
        // The unbind in onDestroy therefore calls endPushData itself.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            SleepBedDetailFragment.this.service.endPushData();
            SleepBedDetailFragment.this.service = null;
        }
    };

    /**
     * Stores the device id in the arguments bundle under the same key initView reads it back from.
     */
    public static SleepBedDetailFragment newInstance(String equipmentid) {
        SleepBedDetailFragment fragment = new SleepBedDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("equipmentid", equipmentid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View parentView) {
        hideTitleBar();
        EventBus.getDefault().register(this);
        // Expects arguments set by newInstance. equipmentid must be assigned here before
        // presenter.initView and bindSleepDeviceService below use it.
        equipmentid = getArguments().getString("equipmentid");
        Log.d(TAG, "initView equipmentid=" + equipmentid);
        int netStatus = CommentUtil.getNetStatus(getContext());
        Log.d(TAG, "netStatus==" + netStatus);
        // A net status of 0 counts as disconnected and any other value as connected. Later changes
        // arrive through getEventBusData.
        if (netStatus == 0) {
            mainProgressBar.setNetStatus("网络:断开");
        } else {
            mainProgressBar.setNetStatus("网络:良好");
        }
        presenter = new FragmentSleepBedDetailPresenterImpl(this);
        presenter.initView(this, equipmentid);
        bindSleepDeviceService();
    }

    @Override
    protected void initHttpData() {
        // Uses equipmentid read in initView. Without an id a toast is shown and no request is
        // made.
        if (!TextUtils.isEmpty(equipmentid)) {
            presenter.requestData("00001", equipmentid);
        } else {
            showToast("设备id为空");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback keeps later pushes from reaching this fragment, and resetting
        // isBind keeps a second call from unbinding twice.
        if (isBind) {
            if (service != null) {
                service.endPushData();
                service.setCallBack(null);
                service = null;
            }
            getFragmentContext().unbindService(serviceConnection);
            isBind = false;
        }
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_device_detail;
    }


    @OnClick({R.id.tv_sleep_detail, R.id.tv_exception})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sleep_detail:
                // Opens MatDataActivity with the same first argument as the statistics request and
                // with this device id.
                MatDataActivity.start(getFragmentContext(), "00001", equipmentid);
                break;
            case R.id.tv_exception:
                // SleepBedListActivity is opened only when a device id is known; otherwise a toast
                // is shown.
                if (!TextUtils.isEmpty(equipmentid)) {
                    Intent intent = new Intent(getFragmentContext(), SleepBedListActivity.class);
                    intent.putExtra("equipmentid", equipmentid);
                    startActivity(intent);
                } else {
                    showToast("暂无设备");
                }
                break;
        }
    }

    @Override
    public void onGetStatisticsResultSuccess(SleepStatisticsModel bean) {
        setSleepData(bean);
    }



    @Override
    public void onGetStatisticsResultFailed() {
        // A failed request resets every field to the placeholder instead of leaving stale values.
        setSleepData(null);
    }


    /**
     * Fills six text views. Each one defaults to "--" when bean is null or its field is empty or
     * missing. The hour/min fields are joined without padding, so hour 7 and min 5 show as 7:5.
     */
    private void setSleepData(SleepStatisticsModel bean) {
        String goBedTime = "--", sleepTime = "--", sleepDuration = "--", averageHeartRate = "--"
                , maxHeartRate = "--", minHeartRate = "--";
        if (bean != null) {
            goBedTime = TextUtils.isEmpty(bean.tobed) ? "--" : bean.tobed;
            sleepTime = TextUtils.isEmpty(bean.toup) ? "--" : bean.toup;
            sleepDuration = bean.sleephideminutes == null ? "--" : bean.sleephideminutes.hour
                    + ":" + bean.sleephideminutes.min;
            averageHeartRate = bean.deepminutes == null ? "--" : bean.deepminutes.hour
                    + ":" + bean.deepminutes.min;
            maxHeartRate = bean.lightminutes == null ? "--" : bean.lightminutes.hour
                    + ":" + bean.lightminutes.min;
            minHeartRate = bean.wakeminutes == null ? "--" : bean.wakeminutes.hour
                    + ":" + bean.wakeminutes.min;


        }

        tvGoBedTime.setText(goBedTime);
        tvSleepTime.setText(sleepTime);
        tvSleepDuration.setText(sleepDuration);
        tvAverageHeartRate.setText(averageHeartRate);
        tvMaxHeartRate.setText(maxHeartRate);
        tvMinHeartRate.setText(minHeartRate);
    }

    /**
     * Runs on the main thread, so the gauge can be updated directly. Codes other than the two
     * network ones are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getEventBusData(EventBusModel result) {
        String code = result.getCode();
        if (code.equals("net_work_connection")) {
            mainProgressBar.setNetStatus("网络:良好");
        } else if (code.equals("net_work_disconnection")) {
            mainProgressBar.setNetStatus("网络:断开");
        }
    }

    /**
     * With an empty id nothing is bound and isBind stays false, so onDestroy skips unbinding.
     * BIND_AUTO_CREATE creates the service if needed, and the result arrives later in
     * onServiceConnected.
     */
    private void bindSleepDeviceService() {
        if (!TextUtils.isEmpty(equipmentid)) {
            Intent intent = new Intent(getFragmentContext(), SleepDeviceService.class);
            isBind = getFragmentContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

    }

}
