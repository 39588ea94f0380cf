/*
 * Shows image urls as up to nine cells, loading each into a MyImageView with Glide.
 * setImageUrlList refills the list kept from the constructor. When isLook is false, it also
 * appends a "111" entry, which is drawn as the icon_image resource and never gets a delete icon.
 * isLook decides whether real images show a delete icon. Cell clicks and delete clicks report only
 * a position in imageUrlList to the listeners set through the two setters.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

public class MedicineRecordImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> imageUrlList;
    /**
     * True means view only: no delete icons and no appended "111" entry. It stays true until
     * setImageUrlList passes otherwise.
     */
    private boolean isLook=true;

    public MedicineRecordImageAdapter(List<String> imageUrlList,Context context) {
        this.imageUrlList=imageUrlList;
        this.context=context;
    }

    public void setImageUrlList(List<String> imageUrlList,boolean isLook) {
        // The list from the constructor is refilled in place, so a reference taken from
        // getImageUrlList stays current. The argument must not be that same list, since clear runs
        // first and the copy would then be empty.
        this.imageUrlList.clear();
        this.imageUrlList.addAll(imageUrlList);
        this.isLook=isLook;
        // The contains check keeps a single "111" entry even if the incoming list already has one.
        // For 3 urls with isLook false, the list becomes 4 entries, the last being "111".
        if(!this.imageUrlList.contains("111")&&!isLook){
            this.imageUrlList.add("111");
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, including any "111" entry.
     */
    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imageview, parent,false);
        return new MedicineRecordImageAdapter.ViewHolder(itemView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MedicineRecordImageAdapter.ViewHolder viewHolder= (MedicineRecordImageAdapter.ViewHolder) holder;
        String url=imageUrlList.get(position);
        viewHolder.myImageView.setType(1);
        // The "111" entry is never deletable, whatever isLook is.
        if("111".equals(url)){
            Glide.with(context)
                    .load(R.mipmap.icon_image)
                    .placeholder(R.mipmap.icon_image)
                    .into(viewHolder.myImageView);
            viewHolder.delImageView.setVisibility(View.GONE);
        }else{
            // Both branches set visibility, so a recycled holder never keeps a stale delete icon.
            if(isLook){
                viewHolder.delImageView.setVisibility(View.GONE);
            }else{
                viewHolder.delImageView.setVisibility(View.VISIBLE);
            }
            Glide.with(context).load(url).into(viewHolder.myImageView);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
        viewHolder.delImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemDelClickListener!=null){
                    onItemDelClickListener.onItemDelClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the visible cells at nine. With 10 urls and isLook false, the list holds 11 entries
        // but only indices 0 to 8 are shown, so the trailing "111" entry does not appear.
        int maxSize=9;
        return imageUrlList.size()<=maxSize?imageUrlList.size():maxSize;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.image)
        MyImageView myImageView;
        @BindView(R.id.del_imageview)
        ImageView delImageView;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //添加点击事件
    public interface OnItemClickListener{
        //参数views为item的布局文件的view ，position为对应点击的item的位置。
        void onItemClick(View views, int position);
    }
    private MedicineRecordImageAdapter.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(MedicineRecordImageAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }


    //删除点击事件
    public interface OnItemDelClickListener{
        //参数position为对应点击的item的位置。
        void onItemDelClick(int position);
    }
    private MedicineRecordImageAdapter.OnItemDelClickListener onItemDelClickListener;
    public void setOnItemDelClickListener(MedicineRecordImageAdapter.OnItemDelClickListener onItemDelClickListener) {
        this.onItemDelClickListener=onItemDelClickListener;
    }
}
