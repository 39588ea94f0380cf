/*
 * Shows a list of product orders in a RecyclerView. Each row shows an image, a time, a name, a
 * quantity, a two-way status label and up to two price blocks, plus a button that opens
 * MarketProductInfoActivity for the row's product. onBindViewHolder stores the row position as the
 * item view's tag. The adapter-wide onClick reads that tag back and passes the position and the
 * order's orderid to the listener set through setOnItemClickListener. Clicks made before a
 * listener is set are ignored.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.MarketProductInfoActivity;
import com.talrovia.patient.model.MyOrderItemModel;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {
  private Context context;
  /**
   * Holds the caller's list by reference, so later changes to it show up on the next bind. A null
   * list makes getItemCount return 0.
   */
  private List<MyOrderItemModel> myOrderItemModels;

  public MyOrderAdapter(Context context,List<MyOrderItemModel> myOrderItemModels) {
    this.context=context;
    this.myOrderItemModels=myOrderItemModels;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
    // One listener, the adapter itself, serves every row, and it tells rows apart only by the tag
    // set in onBindViewHolder.
    view.setOnClickListener(this);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    MyViewHolder myViewHolder = (MyViewHolder) holder;
    // The tag is set again on every bind, because a reused view would otherwise carry the position
    // it was last bound to.
    myViewHolder.itemView.setTag(position);
    MyOrderItemModel myOrderItemModel = myOrderItemModels.get(position);
    String productpic = myOrderItemModel.productpic;
    // When productpic is empty, nothing is loaded and the image view is left as it was. Only time
    // is cleared on empty input, so title, quantity and status keep whatever text the view already
    // had.
    if (!TextUtils.isEmpty(productpic)){
      Glide.with(context).load(productpic).into(myViewHolder.iv_order_pic);
    }
    String time = myOrderItemModel.time;
    if (!TextUtils.isEmpty(time)){
      myViewHolder.tv_time.setText(time);
    }else {
      myViewHolder.tv_time.setText("");
    }
    String productname = myOrderItemModel.productname;
    if (!TextUtils.isEmpty(productname)){
      myViewHolder.tv_title.setText(productname);
    }
    String buynum = myOrderItemModel.buynum;
    if (!TextUtils.isEmpty(buynum)){
      myViewHolder.tv_num.setText(buynum);
    }
    String status = myOrderItemModel.status;
    if (!TextUtils.isEmpty(status)){
      // Only "0" maps to the first label. Any other non-empty code, such as "1" or "5", gets the
      // second.
      if(status.equals("0")){
        myViewHolder.tv_status.setText("待处理");
      }else{
        myViewHolder.tv_status.setText("交易完成");
      }
    }
    // Both prices start at 0. An empty or unparsable string also yields 0, so "abc" behaves
    // exactly like a missing price and hides its block below.
    float price1 = 0.0F;
    float price2 = 0.0F;

    if (!TextUtils.isEmpty(myOrderItemModel.smbprice)) {
      try {
        price1 = Float.parseFloat(myOrderItemModel.smbprice);
      } catch (NumberFormatException e) {
        price1 = 0.0F;
      }
    }

    if (!TextUtils.isEmpty(myOrderItemModel.pocketprice)) {
      try {
        price2 = Float.parseFloat(myOrderItemModel.pocketprice);
      } catch (NumberFormatException e) {
        price2 = 0.0F;
      }
    }

    // Example: smbprice "12.5" with pocketprice "3" shows both blocks with ivOrderJia between
    // them. smbprice "0" with pocketprice "3" shows only the second block and no joining label.
    // The text shown is the raw string, not the parsed float, so "12.50" keeps its trailing zero.
    if (price1 != 0 && price2 != 0) {
      myViewHolder.ivOrderJia.setVisibility(View.VISIBLE);
    } else {
      myViewHolder.ivOrderJia.setVisibility(View.GONE);
    }

    if (price1 == 0) {
      myViewHolder.ivOrderZ.setVisibility(View.GONE);
    } else {
      myViewHolder.ivOrderZ.setVisibility(View.VISIBLE);
      myViewHolder.ivOrderZText.setText(myOrderItemModel.smbprice);
    }

    if (price2 == 0) {
      myViewHolder.ivOrderQian.setVisibility(View.GONE);
    } else {
      myViewHolder.ivOrderQian.setVisibility(View.VISIBLE);
      myViewHolder.ivOrderQianText.setText(myOrderItemModel.pocketprice);
    }
    // A new listener is made on each bind and captures position. It reads myOrderItemModels at
    // click time, so the index is applied to the list as it is then.
    myViewHolder.again_buy_textview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, MarketProductInfoActivity.class);
        // The receiving activity must read the product id under this same "productid" key.
        intent.putExtra("productid",myOrderItemModels.get(position).productid);
        context.startActivity(intent); }
    });

  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the RecyclerView draws no rows.
    if (myOrderItemModels == null) {
      return 0;
    }else {
      return myOrderItemModels.size();
    }
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    @BindView(R.id.iv_order_z_text)
    TextView ivOrderZText;
    @BindView(R.id.iv_order_z)
    LinearLayout ivOrderZ;
    @BindView(R.id.iv_order_jia)
    TextView ivOrderJia;
    @BindView(R.id.iv_order_qian_text)
    TextView ivOrderQianText;
    @BindView(R.id.iv_order_qian)
    LinearLayout ivOrderQian;
    @BindView(R.id.iv_order_pic)
    ImageView iv_order_pic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.again_buy_textview)
    TextView again_buy_textview;
    public MyViewHolder(View itemView) {
      super(itemView);
      this.itemView=itemView;
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * position is the value taken from the row's tag, and id is that row's orderid.
   */
  public interface OnItemClickListener {
    void onItemClick(View view, int position,String id);
  }

  private OnItemClickListener onItemClickListener;

  @Override
  public void onClick(View v) {
    // The position comes from the tag written in onBindViewHolder, so it reflects the last time
    // this view was bound.
    int i = (int) v.getTag();
    if (onItemClickListener != null) {
      MyOrderItemModel myOrderItemModel = myOrderItemModels.get(i);
      onItemClickListener.onItemClick(v, i,myOrderItemModel.orderid);
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

}
