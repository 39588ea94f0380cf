/*
 * Shows the staged task-reward screen: the server's progress numbers and a grid of reward stages
 * the user can claim. Data reloads on every onResume, and a successful claim in sendHttpData
 * reloads it again. initGridView reverses every second row of three and pads the list with hidden
 * entries. The click handler reads that same padded list, so grid positions match list indices.
 * Failed requests are ignored and the last content stays.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.gridview.MissionInfoAdapter;
import com.talrovia.patient.model.MissionInfoModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.gridview.MyGridView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MissionInfoActivity extends BaseActivity {

    @BindView(R.id.mission_info_back_click)
    LinearLayout missionInfoBackClick;
    @BindView(R.id.mission_info_mission_num1)
    TextView missionInfoMissionNum1;
    @BindView(R.id.mission_info_mission_jiang)
    TextView missionInfoMissionJiang;
    @BindView(R.id.mission_info_mission_num2)
    TextView missionInfoMissionNum2;
    @BindView(R.id.mission_info_grid)
    MyGridView missionInfoGrid;

    /**
     * Next list index at which a row gets reversed. It is reset to 3 on each initGridView call
     * because the list is rebuilt on every load.
     */
    private int replaceNum = 3;

    @Override
    protected boolean shouldUseWhiteStatus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_mission_info;
    }

    @Override
    protected void initView() {
        setStatueBarColor("#202141");
        hideTitleBar();
        setBackgroundDeep();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only at creation, means claims made on the gift page show when the
        // user returns.
        initHttpData();
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        httpUtils.request("https://api.service.example:8080/patient/Index/taskStage", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String code, String data) {
                // Only a "200" response updates the texts and grid; any other code leaves the
                // previous state.
                if (code.equals("200")) {
                    String nextstage = JsonUtils.getSinglePara(data, "nextstage");
                    String nextreward = JsonUtils.getSinglePara(data, "nextreward");
                    // type is read from the nested nextreward object, not from data itself.
                    String type = JsonUtils.getSinglePara(nextreward, "type");
                    String finish = JsonUtils.getSinglePara(data, "finish");
                    missionInfoMissionNum1.setText(nextstage);
                    missionInfoMissionJiang.setText(type);
                    missionInfoMissionNum2.setText(finish);
                    String lists = JsonUtils.getSinglePara(data, "lists");
                    // A fresh list on each load, which initGridView then mutates in place.
                    List<MissionInfoModel> missionInfoModels = JSONObject.parseArray(lists, MissionInfoModel.class);
                    initGridView(missionInfoModels);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private void initGridView(List<MissionInfoModel> missionInfoModels) {
        //进行排序
        replaceNum = 3;
        int size = missionInfoModels.size();
        // Swaps 3↔5, 9↔11, 15↔17 and so on, reversing the second, fourth, sixth row of three, but
        // only while the row's far end (replaceNum + 2) is inside the list. Example, size 12: i=3
        // swaps 3 and 5, then i=9 swaps 9 and 11. Size 10: only 3↔5 happens, since 11 > 9.
        for (int i = 0; i < size; i++) {
            if (replaceNum <= size - 1) {
                if (replaceNum + 2 <= size - 1) {
                    if (replaceNum == i) {
                        Collections.swap(missionInfoModels, i, i + 2);
                        replaceNum = replaceNum + 6;
                    }
                }
            }
        }
        //让数据格式化一下
        int addNum = getAddNum(missionInfoModels);
        // Pads only when the count of full rows (size / 3) is odd, so the partial last row is one
        // of the reversed rows. Example, size 5: one full row and remainder 2, so one hidden entry
        // goes in at index 3, giving m0 m1 m2 P m3 m4. A remainder of 0 adds nothing.
        if (missionInfoModels.size() / 3 % 2 != 0) {
            //整行数为奇数时补位
            if (addNum == 1) {
                //余1个，补两个空位
                MissionInfoModel infoModel1 = new MissionInfoModel();
                infoModel1.show = false;
                MissionInfoModel infoModel2 = new MissionInfoModel();
                infoModel2.show = false;
                // The first insert grows the list, so the second insert's index is computed again
                // from the new size.
                missionInfoModels.add(missionInfoModels.size() - 2, infoModel1);
                missionInfoModels.add(missionInfoModels.size() - 2, infoModel2);
            } else if (addNum == 2) {
                //余2个，补一个空位
                MissionInfoModel infoModel1 = new MissionInfoModel();
                infoModel1.show = false;
                missionInfoModels.add(missionInfoModels.size() - 2, infoModel1);
            }
        }
        // The adapter gets size, the count before padding, not the padded length.
        MissionInfoAdapter missionInfoAdapter = new MissionInfoAdapter(missionInfoModels, MissionInfoActivity.this, size);
        missionInfoGrid.setAdapter(missionInfoAdapter);
        missionInfoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MissionInfoModel missionInfoModel = missionInfoModels.get(position);
                // Hidden padding entries have show false, so taps on them do nothing.
                if (missionInfoModel.show == true) {
                    // Status "0" is claimable: a "gift" entry opens the gift page with its num,
                    // and any other type claims directly by count. Status "1" and "2" only show a
                    // toast.
                    if (missionInfoModel.status.equals("0")) {
                        if (CommentUtil.isEquals(missionInfoModel.type, "gift")) {
                            //领取礼包
                            Intent intent = new Intent(MissionInfoActivity.this, MissionInfoHtmlActivity.class);
                            intent.putExtra("num", missionInfoModel.num);
                            MissionInfoActivity.this.startActivity(intent);
                        } else {
                            // The grid does not change here; it updates only after the claim
                            // succeeds and the data reloads.
                            sendHttpData(missionInfoModel.count);

                        }

                    } else if (missionInfoModel.status.equals("1")) {
                        showToast("不可领取该奖励");
                    } else if (missionInfoModel.status.equals("2")) {
                        showToast("您已经领取过了");
                    }
                }
            }
        });

    }

    private void sendHttpData(String count) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("count", count);
        httpUtils.request("https://api.service.example:8080/patient/Index/receiveTaskStage", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(final String response, final String code, String data) {
                if (code.equals("200")) {
                    //领取成功
                    showToast("领取成功！");
                    // Reloads so the claimed stage shows its new status and the progress texts
                    // update.
                    initHttpData();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private int getAddNum(List<MissionInfoModel> missionInfoModels) {
        // Items left over after the full rows of three: 0, 1 or 2.
        return missionInfoModels.size() % 3;
    }

    @OnClick(R.id.mission_info_back_click)
    public void onViewClicked() {
        // The back layout closes this screen through removeActivity.
        removeActivity(this);
    }
}
