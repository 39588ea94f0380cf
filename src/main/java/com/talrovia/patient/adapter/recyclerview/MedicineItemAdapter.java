/*
 * Displays medicine brand names. On a tap it returns the brand's name and id along with the row
 * position, so the caller does not have to look the model up again. setMedicineModels swaps in a
 * new list and redraws every row.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.MedicineModel;

import java.util.List;

/**
 * Medicine brands to pick (a category's brands, my usual ones or search results).
 */
public class MedicineItemAdapter extends RecyclerView.Adapter<MedicineItemAdapter.ViewHolder> {
    private List<MedicineModel> medicineModels;
    private OnItemClickListener onItemClickListener;

    public MedicineItemAdapter(List<MedicineModel> medicineModels) {
        this.medicineModels = medicineModels;
    }

    public void setMedicineModels(List<MedicineModel> medicineModels) {
        this.medicineModels = medicineModels;
        // A full redraw is used because the new list may differ from the old one in both length
        // and content.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Takes the inflater from the parent's context because the adapter keeps no context of its
        // own.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Final so the click listener can capture it. The reported name and id come from the model
        // bound here, while the position is read at tap time.
        final MedicineModel model = medicineModels.get(position);
        holder.tvName.setText(model.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), model.name, model.brandid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return medicineModels == null ? 0 : medicineModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_medicine_brand);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String chemicalBrand, String chemicalBrandId);
    }
}
