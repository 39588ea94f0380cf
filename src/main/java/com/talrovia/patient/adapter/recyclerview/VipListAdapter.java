/*
 * Shows the VIP purchase options as a single-choice list. Binding tags each row with its position
 * and styles it from the model's selected flag, groom flag and bustype2. The adapter itself
 * listens for clicks on every row. A click reads the tag, passes that option's amount, bustype2
 * and title to the registered OnItemClickListener, then moves the selection to that row and
 * redraws the list. Rows whose bustype2 is "eva" hide their price and are never marked selected.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.VipModel;

import java.util.List;

/**
 * 标题：VipListAdapter
 * 功能：会员购买选项列表
 */
public class VipListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    //创建数据集
    private List<VipModel> vipModels;

    /**
     * Keeps the caller's list. selected() writes the selection flags straight back into these same
     * model objects.
     */
    public VipListAdapter(List<VipModel> vipModels) {
        this.vipModels = vipModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each new row gets the adapter as its click listener. onClick tells rows apart only by
        // the position tag set during binding.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_list, viewGroup, false);
        //给View设置点击事件
        view.setOnClickListener(this);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The row's tag is set to i just below. onClick casts that tag back to int, so a row must
        // be bound before it is clicked.
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        //给ViewHolder设置对应参数
        myViewHolder.itemView.setTag(i);

        //数据赋值
        VipModel vipModel = vipModels.get(i);

        //判断是否为选择之后的状态,改变默认样式
        boolean whetherSelected = vipModel.isSelected();
        // Both branches set the background and all three text colors. A reused row therefore
        // always takes the look of its current model: a filled background with white text when
        // selected, grey text otherwise.
        if (whetherSelected == true) {
            myViewHolder.ll_main.setBackgroundResource(R.drawable.buy_item_backed);
            myViewHolder.tv_title.setTextColor(Color.WHITE);
            myViewHolder.tv_content.setTextColor(Color.WHITE);
            myViewHolder.tv_price.setTextColor(Color.WHITE);
        } else {
            myViewHolder.ll_main.setBackgroundResource(R.drawable.buy_vip_item_back);
            myViewHolder.tv_title.setTextColor(Color.parseColor("#666666"));
            myViewHolder.tv_content.setTextColor(Color.parseColor("#999999"));
            myViewHolder.tv_price.setTextColor(Color.parseColor("#999999"));
        }

        String title = vipModel.getTitle();
        myViewHolder.tv_title.setText(title);
        String content = vipModel.getContent();
        myViewHolder.tv_content.setText(content);
        String amount = vipModel.getAmount();
        String amountPrice = "¥" + amount;
        myViewHolder.tv_price.setText(amountPrice);
        //是否浮现推荐图标
        if ("Y".equals(vipModel.getGroom())) {
            // The badge shows only when groom is exactly "Y"; a null groom hides it. INVISIBLE
            // keeps the badge's space in the layout.
            myViewHolder.iv_good.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_good.setVisibility(View.INVISIBLE);
        }

        //判断Bustype2是否为体验会员的标识eva,若是则隐藏价格
        if ("eva".equals(vipModel.getBustype2())) {
            // GONE removes the price from the layout entirely, while any other bustype2, including
            // null, shows it.
            myViewHolder.tv_price.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_price.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (vipModels == null) {
            return 0;
        } else {
            return vipModels.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_good)
        ImageView iv_good;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void onClick(View view) {
        // The tag holds the position written by the last onBindViewHolder for this row.
        int index = (int) view.getTag();
        if (onItemClickListener != null) {
            VipModel vipModel = vipModels.get(index);
            String amount = vipModel.getAmount();
            String bustype2 = vipModel.getBustype2();
            String title = vipModel.getTitle();
            onItemClickListener.onItemClick(view, index, amount, bustype2, title);
            // The listener is told first, and the selection changes afterwards. With no listener
            // set, a click neither notifies anyone nor changes the selection.
            selected(index);
        }
    }

    private void selected(int position) {
        //选中选项变色,体验会员项不参与选中
        boolean eva = "eva".equals(vipModels.get(position).getBustype2());
        // Clearing every flag before setting one leaves exactly one row selected. For example,
        // with rows 0 to 2 and row 0 selected, clicking row 2 clears all three, sets row 2, and
        // notifyDataSetChanged rebinds every row, so row 0 turns grey and row 2 turns white. A
        // click on an eva row leaves the earlier selection as it was.
        if (eva == false) {
            //首先将所有项恢复未选中状态
            for (int i = 0; i < vipModels.size(); i++) {
                vipModels.get(i).setSelected(false);
            }
            //再将当前项改为选中状态
            vipModels.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String amount, String bustype2, String title);
    }
}
