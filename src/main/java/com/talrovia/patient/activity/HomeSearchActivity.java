/*
 * Runs the patient app's home search screen. initHttpData fetches suggestion data, and setDataView
 * fills the initial container with a flow layout of music chips and a doctor list. Pressing the
 * keyboard's search action calls search, which posts the keyword and hands the JSON array reply to
 * setSearchResult. That method swaps the initial container for the result container, resets every
 * section, then rebuilds the music, doctor, class and school sections from the typed entries in
 * the array. initView must run before either response arrives, because both handlers use the
 * adapters and the loading dialog it creates.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.MVP.activity.SleepDiaryActivity;
import com.talrovia.patient.MVP.activity.TrainVideoListActivity;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.HomeSearchClassAdapter;
import com.talrovia.patient.adapter.recyclerview.HomeSearchDoctorAdapter;
import com.talrovia.patient.adapter.recyclerview.HomeSearchDoctorResultAdapter;
import com.talrovia.patient.adapter.recyclerview.HomeSearchMusicAdapter;
import com.talrovia.patient.adapter.recyclerview.HomeSearchSchoolAdapter;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.HomeSearchClassResult;
import com.talrovia.patient.model.HomeSearchData;
import com.talrovia.patient.model.HomeSearchDoctorResult;
import com.talrovia.patient.model.HomeSearchMusicResult;
import com.talrovia.patient.model.HomeSearchSchoolResult;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.flowlayout.FlowLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * HomeSearchActivity_ViewBinding sets the annotated view fields below and its unbind sets them
 * back to null, so they can only be used between those two calls.
 */
public class HomeSearchActivity extends BaseActivity {
    @BindView(R.id.music_flowLayout)
    FlowLayout music_flowLayout;

