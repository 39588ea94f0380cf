/*
 * Drives a list of bars whose heights are scaled from each model's value against maxY and a
 * background bar height that BigBarHeightSource supplies at bind time. The first bind of each
 * position animates its bar from its current height to the target; later binds set the height
 * directly. Any animator left on a recycled holder is cancelled first. Clicks go through the
 * adapter itself: each bind tags the item view with its position, and onClick reads that tag to
 * call the optional listener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.BarChartModel;

import java.util.List;

/**
 * 列表页的柱状图的adapater
 * <p>
 * 需要调用{@code setOnItemClickListener} 方法去监听
 */
public class BarChartAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private static final String TAG = BarChartAdapter.class.getSimpleName();

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<BarChartModel> models;
    /**
     * One flag per model position, sized once in the constructor; a set flag means that position
     * has already played its grow animation.
     */
    private boolean[] animatedBefore;
    private onItemClickListener onItemClickListener;
    private Context context;
    /**
     * The value that maps to the full background bar height.
     */
    private float maxY;
    private BigBarHeightSource bigBarHeightSource;

    public interface BigBarHeightSource {
        /**
         * 外部数据源，返回背景大柱子的高
         */
        int getBigBarHeight();
    }

    private int bigBarHeight;

    int vhCount = 0;

    public BarChartAdapter(List<BarChartModel> models, Context context, float maxY, int bigBarHeight, BigBarHeightSource bigBarHeightSource) {
        this.models = models;
        this.animatedBefore = new boolean[models != null ? models.size() : 0];
        this.context = context;
        this.maxY = maxY;
        this.bigBarHeightSource = bigBarHeightSource;
        if (bigBarHeight <= 0) {
            this.bigBarHeight = 800;
        } else {
            this.bigBarHeight = bigBarHeight;
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ++vhCount;
        Log.d(TAG, "vh count " + vhCount);
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bar_chart, parent, false);
        ViewHolder viewHolder = new ViewHolder(contentView);
        // One shared listener for all items; the clicked position comes from the tag set in
        // onBindViewHolder.
        contentView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Re-tagged on every bind, so a recycled view reports its current position when clicked.
        viewHolder.view.setTag(position);

        final ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) viewHolder.barChartBig.getLayoutParams();

        // The background bar height is read from the source on every bind, not from the
        // constructor's bigBarHeight.
        marginLayoutParams1.height = bigBarHeightSource.getBigBarHeight();
        viewHolder.barChartBig.setLayoutParams(marginLayoutParams1);

        BarChartModel model = models.get(position);

        // The flag is set before animating, so scrolling an item away and back shows its bar at
        // full height without replaying the animation.
        final boolean doAnimation = !animatedBefore[position];
        animatedBefore[position] = true;

        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.barChartBar.getLayoutParams();

        // model.data must parse as a float; e.g. data "30", maxY 60 and a 400 px background bar
        // give 30 / 60 * 400 = 200 px.
        int curBarHeight = (int) (Float.parseFloat(model.data) / maxY * bigBarHeightSource.getBigBarHeight());
        // The floor is half the bar width rounded up, e.g. a 15 px wide bar gives (15 + 1) / 2 = 8
        // px, so zero values still show a stub.
        curBarHeight = Math.max(curBarHeight, (marginLayoutParams.width + 1) / 2); // 最低为柱宽的一半
        // Bars shorter than 11 dp hide the point image; both branches set visibility because
        // holders are recycled.
        if (curBarHeight < CommentUtil.dip2px(context, 11)) {
            viewHolder.img_bar_chart_point.setVisibility(View.GONE);
        }else{
            viewHolder.img_bar_chart_point.setVisibility(View.VISIBLE);
        }

        // A recycled holder may still run an animator from its previous position; cancelling it
        // stops it from overwriting the height set below.
        if (viewHolder.barChartBar.getTag() instanceof ValueAnimator) {
            ((ValueAnimator) viewHolder.barChartBar.getTag()).cancel();
        }

        if (doAnimation) {
            // Animates from the bar's current height, so a recycled holder grows or shrinks from
            // whatever it showed before.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(marginLayoutParams.height, curBarHeight);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    marginLayoutParams.height = (int) value;
                    viewHolder.barChartBar.setLayoutParams(marginLayoutParams);
                }
            });
            viewHolder.barChartBar.setTag(valueAnimator);
            valueAnimator.start();
        } else {
            if (marginLayoutParams.height != curBarHeight && model.isSelect) {
                Log.d(TAG, "changing state to " + model.isSelect + ", " + marginLayoutParams.height + ", " + curBarHeight
                        + ", data " + model.data + ", maxY " + maxY + ", bigH " + bigBarHeightSource.getBigBarHeight());
            }

            marginLayoutParams.height = curBarHeight;
            viewHolder.barChartBar.setLayoutParams(marginLayoutParams);
        }

        viewHolder.barChartName.setText(model.x1);
        viewHolder.barChartSelectNum.setText(model.data);
        // Selection is pushed to both the bar and the name on every bind, so recycled views don't
        // keep a previous item's state.
        viewHolder.barChartBar.setSelected(model.isSelect);
        viewHolder.barChartName.setSelected(model.isSelect);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.bar_chart_select_num)
        TextView barChartSelectNum;
        @BindView(R.id.bar_chart_bar)
        View barChartBar;
        @BindView(R.id.bar_chart_big)
        View barChartBig;
        @BindView(R.id.bar_chart_name)
        TextView barChartName;
        @BindView(R.id.img_bar_chart_point)
        ImageView img_bar_chart_point;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position set during bind.
        int position = (Integer) v.getTag();
        if (onItemClickListener != null) {
//          注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, position);
        }
    }

    public float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}
