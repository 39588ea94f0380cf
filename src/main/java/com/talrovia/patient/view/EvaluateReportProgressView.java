/*
 * Draws a scored level bar: option labels sized to the score band each one covers, arrows between
 * them, and a marker that slides to the achieved score. setLevelData reads the options, the
 * "|"-separated cumulative thresholds in section, maxscore and score. selectRealScore turns the
 * thresholds into band sizes, addTextView appends one label per option to llLevel, and a separate
 * task animates frMoveProgress. Each step that needs llLevel's width runs inside llLevel.post, so
 * it waits until layout has sized the row.
 */
package com.talrovia.patient.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.EvaluateReportInfoDetail;
import com.talrovia.patient.MVP.model.InfoSelectModel;
import com.talrovia.patient.R;

import java.util.List;

public class EvaluateReportProgressView extends ConstraintLayout {

    private static final String TAG = "EvaluateReportProgressV";

    @BindView(R.id.img_progress)
    ImageView imgProgress;
    @BindView(R.id.fr_move_progress)
    LinearLayout frMoveProgress;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_progress_start)
    TextView tvProgressStart;
    @BindView(R.id.tv_progress_end)
    TextView tvProgressEnd;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private Context context;

    private int arrow = R.drawable.eva_report_split;

    public EvaluateReportProgressView(Context context) {
        super(context);
        init(context);
    }

    public EvaluateReportProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this as the root puts the layout's views directly inside this view, and
     * ButterKnife.bind must come after so the IDs can be found.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_evaluate_report_progress, this);
        ButterKnife.bind(this);
    }

    /**
     * With section "60|80", maxscore "100" and options A, B, C, the band sizes are [60, 20]: A
     * gets 60% of the row width, B gets 20%, and C, the last option, takes the remaining space by
     * weight.
     */
    public void setLevelData(EvaluateReportInfoDetail infoDetailModel) {
        List<InfoSelectModel> options = infoDetailModel.options;
        Float[] realScore = selectRealScore(infoDetailModel.section);
        if (!CommentUtil.isEmpty(options))
            for (int i = 0; i < options.size(); i++) {
                // An option gets a proportional width only when a band exists for it and it is not
                // the final option; otherwise it becomes a weighted label with no arrow after it.
                if (realScore.length > i && i != options.size() - 1) {
                    addTextView(options.get(i), infoDetailModel.maxscore, realScore[i], false);
                } else {
                    addTextView(options.get(i), "", null, true);
                }
            }
        if (!TextUtils.isEmpty(infoDetailModel.maxscore))
            tvProgressEnd.setText(infoDetailModel.maxscore);
        // Without a score, neither the marker nor tvScore is touched; without maxscore, only the
        // score text is set.
        if (!TextUtils.isEmpty(infoDetailModel.score))
            llLevel.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(infoDetailModel.maxscore)) {
                        // half of the marker width, rounded down to whole pixels
                        float halfImgWidth = frMoveProgress.getWidth() / 2;
                        float allWidth = llLevel.getWidth();

                        float marginStart = ((ConstraintLayout.LayoutParams) imgProgress.getLayoutParams()).leftMargin;
                        // Maps the score onto the row and centres the marker on that point; a 40px
                        // start margin, 600px row, score 45 of 100 and 30px-wide marker give 40 +
                        // 270 - 15 = 295px before the shift below.
                        float x = marginStart + allWidth * Float.parseFloat(infoDetailModel.score)
                                / Float.parseFloat(infoDetailModel.maxscore) - halfImgWidth;
                        // The same 5dp shift is taken off startX, which starts from the my30dp
                        // dimension.
                        x = x - CommentUtil.dip2px(context, 5);
                        float startX = context.getResources().
                                getDimension(R.dimen.my30dp) - halfImgWidth
                                - CommentUtil.dip2px(context, 5);
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startX, x);
                        valueAnimator.setDuration(500);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (Float) animation.getAnimatedValue();
                                frMoveProgress.setX(value);
                            }
                        });
                        valueAnimator.start();
                    }

                    tvScore.setText(infoDetailModel.score);
                }
            });
    }

    /**
     * Turns cumulative thresholds into band sizes, so "60|80|95" gives [60, 20, 15]; the bar is
     * escaped because split takes a regex, and an entry that is not a number makes
     * Float.parseFloat throw NumberFormatException.
     */
    private Float[] selectRealScore(String section) {
        String[] split = section.split("\\|");
        Float[] f = new Float[split.length];
        for (int i = 0; i < split.length; i++) {
            float v = Float.parseFloat(split[i]);
            if (i == 0) {
                f[0] = v;
            } else {
                f[i] = v - Float.parseFloat(split[i - 1]);
            }
        }
        return f;
    }

    public void setCommentMsg(String msg) {
        if (tvContent != null) {
            tvContent.setText(msg);
        }
    }

    /**
     * A non-last label's width is the row width times its band over the max score: a 600px row,
     * band 20 and max 100 give 120px. Tasks posted to llLevel run in the order they were posted,
     * so labels and arrows are appended in option order.
     */
    private void addTextView(InfoSelectModel infoSelectModel, String allScore, Float f, boolean isLast) {
        boolean isSpecial = TextUtils.equals(infoSelectModel.isselect, "1");
        // A one-element array lets the anonymous Runnable assign the params, since it may only
        // capture effectively final locals.
        LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[1];
        llLevel.post(new Runnable() {
            @Override
            public void run() {
                if (isLast) {
                    layoutParams[0] = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams[0].weight = 1;
                } else {
                    int width = llLevel.getWidth();
                    float max = Float.parseFloat(allScore);
                    float current = f;
                    float currentWidth = (((float) width) * current) / max;
                    Log.d(TAG, "addTextView: max=" + max + ", current=" + current + ", textWidth=" + currentWidth + ", progressWidth=" + width);
                    layoutParams[0] = new LinearLayout.LayoutParams((int) (currentWidth),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }


                TextView textView = new TextView(context);
                layoutParams[0].topMargin = CommentUtil.dip2px(context, 6);
                // Options whose isselect is "1" use their own colour, 12sp text and a 2dp bottom
                // margin; the others use 10sp and 5dp.
                if (isSpecial) {
                    textView.setTextColor(Color.parseColor("#603FF2"));
                    textView.setTextSize(12);
                    layoutParams[0].bottomMargin = CommentUtil.dip2px(context, 2);
                } else {
                    textView.setTextColor(Color.parseColor("#9B9B9B"));
                    textView.setTextSize(10);
                    layoutParams[0].bottomMargin = CommentUtil.dip2px(context, 5);
                }

                if (!TextUtils.isEmpty(infoSelectModel.title)) {
                    textView.setText(infoSelectModel.title);
                }
                textView.setGravity(Gravity.CENTER);
                llLevel.addView(textView, layoutParams[0]);
                // An arrow follows each sized label, so arrows sit between bands and never after
                // the last one.
                if (!isLast) {
                    addSplitArrow();
                }
            }
        });

    }

    private void addSplitArrow() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.eva_report_split);
        layoutParams.topMargin = CommentUtil.dip2px(context, 4);
        llLevel.addView(imageView, layoutParams);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every child of llLevel, so labels from an earlier setLevelData do not remain
        // once the view is reattached and filled again.
        llLevel.removeAllViews();
    }
}
