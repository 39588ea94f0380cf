/*
 * Lets the user pick a medicine in two steps: a left list of categories and a right list of brands
 * within the chosen category. initHttpData asks the view model for base data, and its observer
 * fills both lists. When the user has often-used brands, they come first as a synthetic category.
 * Tapping a category either shows the cached often-used brands again or asks the view model for
 * that category's brands, which arrive through medicineTypeListLiveData and replace the right
 * list. Tapping a brand posts the choice on EventBus and closes the screen, while search and photo
 * upload open other screens.
 */
package com.talrovia.patient.MVP.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.viewmodel.MedicineListViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.MedicineAllItemAdapter;
import com.talrovia.patient.adapter.recyclerview.MedicineItemAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MedicineAllModel;
import com.talrovia.patient.model.MedicineData;
import com.talrovia.patient.model.MedicineModel;
import com.talrovia.patient.view.titlebar.WhiteTitleBarViewWithLine;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 *  选择药品种类
 */
public class MedicineListActivity extends BaseActivity {
    private static final String TAG = "MedicineListActivity";
    @BindView(R.id.title_bar_medicine_list)
    WhiteTitleBarViewWithLine titleBarMedicineList;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rcy_medicine_List)
    RecyclerView rcyMedicineList;
    @BindView(R.id.rcy_medicine_detail)
    RecyclerView rcyMedicineDetail;
    @BindView(R.id.tv_upload_medicine)
    TextView tvUploadMedicine;
    private MedicineItemAdapter medicineItemAdapter;
    /**
     * Cached copy of the user's often-used brands from the last base-data load, so tapping the
     * synthetic category can show them again without a new request.
     */
    private List<MedicineModel> oftenUseBrand = new ArrayList<>();
    /**
     * Id given to the synthetic often-used category; it is never passed to the view model, because
     * the category click handler checks for it first.
     */
    private static final String ID_OF_MY_OFTEN_USE_MEDICINE = "id_of_my_often_use_medicine";
    private MedicineListViewModel viewModel;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medicine_list;
    }

    @Override
    protected void initView() {
        // The base title bar is hidden because this layout has its own title bar, which is styled
        // white with its bottom line removed.
        hideTitleBar();
        titleBarMedicineList.setTittle("选择药物名称");
        titleBarMedicineList.getBottomLine().setVisibility(View.GONE);
        titleBarMedicineList.setBackgroundColor(Color.parseColor("#FFFFFF"));
        initData();
    }

    //网络数据
    private void initData() {
        // viewModel is assigned only here, so initHttpData and refreshView, which both call it,
        // depend on initView having run first.
        viewModel = ViewModelProviders.of(this).get(MedicineListViewModel.class);
        viewModel.getData().observe(this, new Observer<MedicineData>() {
            @Override
            public void onChanged(MedicineData data) {
                // Only the SUCCESS status is handled, so any other status leaves the lists as they
                // are; a successful but null result only shows a toast.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        if (data != null) {
                            handBaseHttpData(data);
                        } else {
                            showToast("暂无药物信息");
                        }
                        break;
                }
            }
        });
        // Receives the brand list of a tapped category and swaps it into the right-hand list; a
        // null list keeps whatever is already shown.
        viewModel.medicineTypeListLiveData.observe(this, new Observer<List<MedicineModel>>() {
            @Override
            public void onChanged(List<MedicineModel> medicineModels) {
                if (medicineModels != null) {
                    initOftenRecyclerView(medicineModels);
                }
            }
        });
    }

    /**
     * Builds both lists from base data: the right list gets the often-used brands, and the left
     * list gets the categories with a selected often-used entry in front. Example: three
     * categories and two often-used brands give a left list of four rows, with the synthetic entry
     * at position 0 and the right list showing the two brands. With no often-used brands, the
     * categories are shown as they came and the right list is left untouched.
     */
    private void handBaseHttpData(MedicineData data){
        List<MedicineModel> mybrand = data.getMybrand();
        List<MedicineAllModel> chemicals = data.getChemicals();

        // An empty category list is swapped for a new one, so the often-used entry can still be
        // inserted at index 0.
        if (CommentUtil.isEmpty(chemicals)) {
            chemicals = new ArrayList<>();
        }

        if (!CommentUtil.isEmpty(mybrand)) {
            oftenUseBrand.clear();
            oftenUseBrand.addAll(mybrand);
            initOftenRecyclerView(oftenUseBrand);
            MedicineAllModel oftenUse = new MedicineAllModel(ID_OF_MY_OFTEN_USE_MEDICINE, "我的常用药物");
            // Marked selected because the right list is showing this entry's brands at this point.
            oftenUse.setSelect(true);
            chemicals.add(0, oftenUse);
        }

        initAllRecyclerView(chemicals);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Refreshing repeats the base-data request, and its result rebuilds both lists through the
        // getData observer.
        initHttpData();
    }
    /**
     * Creates the right-hand layout manager, adapter and brand click handler on the first call
     * only; later calls just hand the existing adapter a new list, so a brand tap still goes
     * through onSelectedMedicine.
     */
    private void initOftenRecyclerView(List<MedicineModel> list) {
        if (medicineItemAdapter != null) {
            medicineItemAdapter.setMedicineModels(list);
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyMedicineDetail.setLayoutManager(linearLayoutManager);
        medicineItemAdapter = new MedicineItemAdapter(list);
        medicineItemAdapter.setOnItemClickListener(new MedicineItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String chemicalBrand, String chemicalBrandId) {
                onSelectedMedicine(chemicalBrand, chemicalBrandId);
            }
        });
        rcyMedicineDetail.setAdapter(medicineItemAdapter);
    }

    /**
     * Unlike the right list, this builds a new layout manager and adapter on every call, so each
     * base-data load replaces the category list and its selection state.
     */
    private void initAllRecyclerView(List<MedicineAllModel> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyMedicineList.setLayoutManager(linearLayoutManager);
        MedicineAllItemAdapter medicineAllItemAdapter = new MedicineAllItemAdapter(list);
        medicineAllItemAdapter.setOnItemClickListener(new MedicineAllItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String chemicalName, String chemicalid) {
                // Both checks must match for the cached often-used brands to be shown; every other
                // category is fetched by its id, and the result comes back through
                // medicineTypeListLiveData.
                if (position == 0 && TextUtils.equals(chemicalid, ID_OF_MY_OFTEN_USE_MEDICINE)) {
                    initOftenRecyclerView(oftenUseBrand);
                } else {
                    viewModel.getMedicineList(chemicalid);
                }
            }
        });
        rcyMedicineList.setAdapter(medicineAllItemAdapter);
    }

    @Override
    protected void initHttpData() {
        // Requests base data; the result arrives in the getData observer registered in initData.
        viewModel.getBaseHttpData();
    }


    /**
     * Posts the choice with code "on_selected_medicine", the id and the name (in the order the
     * search and photo screens send them) on the default EventBus, then closes this screen.
     */
    private void onSelectedMedicine(String medicineName, String medicineId) {
        EventBusModel eventBusModel = new EventBusModel("on_selected_medicine", medicineId, medicineName);
        EventBus.getDefault().post(eventBusModel);
        removeActivity(this);
    }

    /**
     * pywa_selectmedicine has no bound field; it is only a click target that closes the screen.
     */
    @OnClick({R.id.pywa_selectmedicine, R.id.ll_search, R.id.tv_upload_medicine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(MedicineSearchActivity.class);
                // The custom enter and exit animations are applied only when opening the search
                // screen.
                overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
                break;
            case R.id.tv_upload_medicine:
              startActivity(MedicineUploadPhotoActivity.class);
                break;
            case R.id.pywa_selectmedicine:
                removeActivity(this);
                break;
        }
    }

    /**
     * Runs on the main thread and closes this screen when an event with code finish_medicine_list
     * arrives; events with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivity(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("finish_medicine_list")) {
            removeActivity(this);
        }
    }
}
