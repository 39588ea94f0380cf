/*
 * Drives the storage permission flow for StoragePermissionFragment by choosing which of its
 * annotated handlers to call. requestStoragePermissionWithPermissionCheck picks between granting
 * at once, showing a rationale or asking the system. onRequestPermissionsResult maps the system's
 * answer to the granted, denied or never-ask-again handler. The nested request object lets the
 * rationale dialog resume or abort the flow later without keeping the fragment alive.
 */
package com.talrovia.patient.MVP.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StoragePermissionFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_REQUESTSTORAGEPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The request code onRequestPermissionsResult matches on; results for any other code are
     * ignored.
     */
    private static final int REQUEST_REQUESTSTORAGEPERMISSION = 3;

    private StoragePermissionFragmentPermissionsDispatcher() {
    }

    static void requestStoragePermissionWithPermissionCheck(StoragePermissionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTSTORAGEPERMISSION)) {
            target.requestStoragePermission();
        } else {
         // The rationale is shown only when the system reports an earlier denial without never ask
         // again.
         if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGEPERMISSION)) {
                target.askShowRationale(new StoragePermissionFragmentRequestStoragePermissionPermissionRequest(target));
            } else {
                // First request, or never ask again already set; in the latter case the system
                // answers at once with a denial.
                target.requestPermissions(PERMISSION_REQUESTSTORAGEPERMISSION, REQUEST_REQUESTSTORAGEPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(StoragePermissionFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTSTORAGEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestStoragePermission();
                } else {
                    // After a denial, no rationale flag means the user chose never ask again, so
                    // the settings route is taken; with the flag it is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGEPERMISSION)) {
                        target.askStorageAgain();
                    } else {
                        target.askStorageFailed();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class StoragePermissionFragmentRequestStoragePermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a dialog left open does not keep a destroyed fragment; proceed and cancel
         * do nothing once it is collected.
         */
        private final WeakReference<StoragePermissionFragment> weakTarget;

        private StoragePermissionFragmentRequestStoragePermissionPermissionRequest(StoragePermissionFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            StoragePermissionFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_REQUESTSTORAGEPERMISSION, REQUEST_REQUESTSTORAGEPERMISSION);
        }

        @Override
        public void cancel() {
            StoragePermissionFragment target = weakTarget.get();
            if (target == null) return;
            target.askStorageFailed();
        }
    }
}
