/*
 * Fills one daily sleep report layout from an Analysis and a list of environment readings, and
 * shows explanation dialogs when its items are tapped. The constructor looks up every child view
 * once and registers this object as their click listener. updateViewsValues writes the values and
 * grading icons. For data source -1 or a sleep-dot source, it puts sleep efficiency in the heart
 * slot and the body-move level in the breath slot. A sleep-dot source also shows deep-sleep
 * percentage in the fall-asleep slot. It leaves the source, the pause counts and the higher/lower
 * labels in view tags. onClick reads those tags to pick and word each dialog, so tapping before
 * the first update gives only the generic texts.
 */
package com.talrovia.patient.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.EnvironBean;

import java.util.ArrayList;

public class Report_data_Views implements View.OnClickListener {

    private static final String TAG = Report_data_Views.class.getSimpleName();
    private View child;
    private View roomTemp;
    private View roomWet;
    private View noise;
    private View light;
    private boolean ll_item_data_is_opened = false;
    private View ll_Item_data;
    private View ll_exception;
    private View ll_aSleepTime;
    private View ll_avgHeart;
    private View ll_avgBreath;
    private TextView exceptionHeart;
    private TextView exceptionBreath;
    private TextView labelException;
    private TextView avgHeart;
    private ImageView icon_heart;
    private TextView label_heart;
    private TextView avgBreath;
    private ImageView icon_breath;
    private TextView label_breath;
    private ImageView hasExceptionState;
    private ImageView img_avgBreath_state;
    private ImageView img_avgHeart_state;
    private ImageView img_aSleepTime_state;
    private TextView aSleep;
    private Activity activity;
    /**
     * Set by updateViewsValues: false when the environment list is null or empty, true otherwise.
     */
    private boolean needEnrion = true;
    private TextView fallAsleep_unit;
    private ImageView img_report_icon_fallAsleep;
    private TextView label_report_fallAsleep;
    private TextView heartUnit;
    private TextView breathUnit;
    private View exceptionLine;// 与ll_exception之间的Line


    /**
     * child must be the inflated report item that contains every id looked up in initViews,
     * because each lookup result is used or cast right away.
     */
    public Report_data_Views(Activity activity, View child) {
        this.child = child;
        this.activity = activity;
        initViews(child);
    }

    /**
     * 获取体动次数等级
     */
    private String getBodyMoveLevel(int level) {
        // Only the listed codes have a fixed mapping: -10 and -2 give level 0, -5 and -1 give
        // level 1, 0 gives level 2, 1 and 5 give level 3, 2 and 10 give level 4. Any other
        // positive code falls to level 3 and any other negative code to level 1. For example, 7
        // matches no exact case, is above 0, and so shows BodyMoveLevel_3.
        String leveString = "";
        if (level == -10) {
            leveString = activity.getString(R.string.BodyMoveLevel_0);
        } else if (level == -5) {
            leveString = activity.getString(R.string.BodyMoveLevel_1);
        } else if (level == -2) {
            leveString = activity.getString(R.string.BodyMoveLevel_0);
        } else if (level == -1) {
            leveString = activity.getString(R.string.BodyMoveLevel_1);
        } else if (level == 0) {
            leveString = activity.getString(R.string.BodyMoveLevel_2);
        } else if (level == 1) {
            leveString = activity.getString(R.string.BodyMoveLevel_3);
        } else if (level == 2) {
            leveString = activity.getString(R.string.BodyMoveLevel_4);
        } else if (level == 5) {
            leveString = activity.getString(R.string.BodyMoveLevel_3);
        } else if (level == 10) {
            leveString = activity.getString(R.string.BodyMoveLevel_4);
        } else if (level > 0) {
            leveString = activity.getString(R.string.BodyMoveLevel_3);
        } else if (level < 0) {
            leveString = activity.getString(R.string.BodyMoveLevel_1);
        } else {
            leveString = activity.getString(R.string.BodyMoveLevel_2);
        }
        return leveString;
    }

