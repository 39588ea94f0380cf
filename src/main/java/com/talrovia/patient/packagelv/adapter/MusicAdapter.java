/*
 * BaseQuickAdapter for the music track list, where each row shows its 1-based number, title,
 * optional period tag, play time, view count and a VIP badge. For an item whose isplay() is true,
 * the number is hidden and a play icon fades in over 400 ms. When the fade ends, a disk icon
 * slides right by half the play icon's width and then spins without end. Rows that are not playing
 * show the number and hide both icons. The spin follows the disk view's window attachment,
 * starting and stopping with it.
 */
package com.talrovia.patient.packagelv.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.MusiclistBean;

import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<MusiclistBean.MusicdataBean.ListsBean, BaseViewHolder> {
    int selectposition = -1;
    Context context;

    public MusicAdapter(int layoutResId, List<MusiclistBean.MusicdataBean.ListsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusiclistBean.MusicdataBean.ListsBean item) {
        int layoutPosition = helper.getLayoutPosition();
        TextView textnum = helper.getView(R.id.textnum);
        // The number is the layout position plus one, so the first row shows "1".
        textnum.setText(layoutPosition + 1 + "");
        helper.setText(R.id.text_title, item.getTitle());
        TextView textmode = helper.getView(R.id.text_mode);
        String period = item.getPeriod();
        // An empty or null period hides the tag entirely rather than leaving a blank label.
        if (!TextUtils.isEmpty(period)) {
            textmode.setText(period);
            textmode.setVisibility(View.VISIBLE);
        } else {
            textmode.setVisibility(View.GONE);
        }
        helper.setText(R.id.text_musictime, item.getPlay_time());
        helper.setText(R.id.text_looknum, item.getViewnum());
        String needvip = item.getNeedvip();
        ImageView img_vip = helper.getView(R.id.img_vip);
        // Only the exact value "N" hides the VIP badge; anything else shows it.
        if (needvip.equals("N")) {
            img_vip.setVisibility(View.GONE);
        } else {
            img_vip.setVisibility(View.VISIBLE);

        }
        ImageView imgplay = helper.getView(R.id.img_play);
        ImageView imgplaydisk = helper.getView(R.id.img_playdisk);

        // Both specs are UNSPECIFIED with size 0, so the play icon is measured at its natural size
        // even before layout; width keeps that result for the slide distance.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        imgplay.measure(w, h);
        final int width = imgplay.getMeasuredWidth();
        // The holder is marked not recyclable, so RecyclerView will not hand this row's views,
        // with their running animators, to another item.
        helper.setIsRecyclable(false);
        if (item.isplay()) {
            textnum.setVisibility(View.GONE);
            // The fade goes from fully transparent to opaque. The listener added just after
            // start() still gets onAnimationEnd, because the end arrives on a later frame.
            ObjectAnimator animator = ObjectAnimator.ofFloat(imgplay, "alpha", 0f, 1.0f);
            animator.setDuration(400);
            animator.start();
            imgplay.setVisibility(View.VISIBLE);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    imgplaydisk.setVisibility(View.VISIBLE);

                    // The slide distance is half the measured play icon width, e.g. a 48 px icon
                    // moves the disk 24 px right over 300 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgplaydisk, "translationX", 0, width/2);
                    animator.setDuration(300);
                    // One turn takes 15 s, and a repeat count of -1 repeats forever. Stopping at
                    // 359 rather than 360 keeps the last frame from repeating the first frame's
                    // angle.
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(imgplaydisk, "rotation", 0, 359);
                    animator2.setDuration(15000);
                    animator2.setRepeatCount(-1);
                    AnimatorSet set = new AnimatorSet();

                    // slide the disk out first, then keep it spinning
                    set.play(animator2).after(animator);
                    // spin only while the disk is attached, so a detached row is not kept running
                    imgplaydisk.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            set.start();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            set.cancel();
                        }
                    });
                    // A non-null window token means the disk is already attached, so no attach
                    // callback will come for this attachment and the set is started here.
                    if (imgplaydisk.getWindowToken() != null) {
                        set.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


        } else {

            textnum.setVisibility(View.VISIBLE);
            imgplay.setVisibility(View.GONE);
            imgplaydisk.setVisibility(View.GONE);
        }


    }
}
