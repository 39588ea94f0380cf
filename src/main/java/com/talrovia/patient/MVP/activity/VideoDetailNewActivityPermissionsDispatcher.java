/*
 * Puts ShareNeedsPermission behind the external-storage write permission. The check method calls
 * it directly when the permission is already granted. When the system says a rationale is due, it
 * shows the activity's rationale dialog; otherwise it asks the system straight away.
 * onRequestPermissionsResult then sends the answer for its own request code to sharing, to the
 * denial toast, or to the settings screen when the user chose never to be asked again.
 */
package com.talrovia.patient.MVP.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoDetailNewActivityPermissionsDispatcher {
    /**
     * Request code that ties the system's answer back to this permission;
     * onRequestPermissionsResult ignores every other code.
     */
    private static final int REQUEST_SHARENEEDSPERMISSION = 6;

    private static final String[] PERMISSION_SHARENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private VideoDetailNewActivityPermissionsDispatcher() {
    }

    static void ShareNeedsPermissionWithPermissionCheck(VideoDetailNewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARENEEDSPERMISSION)) {
            target.ShareNeedsPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARENEEDSPERMISSION)) {
            target.ShareShowRationale(new VideoDetailNewActivityShareNeedsPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHARENEEDSPERMISSION, REQUEST_SHARENEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(VideoDetailNewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHARENEEDSPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.ShareNeedsPermission();
                } else {
                    // A denial with no rationale due after the request means the user chose never
                    // to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARENEEDSPERMISSION)) {
                        target.ShareNeverAskAgain();
                    } else {
                        target.SharePermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class VideoDetailNewActivityShareNeedsPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale dialog does not keep a finished activity alive;
         * proceed and cancel do nothing once the activity is gone.
         */
        private final WeakReference<VideoDetailNewActivity> weakTarget;

        private VideoDetailNewActivityShareNeedsPermissionPermissionRequest(VideoDetailNewActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            VideoDetailNewActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHARENEEDSPERMISSION, REQUEST_SHARENEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            VideoDetailNewActivity target = weakTarget.get();
            if (target == null) return;
            target.SharePermissionDenied();
        }
    }
}
