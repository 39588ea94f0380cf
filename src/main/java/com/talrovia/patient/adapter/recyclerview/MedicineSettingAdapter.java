/*
 * Lists medicines, each row showing the brand name, an on/off switch and a row of time tags in a
 * FlowLayout. A row click is passed to an OnItemClickListener. A switch toggle is passed to
 * OnSwitchCheckChangeListener along with the row position and model recorded at bind time. The
 * time tags are TextViews taken from one TagTextViewPool that the adapter shares across all rows.
 * On each bind, a row first gives back its surplus tags or borrows missing ones until its child
 * count equals the number of times. Only then does it set the tag texts.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.MedicineSettingModel;
import com.talrovia.patient.R;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.view.flowlayout.FlowLayout;

import java.util.List;

public class MedicineSettingAdapter extends RecyclerView.Adapter {
    private List<MedicineSettingModel> dataList;
    /**
     * Created once in the constructor and handed to every bindData call, so tags freed by one row
     * can be reused by another.
     */
    private TagTextViewPool pool;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnSwitchCheckChangeListener onSwitchCheckChangeListener;
    private LayoutInflater inflater;

    /**
     * Replaces the list reference and redraws every row. A null list shows nothing, because
     * getItemCount treats null as empty.
     */
    public void setDataList(List<MedicineSettingModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Redraws a single row, for example after its model's status or times were changed from
     * outside.
     */
    public void refreshData(int position){
        notifyItemChanged(position);
    }
    public void setOnSwitchCheckChangeListener(OnSwitchCheckChangeListener onSwitchCheckChangeListener){
        this.onSwitchCheckChangeListener = onSwitchCheckChangeListener;
    }
    public MedicineSettingAdapter(Context context, List<MedicineSettingModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        pool = new TagTextViewPool(context);
        inflater = LayoutInflater.from(context);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_medicine_setting,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final MedicineSettingModel m = dataList.get(i);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null)onItemClickListener.onItemClick(v,i);
            }
        });
        holder.bindData(m,i,pool);
    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList)?0:dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        @BindView(R.id.tv_medicine_name)
        TextView tvMedicineName;
        @BindView(R.id.switch_button_medicine)
        SwitchButton switchButtonMedicine;
        @BindView(R.id.tv_days)
        TextView tvDays;
        @BindView(R.id.flowlayout)
        FlowLayout flowlayout;
        @BindView(R.id.line)
        View line;
        private int position;
        private MedicineSettingModel medicineSettingModel;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position and model are stored so that a later switch callback reports this row's current
         * data, not data from an earlier bind of this recycled holder.
         */
        public void bindData(MedicineSettingModel m, int i, TagTextViewPool pool) {
            this.medicineSettingModel = m;
            this.position = i;

            String medicineName = TextUtils.isEmpty(m.brandname)?"":m.brandname;
            tvMedicineName.setText(medicineName);
            if (position==dataList.size()-1)line.setVisibility(View.INVISIBLE);

            // Removing the listener before setChecked keeps the state set here from firing
            // onCheckedChanged as if the user had toggled it.
            switchButtonMedicine.setOnCheckedChangeListener(null);
            // Status "0" means checked and "1" means unchecked. Any other value leaves the switch
            // as the previous bind left it.
            switch (m.status) {
                case "0":
                    switchButtonMedicine.setChecked(true);
                    break;
                case "1":
                    switchButtonMedicine.setChecked(false);
                    break;
            }
            switchButtonMedicine.setOnCheckedChangeListener(this);
            int count = m.time.size();
            // Must run before the loop below. The loop casts child j for each time, and it relies
            // on the layout holding exactly count children.
            setTimeData(flowlayout, count, pool);
            for (int j = 0; j <m.time.size() ; j++) {
                TextView tag = (TextView) flowlayout.getChildAt(j);
                String time = m.time.get(j);
                tag.setText(time);
            }
         }

        /**
         * Adjusts children from the end. For example, with 4 tags and count 2, the last two are
         * removed and pooled. With 1 tag and count 3, two are obtained and appended. Tags that are
         * kept still hold their old text until bindData overwrites it.
         */
        private void setTimeData(FlowLayout flowLayout, int count, TagTextViewPool pool) {
            while (flowLayout.getChildCount() > count) {
                TextView tagView = (TextView) flowLayout.getChildAt(flowLayout.getChildCount() - 1);
                flowLayout.removeViewAt(flowLayout.getChildCount() - 1);
                pool.recycle(tagView);

            }

            while (flowLayout.getChildCount() < count) {
                TextView tagTextView = pool.obtain(flowLayout);
                flowLayout.addView(tagTextView);
            }

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position is the one stored at bind, not a live adapter position.
            if (onSwitchCheckChangeListener!=null)onSwitchCheckChangeListener.onChecked(isChecked,position,medicineSettingModel);
        }
    }
    public interface OnSwitchCheckChangeListener{
        void onChecked(boolean isChecked,int position,MedicineSettingModel medicineSettingModel);
    }
    private class TagTextViewPool {
        private Pools.Pool<TextView> pool;
        private Context context;

        public TagTextViewPool(Context context) {
            // Holds up to 30 idle tags. When full, SimplePool.release returns false and the extra
            // tag is dropped for garbage collection.
            pool = new Pools.SimplePool<TextView>(30);
            this.context = context;
        }

        /**
         * Reuses a pooled tag when one is idle. Otherwise it inflates a new one with parent given
         * only for layout params (attach false), so the caller still has to add it.
         */
        public TextView obtain(ViewGroup parent) {
            TextView tag = pool.acquire();
            if (tag == null) {
                tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_flow_text2, parent, false);
            }
            return tag;
        }

        public void recycle(TextView tag) {
            // A view that still has a parent cannot be added to another layout, so the tag is
            // detached first. After removeViewAt the parent is already null and this step is
            // skipped.
            if (tag.getParent() instanceof ViewGroup) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }

            pool.release(tag);
        }
    }
}
