/*
 * Collects the patient app's server addresses as string constants on one interface, so any class
 * reads them as RequestContstant.Name or, by implementing the interface, by bare name. Most point
 * at one host and port under a /patient/ path of the form controller/action. Five point at a
 * second clinic host, and three point at .png images under /Public/image/count/. Nothing here
 * sends a request or holds changing state, so no call order applies; the values are only read.
 * Some names share one identical string, and a few strings end in "?" so that parameters follow
 * directly.
 */
package com.talrovia.patient.constant;

/**
 * Every field of an interface is implicitly public static final, and each value here is a string
 * literal, so all of them are compile-time constants. javac copies the text into each class that
 * uses it, so an edited URL takes effect only in classes recompiled afterwards; a class left stale
 * keeps the old address. Because the values are constants, they may also appear in switch case
 * labels and annotation arguments. The interface declares no methods, so implementing it only
 * brings these names into scope.
 */
public interface RequestContstant {


    /**
     * 登录
     */
    String Login = "https://www.sleepcare.example:8080/patient/Login/login";

    /**
     * 获取隐藏视图
     */
    String HideVisibility = "https://www.sleepcare.example:8080/patient/Login/getAccording";

    /**
     * 获取验证码
     */
    String GetSmSCode = "https://www.sleepcare.example:8080/patient/Login/sms";

    /**
     * 同意协议
     */
    String UserAgreeDoc = "https://www.sleepcare.example:8080/patient/Login/agreedoc";

    /**
     * 获取签到视图数据
     */
    String GetSignViewData = "https://www.sleepcare.example:8080/patient/Index/taskReward";

    /**
     * 提交评估答案并计算基础分
     */
    String SendEvaluateResult = "https://www.sleepcare.example:8080/patient/Evaluation/addUserAnswerAndCalculateBaseScore";

    /**
     * 获取评估标题数据
     */
    String GetEvaluateTitileData = "https://www.sleepcare.example:8080/patient/Evaluation/getAllEvaluations";

    /**
     * 获取评估数据
     */
    String GetEvaluateData = "https://www.sleepcare.example:8080/patient/Evaluation/getQuestionsAndAnswers";

    /**
     * 第一次加载
     */
    String FirstLoad = "https://www.sleepcare.example:8080/patient/Loading/index";

    /**
     * 首页
     */
    String Index = "https://www.sleepcare.example:8080/patient/Home/index";

    /**
     * 首页新接口
     */
    String indexNew = "https://www.sleepcare.example:8080/patient/Index/indexNew";

    /**
     * 首页新新接口
     */
    String indexNewNew = "https://www.sleepcare.example:8080/patient/Index/indexNewNew";

    /**
     * 推荐
     */
    String DoctorIndex = "https://www.sleepcare.example:8080/patient/Advicemain/index";

    /**
     * 找专家看病
     */
    String DoctorZZLB = "https://www.sleepcare.example:8080/patient/Advicemain/ylevas";

    /**
     * 找专家看病搜索
     */
    String DoctorSearch = "https://www.sleepcare.example:8080/patient/Advicemain/search";

    /**
     * 找专家看病搜索内容-第一步专家
     */
    String DoctorDesc = "https://www.sleepcare.example:8080/patient/Advicemain/doctorByFourThree";

    /**
     * 线上服务
     */
    String DoctorOnline = "https://www.sleepcare.example:8080/patient/Advicemain/ylxsfw";

    /**
     * 线下就诊
     */
    String DoctorOffline = "https://www.sleepcare.example:8080/patient/Advicemain/ylvisit";

    /**
     * 找专家看病搜索内容-第一步扫一扫
     */
    String ScanDoctorCode = "https://www.sleepcare.example:8080/patient/Advicemain/scan";

    /**
     * 找专家看病搜索内容-第一步直接选择
     */
    String DoctorZJKT = "https://www.sleepcare.example:8080/patient/Home/schools";

    /**
     * 找专家看病搜索内容-第二步请专家，立即咨询模块
     */
    String NowCallAskDesc = "https://www.sleepcare.example:8080/patient/Rcall/step1";

    /**
     * 找专家看病搜索内容-第二步请专家，去找他（预约模块）
     */
    String InitNowCallAsk = "https://www.sleepcare.example:8080/patient/Rcall/init303";

    /**
     * 我的——补充基本资料——上传头像
     */
    String UploadUserPic = "https://www.sleepcare.example:8080/patient/Personal/saveHeadpic";

    /**
     * 试试找专家接口请求
     */
    String AdvicemainSearchNew = "https://www.sleepcare.example:8080/patient/Advicemain/searchNew";

    /**
     * 视频课堂的课程列表
     */
    String VideoZJKT = "https://www.sleepcare.example:8080/patient/Course/getCourse";

    /**
     * 视频课堂课程详情
     */
    String VideogetCourseDetail = "https://www.sleepcare.example:8080/patient/Course/getCourseDetail";

    /**
     * 视频课堂视频详情
     */
    String DoctorVideoDetail = "https://www.sleepcare.example:8080/patient/DoctorVideo/detail";

    /**
     * 视频课堂_发起课程订单
     */
    String getCourseOrder = "https://www.sleepcare.example:8080/patient/Course/getCourseOrder";

    /**
     * 视频课堂初始化获取视频内容权限
     */
    String DoctorVideoInit = "https://www.sleepcare.example:8080/patient/DoctorVideo/init";

    /**
     * 视频课堂获取视频讨论内容
     */
    String DoctorVideoComments = "https://www.sleepcare.example:8080/patient/DoctorVideo/comments";

    /**
     * 视频课堂发表评论
     */
    String DoctorVideoAddComments = "https://www.sleepcare.example:8080/patient/DoctorVideo/addComments";

    /**
     * 视频课堂删除评论
     */
    String DoctorVideoDeleteComments = "https://www.sleepcare.example:8080/patient/DoctorVideo/deleteComments";

    /**
     * 视频课堂点赞列表
     */
    String DoctorVideoVideoDetailAction = "https://www.sleepcare.example:8080/patient/DoctorVideo/videoDetailAction";

    /**
     * 视频课堂视频播放结束
     */
    String DoctorVideoAddVideoView = "https://www.sleepcare.example:8080/patient/DoctorVideo/addVideoView";

    /**
     * 视频课堂视频内容搜索
     */
    String DoctorVideoSearch = "https://www.sleepcare.example:8080/patient/DoctorVideo/search";

    /**
     * 文章列表
     */
    String ArticleLists = "https://www.sleepcare.example:8080/patient/article/lists";

    /**
     * 文章分类
     */
    String CategoryList = "https://www.sleepcare.example:8080/patient/category/lists";

    /**
     * 文章详情
     */
    String ArticleDetail = "https://www.sleepcare.example:8080/patient/article/detail";

    /**
     * 发现部落化点击有用
     */
    String Article_UserBehavior_helpful = "https://www.sleepcare.example:8080/patient/user_behavior/helpful";

    /**
     * 活动列表
     */
    String DiscoveryActive = "https://www.sleepcare.example:8080/patient/Discovery/active";

    /**
     * 活动预览
     */
    String DiscoveryActiveShow = "https://www.sleepcare.example:8080/patient/Discovery/activeShow";

    /**
     * 悦睡养生部报名列表
     */
    String DiscoveryChallengeEnrollLists = "https://www.sleepcare.example:8080/patient/Discovery/challengeEnrollLists";

    /**
     * 悦睡养生部报名
     */
    String DiscoveryChallengeEnroll = "https://www.sleepcare.example:8080/patient/Discovery/challengeEnroll";

    /**
     * 悦睡养生部数据接口
     */
    String DiscoveryChallengeInfo = "https://www.sleepcare.example:8080/patient/Discovery/challengeInfo";

    /**
     * 悦睡养生部的分享图片
     */
    String DiscoveryActiveShare = "https://www.sleepcare.example:8080/patient/Discovery/activeShare";

