/*
 * Home page fragment that declares header, course and link type codes, page state fields and view
 * holders. Its one helper maps the gallery selection to a scene slot.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovia.patient.bean.BannerBean;
import com.talrovia.patient.utils.CommonDialog;

import java.text.SimpleDateFormat;

public class HomeFragment extends BaseFragment {
    /**
     * Header types 0 to 6 pick which home header is shown; 4 and 5 mark combinations of the single
     * sections.
     */
    private static final int HEADER_TYPE_BANNER = 0; //轮播图

    private static final int HEADER_TYPE_TIPS = 1; //睡眠建议
    private static final int HEADER_TYPE_REPORT = 2; //最近报告
    private static final int HEADER_TYPE_ENVIRONMENT = 3; //睡眠环境
    private static final int HEADER_TYPE_REPORT_ENVIRONMENT = 4; //表示最近报告和睡眠环境都有
    private static final int HEADER_TYPE_REPORT_TEMP_HUMIDITY = 5; // 表示最近报告、温湿度都有
    private static final int HEADER_TYPE_TEMP_HUMIDITY = 6; //只有温湿度


    /**
     * Course codes 1, 3 and 4 and link codes 2 and 5 share one numbering without overlap.
     */
    public static final int MUSIC_COURSE = 1;
    public static final int PICTURE_COURSE = 3;
    public static final int VIEDIO_COURSE = 4;

    public static final int H5_LINK = 2;//H5链接相关
    public static final int EXTERNAL_LINK = 5;//外部链接



    private int scale;
    private int hour;
    private int min;
    public String url;
    public String content;
    public BannerBean.DataBean dataBean;

    public String mSleeptipsUrl;

    private short monitorDeviceType;


    private int BannerContentStatus;
    private int SleepAdviceContentStatus;

    private String mClickUrlContent;



    public static final String ACTION_REFRESH_ALBUM_LIST = "action_refresh_album_list";

    public static final int MAX_THEME_COUNT = 4;
    /**
     * Static, so the selected scene, started album and stop flag are shared by every HomeFragment
     * instance.
     */
    public static int selectScenePos = -1;
    public static long startedAlbumId = -1;
    public static boolean stopSceneFromMoreTheme;
    public String sleeptips;
    String mBannerInfos;

    private int getRealSceneItemPosition() {
        // An unselected gallery reports -1, which is treated as the first item; the result wraps
        // over five scenes, so position 7 gives 2.
        selectScenePos = gallery.getSelectedItemPosition();
        if (selectScenePos == -1) {
            selectScenePos = 0;
        }
        return selectScenePos % 5;
    }

    private Gallery gallery;
    private TextView tvTemp, tvHumidity, tvIllumination, tvNoise;
    private ImageView ivRefresh;
    private TextView tvRefreshTime;
    private LinearLayout headerLayout;

    private CommonDialog commonDialog;

    /**
     * Month and day without leading zeros, in the default locale.
     */
    private SimpleDateFormat dateFormatZH = new SimpleDateFormat("M/d");

    private int startTime;
    private int duration;
    private int mdDeepSleepPerc;
    private short sleepHelperDeviceType;
    private boolean AidDeviceChangedIsChange;

    private boolean showFailTips = false;//是否显示环境数据获取失败

    private View controllerView, alarmView, sleepAidSettingView, tempLoading, humidityLoading, illuminLoading, noiseLoading, xmlyView;

    /**
     * Starts true for the whole process; isNeedConfigScene exposes it for reading.
     */
    private static boolean needConfigScene = true;

    public static boolean isNeedConfigScene() {
        return needConfigScene;
    }

    private class CourseViewHolder {
        public ImageView mImageView;
        public TextView mTitle;
        public TextView mDescription;
    }


    /**
     * 24-hour clock, so twenty past nine in the evening prints as 21:20.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private class ViewHolder {
        public ImageView ivIcon;
        public TextView tvTitle;
        public ImageView iv_play_status;
        public ImageView ivImg;
    }
}
