/*
 * Shows wallet spending records as rows of title, creation time and amount, and can append more
 * records later. insertWalletSpendDesc adds records to the same list the adapter reads from. It
 * then reports only the new range, so existing rows are not rebound.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.WalletSpendItemModel;

import java.util.List;

/**
 * 标题：WalletSpendItemAdapter
 */
public class WalletSpendItemAdapter extends RecyclerView.Adapter {

    //创建数据集
    private List<WalletSpendItemModel> walletSpendItemModels;

    /**
     * getItemCount accepts a null list, but insertWalletSpendDesc calls addAll on it directly.
     * That call needs a non-null list that can be changed.
     */
    public WalletSpendItemAdapter(List<WalletSpendItemModel> walletSpendItemModels) {
        this.walletSpendItemModels = walletSpendItemModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wallet_speed, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        //数据赋值
        WalletSpendItemModel walletSpendItemModel = walletSpendItemModels.get(i);
        String title = walletSpendItemModel.getTitle();
        // An empty title or date leaves that view's current text as it is.
        if (!TextUtils.isEmpty(title)) {
            myViewHolder.tv_title.setText(title);
        }
        String createtime = walletSpendItemModel.getCreatetime();
        if (!TextUtils.isEmpty(createtime)) {
            myViewHolder.tv_date.setText(createtime);
        }
        String funds = walletSpendItemModel.getFunds();
        if (!TextUtils.isEmpty(funds)) {
            // funds must be numeric text, because Float.parseFloat throws NumberFormatException
            // otherwise. The view shows the raw string either way; for example, "-12.50" is shown
            // as "-12.50".
            float fundsFloat = Float.parseFloat(funds);
            if (fundsFloat < 0) {
                myViewHolder.tv_price.setText("" + funds);
            } else {
                myViewHolder.tv_price.setText("" + funds);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (walletSpendItemModels == null) {
            return 0;
        } else {
            return walletSpendItemModels.size();
        }
    }

    /**
     * Start is the size before the append. Adding 3 records to a list of 10 therefore reports
     * positions 10 to 12 as inserted.
     */
    public void insertWalletSpendDesc(List<WalletSpendItemModel> walletSpendItemModelsOuter) {
        //记录新插入数据在数据集中的开始位置
        int Start = walletSpendItemModels.size();
        //插入传递来的数据
        walletSpendItemModels.addAll(walletSpendItemModelsOuter);
        // The list must already hold the new items when this notification fires, which is why
        // addAll runs first.
        notifyItemRangeInserted(Start, walletSpendItemModelsOuter.size());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