    /**
     * 报名或领取奖品
     */
    String DiscoveryActiveEnroll = "https://www.sleepcare.example:8080/patient/Discovery/activeEnroll";

    /**
     * 用户投票反馈
     */
    String DiscoveryActiveResult = "https://www.sleepcare.example:8080/patient/Discovery/activeResult";

    /**
     * 视频风采
     */
    String DiscoveryPVideo = "https://www.sleepcare.example:8080/patient/Discovery/pVideo";

    /**
     * 部落话题分类
     */
    String DiscoveryTopicType = "https://www.sleepcare.example:8080/patient/Discovery/topicType";

    /**
     * 部落话题分类搜索
     */
    String DiscoverySearchTopicType = "https://www.sleepcare.example:8080/patient/Discovery/searchTopicType";

    /**
     * 部落话题圈子内搜索匹配病友
     */
    String DiscoveryIndex = "https://www.sleepcare.example:8080/patient/Discovery/index";

    /**
     * 部落话题跳过搜索匹配病友
     */
    String DiscoveryIndexNew = "https://www.sleepcare.example:8080/patient/Discovery/indexNew";

    /**
     * 保存搜索病友匹配记录
     */
    String saveBbsMatchRecord = "https://www.sleepcare.example:8080/patient/Discovery/saveBbsMatchRecord";

    /**
     * 匹配记录
     */
    String DiscoveryGetBbsMatchRecordList = "https://www.sleepcare.example:8080/patient/Discovery/getBbsMatchRecordList";

    /**
     * 获得正在搜索病友匹配记录
     */
    String bbsIndex = "https://www.sleepcare.example:8080/patient/Discovery/bbsIndex";

    /**
     * 部落话题创建新话题
     */
    String DiscoveryAddTrendTopic = "https://www.sleepcare.example:8080/patient/Discovery/addTrendTopic";

    /**
     * 部落话题图片上传
     */
    String DiscoveryUploadImageFile = "https://www.sleepcare.example:8080/patient/Discovery/uploadImageFile";

    /**
     * 部落话题最热
     */
    String DiscoveryTrend = "https://www.sleepcare.example:8080/patient/Discovery/trend";

    /**
     * 部落话题评论
     */
    String DiscoveryAddComments = "https://www.sleepcare.example:8080/patient/Discovery/addCommentsByTake";

    /**
     * 部落话题点赞列表
     */
    String DiscoveryGoodLists = "https://www.sleepcare.example:8080/patient/Discovery/goodLists";

    /**
     * 话题详情
     */
    String DiscoveryTrendInfo = "https://www.sleepcare.example:8080/patient/Discovery/getTrendInfo";

    /**
     * 部落话题点赞
     */
    String DiscoveryClickGood = "https://www.sleepcare.example:8080/patient/Discovery/clickGood";

    /**
     * 部落评论点赞
     */
    String DiscoveryAddCommentGood = "https://www.sleepcare.example:8080/patient/Discovery/addCommentGood";

    /**
     * 部落话题评论列表
     */
    String DiscoveryComments = "https://www.sleepcare.example:8080/patient/Discovery/getTrendComments";

    /**
     * 部落话题回复评论
     */
    String DiscoveryBuyTrendComments = "https://www.sleepcare.example:8080/patient/Discovery/buyTrendComments";

    /**
     * 部落话题删除我的发布话题
     */
    String DiscoveryDeleteTrend = "https://www.sleepcare.example:8080/patient/Discovery/deleteTrend";

    /**
     * 部落话题删除评论
     */
    String DiscoveryDeleteComments = "https://www.sleepcare.example:8080/patient/Discovery/deleteCommentsByTake";

    /**
     * 发现知识
     */
    String DiscoveryKnowledge = "https://www.sleepcare.example:8080/patient/Discovery/knowledge";

    /**
     * 获取预约前填写信息
     */
    String GetPhonePersonInfo = "https://www.sleepcare.example:8080/patient/Appoint/queryUserInfo";

    /**
     * 保存预约前填写信息
     */
    String SavePhonePersonInfo = "https://www.sleepcare.example:8080/patient/Appoint/saveUserInfo";

    /**
     * 检查哪边可以预约
     */
    String PhoneRightOrder = "https://www.sleepcare.example:8080/patient/Appoint/checkIsAllow";

    /**
     * 电话预约数据获取
     */
    String PhoneCallDesc = "https://www.sleepcare.example:8080/patient/Appoint/orderInfo";

    /**
     * 电话预约确认预约
     */
    String PhoneCallConfirmOrder = "https://www.sleepcare.example:8080/patient/Appoint/createOrder";

    /**
     * 电话预约日期选择
     */
    String PhoneCallDate = "https://www.sleepcare.example:8080/patient/Appoint/appointList";

    /**
     * 电话预约上传照片
     */
    String PhoneCallUploadPhoto = "https://www.sleepcare.example:8080/patient/Appoint/uploadImageFile";

    /**
     * 电话预约取消预约
     */
    String PhoneCallCancel = "https://www.sleepcare.example:8080/patient/Appoint/cancelOrder";

    /**
     * 立刻通话问诊页面检查哪边可以预约
     */
    String NowCallRightOrder = "https://www.sleepcare.example:8080/patient/Rcall/saveStep1";

    /**
     * 立刻通话问诊页面检查病历上传
     */
    String NowCallResult = "https://www.sleepcare.example:8080/patient/Rcall/step4";

    /**
     * 立刻通话问诊页面等待页面数据获取
     */
    String NowCallWait = "https://www.sleepcare.example:8080/patient/Rcall/step3";

    /**
     * 立刻通话问诊页面重新发起呼叫
     */
    String NowCallAgain = "https://www.sleepcare.example:8080/patient/Rcall/again";

    /**
     * 立刻通话问诊页面取消呼叫
     */
    String NowCancelCall = "https://www.sleepcare.example:8080/patient/Rcall/cancel";

    /**
     * 立刻通话问诊页面退款
     */
    String NowCallAskReturnMoney = "https://www.sleepcare.example:8080/patient/Rcall/refuned";

    /**
     * 线下就诊检测是否可预约
     */
    String VisitRightOrder = "https://www.sleepcare.example:8080/patient/Visit/checkIsAllow";

    /**
     * 线下就诊提交订单信息
     */
    String VisitCallConfirmOrder = "https://www.sleepcare.example:8080/patient/Visit/createOrder";

    /**
     * 线下就诊注意事项
     */
    String VisitCallDesc = "https://www.sleepcare.example:8080/patient/Visit/orderInfo";

    /**
     * 线下就诊上传照片
     */
    String VisitCallUploadPhoto = "https://www.sleepcare.example:8080/patient/Visit/uploadImageFile";

    /**
     * 线下就诊取消预约
     */
    String VisitCallCancel = "https://www.sleepcare.example:8080/patient/Visit/cancelOrder";

    /**
     * 线下就诊日期选择
     */
    String VisitCallDate = "https://www.sleepcare.example:8080/patient/Visit/appointList";

    /**
     * 线上问诊医生聊天发送图文混合消息
     */
    String SendImageMessage = "https://www.sleepcare.example:8080/patient/Imgtext/saveImg";

    /**
     * 线上问诊医生聊天发送语音消息
     */
    String SendVoiceMessage = "https://www.sleepcare.example:8080/patient/Imgtext/saveVoice";

    /**
     * 线上问诊医生聊天发送文本消息
     */
    String SendTextMessage = "https://www.sleepcare.example:8080/patient/Imgtext/saveText";

    /**
     * 线上问诊医生聊天页面信息获取
     */
    String ChatInfo = "https://www.sleepcare.example:8080/patient/Imgtext/info";

    /**
     * 个人设置检查改手机号之前手机号是否正确
     */
    String CheckOriPhoneNum = "https://www.sleepcare.example:8080/patient/Personal/checkPhone";

