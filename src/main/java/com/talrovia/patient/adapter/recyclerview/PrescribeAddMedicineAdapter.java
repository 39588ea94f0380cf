/*
 * Backs an editable list of medicine rows for a prescription. Each row is a RecordMedicineInfo
 * whose name is typed into an EditText and whose dose and frequency are picked from fixed option
 * lists. The adapter owns dataList, which starts with one blank entry. Typing, picker choices and
 * deletions write straight into those objects, and getDataList hands the same list to callers.
 * onBindViewHolder fills a row from its entry and wires its clicks to the pickers and to
 * deleteItem. insertItem appends a blank row, and deleteItem never removes the last remaining one.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.medical.model.RecordMedicineInfo;
import com.talrovia.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder receives the base holder type and casts it to the
 * nested ViewHolder.
 */
public class PrescribeAddMedicineAdapter extends RecyclerView.Adapter {
    /**
     * Row views are assigned by ButterKnife.bind in the constructor through the matching
     * _ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_name)
        EditText etName;
        @BindView(R.id.tv_medicine_rate)
        TextView tvMedicineRate;
        @BindView(R.id.tv_medicine_count)
        TextView tvMedicineCount;
        @BindView(R.id.rl_medicine_count)
        RelativeLayout rlMedicineCount;
        @BindView(R.id.rl_medicine_frequency)
        RelativeLayout rlMedicineFrequency;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single store of row data: getItemCount reports its size, and every handler indexes into it
     * by position.
     */
    private List<RecordMedicineInfo> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Frequency choices. initMedicineList fills them once, and a picker's selected index is read
     * back from this list.
     */
    private ArrayList<String> medicineRate = new ArrayList<>();
    /**
     * Dose choices, filled and read back the same way as medicineRate.
     */
    private ArrayList<String> medicineCount = new ArrayList<>();
    private Context context;

    /**
     * 选项选择器
     */
    private OptionsPickerView rateOptions;

    /**
     * Each picker field holds only the latest picker. A click builds a new one and first dismisses
     * a predecessor that is still showing.
     */
    private OptionsPickerView countOptions;

