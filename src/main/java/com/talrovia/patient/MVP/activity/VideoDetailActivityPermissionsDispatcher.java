/*
 * Gates the share action of VideoDetailActivity behind the external-storage write permission. The
 * check runs the share at once when the permission is granted, asks the activity to show a
 * rationale when the system recommends one, and otherwise requests the permission. The activity
 * must forward its permission results to onRequestPermissionsResult. That method matches the
 * request code and maps grant, denial or never-ask-again onto the activity's callbacks.
 */
package com.talrovia.patient.MVP.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 *  权限处理，将权限放到这个类里进行统一管理，activity里只负责实现被拒绝的逻辑
 */
final class VideoDetailActivityPermissionsDispatcher {
    /**
     * Request code shared by both request paths and by the result switch. Results with any other
     * code are ignored.
     */
    private static final int REQUEST_SHARENEEDSPERMISSION = 5;

    private static final String[] PERMISSION_SHARENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private VideoDetailActivityPermissionsDispatcher() {
    }

    static void ShareNeedsPermissionWithPermissionCheck(VideoDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARENEEDSPERMISSION)) {
            target.ShareNeedsPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARENEEDSPERMISSION)) {
            target.ShareShowRationale(new VideoDetailActivityShareNeedsPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHARENEEDSPERMISSION, REQUEST_SHARENEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(VideoDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHARENEEDSPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // 对应WithPermissionCheck里的用户通过
                    target.ShareNeedsPermission();
                } else {
                    // After a denial, the absence of a recommended rationale is taken to mean the
                    // user chose not to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARENEEDSPERMISSION)) {
                        // 对应WithPermissionCheck里的”用户拒绝并勾选”
                        target.ShareNeverAskAgain();
                    } else {
                        // 对应WithPermissionCheck里的”用户拒绝”
                        target.SharePermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to the activity's rationale UI. It holds the activity weakly so a pending rationale
     * does not keep a destroyed activity alive, and both actions do nothing once the activity is
     * gone.
     */
    private static final class VideoDetailActivityShareNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<VideoDetailActivity> weakTarget;

        private VideoDetailActivityShareNeedsPermissionPermissionRequest(VideoDetailActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            VideoDetailActivity target = weakTarget.get();
            if (target == null) return;
            // Proceeding after the rationale makes the same request with the same code, so the
            // result comes back through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_SHARENEEDSPERMISSION, REQUEST_SHARENEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            VideoDetailActivity target = weakTarget.get();
            if (target == null) return;
            // Declining the rationale is reported to the activity as a plain denial.
            target.SharePermissionDenied();
        }
    }
}
