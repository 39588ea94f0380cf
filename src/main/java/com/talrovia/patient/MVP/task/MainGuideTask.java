/*
 * Builds an EasyGuide overlay for one of three first-run guides chosen by type, highlighting views
 * from basicViews and placing indicator drawables and a tips view at their on-screen positions.
 * getEasyGuide reads the views' screen locations, computes defaultPadding, passes the locations to
 * the builder for that type, stores a flag in UserSPUtil and builds the guide. Each builder
 * inflates its own tips view, whose button click is forwarded to onGuideClickListener. setContext
 * must be called before getEasyGuide, since padding, drawable sizes and inflation all use the
 * activity.
 */
package com.talrovia.patient.MVP.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.utils.UserSPUtil;
import com.yuyh.library.EasyGuide;
import com.yuyh.library.bean.DrawableHightlightArea;

import java.util.ArrayList;
import java.util.List;

public class MainGuideTask {
    /**
     * Picks the builder in getEasyGuide by matching one of three fixed keys, and is also the
     * UserSPUtil key written for that guide.
     */
    public String type;
    private Activity activity;
    /**
     * Order matters: indexes 0 to 2 are read for every type, index 3 for the time and mission
     * guides, and index 4 only by the time guide when exactly five views are present.
     */
    public List<View> basicViews = new ArrayList<>();
    /**
     * Set from 15dp in getEasyGuide before any builder runs; the mission and time builders read
     * it, so it holds a usable value only once that call has started.
     */
    private int defaultPadding;
    /**
     * Places the mission guide's first indicator relative to the first view: 0 below it, 1 and 2
     * to its left, 3 to its right, any other value at its top-left corner.
     */
    public int missionPos;
    private OnGuideClickListener onGuideClickListener;

    /**
     * Receives clicks on the ivIsee image of the tips view in any guide built here.
     */
    public interface OnGuideClickListener {
        void onGuideClick(View view);
    }

    /**
     * The field is read at click time, so a listener set after getEasyGuide still receives clicks
     * from tips views already shown.
     */
    public void setOnGuideClickListener(OnGuideClickListener onGuideClickListener) {
        this.onGuideClickListener = onGuideClickListener;
    }

    /**
     * Leaves type null and basicViews empty, so the public fields must be filled before
     * getEasyGuide.
     */
    public MainGuideTask() {
    }

