/*
 * Shows a dialog pinned near the top of the window that lets the user pick a day, week or month
 * report, coded 1, 2 and 3. Callers create it with a vertical offset, register a
 * ReportTypeChangedListener and call show(int) with the current code. onCreate binds the three
 * text views, and initItemViewBg then highlights the current choice. A tap highlights the new
 * choice, reports its code to the listener and dismisses the dialog. Cancelling by back or by an
 * outside touch dismisses without notifying the listener.
 */
package com.talrovia.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrovia.patient.R;

public class ReportTypeDialog extends Dialog {
    @BindView(R.id.tv_day_report)
    TextView dayReport;

    @BindView(R.id.tv_month_report)
    TextView monthReport;

    @BindView(R.id.tv_week_report)
    TextView weekReport;

    private ReportTypeChangedListener typeChangedListener;

    /**
     * Vertical offset in pixels from the top of the window, applied to the window attributes in
     * onCreate.
     */
    private int yPos;


    public ReportTypeDialog(Context context, int yPos) {
        super(context, R.style.reportTypeDialog);
        this.yPos = yPos;
    }

    /**
     * Marks exactly one option with the pressed background by code: 1 is day, 2 is week and 3 is
     * month, and any other code leaves all backgrounds unchanged. The fields are bound only in
     * onCreate, so calling this before the dialog is first shown touches null views.
     */
    public void initItemViewBg(int dateType) {
        switch (dateType){
            case 1:
                dayReport.setBackgroundResource(R.drawable.list_item_select_date_press);
                weekReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                monthReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                break;
            case 2:
                dayReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                weekReport.setBackgroundResource(R.drawable.list_item_select_date_press);
                monthReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                break;
            case 3:
                dayReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                weekReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                monthReport.setBackgroundResource(R.drawable.list_item_select_date_press);
                break;
        }
    }

    @OnClick( {R.id.tv_day_report, R.id.tv_month_report, R.id.tv_week_report } )
    public void onClick(View view) {
        // Each branch repeats initItemViewBg's highlight for its code before notifying, so the
        // pressed state shows until dismissal; with no listener set, the tap only dismisses.
        switch (view.getId()) {
            case R.id.tv_day_report:
                dayReport.setBackgroundResource(R.drawable.list_item_select_date_press);
                weekReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                monthReport.setBackgroundResource(R.drawable.list_item_select_date_nor);

                if (typeChangedListener != null)
                    typeChangedListener.onTypeChanged(1);

                dismiss();
                break;
            case R.id.tv_week_report:
                dayReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                weekReport.setBackgroundResource(R.drawable.list_item_select_date_press);
                monthReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                if (typeChangedListener != null)
                    typeChangedListener.onTypeChanged(2);

                dismiss();
                break;
            case R.id.tv_month_report:
                dayReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                weekReport.setBackgroundResource(R.drawable.list_item_select_date_nor);
                monthReport.setBackgroundResource(R.drawable.list_item_select_date_press);
                if (typeChangedListener != null)
                    typeChangedListener.onTypeChanged(3);

                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_date);
        // Must follow setContentView, because the binding looks up the three text views in the
        // window's decor view and throws if any is absent.
        ButterKnife.bind(this);
        Window d = getWindow();
        // With top gravity, lp.y counts down from the top edge, so the dialog appears yPos pixels
        // below it.
        d.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = d.getAttributes();
        lp.x = 0;
        lp.y = yPos;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        d.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setReportTypeChangedListener(ReportTypeChangedListener typeChangedListener) {
        this.typeChangedListener = typeChangedListener;
    }

    /**
     * show() runs first because the first show triggers onCreate, which binds the views that
     * initItemViewBg changes.
     */
    public void show(int dateType) {
        show();
        initItemViewBg(dateType);
    }

    public interface ReportTypeChangedListener {
        void onTypeChanged(int reportType);
    }
}
