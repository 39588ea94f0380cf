/*
 * Asks for write access to external storage from a fragment added without a view, reports the
 * outcome to its host and then removes itself. Creating it starts the check through the
 * dispatcher, which grants at once, shows a rationale dialog or asks the system. The system's
 * answer returns through onRequestPermissionsResult and is routed to the granted, denied or
 * never-ask-again handler. The host callback comes from the activity or, when it implements the
 * interface, the parent fragment, and is dropped on detach; an optional function name in the
 * arguments fills the rationale text.
 */
package com.talrovia.patient.MVP.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

public class StoragePermissionFragment extends Fragment {
    private static final String EXTRA_FUNCTION_NAME = "EXTRA_FUNCTION_NAME";
    /**
     * The function name lives in the arguments so getFunctionName can read it back after
     * re-creation; null is allowed and handled in askShowRationale.
     */
    public static StoragePermissionFragment newInstance(String extraFunctionName) {
        final Bundle args = new Bundle();
        args.putString(EXTRA_FUNCTION_NAME, extraFunctionName);

        final StoragePermissionFragment fragment = new StoragePermissionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Adds the fragment with no container, so it has no UI; commit is asynchronous, so onCreate
     * and the permission check run after this returns.
     */
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag).commit();
    }

    public interface OnPermissionCallback {
        void onPermissionGranted(String tag, boolean isGranted);
    }

    private OnPermissionCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A retained instance keeps its state across configuration changes, so onCreate, and with
        // it the permission request, is not run again on rotation.
        setRetainInstance(true);

        if (context instanceof OnPermissionCallback) {
            callback = (OnPermissionCallback) context;
        }

        // Checked after the context, so a parent fragment that implements the callback wins over
        // the activity.
        if (getParentFragment() instanceof OnPermissionCallback) {
            callback = (OnPermissionCallback) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flow starts here, once per newly created instance.
        StoragePermissionFragmentPermissionsDispatcher.requestStoragePermissionWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void requestStoragePermission() {

        if (callback != null) {
            callback.onPermissionGranted(getTag(), true);
        }
        // Runs whether or not a callback is set; subclasses can override it to change what follows
        // a grant.
        onStoragePermissionGranted();
    }
    protected void onStoragePermissionGranted() {
        // 这里只需要将当前Fragment从父容器（Fragment或者Activity的FragmentManager中）移除即可
        removeSelf();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void askStorageFailed() {
        // Plain denial: toast, report false with this fragment's tag, then leave.
        CommentUtil.showSingleToast(getContext(),getString(R.string.toast_storage_permission_failed));
        if (callback != null) {
            callback.onPermissionGranted(getTag(), false);
        }
        removeSelf();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void askStorageAgain() {
        // With never ask again the system shows no dialog, so the user is sent to the settings
        // screen; in this path the callback is not told.
        CommentUtil.openSettingPermission(getContext());
        removeSelf();
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void askShowRationale(final PermissionRequest request) {
        // Without an activity no dialog can be shown; the request is neither proceeded nor
        // cancelled and the fragment stays added.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String functionName = getFunctionName();
        // A missing or empty name falls back to a generic phrase, so the rationale string always
        // gets its argument.
        if (TextUtils.isEmpty(functionName)) {
            functionName = "该功能";
        }

        String message = getString(R.string.storage_permission_rationale,functionName);
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed goes back through the dispatcher's request object, which asks
                        // the system for the permission.
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel runs askStorageFailed, so the host receives false before the
                        // fragment is removed.
                        request.cancel();
                        removeSelf();
                    }
                })
                .show();
    }

    protected String getFunctionName() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(EXTRA_FUNCTION_NAME);
        }

        return null;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and results are passed on; the dispatcher ignores any code other
        // than its own.
        StoragePermissionFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Removes through the manager the fragment sits in: the parent's child manager when nested,
     * otherwise the activity's support manager. With neither, as after detach, nothing is
     * committed.
     */
    protected final void removeSelf() {
        FragmentManager fm = null;

        final Fragment parent = getParentFragment();
        if (parent != null) {
            fm = parent.getChildFragmentManager();
        } else {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                fm = activity.getSupportFragmentManager();
            }
        }

        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(this).commit();
        }
    }
}
