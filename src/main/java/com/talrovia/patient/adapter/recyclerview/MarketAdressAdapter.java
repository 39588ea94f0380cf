/*
 * Displays the caller's list of shipping addresses and passes taps to four optional listeners: the
 * default toggle, edit, delete and the row itself. The adapter never changes the list. The caller
 * updates it in response to the callbacks, then hands it back through setModels and notifies.
 * Listeners are read only when a tap happens, so they can be set before or after the list is
 * shown.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.MarketAdressModel;

import java.util.List;

/**
 * 地址管理: one row per shipping address with name, phone and full address, and the 默认 / 编辑 /
 * 删除 actions. status "1" marks the default address.
 */
public class MarketAdressAdapter extends RecyclerView.Adapter<MarketAdressAdapter.ViewHolder> {

    /**
     * Held by reference and read on every bind, so the caller's later edits to this list appear
     * once the adapter is notified.
     */
    private List<MarketAdressModel> models;
    private Context context;
    private OnClickMrListener onClickMrListener;
    private OnClickDeleteListener onClickDeleteListener;
    private OnClickEditListener onClickEditListener;
    private OnViewItemListener onViewItemListener;

    public interface OnClickMrListener {
        void onClickMr(View view, int position);
    }

    public interface OnClickDeleteListener {
        void onClickDelete(View view, int position);
    }

    public interface OnClickEditListener {
        void onClickEdit(View view, int position);
    }

    public interface OnViewItemListener {
        void onViewItemClick(View view, int position);
    }

    public MarketAdressAdapter(List<MarketAdressModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    /**
     * Only swaps the reference. Nothing is redrawn until the caller calls notifyDataSetChanged or
     * another notify method.
     */
    public void setModels(List<MarketAdressModel> models) {
        this.models = models;
    }

    public void setOnClickMrListener(OnClickMrListener onClickMrListener) {
        this.onClickMrListener = onClickMrListener;
    }

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    public void setOnClickEditListener(OnClickEditListener onClickEditListener) {
        this.onClickEditListener = onClickEditListener;
    }

    public void setOnViewItemListener(OnViewItemListener onViewItemListener) {
        this.onViewItemListener = onViewItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_adress, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MarketAdressModel model = models.get(position);
        holder.tvName.setText(model.name);
        holder.tvMobile.setText(model.mobile);
        // Joins province, city, area and street with no separator, so "浙江省", "杭州市", "西湖区" and
        // "文三路1号" show as one unbroken run of text.
        holder.tvAdress.setText(model.provincename + model.cityname + model.areaname + model.address);
        // Comparing from the literal keeps a null status from throwing; a null status then counts
        // as not default.
        boolean isDefault = "1".equals(model.status);
        // The selected state lets the icon's drawable show the default look. The same flag picks
        // the label on the next line.
        holder.ivMr.setSelected(isDefault);
        holder.tvMr.setText(isDefault ? "默认地址" : "设为默认");
        // Listeners are set again on each bind because holders are reused for other rows. The
        // position is read at tap time with getAdapterPosition, so a row that moved after binding
        // reports where it is now.
        holder.llMr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMrListener != null) {
                    onClickMrListener.onClickMr(v, holder.getAdapterPosition());
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickEditListener != null) {
                    onClickEditListener.onClickEdit(v, holder.getAdapterPosition());
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDeleteListener != null) {
                    onClickDeleteListener.onClickDelete(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewItemListener != null) {
                    onViewItemListener.onViewItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing in getItemCount.
        return models == null ? 0 : models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMobile;
        TextView tvAdress;
        LinearLayout llMr;
        ImageView ivMr;
        TextView tvMr;
        TextView tvEdit;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_adress_name);
            tvMobile = itemView.findViewById(R.id.item_adress_mobile);
            tvAdress = itemView.findViewById(R.id.item_adress_detail);
            llMr = itemView.findViewById(R.id.item_adress_mr_click);
            ivMr = itemView.findViewById(R.id.item_adress_mr_img);
            tvMr = itemView.findViewById(R.id.item_adress_mr_text);
            tvEdit = itemView.findViewById(R.id.item_adress_edit);
            tvDelete = itemView.findViewById(R.id.item_adress_delete);
        }
    }
}
