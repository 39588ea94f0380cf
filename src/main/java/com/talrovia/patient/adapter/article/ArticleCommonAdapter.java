/*
 * Lists articles from an ArticleCommonBean in a RecyclerView, each row showing title, date, share
 * count, a Glide-loaded thumbnail and an optional category label. Tapping a row starts
 * Article_Detail_Activity with the article id as the string extra "article_id". setBean swaps the
 * whole data set and redraws every row. An isFirst flag kept across binds makes artcle_view
 * visible only the first time position 0 is bound.
 */
package com.talrovia.patient.adapter.article;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.artcle.Article_Detail_Activity;
import com.talrovia.patient.bean.ArticleCommonBean;

public class ArticleCommonAdapter extends RecyclerView.Adapter<ArticleCommonAdapter.ViewHolder> {

    private ArticleCommonBean bean;

    private Context mContext;

    /**
     * Turns false once position 0 is bound and is never reset, not even by setBean.
     */
    private boolean isFirst = true;

    public ArticleCommonAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setBean(ArticleCommonBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_school,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as a final string so the click opens the article that was bound to this row.
        final String id = String.valueOf(bean.getData().get(position).getId());
        holder.con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Article_Detail_Activity.class);
                intent.putExtra("article_id",id);
                mContext.startActivity(intent);
            }
        });

        holder.title.setText(bean.getData().get(position).getTitle());
        // Needs edit_time of at least 11 characters, or substring throws; it keeps the first 11
        // characters and swaps dashes for slashes, so "YYYY-MM-DD hh:mm" becomes "YYYY/MM/DD ".
        holder.time.setText(bean.getData().get(position).getEdit_time().substring(0,11).replace("-","/"));
        holder.number.setText(" "+bean.getData().get(position).getSharenum());

        ((RequestBuilder) ((RequestBuilder) Glide
                .with(mContext)
                .load(bean.getData().get(position).getPic_id())
                .placeholder(R.drawable.place_holder_image))
                .error(R.drawable.place_holder_image))
                .into(holder.pic);

        // Any exception from the category lookup is swallowed; the label is only ever made visible
        // here, so a reused holder keeps whatever visibility it had before.
        try {
            if(bean.getData().get(position).getCategory_name() != null && !bean.getData().get(position).getCategory_name().isEmpty()){
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(bean.getData().get(position).getCategory_name());
            }
        }catch (Exception e){
            e.getLocalizedMessage();
        }

        // Row 0 shows artcle_view on its first bind only; every other bind hides it, including a
        // later rebind of row 0.
        if(isFirst){
            if(position == 0){
                holder.artcle_view.setVisibility(View.VISIBLE);
                isFirst= false;
            }else{
                holder.artcle_view.setVisibility(View.GONE);
            }
        }else{
            holder.artcle_view.setVisibility(View.GONE);
        }

        // Outside layout animations getOldPosition is -1, so with 5 items this hides the divider
        // when position is 4, the last row; it is never shown again here.
        if(position==holder.getOldPosition()+bean.getData().size()){
            holder.viewline.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if(bean == null){
            return 0;
        }
        return bean.getData().size();
    }

    @Override
    public long getItemId(int index) {
        // The item id is simply the position.
        return index;
    }

    /**
     * Caches the row's child views once per inflated item so binds skip repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private ConstraintLayout con;
        private ImageView pic;
        private TextView title;
        private TextView subtitle;
        private TextView time;
        private TextView number;
        private View viewline;
        private View artcle_view;


        public ViewHolder(View view) {
            super(view);
            con = view.findViewById(R.id.con);
            pic = view.findViewById(R.id.iv_thumb);
            title = view.findViewById(R.id.tv_title);
            subtitle = view.findViewById(R.id.tv_subtitle);
            time = view.findViewById(R.id.tv_time);
            number = view.findViewById(R.id.tv_number);
            viewline = view.findViewById(R.id.view_line);
            artcle_view = view.findViewById(R.id.artcle_view);
        }

    }


}