    /**
     * The list is stored as given, so later changes to the caller's list are seen by getEasyGuide.
     */
    public MainGuideTask(String type, List<View> basicViews, int missionPos) {
        this.type = type;
        this.basicViews = basicViews;
        this.missionPos = missionPos;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    /**
     * Needs at least three views, four for the time and mission types. Positions and sizes are
     * read at call time, so the views must already be laid out; before layout their sizes read as
     * zero and every offset built from them collapses.
     */
    public EasyGuide getEasyGuide() {
        EasyGuide.Builder builder;
        View basicView1 = basicViews.get(0);
        View basicView2 = basicViews.get(1);
        View basicView3 = basicViews.get(2);
        int[] local1 = new int[2];
        int[] local2 = new int[2];
        int[] local3 = new int[2];
        basicView1.getLocationOnScreen(local1);
        basicView2.getLocationOnScreen(local2);
        basicView3.getLocationOnScreen(local3);
        // Computed before the switch because getMissionBuilder (for missionPos 2) and
        // getTimeBuilder read defaultPadding.
        defaultPadding = (int) CommentUtil.dpToPx(activity, 15);
        switch (type) {
            case "first_in_eva_guide":
                builder = getEvaBuilder(local1, local2, local3);
                // The flag is written as soon as the builder is made, before the guide is
                // displayed.
                UserSPUtil.put("first_in_eva_guide", true);
                break;
            case "first_in_time_guide": {
                // The time and mission guides also need a fourth view, whose top edge anchors the
                // tips view.
                View basicView4 = basicViews.get(3);
                int[] local4 = new int[2];
                basicView4.getLocationOnScreen(local4);
                builder = getTimeBuilder(local1, local2, local3, local4);
                UserSPUtil.put("first_in_time_guide", true);
                break;
            }
            case "first_in_mission_guide": {
                View basicView4 = basicViews.get(3);
                int[] local4 = new int[2];
                basicView4.getLocationOnScreen(local4);
                builder = getMissionBuilder(local1, local2, local3, local4);
                UserSPUtil.put("first_in_mission_guide", true);
                break;
            }
            default:
                builder = null;
                break;
        }
        builder.performViewClick(false).dismissAnyWhere(false).build();
        return builder.build();

    }

    /**
     * Highlights the second view with an indicator below its top and puts the tips view below the
     * third view's top; the first view is highlighted only while first_show_day_reward is unset.
     */
    private EasyGuide.Builder getEvaBuilder(int[] local1, int[] local2, int[] local3) {
        View tipsView = createTipsView();
        EasyGuide.Builder builder = new EasyGuide.Builder(activity);
        // The flag is set on the first pass, so this highlight appears at most once across calls.
        if (!UserSPUtil.getBoolean("first_show_day_reward")) {
            UserSPUtil.put("first_show_day_reward", true);
            // All four values scale with the first view's height, e.g. 100px gives 67px. The
            // indicator's x is the view's right edge minus the drawable width, so their right
            // edges align: a view at x 600 and 100px wide with a 300px drawable gives x 400.
            int size1 = (int) (basicViews.get(0).getHeight() * 0.677570093457944);
            //每日奖励
            builder.addHightLightArea(new DrawableHightlightArea(basicViews.get(0), R.drawable.guide_border, 0, size1, size1, size1, size1))
                    .addIndicator(R.drawable.guide_day_reward, local1[0] - CommentUtil.getDrawableWidth(activity, R.drawable.guide_day_reward) + basicViews.get(0).getWidth(), local1[1] + basicViews.get(0).getHeight() * 4 / 5);

        }
        //评估中心
        int up1 = (int) (basicViews.get(1).getHeight() * 0.3873239436619718 * 0.8589743589743589);

        // The indicator's left edge lines up with the second view's left edge, its top two thirds
        // of the way down; the tips view spans the full width from a third of the way down the
        // third view.
        builder.addHightLightArea(new DrawableHightlightArea(basicViews.get(1), R.drawable.guide_border, 0, up1, up1, up1, up1))
                .addIndicator(R.drawable.guide_evaluate, local2[0], local2[1] + basicViews.get(1).getHeight() * 2 / 3)
                .addView(tipsView, 0, local3[1] + basicViews.get(2).getHeight() / 3, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return builder;
    }

    /**
     * Builds three highlight areas over views 0 to 2, each paired with an indicator, and puts the
     * tips view at the fourth view's top, moved down by defaultPadding when missionPos is 2.
     */
    private EasyGuide.Builder getMissionBuilder(int[] local1, int[] local2, int[] local3, int[] local4) {
        EasyGuide.Builder builder;
        View tipsView = createTipsView();
        int resId = R.drawable.guide_mission;
        int x;
        int y = 0;
        // extra offset of the tips view below the fourth view
        int padding = 0;
        builder = new EasyGuide.Builder(activity);
        switch (missionPos) {
            case 0:
                resId = R.drawable.guide_mission_top;
                // Centers the drawable horizontally under the first view: a view at x 200 and
                // 300px wide with a 100px drawable gives x 300.
                x = local1[0] + (basicViews.get(0).getWidth() - CommentUtil.getDrawableWidth(activity, R.drawable.guide_mission_top)) / 2;
                y = local1[1] + basicViews.get(0).getHeight();
                break;
            case 1:
                resId = R.drawable.guide_mission;
                // Puts the drawable's right edge on the first view's left edge.
                x = local1[0] - CommentUtil.getDrawableWidth(activity, R.drawable.guide_mission);
                break;
            case 2:
                resId = R.drawable.guide_mission;
                x = local1[0] - CommentUtil.getDrawableWidth(activity, R.drawable.guide_mission);
                // Same placement as case 1, but the tips view is pushed down by defaultPadding.
                padding = defaultPadding;
                break;
            case 3:
                resId = R.drawable.guide_mission_right;
                // Moves right from the first view's left edge by the width of the guide_mission
                // drawable.
                x = local1[0] + CommentUtil.getDrawableWidth(activity, R.drawable.guide_mission);
                break;
            default:
                // Falls back to the first view's top-left corner.
                x = local1[0];
                y = local1[1];
                break;
        }
        // Cases 1 to 3 leave y at 0, so the indicator is centered vertically on the first view: a
        // 100px view at top 500 with a 60px drawable gives dValue 40 and y 520; a 60px view with a
        // 100px drawable gives y 480. Case 0 or the default case is also re-centered here if its y
        // came out exactly 0.
        if (y == 0) {
            int viewHeight = CommentUtil.getDrawableHeight(activity, resId);
            int yheight = basicViews.get(0).getHeight();
            int dValue = Math.abs(viewHeight - yheight);
            if (yheight > viewHeight) {
                y = local1[1] + dValue / 2;
            } else {
                y = local1[1] - dValue / 2;
            }
        }
        // The values passed to each DrawableHightlightArea scale with that view's width or height,
        // so they track the laid-out sizes; for each area the last value is reduced by a further
        // fraction of the view's height.
        int radius = (int) (basicViews.get(0).getHeight() * 0.8620689655172413 * 0.75);
        int radius2 = (int) (basicViews.get(0).getWidth() * 0.20080321285140562 * 0.9386503067484663);
        //任务栏
        DrawableHightlightArea drawableHightlightArea1 = new DrawableHightlightArea(basicViews.get(0), R.drawable.guide_mission_bg, 0, radius2, radius, radius2, (int) (radius - basicViews.get(0).getHeight() * 0.14925373134328357));
        int size1 = (int) (basicViews.get(1).getHeight() * 0.3873239436619718 * 0.8189655172413793);
        int size2 = (int) (basicViews.get(1).getWidth() * 0.3873239436619718 * 0.8103448275862069);
        DrawableHightlightArea drawableHightlightArea2 = new DrawableHightlightArea(basicViews.get(1), R.drawable.guide_border, 0, size2, size1, size2, (int) (size1 - basicViews.get(1).getHeight() * 0.10344827586206896));
        int size3 = (int) CommentUtil.dpToPx(this.activity, 5);
        int size4 = (int) (basicViews.get(2).getHeight() * 0.21428571428571427 * 0.8930041152263375);
        int size5 = (int) (basicViews.get(2).getWidth() * 0.19014084507042253);
        DrawableHightlightArea drawableHightlightArea3 = new DrawableHightlightArea(basicViews.get(2), R.drawable.guide_rect_bg, 0, size5, size4, size5, (int) (size4 - basicViews.get(2).getHeight() * 0.10699588477366255));
        // The guide_customer_service indicator ends at the second view's left edge, a third of the
        // way down; the guide_con_doctor indicator sits directly above the third view, shifted
        // right by a fifth of its own width.
        builder.addHightLightArea(drawableHightlightArea1)
                .addIndicator(resId, x, y).addHightLightArea(drawableHightlightArea2)
                .addIndicator(R.drawable.guide_customer_service, local2[0] - CommentUtil.getDrawableWidth(activity, R.drawable.guide_customer_service), local2[1] + basicViews.get(1).getHeight() / 3)
                .addHightLightArea(drawableHightlightArea3)
                .addIndicator(R.drawable.guide_con_doctor, local3[0] + CommentUtil.getDrawableWidth(activity, R.drawable.guide_con_doctor) / 5, local3[1] - CommentUtil.getDrawableHeight(activity, R.drawable.guide_con_doctor))
                .addView(tipsView, 0, local4[1] + padding, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return builder;
    }

    /**
     * Builds a highlight on the second view with the guide_set_time indicator, puts the tips view
     * a third of the way down the fourth view, and may add a one-time highlight on the fifth view.
     */
    private EasyGuide.Builder getTimeBuilder(int[] local1, int[] local2, int[] local3, int[] local4) {
        View tipsView = createTipsView();
        EasyGuide.Builder builder = new EasyGuide.Builder(activity);
        // The fifth view is used only when first_show_day_reward is unset and the list holds
        // exactly five views; otherwise the flag stays unset, so a later call with five views can
        // still show it.
        if (!UserSPUtil.getBoolean("first_show_day_reward") && !CommentUtil.isEmpty(basicViews) && basicViews.size() == 5) {
            UserSPUtil.put("first_show_day_reward", true);
            View basicView5 = basicViews.get(4);
            int[] local5 = new int[2];
            basicView5.getLocationOnScreen(local5);
            //每日奖励
            int size2 = (int) (basicView5.getHeight() * 0.677570093457944);
            // Same right-aligned indicator placement as in getEvaBuilder, measured against the
            // fifth view.
            builder.addHightLightArea(new DrawableHightlightArea(basicView5, R.drawable.guide_border, 0, size2, size2, size2, size2))
                    .addIndicator(R.drawable.guide_day_reward, local5[0] - CommentUtil.getDrawableWidth(activity, R.drawable.guide_day_reward) + basicView5.getWidth(), local5[1] + basicView5.getHeight() * 4 / 5);

        }
        //设置时间
        int size3 = (int) (basicViews.get(1).getHeight() * 0.6382978723404256);
        int size4 = (int) (basicViews.get(1).getWidth() * 0.13432835820895522);
        DrawableHightlightArea drawableHightlightArea4 = new DrawableHightlightArea(basicViews.get(1), R.drawable.guide_time_bg, 0, size4, size3, size4, size3);
        DrawableHightlightArea drawableHightlightArea5 = new DrawableHightlightArea(basicViews.get(2), R.drawable.guide_border, 0, defaultPadding, (int) CommentUtil.dpToPx(activity, 16), defaultPadding, defaultPadding);
        // The indicator starts a quarter of the way across the second view and five sixths of the
        // way down.
        builder.addHightLightArea(drawableHightlightArea4)
                .addIndicator(R.drawable.guide_set_time, local2[0] + basicViews.get(1).getWidth() / 4, local2[1] + basicViews.get(1).getHeight() * 5 / 6);
        builder.addView(tipsView, 0, local4[1] + basicViews.get(3).getHeight() / 3, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return builder;
    }

    /**
     * Each call inflates a new instance without a parent; the builders supply full-width,
     * wrap-content RelativeLayout params when adding it.
     */
    private View createTipsView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.tips_view, null);
        ((ImageView) view.findViewById(R.id.ivIsee)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored and the guide still runs.
                if (onGuideClickListener != null) {
                    onGuideClickListener.onGuideClick(v);
                }
            }
        });
        return view;
    }
}
