/*
 * Lets the user enter a delivery address (name, phone, region and detailed address) and either
 * create it or edit and delete a saved one on the mall server. Regions are picked in a bottom
 * dialog holding three linked LoopView wheels (top-level region, city, area); the region list is
 * fixed in code, while the city and area lists are fetched on demand and cached in CityMap and
 * AreaMap. Wheel scrolling writes only the temp* fields, and the dialog's OK button copies them
 * into the committed provinceid/cityid/areaid and display names, which checkData later sends. In
 * edit mode setMyData loads the saved address, then setMyTwoData and setMyThreeData move the
 * wheels to its city and area.
 */
package com.talrovia.patient.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.R;
import com.talrovia.patient.model.AreaModel;
import com.talrovia.patient.model.CityModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MarketAdressModel;
import com.talrovia.patient.model.SendAddressModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.myview.UISwitchButton;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketAdressActivity extends BaseActivity{

    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.market_adress_add_name)
    EditText marketAdressAddName;
    @BindView(R.id.market_adress_add_number)
    EditText marketAdressAddNumber;
    @BindView(R.id.market_adress_add_address_text)
    TextView marketAdressAddAddressText;
    @BindView(R.id.market_adress_add_address_click)
    LinearLayout marketAdressAddAddressClick;
    @BindView(R.id.market_adress_add_address_edit)
    EditText marketAdressAddAddressEdit;
    @BindView(R.id.market_adress_add_switch)
    UISwitchButton marketAdressAddSwitch;
    @BindView(R.id.market_adress_add_save_click)
    TextView marketAdressAddSaveClick;

    /**
     * Bottom sheet built once by selectedPaymentOption; the three LoopView fields below live
     * inside it and stay null until that method runs.
     */
    private Dialog dialog;

    private LoopView marketAdressLoopOne, marketAdressLoopTwo, marketAdressLoopThress;

    /**
     * firstList (names), areaIdList (ids) and areaModels1 share one index, so a position on the
     * first wheel is also a position in all three lists.
     */
    private List<String> firstList = new ArrayList<String>();
    private List<String> areaIdList = new ArrayList<String>();
    /**
     * Hold the rows currently shown on the city and area wheels; each listener reads them by the
     * wheel index it gets, so they are always replaced together with areaModels2 and areaModels3.
     */
    private List<String> twoList = new ArrayList<>();
    private List<String> threeList = new ArrayList<>();
    /**
     * Caches of fetched lists: AreaMap maps a city id to its areas, CityMap maps a region id to
     * its cities; a hit skips the network.
     */
    private Map<String, List<AreaModel>> AreaMap = new HashMap<>();
    private Map<String, List<CityModel>> CityMap = new HashMap<>();

    private List<AreaModel> areaModels1;
    private List<CityModel> areaModels2 = new ArrayList<>();
    private List<AreaModel> areaModels3 = new ArrayList<>();

    /**
     * Committed ids (provinceid, cityid, areaid) are what gets saved; the temp* ids and names
     * follow the wheels and replace the committed ones only when the dialog is confirmed.
     */
    private String key, provinceid, cityid, areaid, tempProvinceId, tempCityId, tempAreaId;
    private String tempProvinces = null, tempCityss = null, tempAreass = null;
    private String provinces, cityss, areass;
    @BindView(R.id.layout_select)
    RelativeLayout layoutSelect;
    @BindView(R.id.imgselect)
    ImageView imgselect;

    /**
     * Stays empty for a new address; in edit mode it carries the saved address id, which both the
     * load and the save requests send.
     */
    private String addressid = "";

    @BindView(R.id.btnsubmit)
    TextView btnsubmit;
    @BindView(R.id.pywa_adresseditswitch)
    ImageView pywa_adresseditswitch;
    @BindView(R.id.layout_delete)
    LinearLayout layout_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_market_adress;
    }

    /**
     * Reads the mode from the intent, fills the region lists, then builds the pickers;
     * initLoopView needs key and the lists set first, so the order matters.
     */
    @Override
    protected void initView() {
        hideTitleBar();

        Intent intent = getIntent();

        key = intent.getStringExtra("key");

        // With "0" the delete row is hidden and addressid stays empty; any other value shows
        // delete and reads addressid from the intent.
        if (key.equals("0")) {
            title.setText("收货地址");
            layout_delete.setVisibility(View.GONE);
        } else {
            title.setText("编辑地址");
            layout_delete.setVisibility(View.VISIBLE);
            addressid = intent.getStringExtra("addressid");
        }

        // Fixed top-level region table parsed by fastjson into AreaModel rows; its ids are
        // strings, which is why lookups compare with equals and indexOf.
        areaModels1 = JSONObject.parseArray(
                "[ \n" +
                        "  {\"areaid\":\"1\" , \"areaname\" : \"北京市\" },\n" +
                        "  {\"areaid\":\"2\" , \"areaname\" : \"天津市\" },\n" +
                        "  {\"areaid\":\"3\" , \"areaname\" : \"河北省\" },\n" +
                        "  {\"areaid\":\"4\" , \"areaname\" : \"山西省\" },\n" +
                        "  {\"areaid\":\"5\" , \"areaname\" : \"内蒙古自治区\" },\n" +
                        "  {\"areaid\":\"6\" , \"areaname\" : \"辽宁省\" },\n" +
                        "  {\"areaid\":\"7\" , \"areaname\" : \"吉林省\" },\n" +
                        "  {\"areaid\":\"8\" , \"areaname\" : \"黑龙江省\" },\n" +
                        "  {\"areaid\":\"9\" , \"areaname\" : \"上海市\" },\n" +
                        "  {\"areaid\":\"10\" , \"areaname\" : \"江苏省\" },\n" +
                        "  {\"areaid\":\"11\" , \"areaname\" : \"浙江省\" },\n" +
                        "  {\"areaid\":\"12\" , \"areaname\" : \"安徽省\" },\n" +
                        "  {\"areaid\":\"13\" , \"areaname\" : \"福建省\" },\n" +
                        "  {\"areaid\":\"14\" , \"areaname\" : \"江西省\" },\n" +
                        "  {\"areaid\":\"15\" , \"areaname\" : \"山东省\" },\n" +
                        "  {\"areaid\":\"16\" , \"areaname\" : \"河南省\" },\n" +
                        "  {\"areaid\":\"17\" , \"areaname\" : \"湖北省\" },\n" +
                        "  {\"areaid\":\"18\" , \"areaname\" : \"湖南省\" },\n" +
                        "  {\"areaid\":\"19\" , \"areaname\" : \"广东省\" },\n" +
                        "  {\"areaid\":\"20\" , \"areaname\" : \"广西省\" },\n" +
                        "  {\"areaid\":\"21\" , \"areaname\" : \"海南省\" },\n" +
                        "  {\"areaid\":\"22\" , \"areaname\" : \"重庆市\" },\n" +
                        "  {\"areaid\":\"23\" , \"areaname\" : \"四川省\" },\n" +
                        "  {\"areaid\":\"24\" , \"areaname\" : \"贵州省\" },\n" +
                        "  {\"areaid\":\"25\" , \"areaname\" : \"云南省\" },\n" +
                        "  {\"areaid\":\"26\" , \"areaname\" : \"西藏自治区\" },\n" +
                        "  {\"areaid\":\"27\" , \"areaname\" : \"陕西省\" },\n" +
                        "  {\"areaid\":\"28\" , \"areaname\" : \"甘肃省\" },\n" +
                        "  {\"areaid\":\"29\" , \"areaname\" : \"青海省\" },\n" +
                        "  {\"areaid\":\"30\" , \"areaname\" : \"宁夏回族自治区\" },\n" +
                        "  {\"areaid\":\"31\" , \"areaname\" : \"新疆维吾尔自治区\" },\n" +
                        "  {\"areaid\":\"32\" , \"areaname\" : \"台湾\" },\n" +
                        "  {\"areaid\":\"33\" , \"areaname\" : \"香港特别行政区\" },\n" +
                        "  {\"areaid\":\"34\" , \"areaname\" : \"澳门特别行政区\" },\n" +
                        "  {\"areaid\":\"35\" , \"areaname\" : \"海外\" }\n" +
                        "]", AreaModel.class);
        // Copies names and ids in the same order, so for example index 0 yields the first entry's
        // name in firstList and its id in areaIdList.
        for (int i = 0; i < areaModels1.size(); i++) {
            firstList.add(areaModels1.get(i).areaname);
            areaIdList.add(areaModels1.get(i).areaid);
        }

        initLoopView();
        initSwtich();

    }

    /**
     * Default-address flag shared by the switch icon and the layout_select row; selecttype mirrors
     * it as "0" or "1" and is sent as the status field.
     */
    boolean isselect = false;
    String selecttype = "0";

    /**
     * Each tap flips isselect and keeps selecttype and the icon in step with it.
     */
    private void initSwtich() {
        pywa_adresseditswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isselect) {
                    isselect = false;
                    pywa_adresseditswitch.setImageResource(R.mipmap.icon_nol_address);
                    selecttype = "0";
                } else {
                    isselect = true;
                    pywa_adresseditswitch.setImageResource(R.mipmap.icon_sel_address);
                    selecttype = "1";
                }
            }
        });

    }

    /**
     * selectedPaymentOption must run first because it inflates the dialog and assigns the three
     * LoopView fields that the rest of this method configures.
     */
    private void initLoopView() {
        selectedPaymentOption();
        marketAdressLoopOne.setItems(firstList);
        marketAdressLoopOne.setInitPosition(0);
        marketAdressLoopOne.setCenterTextColor(getResources().getColor(R.color.color_383C56));
        marketAdressLoopOne.setDividerColor(getResources().getColor(R.color.color_white));
        marketAdressLoopOne.setOuterTextColor(getResources().getColor(R.color.evaluate_grey1));
        marketAdressLoopOne.setNotLoop();
        // Choosing a region reloads the city and area wheels through getOthersData.
        marketAdressLoopOne.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                getOthersData(index);
            }
        });

        marketAdressLoopTwo.setCenterTextColor(getResources().getColor(R.color.color_383C56));
        marketAdressLoopTwo.setDividerColor(getResources().getColor(R.color.color_white));
        marketAdressLoopTwo.setOuterTextColor(getResources().getColor(R.color.evaluate_grey1));
        marketAdressLoopTwo.setNotLoop();
        // A city pick uses the cached area list if there is one and preselects its first area;
        // otherwise setThreeData fetches the areas for tempCityId.
        marketAdressLoopTwo.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                tempCityId = areaModels2.get(index).cityid;
                tempCityss = twoList.get(index);
                if (AreaMap.containsKey(tempCityId)) {
                    threeList.clear();
                    areaModels3.clear();
                    areaModels3.addAll(AreaMap.get(tempCityId));
                    for (int i = 0; i < areaModels3.size(); i++) {
                        threeList.add(areaModels3.get(i).areaname);
                    }
                    marketAdressLoopThress.setItems(threeList);
                    // Only touches position 0 when the list has rows, so an empty cached list
                    // leaves the previous temp area values as they were.
                    if (threeList.size() != 0) {
                        marketAdressLoopThress.setCurrentPosition(0);
                        tempAreaId = areaModels3.get(0).areaid;
                        tempAreass = threeList.get(0);
                    }
                } else {
                    setThreeData();
                }
            }
        });

        marketAdressLoopThress.setCenterTextColor(getResources().getColor(R.color.color_383C56));
        marketAdressLoopThress.setDividerColor(getResources().getColor(R.color.color_white));
        marketAdressLoopThress.setOuterTextColor(getResources().getColor(R.color.evaluate_grey1));
        marketAdressLoopThress.setNotLoop();
        // The area wheel only updates the tentative area; nothing is committed until OK is pressed
        // in the dialog.
        marketAdressLoopThress.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                tempAreaId = areaModels3.get(index).areaid;
                tempAreass = threeList.get(index);
            }
        });

        // "1" loads the saved address; otherwise the wheels start on the first region and its
        // cities are fetched.
        if (key.equals("1")) {
            setMyData();
        } else {
            tempProvinceId = areaModels1.get(0).areaid;
            tempProvinces = firstList.get(0);
            setTwoData();
        }
    }

    /**
     * Fills the city wheel for the region at index. On a cache hit the first city is preselected
     * and its areas come from AreaMap or from setThreeData; on a miss setTwoData fetches cities
     * and areas together. For example, picking index 2 sets tempProvinceId to areaIdList's third
     * id and, if CityMap has that id, shows its cities with the first one selected.
     */
    private void getOthersData(int index) {
        tempProvinceId = areaModels1.get(index).areaid;
        tempProvinces = firstList.get(index);
        if (CityMap.containsKey(tempProvinceId)) {
            twoList.clear();
            areaModels2.clear();
            List<CityModel> temp = CityMap.get(tempProvinceId);
            areaModels2.addAll(temp);
            for (int i = 0; i < areaModels2.size(); i++) {
                twoList.add(areaModels2.get(i).cityname);
            }
            // Takes the first city of the cached list as the tentative choice, matching the wheel
            // being reset to position 0 just below.
            tempCityss = twoList.get(0);
            tempCityId = areaModels2.get(0).cityid;
            marketAdressLoopTwo.setItems(twoList);
            marketAdressLoopTwo.setCurrentPosition(0);
            if (AreaMap.containsKey(temp.get(0).cityid)) {
                threeList.clear();
                areaModels3.clear();
                areaModels3.addAll(AreaMap.get(temp.get(0).cityid));
                for (int i = 0; i < areaModels3.size(); i++) {
                    threeList.add(areaModels3.get(i).areaname);
                }
                marketAdressLoopThress.setItems(threeList);
                if (threeList.size() != 0) {
                    marketAdressLoopThress.setCurrentPosition(0);
                    tempAreass = threeList.get(0);
                    tempAreaId = areaModels3.get(0).areaid;
                }
            } else {
                // No cached areas for the first city: clears both tentative and committed city and
                // area values before asking the server.
                tempAreaId = tempCityId = cityid = areaid = "";
                tempAreass=tempCityss="";
                setThreeData();
            }
        } else {
            // Region not cached yet: clears the city and area values so none from the previous
            // region survive, then setTwoData fills them from the response.
            tempAreaId = tempCityId = cityid = areaid = "";
            tempCityss=tempAreass="";
            setTwoData();
        }
    }

    /**
     * Loads the saved address for addressid, fills the form and default flag, commits its region,
     * city and area, then calls setMyTwoData so the wheels follow the saved region.
     */
    private void setMyData() {
        HttpUtils utils = new HttpUtils(this);
        utils.setBaseActivity(this);
        Map map = new HashMap<String, Object>();
        map.put("addressid", addressid);
        utils.request("https://mall.example:8080/patient/Mall/addressEdit", map, new Callback<String>() {
            @Override
            public void onSucceed(String tag, String code, String result) {
                if (code.equals("200")) {
                    MarketAdressModel model = JSONObject.parseObject(result, MarketAdressModel.class);
                    marketAdressAddName.setText(model.name);
                    marketAdressAddNumber.setText(model.mobile);
                    marketAdressAddAddressText.setText(model.provincename + model.cityname + model.areaname);
                    marketAdressAddAddressEdit.setText(model.address);
                    // Status "0" means not default; any other value sets the flag, the switch icon
                    // and the selection image.
                    if(model.status.equals("0")){
                        isselect=false;
                        selecttype = "0";
                        pywa_adresseditswitch.setImageResource(R.mipmap.icon_nol_address);
                        imgselect.setImageResource(R.mipmap.imgselecth);
                    }else{
                        isselect=true;
                        selecttype = "1";
                        pywa_adresseditswitch.setImageResource(R.mipmap.icon_sel_address);
                        imgselect.setImageResource(R.mipmap.imgselectl);
                    }

                    // The region is found by name in firstList, and the same index then gives its
                    // id from areaModels1 because the lists are parallel.
                    int provinceindex = firstList.indexOf(model.provincename);
                    marketAdressLoopOne.setCurrentPosition(provinceindex);
                    provinces = model.provincename;
                    provinceid = areaModels1.get(provinceindex).areaid;
                    cityid = model.cityid;
                    cityss = model.cityname;
                    areaid = model.areaid;
                    areass = model.areaname;
                    setMyTwoData();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    @Override
    protected void initHttpData() {
    }

    /**
     * Rebuilds the screen by running initView again, which also recreates the picker dialog.
     */
    @Override
    protected void refreshView() {
        super.refreshView();
        initView();
    }

    /**
     * Fetches the cities of the committed provinceid, caches them, and moves the city wheel to the
     * committed cityid. If no row matches, cityindex stays 0 and the first city becomes the
     * tentative choice; with equal ids the last match wins.
     */
    private void setMyTwoData() {
        HttpUtils utils = new HttpUtils(this);
        Map map = new HashMap<String, Object>();
        map.put("provinceid", provinceid);
        map.put("cityid", "");
        map.put("areaid", "");
        utils.request("https://mall.example:8080/patient/Mall/mallArea", map, new Callback<String>() {

            @Override
            public void onSucceed(String tag, String code, String result) {
                if (code.equals("200")) {
                    twoList.clear();
                    areaModels2.clear();
                    List<CityModel> selecttemp = JSONObject.parseArray(JsonUtils.getSinglePara(result, "citylists"), CityModel.class);
                    areaModels2.addAll(selecttemp);
                    CityMap.put(provinceid, selecttemp);
                    int cityindex = 0;
                    for (int i = 0; i < areaModels2.size(); i++) {
                        if (areaModels2.get(i).cityid.equals(cityid)) {
                            cityindex = i;
                        }
                        twoList.add(areaModels2.get(i).cityname);
                    }
                    marketAdressLoopTwo.setItems(twoList);
                    marketAdressLoopTwo.setCurrentPosition(cityindex);
                    tempCityId = areaModels2.get(cityindex).cityid;
                    tempCityss = areaModels2.get(cityindex).cityname;
                    // Area wheel is loaded only when both committed city and area ids are set, for
                    // example after setMyData or a confirmed pick.
                    if (TextUtils.isEmpty(cityid) || TextUtils.isEmpty(areaid)) {
                    } else {
                        setMyThreeData(cityid);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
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
     * Fetches the areas of city id and selects the committed areaid, falling back to index 0 when
     * none match.
     */
    private void setMyThreeData(String id) {
        HttpUtils utils = new HttpUtils(this);
        Map map = new HashMap<String, Object>();
        map.put("provinceid", "");
        map.put("cityid", id);
        map.put("areaid", "");
        utils.request("https://mall.example:8080/patient/Mall/mallArea", map, new Callback<String>() {
            @Override
            public void onSucceed(String tag, String code, String result) {
                if (code.equals("200")) {
                    threeList.clear();
                    areaModels3.clear();
                    List<AreaModel> threetemp = JSONObject.parseArray(JsonUtils.getSinglePara(result, "arealists"), AreaModel.class);
                    areaModels3.addAll(threetemp);
                    // An empty list gets one blank placeholder, so the wheel has a row and index 0
                    // is valid below; an empty result is never cached.
                    if (areaModels3.size() == 0) {
                        areaModels3.add(new AreaModel("", ""));
                    } else {
                        // The list is stored under the committed cityid field, not under the id
                        // parameter.
                        AreaMap.put(cityid, threetemp);
                    }
                    int threeSelectIndex = 0;
                    for (int i = 0; i < areaModels3.size(); i++) {
                        if (areaModels3.get(i).areaid.equals(areaid)) {
                            threeSelectIndex = i;
                        }
                        threeList.add(areaModels3.get(i).areaname);
                    }
                    marketAdressLoopThress.setItems(threeList);
                    marketAdressLoopThress.setCurrentPosition(threeSelectIndex);
                    tempAreass = areaModels3.get(threeSelectIndex).areaname;
                    tempAreaId = areaModels3.get(threeSelectIndex).areaid;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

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
     * Asks for a region with empty city and area ids; the response carries the default cityid and
     * areaid along with citylists and arealists, so one request fills both lower wheels.
     */
    private void setTwoData() {
        HttpUtils utils = new HttpUtils(this);
        Map map = new HashMap<String, Object>();
        map.put("provinceid", tempProvinceId);
        map.put("cityid", "");
        map.put("areaid", "");
        utils.request("https://mall.example:8080/patient/Mall/mallArea", map, new Callback<String>() {
            @Override
            public void onSucceed(String tag, String code, String result) {
                if (code.equals("200")) {
                    twoList.clear();
                    areaModels2.clear();
                    threeList.clear();
                    areaModels3.clear();
                    // The response's default ids become the tentative city and area; the loops
                    // below turn them into wheel positions, keeping 0 when no row matches.
                    tempCityId = JsonUtils.getSinglePara(result, "cityid");
                    tempAreaId = JsonUtils.getSinglePara(result, "areaid");
                    List<CityModel> twotemp = JSONObject.parseArray(JsonUtils.getSinglePara(result, "citylists"), CityModel.class);
                    areaModels2.addAll(twotemp);
                    CityMap.put(tempProvinceId, twotemp);
                    List<AreaModel> threetemp = JSONObject.parseArray(JsonUtils.getSinglePara(result, "arealists"), AreaModel.class);
                    areaModels3.addAll(threetemp);
                    if (areaModels3.size() == 0) {
                        areaModels3.add(new AreaModel("", ""));
                    } else {
                        // Caches the area list under the default city id returned with it, so a
                        // later pick of that city skips the request.
                        AreaMap.put(tempCityId, threetemp);
                    }
                    int twoSelectIndex = 0, threeSelectIndex = 0;
                    for (int i = 0; i < areaModels2.size(); i++) {
                        if (areaModels2.get(i).cityid.equals(tempCityId)) {
                            twoSelectIndex = i;
                        }
                        twoList.add(areaModels2.get(i).cityname);
                    }

                    for (int i = 0; i < areaModels3.size(); i++) {
                        if (areaModels3.get(i).areaid.equals(tempAreaId)) {
                            threeSelectIndex = i;
                        }
                        threeList.add(areaModels3.get(i).areaname);
                    }
                    // Items are set before positions so setCurrentPosition applies to the new
                    // lists.
                    marketAdressLoopTwo.setItems(twoList);
                    marketAdressLoopThress.setItems(threeList);

                    marketAdressLoopTwo.setCurrentPosition(twoSelectIndex);
                    tempCityss = twoList.get(twoSelectIndex);
                    marketAdressLoopThress.setCurrentPosition(threeSelectIndex);
                    tempAreass = threeList.get(threeSelectIndex);

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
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
     * Fetches the areas of tempCityId and always preselects the first one; an empty result gets
     * the same blank placeholder as in setMyThreeData.
     */
    private void setThreeData() {
        HttpUtils utils = new HttpUtils(this);
        Map map = new HashMap<String, Object>();
        map.put("provinceid", "");
        map.put("cityid", tempCityId);
        map.put("areaid", "");
        utils.request("https://mall.example:8080/patient/Mall/mallArea", map, new Callback<String>() {
            @Override
            public void onSucceed(String tag, String code, String result) {
                if (code.equals("200")) {
                    threeList.clear();
                    areaModels3.clear();
                    List<AreaModel> threetemp = JSONObject.parseArray(JsonUtils.getSinglePara(result, "arealists"), AreaModel.class);
                    areaModels3.addAll(threetemp);
                    if (areaModels3.size() == 0) {
                        areaModels3.add(new AreaModel("", ""));
                    } else {
                        AreaMap.put(tempCityId, threetemp);
                    }
                    for (int i = 0; i < areaModels3.size(); i++) {
                        threeList.add(areaModels3.get(i).areaname);
                    }
                    marketAdressLoopThress.setItems(threeList);
                    marketAdressLoopThress.setCurrentPosition(0);
                    tempAreaId = areaModels3.get(0).areaid;
                    tempAreass = threeList.get(0);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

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
     * Bottom dialog with the province / city / area pickers
     */
    private void selectedPaymentOption() {
        dialog = new Dialog(this, R.style.BottomPullDialogStyle);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_market_address_alert, null);
        marketAdressLoopOne = (LoopView) root.findViewById(R.id.market_adress_loop_one);
        marketAdressLoopTwo = (LoopView) root.findViewById(R.id.market_adress_loop_two);
        marketAdressLoopThress = (LoopView) root.findViewById(R.id.market_adress_loop_thress);
        //确定
        root.findViewById(R.id.market_adress_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each committed value is replaced only when its temp value is non-null, so fields
                // the wheels never set keep the earlier values; an empty string is not null and
                // does overwrite.
                if (dialog != null) {
                    dialog.dismiss();
                    if (tempProvinceId != null) {
                        provinceid = tempProvinceId;
                    }
                    if (tempProvinces != null) {
                        provinces = tempProvinces;
                    }
                    if (tempCityId != null) {
                        cityid = tempCityId;
                    }
                    if (tempCityss != null) {
                        cityss = tempCityss;
                    }
                    if (tempAreaId != null) {
                        areaid = tempAreaId;
                    }
                    if (tempAreass != null) {
                        areass = tempAreass;
                    }
                    // Shows the chosen names joined with no separator; checkData only checks that
                    // this text is non-empty, not the ids.
                    marketAdressAddAddressText.setText(provinces + cityss + areass);
                }
            }
        });
        //取消
        root.findViewById(R.id.market_adress_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();



        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;
        // With bottom gravity this y offset shifts the sheet relative to the screen's bottom edge.
        lp.y = -20;
        // Full screen width; root.measure(0, 0) measures with unspecified specs, so the height is
        // the layout's natural height before the dialog is shown.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Handles every clickable view of the form; btnsubmit and the save row both run the same
     * validation and save.
     */
    @OnClick({R.id.imgback,R.id.layout_delete, R.id.btnsubmit, R.id.layout_select, R.id.market_adress_add_address_click, R.id.market_adress_add_save_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.btnsubmit:
                checkData();
                break;
            case R.id.layout_delete:
                // After a confirmation prompt the delete request goes out only when addressid is
                // set; the event is posted and the screen closed right away, without waiting for
                // the server.
                new AlertDialog(this, 0).builder()
                        .setTitle("删除地址")
                        .setMsg("删除后下单将不能使用此地址")
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!TextUtils.isEmpty(addressid)){
                                    sendHttpData(2,addressid);
                                }

                                EventBus.getDefault().post(new EventBusModel("finish_address",null));
                                removeActivity(MarketAdressActivity.this);
                            }
                        }).setNegativeButton("取消", null).show();

                break;
            // Same default flag as the switch icon, shown with the imgselect image; the flag is
            // flipped after selecttype is set from its old value.
            case R.id.layout_select:
                if (isselect) {
                    //不默认
                    selecttype = "0";
                    imgselect.setImageResource(R.mipmap.imgselecth);
                } else {
                    selecttype = "1";
                    imgselect.setImageResource(R.mipmap.imgselectl);
                }
                isselect = !isselect;
                break;
            // Opens the picker; when a region is already committed the first wheel is moved to it
            // by id and setMyTwoData reloads its cities so the lower wheels match the saved
            // choice.
            case R.id.market_adress_add_address_click:
                if (dialog != null) {
                    dialog.show();
                    if (!TextUtils.isEmpty(provinceid)) {
                        marketAdressLoopOne.setCurrentPosition(areaIdList.indexOf(provinceid));
                        tempProvinceId = provinceid;
                        tempProvinces = provinces;
                        setMyTwoData();
                    }
                }
                break;
            case R.id.market_adress_add_save_click:
                checkData();
                break;
        }
    }

    /**
     * Checks name, phone, chosen region text and at least 5 characters of detail in that order,
     * showing a toast for the first failure and stopping there.
     */
    private void checkData() {
        if (TextUtils.isEmpty(marketAdressAddName.getText().toString())) {
            showToast("请输入收货人");
        } else if (TextUtils.isEmpty(marketAdressAddNumber.getText().toString())) {
            showToast("请输入收联系电话");
        } else if (TextUtils.isEmpty(marketAdressAddAddressText.getText().toString())) {
            showToast("请选择所在地区");
        } else if (marketAdressAddAddressEdit.getText().toString().length() < 5) {
            showToast("详细地址不能少于5个字");
        } else {
            SendAddressModel sendAddressModel = new SendAddressModel();
            sendAddressModel.name = marketAdressAddName.getText().toString();
            sendAddressModel.mobile = marketAdressAddNumber.getText().toString();
            sendAddressModel.address = marketAdressAddAddressEdit.getText().toString();
            sendAddressModel.province = provinceid;

            // The region text alone is not enough: committed city and area ids must also be
            // non-empty, otherwise the region toast is shown and nothing is sent.
            if (TextUtils.isEmpty(cityid) || TextUtils.isEmpty(areaid)) {
                showToast("请选择所在地区");
            } else {
                sendAddressModel.city = cityid;
                sendAddressModel.area = areaid;
                sendAddressModel.status = selecttype;
                sendHttpData(sendAddressModel);
            }


        }
    }

    /**
     * Saves the form as JSON in addressdata together with addressid; an empty addressid goes with
     * a new address, a set one with an edit. On success it posts finish_address and closes the
     * screen; any other code or a failure does nothing.
     */
    private void sendHttpData(SendAddressModel sendAddressModel) {

        HttpUtils utils = new HttpUtils(this);
        Map map = new HashMap<String, Object>();
        map.put("addressid", addressid);
        map.put("addressdata", JSONObject.toJSONString(sendAddressModel));
        utils.request("https://mall.example:8080/patient/Mall/addressSave", map, new Callback<String>() {
            @Override
            public void onSucceed(String tag, String code, String result) {
                if (code.equals("200")) {
                    EventBus.getDefault().post(new EventBusModel("finish_address", null));
                    removeActivity(MarketAdressActivity.this);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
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
     * Sends addressid to the default-address request when type is 1 and to the delete request
     * otherwise; on success it calls initHttpData and posts edit_address.
     */
    private void sendHttpData(int type, String id) {
        HttpUtils utils = new HttpUtils(this);
        Map map = new HashMap<String, Object>();
        map.put("addressid", id);
        String url = "";
        if (type == 1) {
            url = "https://mall.example:8080/patient/Mall/addressDefault";
        } else {
            url = "https://mall.example:8080/patient/Mall/addressDelete";
        }
        utils.request(url, map, new Callback<String>() {

            @Override
            public void onSucceed(String tag, String code, String result) {
                if (code.equals("200")) {
                    initHttpData();
                    EventBus.getDefault().post(new EventBusModel("edit_address", null));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {


            }
        });
    }

}