    /**
     * Doctor list shown before any search; setDataView fills it through adapter.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Each of the four result lists below backs one section of the result container and is paired
     * with a title and a divider declared further down.
     */
    @BindView(R.id.rv_music)
    RecyclerView rv_music;
    @BindView(R.id.rv_doctor)
    RecyclerView rv_doctor;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.rv_smjt)
    RecyclerView rv_smjt;

    /**
     * Only one of the two containers is meant to show: the initial one after setDataView, and the
     * result one after any search response.
     */
    @BindView(R.id.home_search_init_container)
    ScrollView home_search_init_container;

    @BindView(R.id.home_search_result_container)
    ScrollView home_search_result_container;

    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.tv_doctor_title)
    TextView tv_doctor_title;
    @BindView(R.id.tv_class_title)
    TextView tv_class_title;
    @BindView(R.id.tv_school_title)
    TextView tv_school_title;
    /**
     * Shown only when the search reply is an empty array.
     */
    @BindView(R.id.tv_search_result)
    TextView tv_search_result;

    @BindView(R.id.divider_music)
    View divider_music;
    @BindView(R.id.divider_doctor)
    View divider_doctor;
    @BindView(R.id.divider_class)
    View divider_class;
    @BindView(R.id.divider_school)
    View divider_school;

    /**
     * Backs recyclerview, the initial doctor list. The four adapters after it back the search
     * result sections; initView creates them once and every search reuses them.
     */
    private HomeSearchDoctorAdapter adapter;
    private HomeSearchDoctorResultAdapter homeSearchDoctorResultAdapter;
    private HomeSearchMusicAdapter homeSearchMusicAdapter;
    private HomeSearchClassAdapter homeSearchClassAdapter;
    private HomeSearchSchoolAdapter homeSearchSchoolAdapter;

    /**
     * Created in initView. search shows it and its callback's onFinish dismisses it, so search
     * must not run before initView.
     */
    private QMUITipDialog loadingDialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeSearchDoctorAdapter(this);
        // Initial doctor items pass their doctorid under the doctorid extra, the same key that
        // search result doctor items use.
        adapter.setOnItemClickListener(bean -> {
            Intent intent = new Intent(this, DoctorInfoActivity.class);
            intent.putExtra("doctorid",bean.doctorid);
            startActivity(intent);
        });
        recyclerview.setAdapter(adapter);

        // Handles only the keyboard's search action. Returning true consumes it, while returning
        // false for any other action leaves default handling in place.
        et_search.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                // Trimming means input of only spaces, such as "   ", becomes empty and gets the
                // centered prompt toast instead of a request.
                String content = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    UniversalToast.makeText(HomeSearchActivity.this,"请输入搜索关键字", Toast.LENGTH_SHORT)
                            .setGravity(Gravity.CENTER,0,0)
                            .show();
                    return true;
                }
                search(content);
                return true;
            }
            return false;
        });

        // Built once here and reused by every search.
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();

        //音乐//
        rv_music.setLayoutManager(new LinearLayoutManager(this));
        rv_music.setAdapter(homeSearchMusicAdapter = new HomeSearchMusicAdapter(this));
        // A music result opens the music screen with the item's major_type, did and title, plus
        // fromactivity "1"; the chips built in setDataView pass the same extras.
        homeSearchMusicAdapter.setOnItemClickListener(bean -> {
            BuyMusicModel buyMusicModel = new BuyMusicModel();
            buyMusicModel.major_type = bean.extra.major_type;
            buyMusicModel.did = bean.extra.did;
            Intent intent = new Intent(HomeSearchActivity.this, MusicNew2Activity.class);
            intent.putExtra("major_type",bean.extra.major_type);
            intent.putExtra("did",bean.extra.did);
            intent.putExtra("title",bean.title);
            intent.putExtra("fromactivity","1");
            startActivity(intent);
        });
        //医生//
        rv_doctor.setLayoutManager(new LinearLayoutManager(this));
        rv_doctor.setAdapter(homeSearchDoctorResultAdapter = new HomeSearchDoctorResultAdapter(this));
        homeSearchDoctorResultAdapter.setOnItemClickListener(bean -> {
            Intent intent = new Intent(HomeSearchActivity.this,DoctorInfoActivity.class);
            // did goes through String.valueOf, so the doctor screen receives a string extra.
            intent.putExtra("doctorid",String.valueOf(bean.extra.did));
            startActivity(intent);
        });
        //课程//
        rv_course.setLayoutManager(new LinearLayoutManager(this));
        rv_course.setAdapter(homeSearchClassAdapter = new HomeSearchClassAdapter(this));
        // Course results open the training video screen, passing their type and passing did as
        // nowid.
        homeSearchClassAdapter.setOnItemClickListener(bean -> {
            Intent intent = new Intent(HomeSearchActivity.this,TrainVideoActivity.class);
            intent.putExtra("type",bean.extra.type);
            intent.putExtra("nowid",bean.extra.did);
            startActivity(intent);
        });
        //学校//
        rv_smjt.setLayoutManager(new LinearLayoutManager(this));
        rv_smjt.setAdapter(homeSearchSchoolAdapter = new HomeSearchSchoolAdapter(this));
        // School results open the video detail screen by videoid, with fixed page and key values.
        homeSearchSchoolAdapter.setOnItemClickListener(bean -> {
            Intent intent = new Intent(HomeSearchActivity.this,VideoDetailActivity.class);
            intent.putExtra("page","sleepclass");
            intent.putExtra("key","0");
            intent.putExtra("videoid",bean.extra.videoid);
            startActivity(intent);
        });

    }

    @Override
    protected void initHttpData() {
        // Sends no parameters. On success the body is parsed into HomeSearchData and drawn by
        // setDataView; the other callbacks do nothing.
        new HttpUtils(this).request("https://www.sleepclinic.example:8080/patient/Home/searchInit", new HashMap<>(), new Callback<String>() {

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onSucceed(String code, String msg, String s) {
                Gson gson = new Gson();
                HomeSearchData homeSearchData = gson.fromJson(s,HomeSearchData.class);
                setDataView(homeSearchData);
            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    /**
     * Shows the loading dialog, posts the keyword as the content parameter and passes the raw
     * success body to setSearchResult.
     */
    private void search(String content){
        loadingDialog.show();
        HttpUtils httpUtils = new HttpUtils(HomeSearchActivity.this);
        Map map = new HashMap<>();
        map.put("content",content);
        httpUtils.request("https://www.sleepclinic.example:8080/patient/Home/searchDataByKeyword", map, new Callback<String>() {

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onSucceed(String code, String msg, String s) {
                setSearchResult(s);
            }

            @Override
            public void onFinish(int what) {
                loadingDialog.dismiss();
            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    private void setSearchResult(String result){
        // The containers are swapped before parsing, so a reply that fails to parse still leaves
        // the result container showing.
        home_search_init_container.setVisibility(View.GONE);
        home_search_result_container.setVisibility(View.VISIBLE);
        try {
            JSONArray jsonArray = new JSONArray(result);
            if(jsonArray.length()==0){
                tv_search_result.setVisibility(View.VISIBLE);
            }else{
                tv_search_result.setVisibility(View.GONE);
            }

            // Every title and divider is hidden and every adapter cleared first, so a section
            // missing from this reply does not keep data from the previous search.
            divider_music.setVisibility(View.GONE);
            divider_doctor.setVisibility(View.GONE);
            divider_class.setVisibility(View.GONE);
            divider_school.setVisibility(View.GONE);
            tv_music_title.setVisibility(View.GONE);
            tv_class_title.setVisibility(View.GONE);
            tv_doctor_title.setVisibility(View.GONE);
            tv_school_title.setVisibility(View.GONE);
            homeSearchMusicAdapter.clear();
            homeSearchClassAdapter.clear();
            homeSearchDoctorResultAdapter.clear();
            homeSearchSchoolAdapter.clear();
            //是否有音乐数据
            boolean hasMusicDatas = false;
            //是否有医生数据
            boolean hasDoctorDatas = false;
            //是否有课程数据
            boolean hasClassDatas = false;
            // Each entry carries type, title and lists. getString throws JSONException for a
            // missing key, which ends the loop at that entry and leaves the sections already drawn
            // in place.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String type = jsonObject.getString("type");
                String title = jsonObject.getString("title");
                // lists is read as a string and then parsed by Gson into the section's model list
                // type.
                String dataList = jsonObject.getString("lists");
                if ("music".equals(type)){
                    Type type1 = new TypeToken<List<HomeSearchMusicResult>>(){}.getType();
                    Gson gson = new Gson();
                    List<HomeSearchMusicResult> datas = gson.fromJson(dataList,type1);
                    tv_music_title.setText(title);
                    tv_music_title.setVisibility(View.VISIBLE);
                    homeSearchMusicAdapter.setList(datas);
                    // Music comes first in the chain, so its divider depends only on its own list
                    // being non-empty.
                    if (datas != null && datas.size() > 0){
                        divider_music.setVisibility(View.VISIBLE);
                    }else {
                        divider_music.setVisibility(View.GONE);
                    }
                    hasMusicDatas = true;
                }else if ("doctor".equals(type)){
                    Type type1 = new TypeToken<List<HomeSearchDoctorResult>>(){}.getType();
                    Gson gson = new Gson();
                    List<HomeSearchDoctorResult> datas = gson.fromJson(dataList,type1);
                    tv_doctor_title.setText(title);
                    tv_doctor_title.setVisibility(View.VISIBLE);
                    homeSearchDoctorResultAdapter.setList(datas);
                    // Example: for [music with 2 items, doctor with 1 item] both dividers show. If
                    // doctor came first in the array, hasMusicDatas would still be false and the
                    // doctor divider would stay hidden.
                    if (datas != null && datas.size() > 0 && hasMusicDatas){
                        divider_doctor.setVisibility(View.VISIBLE);
                    }else {
                        divider_doctor.setVisibility(View.GONE);
                    }
                    hasDoctorDatas = true;
                }else if ("classes".equals(type)){
                    Type type1 = new TypeToken<List<HomeSearchClassResult>>(){}.getType();
                    Gson gson = new Gson();
                    List<HomeSearchClassResult> datas = gson.fromJson(dataList,type1);
                    tv_class_title.setText(title);
                    tv_class_title.setVisibility(View.VISIBLE);
                    // The class adapter also receives the section title, unlike the other three
                    // adapters.
                    homeSearchClassAdapter.setTitle(title);
                    homeSearchClassAdapter.setList(datas);
                    if (datas != null && datas.size() > 0 && hasDoctorDatas){
                        divider_class.setVisibility(View.VISIBLE);
                    }else {
                        divider_class.setVisibility(View.GONE);
                    }
                    hasClassDatas = true;
                }else if ("school".equals(type)){
                    Type type1 = new TypeToken<List<HomeSearchSchoolResult>>(){}.getType();
                    Gson gson = new Gson();
                    List<HomeSearchSchoolResult> datas = gson.fromJson(dataList,type1);
                    tv_school_title.setText(title);
                    tv_school_title.setVisibility(View.VISIBLE);
                    homeSearchSchoolAdapter.setList(datas);
                    if (datas != null && datas.size() > 0 && hasClassDatas){
                        divider_school.setVisibility(View.VISIBLE);
                    }else {
                        divider_school.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the initial container, appends one chip per music suggestion and hands the doctor list
     * to the initial adapter. Chips are appended without clearing the flow layout, so the layout
     * holds one chip per suggestion only while this runs once per screen.
     */
    public void setDataView(HomeSearchData homeSearchData){
        home_search_init_container.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < homeSearchData.music.size(); i++) {
            HomeSearchData.MusicBean musicBean = homeSearchData.music.get(i);
            String name = musicBean.title;
            // Inflating against the flow layout with attach set to false gives the chip that
            // parent's layout params; addView attaches it below.
            View view = inflater.inflate(R.layout.item_home_search_music,music_flowLayout,false);
            TextView textView = (TextView) view.findViewById(R.id.tv_music);
            textView.setText(name);
            // Each listener captures its own musicBean, so each chip opens its own item with the
            // same extras as a music search result.
            view.setOnClickListener(v -> {
                BuyMusicModel buyMusicModel = new BuyMusicModel();
                buyMusicModel.major_type = musicBean.extra.major_type;
                buyMusicModel.did = musicBean.extra.did;
                Intent intent = new Intent(HomeSearchActivity.this, MusicNew2Activity.class);
                intent.putExtra("major_type",musicBean.extra.major_type);
                intent.putExtra("did",musicBean.extra.did);
                intent.putExtra("title",musicBean.title);
                intent.putExtra("fromactivity","1");
                startActivity(intent);
            });
            music_flowLayout.addView(view);
        }
        adapter.setList(homeSearchData.doctorlists);
    }

    /**
     * The transition is applied after super.finish, so every close, including the cancel row, uses
     * these animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.splash_in,R.anim.splash_out);
    }

    /**
     * Each button maps to one case by view id. Only the cancel row closes this screen here; the
     * others open fixed screens.
     */
    @OnClick({R.id.rl_cancel,R.id.tv_relax_music,R.id.tv_cbt_train,R.id.tv_sleep_diary,R.id.tv_medicine_diary})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_relax_music://放松音乐
                startActivity(MusicNew2Activity.class);
                break;
            case R.id.tv_cbt_train:
                startActivity(TrainVideoListActivity.class);
                break;
            case R.id.tv_sleep_diary:
                startActivity(SleepDiaryActivity.class);
                break;
            case R.id.tv_medicine_diary:
                startActivity(RecordMedicineActivity.class);
                break;
            case R.id.rl_cancel://取消
                finish();
                break;
        }
    }

}
