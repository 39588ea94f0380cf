/*
 * Drives the camera permission request for CameraPermissionFragment. It checks current grants,
 * chooses between the rationale and the system prompt, and maps the system's result onto the
 * fragment's annotated methods. Both request paths use the same permission array and request code
 * 1, which the result handler matches on.
 */
package com.talrovia.patient.MVP.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CameraPermissionFragmentPermissionsDispatcher {
  private static final int REQUEST_REQUESTCAMERAPERMISSION = 1;

  private static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private CameraPermissionFragmentPermissionsDispatcher() {
  }

  static void requestCameraPermissionWithPermissionCheck(CameraPermissionFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTCAMERAPERMISSION)) {
      target.requestCameraPermission();
    } else {
      // The rationale is shown only when the system reports an earlier denial that still allows
      // asking again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
        target.askShowRationale(new CameraPermissionFragmentRequestCameraPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(CameraPermissionFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTCAMERAPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestCameraPermission();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
        target.askCameraAgain();
      } else {
        target.askCameraFailed();
      }
      break;
      // Other request codes are ignored.
      default:
      break;
    }
  }

  private static final class CameraPermissionFragmentRequestCameraPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so an open dialog holding this request does not keep the fragment alive; once it
     * is collected, proceed and cancel do nothing.
     */
    private final WeakReference<CameraPermissionFragment> weakTarget;

    private CameraPermissionFragmentRequestCameraPermissionPermissionRequest(CameraPermissionFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CameraPermissionFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
    }

    @Override
    public void cancel() {
      CameraPermissionFragment target = weakTarget.get();
      if (target == null) return;
      target.askCameraFailed();
    }
  }
}
