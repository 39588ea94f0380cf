/*
 * Lets the user search medicines as they type and pick one from the results. Each text change
 * sends the trimmed query to MedicineSearchViewModel. The activity observes the view model's
 * LiveData and acts only when the status is SUCCESS, showing either a no-result message or the
 * list. Choosing an item posts the selection and then a close request on the default EventBus, and
 * removes this screen.
 */
package com.talrovia.patient.MVP.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.viewmodel.MedicineSearchViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.MedicineItemAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MedicineModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MedicineSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rl_cancel)
    RelativeLayout rl_cancel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_search_result)
    TextView tv_search_result;
    private MedicineSearchViewModel viewModel;
    private MedicineItemAdapter medicineItemAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medicine_search;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        initData();
    }

    private void initData() {
        // The view model is tied to this activity, and the observer is registered with the
        // activity as lifecycle owner, so it stops receiving updates when the activity is
        // destroyed.
        viewModel = ViewModelProviders.of(this).get(MedicineSearchViewModel.class);
        viewModel.getData().observe(this, new Observer<List<MedicineModel>>() {
            @Override
            public void onChanged(List<MedicineModel> medicineModels) {
                // Updates with any status other than SUCCESS are ignored, so the list and message
                // keep whatever they last showed.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        handSearchData(medicineModels);
                        break;
                    default:
                        break;
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, and a query of only spaces counts as empty: for example
                // "  " trims to "", which sends no request and hides both the list and the
                // message.
                String trim = s.toString().trim();
                if (!trim.equals("")) {
                    viewModel.searchMedicine(trim);
                } else {
                    recyclerview.setVisibility(View.GONE);
                    tv_search_result.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void handSearchData(List<MedicineModel> data) {
        if (CommentUtil.isEmpty(data)) {
            recyclerview.setVisibility(View.GONE);
            tv_search_result.setVisibility(View.VISIBLE);
            // The text is read from the box when the result arrives, so the message names what is
            // typed now, which can differ from the query that produced this empty result.
            String trim = et_search.getText().toString().trim();
            tv_search_result.setText("没有查询到 “" + trim + "”相关结果");
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            tv_search_result.setVisibility(View.GONE);
            initRecyclerview(data);
        }
    }

    /**
     * Nothing is requested when the screen opens; every request comes from typing in the search
     * box.
     */
    @Override
    protected void initHttpData() {
    }

    private void initRecyclerview(List<MedicineModel> data) {
        // After the first non-empty result the adapter is reused and only its data is replaced, so
        // the layout manager and click listener are set up once.
        if (medicineItemAdapter != null) {
            medicineItemAdapter.setMedicineModels(data);
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(MedicineSearchActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        medicineItemAdapter = new MedicineItemAdapter(data);
        medicineItemAdapter.setOnItemClickListener(new MedicineItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String brandName, String brandId) {
                // The selection event carries brandId and then brandName, and it is posted before
                // the close event.
                EventBusModel selectModel = new EventBusModel("on_selected_medicine", brandId, brandName);
                EventBus.getDefault().post(selectModel);
                EventBusModel eventBusModel = new EventBusModel("finish_medicine_list", null);
                EventBus.getDefault().post(eventBusModel);
                removeActivity(MedicineSearchActivity.this);
            }
        });
        recyclerview.setAdapter(medicineItemAdapter);
    }

    @OnClick(R.id.rl_cancel)
    public void onViewClicked(View view) {
        // The id check limits this handler to the cancel area, which closes with the same
        // transition pair as the back key.
        if (view.getId() == R.id.rl_cancel) {
            removeActivity(MedicineSearchActivity.this);
            overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled here; returning true consumes it so
        // default back handling does not also run, and every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