    /**
     * 个人设置更改手机号
     */
    String ChangePhoneNumber = "https://www.sleepcare.example:8080/patient/Personal/savePhone";

    /**
     * 个人设置其他问题接口
     */
    String PersonalcommonProblemKefu = "https://www.sleepcare.example:8080/patient/Personal/commonProblemKefu";

    /**
     * 修改真实姓名
     */
    String SaveOtherName = "https://www.sleepcare.example:8080/patient/Personal/saveOthername";

    /**
     * 保存上班休息时间
     */
    String SaveWorkrest = "https://www.sleepcare.example:8080/patient/Index/saveWorkrest";

    /**
     * 上班休息时间获取
     */
    String GetWorkrest = "https://www.sleepcare.example:8080/patient/Index/getWorkrest";

    /**
     * 上班休息时间更改
     */
    String UpdateWorkrest = "https://www.sleepcare.example:8080/patient/Index/updateWorkrest";

    /**
     * 个人设置我的信息获取
     */
    String MySettingIndex = "https://www.sleepcare.example:8080/patient/Personal/index";

    /**
     * 个人设置我的信息保存
     */
    String SaveMyInfo = "https://www.sleepcare.example:8080/patient/Personal/savebasic";

    /**
     * 个人设置基本信息获取（评估里面的信息）
     */
    String MyBaseInfo = "https://www.sleepcare.example:8080/patient/Personal/basicinfo";

    /**
     * 项目推荐奖励
     */
    String RecommendAward = "https://www.sleepcare.example:8080/patient/Personal/commend";

    /**
     * 项目推荐奖励最上部分H5
     */
    String commendH5 = "https://www.sleepcare.example:8080/patient/Personal/commendH5";

    /**
     * 项目推荐奖励页面分享
     */
    String RightRecommendAward = "https://www.sleepcare.example:8080/patient/Personal/commendshare";

    /**
     * 个人设置我的药本
     */
    String MyMedicineBook = "https://www.sleepcare.example:8080/patient/Personal/blb";

    /**
     * 个人设置其他问题列表
     */
    String PersonalCommonProblem = "https://www.sleepcare.example:8080/patient/Personal/commonProblem";

    /**
     * 个人设置其他问题分类
     */
    String CommonProblemType = "https://www.sleepcare.example:8080/patient/Personal/commonProblemType";

    /**
     * 个人设置其他问题 详情
     */
    String PersonalProblemDetail = "https://www.sleepcare.example:8080/patient/Personal/problemDetail";

    /**
     * 个人设置我的话题
     */
    String MyTopic = "https://www.sleepcare.example:8080/patient/Personal/mytopic";

    /**
     * 提交评估额外选项
     */
    String sendExtraEvaResults = "https://www.sleepcare.example:8080/patient/Evaluation/addUserAnswerByExtra";

    /**
     * 睡眠评估模块选择额外选项
     */
    String getExtraEvaData = "https://www.sleepcare.example:8080/patient/Evaluation/getQuestionsAndAnswersByExtra";

    /**
     * 评估健康详情恢复建议
     */
    String SleepEvaluateContent = "https://www.sleepcare.example:8080/patient/Evaluation/evacontents";

    /**
     * 睡眠评估模块睡眠评估类型图表
     */
    String SleepEvaluateType = "https://www.sleepcare.example:8080/patient/Sleepdata/evaluats";

    /**
     * 睡眠评估模块睡眠评估分析图表
     */
    String SleepEvaluateDesc = "https://www.sleepcare.example:8080/patient/Sleepdata/evagraph";

    /**
     * 睡眠评估模块睡眠评估分析图表数据
     */
    String SleepEvaGraphData = "https://www.sleepcare.example:8080/patient/Sleepdata/evagraphdata";

    /**
     * 睡眠报告表格数据
     */
    String SleepReport = "https://www.sleepcare.example:8080/patient/Sleepdata/diaryesData";

    /**
     * 睡眠报表——日报和周报接口
     */
    String SleepdataDiaryesDataForAPP = "https://www.sleepcare.example:8080/patient/Sleepdata/diaryesDataForAPP";

    /**
     * 悦睡排行榜
     */
    String SleepRanking = "https://www.sleepcare.example:8080/patient/Sleepdiary/rank";

    /**
     * 睡眠日志数据获取
     */
    String SleepDiaryIndex = "https://www.sleepcare.example:8080/patient/Sleepdiary/index";

    /**
     * 保存睡眠日志
     */
    String SleepDiarySave = "https://www.sleepcare.example:8080/patient/Sleepdiary/save";

    /**
     * 睡眠日志记录——获取选择的id得到对应的接口返回的数据
     */
    String SleepdiaryRecordDiaryMore = "https://www.sleepcare.example:8080/patient/Sleepdiary/recordDiaryMore";

    /**
     * 睡眠日志保存选择的评级
     */
    String SleepdiarySaveDiaryes = "https://www.sleepcare.example:8080/patient/Sleepdiary/saveDiaryes";

    /**
     * 睡眠日志选择哪种形式的记录
     */
    String SleepdiaryChoiceDiarytype = "https://www.sleepcare.example:8080/patient/Sleepdiary/choiceDiarytype";

    /**
     * 睡眠日志新接口
     */
    String SleepdiaryIndexNew = "https://www.sleepcare.example:8080/patient/Sleepdiary/indexNew";

    /**
     * 手环检查
     */
    String checkShaky = "https://www.sleepcare.example:8080/patient/Shaky/checkShaky";

    /**
     * 睡眠日志绑定手环
     */
    String SleepDiaryBindBed = "https://www.sleepcare.example:8080/patient/Sleepdiary/bind";

    /**
     * 睡眠日志设备自动睡眠日志
     */
    String SleepDiaryDeviceDiary = "https://www.sleepcare.example:8080/patient/Sleepdiary/deviceDiary";

    /**
     * 睡眠日志获取设备数据
     */
    String SleepDiaryBedData = "https://www.sleepcare.example:8080/patient/Sleepdiary/devicedata";

    /**
     * 睡眠日志解绑手环
     */
    String UnBindBed = "https://www.sleepcare.example:8080/patient/Sleepdiary/cancelbind";

    /**
     * 睡眠读取数据表格
     */
    String Sleepdiarydevice00001Graph = "https://www.sleepcare.example:8080/patient/Sleepdiary/device00001Graph";

    /**
     * 睡眠手环绘制饼状图之外的折线图
     */
    String diaryGraph = "https://www.sleepcare.example:8080/patient/Sleepdiary/diaryGraph";

    /**
    * 睡眠手环饼状图
    */
    String sleepdiaryDeviceStatistical = "https://www.sleepcare.example:8080/patient/Sleepdiary/deviceData00001";


    /**
     * 获取历史用药信息
     */
    String MedicineDiaryIndex = "https://www.sleepcare.example:8080/patient/Sleepmedicine/index";

    /**
     * 获取历史用药信息
     */
    String MedicineDiaryIndexNew = "https://www.sleepcare.example:8080/patient/Sleepmedicine/indexNew";

    /**
     * 保存用药信息
     */
    String SaveMedicineDiary = "https://www.sleepcare.example:8080/patient/Sleepmedicine/save";

    /**
     * 确认药物信息
     */
    String MedicineConfirm = "https://www.sleepcare.example:8080/patient/Sleepmedicine/confirm";

    /**
     * 重新上传照片
     */
    String MedicineUploadPhoto = "https://www.sleepcare.example:8080/patient/Sleepmedicine/uploadpic";

    /**
     * 查看历史用药病历
     */
    String EditMedicineDiary = "https://www.sleepcare.example:8080/patient/Sleepmedicine/edit";

    /**
     * 模糊搜索药物
     */
    String MedicineSearch = "https://www.sleepcare.example:8080/patient/Sleepmedicine/searchbrand";

    /**
     * 选择药物
     */
    String MedicineTypeList = "https://www.sleepcare.example:8080/patient/Sleepmedicine/brands";