    private void initViews(View view) {
        roomTemp = view.findViewById(R.id.item_temp);
        // The four environment items, the two exception texts and the three metric rows all use
        // this object as listener, and onClick tells them apart by view id.
        roomTemp.setOnClickListener(this);

        roomWet = view.findViewById(R.id.item_wet);
        roomWet.setOnClickListener(this);
        noise = view.findViewById(R.id.item_noise);
        noise.setOnClickListener(this);
        light = view.findViewById(R.id.item_light);
        light.setOnClickListener(this);
        ll_Item_data = view.findViewById(R.id.ll_item_report_day);

        ll_exception = view.findViewById(R.id.ll_report_except);
        exceptionHeart = (TextView) view.findViewById(R.id.tv_report_except_heart);
        exceptionHeart.setOnClickListener(this);
        exceptionBreath = (TextView) view.findViewById(R.id.tv_report_except_breath);
        exceptionBreath.setOnClickListener(this);
        labelException = (TextView) view.findViewById(R.id.tv_label_exception);
        // Divider between the exception block and the items above it, as the field comment says.
        exceptionLine = view.findViewById(R.id.line_exception);

        ll_aSleepTime = view.findViewById(R.id.ll_report_fallASleep);
        ll_aSleepTime.setOnClickListener(this);
        ll_avgBreath = view.findViewById(R.id.ll_report_avgBreath);
        ll_avgBreath.setOnClickListener(this);
        ll_avgHeart = view.findViewById(R.id.ll_report_avgHeart);
        ll_avgHeart.setOnClickListener(this);
        avgHeart = (TextView) view.findViewById(R.id.value_avg_heart);
        icon_heart = (ImageView) view.findViewById(R.id.report_icon_heart);
        label_heart = (TextView) view.findViewById(R.id.label_report_heart);
        heartUnit = (TextView) view.findViewById(R.id.tv_heartUnit);
        avgBreath = (TextView) view.findViewById(R.id.value_avg_breath);

        icon_breath = (ImageView) view.findViewById(R.id.report_icon_breath);
        label_breath = (TextView) view.findViewById(R.id.label_report_breath);
        breathUnit = (TextView) view.findViewById(R.id.tv_breahtUnit);
        aSleep = (TextView) view.findViewById(R.id.value_avg_fallASleep);

        hasExceptionState = (ImageView) view.findViewById(R.id.img_report_has_exception);
        img_avgBreath_state = (ImageView) view.findViewById(R.id.report_icon_good_breath);
        img_avgHeart_state = (ImageView) view.findViewById(R.id.report_icon_good_heart);
        img_aSleepTime_state = (ImageView) view.findViewById(R.id.report_icon_good_fallAsleep);
        img_report_icon_fallAsleep = (ImageView) view.findViewById(R.id.report_icon_fallAsleep);
        label_report_fallAsleep = (TextView) view.findViewById(R.id.label_report_fallAsleep);
        fallAsleep_unit = (TextView) view.findViewById(R.id.fallAsleep_unit);
    }

    private boolean isAppOrBuckleSource(Object object) {
        // Returns true when the tag is non-null and either reads as "-1" or parses to a sleep-dot
        // device type. The tags set in updateViewsValues are Integer sources, so a tag of -1
        // matches on the string compare alone, without parsing.
        return object != null && (object.toString().equals(String.valueOf(-1)) || isBuckleSource(object));
    }

