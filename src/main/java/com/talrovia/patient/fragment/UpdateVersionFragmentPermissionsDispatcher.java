/*
 * Runs UpdateVersionFragment.downLoad only while WRITE_EXTERNAL_STORAGE is held.
 * downLoadWithPermissionCheck either calls it at once or stores a pending request and asks the
 * system for the permission. onRequestPermissionsResult, which the fragment forwards, then grants
 * the pending request or hands a denial back to the fragment. PENDING_DOWNLOAD is static and holds
 * at most one request at a time.
 */
package com.talrovia.patient.fragment;

import android.Manifest;

import com.talrovia.patient.MVP.model.IndexModel;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UpdateVersionFragmentPermissionsDispatcher {
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int REQUEST_DOWNLOAD = 4;

    private static final String[] PERMISSION_DOWNLOAD = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Shared across instances; a second request made before a result arrives replaces the first.
     */
    private static GrantableRequest PENDING_DOWNLOAD;

    private UpdateVersionFragmentPermissionsDispatcher() {
    }

    static void downLoadWithPermissionCheck(UpdateVersionFragment target, IndexModel.VersionBean model) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOAD)) {
            target.downLoad(model);
        } else {
            PENDING_DOWNLOAD = new UpdateVersionFragmentDownLoadPermissionRequest(target, model);
            target.requestPermissions( PERMISSION_DOWNLOAD, REQUEST_DOWNLOAD);
        }
    }

    static void onRequestPermissionsResult(UpdateVersionFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOAD:
                // verifyPermissions must report every entry in grantResults as granted for the
                // download to run.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNLOAD != null) {
                        PENDING_DOWNLOAD.grant();
                    }
                } else {
                    // When no rationale should be shown, the user is sent to the permission
                    // settings; otherwise a failure toast is shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOAD)) {
                        target.askPerMissionAgain();
                    } else {
                        target.askPermissionFailed();
                    }
                }
                // The pending request is cleared after every result for this code, whether it was
                // granted or denied.
                PENDING_DOWNLOAD = null;
                break;
            default:
                break;
        }
    }

    private static final class UpdateVersionFragmentDownLoadPermissionRequest implements GrantableRequest {
        /**
         * The fragment is held weakly so a pending request does not keep it alive; every method
         * returns quietly once it has been collected.
         */
        private final WeakReference<UpdateVersionFragment> weakTarget;
        private final IndexModel.VersionBean model;

        private UpdateVersionFragmentDownLoadPermissionRequest(UpdateVersionFragment target, IndexModel.VersionBean model) {
            this.weakTarget = new WeakReference<>(target);
            this.model = model;
        }

        @Override
        public void proceed() {
            UpdateVersionFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // proceed asks for the same permission again with the same request code.
            target.requestPermissions(PERMISSION_DOWNLOAD, REQUEST_DOWNLOAD);
        }

        @Override
        public void cancel() {
            UpdateVersionFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.askPermissionFailed();
        }

        @Override
        public void grant() {
            UpdateVersionFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.downLoad(model);
        }

    }
}
