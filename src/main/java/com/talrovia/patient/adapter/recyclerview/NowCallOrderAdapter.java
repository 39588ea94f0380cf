/*
 * Shows a list of call orders in a RecyclerView. Each row shows the symptom text in the name slot,
 * a picture with a drawable fallback, the creation time joined with the price, and a status badge
 * whose text, color and background follow a status code. Row clicks go through the adapter's
 * single onClick, which reads the position from the view tag set in onBindViewHolder. It passes
 * that position and the model's busid to the listener from setOnItemClickListener, and without a
 * listener clicks do nothing.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.MyNowCallModel;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

public class NowCallOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {
  private Context context;
  private List<MyNowCallModel> myNowCallModels;

  public NowCallOrderAdapter(Context context,List<MyNowCallModel> myNowCallModels) {
    this.context=context;
    this.myNowCallModels=myNowCallModels;
  }
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_ask_order, parent, false);
    // One adapter instance handles clicks for every row, using the position tag set at bind time.
    view.setOnClickListener(this);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    MyViewHolder myViewHolder = (MyViewHolder) holder;
    myViewHolder.itemView.setTag(position);
    MyNowCallModel myNowCallModel = myNowCallModels.get(position);
    // The name slot is filled from getSymptom(). An empty value leaves whatever text the view
    // already had.
    String doctorname = myNowCallModel.getSymptom();
    if (!TextUtils.isEmpty(doctorname)){
      myViewHolder.itemMyOrderHeadName.setText(doctorname);
    }
    String doctorPic = myNowCallModel.getPic();
    if (!TextUtils.isEmpty(doctorPic)){
        Glide.with(context).load(doctorPic).into(myViewHolder.itemMyOrderHeadPic);
    }else {
      Glide.with(context).load(R.drawable.doctor_icon).into(myViewHolder.itemMyOrderHeadPic);
    }
    String createtime = myNowCallModel.getCreatetime();
    String orderprice = myNowCallModel.getOrderprice();
    // Example: createtime "10:30" and orderprice "20" give "10:30  20" with two spaces. A null
    // createtime gives "null  20". An empty price leaves the bottom text unchanged.
    if (!TextUtils.isEmpty(orderprice)){
      myViewHolder.itemMyOrderBottom.setText(createtime+"  "+orderprice);
    }

    // The time view is hidden on every bind, and the bottom line carries the creation time
    // instead.
    myViewHolder.itemMyOrderHeadTime.setVisibility(View.GONE);
    String status = myNowCallModel.getStatus();
    // A null status throws NullPointerException at this switch. A code outside "0" to "4" leaves
    // the badge's text, color and background as they were.
    switch (status) {
      // "0" and "1" share one color and background, "2" and "4" share a second, and "3" uses a
      // third.
      case "0":
        //等待接诊
        myViewHolder.itemMyOrderStatus.setText("等待接诊");
        myViewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#6542BF"));
        myViewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order);
        break;
      case "1":
        //未拨打
        myViewHolder.itemMyOrderStatus.setText("未拨打");
        myViewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#6542BF"));
        myViewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order);
        break;
      case "2": //已完成
        myViewHolder.itemMyOrderStatus.setText("已完成");
        myViewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
        myViewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
        break;
      case "4":
        myViewHolder.itemMyOrderStatus.setText("已退款");
        myViewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
        myViewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
        break;
      case "3":
        //无人接单
        myViewHolder.itemMyOrderStatus.setText("无人接单");
        myViewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#EB6877"));
        myViewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order2);
        break;
    }
  }

  @Override
  public int getItemCount() {
    if (myNowCallModels == null) {
      return 0;
    }else {
      return myNowCallModels.size();
    }
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    @BindView(R.id.item_my_order_head_pic)
    MyImageView itemMyOrderHeadPic;
    @BindView(R.id.item_my_order_head_name)
    TextView itemMyOrderHeadName;
    @BindView(R.id.item_my_order_head_time)
    TextView itemMyOrderHeadTime;
    @BindView(R.id.item_my_order_bottom)
    TextView itemMyOrderBottom;
    @BindView(R.id.item_my_order_status)
    TextView itemMyOrderStatus;
    public MyViewHolder(View itemView) {
      super(itemView);
      this.itemView=itemView;
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * position is the value from the row's tag, and id is that row's busid.
   */
  public interface OnItemClickListener {
    void onItemClick(View view, int position,String id);
  }

  private OnItemClickListener onItemClickListener;

  @Override
  public void onClick(View v) {
    // The position comes from the tag written in onBindViewHolder, so it matches the row this view
    // was last bound to.
    int i = (int) v.getTag();
    if (onItemClickListener != null) {
      MyNowCallModel myNowCallModel = myNowCallModels.get(i);
      onItemClickListener.onItemClick(v, i,myNowCallModel.getBusid());
    }
  }

  public void setOnItemClickListener(NowCallOrderAdapter.OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

}
