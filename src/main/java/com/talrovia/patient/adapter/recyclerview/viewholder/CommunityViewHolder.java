/*
 * Binds one community post into a list row and turns taps on its video, like and comment areas
 * into callbacks that carry the row's adapter position. bindData fills the avatar, name, time and
 * text. It then shows either a grid of pictures or a single video cover, the like count and state,
 * the comment count and a marker image for posts of type G. Clicks reach onClickView through the
 * bindings that ButterKnife.bind sets up in the constructor. The text-click listener is attached
 * in bindData only if setOnClickCommonTextListener was called before it.
 */
package com.talrovia.patient.adapter.recyclerview.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DiscoverCommunityModel;
import com.talrovia.patient.model.DiscoverCommunityPicModel;
import com.shuyu.textutillib.model.TopicModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommunityViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_community_img)
    CircleImageView itemCommunityImg;
    @BindView(R.id.item_community_name)
    TextView itemCommunityName;
    @BindView(R.id.item_community_time)
    TextView itemCommunityTime;
    @BindView(R.id.item_community_context)
    TextView itemCommunityContext;
    @BindView(R.id.nineGrid)
    NineGridView nineGrid;
    @BindView(R.id.item_community_dz_img)
    ImageView itemCommunityDzImg;
    @BindView(R.id.item_community_dz_text)
    TextView itemCommunityDzText;
    @BindView(R.id.item_community_dz_click)
    LinearLayout itemCommunityDzClick;
    @BindView(R.id.item_community_pl_text)
    TextView itemCommunityPlText;
    @BindView(R.id.item_community_footer)
    View footer;
    @BindView(R.id.item_community_gf)
    ImageView itemCommunityGf;
    @BindView(R.id.commuity_info_video)
    ImageView commuityInfoVideo;
    @BindView(R.id.item_community_pl_click)
    LinearLayout itemCommunityPlClick;
    /**
     * Shadows RecyclerView.ViewHolder's own itemView field with the same row view, set in the
     * constructor.
     */
    public View itemView;

    /**
     * Taken from the constructor; while it is null, every click in onClickView is ignored.
     */
    private OnViewClickListener onViewClickListener;

    /**
     * Receives the tapped view and the row's adapter position for each of the three clickable
     * areas.
     */
    public interface OnViewClickListener {
        void onClickDz(View view, int position);

        void onClickPl(View view, int position);

        void onClickVideo(View view, int position);

        void onClickTopic(int position, String topic);
    }

    public interface OnClickCommonTextListener {
        void onClickCommonText(View v);
    }

    private OnClickCommonTextListener onClickCommonTextListener;

    public void setOnClickCommonTextListener(OnClickCommonTextListener onClickCommonTextListener) {
        this.onClickCommonTextListener = onClickCommonTextListener;
    }

    public CommunityViewHolder(View itemView, OnViewClickListener onViewClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.onViewClickListener = onViewClickListener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * One handler serves all three clickable areas and picks the callback by view id.
     */
    @OnClick({R.id.commuity_info_video, R.id.item_community_dz_click, R.id.item_community_pl_click})
    public void onClickView(View v) {
        if (onViewClickListener == null) {
            return;
        }
        int position = getAdapterPosition();
        // A holder that has been removed or not yet laid out reports NO_POSITION. The click is
        // dropped rather than sending an index that matches no item.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (v.getId()) {
            case R.id.commuity_info_video:
                onViewClickListener.onClickVideo(v, position);
                break;
            case R.id.item_community_dz_click:
                onViewClickListener.onClickDz(v, position);
                break;
            case R.id.item_community_pl_click:
                onViewClickListener.onClickPl(v, position);
                break;
        }
    }

    /**
     * Reads pics, keywordlists, isgood, commentnum and type without null checks, so each must be
     * set. isUser decides whether the footer is shown.
     */
    public void bindData(Context context, boolean isUser, DiscoverCommunityModel discoverCommunityModel) {
        List<DiscoverCommunityPicModel> pics = discoverCommunityModel.pics;
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            ImageInfo imageInfo2 = new ImageInfo();
            DiscoverCommunityPicModel discoverCommunityPicModel = pics.get(i);
            imageInfo2.setThumbnailUrl(discoverCommunityPicModel.thumburl);
            imageInfo2.setBigImageUrl(discoverCommunityPicModel.originaurl);//原图Url
            imageInfo.add(imageInfo2);
        }
        // A post without a video URL shows its pictures in the grid. A post with one hides the
        // grid and loads the first picture's thumbnail as the video cover, so such posts need at
        // least one picture.
        if (TextUtils.isEmpty(discoverCommunityModel.videourl)) {
            nineGrid.setVisibility(View.VISIBLE);
            commuityInfoVideo.setVisibility(View.GONE);
            if (imageInfo.size() == 1) {
                // For a single picture, the grid ratio is width divided by height from the
                // thumbnail sizes. Values "300.0" wide and "200.0" high parse to 300 and 200,
                // giving 1.5, and any fractions are cut off before dividing.
                String thumbheight = pics.get(0).thumbheight;
                String thumbwidth = pics.get(0).thumbwidth;
                //宽高比
                int mheight = (int) Float.parseFloat(thumbheight);
                int mwidth = (int) Float.parseFloat(thumbwidth);
                float mimageRatio = 1.0f * mwidth / mheight;
                nineGrid.setSingleImageRatio(mimageRatio);
                //数据填充
                nineGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
            } else {
                nineGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
            }
        } else {
            nineGrid.setVisibility(View.GONE);
            commuityInfoVideo.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageInfo.get(0).thumbnailUrl).into(commuityInfoVideo);
        }
        Glide.with(context).load(discoverCommunityModel.pic).into(itemCommunityImg);
        itemCommunityName.setText(discoverCommunityModel.othername);
        itemCommunityTime.setText(discoverCommunityModel.time);
        String content = discoverCommunityModel.content;
        List<TopicModel> topicModels = new ArrayList<>();
        List<String> keywordlists = discoverCommunityModel.keywordlists;
        for (int i = 0; i < keywordlists.size(); i++) {
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicId("1");
            topicModel.setTopicName(keywordlists.get(i));
            topicModels.add(topicModel);
        }
        if (TextUtils.isEmpty(content)) {
            itemCommunityContext.setText("");
        } else {
            itemCommunityContext.setText(content);
        }
        // The click listener is attached only when a text listener is already set. The inner check
        // reads the field again at the moment of the click.
        if (onClickCommonTextListener != null) {
            itemCommunityContext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickCommonTextListener != null) {
                        onClickCommonTextListener.onClickCommonText(v);
                    }

                }
            });
        }
        itemCommunityDzText.setText(discoverCommunityModel.goodnum);
        // An isgood of "N" shows discover_dzed; any other value shows discover_dz.
        if (discoverCommunityModel.isgood.equals("N")) {
            itemCommunityDzImg.setImageResource(R.drawable.discover_dzed);
        } else {
            itemCommunityDzImg.setImageResource(R.drawable.discover_dz);
        }
        // A count of exactly "0" shows the word 评论 (comment) in place of the number.
        if (discoverCommunityModel.commentnum.equals("0")) {
            itemCommunityPlText.setText("评论");
        } else {
            itemCommunityPlText.setText(discoverCommunityModel.commentnum);
        }
        if (isUser) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
        // Type "G" colors the name purple (#6542BF) and shows the itemCommunityGf image. Any other
        // type uses dark grey (#333333) and hides that image.
        if (discoverCommunityModel.type.equals("G")) {
            itemCommunityName.setTextColor(Color.parseColor("#6542BF"));
            itemCommunityGf.setVisibility(View.VISIBLE);
        } else {
            itemCommunityName.setTextColor(Color.parseColor("#333333"));
            itemCommunityGf.setVisibility(View.GONE);
        }
    }
}