    public PrescribeAddMedicineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Starts with one blank entry so the form opens with a row to fill in, and deleteItem
        // keeps that last row from being removed.
        dataList.add(new RecordMedicineInfo());
        initMedicineList();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_prescribe_add_medicine, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        System.out.println("--position:" + position);
        ViewHolder viewHolder = (ViewHolder) holder;
        RecordMedicineInfo recordMedicineInfo = dataList.get(position);
        // The name is reset to empty rather than left alone, because a recycled holder would
        // otherwise keep another row's name.
        if (!TextUtils.isEmpty(recordMedicineInfo.medicalname)) {
            viewHolder.etName.setText(recordMedicineInfo.medicalname);
        } else {
            viewHolder.etName.setText("");
        }
        // An empty dose shows the placeholder 剂量 (dose) with the chooser icon on the right. A
        // chosen dose shows its value without the icon, and both states are set so that recycled
        // rows stay correct.
        if (TextUtils.isEmpty(recordMedicineInfo.medicaldose)) {
            viewHolder.tvMedicineCount.setText("剂量");
            viewHolder.tvMedicineCount.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.prescribe_choose_medicine), null);
        } else {
            viewHolder.tvMedicineCount.setText(recordMedicineInfo.medicaldose);
            viewHolder.tvMedicineCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Same placeholder-or-value rule for frequency, with 频次 (frequency) as the placeholder.
        if (TextUtils.isEmpty(recordMedicineInfo.medicalrate)) {
            viewHolder.tvMedicineRate.setText("频次");
            viewHolder.tvMedicineRate.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.prescribe_choose_medicine), null);
        } else {
            viewHolder.tvMedicineRate.setText(recordMedicineInfo.medicalrate);
            viewHolder.tvMedicineRate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The click handlers capture this bind's position. insertItem and deleteItem call
        // notifyDataSetChanged, which rebinds rows so that the captured positions are renewed.
        viewHolder.rlMedicineFrequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMedicineRateOptions(viewHolder.tvMedicineRate, position);
            }
        });

        viewHolder.rlMedicineCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMedicineCountOptions(viewHolder.tvMedicineCount, position);
            }
        });

        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(position);
            }
        });

        // The watcher copies typed text into the entry at the holder's adapter position at edit
        // time, not the position captured during bind.
        viewHolder.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                dataList.get(holder.getAdapterPosition()).medicalname = editable.toString();
            }
        });

    }

    /**
     * 选择频次
     */
    private void showMedicineRateOptions(final TextView view, final int position) {
        // A frequency picker still showing from an earlier click is closed before the new one is
        // built.
        if (rateOptions != null && rateOptions.isShowing()) {
            rateOptions.dismiss();
        }
        rateOptions = new OptionsPickerView(context);
        rateOptions.setTitle("频次");
        rateOptions.setPicker(medicineRate);
        rateOptions.setCyclic(false);
        // options1 is the picked index in medicineRate. For example, picking the first item puts
        // 一日一次 (once a day) into the TextView and into the entry's medicalrate.
        rateOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String medicineRateName = medicineRate.get(options1);
                view.setText(medicineRateName);
                // Passing null drawables removes the chooser icon, which matches how
                // onBindViewHolder shows a filled value.
                view.setCompoundDrawables(null, null, null, null);
                // The choice is stored in dataList at the bind-time position, so it survives a
                // later rebind of the row.
                dataList.get(position).medicalrate = medicineRateName;
            }
        });
        rateOptions.show();
    }

    /**
     * 选择用量
     */
    private void showMedicineCountOptions(final TextView view, final int position) {
        // Mirrors the frequency picker, but uses medicineCount and writes medicaldose.
        if (countOptions != null && countOptions.isShowing()) {
            countOptions.dismiss();
        }
        countOptions = new OptionsPickerView(context);
        countOptions.setTitle("剂量");
        countOptions.setPicker(medicineCount);
        countOptions.setCyclic(false);
        countOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // For example, index 8 of medicineCount is "1", which becomes the shown and stored
                // dose text.
                String medicineCountName = medicineCount.get(options1);
                view.setText(medicineCountName);
                view.setCompoundDrawables(null, null, null, null);
                dataList.get(position).medicaldose = medicineCountName;
            }
        });
        countOptions.show();
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 初始化药品用量和频次选项
     */
    private void initMedicineList() {
        /**
         * 药品用量
         */
        medicineCount.add("1/16");
        // The dose entries run from 1/16 up to 5, and the frequency entries below are plain
        // display strings as well. A picker index maps directly to one of them, and that string is
        // stored as it is, with no number parsing.
        medicineCount.add("1/8");
        medicineCount.add("1/6");
        medicineCount.add("1/4");
        medicineCount.add("1/3");
        medicineCount.add("1/2");
        medicineCount.add("2/3");
        medicineCount.add("3/4");
        medicineCount.add("1");
        medicineCount.add("1.25");
        medicineCount.add("1.5");
        medicineCount.add("1.75");
        medicineCount.add("2");
        medicineCount.add("2.25");
        medicineCount.add("2.5");
        medicineCount.add("2.75");
        medicineCount.add("3");
        medicineCount.add("3.25");
        medicineCount.add("3.5");
        medicineCount.add("3.75");
        medicineCount.add("4");
        medicineCount.add("4.5");
        medicineCount.add("5");
        /**
         * 用药频次
         */
        medicineRate.add("一日一次");
        medicineRate.add("每日两次");
        medicineRate.add("每日三次");
        medicineRate.add("隔日一次");
        medicineRate.add("睡前");
        medicineRate.add("需要时");
        medicineRate.add("必要时");
        medicineRate.add("半小时一次");
        medicineRate.add("2小时一次");
        medicineRate.add("3小时一次");
        medicineRate.add("4小时一次");
        medicineRate.add("6小时一次");
        medicineRate.add("8小时一次");
        medicineRate.add("12小时一次");
        medicineRate.add("早晨一次");
        medicineRate.add("晚上一次");
        medicineRate.add("每周一次");
        medicineRate.add("每周二次");
    }

    /**
     * 添加一个药品信息
     */
    public void insertItem() {
        dataList.size();
        // The blank entry goes at the end, and notifyDataSetChanged rebinds every row rather than
        // only the new one.
        dataList.add(new RecordMedicineInfo());
        notifyDataSetChanged();
    }

    /**
     * 删除一个药品信息
     */
    public void deleteItem(int index) {
        // With one entry left, the row is kept and a toast saying 请添加至少一项药物信息 (please add at least
        // one medicine item) is shown instead.
        if (dataList.size() == 1) {
            CommentUtil.showSingleToast(context, "请添加至少一项药物信息");
            return;
        }
        // index is the position captured at bind time. The full refresh afterwards rebinds the
        // remaining rows, so their captured positions shift down to match.
        dataList.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so callers see current edits, and any changes they
     * make reach the adapter.
     */
    public List<RecordMedicineInfo> getDataList() {
        return dataList;
    }

    public interface OnRateSelectListener {
        public void onRateSelect(boolean isAdd,int position);
    }

}
