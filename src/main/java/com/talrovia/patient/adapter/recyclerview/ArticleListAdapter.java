/*
 * Gives ListRowAdapter the item_article_list layout, a holder that finds the five views once, and
 * a bind for each article. Every bind sets all five views, so a recycled row shows only the
 * current article.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.ArticleListModel;

import java.util.List;

/**
 * 科普文章列表: picture, title, sub title, type name and read count of each article. It shows the
 * caller's list itself.
 */
public class ArticleListAdapter extends ListRowAdapter<ArticleListModel, ArticleListAdapter.ViewHolder> {

    public ArticleListAdapter(List<ArticleListModel> models, Context context) {
        // The argument order is swapped: models come first here, context first in the base.
        super(context, models);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_article_list;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, ArticleListModel model) {
        // The placeholder shows while loading and again when the load fails, so a row does not
        // keep a previous article's picture.
        Glide.with(context).load(model.picurl).placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image).into(holder.ivPic);
        holder.tvTitle.setText(model.title);
        holder.tvSubtitle.setText(model.subtitle);
        holder.tvType.setText(model.typename);
        // viewnum is shown exactly as delivered, with no label added.
        holder.tvViewNum.setText(model.viewnum);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvType;
        TextView tvViewNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_article_pic);
            tvTitle = itemView.findViewById(R.id.tv_article_title);
            tvSubtitle = itemView.findViewById(R.id.tv_article_subtitle);
            tvType = itemView.findViewById(R.id.tv_article_type);
            tvViewNum = itemView.findViewById(R.id.tv_article_view_num);
        }
    }
}
