/*
 * Shows a dialog pinned to the top of the window at vertical offset yPos, with a title that holds
 * the year and month of a given time in seconds. onCreate inflates the layout, binds the clicks
 * and fills the title through setSelectTime. The "today" view resets the title to the current
 * time, dismisses the dialog and calls the listener's backToday. Times are shifted by 21600
 * seconds (six hours) and formatted with a timezone value of -100 through TimeUtill.
 */
package com.talrovia.patient.view;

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
    private String TAG = getClass().getSimpleName();

    private Context context;
    private DateSelectListener dateSelectListener;

    private ImageButton ibPre,ibNext;
    private TextView tvTime;
    private View vToday;
    private int yPos;
    private int selectTime;

    public DateDialog(Context context,int yPos,int selectTime) {
        super(context, R.style.reportTypeDialog);
        this.context = context;
        this.yPos = yPos;
        this.selectTime = selectTime;
    }

    /**
     * One click handler is shared by the three buttons and tells them apart by view identity.
     */
    private View.OnClickListener clickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==ibPre){

            }else if(v==ibNext){
                Calendar rightNow = Calendar.getInstance();
                int currYear = rightNow.get(Calendar.YEAR);
                int currMonth = rightNow.get(Calendar.MONTH);
            }else if(v==vToday){
                // Current time in whole seconds, moved back 21600 seconds (six hours), the same
                // shift setSelectTime applies when given 0.
                long date = System.currentTimeMillis();
                int currSecond = (int) (date / 1000);
                currSecond -= 21600;
                setTime(TimeUtill.second2Millis(currSecond),-100);
                dismiss();
                // The dialog is dismissed before the listener is called, and the call is skipped
                // if no listener was set.
                if(dateSelectListener!=null){
                    dateSelectListener.backToday();
                }
            }
        }
    };

    /**
     * Builds the title from a millisecond time and timezone value. The calendar comes from
     * TimeUtill for that zone, and the DST offset TimeUtill returns for it is added before the
     * year and month are read. tvTime must already be bound, which only happens in onCreate.
     */
    private void setTime(long startTiem, float timezone) {
        Calendar cal = TimeUtill.getCalendar((int)timezone);
        cal.setTimeInMillis(startTiem + TimeUtill.getDst(timezone));
        int year = cal.get(Calendar.YEAR);
        StringBuffer buffer = new StringBuffer();
        if(SleepUtil.isSimpleChinese()){
            buffer.append(year);
            buffer.append("-");
            // Calendar months start at 0, so 1 is added and the value is padded to two digits,
            // e.g. index 2 gives "03".
            buffer.append(String.format("%02d", (cal.get(Calendar.MONTH) + 1)));
        }else {
            // Outside simplified Chinese the title reads as a month name, a space, then the year.
            buffer.append(TimeUtill.getMonthName(context, cal.get(Calendar.MONTH)));
            buffer.append(" ");
            buffer.append(year);
        }
        tvTime.setText(buffer.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_day);
        ibPre = (ImageButton) findViewById(R.id.ib_forword);
        tvTime = (TextView) findViewById(R.id.tv_showTime);
        ibNext = (ImageButton) findViewById(R.id.ib_next);
        vToday = findViewById(R.id.tv_goToday);
        ibPre.setOnClickListener(clickListener);
        ibNext.setOnClickListener(clickListener);
        vToday.setOnClickListener(clickListener);
        // Runs after tvTime is bound, because setTime writes to it.
        setSelectTime(selectTime);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window win = getWindow();
        // With TOP gravity, lp.y below is an offset from the top edge of the window, so the dialog
        // can sit under the view whose position was passed in.
        win.setGravity(Gravity.TOP);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.y = yPos;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);
    }
    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }
    /**
     * Takes seconds; 0 means "now", shifted back 21600 seconds like the today button. Calling this
     * before onCreate would reach tvTime while it is still unset.
     */
    public void setSelectTime(int selectTime){
        if(selectTime==0){
            selectTime = (int) (System.currentTimeMillis()/1000);
            selectTime -= 21600;
        }
        setTime(TimeUtill.second2Millis(selectTime),-100);
    }

    public interface DateSelectListener{
        void backToday();
        void onDateSelected(int daySecond);
    }
}
