/*
 * A bar-chart adapter that also sizes each item from the RecyclerView's width. At holder creation
 * the outer layout gets a fixed share of that width, and the bar gets a gradient background with
 * rounded top corners. A one-item list inflates a separate layout. Binding scales bar heights from
 * the value, maxY and the BigBarHeightSource height, animating only the first bind of each
 * position and cancelling any animator left on a recycled holder. Clicks are routed through the
 * adapter using the position stored in each item view's tag.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.BarChartModel;
import com.talrovia.patient.view.TextView.RotateTextView;

import java.util.List;

/**
 * 列表页的柱状图的adapater
 * <p>
 * 需要调用{@code setOnItemClickListener} 方法去监听
 */
public class BarChartNewAdapter extends RecyclerView.Adapter<BarChartNewAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = BarChartNewAdapter.class.getSimpleName();

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<BarChartModel> models;
    private boolean[] animatedBefore;
    private onItemClickListener onItemClickListener;
    private Context context;
    private float maxY;
    private BigBarHeightSource bigBarHeightSource;

    public interface BigBarHeightSource {
        /**
         * 外部数据源，返回背景大柱子的高
         */
        int getBigBarHeight();
    }

    private int bigBarHeight;

    /**
     * Only its width is read, in initViewWidth, to split the row among items.
     */
    private RecyclerView recyclerView;

    int vhCount = 0;

    public BarChartNewAdapter(List<BarChartModel> models, RecyclerView recyclerView, Context context, float maxY, int bigBarHeight, BigBarHeightSource bigBarHeightSource) {
        this.models = models;
        this.animatedBefore = new boolean[models != null ? models.size() : 0];
        this.recyclerView = recyclerView;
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ++vhCount;
        Log.d(TAG, "vh count " + vhCount);
        View contentView;
        // Exactly one model selects item_bar_chart_one; a null or empty list, or any other size,
        // uses item_new_bar_chart.
        if (CommentUtil.isEmpty(models) || models.size() != 1) {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_bar_chart, parent, false);
        }else{
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bar_chart_one, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(contentView);
        // Width and background are fixed per holder at creation, from the model count and the
        // RecyclerView width at that moment.
        initViewWidth(viewHolder);
        contentView.setOnClickListener(this);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final int radiusBot = viewHolder.barChartBar.getMeasuredWidth()/2;
        // onClick reads this tag back to report the clicked position.
        viewHolder.view.setTag(position);

        final ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) viewHolder.barChartBig.getLayoutParams();

        marginLayoutParams1.height = bigBarHeightSource.getBigBarHeight();
        viewHolder.barChartBig.setLayoutParams(marginLayoutParams1);

        final BarChartModel model = models.get(position);

        // The flag is set before animating, so only the first bind of a position grows the bar.
        final boolean doAnimation = !animatedBefore[position];
        animatedBefore[position] = true;

        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.barChartBar.getLayoutParams();

        // e.g. data "45", maxY 90 and a 600 px background bar give 45 / 90 * 600 = 300 px; data
        // must parse as a float.
        int curBarHeight = (int) (Float.parseFloat(model.data) / maxY * bigBarHeightSource.getBigBarHeight());
        // The floor is half the bar width rounded up, e.g. a width of 20 gives (20 + 1) / 2 = 10.
        curBarHeight = Math.max(curBarHeight, (marginLayoutParams.width + 1) / 2); // 最低为柱宽的一半

        // A recycled holder may still run an animator from its previous position; cancelling it
        // stops it from overwriting the new height.
        if (viewHolder.barChartBar.getTag() instanceof ValueAnimator) {
            ((ValueAnimator) viewHolder.barChartBar.getTag()).cancel();
        }

        if (doAnimation) {
            // Animates from the bar's current height to the target, reapplying the layout params
            // on every frame.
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
            int src = marginLayoutParams.height;
            marginLayoutParams.height = curBarHeight;
            viewHolder.barChartBar.setLayoutParams(marginLayoutParams);

        }
        // Names of at most four characters turn on setMove for the label; longer names leave that
        // setting unchanged.
        if (model.x1.length()<=4){
            viewHolder.barChartName.setMove(true);
        }
        viewHolder.barChartName.setText(model.x1);
        viewHolder.barChartSelectNum.setText(model.data);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.bar_chart_select_num)
        TextView barChartSelectNum;
        @BindView(R.id.bar_chart_select_show)
        LinearLayout barChartSelectShow;
        @BindView(R.id.bar_chart_bar)
        View barChartBar;
        @BindView(R.id.bar_chart_big)
        View barChartBig;
        @BindView(R.id.bar_chart_name)
        RotateTextView barChartName;
        @BindView(R.id.ll_layout_outer)
        LinearLayout llLayoutOuter;//最外层的layout.
        @BindView(R.id.ll_bar_chart)
        LinearLayout llBarChat;//里面的小的柱状图总图.
        @BindView(R.id.ll_bar_chat_big)
        LinearLayout llBarChatBig;//大的柱状图背景
        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }


@Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (onItemClickListener != null) {
//          注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, position);
        }
    }
    /**
     * Runs only for a non-empty list; otherwise the holder keeps its layout's own width and
     * background.
     */
    private void initViewWidth(ViewHolder viewHolder){
        if (!CommentUtil.isEmpty(models)) {
            //计算除最外层的layout宽度，需要固定大小，并且均分屏幕
            ViewGroup.LayoutParams llOuterParams = viewHolder.llLayoutOuter.getLayoutParams();

            // Width shares are 1 item a third, 2 a half, 3 a third, 4 a quarter and 5 or more a
            // fifth; e.g. a 1000 px RecyclerView with 7 items gives 200 px each. getWidth() is 0
            // until the RecyclerView has been laid out.
            switch (models.size()) {
                case 1:
                    llOuterParams.width = recyclerView.getWidth() / 3;
                    System.out.println("llOuterParams.weight==" + llOuterParams.width);
                    break;
                case 2:
                    llOuterParams.width = recyclerView.getWidth() / 2;
                    break;
                case 3:
                    llOuterParams.width = recyclerView.getWidth() / 3;
                    break;
                case 4:
                    llOuterParams.width = recyclerView.getWidth() / 4;
                    break;
                default:
                    llOuterParams.width = recyclerView.getWidth() / 5;
            }
            // Integer math runs before the float conversion: a width of 200 gives 200 * 6 / 10 =
            // 120, and 333 gives 1998 / 10 = 199.
            float corner=llOuterParams.width*6/10;
            viewHolder.llLayoutOuter.setLayoutParams(llOuterParams);
            //使用渐变shape作为柱子背景，顶部两角为圆角
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] { 0xffa387ff,0x00a387ff });

            // Radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the two top corners are rounded.
            drawable.setCornerRadii(new float[]{corner,corner,corner,corner,0,0,0,0});
            viewHolder.barChartBar.setBackgroundDrawable(drawable);
        }
    }

}
