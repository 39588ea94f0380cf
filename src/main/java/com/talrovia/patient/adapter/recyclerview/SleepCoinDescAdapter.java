/*
 * Lists coin records in rows of title, date and amount, filled from SleepCoinDescModel getters in
 * onBindViewHolder. The list passed to the constructor is kept and later grown in place by
 * insertSleepCoinDesc, which appends a page and notifies only the inserted range.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.SleepCoinDescModel;

import java.util.List;

public class SleepCoinDescAdapter  extends RecyclerView.Adapter{

    private List<SleepCoinDescModel> coinDescModels;

    public SleepCoinDescAdapter(List<SleepCoinDescModel> coinDescModels) {
        this.coinDescModels = coinDescModels;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_coin_desc, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        SleepCoinDescModel sleepCoinDescModel = coinDescModels.get(position);

        String name = sleepCoinDescModel.getName();
        // Each field is set only when its value is non-empty, so an empty value leaves whatever
        // text the recycled row already showed.
        if(!TextUtils.isEmpty(name)){
            myHolder.tv_title.setText(name);
        }

        String createtime = sleepCoinDescModel.getCreatetime();
        if(!TextUtils.isEmpty(createtime)){
            myHolder.tv_date.setText(createtime);
        }
        String num = sleepCoinDescModel.getNum();

        if(!TextUtils.isEmpty(num)){
            // The first character is checked for a minus sign, but both branches show num exactly
            // as stored.
            String substring = num.substring(0, 1);
            if(substring.equals("-")){
                myHolder.tv_score.setText(""+num);
            }else {
                myHolder.tv_score.setText(""+num);
            }


        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(coinDescModels ==null)return 0;
        return coinDescModels.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_score)
        TextView tv_score;



        public MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            ButterKnife.bind(this, view);

        }
    }

    public void insertSleepCoinDesc(List<SleepCoinDescModel> list) {
        // Requires a non-null, modifiable list; with 10 rows present and 5 added,
        // notifyItemRangeInserted(10, 5) announces positions 10 to 14.
        int oldSize = coinDescModels.size();
        coinDescModels.addAll(list);
        notifyItemRangeInserted(oldSize, list.size());
    }
}