    private boolean isBuckleSource(Object object) {
        // Parses the tag's text as a decimal int; updateViewsValues only ever stores the int
        // dataSource here.
        int source =  Integer.parseInt(object != null ? object.toString() : "");
        return DeviceType.isSleepDot(source);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_report_fallASleep:
                // The fall-asleep row is tagged only for sleep-dot sources, where it shows
                // deep-sleep percentage, so a tag that is a sleep dot selects the deep-sleep
                // explanation. Otherwise the fall-asleep text is used, with aSleep's higher label
                // placed in front when setResultState stored one.
                if (v.getTag() == null || !isBuckleSource(v.getTag())) {
                    if (aSleep.getTag() == null) {
                        DialogUtil.showExplinDialog(R.string.aSleeptimeIntro, R.string.aSleepTime, activity, v);
                    } else {
                        DialogUtil.showExplinDialog(activity.getString(R.string.aSleeptimeIntro_begin, aSleep.getTag().toString())
                                + activity.getString(R.string.aSleeptimeIntro), activity.getString(R.string.aSleepTime), activity, v);
                    }
                } else {
                    // The marker "666666" in the resource text is replaced with "<br>" so that the
                    // dialog text breaks lines there.
                    DialogUtil.showExplinDialog(activity.getString(R.string.Intro_sleep_deepsleepefficient).replace("666666", "<br>")
                            , activity.getString(R.string.Label_sleep_deepsleepefficient), activity, v);
                }
                break;
            case R.id.ll_report_avgBreath:
                // This row is tagged only when the source is -1 or a sleep dot, and in that case
                // it shows the body-move level, so the turnover explanation is shown instead of
                // the breath-rate one.
                if (isAppOrBuckleSource(v.getTag())) {
                    DialogUtil.showExplinDialog(R.string.Intro_BodyMove, R.string.Label_TurnOver, activity, v);
                } else {
                    if (avgBreath.getTag() == null) {
                        DialogUtil.showExplinDialog(R.string.AvgBreath_Intro, R.string.avg_breath, activity, v);
                    } else {
                        DialogUtil.showExplinDialog(activity.getString(R.string.AvgBreath_Intro_begin, avgBreath.getTag().toString())
                                + activity.getString(R.string.AvgBreath_Intro), activity.getString(R.string.avg_breath), activity, v);
                    }
                }
                break;
            case R.id.ll_report_avgHeart:
                // Same rule as the breath row: for source -1 or a sleep dot, this slot holds sleep
                // efficiency, so its explanation is shown.
                if (isAppOrBuckleSource(v.getTag())) {
                    DialogUtil.showExplinDialog(R.string.Intro_Sleep_Efficient, R.string.Label_sleep_efficient, activity, v);
                } else {
                    if (avgHeart.getTag() == null) {
                        DialogUtil.showExplinDialog(R.string.heartRate_intro, R.string.avg_heart, activity, v);
                    } else {
                        DialogUtil.showExplinDialog(activity.getString(R.string.AvgHeart_Intro_begin, avgHeart.getTag().toString())
                                + activity.getString(R.string.heartRate_intro), activity.getString(R.string.avg_heart), activity, v);
                    }
                }
                break;
            case R.id.item_light:
                v.setEnabled(false);
                DialogUtil.showExplinDialog(R.string.roomLight_intro, R.string.roomLight, activity, v);
                v.setEnabled(true);
                break;
            case R.id.item_noise:
                v.setEnabled(false);
                DialogUtil.showExplinDialog(R.string.roomNoise_intro, R.string.roomNoise, activity, v);
                v.setEnabled(true);
                break;
            case R.id.item_temp:

                v.setEnabled(false);
                DialogUtil.showExplinDialog(R.string.roomTemp_Intro, R.string.roomTemp, activity, v);
                v.setEnabled(true);

                break;
            case R.id.item_wet:
                v.setEnabled(false);
                DialogUtil.showExplinDialog(R.string.roomWet_Intro, R.string.roomWet, activity, v);
                v.setEnabled(true);
                break;
            case R.id.tv_report_except_breath:
                // The tag holds the apnea count stored by updateViewsValues and is formatted into
                // the text. If the tag was never set, 0 is used instead.
                DialogUtil.showExplinDialog(activity.getString(R.string.intro_breathPause, String.valueOf(v.getTag() != null ? v.getTag() : 0)), activity.getString(R.string.label_excep_breath), activity, v);
                break;
            case R.id.tv_report_except_heart:
                DialogUtil.showExplinDialog(activity.getString(R.string.intro_heartbeatPause, String.valueOf(v.getTag() != null ? v.getTag() : 0)), activity.getString(R.string.label_excep_heart), activity, v);
                break;
        }

    }

    private void setEnvronBean(EnvironBean environBean, View view) {
        // Each of the four environment items contains the same inner ids, so one routine fills
        // whichever item it is given.
        ImageView iconView = (ImageView) view.findViewById(R.id.report_icon_item);
        TextView labelView = (TextView) view.findViewById(R.id.label_report_item);
        TextView valueView = (TextView) view.findViewById(R.id.value_avg_item);
        TextView unitView = (TextView) view.findViewById(R.id.unit_item);
        iconView.setImageResource(environBean.resId);
        labelView.setText(environBean.labelId);

        // The range string is shortened by truncateRange before display.
        valueView.setText(truncateRange(environBean.range));

        unitView.setText(environBean.unitId);
    }

    /**
     * 设置检测结果状态图标
     *
     * @param imageView
     * @param checkValue 检测数值
     */
    private void setResultState(ImageView imageView, int checkValue, int low, int high) {
        // The checks run in order: first above high, then below zero, then below low, with "good"
        // as the default. For example, a heart rate of 45 with bounds 50..100 gets the low icon
        // and the Lower label as avgHeart's tag. Any negative value that is not above high gets
        // the empty icon and no tag. Tags are written only into avgHeart, avgBreath or aSleep,
        // chosen by which state icon is passed in, and onClick reads them.
        int resId = R.drawable.report_good;
        if (checkValue > high) {
            resId = R.drawable.report_high;
            if (imageView == img_avgHeart_state) {
                avgHeart.setTag(activity.getString(R.string.Label_Higher));
            } else if (imageView == img_avgBreath_state) {
                avgBreath.setTag(activity.getString(R.string.Label_Higher));
            } else if (imageView == img_aSleepTime_state) {
                aSleep.setTag(activity.getString(R.string.Label_Higher));
            }
        } else if (checkValue < 0) {
            resId = R.drawable.report_empty;
        } else if (checkValue < low) {
            resId = R.drawable.report_low;
            if (imageView == img_avgHeart_state) {
                avgHeart.setTag(activity.getString(R.string.Label_Lower));
            } else if (imageView == img_avgBreath_state) {
                avgBreath.setTag(activity.getString(R.string.Label_Lower));
            }
        }
        imageView.setImageResource(resId);
    }

    private void setTextView(TextView textView, int checkValue) {
        // Negative values are the "no data" marker and display as "--".
        if (checkValue < 0) {
            textView.setText("--");
        } else {
            textView.setText(String.valueOf(checkValue));
        }

    }

    /**
     * Only a string longer than 5 characters that ends in "W" and splits on "~" into exactly two
     * parts is changed. Each side loses its decimal part. For example, "12.5W~30.75W" splits into
     * "12.5W" and "30.75W" and becomes "12W~" + "30W" = "12W~30W". A side without a "." keeps its
     * text, so "10W~20W" comes back unchanged. Any other input is returned as it is.
     */
    private String truncateRange(String rangeStr) {
        if (rangeStr != null && rangeStr.length() > 5 && rangeStr.endsWith("W")) {
            String[] split = rangeStr.split("~");
            if (split.length == 2) {
                String s1;
                if (split[0].contains(".")) {
                    String[] split0 = split[0].split("\\.");
                    // Splitting on the dot also drops the trailing "W" from the left side, so it
                    // is added back here.
                    s1 = split0[0] + "W~";
                } else {
                    s1 = split[0] + "~";
                }
                String s2;
                if (!split[1].contains(".")) {
                    return s1 + split[1];
                } else {
                    String[] split1 = split[1].split("\\.");
                    s2 = split1[0] + "W";
                }
                return s1 + s2;
            }
        }
        return rangeStr;
    }


    /**
     * Must run before taps can give tailored dialogs, because it sets the tags that onClick reads.
     */
    public void updateViewsValues(int dataSource, Analysis analysis,
                                  ArrayList<EnvironBean> enviromentDatas) {

        // In this case the heart and breath slots are reused: their labels, icons and values are
        // replaced and the units are hidden.
        if (dataSource == -1 || DeviceType.isSleepDot(dataSource)) {

            // These tags let onClick choose the efficiency and turnover explanations for these
            // rows.
            ll_avgBreath.setTag(dataSource);
            ll_avgHeart.setTag(dataSource);
            avgHeart.setText(analysis.getSleepEfficient() + "%");
            icon_heart.setImageResource(R.drawable.report_rate);
            label_heart.setText(R.string.Label_sleep_efficient);
            heartUnit.setVisibility(View.GONE);

            avgBreath.setText(getBodyMoveLevel(analysis.getBodyMoveLevel()));
            icon_breath.setImageResource(R.drawable.report_movement);
            label_breath.setText(R.string.Label_TurnOver);
            breathUnit.setVisibility(View.GONE);

            // Sleep efficiency is graded against 80..120. Passing -1 for the breath slot always
            // gives the empty icon, since the body-move level has no numeric grade here.
            setResultState(img_avgHeart_state, analysis.getSleepEfficient(), 80, 120);
            setResultState(img_avgBreath_state, -1, 80, 120);

        } else {
            setTextView(avgBreath, analysis.getAvgBreathRate());
            setTextView(avgHeart, analysis.getAvgHeartRate());

            // A rate equal to 0xFF is graded as -1, which gives the empty icon. Breath is graded
            // on 12..20 and heart on 50..100.
            setResultState(img_avgBreath_state, analysis.getAvgBreathRate() == 0xFF ? -1 : analysis.getAvgBreathRate(), 12, 20);
            setResultState(img_avgHeart_state, analysis.getAvgHeartRate() == 0xFF ? -1 : analysis.getAvgHeartRate(), 50, 100);

        }


        if (DeviceType.isSleepDot(dataSource)) {
            // Tagging the row makes onClick show the deep-sleep explanation. The state icon is
            // hidden because this percentage is not graded.
            ll_aSleepTime.setTag(dataSource);
            aSleep.setText(analysis.getMdDeepSleepPerc() + "%");
            img_report_icon_fallAsleep.setImageResource(R.drawable.report_deepsleep);
            label_report_fallAsleep.setText(R.string.Label_sleep_deepsleepefficient);
            fallAsleep_unit.setVisibility(View.GONE);
            img_aSleepTime_state.setVisibility(View.GONE);
        } else {
            setTextView(aSleep, analysis.getAsleepTime());
            img_aSleepTime_state.setVisibility(View.VISIBLE);
            // Because low is -1, the low branch of setResultState can never be reached here. The
            // fall-asleep time only gets the high icon (above 30), the empty icon (negative) or
            // the good icon.
            setResultState(img_aSleepTime_state, analysis.getAsleepTime(), -1, 30);
        }


        // A count of zero or less clears both the text and the compound drawables. Any tag from an
        // earlier update is left as it was.
        if (analysis.getHeartbeatPauseCount() <= 0) {
            exceptionHeart.setText("");
            exceptionHeart.setCompoundDrawables(null, null, null, null);
        } else {
            // onClick reads this tag to put the count into the heartbeat-pause dialog text.
            exceptionHeart.setTag(analysis.getHeartbeatPauseCount());
            exceptionHeart.setText(R.string.label_excep_heart);
        }

        if (analysis.getApneaCount() <= 0) {
            exceptionBreath.setText("");
            exceptionBreath.setCompoundDrawables(null, null, null, null);
        } else {
            exceptionBreath.setText(R.string.label_excep_breath);
            exceptionBreath.setTag(analysis.getApneaCount());
        }

        /**
         * 环境数据可能为空 表示未检测到 无需显示
         */
        if (enviromentDatas == null || enviromentDatas.size() == 0) {// 环境检测不存在
            // Returns early, so the environment items keep whatever they showed before.
            needEnrion = false;
            return;
        } else {

            needEnrion = true;
            for (int i = 0; i < enviromentDatas.size(); i++) {
                View item;
                // Each bean is sent to its layout item by its icon resource id, so resId also acts
                // as the reading's type.
                switch (enviromentDatas.get(i).resId) {
                    case R.drawable.monitor_humidity:// 湿度
                        item = roomWet;
                        break;
                    case R.drawable.monitor_light:// 光
                        item = light;
                        break;
                    case R.drawable.monitor_noise:// 噪音
                        item = noise;
                        break;
                    case R.drawable.monitor_temperature:// 温度
                        item = roomTemp;
                        break;
                    default:
                        item = null;
                        break;
                }
                setEnvronBean(enviromentDatas.get(i), item);
            }
        }
    }
}
