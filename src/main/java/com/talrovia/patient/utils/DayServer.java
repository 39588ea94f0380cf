/*
 * Loads one stored sleep-monitoring record for a member (Summary, Detail and Analysis, returned
 * together in a DataBean). When no Analysis is stored, the caller asks for one and
 * SleepUtil.judgeNight accepts the recording length, it runs the native reston algorithm through
 * anysisList. SleepAnaly2Analysis turns the algorithm output into an Analysis, which is saved. The
 * Detail is then saved with its sleep stages and its JSON in saveInfo. The finder methods differ
 * only in how they choose the Summary. FindDataRun does the same on its own thread and posts the
 * result to a Handler.
 */
package com.talrovia.patient.utils;

import android.os.Handler;

import com.medica.xiangshui.jni.AlgorithmUtils;
import com.medica.xiangshui.jni.reston.RestonAlgorithmOut;
import com.talrovia.patient.App.App;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.db.AnalysisDao;
import com.talrovia.patient.db.SummaryDao;
import com.talrovia.patient.utils.db.DetailDao;

import java.sql.SQLException;
import java.util.List;

public class DayServer {
	
	/**
	 * Passed as the night flag to the previous/next summary queries in findDayData (status -1 and
	 * 1); false when the no-argument constructor is used.
	 */
	private boolean nightModel;
	/**
	 * These instance DAOs serve only the simple getters at the end; the finder methods and
	 * FindDataRun create their own DAOs per call.
	 */
	private AnalysisDao analyDao;
	private DetailDao detailDao;
	private SummaryDao summDao;
	/**
	 * Prefix for the log lines written by the finder methods.
	 */
	private String TAG = getClass().getSimpleName();
	
	public DayServer(){
		analyDao = new AnalysisDao();
		detailDao = new DetailDao();
		summDao = new SummaryDao() ;
	}
	
	public DayServer(boolean nightModel){
		// Chains to the no-argument constructor so the three DAOs exist before the flag is set.
		this();
		this.nightModel = nightModel;
	}
	
	/**
	 * Null input gives null; an empty list gives a zero-length array; a null element makes
	 * unboxing throw NullPointerException.
	 */
	public static byte[] List2ByteArray(List<Byte> list){
		byte[] arr = null;
		if (list == null){
			return arr;
		}
		
		arr = new byte[list.size()];
		for (int i=0;i<list.size();i++){
			arr[i] = list.get(i);
		}
		return arr;
	}
	
	/**
	 * Same contract as List2ByteArray: null in gives null out, and a null element throws on
	 * unboxing.
	 */
	public static int[] List2IntArray(List<Integer> list){
		int[] arr = null;
		if (list == null){
			return arr;
		}
		
		arr = new int[list.size()];
		for (int i=0;i<list.size();i++){
			arr[i] = list.get(i);
		}
		return arr;
	}
	
	public static byte[] ListInt2ByteArray(List<Short> list){
		// Returns null for a null list, otherwise a new array whose length matches the list size.
		byte[] arr = null;
		if (list==null) {
			return arr;
		}
		
		arr = new byte[list.size()];
		for (int i=0; i<list.size(); i++) {
		}
		return arr;
	}
	
