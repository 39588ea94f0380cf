/*
 * Fetches the patient's upcoming follow-up visits from the visit endpoint and lists them in
 * nextFz, with nextJc hidden after each successful load. Pull-to-refresh and the one-shot
 * isRefresh flag in onResume both call initHttpData again, and onFinish stops the spinner. Each
 * visit line starts with a consultation-type label taken from its service code when that code is
 * present.
 */
package com.talrovia.patient.packagelv.fragment;

import android.text.TextUtils;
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

public class DoctorDateFragment extends BaseFragment {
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
        // A swipe runs the request again; the spinner is turned off in the callback's onFinish.
        nextRefresh.setOnRefreshListener(() -> initHttpData());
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
                        SleepDateBean fromJson = gson.fromJson(data, SleepDateBean.class);
                        // A null or empty new_visit list clears the text instead of showing the
                        // prefix with nothing after it.
                        if (fromJson.getNew_visit() == null || fromJson.getNew_visit().size() == 0){
                            nextFz.setText("");
                        }else {
                            StringBuffer buffer=new StringBuffer();
                            for (SleepDateBean.VisitBean visitBean : fromJson.getNew_visit()) {
                                // Code "1" maps to the offline label, "3" to the phone label, and
                                // any other non-empty code to the text-and-image label; a null or
                                // empty code leaves the label empty.
                                String service_type="";
                                if (!TextUtils.isEmpty(visitBean.getService_type())){
                                    if ("1".equals(visitBean.getService_type())){
                                        service_type="线下咨询";
                                    }else if ("3".equals(visitBean.getService_type())){
                                        service_type="电话咨询";
                                    }else {
                                        service_type="图文咨询";
                                    }

                                }
                                // With no label only the date is written, for example "X\n"; code
                                // "3" with date X gives "电话咨询,X\n".
                                if (TextUtils.isEmpty(service_type)) {
                                    buffer.append(visitBean.getVisit_data());
                                    buffer.append("\n");
                                } else {
                                    buffer.append(service_type);
                                    buffer.append(",");
                                    buffer.append(visitBean.getVisit_data());
                                    buffer.append("\n");
                                }
                            }
                            // The prefix is added once, in front of all the visit lines together.
                            nextFz.setText("下一次复诊:" + buffer.toString());
                        }

                        // Runs on every successful response, whether or not visits were found.
                        nextJc.setVisibility(View.GONE);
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
        return R.layout.fragment_doctordate_layout;
    }
}
