/*
 * Shows a full-screen-styled guide dialog that points the user at part of the screen. It shows
 * either a caller-supplied layout or the dialog_guide layout with a tip and an image. It places
 * the window by an offset from the centre and then shows it. The Activity and Fragment overloads
 * show it only while the host is still usable. Any touch that reaches the dialog closes it and
 * notifies the optional callback.
 */
package com.talrovia.patient.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrovia.patient.R;

/**
 * 引导dialog
 */
public class GuideDialogUtils extends Dialog {
    public static final String TAG = GuideDialogUtils.class.getSimpleName();

    //提示文字显示在顶部或底部的flag
    public static final int UP_FLAG = 1;
    public static final int DOWN_FLAG = 2;

    /**
     * Kept from construction but not read anywhere in this class.
     */
    private Context context;
    private TextView tvTips;
    private TextView tvTips2;
    private ImageView imageView;
    /**
     * Null when the one-argument constructor is used; touch handling checks for that.
     */
    private Callback callback;

    public GuideDialogUtils(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    public GuideDialogUtils(Context context, Callback callback) {
        super(context, R.style.myDialog);
        this.context = context;
        this.callback = callback;
    }

    public void showDialog(int layoutId, int xoffset, int yoffset) {
        // The content view is set before the window is positioned and shown, so the positioning
        // applies to the new layout.
        setContentView(layoutId);
        windowDeploy(xoffset, yoffset);
        show();
    }

    /**
     * A flag other than UP_FLAG or DOWN_FLAG leaves both tip views as the layout defines them,
     * with no text and no image set.
     */
    public void showDialog(int xoffset, int yoffset, String tips, int image, int UpDownFlag){
        setContentView(R.layout.dialog_guide);
        tvTips = findViewById(R.id.tv_aid_sleeping_tips);
        imageView = findViewById(R.id.image_aid_sleeping_tips);
        tvTips2 = findViewById(R.id.tv_aid_sleeping_tips2);

        // UP_FLAG fills the top tip view and hides the bottom one; DOWN_FLAG does the reverse, so
        // only one tip is ever visible.
        if (UpDownFlag == UP_FLAG){
            tvTips2.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);

            tvTips.setText(tips);
            imageView.setImageResource(image);
        }else if(UpDownFlag == DOWN_FLAG){
            tvTips.setVisibility(View.GONE);
            tvTips2.setVisibility(View.VISIBLE);
            tvTips2.setText(tips);
            imageView.setImageResource(image);
        }
        windowDeploy(xoffset, yoffset);
        show();
    }

    public void showDialog(Activity activity, int xoffset, int yoffset, String tips, int image, int UpDownFlag){
        // If the activity is not alive, the call does nothing and the dialog stays hidden.
        if (ActivityUtil.isActivityAlive(activity))
            showDialog(xoffset, yoffset, tips, image, UpDownFlag);
    }

    public void showDialog(Fragment fragment, int xoffset, int yoffset, String tips, int image, int UpDownFlag){
        // Shows nothing when the fragment is not attached to its host.
        if (fragment.isAdded())
            showDialog(xoffset, yoffset, tips, image, UpDownFlag);
    }

    /**
     * 设置Dialog显示位置
     * @param xoffset   x轴偏移量
     * @param yoffset   y轴偏移量
     */
    public void windowDeploy(int xoffset, int yoffset) {
        Window window = getWindow();
        //设置背景
        window.setBackgroundDrawableResource(R.drawable.calendar_bg);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        //获取对话框当前的参数值
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置显示位置
        wl.x = xoffset; //新位置X坐标
        wl.y = yoffset; //新位置Y坐标
        //设置生效
        window.setAttributes(wl);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down, move and up each dismiss the dialog and fire the callback, so any touch not
        // consumed by a child view closes the guide.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dismiss();
                if(callback!= null){
                    callback.OnTouchCallback();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dismiss();
                if(callback!= null){
                    callback.OnTouchCallback();
                }
                break;
            case MotionEvent.ACTION_UP:
                dismiss();
                if(callback!= null){
                    callback.OnTouchCallback();
                }
                break;
        }
        // The event is still passed on after dismissing, so the base dialog handling runs as well.
        return super.onTouchEvent(event);
    }

    public interface Callback {
        void OnTouchCallback();
    }
}
