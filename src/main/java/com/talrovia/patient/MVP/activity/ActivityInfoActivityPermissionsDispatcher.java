/*
 * Runs the share action in ActivityInfoActivity only when WRITE_EXTERNAL_STORAGE is held.
 * askNeedsWithPermissionCheck either calls askNeeds at once, shows a rationale through askShow, or
 * asks the system. onRequestPermissionsResult then picks askNeeds, askAgain or askDenied.
 */
package com.talrovia.patient.MVP.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ActivityInfoActivityPermissionsDispatcher {
  private static final int REQUEST_ASKNEEDS = 0;

  private static final String[] PERMISSION_ASKNEEDS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ActivityInfoActivityPermissionsDispatcher() {
  }

  static void askNeedsWithPermissionCheck(ActivityInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ASKNEEDS)) {
      target.askNeeds();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ASKNEEDS)) {
        target.askShow(new ActivityInfoActivityAskNeedsPermissionRequest(target));
      } else {
        // Request code 0 ties the system answer back to the switch in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(target, PERMISSION_ASKNEEDS, REQUEST_ASKNEEDS);
      }
    }
  }

  static void onRequestPermissionsResult(ActivityInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ASKNEEDS:
      // askNeeds runs only when every requested permission was granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.askNeeds();
      } else {
        // No rationale after a refusal means the system will not ask again, so settings are
        // offered instead.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ASKNEEDS)) {
          target.askAgain();
        } else {
          target.askDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class ActivityInfoActivityAskNeedsPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a dialog left open does not keep a destroyed activity alive; proceed
     * and cancel do nothing once it is gone.
     */
    private final WeakReference<ActivityInfoActivity> weakTarget;

    private ActivityInfoActivityAskNeedsPermissionRequest(ActivityInfoActivity target) {
      this.weakTarget = new WeakReference<ActivityInfoActivity>(target);
    }

    @Override
    public void proceed() {
      ActivityInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ASKNEEDS, REQUEST_ASKNEEDS);
    }

    @Override
    public void cancel() {
      ActivityInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.askDenied();
    }
  }
}