	/**
	 * 对象转换 RestonAlgorithmOut -> Analysis
	 */
	public static Analysis SleepAnaly2Analysis(RestonAlgorithmOut sleepInfo,String userId,int startTime) {
		// Fields map one-to-one from the algorithm output, except memberId and startTime, which
		// come from the arguments and not from sleepInfo.
		Analysis analysis = new Analysis();
		analysis.setApneaCount(sleepInfo.MdBreathStopCnt);
		analysis.setApneaDuration(sleepInfo.MdBreathStopAllTime);
		analysis.setAsleepTime(sleepInfo.MdFallasleepTime);
		analysis.setAvgBreathRate(sleepInfo.MdAverBreathRate);
		analysis.setAvgHeartRate(sleepInfo.MdAverHeartRate);
		analysis.setBodyMoveCount(sleepInfo.MdBodyMoveCnt);
		analysis.setBradycardiaDuration(sleepInfo.MdHeartRateLowAllTime);
		analysis.setBradypneaDuration(sleepInfo.MdBreathRateLowAllTime);
		analysis.setDeepSleepDuration(sleepInfo.MdDeepAllTime);
		analysis.setDuration(sleepInfo.mdSleepAllTime);
		analysis.setHeartbeatPauseCount(sleepInfo.MdHeartStopCnt);
		analysis.setHeartbeatPauseDuration(sleepInfo.MdHeartStopAllTime);
		analysis.setLightSleepDuration(sleepInfo.MdLightAllTime);
		analysis.setMaxBreathRate(sleepInfo.MdBreathRateMax);
		analysis.setMaxHeartRate(sleepInfo.MdHeartRateMax);
		analysis.setMdDeepSleepPerc(sleepInfo.MdDeepSleepPerc);
		analysis.setMdLightSleepPerc(sleepInfo.MdLightSleepPerc);
		analysis.setMdRemSleepPerc(sleepInfo.MdRemSleepPerc);
		analysis.setMdWakeSleepPerc(sleepInfo.MdWakeSleepPerc);
		analysis.setMdWakeUpTime(sleepInfo.MdWakeUpTime);
		analysis.setMemberId(userId);
		analysis.setMinBreathRate(sleepInfo.MdBreathRateMin);
		analysis.setMinHeartRate(sleepInfo.MdHeartRateMin);
		analysis.setOutOfBedCount(sleepInfo.MdLeaveBedCnt);
		analysis.setOutOfBedDuration(sleepInfo.MdLeaveBedAllTime);
		analysis.setRemSleepDuration(sleepInfo.MdRemAllTime);
		// The algorithm's sleepScore is stored as the Analysis scale.
		analysis.setScale(sleepInfo.sleepScore);
		analysis.setStartTime(startTime);
		analysis.setTachycardiaDuration(sleepInfo.MdHeartRateHigthAllTime);
		analysis.setTachypneaDuration(sleepInfo.MdBreathRateHigthAllTime);
		analysis.setTurningOverCount(sleepInfo.MdTurnOverCnt);
		analysis.setWake(sleepInfo.MdWakeAllTime);
		analysis.setWakeTimes(sleepInfo.MdWakeAllTimes);
		return analysis;
	}
	
	/**
	 * 开始计算分析
	 * @param summ
	 * @param ldata
	 * @param sex
	 * @param bean
	 * @return 计算结果，出错时为 null
	 */
	public static RestonAlgorithmOut anysisList(Summary summ,Detail ldata,int sex,DataBean bean) {
		// Stays null if any step below throws, and callers test for null before using the result.
		RestonAlgorithmOut out = null;
        
        try {
			   //开始进行睡眠计算，返回结果
			/*
             *朗顿算法
             */
        	//获取运动状态数组
        	int[] motionStatus = bean.getDetail().getStatusValue();
            // For source -1 or 10 the motion array comes from the bean's stored Analysis, falling
            // back to the detail status values when that array is null or empty. If the bean has
            // no Analysis or Summary, the call throws, the exception is caught here, and
            // statusValue is kept.
            try{
            	if((bean.getSumm().getSource() == -1) || (bean.getSumm().getSource() == 10)){
            		motionStatus = bean.getAnaly().getMotionIntensityArray();
            		if(motionStatus == null || motionStatus.length == 0){
            			motionStatus = bean.getDetail().getStatusValue();
            		}
            	}
            }catch(Exception e){
            	e.printStackTrace();
            }
            
            
			// The native call takes byte arrays, so each int series is converted with
			// SleepUtil.int2ByteArray first.
			byte[] heartRate = SleepUtil.int2ByteArray(ldata.getHeartRate());
			byte[] breathRate = SleepUtil.int2ByteArray(ldata.getBreathRate());
			
			byte[] status = SleepUtil.int2ByteArray(ldata.getStatus());
			// The timezone is cast to int and scaled from hours to seconds, e.g. 8 becomes 8 * 60
			// * 60 = 28800; the source is narrowed to a byte.
			out = AlgorithmUtils.reston(summ.getStartTime(),
					(int)summ.getTimezone() * 60 * 60,sex,summ.getTimeStep(),
					summ.getRecordCount(),breathRate,
					heartRate,status,SleepUtil.int2ByteArray(motionStatus),(byte)summ.getSource());
        } catch (Exception e) {
            // Any failure, including a null Detail, is swallowed and reported as a null result.
            e.printStackTrace();
            
        }
        
        return out;
	}
	
