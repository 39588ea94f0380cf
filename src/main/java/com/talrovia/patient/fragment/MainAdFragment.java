/*
 * Shows one advertisement image and opens a screen chosen by the ad's activeid when the image is
 * tapped. onCreate copies four arguments (url, title, activeid, model) into fields. initView reads
 * those fields when it loads the image with Glide and wires the click handler. Every tap,
 * whichever screen it leads to, then posts two EventBus events named click_main_ad_close and
 * main_show_pop.
 */
package com.talrovia.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.MVP.activity.TrainVideoListActivity;
import com.talrovia.patient.MVP.model.DiscoverShareDataModel;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.LoginUtil;

import de.greenrobot.event.EventBus;

public class MainAdFragment extends BaseFragment {

    @BindView(R.id.main_ad_img)
    ImageView mainAdImg;
    private String url;
    /**
     * Routing key for a tap: "0" means the task screen, "000" means the training video list, and
     * any other value is passed as the id of an activity detail screen.
     */
    private String activeid;
    /**
     * Share data for the ad, forwarded unchanged as the "model" extra to ActivityInfoActivity.
     */
    private DiscoverShareDataModel sharedata;
    private String title;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main_ad;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones MainAdPagerFragment.setAdDatas puts into each page's bundle.
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        title = bundle.getString("title");
        activeid = bundle.getString("activeid");
        sharedata = bundle.getParcelable("model");
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        Glide.with(getFragmentContext()).load(url).into(mainAdImg);
        mainAdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommentUtil.isEquals(activeid, "0")) {
                    // The literal goes first, so a null login flag compares false and falls
                    // through to the login flow.
                    if ("Y".equals(App.getUserData().getIslogin())) {
                        startActivity(TaskActivity.class);
                    } else {
                        // A user who is not logged in is sent to login and does not reach
                        // TaskActivity on this tap.
                        LoginUtil.login(getFragmentContext(), "12", false);
                    }
                } else {
                    if (CommentUtil.isEquals(activeid, "000")) {
                        startActivity(TrainVideoListActivity.class);
                    } else {
                        // Any activeid other than "0" or "000" is treated as an activity id, and
                        // the screen also receives the share model, the title and key "0".
                        Intent mainActiveIntent = new Intent(getFragmentContext(), ActivityInfoActivity.class);
                        mainActiveIntent.putExtra("id", activeid);
                        mainActiveIntent.putExtra("model", sharedata);
                        mainActiveIntent.putExtra("title", title);
                        mainActiveIntent.putExtra("key", "0");
                        startActivity(mainActiveIntent);
                    }
                }
                // These run after every branch, including the login redirect.
                EventBus.getDefault().post(new EventBusModel("click_main_ad_close", ""));
                EventBus.getDefault().post(new EventBusModel("main_show_pop", ""));
            }
        });
    }
}
