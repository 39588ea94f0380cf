/*
 * Fetches the patient's upcoming examinations from the visit endpoint and lists their dates and
 * items in nextJc, with nextFz hidden. initView sets up pull-to-refresh to call initHttpData
 * again, and onResume reloads once when isRefresh is set. Each response is parsed with Gson into
 * SleepDateBean and formatted line by line, and onFinish stops the refresh spinner.
 */
package com.talrovia.patient.packagelv.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.packagelv.entity.SleepDateBean;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

import xyz.bboylin.universialtoast.UniversalToast;

public class DoctorDate2Fragment extends BaseFragment {
    @BindView(R.id.next_fz)
    TextView nextFz;
    @BindView(R.id.next_jc)
    TextView nextJc;
    @BindView(R.id.next_refresh)
    SwipeRefreshLayout nextRefresh;
    /**
     * Read and cleared in onResume, so setting it causes exactly one reload on the next resume.
     */
    private boolean isRefresh=false;
    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh){
            isRefresh=false;
            initHttpData();
        }
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        nextRefresh.setColorSchemeResources(R.color.colorPrimary);
        // A swipe runs the same request again; the spinner it starts is turned off in the
        // callback's onFinish.
        nextRefresh.setOnRefreshListener(() -> initHttpData());
        // This screen shows only examination data, so the follow-up line is hidden.
        nextFz.setVisibility(View.GONE);

    }

    @Override
    protected void initHttpData() {
        new HttpUtils(getActivity())
                .request("https://api.clinic-backend.example:8080/patient/Yizhu/visit", new HashMap<>(), new Callback<String>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(String what, String msg, String data) {
                        Gson gson=new Gson();
                        // Gson returns null for an empty body, which the check below treats the
                        // same as having no inspect list.
                        SleepDateBean fromJson = gson.fromJson(data, SleepDateBean.class);
                        StringBuffer buffer2=new StringBuffer();
                        if (fromJson != null && fromJson.getInspect() != null) {
                            // Each entry adds two lines, for example date D with options [A, B]
                            // gives "下一次检查日期:D", then "检查项目:A,B," with the trailing comma kept.
                            for (SleepDateBean.InspectBean visitBean : fromJson.getInspect()) {
                                buffer2.append("下一次检查日期:"+visitBean.getDate()+"\n");
                                StringBuffer buffer3=new StringBuffer();
                                if (visitBean.getOptions() != null) {
                                    for (String s : visitBean.getOptions()) {
                                        buffer3.append(s+",");
                                    }
                                }
                                buffer2.append("检查项目:"+buffer3);
                                buffer2.append("\n");
                            }
                        }
                        // If there are no entries the buffer is empty, so any earlier text is
                        // cleared.
                        nextJc.setText(buffer2);
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        // Shows the failure's exception message as a toast centred on screen.
                        UniversalToast.makeText(getFragmentContext(),
                                response.getException().getMessage(),
                                0)
                                .setGravity(Gravity.CENTER, 0, 0)
                                .show();
                    }

                    @Override
                    public void onFinish(int what) {
                        // Stops the spinner that a swipe started.
                        nextRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    protected int getContentLayoutRes() {
        // Uses the same layout as DoctorDateFragment, which is why both have nextFz and nextJc.
        return R.layout.fragment_doctordate_layout;
    }
}
