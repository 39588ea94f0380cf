/*
 * Fills in and saves the delivery address for a revisit. initHttpData asks the view model for the
 * saved address, and the data observer copies it into the form and the region. The region is
 * chosen in three chained pickers: first a fixed province list from resources, then cities
 * requested by province id, then areas requested by city id. Each answer opens the next picker,
 * and setSection records the result. The province, city and area fields are the state shared by
 * the loader, the pickers and confirm. confirm checks the form and calls saveAddress, and the
 * order observer then opens payment with the response and revisitId.
 */
package com.talrovia.patient.MVP.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.patient.MVP.activity.MedicalPaymentActivity;
import com.talrovia.patient.MVP.medical.model.MedicalPatientAddressModel;
import com.talrovia.patient.MVP.medical.model.SaveAddressResponseModel;
import com.talrovia.patient.MVP.medical.viewmodel.PatientAddressViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.AreaModel;
import com.talrovia.patient.model.CityModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写收货地址 of a revisit prescription: the last address (Revisit/getAddress) is filled in; the
 * region is picked province, city, area (Mall/mallArea). Saving (Revisit/saveAddress) answers with
 * the order, which goes on to payment.
 */
public class MedicalPatientAddressFragment extends BaseFragment {
    @BindView(R.id.et_address_name)
    EditText etAddressName;
    @BindView(R.id.img_address_delete_name)
    ImageView imgAddressDeleteName;
    @BindView(R.id.et_address_phone)
    EditText etAddressPhone;
    @BindView(R.id.img_address_delete_phone)
    ImageView imgAddressDeletePhone;
    @BindView(R.id.tv_address_section)
    TextView tvAddressSection;
    @BindView(R.id.framelayout_address_cection)
    FrameLayout framelayoutAddressCection;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.img_address_delete_detail)
    ImageView imgAddressDeleteDetail;
    @BindView(R.id.btn_address_confirm)
    Button btnAddressConfirm;

    private PatientAddressViewModel viewModel;
    private String revisitId;
    /**
     * The region chosen so far. It is written only by setSection and read by confirm, which
     * requires province and city. area may be null or empty.
     */
    private String province;
    private String city;
    private String area;

    /**
     * The key "revisitid" must match the one initView reads. The id later goes to saveAddress and
     * to the payment screen.
     */
    public static MedicalPatientAddressFragment start(String revisitId) {
        MedicalPatientAddressFragment fragment = new MedicalPatientAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("revisitid", revisitId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medical_patient_address;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        revisitId = getArguments().getString("revisitid");
        viewModel = ViewModelProviders.of(this).get(PatientAddressViewModel.class);
        // Values are ignored unless the view model reports SUCCESS and the model is non-null. A
        // failed load therefore leaves the form as the user left it. The status is read from the
        // view model, not from the value.
        viewModel.getData().observe(this, new Observer<MedicalPatientAddressModel>() {
            @Override
            public void onChanged(MedicalPatientAddressModel model) {
                if (viewModel.getStatus() != Status.SUCCESS || model == null) {
                    return;
                }
                etAddressName.setText(model.nickname);
                etAddressPhone.setText(model.mobile);
                etAddressDetail.setText(model.address);
                setSection(model.province, model.city, model.area);
            }
        });
        viewModel.orderModelMutableLiveData.observe(this, new Observer<SaveAddressResponseModel>() {
            @Override
            public void onChanged(SaveAddressResponseModel response) {
                // The dialog shown by confirm is dismissed for every answer, including a null one.
                // Only a non-null response opens payment.
                dismissProgressDialog();
                if (response != null) {
                    MedicalPaymentActivity.start(getFragmentContext(), response, MedicalPaymentActivity.TYPE_OF_MEDICINE, revisitId);
                }
            }
        });
    }

    @Override
    protected void initHttpData() {
        // Starts the address load, whose result arrives in the data observer set up in initView.
        viewModel.getAddress();
    }

    private void setSection(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
        // All three values are stored even when province is empty, but the label changes only when
        // there is a province. A null city or area shows as blank, so ("A", "B", null) reads "A B
        // ".
        if (!TextUtils.isEmpty(province)) {
            tvAddressSection.setText(province + " " + (city == null ? "" : city) + " " + (area == null ? "" : area));
        }
    }

    public void onClick(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.img_address_delete_name:
                etAddressName.setText("");
                break;
            case R.id.img_address_delete_phone:
                etAddressPhone.setText("");
                break;
            case R.id.img_address_delete_detail:
                etAddressDetail.setText("");
                break;
            case R.id.framelayout_address_cection:
                pickProvince();
                break;
            case R.id.btn_address_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        String name = etAddressName.getText().toString().trim();
        String phone = etAddressPhone.getText().toString().trim();
        String detail = etAddressDetail.getText().toString().trim();
        // The checks run in order, and only the first failure shows a toast. Nothing is sent until
        // every check passes.
        if (TextUtils.isEmpty(name)) {
            showToast("请填写收货人");
        } else if (phone.length() != 11) {
            showToast("请填写正确的手机号");
        } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(detail)) {
            showToast("请填写详细地址");
        } else {
            // The dialog stays open until the order observer receives the save response.
            showProgressDialog();
            viewModel.saveAddress(revisitId, new MedicalPatientAddressModel.Addressdata(name, phone, province, city, area, detail));
        }
    }

    private void pickProvince() {
        final List<String> provinces = Arrays.asList(getResources().getStringArray(R.array.medical_provinces));
        showPicker("选择省份", provinces, new OnPickListener() {
            @Override
            public void onPick(int index) {
                // The province id sent is the list position plus one, so the first array entry is
                // sent as "1". The order of the resource array must therefore match the ids the
                // endpoint expects.
                loadRegions(provinces.get(index), String.valueOf(index + 1));
            }
        });
    }

    /**
     * The cities of the province, then the areas of the chosen city; a region without areas ends
     * at the city.
     */
    private void loadRegions(final String provinceName, String provinceId) {
        // All three keys are always sent, with the unused ones empty. Only the province id is
        // filled here, and the answer is read for citylists.
        Map<String, String> map = new HashMap<>();
        map.put("provinceid", provinceId);
        map.put("cityid", "");
        map.put("areaid", "");
        new HttpUtils(getFragmentContext()).request("https://mall.example:8080/patient/Mall/mallArea", map, new Callback<String>() {
            @Override
            public void onSucceed(String tag, String code, String result) {
                // Any code other than "200" stops the chain silently, and no city picker opens.
                if (!"200".equals(code)) {
                    return;
                }
                final List<CityModel> cities = JSONObject.parseArray(JsonUtils.getSinglePara(result, "citylists"), CityModel.class);
                // The names are added in the same order as cities, so the index picked in the
                // picker maps straight back to cities.get(index).
                List<String> names = new ArrayList<>();
                for (CityModel cityModel : cities) {
                    names.add(cityModel.cityname);
                }
                showPicker("选择城市", names, new OnPickListener() {
                    @Override
                    public void onPick(int index) {
                        loadAreas(provinceName, cities.get(index));
                    }
                });
            }
        });
    }

    private void loadAreas(final String provinceName, final CityModel cityModel) {
        Map<String, String> map = new HashMap<>();
        // The same request as loadRegions, but keyed by the city id only. The answer is read for
        // arealists.
        map.put("provinceid", "");
        map.put("cityid", cityModel.cityid);
        map.put("areaid", "");
        new HttpUtils(getFragmentContext()).request("https://mall.example:8080/patient/Mall/mallArea", map, new Callback<String>() {
            @Override
            public void onSucceed(String tag, String code, String result) {
                if (!"200".equals(code)) {
                    return;
                }
                final List<AreaModel> areas = JSONObject.parseArray(JsonUtils.getSinglePara(result, "arealists"), AreaModel.class);
                // With no areas, the region ends at the city with an empty area, and no third
                // picker is shown.
                if (areas == null || areas.isEmpty()) {
                    setSection(provinceName, cityModel.cityname, "");
                    return;
                }
                List<String> names = new ArrayList<>();
                for (AreaModel areaModel : areas) {
                    names.add(areaModel.areaname);
                }
                showPicker("选择区县", names, new OnPickListener() {
                    @Override
                    public void onPick(int index) {
                        setSection(provinceName, cityModel.cityname, areas.get(index).areaname);
                    }
                });
            }
        });
    }

    private void showPicker(String title, List<String> options, final OnPickListener listener) {
        // An empty list opens no picker, so the chain ends with the region left unchanged.
        if (options.isEmpty()) {
            return;
        }
        OptionsPickerView<String> picker = new OptionsPickerView<String>(getFragmentContext());
        picker.setTitle(title);
        // The options are copied into a new ArrayList because setPicker takes an ArrayList, and
        // this method accepts any List.
        picker.setPicker(new ArrayList<>(options));
        picker.setCyclic(false);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only one column is set, so only the first index is used, and the other two are
                // ignored.
                listener.onPick(options1);
            }
        });
        picker.show();
    }

    /**
     * Carries the picked index from the single-column picker back to the step that opened it.
     */
    private interface OnPickListener {
        void onPick(int index);
    }
}
