/*
 * Shows a numbered list of WskxResult records in a RecyclerView, one row per record.
 * onBindViewHolder turns each record's answer and stimulus card ids into WskxCard objects through
 * getCard. It then sets the row's index, the start and end times via getCurrentTime, a correct or
 * wrong label, the rule label and two tinted card images. The list passed to the constructor is
 * held, not copied, so changes to it show once the adapter is notified.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.WskxCard;
import com.talrovia.patient.model.WskxResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WskxResultAdapter extends RecyclerView.Adapter {
    private List<WskxResult> data;
    private Context context;

    public WskxResultAdapter(List<WskxResult> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_wskx_test_result, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        WskxResult result = data.get(position);
        String answerCardId=result.getCardId();
        // Card ids are read as three characters: a color letter, a digit for the number, then a
        // shape letter. Subtracting 48, the character code of '0', turns the digit character into
        // its value, so id "b3c" becomes blue, 3, cross. An id shorter than three characters
        // throws here.
        WskxCard answerCard = getCard(answerCardId,answerCardId.charAt(0)+"",answerCardId.charAt(1)-48,answerCardId.charAt(2)+"");
        String questionCardId=result.getExciteId();
        WskxCard questionCard = getCard(questionCardId,questionCardId.charAt(0)+"",questionCardId.charAt(1)-48,questionCardId.charAt(2)+"");
        // Row numbers start at 1 rather than 0.
        viewHolder.resultNum.setText("" + (position + 1));
        viewHolder.resultStart.setText(getCurrentTime(result.getStartTime()));
        viewHolder.resultEnd.setText(getCurrentTime(result.getEndTime()));
        // The result arrives as text, and only the exact string "true" counts as correct (正确).
        // Anything else shows wrong (错误).
        if (result.getResult().equals("true")) {
            viewHolder.resultResult.setText("正确");
        } else {
            viewHolder.resultResult.setText("错误");
        }
        // Maps the rule to the label for color, quantity or shape; any other value sets no text in
        // this call.
        switch (result.getRule()) {
            case "color":
                viewHolder.resultBasis.setText("颜色");
                break;
            case "num":
                viewHolder.resultBasis.setText("数量");
                break;
            case "shape":
                viewHolder.resultBasis.setText("形状");
                break;
        }
        viewHolder.resultAnswer.setImageResource(answerCard.getImagePath(context));
        // SRC_IN keeps the image's alpha and replaces its colors with the card's color.
        viewHolder.resultAnswer.setColorFilter(answerCard.getColorInt(context), android.graphics.PorterDuff.Mode.SRC_IN);
        viewHolder.resultQuestion.setImageResource(questionCard.getImagePath(context));
        viewHolder.resultQuestion.setColorFilter(questionCard.getColorInt(context), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Keeps only the minutes, the seconds and any milliseconds of a timestamp, so a string ending
     * "10:05:07.250" becomes 05分07.250秒, and the date and hour are dropped. Text without a
     * millisecond part fails the first pattern and is retried with the pattern that lacks .SSS. If
     * both parse attempts fail, the method returns an empty string.
     */
    private String getCurrentTime(String checkTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS", Locale.ENGLISH);
        //yyyy-MM-dd hh:mm:ss 为12小时制时间 24小时制为  yyyy-MM-dd HH:mm:ss

        try {
            Date date = sdf.parse(checkTime);
            SimpleDateFormat sdf2 = new SimpleDateFormat("mm:ss.SSS", Locale.ENGLISH);
            String string = sdf2.format(date);
            // Splitting "05:07.250" on the colon puts the minutes in splits[0] and the seconds
            // with milliseconds in splits[1].
            String[] splits = string.split(":");
            String s = splits[0] + "分" + splits[1] + "秒";
            return s;
        } catch (ParseException e) {
            e.printStackTrace();
            SimpleDateFormat stf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
            //yyyy-MM-dd hh:mm:ss 为12小时制时间 24小时制为  yyyy-MM-dd HH:mm:ss

            try {
                Date date = stf.parse(checkTime);
                SimpleDateFormat stf2 = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
                String string = stf2.format(date);
                String[] splits = string.split(":");
                String s = splits[0] + "分" + splits[1] + "秒";
                return s;
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Builds a card from letter codes: s1 picks the color, s3 picks the shape, and s2 is passed
     * through as the number. A letter outside the listed cases leaves that attribute as an empty
     * string rather than failing.
     */
    private WskxCard getCard(String cardId,String s1, int s2, String s3) {
        String color="";
        String shape="";
        switch (s1){
            case "b":
                color="blue";
                break;
            case "g":
                color="green";
                break;
            case "r":
                color="red";
                break;
            case "y":
                color="yellow";
                break;
        }
        switch (s3){
            case "c":
                shape="cross";
                break;
            case "t":
                shape="triangle";
                break;
            case "s":
                shape="star";
                break;
            case "p":
                shape="point";
                break;
        }
        return new WskxCard(cardId,color,s2,shape);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * ButterKnife.bind in the constructor injects the annotated widgets, so they are set before
     * onBindViewHolder uses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.result_num)
        TextView resultNum;
        @BindView(R.id.result_basis)
        TextView resultBasis;
        @BindView(R.id.result_answer)
        ImageView resultAnswer;
        @BindView(R.id.result_question)
        ImageView resultQuestion;
        @BindView(R.id.result_start)
        TextView resultStart;
        @BindView(R.id.result_end)
        TextView resultEnd;
        @BindView(R.id.result_result)
        TextView resultResult;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
