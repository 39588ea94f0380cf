/*
 * Feeds an endlessly scrolling banner carousel by reporting Integer.MAX_VALUE items and mapping
 * each adapter position back onto the banner list by modulo. One BannerAdapterHelper is configured
 * in the constructor and then called on every holder creation and bind to lay out the cards.
 * Binding loads each banner's thumbnail with Glide. It also installs a click listener that
 * notifies the optional item listener and smooth-scrolls to the clicked position.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.ChoicenessBannerModel;
import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;
import com.talrovia.patient.view.recyclerview.banner.BannerAdapterHelper;

import java.util.List;

public class BannerRcyAdapter extends RecyclerView.Adapter {
    private List<ChoicenessBannerModel> dataList;
    private BannerAdapterHelper mBannerAdapterHelper = new BannerAdapterHelper();
    private OnItemClickListsner onItemClickListsner;
    private Context context;

    public BannerRcyAdapter(Context context, List<ChoicenessBannerModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The helper is configured here, before RecyclerView can create or bind holders through
        // it.
        mBannerAdapterHelper.setPagePadding(7);
        mBannerAdapterHelper.setShowLeftCardWidth(18);
    }

    public void setOnItemClickListsner(OnItemClickListsner onItemClickListsner) {
        this.onItemClickListsner = onItemClickListsner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_vp, parent, false);
        mBannerAdapterHelper.onCreateViewHolder(parent, view);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mBannerAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        ViewHolder viewHolder = (ViewHolder) holder;
        // Positions wrap around the list, so with 3 banners position 7 shows banner 7 % 3 = 1; the
        // list must be non-empty or the modulo divides by zero.
        ChoicenessBannerModel model = dataList.get(position % dataList.size());
        if (!TextUtils.isEmpty(model.thumb)) {
            Glide.with(context).load(model.thumb).into(viewHolder.bannerImg);
        }
        viewHolder.bannerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListsner != null) {
                    onItemClickListsner.onItemClick(model);
                }
                // The item view's parent is cast to RecyclerView, which holds only while the card
                // is attached; position is the adapter position captured when this holder was
                // bound.
                RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.getParent();
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE makes the list effectively endless; the real data size matters only
        // through the modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    public interface OnItemClickListsner {
        void onItemClick(ChoicenessBannerModel choicenessModel);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_img)
        MyImageView bannerImg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