    /**
     * 录入药物信息
     */
    String MedicineList = "https://www.sleepcare.example:8080/patient/Sleepmedicine/chemicals";

    /**
     * 保存药物停药时间
     */
    String MedicineStop = "https://www.sleepcare.example:8080/patient/Sleepmedicine/drug";

    /**
     * 判断医院是否支持更多药物处方
     */
    String SleepmedicineConfirmByFourone = "https://www.sleepcare.example:8080/patient/Sleepmedicine/confirmByFourone";

    /**
     * 判断医院是否支持更多药物处方
     */
    String SleepmedicineIndexNewByFourone = "https://www.sleepcare.example:8080/patient/Sleepmedicine/indexNewByFourone";

    /**
     * 图文问诊信息
     */
    String ImgtextInfo = "https://www.sleepcare.example:8080/patient/Imgtext/info";

    /**
     * 复诊服务保存主治医生
     */
    String saveMainDoctor = "https://www.sleepcare.example:8080/patient/Revisit/saveMainDoctor";

    /**
     * 复诊服务保存信息
     */
    String revisitSaveInfo = "https://www.sleepcare.example:8080/patient/Revisit/saveInfo";

    /**
     * 首页评估提示历史评估
     */
    String EvaluateHistory = "https://www.sleepcare.example:8080/patient/Evaluation/getEvaluationHistory";

    /**
     * 保存邮寄地址
     */
    String saveAddress = "https://www.sleepcare.example:8080/patient/Revisit/saveAddress";

    /**
     * 获取和该医院共同上诊医生列表
     */
    String getDoctorList = "https://www.sleepcare.example:8080/patient/Revisit/getDoctorList";

    /**
     * 获取已开处方列表信息
     */
    String getHistoryPrescribe = "https://www.sleepcare.example:8080/patient/revisit/historyPrescribe";

    /**
     * 新接口--已开处方信息获取
     */
    String getListPrescribe = "https://www.sleepcare.example:8080/patient/revisit/listPrescribeFourOne";

    /**
     * 获取已开处方详情
     */
    String getOrderInfo = "https://www.sleepcare.example:8080/patient/revisit/orderInfo";

    /**
     * 发起复诊——初始化基本信息
     */
    String indexFourOne = "https://www.sleepcare.example:8080/patient/Revisit/indexFourOne";

    /**
     * 影响病史选择图片上传
     */
    String uploadImageFile = "https://www.sleepcare.example:8080/patient/Revisit/uploadImageFile";

    /**
     * 影响病史选择图片取消
     */
    String deleteImageFile = "https://www.sleepcare.example:8080/patient/Revisit/cancelFile";

    /**
     * 获取邮寄地址页面数据
     */
    String getAddress = "https://www.sleepcare.example:8080/patient/Revisit/getAddress";

    /**
     * 复诊初始化
     */
    String initFourOne = "https://www.sleepcare.example:8080/patient/Revisit/initFourOne";

    /**
     * 保存选择的医生
     */
    String saveDoctorFourOne = "https://www.sleepcare.example:8080/patient/Revisit/saveDoctorFourOne";

    /**
     * 处方费用
     */
    String costPrescribeFourOne = "https://www.sleepcare.example:8080/patient/Revisit/costPrescribeFourOne";

    /**
     * 发送处方——院外
     */
    String sendPrescribeDetail = "https://www.sleepcare.example:8080/patient/Revisit/sendPrescribeDetail";

    /**
     * 等待响铃页面
     */
    String waitDoctorRing = "https://www.sleepcare.example:8080/patient/Revisit/waitDoctorRing";

    /**
     * 复诊患者信息
     */
    String revisitPatientInfo = "https://www.sleepcare.example:8080/patient/Revisit/info";

    /**
     * 病历夹图文混合发送
     */
    String revisitSendImageText = "https://www.sleepcare.example:8080/patient/Revisit/revisitSendImageText";

    /**
     * 获取视频医生列表
     */
    String VideoDoctorList = "https://www.sleepcare.example:8080/patient/video_docter/lists";

    /**
     * 获取用药详情
     */
    String getPatientPrescribe = "https://www.sleepcare.example:8080/patient/Revisit/getMedicineDetail";

    /**
     * 获取视频医生邀请码
     */
    String VideoDoctorInviteCode = "https://www.sleepcare.example:8080/patient/video_docter/active";

    /**
     * 视频医生订单列表
     */
    String videoDoctorOrderList = "https://www.sleepcare.example:8080/patient/Personal/videoDoctorOrderList";

    /**
     * 查询视频医生信息
     */
    String getUserList = "https://www.sleepcare.example:8080/patient/VideoDocter/getUserList";

    /**
     * 修改视频医生用户信息
     */
    String updateUser = "https://www.sleepcare.example:8080/patient/video_docter/updateUser";

    /**
     * 复诊协议
     */
    String revisitXieyi = "https://www.sleepcare.example:8080/patient/Challenge/revisitXieyi";

    /**
     * 视频医生添加用户
     */
    String VideoDoctorAddUser = "https://www.sleepcare.example:8080/patient/video_docter/adduser";

    /**
     * 首页其他目录的存在保存就诊医院以及就诊时间
     */
    String doctorByServerSet = "https://www.sleepcare.example:8080/patient/Advicemain/doctorByServerSet";

    /**
     * 医生服务订单的保存
     */
    String adviceDoc = "https://www.sleepcare.example:8080/patient/Advicemain/adviceDoc";

    /**
     * 医生服务二次接通
     */
    String userAgain = "https://www.sleepcare.example:8080/patient/Advicemain/userAgain";

    /**
     * 复诊保存信息
     */
    String RevisitSaveInfoFourOne = "https://www.sleepcare.example:8080/patient/Revisit/saveInfoFourOne";

    /**
     * 评估统计数据
     */
    String evaData = "https://www.sleepcare.example:8080/patient/EvaCount/evaData";

    /**
     * 我的图文问诊记录
     */
    String tuwen = "https://www.sleepcare.example:8080/patient/Imgtext/getMyImgtextRecord";

    /**
     * 直播间
     */
    String zbroom = "https://www.sleepcare.example:8080/patient/Chatroom/zbroom";

    /**
     * 聊天室
     */
    String charRoom = "https://www.sleepcare.example:8080/patient/Chatroom/chatroom";

    /**
     * 聊天室频道
     */
    String ChatroomChannel = "https://www.sleepcare.example:8080/patient/Chatroom/channel";

    /**
     * 收入支出统计
     */
    String walletCensus = "https://www.sleepcare.example:8080/patient/Wallet/walletCensus";

    /**
     * 金币统计
     */
    String coinCensus = "https://www.sleepcare.example:8080/patient/Smb/coinCensus";

    /**
     * 金币明细
     */
    String coinDetail = "https://www.sleepcare.example:8080/patient/Smb/coinDetail";

    /**
     * 关注专家的保存，当用户选择进入专家直播间时保存
     */
    String ChatroomFollow = "https://www.sleepcare.example:8080/patient/Chatroom/follow";

    /**
     * 获取病历
     */
    String getUserCase = "https://www.sleepcare.example:8080/patient/Usercase/getUserCase";

    /**
     * 支付钱包
     */
    String payWallet = "https://www.sleepcare.example:8080/patient/VipPrivilege/wallet";

    /**
     * 我的服务
     */
    String MyServiceIndex = "https://www.sleepcare.example:8080/patient/Vip/index";

    /**
     * 支付信息
     */
    String PaymentInfo = "https://www.sleepcare.example:8080/patient/Vip/payment";

    /**
     * 网页购买会员
     */
    String webBuyVip = "https://www.sleepcare.example:8080/patient/vip/webBuyVip";

    /**
     * 离开直播间
     */
    String ChatroomLeaveRoom = "https://www.sleepcare.example:8080/patient/Chatroom/leaveRoom";

