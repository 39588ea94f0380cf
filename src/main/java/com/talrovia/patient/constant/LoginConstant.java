/*
 * Defines the codes recorded as the place a login was started from, each a String constant of an
 * interface and so implicitly public static final. All values except login_from_switch are numeric
 * strings, and no two constants share a value. The numbers are neither contiguous nor in file
 * order: 4 and 5 come after 7, and 1, 11, 16, 32, 33, 35, 38 and 39 are not used. A new source
 * should take an unused number, since reusing one would make two entry points indistinguishable.
 */
package com.talrovia.patient.constant;

/**
 * Because every code is a String, callers should compare codes with equals against these values.
 * Parsing a code with Integer.parseInt would throw NumberFormatException for login_from_switch,
 * whose value is the word switch, so handle all codes as text.
 */
public interface LoginConstant {

    /**
     * 切换
     */
    String login_from_switch = "switch";
    /**
     * 用户登录来源：扫一扫添加医生
     */
    String login_from_scan_doctor = "2";
    /**
     * 用户登录来源：快速咨询
     */
    String login_from_quick_consult = "3";
    /**
     * 用户登录来源：面诊
     */
    String login_from_face_ask = "6";
    /**
     * 用户登录来源：视频购买
     */
    String login_from_video_buy = "7";
    /**
     * 用户登录来源：图文问诊
     */
    String login_from_tuwen_ask = "4";
    /**
     * 用户登录来源：电话咨询
     */
    String login_from_phone_ask = "5";
    /**
     * 用户登录来源：视频评论
     */
    String login_from_video_reply = "8";
    /**
     * 用户登录来源：去评估  跳过
     */
    String login_from_to_to_evaluate = "9";
    /**
     * 用户登录来源：睡眠日记
     */
    String login_from_sleep_diary = "10";
    /**
     * 用户登录来源：每日任务
     */
    String login_from_mission = "12";
    /**
     * 用户登录来源：添加帖子
     */
    String login_from_community_add_topic = "13";
    /**
     * 用户登录来源：社区评论
     */
    String login_from_community_comments = "14";
    /**
     * 用户登录来源：活动需要登录
     */
    String login_from_active_needLogin = "15";
    /**
     * 用户登录来源：挑战赛报名
     */
    String login_from_challenge = "17";
    /**
     * 用户登录来源：超市购买
     */
    String login_from_market_buy = "18";
    /**
     * 用户登录来源：个人中心点击头像
     */
    String login_from_user_icon = "19";
    /**
     * 用户登录来源：查看钱包明细
     */
    String login_from_wallet = "20";
    /**
     * 用户登录来源：睡眠币兑换
     */
    String login_from_sleep_coin = "21";
    /**
     * 用户登录来源：web跳转登录
     */
    String login_from_web_view_login = "22";
    /**
     * 用户登录来源：睡眠记录
     */
    String login_from_sleep_record = "23";
    /**
     * 用户登录来源：评估报告分享
     */
    String login_from_sleep_evaluate_report = "24";
    /**
     * 用户登录来源：睡眠报告图表
     */
    String login_from_sleep_report_charts = "25";
    /**
     * 用户登录来源：推荐医用蒙氏床
     */
    String login_from_medical_book = "26";
    /**
     * 用户登录来源：超市订单
     */
    String login_from_market_order = "27";
    /**
     * 用户登录来源：我的帖子
     */
    String login_from_my_topic = "28";
    /**
     * 用户登录来源：点赞
     */
    String login_from_community_click_good = "29";
    /**
     * 用户登录来源：推荐有奖
     */
    String login_from_recommend_award = "30";
    /**
     * 用户登录来源：蒙氏睡眠订单
     */
    String login_from_medical_order = "31";
    /**
     * 用户登录来源：web返回并支付
     */
    String login_from_web_view_pay = "34";
    /**
     *  用户登录来源：蒙氏睡眠复购
     */
    String login_from_medical_revisit = "36";
    /**
     * 用户登录来源：直播间
     */
    String login_from_live_room = "37";
    /**
     * 用户登录来源：优惠券
     */
    String login_from_coupons = "40";
    /**
     * 用户登录来源：睡眠音乐
     */
    String login_from_music = "41";
    /**
     * 用户登录来源：发现页-pk
     */
    String login_from_discover_pk = "42";
    /**
     * 用户登录来源:医生有话说
     */
    String login_from_doctor_advice = "43";
    /**
     * 用户登录来源:培训视频
     */
    String login_from_train_video = "44";
    /**
     * 用户登录来源:超市加入
     */
    String login_from_market_add = "45";
    /**
     * 用户登录来源:睡眠报告
     */
    String login_from_sleepreport = "46";

}
