/*
 * Downloads an update APK from the URL in the start intent and shows its progress in a
 * notification. It then checks that the file declares this app's package name and the same signing
 * certificates before it opens the system installer. onCreate picks and creates the download
 * directory before onStartCommand queues the NoHttp request. After that the listener callbacks
 * drive the notification: onStart creates the manager and builder, onProgress updates them, and
 * onFinish either deletes a mismatched file or hands it to the installer. A running flag makes
 * repeat start commands do nothing until onDestroy clears it.
 */
package com.talrovia.patient.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.lzy.imagepicker.util.ProviderUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.utils.CallServer;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

public class DownAPKService extends Service {
    /**
     * One ID is used to post, update and cancel, so each stage replaces the same notification
     * entry.
     */
    private final int NotificationID = 0x10000;
    /**
     * Set only in the onStart callback, so it is still null if the download fails before starting;
     * the error paths check for that.
     */
    private NotificationManager mNotificationManager = null;
    /**
     * Created in onStart and reused by onProgress and onFinish, which rely on onStart having run
     * first.
     */
    private NotificationCompat.Builder builder;
    private String APK_url = "";
    /**
     * Filled by initAPKDir in onCreate; both branches end in "/Club/download/".
     */
    private String APK_dir = "";
    /**
     * Fixed name, so every download targets the same path inside APK_dir.
     */
    private String APK_name = "睡眠助手.apk";
    /**
     * Set by the first accepted start command and cleared only in onDestroy, so at most one
     * download is queued per service lifetime.
     */
    private boolean isServiceRunning = false;


    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: returning null means clients cannot bind.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The directory must exist before onStartCommand passes it to the download request.
        initAPKDir();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // While a download is active, a repeat start is ignored, including any new url extra it
        // carries.
        if (isServiceRunning)
            return super.onStartCommand(intent, flags, startId);
        isServiceRunning = true;
        // A sticky service restarted by the system gets a null intent; then no download starts,
        // only an error toast, and the flag stays set.
        if (intent != null) {
            APK_url = intent.getStringExtra("url");
            DownFile(APK_url, APK_dir);
        }else{
            Toast.makeText(App.getInstance(),"下载出错请重试",Toast.LENGTH_SHORT).show();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void DownFile(String downloadUrl, String destFileDir) {
        final DownloadRequest downloadRequest = NoHttp.createDownloadRequest(downloadUrl, destFileDir, APK_name, true, true);
        // Queued with what=0; the listener callbacks then run in order as the download proceeds.
        CallServer.getDownloadInstance().add(0, downloadRequest, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                System.out.println("--错误");
                // If the error comes before onStart, no notification was ever posted, so there is
                // nothing to cancel.
                if (mNotificationManager != null) {
                    mNotificationManager.cancel(NotificationID);
                }
                Toast.makeText(App.getInstance(), "下载出错请重试", Toast.LENGTH_SHORT).show();
                // Stopping leads to onDestroy, which clears isServiceRunning so a later start can
                // try again.
                stopSelf();
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                System.out.println("开始下载文件");
                // The notification appears only once the transfer has actually begun; the manager
                // and builder made here are shared with the later callbacks.
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                builder = new NotificationCompat.Builder(getApplicationContext());
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setTicker("正在下载新版本");
                builder.setContentTitle(getApplicationName());
                builder.setContentText("正在下载,请稍后...");
                builder.setNumber(0);
                builder.setAutoCancel(true);
                mNotificationManager.notify(NotificationID, builder.build());
            }

            @Override
            public void onProgress(int what, int progress, long downCount, long allCount) {
                // progress is a 0–100 percentage, so the bar max is 100; e.g. 42 shows a 42% bar
                // and "42%" as content info.
                builder.setProgress(100, progress, false);
                builder.setContentInfo(progress + "%");
                // Re-posting under the same ID updates the existing notification instead of adding
                // a new one.
                mNotificationManager.notify(NotificationID, builder.build());
            }

            @Override
            public void onFinish(int what, String filePath) {
                System.out.println("文件下载完成");
                // A file that fails the package-name and signature check is deleted and never
                // offered to the installer.
                if (!isSignedAsThisApp(filePath)) {
                    new File(filePath).delete();
                    if (mNotificationManager != null) {
                        mNotificationManager.cancel(NotificationID);
                    }
                    Toast.makeText(App.getInstance(), "下载出错请重试", Toast.LENGTH_SHORT).show();
                    stopSelf();
                    return;
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Up to Android 6.0 a plain file Uri works. Later versions need a FileProvider
                // content Uri plus a read grant, because file Uris cannot be shared with other
                // apps there.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    //android 6.0一下
                    i.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                    // NEW_TASK is required because the activity is started from a service context,
                    // not from an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    i.setDataAndType(  FileProvider.getUriForFile(
                            DownAPKService.this.getApplicationContext(),
                            ProviderUtil.getFileProviderName(getApplicationContext()),
                            new File(filePath)
                    ), "application/vnd.android.package-archive");
                }

                // Wraps the same install intent, so tapping the notification also opens the
                // installer.
                PendingIntent pendingIntent = PendingIntent.getActivity(DownAPKService.this, 0, i, 0);
                builder.setContentText("下载完成,请点击安装");
                builder.setContentIntent(pendingIntent);
                mNotificationManager.notify(NotificationID, builder.build());
                // The service stops before the installer opens, and the notification is cancelled
                // right after startActivity, so the tap-to-install text stays up only briefly.
                stopSelf();
                startActivity(i);
                mNotificationManager.cancel(NotificationID);
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }


    /**
     * Uses the app's internal files directory, which other apps cannot write, so the checked APK is
     * the one installed; it goes through the FileProvider. Up to Android 6.0 the installer takes a
     * file Uri it must read itself, so there it uses external storage when it is mounted. The
     * subpath is the same in all cases.
     */
    private void initAPKDir() {
        if (isHasSdcard() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            APK_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Club/download/";
        } else {
            APK_dir = getApplicationContext().getFilesDir().getAbsolutePath() + "/Club/download/";
        }
        File destDir = new File(APK_dir);
        // mkdirs also creates the missing parent folders.
        if (!destDir.exists())
            destDir.mkdirs();
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, has signers,
     * and has exactly the installed app's signer set; any missing piece gives false.
     */
    private boolean isSignedAsThisApp(String filePath) {
        try {
            PackageManager pm = getPackageManager();
            // Gives null for a file that does not parse as an APK.
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Sets ignore order and repeats; e.g. signers {A,B} match {B,A} but not {A} alone.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found counts as a mismatch.
            return false;
        }
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount counts as no external storage.
     */
    private boolean isHasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }

        return false;
    }

    /**
     * Two-decimal percentage of a count; e.g. 1 of 3 gives "33.33%". The division is in double, so
     * a zero size gives an infinite ratio, not an exception.
     */
    private String getPercent(int download_sfile, int file_size) {
        String result;
        double p2 = download_sfile * 1.0 / file_size;
        DecimalFormat df2 = new DecimalFormat("0.00%");

        result = df2.format(p2);

        return result;
    }


    /**
     * Reads this app's label from PackageManager for use as the notification title.
     */
    private String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = (String) packageManager
                .getApplicationLabel(applicationInfo);
        return applicationName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets the next start command begin a new download.
        isServiceRunning = false;
        stopSelf();
    }
}
