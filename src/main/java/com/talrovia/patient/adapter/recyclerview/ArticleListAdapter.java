package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ViewHolder> {

    private List<ArticleListModel> models;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ArticleListAdapter(List<ArticleListModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ArticleListModel model = models.get(position);
        Glide.with(context).load(model.picurl).placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image).into(holder.ivPic);
        holder.tvTitle.setText(model.title);
        holder.tvSubtitle.setText(model.subtitle);
        holder.tvType.setText(model.typename);
        holder.tvViewNum.setText(model.viewnum);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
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
