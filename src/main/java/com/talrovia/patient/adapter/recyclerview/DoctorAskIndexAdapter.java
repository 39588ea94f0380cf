/*
 * Shows doctors after the header views of HeaderFooterAdapter and translates between adapter
 * positions, which include headers, and indexes into its own list. Rows are bound by
 * DoctorItemViewHolder.bindData with one TagTextViewPool shared across rows, and a tap reports the
 * tapped doctor's id to the listener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.viewholder.DoctorItemViewHolder;
import com.talrovia.patient.model.DoctorInfoModel;

import java.util.ArrayList;
import java.util.List;

public class DoctorAskIndexAdapter extends HeaderFooterAdapter {
    private List<DoctorInfoModel> doctorInfoModels = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Created once in the constructor and passed to every bindData call, so all rows draw from the
     * same pool.
     */
    private DoctorItemViewHolder.TagTextViewPool pool;


    public DoctorAskIndexAdapter(Context context) {
        this.context = context;

        pool = new DoctorItemViewHolder.TagTextViewPool(context);

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends the doctors and announces only the new range, offset past the headers. With 2
     * headers and 5 doctors, adding 3 inserts at 7 with a count of 3.
     */
    public void addDoctors(List<DoctorInfoModel> doctorInfoModelList) {
        int originCount = doctorInfoModels.size();
        doctorInfoModels.addAll(doctorInfoModelList);
        notifyItemRangeInserted(originCount + headerViews.size(), doctorInfoModelList.size());
    }


    /**
     * Announces the replacement as a removal of the old range followed by an insertion at the same
     * start. With 2 headers, 5 old and 4 new doctors, items 2 to 6 are removed and 4 are inserted
     * at 2.
     */
    public void setDoctors(List<DoctorInfoModel> doctorInfoModelList) {
        int originCount = doctorInfoModels.size();
        doctorInfoModels.clear();
        doctorInfoModels.addAll(doctorInfoModelList);

        notifyItemRangeRemoved(headerViews.size(), originCount);
        notifyItemRangeInserted(headerViews.size(), doctorInfoModelList.size());
    }

    @Override
    protected int getNormalItemCount() {
        return doctorInfoModels.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {

        // viewType is the layout id returned by getNormalItemViewType, so it can be inflated
        // directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final DoctorItemViewHolder viewHolder = new DoctorItemViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition counts headers and returns NO_POSITION while the adapter has
                // pending changes; such taps are ignored.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (onItemClickListener != null) {

                        // 减去header的数量，才是真实的数据position
                        position -= headerViews.size();

                        // With 1 header, a tap at adapter position 3 reads index 2.
                        DoctorInfoModel doctorInfoModel = doctorInfoModels.get(position);
                        onItemClickListener.onClickDoctor(doctorInfoModel.getDoctorid());
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    protected void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The list is indexed directly, so position here must be the list index without headers.
        DoctorInfoModel doctorInfoModel = doctorInfoModels.get(position);

        ((DoctorItemViewHolder) holder).bindData(context, doctorInfoModel,pool);
    }

    @Override
    protected int getNormalItemViewType(int position) {
            // Every doctor row uses one layout, and its id doubles as the view type.
            return R.layout.item_doctor_ask_list;
    }


    public interface OnItemClickListener {
        void onClickDoctor(String doctorId);
    }
}
