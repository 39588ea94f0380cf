/*
 * Collects the string keys under which user, guide, result and device values are stored, plus two
 * request codes and an item-type marker for picking images. SHARED_KEYS gathers a fixed subset of
 * the keys into a read-only list. The three ints at the end are not keys.
 */
package com.talrovia.patient.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public interface SPConstant {
    String USER_ID = "user_id";
    String UTOKEN = "utoken";
    String RONG_KEY = "rongkey";
    String RemarkName = "remarkName";
    String Nickname = "nickname";
    String RONG_TOKEN = "rongtoken";
    String IS_LOGIN = "islogin";
    /**
     * 是否完成 首页--发现页 的引导
     */
    String DISCOVER_MAIN_GUIDE = "discover_main_guide";
    String GAME_INDEX = "game_index";
    /**
     * 惊喜卡片
     */
    String WSKX_CARD = "wskx_card";

    /**
     * Unlike its neighbours this value is uppercase; string keys match case-sensitively, so it
     * must be used exactly as written.
     */
    String WSKX_PERSONAL_INFO = "WSKX_PERSONAL_INFO";

    /**
     *  设置提醒时间引导
     */
    String DONE_SET_TIME_GUIDE = "first_in_time_guide";

    /**
     *  首页三格引导
     */
    String DONE_MISSION_GUIDE = "first_in_mission_guide";
    /**
     *  天天有奖引导
     */
    String DONE_DAY_REWARD = "first_show_day_reward";
    /**
     *  首页放松音乐引导
     */
    String DONE_RELAX_MUSIC_GUIDE = "done_relax_music_guide";
    /**
     *  医嘱任务引导
     */
    String DONE_DOCTOR_ADVICE_GUIDE = "done_doctor_advice_guide";
    /**
     * 评估报告引导
     */
    String DONE_EVA_GUIDE = "first_in_eva_guide";

    /**
     * 医嘱任务引导
     */
    String GUIDE_YIZHU_TASK = "guide_yizhu_task";
    /**
     *  抽奖活动引导
     */
    String AWARD_MAIN_GUIDE = "award_main_guide";
    /**
     *  抽奖活动记录时间的key
     */
    String AWARD_MAIN_TIME_MILLS = "award_main_time_mills";

    /**
     * 旧版本时间key
     */
    String OLD_VERSION_TIME = "old_version_time";
    /**
     * 旧版本活动时间
     */
    String OLD_ACTIVE_TIME = "old_active_time";

    /**
     * 睡眠日记结果是否填写
     */
    String SLEEP_DIARY_VERSION = "sleep_diary_version";
    String SLEEP_DIARY_RESULT = "sleep_diary_result";

    /**
     * 自测结果
     */
    String EVALUATE_RESULT = "evaluate_result";
    /**
     * This value uses a hyphen where the other keys use underscores.
     */
    String EVALUATE_RESULT_NEWCODE = "evaluate_result-newcode";
    String EVALUATE_VERSION = "evaluate_version";

    /***
     * 使用表格控件时的错误提示信息
     * 是否完成标记
     */
    String SP_ERROR_MSG = "sp_error_msg";//报错信息
    String SP_ERROR_TOTAL_COUNT = "sp_error_total_count";//数组总个数
    String SP_ERROR_CUR_POS = "sp_error_cur_pos";//error位置

    /***
     * 听过放松音乐
     */
    String VISIS_RELAX_MUSIC = "has_visit_relax_music";

    /***
     *  蓝牙设备
     */
    String SP_DEVICE = "deviceStr";

    /**
     * An unmodifiable view over a fixed-size Arrays.asList, so add, remove or set throw
     * UnsupportedOperationException. It holds nine keys: eight constants from above plus the
     * literal killSelf, which has no constant of its own. RemarkName, Nickname and the guide and
     * result keys are left out.
     */
    List<String> SHARED_KEYS = Collections.unmodifiableList(
            Arrays.asList(USER_ID, UTOKEN, RONG_KEY, RONG_TOKEN, IS_LOGIN, GAME_INDEX, WSKX_CARD, WSKX_PERSONAL_INFO,
                "killSelf"));

    /**
     * 选择图片--Constant
     */
    //请求码  用户区分预览界面中的添加与删除
    int REQUEST_CODE_SELECT = 100;
    /**
     * Must stay different from REQUEST_CODE_SELECT, since a single result handler can tell the two
     * apart only by code.
     */
    int REQUEST_CODE_PREVIEW = 101;
    //添加图片项type
    int IMAGE_ITEM_ADD = -1;
}