    /**
     * 弹出提示框
     */
    String leadAdvert = "https://www.sleepcare.example:8080/patient/Loading/leadAdvert";

    /**
     * 活动分享数据
     */
    String activeShareData = "https://www.sleepcare.example:8080/patient/Discovery/activeShareData";

    /**
     * 获取音乐列表
     */
    String musiclist = "https://www.sleepcare.example:8080/patient/Relaxmusic/getRelaxMusicLists";

    /**
     * 购买音乐
     */
    String IndexBuyRelaxMusic = "https://www.sleepcare.example:8080/patient/Index/buyRelaxMusic";

    /**
     * 点击次数记录
     */
    String pointRelaxMusic = "https://www.sleepcare.example:8080/patient/Index/pointRelaxMusic";

    /**
     * 搜索音乐
     */
    String searchRelaxMusic = "https://www.sleepcare.example:8080/patient/Index/searchRelaxMusic";

    /**
     * 查看历史购买记录
     */
    String buyviphistory = "https://www.sleepcare.example:8080/patient/Vip/getMyVipRecord";

    /**
     * 搜索音乐列表
     */
    String musicsearchlist = "https://www.sleepcare.example:8080/patient/Relaxmusic/searchRelaxMusic";

    /**
     * 用药记录加载弹窗判断
     */
    String medicineConfigStatus = "https://www.sleepcare.example:8080/patient/Sleepmedicine/medicineConfigStatus";

    /**
     * 用药记录新需求，判断后是否需要加载提示框
     */
    String medicineConfigList = "https://www.sleepcare.example:8080/patient/Sleepmedicine/medicineConfigList";

    /**
     * 用药记录新需求，保存提示框到后台
     */
    String medicineConfigSave = "https://www.sleepcare.example:8080/patient/Sleepmedicine/medicineConfigSave";

    /**
     * 放松数据接口
     */
    String RelaxMusic = "https://www.sleepcare.example:8080/patient/Index/relaxMusic";

    /**
     * 悦保证头部接口
     */
    String privilegeInfo = "https://www.sleepcare.example:8080/patient/Vip/privilegeInfo";

    //-----------------以下是“我的”中的相关接口--------------------------------

    /**
     * 我的帐户
     */
    String MyAmountInfo = "https://www.sleepcare.example:8080/patient/Personal/accountInfo";

    /**
     * 得到金币轮播接口
     */
    String SleepCoinCount = "https://www.sleepcare.example:8080/patient/Smb/smbCount";

    /**
     * 获取悦睡币详情
     */
    String SleepCoinDesc = "https://www.sleepcare.example:8080/patient/Smb/smbDetail";

    /**
     * 我的订单
     */
    String MySettingOrder = "https://www.sleepcare.example:8080/patient/Mall/myOrder";

    /**
     * 我的立刻通话请求
     */
    String MyAskNowCall = "https://www.sleepcare.example:8080/patient/Advicemain/rcallOrders";

    /**
     * 我的电话预约
     */
    String MyPhoneCall = "https://www.sleepcare.example:8080/patient/Advicemain/appointOrders";

    /**
     * 我的到院预约
     */
    String MyPlaceCall = "https://www.sleepcare.example:8080/patient/Advicemain/visitOrders";

    /**
     * 我的病历资料
     */
    String MyRecordInfo = "https://www.sleepcare.example:8080/patient/Usercase/getUserCaseList";

    /**
     * 病历夹删除图片
     */
    String MedicalRecordDeleteFile = "https://www.sleepcare.example:8080/patient/MedicalRecord/deleteFile";

    /**
     * 我的二维码
     */
    String MineQrcode = "https://www.sleepcare.example:8080/patient/Recommend/qrcode";

    /**
     * 悦问悦答的分享二维码，用户给用户的分享
     */
    String ShareCode = "https://www.sleepcare.example:8080/patient/Recommend/shareCode";

    /**
     * 病历夹上传纸质病历
     */
    String MedicalRecordUploadPaperFile = "https://www.sleepcare.example:8080/patient/MedicalRecord/uploadPaperFile";

    /**
     * 病历夹首页
     */
    String MedicalRecordIndex = "https://www.sleepcare.example:8080/patient/MedicalRecord/index";

    /**
     * 病历夹保存病历
     */
    String MedicalRecordSaveMedicalRecord = "https://www.sleepcare.example:8080/patient/MedicalRecord/saveMedicalRecord";

    /**
     * 病历夹查询病历
     */
    String MedicalRecordQueryMedicalRecord = "https://www.sleepcare.example:8080/patient/MedicalRecord/queryMedicalRecord";

    /**
     * 病历夹上传病历文件
     */
    String MedicalRecordUploadMedicalRedcordFile = "https://www.sleepcare.example:8080/patient/MedicalRecord/uploadMedicalRedcordFile";

    /**
     * 病历夹添加病历
     */
    String MedicalRecordAddMedicalRecord = "https://www.sleepcare.example:8080/patient/MedicalRecord/addMedicalRecord";

    /**
     * 优惠券列表
     */
    String CouponsList = "https://www.sleepcare.example:8080/patient/Vip/coupons";

    /**
     * 购买服务
     */
    String BuyVip = "https://www.sleepcare.example:8080/patient/Vip/buyVip";

    /**
     * 支付
     */
    String Payment = "https://www.sleepcare.example:8080/patient/Vip/pay";

