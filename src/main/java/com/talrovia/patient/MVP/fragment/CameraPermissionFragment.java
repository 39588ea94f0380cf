/*
 * Requests camera and external-storage read permissions once, when the fragment is created. It
 * reports the outcome to a callback and then removes itself from whichever fragment manager holds
 * it. onCreate hands off to the dispatcher, which calls requestCameraPermission at once, shows the
 * rationale dialog, or asks the system; the system's answer comes back through
 * onRequestPermissionsResult to the dispatcher. The callback is the host activity or, if it also
 * implements the interface, the parent fragment, which takes precedence; it is held only while
 * attached. A function name passed to newInstance fills in the rationale text.
 */
package com.talrovia.patient.MVP.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotated methods below are the handlers the dispatcher calls for each outcome, all for the
 * same two permissions.
 */
@RuntimePermissions
public class CameraPermissionFragment extends Fragment {

    private static final String EXTRA_FUNCTION_NAME = "EXTRA_FUNCTION_NAME";

    /**
     * tag is this fragment's tag, so one host can tell several permission fragments apart;
     * hasPermission is true on grant and false on denial.
     */
    public interface OnPermissionCallback {
        void onPermissionGranted(String tag, boolean hasPermission);
    }

    public static CameraPermissionFragment newInstance(String functionName) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_FUNCTION_NAME, functionName);
        CameraPermissionFragment cameraPermissionFragment = new CameraPermissionFragment();
        cameraPermissionFragment.setArguments(arguments);
        return cameraPermissionFragment;
    }

    private OnPermissionCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because the instance is retained, onCreate, and with it the permission request, is not
        // run again after a configuration change.
        setRetainInstance(true);
        if (context instanceof OnPermissionCallback) {
            callback = (OnPermissionCallback) context;
        }
        // Checked after the context, so a parent fragment that implements the callback replaces
        // the activity.
        if (getParentFragment() instanceof OnPermissionCallback) {
            callback = (OnPermissionCallback) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Results that arrive after detach find no callback and are not delivered.
        callback = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding the fragment starts the flow; there is no separate trigger method.
        CameraPermissionFragmentPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void requestCameraPermission() {
        if (callback != null) {
            callback.onPermissionGranted(getTag(), true);
        }
        // Subclasses may override this hook; by default it removes the fragment after the callback
        // has been told.
        onCameraPermissionGranted();
    }

    protected void onCameraPermissionGranted() {
        removeSelf();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void askCameraFailed() {
        // Denial path: shows a toast, reports false and removes the fragment.
        CommentUtil.showSingleToast(getContext(), "获取相机权限失败");
        if (callback != null) {
            callback.onPermissionGranted(getTag(), false);
        }
        removeSelf();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void askCameraAgain() {
        // The never-ask-again path opens the system settings and removes the fragment without
        // calling the callback.
        CommentUtil.openSettingPermission(getContext());
        removeSelf();
    }

    @SuppressWarnings("unused")
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void askShowRationale(final PermissionRequest request) {
        FragmentActivity activity = getActivity();
        // With no activity, no dialog is shown and the pending request is neither proceeded nor
        // cancelled.
        if (activity != null) {
            String functionName = getFunctionName();
            // A null or empty function name falls back to a fixed phrase in the rationale string.
            String message = getString(R.string.camera_permission_rationale, TextUtils.isEmpty(functionName) ? "该功能" : functionName);
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.proceed();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel leads to askCameraFailed through the dispatcher's request
                            // object.
                            request.cancel();
                            removeSelf();
                        }
                    }).show();
        }
    }


    /**
     * Returns null when no arguments were set, for example when the fragment is built with its
     * constructor instead of newInstance.
     */
    protected String getFunctionName() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getString(EXTRA_FUNCTION_NAME);
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The forwarding is needed because the dispatcher, not this class, maps the result to the
        // annotated handlers.
        CameraPermissionFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    protected final void removeSelf() {
        // A nested fragment must be removed through its parent's child manager; otherwise the
        // activity's manager is used, and if neither is available nothing is removed.
        final Fragment parentFragment = getParentFragment();
        FragmentManager manager = null;
        if (parentFragment != null) {
            manager = parentFragment.getChildFragmentManager();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                manager = activity.getSupportFragmentManager();
            }
        }
        if (manager != null) {
            // commit is asynchronous, so the fragment is still attached when this method returns.
            manager.beginTransaction().remove(this).commit();
        }
    }


}
