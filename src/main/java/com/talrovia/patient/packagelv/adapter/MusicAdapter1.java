/*
 * Plain RecyclerView adapter for the same music rows as MusicAdapter, built on its own Holder.
 * Binding fills the text fields; for a playing item it then fades in the play icon over 400 ms.
 * When that fade ends, it slides the disk icon right by half the play icon's width and spins it
 * forever at 18 s per turn. Each Holder keeps its fade and spin animators, so stopAnim can cancel
 * both before the holder is bound again and when it is recycled. This keeps one item's animation
 * from continuing on a reused row.
 */
package com.talrovia.patient.packagelv.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.MusiclistBean;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The constructor stores the caller's list reference in place of this initial empty list.
     */
    List<MusiclistBean.MusicdataBean.ListsBean> list = new ArrayList<>();

    public MusicAdapter1(Context context, List<MusiclistBean.MusicdataBean.ListsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //扩展布局成视图
        View view = LayoutInflater.from(context).inflate(R.layout.itemmusicnew, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //获取数据
        final Holder viewholder = (Holder) holder;
        // Stops any animation left from this holder's previous item before the new item is bound.
        stopAnim(viewholder);
        // The row number is position plus one, so position 0 shows "1".
        viewholder.textnum.setText(position + 1 + "");
        viewholder.texttitle.setText(list.get(position).getTitle());
        String period = list.get(position).getPeriod();
        if (!TextUtils.isEmpty(period)) {
            viewholder.textmode.setText(period);
            viewholder.textmode.setVisibility(View.VISIBLE);
        } else {
            viewholder.textmode.setVisibility(View.GONE);
        }
        viewholder.text_musictime.setText(list.get(position).getPlay_time());
        viewholder.text_looknum.setText(list.get(position).getViewnum());
        // Only the exact value "N" hides the VIP badge; any other value shows it.
        if (list.get(position).getNeedvip().equals("N")) {
            viewholder.img_vip.setVisibility(View.GONE);
        } else {
            viewholder.img_vip.setVisibility(View.VISIBLE);
        }

        // Measuring with UNSPECIFIED specs of size 0 gives the play icon's natural width before
        // layout, used below as the slide distance.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        viewholder.imgplay.measure(w, h);
        final int width = viewholder.imgplay.getMeasuredWidth();
        if (list.get(position).isplay()) {
            viewholder.textnum.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewholder.imgplay, "alpha", 0f, 1.0f);
            animator.setDuration(400);
            // Stored on the holder so stopAnim can cancel it if the holder is rebound or recycled
            // mid-fade.
            viewholder.fade = animator;
            animator.start();
            viewholder.imgplay.setVisibility(View.VISIBLE);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viewholder.imgplaydisk.setVisibility(View.VISIBLE);

                    // Slides by half the play icon width over 300 ms, e.g. 40 px gives a 20 px
                    // move.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(viewholder.imgplaydisk, "translationX", 0, width/2);
                    animator.setDuration(300);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(viewholder.imgplaydisk, "rotation", 0, 359);
                    // 18 s per turn with a repeat count of -1 loops forever, so the set never ends
                    // on its own and has to be cancelled through spin.
                    animator2.setDuration(18000);
                    animator2.setRepeatCount(-1);
                    AnimatorSet set = new AnimatorSet();

                    // slide the disk out first, then keep it spinning
                    set.play(animator2).after(animator);
                    // Kept on the holder so stopAnim can cancel the endless spin later.
                    viewholder.spin = set;
                    set.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


        } else {

            viewholder.textnum.setVisibility(View.VISIBLE);
            viewholder.imgplay.setVisibility(View.GONE);
            viewholder.imgplaydisk.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Recycled holders lose their animators here, so nothing keeps running on a view that is
        // off screen or about to show another item.
        stopAnim((Holder) holder);
    }

    private void stopAnim(Holder viewholder) {
        if (viewholder.fade != null) {
            // Listeners are removed before cancel because cancel also delivers onAnimationEnd,
            // which would otherwise start the disk slide and spin on the stopped row.
            viewholder.fade.removeAllListeners();
            viewholder.fade.cancel();
            viewholder.fade = null;
        }
        // The spin set is cancelled too, since its endless rotation would otherwise go on.
        if (viewholder.spin != null) {
            viewholder.spin.cancel();
            viewholder.spin = null;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class Holder extends RecyclerView.ViewHolder {
        private TextView textnum, texttitle, textmode, text_musictime, text_looknum;
        private ImageView img_vip, imgplay, imgplaydisk;
        private ObjectAnimator fade;
        private AnimatorSet spin;

        public Holder(View itemView) {
            super(itemView);

            textnum = (TextView) itemView.findViewById(R.id.textnum);
            texttitle = (TextView) itemView.findViewById(R.id.text_title);
            textmode = (TextView) itemView.findViewById(R.id.text_mode);
            text_musictime = (TextView) itemView.findViewById(R.id.text_musictime);
            text_looknum = (TextView) itemView.findViewById(R.id.text_looknum);
            img_vip = (ImageView) itemView.findViewById(R.id.img_vip);
            imgplay = (ImageView) itemView.findViewById(R.id.img_play);
            imgplaydisk = (ImageView) itemView.findViewById(R.id.img_playdisk);
        }

    }
}
