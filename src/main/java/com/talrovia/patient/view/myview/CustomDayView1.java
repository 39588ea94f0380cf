/*
 * Renders one day cell for the calendar library's DayView, with a today background, a selected
 * background and a grid of marks. refreshContent sets text and backgrounds from the date and
 * state. It then looks up the date's string in Utils.loadMarkData(); if found, it parses the value
 * as a JSON string array with fastjson and shows it in the grid through CalendarGrideAdapter. copy
 * builds a fresh cell so the library can make one per day.
 */
package com.talrovia.patient.view.myview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.gridview.CalendarGrideAdapter;

import java.util.List;

public class CustomDayView1 extends DayView{
    private final CalendarDate today;

    private TextView dateTv;
    private ImageView marker;
    private GridView gridView;
    private View selectedBackground;
    private View todayBackground;

    public CustomDayView1(Context context, int id) {
        super(context, id);
        today = new CalendarDate();

        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        gridView = (GridView) findViewById(R.id.maker_grid);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    /**
     * every time you want to refresh the view,
     * this method must be called at the end.
     */
    @Override
    public void refreshContent() {
        renderToday(day.getDate());
        renderSelect(day.getState());
        renderMarker(day.getDate(), day.getState());

        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        // The key is date.toString(), so mark data must be stored under that same format.
        if (Utils.loadMarkData().containsKey(date.toString())){
            gridView.setVisibility(View.VISIBLE);
            //解析json
            List<String> markList = JSONObject.parseArray(Utils.loadMarkData().get(date.toString()),String.class);
            // Margins are chosen by mark count: 1 mark gives 14dp left and 5dp right, 2 marks give
            // 12dp and 7dp, and any other count gives 9dp and 7dp. The cast requires the grid's
            // parent in the layout to be a LinearLayout.
            if (markList.size() == 1){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
                layoutParams.leftMargin = (int) CommentUtil.dpToPx(context,14);
                layoutParams.rightMargin = (int) CommentUtil.dpToPx(context,5);
                gridView.setLayoutParams(layoutParams);
            }else if (markList.size() == 2){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
                layoutParams.leftMargin = (int) CommentUtil.dpToPx(context,12);
                layoutParams.rightMargin = (int) CommentUtil.dpToPx(context,7);
                gridView.setLayoutParams(layoutParams);
            }else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
                layoutParams.leftMargin = (int) CommentUtil.dpToPx(context,9);
                layoutParams.rightMargin = (int) CommentUtil.dpToPx(context,7);
                gridView.setLayoutParams(layoutParams);
            }
            // A new adapter is built on every refresh, so the grid always reflects the latest mark
            // list.
            CalendarGrideAdapter adapter = new CalendarGrideAdapter(markList,context);
            gridView.setAdapter(adapter);
        }else {
            // Hidden with GONE rather than INVISIBLE, so dates without marks give the grid no
            // space.
            gridView.setVisibility(View.GONE);
        }
    }

    private void renderSelect(State state) {
        // Selected days get the selected background with white text; days of the previous or next
        // month get grey text; all other days get black.
        if (state == State.SELECT) {
            selectedBackground.setVisibility(View.VISIBLE);
            dateTv.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(Color.parseColor("#B2B2B2"));
        } else {
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(Color.parseColor("#000000"));
        }
    }

    private void renderToday(CalendarDate date) {
        // A null date leaves both the text and the today background as they were.
        if (date != null) {
            if (date.equals(today)) {
                // Today shows the character 今 instead of its day number, over the today
                // background.
                dateTv.setText("今");
                todayBackground.setVisibility(View.VISIBLE);
            } else {
                dateTv.setText(date.day+"");
                todayBackground.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView1(context, layoutResource);
    }
}
