/*
 * Shows a list of banner models as ViewPager pages. Each page is a freshly inflated image, with
 * its thumb loaded by Glide and a click that reports the model to an optional listener.
 * instantiateItem builds the page and adds it to the container, and destroyItem removes it again.
 * isViewFromObject matches the two because instantiateItem returns the page view itself as the
 * key.
 */
package com.talrovia.patient.adapter.viewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.ChoicenessBannerModel;
import com.talrovia.patient.R;

import java.util.List;

public class BannerViewpagerAdapter extends PagerAdapter {

    private Context context;
    private List<ChoicenessBannerModel> bannerModelList;

    private OnItemClickListsner onItemClickListsner;

    /**
     * Callback run on a page click with the model that page was built from; it may stay unset, and
     * clicks still work without it.
     */
    public interface OnItemClickListsner{
        void onItemClick(ChoicenessBannerModel bannerModel);
    }

    public void setOnItemClickListsner(OnItemClickListsner onItemClickListsner) {
        this.onItemClickListsner = onItemClickListsner;
    }

    public BannerViewpagerAdapter(List<ChoicenessBannerModel> bannerModelList, Context context) {
        this.context = context;
        this.bannerModelList = bannerModelList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks instantiateItem for a position.
        return bannerModelList == null ? 0 : bannerModelList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated with no parent and attached by the addView call below; a new view is made on
        // every call rather than reused.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_banner_vp, null);

        final ImageView bannerImage = (ImageView) view.findViewById(R.id.banner_img);

        // The modulo keeps the index inside the list; with 3 banners, position 4 maps to item 1.
        setData(bannerImage, bannerModelList.get(position % bannerModelList.size()));

        container.addView(view);


        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void setData(ImageView view, final ChoicenessBannerModel model){

        // A null or empty thumb skips the load, leaving whatever image the layout sets.
        if (!TextUtils.isEmpty(model.thumb)){
            Glide.with(context).load(model.thumb).into(view);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListsner){
                    onItemClickListsner.onItemClick(model);
                }
                // The toast appears on every click, whether or not a listener is set.
                CommentUtil.showSingleToast(context, "click:" + model.bannerid);
            }
        });
    }
}
