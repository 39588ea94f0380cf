/*
 * Shows a cancelable dialog whose label gives the year and month of a time in seconds, pinned to
 * the top of the window at offset yPos. onCreate inflates the layout, looks up the views, sends
 * all three clicks to one shared listener and renders selectTime through setSelectTime and
 * setTime. The "today" view renders the current time minus 21600 seconds, dismisses the dialog and
 * calls backToday. tvTime is only looked up in onCreate, so setSelectTime and setTime must not run
 * before the dialog is created.
 */
package com.talrovia.patient.view.reportview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.TimeUtill;

import java.util.Calendar;

public class DateDialog extends Dialog {

    private String TAG = this.getClass().getSimpleName();
    private TextView tvTime;
    private Context context;
    private ImageButton ibNext;
    private View vToday;
    private ImageButton ibPre;

    private int yPos;

    /**
     * Time in seconds rendered on creation; 0 means the current time minus 21600 seconds.
     */
    private int selectTime;
    private DateSelectListener dateSelectListener;

    /**
     * Implemented by the dialog's owner; within this class only backToday is ever invoked.
     */
    public interface DateSelectListener{
        public void onDateSelected(int curTime);
        public void backToday();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(v == ibPre){

            }else if(v == ibNext){
                Calendar calendar = Calendar.getInstance();
                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH);
            }else if(v == vToday){
                // Follows the same rule as setSelectTime with 0: current seconds minus 21600,
                // rendered with the tz value -100.
                int time = (int)((System.currentTimeMillis()/1000)) - 21600;
                setTime(TimeUtill.second2Millis(time), -100);
                DateDialog.this.dismiss();
                // The listener is optional; with none set the dialog still updates and closes.
                if(dateSelectListener != null){
                    dateSelectListener.backToday();
                }
            }
        }
    };

    public DateDialog(Context context, int yPos, int selectTime) {
        super(context, R.style.reportTypeDialog);
        this.context = context;
        this.yPos = yPos;
        this.selectTime = selectTime;
    }

    /**
     * Builds the label from a time in milliseconds. TimeUtill builds the calendar from tz, and
     * getDst(tz) shifts the instant before any field is read. Calendar.MONTH is zero-based, so the
     * simplified-Chinese form adds 1 and pads it to two digits (month index 2 gives 03). Other
     * locales get the month name, a space and the year.
     */
    private void setTime(long time, float tz){

        Calendar calendar = TimeUtill.getCalendar( (int)tz);

        calendar.setTimeInMillis(time + TimeUtill.getDst(tz));

        int curYear = calendar.get(Calendar.YEAR);

        StringBuffer sb = new StringBuffer();
        if(SleepUtil.isSimpleChinese()){
            sb.append(curYear).append("-").append(String.format("%02d", calendar.get(Calendar.MONTH)+1));
        }else{
            sb.append(TimeUtill.getMonthName(context, calendar.get(Calendar.MONTH))).append(" ").append(curYear);
        }

        tvTime.setText(sb.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.calendar_day);

        ibPre = (ImageButton)findViewById(R.id.ib_forword);
        tvTime = (TextView)findViewById(R.id.tv_showTime);
        ibNext = (ImageButton)findViewById(R.id.ib_next);
        vToday = findViewById(R.id.tv_goToday);

        setOnListener();
        setSelectTime(selectTime);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        final Window window = getWindow();
        // With TOP gravity, lp.y is measured down from the window top, so the dialog sits yPos
        // below it.
        window.setGravity(Gravity.TOP);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = yPos;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void setOnListener() {
        ibPre.setOnClickListener(clickListener);
        ibNext.setOnClickListener(clickListener);
        vToday.setOnClickListener(clickListener);
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener){
        this.dateSelectListener = dateSelectListener;
    }

    public void setSelectTime(int selectTime){
        // The parameter shadows the field, so the field keeps its constructor value.
        selectTime = selectTime == 0 ? (int)(System.currentTimeMillis()/1000) - 21600 : selectTime;
        setTime(TimeUtill.second2Millis(selectTime), -100);
    }
}