    /**
     * 支付结果页面的礼物信息
     */
    String BuyVipGift = "https://www.sleepcare.example:8080/patient/Vip/peck";
    String WskxWskxDetail = "https://www.sleepcare.example:8080/patient/Wskx/wskxDetail";
    /**
     * The controller segment is TrainVideoHtml, not TrainVideo as in the neighbouring constants,
     * so this request reaches a different route; changing the segment to match its neighbours
     * would change the address.
     */
    String WhatIsCbti = "https://www.sleepcare.example:8080/patient/TrainVideoHtml/cbtiDescription";
    /**
     * getCbtiQuestion and saveCbtiQuestionAnswer address two actions of the same TrainVideo
     * controller; the final path segment, not the constant name, decides which one runs.
     */
    String getCbtiQuestion = "https://www.sleepcare.example:8080/patient/TrainVideo/getCbtiQuestion";
    String saveCbtiQuestionAnswer = "https://www.sleepcare.example:8080/patient/TrainVideo/saveCbtiQuestionAnswer";
    /**
     * GetCbtiTrendInfo, GetCbtiTrendComments, AddCbtiTrendComments and AddCbtiTrend all sit on
     * TrainVideo. They differ from the Discovery trend addresses above, such as
     * Discovery/getTrendInfo, in both controller and action, so using one family in place of the
     * other changes the server route.
     */
    String GetCbtiTrendInfo = "https://www.sleepcare.example:8080/patient/TrainVideo/getCbtiTrendInfo";
    String GetCbtiTrendComments = "https://www.sleepcare.example:8080/patient/TrainVideo/getCbtiTrendComments";
    String AddCbtiTrendComments = "https://www.sleepcare.example:8080/patient/TrainVideo/addCbtiTrendComments";
    String AddCbtiTrend = "https://www.sleepcare.example:8080/patient/TrainVideo/addCbtiTrend";
    /**
     * TrainVideoCbtiTrend targets getCbtiTrend, a different action from GetCbtiTrendInfo's
     * getCbtiTrendInfo despite the shared stem; choose by the whole final segment.
     */
    String TrainVideoCbtiTrend = "https://www.sleepcare.example:8080/patient/TrainVideo/getCbtiTrend";
    /**
     * This is the only constant on the TaskManage controller. Its action, init, is the same action
     * name used by TrainVideoInit and YiZhuInit, so the controller segment alone tells the three
     * apart.
     */
    String TaskManageInit = "https://www.sleepcare.example:8080/patient/TaskManage/init";
    /**
     * detailDesc and the detailNew action on the next line are separate TrainVideo routes, not two
     * spellings of one.
     */
    String TrainVideoDetailDesc = "https://www.sleepcare.example:8080/patient/TrainVideo/detailDesc";
    /**
     * The name reads TrainVideoDetail but the action is detailNew; the request goes wherever the
     * string says, so match it to a server route by detailNew.
     */
    String TrainVideoDetail = "https://www.sleepcare.example:8080/patient/TrainVideo/detailNew";
    /**
     * Find this constant by its exact name, WskWxskxList; the request it names goes to
     * Wskx/wskxList, the list counterpart of the Wskx/wskxDetail address in WskxWskxDetail.
     */
    String WskWxskxList = "https://www.sleepcare.example:8080/patient/Wskx/wskxList";
    String TrainVideoInit = "https://www.sleepcare.example:8080/patient/TrainVideo/init";
    /**
     * The name says wskxServerResult but the action is SaveBaseInfo, spelled with a capital S
     * while the other Wskx actions start lowercase. The string is sent exactly as written, so keep
     * its case unchanged.
     */
    String wskxServerResult = "https://www.sleepcare.example:8080/patient/Wskx/SaveBaseInfo";
    /**
     * TrainVideoComments, TrainVideoAddComments and TrainVideoDeleteComments mirror the
     * DoctorVideo comments, addComments and deleteComments addresses above, action for action.
     * Only the controller segment differs, so the two sets are not interchangeable.
     */
    String TrainVideoComments = "https://www.sleepcare.example:8080/patient/TrainVideo/comments";
    String TrainVideoAddComments = "https://www.sleepcare.example:8080/patient/TrainVideo/addComments";
    String TrainVideoDeleteComments = "https://www.sleepcare.example:8080/patient/TrainVideo/deleteComments";
    /**
     * This playEnding action is on TrainVideo, while the two playEnding constants further down
     * target Yizhu; each string is independent of the others.
     */
    String TrainVideoPlayEnding = "https://www.sleepcare.example:8080/patient/TrainVideo/playEnding";
    String TrainVideoBuyTrainVideo = "https://www.sleepcare.example:8080/patient/TrainVideo/buyTrainVideo";
    /**
     * HomeSearchInit and HomeSearchDataByKeyword sit on the Home controller, which Index
     * (Home/index) and DoctorZJKT (Home/schools) above also use.
     */
    String HomeSearchInit = "https://www.sleepcare.example:8080/patient/Home/searchInit";
    String HomeSearchDataByKeyword = "https://www.sleepcare.example:8080/patient/Home/searchDataByKeyword";
    /**
     * This starts the Yizhu constants. Their names mix the YiZhu and Yizhu capitalisations, while
     * every path uses Yizhu, so search for callers under both spellings.
     */
    String YiZhuInit = "https://www.sleepcare.example:8080/patient/Yizhu/init";
    String YiZhuNormalEvaluateVideo = "https://www.sleepcare.example:8080/patient/Yizhu/normalEvaluateVideo";
    String YiZhuGetVideoLists = "https://www.sleepcare.example:8080/patient/Yizhu/getVideoLists";
    String YiZhuGetVideoIntroduce = "https://www.sleepcare.example:8080/patient/Yizhu/getVideoIntroduce";
    String YiZhuTrain = "https://www.sleepcare.example:8080/patient/Yizhu/train";
    /**
     * YiZhuVideoPlayEnding and YizhuPlayEnding hold the identical string. As compile-time
     * constants they are interned, so YiZhuVideoPlayEnding == YizhuPlayEnding is true. Editing one
     * literal later leaves the other pointing at the old address.
     */
    String YiZhuVideoPlayEnding = "https://www.sleepcare.example:8080/patient/Yizhu/playEnding";
    String YizhuPlayEnding = "https://www.sleepcare.example:8080/patient/Yizhu/playEnding";
    String YiZhuBuyProfessorService = "https://www.sleepcare.example:8080/patient/Yizhu/buyProfessorService";
    /**
     * The Yizhu video trend actions follow the same get and add pattern as the TrainVideo Cbti
     * trend ones: getVideoTrendInfo, getVideoTrendComments, getVideoTrend, addVideoTrend and
     * addVideoTrendComments.
     */
    String YiZhuGetVideoTrendInfo = "https://www.sleepcare.example:8080/patient/Yizhu/getVideoTrendInfo";
    String YiZhuGetVideoTrendComments = "https://www.sleepcare.example:8080/patient/Yizhu/getVideoTrendComments";
    String YiZhuGetVideoTrend = "https://www.sleepcare.example:8080/patient/Yizhu/getVideoTrend";
    String YiZhuAddVideoTrend = "https://www.sleepcare.example:8080/patient/Yizhu/addVideoTrend";
    String YiZhuAddVideoTrendComments = "https://www.sleepcare.example:8080/patient/Yizhu/addVideoTrendComments";
    /**
     * Removal here uses the del prefix, delVideoTrendComments, whereas TrainVideo and DoctorVideo
     * use deleteComments; the prefix must match the server action exactly.
     */
    String YiZhuDelVideoTrendComments = "https://www.sleepcare.example:8080/patient/Yizhu/delVideoTrendComments";
    /**
     * doctorPrescribeOrderList and zjkyhistory hold one identical string. The path spells the
     * action doctorPescribeOrderList, so a search of server routes must use that spelling rather
     * than the constant's.
     */
    String doctorPrescribeOrderList = "https://www.sleepcare.example:8080/patient/Revisit/doctorPescribeOrderList";
    /**
     * This is the same address as doctorPrescribeOrderList. Changing one literal does not change
     * the other, so moving this route means editing both.
     */
    String zjkyhistory = "https://www.sleepcare.example:8080/patient/Revisit/doctorPescribeOrderList";
    /**
     * sleepEva sits on the Sleepdata controller, not Evaluation, even though the Evaluation
     * constants below share the eva stem.
     */
    String sleepEva = "https://www.sleepcare.example:8080/patient/Sleepdata/sleepEva";
    /**
     * EvaluationIsevaluate, EvaluationIsExtra and EvaluationIniteva hit three separate Evaluation
     * actions. Their path segments are all lowercase (isevaluate, isextra, initeva), while the
     * constant names are camel-cased.
     */
    String EvaluationIsevaluate = "https://www.sleepcare.example:8080/patient/Evaluation/isevaluate";
    String EvaluationIsExtra = "https://www.sleepcare.example:8080/patient/Evaluation/isextra";
    String EvaluationIniteva = "https://www.sleepcare.example:8080/patient/Evaluation/initeva";
    /**
     * getEvaluationHistory2 is a distinct action from getEvaluationHistory, which EvaluateHistory
     * above holds; the trailing 2 is part of the path and cannot be dropped.
     */
    String EvaluationGetEvaluationHistory2 = "https://www.sleepcare.example:8080/patient/Evaluation/getEvaluationHistory2";
    /**
     * EvaluateResultType goes to queryEvas, a different Evaluation action from getAllEvaluations,
     * which GetEvaluateTitileData uses.
     */
    String EvaluateResultType = "https://www.sleepcare.example:8080/patient/Evaluation/queryEvas";
    /**
     * This holds the same string as SleepEvaluateContent: two names, one address, and each must be
     * edited separately.
     */
    String EvaluateResultContents = "https://www.sleepcare.example:8080/patient/Evaluation/evacontents";
    /**
     * YizhuMedicine, YizhuKnowledge, YizhuDate and YizhuEvaluate map to the actions drug,
     * knowledge, visit and evaluate. The names do not match the actions word for word (Medicine
     * maps to drug, Date to visit), so go by the path.
     */
    String YizhuMedicine = "https://www.sleepcare.example:8080/patient/Yizhu/drug";
    String YizhuKnowledge = "https://www.sleepcare.example:8080/patient/Yizhu/knowledge";
    String YizhuDate = "https://www.sleepcare.example:8080/patient/Yizhu/visit";
    String YizhuEvaluate = "https://www.sleepcare.example:8080/patient/Yizhu/evaluate";
    /**
     * MallMallArea and the Mall constants after it share the Mall controller with MySettingOrder
     * above, which points to Mall/myOrder.
     */
    String MallMallArea = "https://www.sleepcare.example:8080/patient/Mall/mallArea";
    /**
     * The name says MallIndex but the action is indexNew; no Mall/index address appears in this
     * interface.
     */
    String MallIndex = "https://www.sleepcare.example:8080/patient/Mall/indexNew";
    /**
     * featureProduct, goodProduct and smbProduct are three distinct Mall actions that differ only
     * by the word before Product.
     */
    String MallFeatureProduct = "https://www.sleepcare.example:8080/patient/Mall/featureProduct";
    String MallGoodProduct = "https://www.sleepcare.example:8080/patient/Mall/goodProduct";
    String MallSmbProduct = "https://www.sleepcare.example:8080/patient/Mall/smbProduct";
    /**
     * productDetail here and productInfo further down are separate Mall actions; one is not an
     * alias of the other.
     */
    String MallProductDetail = "https://www.sleepcare.example:8080/patient/Mall/productDetail";
    String MallFillOrder = "https://www.sleepcare.example:8080/patient/Mall/fillOrder";
    /**
     * The five Mall address actions (address, addressDefault, addressEdit, addressDelete,
     * addressSave) are apart from getAddress and saveAddress above, which belong to the Revisit
     * controller.
     */
    String MallAddress = "https://www.sleepcare.example:8080/patient/Mall/address";
    String MallAddressDefault = "https://www.sleepcare.example:8080/patient/Mall/addressDefault";
    String MallAddressEdit = "https://www.sleepcare.example:8080/patient/Mall/addressEdit";
    String MallAddressDelete = "https://www.sleepcare.example:8080/patient/Mall/addressDelete";
    String MallAddressSave = "https://www.sleepcare.example:8080/patient/Mall/addressSave";
    String MallProductInfo = "https://www.sleepcare.example:8080/patient/Mall/productInfo";
    /**
     * Appoint, Visit and revisit above each have their own orderInfo action too, so the controller
     * segment alone selects which one runs.
     */
    String MallOrderInfo = "https://www.sleepcare.example:8080/patient/Mall/orderInfo";
    /**
     * shareRelaxMusic joins buyRelaxMusic, pointRelaxMusic and searchRelaxMusic on the Index
     * controller. The Relaxmusic controller has its own searchRelaxMusic, held by musicsearchlist,
     * which is a different route.
     */
    String IndexShareRelaxMusic = "https://www.sleepcare.example:8080/patient/Index/shareRelaxMusic";
    /**
     * RelaxMusicNew differs from RelaxMusic only in the action, relaxMusicNew against relaxMusic;
     * both sit on Index.
     */
    String RelaxMusicNew = "https://www.sleepcare.example:8080/patient/Index/relaxMusicNew";
    String IndexSleeptime = "https://www.sleepcare.example:8080/patient/Index/sleeptime";
    String IndexpatientAppoint = "https://www.sleepcare.example:8080/patient/Index/patientAppoint";
    /**
     * IndexTaskStage and TaskRewardTaskStage share the action name taskStage on different
     * controllers, Index and TaskReward, so they are two routes. Swapping one for the other sends
     * the request elsewhere.
     */
    String IndexTaskStage = "https://www.sleepcare.example:8080/patient/Index/taskStage";
    String TaskRewardTaskStage = "https://www.sleepcare.example:8080/patient/TaskReward/taskStage";
    /**
     * receiveTaskStage is a separate Index action from taskStage and from taskStageHtml below.
     */
    String IndexReceiveTaskStage = "https://www.sleepcare.example:8080/patient/Index/receiveTaskStage";
    /**
     * savetime and the sleeptime action held by IndexSleeptime are separate Index routes; the
     * workrest addresses above (saveWorkrest, getWorkrest, updateWorkrest) are different routes
     * again.
     */
    String IndexSavetime = "https://www.sleepcare.example:8080/patient/Index/savetime";
    /**
     * taskDescHtml, taskRewardH5 and taskStageHtml are Index actions whose names end in Html or
     * H5. The suffix is part of the path, so taskStageHtml and taskStage are different routes.
     */
    String taskDescHtml = "https://www.sleepcare.example:8080/patient/Index/taskDescHtml";
    String taskRewardH5 = "https://www.sleepcare.example:8080/patient/Index/taskRewardH5";
    String taskStageHtml = "https://www.sleepcare.example:8080/patient/Index/taskStageHtml";
    /**
     * This holds only the address of Index/getVersion; the constant itself carries no version
     * value.
     */
    String GetVersion = "https://www.sleepcare.example:8080/patient/Index/getVersion";
    /**
     * chatroomClickGood, chatroomSendGift and getGift sit on Chatroom. Discovery has its own
     * clickGood action, held by DiscoveryClickGood, which is a separate route.
     */
    String chatroomClickGood = "https://www.sleepcare.example:8080/patient/Chatroom/clickGood";
    String chatroomSendGift = "https://www.sleepcare.example:8080/patient/Chatroom/sendGift";
    String getGift = "https://www.sleepcare.example:8080/patient/Chatroom/getGift";
    /**
     * The action importEvaDataBy7y lives on the Yizhu controller, not Evaluation; keep the literal
     * exactly as written.
     */
    String importEvaDataBy7y = "https://www.sleepcare.example:8080/patient/Yizhu/importEvaDataBy7y";
    /**
     * revisitIndex and RevisitInfoFourOne are Revisit routes distinct from revisitPatientInfo
     * (Revisit/info) and indexFourOne above; only the final segment separates them.
     */
    String revisitIndex = "https://www.sleepcare.example:8080/patient/Revisit/index";
    String RevisitInfoFourOne = "https://www.sleepcare.example:8080/patient/Revisit/infoFourOne";
    /**
     * getMyShakyList and getMyShakyDetail differ from getShakyList and getShakyDetail only by My
     * in the action. Together they give four separate Shaky routes alongside checkShaky above.
     */
    String getMyShakyList = "https://www.sleepcare.example:8080/patient/Shaky/getMyShakyList";
    String getMyShakyDetail = "https://www.sleepcare.example:8080/patient/Shaky/getMyShakyDetail";
    String getShakyList = "https://www.sleepcare.example:8080/patient/Shaky/getShakyList";
    String getShakyDetail = "https://www.sleepcare.example:8080/patient/Shaky/getShakyDetail";
    /**
     * deviceAlarmData joins the other Sleepdiary device routes above, such as devicedata,
     * deviceDiary and device00001Graph, each as its own action.
     */
    String deviceAlarmData = "https://www.sleepcare.example:8080/patient/Sleepdiary/deviceAlarmData";
    /**
     * The constant name begins sleepdiary in lowercase, while Sleepdiarydevice00001Graph above
     * begins with an uppercase S. Java names are case-sensitive, so each must be referenced
     * exactly.
     */
    String sleepdiarydevice00001Date = "https://www.sleepcare.example:8080/patient/Sleepdiary/device00001Date";
    /**
     * count01 to count04 differ only in the last two digits of the DiaryCount action, and nothing
     * in this interface gives them further meaning, so select them by the exact digits.
     */
    String count01 = "https://www.sleepcare.example:8080/patient/DiaryCount/count01";
    String count02 = "https://www.sleepcare.example:8080/patient/DiaryCount/count02";
    String count03 = "https://www.sleepcare.example:8080/patient/DiaryCount/count03";
    String count04 = "https://www.sleepcare.example:8080/patient/DiaryCount/count04";
    /**
     * hPng, gPng and xPng leave the /patient/ path and name .png files under /Public/image/count/
     * on the same host. Each name's first letter matches its file name, so these fetch images
     * rather than call actions.
     */
    String hPng = "https://www.sleepcare.example:8080/Public/image/count/H.png";
    String gPng = "https://www.sleepcare.example:8080/Public/image/count/G.png";
    String xPng = "https://www.sleepcare.example:8080/Public/image/count/X.png";
    /**
     * conProblem and EnterTextAsk address the Imgtext actions problem and intoChatroom, on the
     * same controller as the saveImg, saveVoice and saveText routes above.
     */
    String conProblem = "https://www.sleepcare.example:8080/patient/Imgtext/problem";
    String EnterTextAsk = "https://www.sleepcare.example:8080/patient/Imgtext/intoChatroom";
    /**
     * sleepChartMenu goes to EvaCount/index; the constant's name does not appear in the path, so
     * find the server route by EvaCount/index.
     */
    String sleepChartMenu = "https://www.sleepcare.example:8080/patient/EvaCount/index";
    /**
     * evaDetail and evaData above (EvaCount/evaData) are separate EvaCount actions.
     */
    String evaDetail = "https://www.sleepcare.example:8080/patient/EvaCount/evaDetail";
    /**
     * medCharts and queryMedList on the next line are the only MedicineCount routes here; they are
     * apart from the Sleepmedicine addresses above.
     */
    String MedicineCountMedCharts = "https://www.sleepcare.example:8080/patient/MedicineCount/medCharts";
    String MedicineCountQueryMedList = "https://www.sleepcare.example:8080/patient/MedicineCount/queryMedList";
    /**
     * saveUserCase sits on Usercase with getUserCase and getUserCaseList above.
     */
    String saveUserCase = "https://www.sleepcare.example:8080/patient/Usercase/saveUserCase";
    /**
     * The action here is uploadImageFile, the same action name used on Discovery, Appoint, Visit
     * and Revisit. The constant named uploadImageFile above is the Revisit one, not this Usercase
     * address.
     */
    String uploadRecordImageFile = "https://www.sleepcare.example:8080/patient/Usercase/uploadImageFile";
    /**
     * walletDetail sits on Wallet with walletCensus above and the Wallet index, outs, ins and
     * recharge addresses below.
     */
    String walletDetail = "https://www.sleepcare.example:8080/patient/Wallet/walletDetail";
    /**
     * activeCheckin and matchrule use a lowercase active controller segment. DiscoveryActive
     * instead targets the active action of Discovery, so these are unrelated routes.
     */
    String activeCheckin = "https://www.sleepcare.example:8080/patient/active/checkin";
    String matchrule = "https://www.sleepcare.example:8080/patient/active/matchrule";
    /**
     * The challenge action sits beside challengeEnroll, challengeEnrollLists and challengeInfo on
     * Discovery, each a separate route.
     */
    String DiscoveryChallenge = "https://www.sleepcare.example:8080/patient/Discovery/challenge";
    /**
     * The DiscoverVideo names drop the y of Discovery, yet their paths use Discovery; search for
     * callers by the exact constant name.
     */
    String DiscoverVideoCategory = "https://www.sleepcare.example:8080/patient/Discovery/videoCategory";
    String DiscoverVideoDetail = "https://www.sleepcare.example:8080/patient/Discovery/videoDetail";
    String DiscoverVideoGood = "https://www.sleepcare.example:8080/patient/Discovery/videoGood";
    String DiscoverVideoList = "https://www.sleepcare.example:8080/patient/Discovery/videoList";
    /**
     * DoctorAdvice has four routes here: calendar, index, indexByFourThree and indexNew.
     * DoctorDesc above also uses a ByFourThree suffix, but on Advicemain, so the controller
     * segment decides the target.
     */
    String DoctorAdviceCalendar = "https://www.sleepcare.example:8080/patient/DoctorAdvice/calendar";
    String DoctorAdviceIndex = "https://www.sleepcare.example:8080/patient/DoctorAdvice/index";
    String DoctorAdviceIndexByFourThree = "https://www.sleepcare.example:8080/patient/DoctorAdvice/indexByFourThree";
    String DoctorAdviceIndexNew = "https://www.sleepcare.example:8080/patient/DoctorAdvice/indexNew";
    /**
     * This hits Advicemain/indexNew, while DoctorIndex hits Advicemain/index. indexNew also exists
     * on Index, Discovery, Mall, Sleepdiary, Sleepmedicine and DoctorAdvice, and only the
     * controller segment picks among them.
     */
    String hospitalizeIndexNew = "https://www.sleepcare.example:8080/patient/Advicemain/indexNew";
    /**
     * addServerSetImageText and the three getUserServerSet actions after it extend the Advicemain
     * ServerSet routes next to doctorByServerSet. getUserServerSetOrder and
     * getUserServerSetOrderDetail differ only by the Detail suffix.
     */
    String addServerSetImageText = "https://www.sleepcare.example:8080/patient/Advicemain/addServerSetImageText";
    String getUserServerSetDetail = "https://www.sleepcare.example:8080/patient/Advicemain/getUserServerSetDetail";
    String getUserServerSetOrder = "https://www.sleepcare.example:8080/patient/Advicemain/getUserServerSetOrder";
    String getUserServerSetOrderDetail = "https://www.sleepcare.example:8080/patient/Advicemain/getUserServerSetOrderDetail";
    /**
     * This value ends in "?", so parameters go straight after it: ClinicviewIndex + "id=5" gives
     * .../Clinicview/index?id=5. Appending "?id=5" instead would give index??id=5, whose query
     * then starts with a stray "?".
     */
    String ClinicviewIndex = "https://www.sleepcare.example:8080/patient/Clinicview/index?";
    /**
     * This targets Clinic/patientInfo, a different controller from Clinicview above, and has no
     * trailing "?", so a query must supply its own: patientAppointment + "?id=5". The appointment
     * constants that follow use the clinic host instead.
     */
    String patientAppointment = "https://www.sleepcare.example:8080/patient/Clinic/patientInfo";

