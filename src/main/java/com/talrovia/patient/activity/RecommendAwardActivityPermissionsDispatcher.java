/*
 * Runs the WRITE_EXTERNAL_STORAGE check for RecommendAwardActivity's share action. If the
 * permission is granted it shares at once. Otherwise it either shows a rationale with a
 * PermissionRequest or asks the system directly with request code 2. onRequestPermissionsResult,
 * called from the activity, matches that code and calls the share, onNoAskAgain or
 * onPermissionDenied.
 */
package com.talrovia.patient.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RecommendAwardActivityPermissionsDispatcher {

  /**
   * The same code is used when asking and when matching the result, and results with any other
   * code are ignored.
   */
  private static final int REQUEST_NEEDEXTRNALSTORAGEPERMISSION = 2;

  private static final String[] PERMISSION_NEEDEXTRNALSTORAGEPERMISSION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private RecommendAwardActivityPermissionsDispatcher() {
  }

  static void needExtrnalStoragePermissionWithPermissionCheck(RecommendAwardActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDEXTRNALSTORAGEPERMISSION)) {
      target.needExtrnalStoragePermission();
    } else {
      // A rationale is shown only when the system says so. The first request usually goes straight
      // to the system dialog.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDEXTRNALSTORAGEPERMISSION)) {
        target.onShowRationale(new RecommendAwardActivityNeedExtrnalStoragePermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDEXTRNALSTORAGEPERMISSION, REQUEST_NEEDEXTRNALSTORAGEPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(RecommendAwardActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDEXTRNALSTORAGEPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needExtrnalStoragePermission();
      } else {
        // After a denial, a false rationale flag means further prompts are suppressed, so the user
        // is sent to onNoAskAgain. A true flag means a plain refusal.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDEXTRNALSTORAGEPERMISSION)) {
          target.onNoAskAgain();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class RecommendAwardActivityNeedExtrnalStoragePermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a rationale dialog does not keep the activity alive. proceed and cancel do
     * nothing once it is gone.
     */
    private final WeakReference<RecommendAwardActivity> weakTarget;

    private RecommendAwardActivityNeedExtrnalStoragePermissionPermissionRequest(RecommendAwardActivity target) {
      this.weakTarget = new WeakReference<RecommendAwardActivity>(target);
    }

    @Override
		public void proceed() {
      RecommendAwardActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDEXTRNALSTORAGEPERMISSION, REQUEST_NEEDEXTRNALSTORAGEPERMISSION);
    }

    @Override
		public void cancel() {
      RecommendAwardActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
