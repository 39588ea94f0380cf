/*
 * Shows the screen for a patient with no linked doctor: the scan button starts a QR scan, and the
 * scanned text goes to the presenter to bind a doctor. The fragment is the presenter's view, so
 * the presenter drives it back through the show and hide methods for progress, toasts and button
 * visibility, and through openMyDoctorAdvice. A successful bind is reported to the host through
 * Callback, which is held only while the fragment is attached and only if the host implements it.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.presenter.MyDoctorAdviceNoDoctorPresenter;
import com.talrovia.patient.MVP.presenter.MyDoctorAdviceNoDoctorPresenterImpl;
import com.talrovia.patient.MVP.view.MyDoctorAdviceNoDoctorView;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.view.LoadingView;
import com.talrovia.patient.view.dialog.AlertDialog;

public class MyDoctorAdviceNoDoctorFragment extends BaseFragment implements MyDoctorAdviceNoDoctorView, ScanQRCodeFragment.OnScanCallback {
    private static final String TAG = MyDoctorAdviceNoDoctorFragment.class.getSimpleName();

    @BindView(R.id.btn_scan_doctor)
    View btn_scan_doctor;
    @BindView(R.id.loading_view)
    LoadingView loading_view;

    private MyDoctorAdviceNoDoctorPresenter presenter;

    private static final String TAG_SCAN_QR_CODE = "TAG_SCAN_QR_CODE";

    public interface Callback {
        void onBindDoctor();
    }

    private Callback callback;

    /**
     * Hosts that do not implement Callback are accepted; for them openMyDoctorAdvice does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_my_doctor_advice_no_doctor;
    }

    /**
     * The presenter is given the host as an AppCompatActivity, so getFragmentContext must return
     * one or the cast throws.
     */
    @Override
    protected void initView(View view) {
        presenter = new MyDoctorAdviceNoDoctorPresenterImpl((AppCompatActivity) getFragmentContext(), this);
        presenter.initView();
    }

    @Override
    protected void initHttpData() {
        ;
    }

    @OnClick({R.id.btn_scan_doctor})
    public void onClickView(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_scan_doctor:
                presenter.scanDoctor();
                break;
        }
    }

    /**
     * Adds a scan fragment with no container as a child under TAG_SCAN_QR_CODE; while one with
     * that tag is present, further requests return early, so repeated taps open a single scan.
     */
    @Override
    public void openScan() {
        if (getChildFragmentManager().findFragmentByTag(TAG_SCAN_QR_CODE) != null) {
            return;
        }

        ScanQRCodeFragment scanQRCodeFragment = new ScanQRCodeFragment();
        getChildFragmentManager()
                .beginTransaction()
                .add(scanQRCodeFragment, TAG_SCAN_QR_CODE)
                .commit();

    }

    @Override
    public void onScanResult(String result) {
        presenter.bindDoctor(result);
    }

    /**
     * The confirm handler is empty, so confirming has no effect beyond what the dialog itself
     * does.
     */
    @Override
    public void onScanFailed() {
        new AlertDialog(getFragmentContext(), 0).builder()
                .setTitle("提示")
                .setMsg(getString(R.string.scan_qr_code_failed))
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    @Override
    public void showScanFailed() {
        CommentUtil.showSingleToast(getFragmentContext(), "扫码二维码失败");
    }

    @Override
    public void showBindSucceeded() {
        CommentUtil.showSingleToast(getFragmentContext(), "添加医生成功");
    }

    /**
     * Falls back to a fixed message when errorMsg is null or empty.
     */
    @Override
    public void showBindFailed(String errorMsg) {
        CommentUtil.showSingleToast(getFragmentContext(), TextUtils.isEmpty(errorMsg) ? "绑定医生失败了" : errorMsg);
    }

    @Override
    public void showBindProgressView() {
        loading_view.show();
    }

    @Override
    public void hideBindProgressView() {
        loading_view.hide();
    }

    @Override
    public void hideScanButton() {
        btn_scan_doctor.setVisibility(View.GONE);
    }

    @Override
    public void showScanButton() {
        btn_scan_doctor.setVisibility(View.VISIBLE);
    }

    /**
     * Hands navigation to the host; with no attached Callback the request is dropped.
     */
    @Override
    public void openMyDoctorAdvice() {
        if (callback != null) {
            callback.onBindDoctor();
        }
    }

}