    //**********************************以下是预约挂号部分*******************************
    /**
     * 预约挂号首页
     */
    String appointmentBaseUrl = "https://test.clinic.example/wechat/appoint/index?";

    /**
     * 预约挂号记录
     */
    String appointmentHistory = "https://test.clinic.example/wechat/appoint/appointList?";

    /**
     * 预约挂号说明
     */
    String appointmentInstruction = "https://test.clinic.example/wap/Index/guide";

    /**
     * 钱包首页
     */
    String WalletIndex = "https://www.sleepcare.example:8080/patient/Wallet/index";

    /**
     * 钱包支出
     */
    String WalletSpend = "https://www.sleepcare.example:8080/patient/Wallet/outs";

    /**
     * 钱包充值初始化
     */
    String WalletRecharge = "https://www.sleepcare.example:8080/patient/Wallet/rechargeinit";

    /**
     * 钱包充值
     */
    String WalletPayment = "https://www.sleepcare.example:8080/patient/Wallet/recharge";

    /**
     * 钱包收入
     */
    String WalletIn = "https://www.sleepcare.example:8080/patient/Wallet/ins";

    //********************以下是视频医生相关接口************************************

    /**
     * 商城支付接口
     */
    String VipMallpay = "https://www.sleepcare.example:8080/patient/Vip/mallpay";

    /**
     * 保存用药提醒
     */
    String saveRemind = "https://www.sleepcare.example:8080/patient/Sleepmedicine/saveRemind";

    /**
     * 获取历史聊天的数据接口
     */
    String historychatlist = "https://www.sleepcare.example:8080/patient/Imgtext/getChatroomContent";

    /**
     * 根据融云token获取信息
     */
    String RongInfo = "https://www.sleepcare.example:8080/patient/Index/getInfoByRongToken";

    //***************-------------检查报告----------------***************

    /**
     * 检查报告地址
     */
    String inspectReport = "https://test.clinic.example/wechat/inspect/getinspectlist?";

    /**
     * 收费单地址
     */
    String costAccount = "https://test.clinic.example/wechat/cost/getcostlist?";

}
