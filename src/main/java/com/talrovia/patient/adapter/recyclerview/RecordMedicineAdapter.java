/*
 * Displays one day's medicines, each with time, brand, picture, status label and swipe actions,
 * followed by an add row. Every action is reported as a list position to a single
 * OnRecordAllListener. The adapter only reads the list. After the caller changes a model's status
 * and notifies, the rebind redraws the label, colour, check icon and strike-through. An entry with
 * both diaryid and brand null becomes the add row, which has no bind step.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.RecordMedicineItemModel;
import com.talrovia.patient.R;

import java.util.List;

/**
 * One day's medicines. A row's check marks it taken (or undoes it); swiping it open shows edit and
 * "未服药". The blank last entry is the add row. Status "0" is pending, "2" taken, "1" not taken.
 */
public class RecordMedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: TYPE_MEDICINE for real entries, TYPE_ADD for the blank entry that becomes the
     * add row.
     */
    private static final int TYPE_MEDICINE = 0;
    private static final int TYPE_ADD = 1;
    private Context context;
    private List<RecordMedicineItemModel> list;
    private OnRecordAllListener onRecordAllListener;
    /**
     * Set when a medicine row is bound at position 0. The add row never sets it, because its bind
     * returns early.
     */
    private View firstItemView;

    public RecordMedicineAdapter(Context context, List<RecordMedicineItemModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnRecordAllListener(OnRecordAllListener onRecordAllListener) {
        this.onRecordAllListener = onRecordAllListener;
    }

    /**
     * Returns the same list the adapter shows, so edits made through it appear after a notify
     * call.
     */
    public List<RecordMedicineItemModel> getList() {
        return list;
    }

    /**
     * The view of the first medicine row, or null while it is not laid out.
     */
    public View getFirstItemView() {
        return firstItemView;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an entry with neither a diary id nor a brand is the add row. An entry with either
        // field set is drawn as a medicine.
        RecordMedicineItemModel model = list.get(position);
        return model.diaryid == null && model.brand == null ? TYPE_ADD : TYPE_MEDICINE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_record_medicine_add, parent, false);
            // The add row's click is wired once at creation, since it carries no per-position data
            // and onBindViewHolder skips it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecordAllListener != null) {
                        onRecordAllListener.onAddClick();
                    }
                }
            });
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new MedicineHolder(LayoutInflater.from(context).inflate(R.layout.item_record_medicine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add row's holder has nothing to bind, so only MedicineHolder rows go further.
        if (!(holder instanceof MedicineHolder)) {
            return;
        }
        final MedicineHolder medicineHolder = (MedicineHolder) holder;
        RecordMedicineItemModel model = list.get(position);
        if (position == 0) {
            firstItemView = holder.itemView;
        }
        medicineHolder.tvTime.setText(model.time);
        medicineHolder.tvBrand.setText(model.brand);
        Glide.with(context).load(model.thumburl).placeholder(R.drawable.place_holder_image).into(medicineHolder.ivThumb);
        // Any status other than "0" counts as recorded. For "2" (taken) and "1" (not taken) the
        // label turns #C6C4CF and the brand is struck through; "0" keeps the #776BFF label and
        // plain text.
        boolean recorded = !"0".equals(model.status);
        // Nested choice of label: "2" gives 已服药, "1" gives 未服药, and anything else gives 待服药.
        medicineHolder.tvStatus.setText("2".equals(model.status) ? "已服药" : "1".equals(model.status) ? "未服药" : "待服药");
        medicineHolder.tvStatus.setTextColor(Color.parseColor(recorded ? "#C6C4CF" : "#776BFF"));
        // Only "2" shows the checked icon. A not-taken row shows the same unchecked icon as a
        // pending one.
        medicineHolder.ivCheck.setImageResource("2".equals(model.status) ? R.drawable.check_selected : R.drawable.check_unselected);
        // A recorded row is struck through; the change is drawn at once and reported as finished.
        if (recorded) {
            // Flags are ORed in or masked out rather than replaced, which keeps the view's other
            // paint flags. The else branch removes a strike left on a reused holder by a row it
            // showed before.
            medicineHolder.tvBrand.setPaintFlags(medicineHolder.tvBrand.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            medicineHolder.tvBrand.setPaintFlags(medicineHolder.tvBrand.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Fires on every bind of a model whose shouldAnimation is set, so each rebind reports
        // again for as long as the flag stays true.
        if (model.shouldAnimation && onRecordAllListener != null) {
            onRecordAllListener.onDrawLineFinish(position);
        }
        // The same swipe button reads 撤销 on a not-taken row and 未服药 on any other row.
        medicineHolder.tvStop.setText("1".equals(model.status) ? "撤销" : "未服药");
        // Tapping the check only reports onSwipeSelect with the current position; what the tap
        // changes is up to the caller.
        medicineHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecordAllListener != null) {
                    onRecordAllListener.onSwipeSelect(medicineHolder.getAdapterPosition());
                }
            }
        });
        medicineHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecordAllListener != null) {
                    onRecordAllListener.onEditClick(medicineHolder.getAdapterPosition());
                }
            }
        });
        medicineHolder.tvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecordAllListener == null) {
                    return;
                }
                int index = medicineHolder.getAdapterPosition();
                // Status is read from the list at tap time, not from the bound model. On "1" the
                // tap means undo and goes to onCancelClick; otherwise it records not taken through
                // onStopClick.
                if ("1".equals(list.get(index).status)) {
                    onRecordAllListener.onCancelClick(index);
                } else {
                    onRecordAllListener.onStopClick(index);
                }
            }
        });
        medicineHolder.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecordAllListener != null) {
                    onRecordAllListener.onFinishClick(medicineHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MedicineHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        ImageView ivCheck;
        TextView tvTime;
        TextView tvBrand;
        TextView tvStatus;
        TextView tvFinish;
        TextView tvEdit;
        TextView tvStop;

        MedicineHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_record_medicine_thumb);
            ivCheck = itemView.findViewById(R.id.iv_record_medicine_check);
            tvTime = itemView.findViewById(R.id.tv_record_medicine_time);
            tvBrand = itemView.findViewById(R.id.tv_record_medicine_brand);
            tvStatus = itemView.findViewById(R.id.tv_record_medicine_status);
            tvFinish = itemView.findViewById(R.id.tv_record_medicine_finish);
            tvEdit = itemView.findViewById(R.id.tv_record_medicine_edit);
            tvStop = itemView.findViewById(R.id.tv_record_medicine_stop);
        }
    }

    /**
     * Every method except onAddClick receives an index into the list as it stands when the tap
     * happens.
     */
    public interface OnRecordAllListener {
        void onSwipeSelect(int index);

        void onEditClick(int index);

        void onFinishClick(int index);

        void onStopClick(int index);

        void onCancelClick(int index);

        void onDrawLineFinish(int index);

        void onAddClick();
    }
}
