/*
 * Robolectric tests for the settings and about screens, logging out, and the app-update prompt and
 * download. Logging out is checked through App's user data and the Mine tab after a reload. The
 * update test posts a version event to MainActivity through EventBus. It then follows the download
 * request to DownAPKService. The last test creates that service directly and inspects where its
 * download folder is made.
 */
package com.talrovia.patient.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.LoginActivity;
import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.AboutActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.MySettingActivity;
import com.talrovia.patient.activity.UserAgreeActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.service.DownAPKService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

/** Settings and about — the agreement, the version, logging out to the device's anonymous account; the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsShowTheAgreementAndAboutAndLogOutToTheDeviceAccount() {
        TestSupport.signIn();
        // Kept to prove that logging out switches to a different user id.
        String phoneUser = App.getUserData().getUserid();
        // The controller is kept so the main screen can be paused and resumed after logout.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View mine = AccountHelp.mineTab(main);
        TestSupport.click(mine.findViewById(R.id.setting_textview));
        MySettingActivity settings = TestSupport.follow(MySettingActivity.class);

        TestSupport.click(settings.findViewById(R.id.rl_use_std));
        assertTrue(TestSupport.texts(TestSupport.follow(UserAgreeActivity.class)).contains("用户协议"));

        TestSupport.click(settings.findViewById(R.id.rl_about));
        AboutActivity about = TestSupport.follow(AboutActivity.class);
        // The expected text is built from the app's own version name, so it follows the build
        // under test.
        assertTrue(TestSupport.texts(about).toString(), TestSupport.texts(about).contains("朋友晚安 V" + com.talrovia.common_lib.CommentUtil.getAppVersionName(about)));

        TestSupport.click(settings.findViewById(R.id.logout_layout));
        TestSupport.clickInDialog("确定");
        assertTrue(TestSupport.runUntil(settings::isFinishing, 5000));
        // After logout the user data reports not logged in under another user id, the device's
        // anonymous account.
        assertEquals("N", App.getUserData().getIslogin());
        assertNotEquals(phoneUser, App.getUserData().getUserid());

        // Resuming reloads the Mine tab, which must now offer 点击登录.
        controller.pause().resume();
        TestSupport.await(mine, "点击登录");
        TestSupport.click(mine.findViewById(R.id.layout_userinfo));
        // Signed out, the user-info entry leads to LoginActivity.
        assertNotNull(TestSupport.next(LoginActivity.class));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        TestSupport.signIn();
        // Storage permission is granted up front, so accepting the prompt goes straight to the
        // download.
        Shadows.shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestSupport.start(MainActivity.class);
        // A version far above the app's, posted as main_version_data as if the server had reported
        // it.
        IndexModel.VersionBean version = new IndexModel.VersionBean();
        version.code = "99.0.0";
        version.url = "https://www.app.example:8080/Public/app/patient.apk";
        version.content = Arrays.asList("全新的睡眠报告", "修复已知问题");
        EventBus.getDefault().post(new EventBusModel("main_version_data", version));
        // Gives the event and the prompt's layout 200 ms to appear.
        TestSupport.run(200);
        View prompt = main.findViewById(R.id.container_update_version);
        // The change notes are shown one per line, joined by a newline.
        assertEquals("全新的睡眠报告\n修复已知问题", ((TextView) prompt.findViewById(R.id.main_version_content)).getText().toString());
        TestSupport.click(prompt.findViewById(R.id.main_version_ok_click));
        Intent download;
        // Other services may have been started first, so started services are taken one by one
        // until the DownAPKService request is found.
        do {
            download = Shadows.shadowOf(App.getInstance()).getNextStartedService();
        } while (!DownAPKService.class.getName().equals(download.getComponent().getClassName()));
        assertEquals(version.url, download.getStringExtra("url"));
        // Accepting removes the prompt fragment from its container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_update_version) == null);
    }

    /** With the SD card in, the update still goes to the app's own files, where no other app can swap it before the install. */
    @Test
    public void theUpdateIsDownloadedIntoTheAppsOwnFiles() {
        // Mounting external storage makes sure the internal location is not chosen only because no
        // card is present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Creating the service is enough; its onCreate makes the download folder.
        Robolectric.buildService(DownAPKService.class).create();
        assertTrue(new File(App.getInstance().getFilesDir(), "Club/download").isDirectory());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Club/download").exists());
    }
}
