/*
 * Shows sleep-diary questions as rows, each with a title, a picture and either the saved answer or
 * a placeholder. Both the question list and the answer map are replaceable through setters that
 * redraw every row. onBindViewHolder matches an answer to its question by the id "t" plus the
 * question's diary id, then formats the answer with the question's unit string. Row taps reach
 * OnItemClickListener through the adapter's own onClick, which relies on the position tag written
 * during binding. Taps on the help area reach OnItemHelpClickListener along with the question's
 * title and description.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DiaryAnswer;
import com.talrovia.patient.model.SleepDiaryQuestions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepDiaryAdapter  extends RecyclerView.Adapter implements View.OnClickListener {


    private List<SleepDiaryQuestions> diaryQuestionsList;
    /**
     * Starts empty, so rows show placeholders until setAnswers supplies answers. Lookup ignores
     * the map keys and compares only each value's id.
     */
    private Map<String,DiaryAnswer> answers =new HashMap<>();

    private Context context;

    public SleepDiaryAdapter(List<SleepDiaryQuestions> diaryQuestionsList, Context context) {
        this.diaryQuestionsList = diaryQuestionsList;
        this.context = context;
    }
    /**
     * Replaces the list and redraws all rows; a null list shows no rows, since getItemCount treats
     * it as empty.
     */
    public void setDiaryQuestionsList(List<SleepDiaryQuestions> diaryQuestionsList){
        this.diaryQuestionsList = diaryQuestionsList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_diary, parent, false);
        // One listener, this adapter, serves every row; onClick identifies the row through the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myHolder = (MyViewHolder) holder;
        // onClick casts this tag to int, so it must be written on every bind before any tap can
        // arrive.
        myHolder.itemView.setTag(position);

        final SleepDiaryQuestions sleepDiaryQuestions = diaryQuestionsList.get(position);

        // Row 0 keeps all four divider lines and row 1 hides the left one. From row 2 on, even
        // rows hide the top line and odd rows hide top and left; for example, row 4 loses only top
        // and row 5 loses top and left. These calls only hide lines and never make one visible
        // again.
        if(position != 0){
            if(position==1){
                myHolder.tv_line_left.setVisibility(View.GONE);

            }else{

                if(position % 2 == 0 ){
                    myHolder.tv_line_top.setVisibility(View.GONE);

                }else{
                    myHolder.tv_line_top.setVisibility(View.GONE);
                    myHolder.tv_line_left.setVisibility(View.GONE);
                }


            }
        }

        // A fresh listener on each bind captures this row's position and question; the help
        // listener field is read only when the tap happens.
        myHolder.rl_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemHelpClickListener != null) {

                    onItemHelpClickListener.onItemHelpClick(v, position,sleepDiaryQuestions.getTitle(),sleepDiaryQuestions.getDesc());
                }
            }
        });




        String title = sleepDiaryQuestions.getTitle();
        // The title goes to both title views; an empty title leaves both unchanged.
        if(!TextUtils.isEmpty(title)){
            myHolder.tv_title.setText(title);
            myHolder.tv_title2.setText(title);
        }

        String picurl = sleepDiaryQuestions.getPicurl();

        // Glide loads into imageView only when a URL is present; otherwise the view keeps whatever
        // it showed last.
        if(!TextUtils.isEmpty(picurl)){
            Glide.with(context).load(picurl).into(myHolder.imageView);

        }


        // Scans every answer for the id "t" + diaryid; for example, diary id 12 gives "t12". If
        // several answers match, the last one in the HashMap's iteration order wins.
        DiaryAnswer answer = null;
        String s = "t"+sleepDiaryQuestions.getDiaryid();

        for(String Key:answers.keySet()){
            DiaryAnswer diaryAnswer = answers.get(Key);
            if(s.equals(diaryAnswer.getId())){
                answer = diaryAnswer;
            }

        }


        //设置单位
        if(answer !=null){
            String unit = sleepDiaryQuestions.getUnit();
            // Any unit other than the literal 无 is split on "|", which is escaped because split
            // takes a regex. A unit with three or more parts matches neither branch below and
            // leaves the value views as they were.
            if(!unit.equals("无")){

                String[] split = unit.split("\\|");
                // One part: with unit "h" and hour value "7", tv_hour_value shows 7 and
                // tv_hour_value2 shows "7h", while the minute views are hidden.
                if(split.length == 1){
                    myHolder.tv_hour_value.setVisibility(View.VISIBLE);
                    myHolder.tv_hour_value2.setVisibility(View.VISIBLE);
                    myHolder.tv_hour_unit.setVisibility(View.VISIBLE);
                    myHolder.tv_min_value.setVisibility(View.GONE);
                    myHolder.tv_min_unit.setVisibility(View.GONE);
                    myHolder.tv_hour_value.setTextColor(Color.WHITE);
                    // The answered state uses alpha ff for tv_hour_value2, against 80 in the
                    // placeholder state, so unanswered rows look dimmer.
                    myHolder.tv_hour_value2.setTextColor(Color.parseColor("#fffefefe"));

                    myHolder.tv_hour_value.setText(answer.getHourValue());
                    myHolder.tv_hour_value2.setText(answer.getHourValue()+split[0]);
                    myHolder.tv_hour_unit.setText(split[0]);
                }

                // Two parts: with unit "h|min", hour "7" and minute "30", tv_hour_value2 reads
                // "7h30min", while the separate views show 7, h, 30 and min.
                if(split.length == 2){
                    myHolder.tv_hour_value.setVisibility(View.VISIBLE);
                    myHolder.tv_hour_value2.setVisibility(View.VISIBLE);
                    myHolder.tv_hour_unit.setVisibility(View.VISIBLE);
                    myHolder.tv_min_value.setVisibility(View.VISIBLE);
                    myHolder.tv_min_unit.setVisibility(View.VISIBLE);
                    myHolder.tv_hour_value.setTextColor(Color.WHITE);
                    myHolder.tv_hour_value2.setTextColor(Color.parseColor("#fffefefe"));

                    myHolder.tv_hour_value.setText(answer.getHourValue());


                    myHolder.tv_hour_value2.setText(answer.getHourValue()+split[0]+answer.getMinValue()+split[1]);
                    myHolder.tv_hour_unit.setText(split[0]);
                    myHolder.tv_min_value.setText(answer.getMinValue());
                    myHolder.tv_min_unit.setText(split[1]);
                }


            }else {
                // The literal 无 means no unit views; the bare hour value goes to both value views.
                myHolder.tv_hour_value.setVisibility(View.VISIBLE);
                myHolder.tv_hour_value2.setVisibility(View.VISIBLE);
                myHolder.tv_hour_unit.setVisibility(View.GONE);
                myHolder.tv_min_value.setVisibility(View.GONE);
                myHolder.tv_min_unit.setVisibility(View.GONE);
                myHolder.tv_hour_value.setTextColor(Color.WHITE);
                myHolder.tv_hour_value2.setTextColor(Color.parseColor("#fffefefe"));

                myHolder.tv_hour_value.setText(answer.getHourValue());
                myHolder.tv_hour_value2.setText(answer.getHourValue());
            }



        }else {

            // With no matching answer, both value views show the placeholder text in the dimmer
            // colors and every unit view is hidden.
            myHolder.tv_hour_value.setVisibility(View.VISIBLE);
            myHolder.tv_hour_value2.setVisibility(View.VISIBLE);
            myHolder.tv_hour_unit.setVisibility(View.GONE);
            myHolder.tv_min_value.setVisibility(View.GONE);
            myHolder.tv_min_unit.setVisibility(View.GONE);
            myHolder.tv_hour_value.setTextColor(App.getInstance().getResources().getColor(R.color.sleep_diary_gray3));
            myHolder.tv_hour_value2.setTextColor(Color.parseColor("#80fefefe"));

            myHolder.tv_hour_value.setText("请选择");
            myHolder.tv_hour_value2.setText("请选择");
        }









    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (diaryQuestionsList == null) return 0;
        return diaryQuestionsList.size();
    }


    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        int position = (int) v.getTag();
        // A tap arriving before a listener is set is ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }



    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Receives the tapped row view and the position stored in its tag at bind time.
         */
        void onItemClick(View itemView, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        @BindView(R.id.tv_line_top)
        TextView tv_line_top;
        @BindView(R.id.tv_line_bottom)
        TextView tv_line_bottom;
        @BindView(R.id.tv_line_left)
        TextView tv_line_left;
        @BindView(R.id.tv_line_right)
        TextView tv_line_right;
        @BindView(R.id.rl_help)
        RelativeLayout rl_help;

        @BindView(R.id.tv_hour_value)
        TextView tv_hour_value;
        @BindView(R.id.sleep_diary_time)
        TextView tv_hour_value2;
        @BindView(R.id.tv_hour_unit)
        TextView tv_hour_unit;
        @BindView(R.id.tv_min_value)
        TextView tv_min_value;
        @BindView(R.id.tv_min_unit)
        TextView tv_min_unit;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_sleep_title)
        TextView tv_title2;


        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.sleep_diary_img)
        ImageView imageView;




        /**
         * The itemView field holds the same view as the inherited one; ButterKnife.bind fills the
         * fourteen annotated fields through the matching ViewBinding class.
         */
        public MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Keeps the caller's map itself, not a copy, and redraws all rows so each one reruns the
     * answer lookup.
     */
    public void setAnswers(Map<String,DiaryAnswer> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }


    private OnItemHelpClickListener onItemHelpClickListener;

    public void setOnItemHelpClickListener(OnItemHelpClickListener onItemHelpClickListener) {
        this.onItemHelpClickListener = onItemHelpClickListener;
    }

    public interface OnItemHelpClickListener {

        /**
         * Receives the help area view, the row position, and the question's title and description
         * as they were at bind time.
         */
        void onItemHelpClick(View itemView, int position,String title,String desc);
    }
}
