/*
 * Binds each ArticleCommonBean.DataBean in the caller's list to a row and opens
 * Article_Detail_Activity on a tap, passing the article id as a string extra. The list is read by
 * reference on every bind, so the caller fills it and then notifies; until then, or while it is
 * null, no rows show. Taps are handled here and reach no outside listener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.artcle.Article_Detail_Activity;
import com.talrovia.patient.bean.ArticleCommonBean;

import java.util.List;

/**
 * 科普首页: the articles of the caller's list (which it fills after the adapter is set), each with
 * picture, title, category, date and share count. A tap opens the article.
 */
public class KePuAdapter extends RecyclerView.Adapter<KePuAdapter.ViewHolder> {

    private List<ArticleCommonBean.DataBean> list;
    private Context context;

    public KePuAdapter(List<ArticleCommonBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_school, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticleCommonBean.DataBean bean = list.get(position);
        // The id is turned into a string once per bind, so 42 becomes "42". The click listener
        // captures it, so the extra under "article_id" is always a String.
        final String id = String.valueOf(bean.getId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Article_Detail_Activity.class);
                intent.putExtra("article_id", id);
                context.startActivity(intent);
            }
        });
        holder.title.setText(bean.getTitle());
        holder.subtitle.setText(bean.getCategory_name());
        String time = bean.getEdit_time();
        // Each hyphen in the edit time becomes a slash, so "a-b-c" shows as "a/b/c"; a null time
        // shows as empty.
        holder.time.setText(time == null ? "" : time.replace("-", "/"));
        // The concatenation makes the count a String, so it is shown as text after a leading space
        // rather than passed to setText as a number.
        holder.number.setText(" " + bean.getSharenum());
        // Loading and failure share one placeholder, so a recycled row never keeps another
        // article's picture.
        Glide.with(context).load(bean.getPic_id()).placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image).into(holder.pic);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView title;
        TextView subtitle;
        TextView time;
        TextView number;

        ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.iv_thumb);
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_subtitle);
            time = itemView.findViewById(R.id.tv_time);
            number = itemView.findViewById(R.id.tv_number);
        }
    }
}
