/*
 * Shows the sleep scene's state, its devices, live rates and music position, and starts or stops
 * the scene through the CentralManager looked up for the sleep scene id. Whether the scene runs is
 * read from and written to GlobalInfo's scene status, which the button also uses to choose between
 * start and stop. Each updater returns early until the activity and the bound views exist, so
 * outside callers may push updates at any moment. Pressing start or stop while disconnected only
 * raises a pending flag and asks the manager to connect.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talrovia.patient.R;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.manager.AppManager;
import com.talrovia.patient.manager.CentralManager;
import com.talrovia.patient.manager.DeviceManager;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.RealTimeBean;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;

/**
 * The sleep scene page of SleepActivity: whether the scene runs, the sleep-aid device and its
 * light, the monitor device with its live heart and breath rates, the music position, and the
 * start/stop button. A start or stop pressed while the devices are not connected connects them
 * first; SleepActivity finishes it on CONNECTED (isConnectedStartScene / isConnectedStopScene).
 */
public class SleepFragment extends BaseFragment {
    private TextView tvSceneStatus;
    private TextView tvSleepAidDevice;
    private TextView tvLightStatus;
    private TextView tvMonitorDevice;
    private TextView tvHeartBreath;
    private TextView tvMusicProgress;
    private Button btnScene;
    /**
     * Pending-action flags. This class only ever sets them to true; reading and clearing them is
     * left to callers of the public getters and setters.
     */
    private boolean connectedStartScene;
    private boolean connectedStopScene;
    /** take the light state from the lamp's last work mode rather than the last light command */
    private boolean mUpdateUIFromWorkMode;
    /**
     * Last light state shown. It is kept so initUI can redraw it, and it is overwritten from the
     * lamp's work mode when that mode is on.
     */
    private boolean mLightOn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_scene, container, false);
        tvSceneStatus = view.findViewById(R.id.tv_scene_status);
        tvSleepAidDevice = view.findViewById(R.id.tv_sleep_aid_device);
        tvLightStatus = view.findViewById(R.id.tv_light_status);
        tvMonitorDevice = view.findViewById(R.id.tv_monitor_device);
        tvHeartBreath = view.findViewById(R.id.tv_heart_breath);
        tvMusicProgress = view.findViewById(R.id.tv_music_progress);
        btnScene = view.findViewById(R.id.btn_scene);
        // The fragment is its own click listener, so presses on the button reach onClick below.
        btnScene.setOnClickListener(this);
        // The activity is attached by the time onCreateView runs and the views are now bound, so
        // ready() passes and the page is filled before it is shown.
        initUI();
        return view;
    }

    /**
     * The manager is looked up on each call rather than cached, so every method works with
     * whatever SceneUtils currently holds for the sleep scene.
     */
    private CentralManager manager() {
        return SceneUtils.getCenteralManager(getActivity(), SceneUtils.SLEEP_SCENE_ID);
    }

    /**
     * False before onCreateView binds the views or once the fragment has no activity; every view
     * updater checks it first.
     */
    private boolean ready() {
        return getActivity() != null && tvSceneStatus != null;
    }

    @Override
    public void onClick(View v) {
        if (v == btnScene) {
            // The action follows the global scene status, not the button's current label.
            if (GlobalInfo.getSceneStatus()) {
                doStopSleep();
            } else {
                doStartSleep();
            }
        }
    }

    /** starts the sleep scene on the sleep-aid device, connecting it first if needed */
    public void doStartSleep() {
        CentralManager manager = manager();
        if (!manager.isConnected()) {
            // No command is sent now. The flag tells the listener of the connection result that a
            // start is still owed.
            connectedStartScene = true;
            manager.connectDevice();
            return;
        }
        DeviceManager aid = manager.getSleepAidManager();
        // For an INoxManager the status is not changed here. Only the sceneStart request is sent,
        // with the scene id, false and the scene config.
        if (aid instanceof INoxManager) {
            ((INoxManager) aid).sceneStart(SceneUtils.SLEEP_SCENE_ID, false, SceneUtils.getSleepSceneConfig());
        } else {
            if (aid instanceof AppManager) {
                ((AppManager) aid).sleepAidStart(SceneUtils.getSleepSceneConfig());
            }
            // Any aid manager that is not an INoxManager marks the scene running at once and
            // redraws. An AppManager also gets the sleepAidStart command first.
            GlobalInfo.setSceneStatus(true);
            initUI();
        }
    }

    private void doStopSleep() {
        CentralManager manager = manager();
        if (!manager.isConnected()) {
            connectedStopScene = true;
            manager.connectDevice();
            return;
        }
        // With an INoxManager the scene stays marked running until sceneStopResult reports
        // success.
        if (manager.getSleepAidManager() instanceof INoxManager) {
            manager.sceneStop(SceneUtils.SLEEP_SCENE_ID);
        } else {
            // Other managers are told to stop the sleep aid with false, and the scene is marked
            // stopped right away.
            manager.sleepAidStop(false);
            GlobalInfo.setSceneStatus(false);
            initUI();
        }
    }

    public void initUI() {
        if (!ready()) {
            return;
        }
        boolean running = GlobalInfo.getSceneStatus();
        tvSceneStatus.setText(running ? R.string.sleep_scene_running : R.string.sleep_scene_stopped);
        btnScene.setText(running ? R.string.sleep_scene_stop : R.string.sleep_scene_start);
        // The work mode is used only when the flag is set and a work mode has arrived; otherwise
        // the previous mLightOn is redrawn. A lightFlag of 1 counts as on and any other value as
        // off.
        if (mUpdateUIFromWorkMode && GlobalInfo.noxWorkMode != null) {
            mLightOn = GlobalInfo.noxWorkMode.light.lightFlag == 1;
        }
        setLightViewStatus(mLightOn);
        notifyViewChange();
        initMonitorDeviceView();
    }

    /** the sleep-aid device's name and connection */
    public void notifyViewChange() {
        if (!ready()) {
            return;
        }
        CentralManager manager = manager();
        Device aid = manager.getSleepAidDevice();
        DeviceManager aidManager = manager.getSleepAidManager();
        // With no aid device, -1 is passed as the type. The state shows connected only when the
        // manager exists and reports CONNECTED.
        tvSleepAidDevice.setText(getString(R.string.sleep_aid_device_state,
                SleepUtil.getDeviceTypeName(aid == null ? -1 : aid.deviceType),
                getString(aidManager != null && aidManager.getConnectionState() == CONNECTION_STATE.CONNECTED
                        ? R.string.device_connected : R.string.device_not_connected)));
    }

    public void initMonitorDeviceView() {
        if (!ready()) {
            return;
        }
        CentralManager manager = manager();
        Device monitor = manager.getMonitorDevice();
        DeviceManager monitorManager = manager.getMonitorManager();
        // With no monitor device the rates are reset to dashes as well, so stale numbers from an
        // earlier monitor do not stay on screen.
        if (monitor == null) {
            tvMonitorDevice.setText(R.string.no_monitor_device);
            initHeartBreathView(null);
            return;
        }
        // Unlike the aid device, the monitor's connection is read through isConnected() on its
        // manager.
        tvMonitorDevice.setText(getString(R.string.monitor_device_state, SleepUtil.getDeviceTypeName(monitor.deviceType),
                getString(monitorManager != null && monitorManager.isConnected()
                        ? R.string.device_connected : R.string.device_not_connected)));
    }

    /** live rates, or dashes with no reading */
    public void initHeartBreathView(RealTimeBean bean) {
        if (!ready()) {
            return;
        }
        // A missing bean and a bean with status 5 are shown the same way, as "--" for both rates.
        if (bean == null || bean.getStatus() == 5) {
            tvHeartBreath.setText(getString(R.string.heart_breath_rates, "--", "--"));
        } else {
            tvHeartBreath.setText(getString(R.string.heart_breath_rates, String.valueOf(bean.getHeartRate()),
                    String.valueOf(bean.getBreathRate())));
        }
    }

    public void sceneStopResult(CallbackData cd) {
        // On failure the scene stays marked running and the button keeps offering stop. The toast
        // is skipped if the fragment has lost its activity.
        if (cd.isSuccess()) {
            GlobalInfo.setSceneStatus(false);
            initUI();
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.sleep_scene_stop_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void setLightViewStatus(boolean on) {
        // The value is stored even when the views are not ready, so the next initUI shows it.
        mLightOn = on;
        if (ready()) {
            tvLightStatus.setText(on ? R.string.sleep_light_on : R.string.sleep_light_off);
        }
    }

    /** shows where the sleep-aid music is */
    public void setMusicSeekTo() {
        setDeviceMusicProgressInfo();
    }

    /** the play position the device reported */
    public void setDeviceMusicProgressInfo() {
        if (!ready()) {
            return;
        }
        Music music = manager().getCurSleepAidAlbumMusic();
        if (music == null) {
            tvMusicProgress.setText("");
            return;
        }
        // Seek is split into minutes and seconds by integer division. For example, a seek of 135
        // gives 2 and 15.
        tvMusicProgress.setText(getString(R.string.sleep_music_progress, music.seek / 60, music.seek % 60));
    }

    /**
     * Only read by initUI, so it takes effect on the next redraw.
     */
    public void setmUpdateUIFromWorkMode(boolean fromWorkMode) {
        mUpdateUIFromWorkMode = fromWorkMode;
    }

    public boolean isConnectedStartScene() {
        return connectedStartScene;
    }

    public void setConnectedStartScene(boolean value) {
        connectedStartScene = value;
    }

    public boolean isConnectedStopScene() {
        return connectedStopScene;
    }

    public void setConnectedStopScene(boolean value) {
        connectedStopScene = value;
    }
}