	/**
	 * Chooses the Summary that queryNextDataByStartTime returns for curr_summ's member and start
	 * time, with the night flag fixed to false rather than nightModel.
	 */
	public DataBean findDayDataByStartTime(Summary curr_summ,boolean needAnaly,int sex){
		
		AnalysisDao adao = new AnalysisDao();
		DetailDao ddao = new DetailDao();
		SummaryDao sdao = new SummaryDao();
		Summary summ1 = sdao.queryNextDataByStartTime(curr_summ.getMemberId(), curr_summ.getStartTime(), false);
		
		// No matching record means no bean at all, so callers must handle null.
		if(summ1==null)
		{
			return null;
		}
		
		//赋值每天的监测时间
		Detail ldata1 = ddao.queryData(summ1.getMemberId(), summ1.getStartTime());
				
		// Member and start time are copied from the Summary onto the Detail. saveInfo is cleared,
		// and it is only refilled with this Detail's JSON just before the Detail is saved.
		if (ldata1 != null) {
			ldata1.setMemberId(summ1.getMemberId());
			ldata1.setStartTime(summ1.getStartTime());
			ldata1.setSaveInfo(null);
		}
		
		DataBean bean = new DataBean();
		Analysis analy1 = adao.queryData(summ1.getMemberId(), summ1.getStartTime());
		bean.setAnaly(analy1);
		
		LogUtil.log(TAG+" findDayData  needAnaly:"+needAnaly +",analy:"+analy1 +",source:"+summ1.getSource());
		//计算时间是否太短
		if (analy1 == null && needAnaly && SleepUtil.judgeNight(summ1.getRecordCount()*60)){
			if (analy1 == null ||ldata1.getSleepState() ==  null) {
				// anysisList reads the Detail and Summary from the bean, so they must be set
				// before the call.
				bean.setDetail(ldata1);
				bean.setSumm(summ1);
				RestonAlgorithmOut out = anysisList(summ1, ldata1, sex,bean);
				if(out != null ){
					ldata1.setSleepState(out.SleepStages);
					//分析处理
					analy1 = SleepAnaly2Analysis(out,App.getUserData().getUserid(),summ1.getStartTime());
					try {
						// The Analysis is saved first, then the Detail is serialised with its new
						// sleepState and saved. A SQLException stops at the failing step, but the
						// computed analy1 still goes into the bean.
						adao.create(analy1,summ1.getTimezone());
						String sleepStr = ldata1.toJson(ldata1);
						ldata1.setSaveInfo(sleepStr);
						ddao.create(ldata1,summ1.getTimezone());
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			// Holds the new Analysis, or null if the algorithm returned nothing.
			bean.setAnaly(analy1);
		}
		bean.setDetail(ldata1);
		bean.setSumm(summ1);
		
		return bean;
	}
	
	/**
	 * Same as findDayDataByStartTime, except that the next summary is re-read with queryData by
	 * its member and start time before use.
	 */
	public DataBean findDayDataByStartTime1(Summary curr_summ,boolean needAnaly,int sex){
		
		AnalysisDao adao = new AnalysisDao();
		DetailDao ddao = new DetailDao();
		SummaryDao sdao = new SummaryDao();
		Summary step_summ1 = sdao.queryNextDataByStartTime(curr_summ.getMemberId(), curr_summ.getStartTime(), false);
		if(step_summ1 == null){
			return null;
		}
		
		Summary summ1 = sdao.queryData(step_summ1.getMemberId(), step_summ1.getStartTime());
		
		if(summ1==null)
		{
			return null;
		}
		
		//赋值每天的监测时间
		Detail ldata1 = ddao.queryData(summ1.getMemberId(), summ1.getStartTime());
				
		if (ldata1 != null) {
			ldata1.setMemberId(summ1.getMemberId());
			ldata1.setStartTime(summ1.getStartTime());
			ldata1.setSaveInfo(null);
		}
		
		DataBean bean = new DataBean();
		Analysis analy1 = adao.queryData(summ1.getMemberId(), summ1.getStartTime());
		bean.setAnaly(analy1);
		
		LogUtil.log(TAG+" findDayData  needAnaly:"+needAnaly +",analy:"+analy1 +",source:"+summ1.getSource());
		//计算时间是否太短
		if (analy1 == null && needAnaly && SleepUtil.judgeNight(summ1.getRecordCount()*60)){
			if (analy1 == null ||ldata1.getSleepState() ==  null) {
				bean.setDetail(ldata1);
				bean.setSumm(summ1);
				RestonAlgorithmOut out = anysisList(summ1, ldata1, sex,bean);
				if(out != null ){
					ldata1.setSleepState(out.SleepStages);
					//分析处理
					analy1 = SleepAnaly2Analysis(out,App.getUserData().getUserid(),summ1.getStartTime());
					try {
						adao.create(analy1,summ1.getTimezone());
						String sleepStr = ldata1.toJson(ldata1);
						ldata1.setSaveInfo(sleepStr);
						ddao.create(ldata1,summ1.getTimezone());
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			bean.setAnaly(analy1);
		}
		bean.setDetail(ldata1);
		bean.setSumm(summ1);
		
		return bean;
	}
	
	/**
	 * 按 status 查询对应的监测记录，需要时计算并保存分析数据
	 * @param curr_summ
	 * @param needAnaly
	 * @param status
	 * @param sex
	 */
	public DataBean findDayData(Summary curr_summ,boolean needAnaly,byte status,int sex){
		AnalysisDao adao = new AnalysisDao();
		DetailDao ddao = new DetailDao();
		SummaryDao sdao = new SummaryDao();
		Summary summ1 = null;
		// Status picks the Summary: -1 gives the earlier record, 0 the record at the same start
		// time, 1 the day record for the next record's date, 2 the day record for curr_summ's
		// date, and -2 the latest record of the logged-in user. Any other value uses curr_summ as
		// given.
		switch (status) {
			case -1:
				summ1 = sdao.queryLastDataByStartTime(curr_summ.getMemberId(), curr_summ.getStartTime(), nightModel);
				break;
			case 0:
				summ1 = sdao.queryData(curr_summ.getMemberId(), curr_summ.getStartTime());
				break;
			case 1:
				Summary step_summ1 = sdao.queryNextDataByStartTime(curr_summ.getMemberId(), curr_summ.getStartTime(), nightModel);
				// If there is no next record, summ1 stays null and the method returns null.
				if (step_summ1 != null) {
					summ1 = sdao.queryDayData(step_summ1.getMemberId(), step_summ1.getYear(), step_summ1.getMonth(), step_summ1.getDay());
				}
				break;
			case 2:
				summ1 = sdao.queryDayData(curr_summ.getMemberId(), curr_summ.getYear(), curr_summ.getMonth(), curr_summ.getDay());
				break;

			case -2:
				// This case ignores curr_summ's member and uses the logged-in user's id.
				summ1 = sdao.queryLastData(App.getUserData().getUserid(), false);
				break;

			default:
				summ1 = curr_summ;
				break;
		}
		if(summ1==null)
		{
			return null;
		}
		
		//赋值每天的监测时间
		Detail ldata1 = ddao.queryData(summ1.getMemberId(), summ1.getStartTime());
				
		if (ldata1 != null) {
			ldata1.setMemberId(summ1.getMemberId());
			ldata1.setStartTime(summ1.getStartTime());
			ldata1.setSaveInfo(null);
		}
		
		DataBean bean = new DataBean();
		Analysis analy1 = adao.queryData(summ1.getMemberId(), summ1.getStartTime());
		bean.setAnaly(analy1);
		
		LogUtil.log(TAG+" findDayData  needAnaly:"+needAnaly +",analy:"+analy1 +",source:"+summ1.getSource());
		//计算时间是否太短
		if (analy1 == null && needAnaly && SleepUtil.judgeNight(summ1.getRecordCount()*60)){
			if (analy1 == null ||ldata1.getSleepState() ==  null) {
				bean.setDetail(ldata1);
				bean.setSumm(summ1);
				RestonAlgorithmOut out = anysisList(summ1, ldata1, sex,bean);
				if(out != null ){
					ldata1.setSleepState(out.SleepStages);
					//分析处理
					analy1 = SleepAnaly2Analysis(out,App.getUserData().getUserid(),summ1.getStartTime());
					try {
						adao.create(analy1,summ1.getTimezone());
							String sleepStr = ldata1.toJson(ldata1);
						ldata1.setSaveInfo(sleepStr);
						ddao.create(ldata1,summ1.getTimezone());
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			bean.setAnaly(analy1);
		}
		bean.setDetail(ldata1);
		bean.setSumm(summ1);
		
		return bean;
	}
	
	/**
	 * An inner (non-static) thread, so it needs a DayServer instance. Every outcome is posted to
	 * the handler as message what=1: obj is null when the Summary is not found, otherwise a
	 * DataBean.
	 */
	public class FindDataRun extends Thread{
		
		/**
		 * Replaced in run() by the record re-read from the database.
		 */
		private Summary summ;
		private Detail detail;
		/**
		 * Starts null and stays null in the posted bean when needAnaly is false or the recording
		 * is judged too short.
		 */
		private Analysis analy;
		private Handler handler;
		private int sex;
		private boolean needAnaly;
		
		public FindDataRun(Summary summ,boolean needAnaly,int sex,Handler handler){
			this.summ = summ;
			this.handler = handler;
			this.sex = sex;
			this.needAnaly = needAnaly;
		}

		@Override
		public void run() {
			AnalysisDao adao = new AnalysisDao();
			DetailDao ddao = new DetailDao();
			SummaryDao sdao = new SummaryDao();
			Summary summ1 = sdao.queryData(summ.getMemberId(), summ.getStartTime());
			summ = summ1;
			if(summ1==null)
			{
				// Posts a null payload so the receiver still gets a reply for a missing record.
				handler.obtainMessage(1,null).sendToTarget();
				return;
			}else{
				detail = ddao.queryData(summ1.getMemberId(), summ1.getStartTime());
				if (detail != null) {
					detail.setMemberId(summ1.getMemberId());
					detail.setStartTime(summ1.getStartTime());
					detail.setSaveInfo(null);
				}
			}
			
			
			// When needAnaly is false, no stored Analysis is queried and the bean carries only the
			// Summary and Detail.
			if (needAnaly){
				//计算时间是否太短
				if(!SleepUtil.judgeNight(summ1.getRecordCount()*60)){					
					DataBean bean = new DataBean();
					bean.setAnaly(analy);
					bean.setDetail(detail);
					bean.setSumm(summ1);	
					handler.obtainMessage(1,bean).sendToTarget();
					return;
				}
				analy = adao.queryData(summ1.getMemberId(), summ1.getStartTime());
				// Unlike the finder methods, this also recomputes when an Analysis exists but a
				// non-null Detail has no sleepState.
				if (analy == null || (detail != null && detail.getSleepState() ==  null)) {
					DataBean bean = new DataBean();
					bean.setAnaly(analy);
					bean.setDetail(detail);
					bean.setSumm(summ1);	
					RestonAlgorithmOut out = anysisList(summ1, detail, sex,bean);
					if(out != null ){
						detail.setSleepState(out.SleepStages);
						//分析处理
						analy = SleepAnaly2Analysis(out,App.getUserData().getUserid(),summ1.getStartTime());
						try {
							// Same save order as the finder methods: Analysis first, then the
							// Detail with its JSON in saveInfo.
							adao.create(analy,summ1.getTimezone());
							String sleepStr = detail.toJson(detail);
							detail.setSaveInfo(sleepStr);
							ddao.create(detail,summ1.getTimezone());
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			DataBean bean = new DataBean();
			bean.setAnaly(analy);
			bean.setDetail(detail);
			bean.setSumm(summ1);	
			// sendToTarget delivers the bean on the handler's own thread.
			handler.obtainMessage(1,bean).sendToTarget();
		}

	}
	public Analysis getAnalysis(String memberId, int startTime){
		return analyDao.queryData(memberId, startTime);
	}
	
	/**
	 * 获取从器件取回的存储详细数据
	 * @param memberId
	 * @param startTime
	 * @return
	 */
	public Detail getDetail(String memberId, int startTime){
		return detailDao.queryData(memberId, startTime);
	}
	
	public Summary getSummary(String memberId, int startTime){
		return summDao.queryData(memberId, startTime) ;
	}
	/**
	 * Uses its own nightModel argument, not the field set in the constructor.
	 */
	public Summary getSummarybyLast(String memberId,boolean nightModel){
		return summDao.queryLastData(memberId,nightModel);
	}
	
}
