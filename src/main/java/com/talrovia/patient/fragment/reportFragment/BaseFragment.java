/*
 * Base fragment for the report screens. In onCreate it caches the host BaseActivity, the
 * PelrerexApplication and its shared preferences, then calls the init hook for subclasses. A
 * visibility flag, set in onResume and cleared in onPause, gates the loading dialog, which the
 * host activity draws. Navigation helpers build Intents for other activities or for
 * WebViewActivity and send them through startActivity4I, which tags each with EXTRA_FROM; only the
 * request-code starts skip that tag.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talrovia.patient.R;
import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.activity.WebViewActivity;
import com.talrovia.patient.activity.reportActivity.BaseActivity;

public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Simple name of the runtime subclass, not of BaseFragment; startActivity4I sends it as the
     * EXTRA_FROM value.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * True only between onResume and onPause; showLoading reads it so that a paused fragment shows
     * no dialog.
     */
    protected boolean mIsVisible;

    public BaseActivity mActivity;
    public PelrerexApplication mApp;
    public SharedPreferences mSp;
    public String mFrom;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity and its application a PelrerexApplication.
        // Otherwise these casts throw ClassCastException.
        mApp = (PelrerexApplication) getActivity().getApplication();
        mSp = mApp.mSp;
        mActivity = (BaseActivity) getActivity();
        // Runs after the three fields are set, so subclass init code can use mApp, mSp and
        // mActivity.
        init(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsVisible = false;

    }

    @Override
    public void onClick(View v) {
    }

    protected void init(Bundle savedInstanceState) {

    }

    protected void exit() {
        // Closing is delegated to the application's popActivity.
        mApp.popActivity();
    }

    public static final String EXTRA_FROM = "extra_from";

    /**
     * Unlike startActivity, the request-code starts add no EXTRA_FROM extra, and the result comes
     * back to this fragment's onActivityResult.
     */
    protected void startActivity4Result(Class<?> cls, int requestCode) {
        startActivity4Result(new Intent(mActivity, cls), requestCode);
    }

    protected void startActivity4Result(Intent intent, int requestCode) {

        startActivityForResult(intent, requestCode);

    }

    protected void startActivity(Class<?> cls) {
        startActivity4I(new Intent(mActivity, cls));
    }


    protected void startActivity4I(Intent intent) {
        // Overwrites any EXTRA_FROM already in the Intent, so callers that pass their own from
        // value still send TAG.
        intent.putExtra(EXTRA_FROM, TAG);
        startActivity(intent);

    }


    /**
     * 进入和离开的动画，进入为1，离开为其他
     *
     * @param type 1：进入  其他：离开
     */
    protected void animActivity(int type) {
        // Must be called right after a start or finish to take effect; type 1 uses push_right_out
        // as the entering animation and push_left_in as the leaving one, and any other value swaps
        // the two.
        if (type == 1) {
            mActivity.overridePendingTransition(R.anim.push_right_out, R.anim.push_left_in);
        } else {
            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }

    protected void startWebviewActivity(String url, String describe, boolean isShare) {
        startWebviewActivity(url, getClass().getSimpleName(), describe, isShare);
    }

    protected void startWebviewActivity(String url, boolean isShare) {
        startWebviewActivity(url, getClass().getSimpleName(), "", isShare);
    }

    protected void startWebviewActivity(String url, boolean isShare, boolean needHost) {
        startWebviewActivity(url, getClass().getSimpleName(), "", isShare, needHost);
    }

    protected void startWebviewActivity(String url, String from, String title, boolean isShare) {

        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra(EXTRA_FROM, from);
        // This overload always sends false for the host flag; the needHost overload sets it from
        // its argument.
        intent.putExtra("extra_need_host", false);
        intent.putExtra("extra_describe_url", isShare);

        // A null or empty title adds no extra_title, so the target sees no title rather than an
        // empty one.
        if (title != null && !title.equals("")) {
            intent.putExtra("extra_title", title);
        }
        startActivity4I(intent);

    }


    protected void startWebviewActivity(String url, String from, String title, boolean isShare, boolean needHost) {

        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("extra_need_host", needHost);
        intent.putExtra("extra_describe_url", isShare);
        if (title != null && !title.equals("")) {
            intent.putExtra("extra_title", title);
        }
        startActivity4I(intent);

    }

    protected void startWebviewActivity(String url) {
        startWebviewActivity(url, getClass().getSimpleName(), "", false);
    }

    protected void startWebviewActivity(String url, Bundle extras) {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        // The bundle goes in first so that the fixed keys below replace any same-named keys it
        // holds.
        intent.putExtras(extras);
        intent.putExtra("extra_url", url);
        intent.putExtra(EXTRA_FROM, TAG);
        intent.putExtra("extra_need_host", false);
        intent.putExtra("extra_describe_url", false);
        startActivity4I(intent);
    }

    protected void startWebviewActivity(String url, Bundle extras, String title) {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtras(extras);
        intent.putExtra("extra_url", url);
        intent.putExtra(EXTRA_FROM, TAG);
        intent.putExtra("extra_need_host", false);
        intent.putExtra("extra_describe_url", false);
        // The title argument travels under extra_article_id, not extra_title.
        intent.putExtra("extra_article_id", title);
        startActivity4I(intent);
    }

    public void startActivityWithBundle(Class<? extends BaseActivity> cls, Bundle extras) {
        Intent intent = new Intent(mActivity, cls);
        // A null bundle starts the activity with only EXTRA_FROM set.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity4I(intent);

    }


    public void showLoading(int id) {
        // getString needs an attached fragment, so a detached one skips the dialog.
        if (isAdded()) {
            showLoading(getString(id));
        }
    }

    public void showLoading() {
        showLoading("");
    }

    //弹出加载框，仅在页面可见时显示
    public void showLoading(String msg) {
        if (isAdded() && mIsVisible) {
            mActivity.showLoading(msg);
        }
    }

    //关闭对话框
    public void hideLoading() {
        // Not gated on mIsVisible, so a dialog shown before onPause can still be closed
        // afterwards.
        if (isAdded()) {
            mActivity.hideLoading();
        }
    }

    //更新UI

    public void refreshUI() {

    }
}
