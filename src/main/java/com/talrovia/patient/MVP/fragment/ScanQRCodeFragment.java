/*
 * Runs a QR scan as a fragment. When the camera-permission base class reports that permission is
 * granted, it starts the zxing CaptureActivity. When that activity returns, it reports the scanned
 * text or a failure to a callback and then removes itself. The callback is the host activity or
 * parent fragment that implements OnScanCallback; it is picked in onAttach and dropped in
 * onDetach.
 */
package com.talrovia.patient.MVP.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanQRCodeFragment extends CameraPermissionFragment {
    /**
     * Request code used to recognise the scan activity's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_DOCTOR = 100;

    private OnScanCallback onScanCallback;

    @Override
    protected String getFunctionName() {
        return "扫一扫";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof OnScanCallback){
            onScanCallback = (OnScanCallback) context;
        }
        Fragment parentFragment = getParentFragment();
        // Checked after the activity, so when both implement OnScanCallback the parent fragment is
        // used.
        if(parentFragment instanceof OnScanCallback){
            onScanCallback = (OnScanCallback) parentFragment;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference is dropped so the fragment no longer holds its host after detaching.
        onScanCallback = null;
    }

    @Override
    protected void onCameraPermissionGranted() {
        startScan();
    }

    private void startScan() {
        startActivityForResult(new Intent(getContext(), CaptureActivity.class), REQUEST_CODE_SCAN_DOCTOR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理扫描结果
         */
        if (requestCode == REQUEST_CODE_SCAN_DOCTOR) {
            // A result that is not OK, such as the user backing out, triggers no callback, but the
            // fragment is still removed.
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = null;
                if (data != null) {
                    bundle = data.getExtras();
                }
                // An OK result without extras is reported as a failure.
                if (bundle != null) {
                    // A result type that is neither success nor failed triggers no callback.
                    if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                        String result = bundle.getString(CodeUtils.RESULT_STRING);
                        if(onScanCallback != null){
                            onScanCallback.onScanResult(result);
                        }
                    } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                        if(onScanCallback != null){
                            onScanCallback.onScanFailed();
                        }
                    }
                } else {
                    if(onScanCallback != null){
                        onScanCallback.onScanFailed();
                    }
                }
            }
            // Runs for every result with this request code, whatever the outcome; results with
            // other request codes leave the fragment in place.
            removeSelf();
        }
    }

    public interface OnScanCallback {
        /**
         * 扫码成功
         * @param result 扫码结果
         */
        void onScanResult(String result);

        /**
         * 扫码失败
         */
        void onScanFailed();
    }
}
