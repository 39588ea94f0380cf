/*
 * Loads one night's sleep report on a background thread, derives the stage graph data, stage
 * percentages, score advice, environment ranges and an ordered list of extra graphs from it, and
 * then posts the loaded DataBean (or null) through handler message 1. updateUI takes that object,
 * fills the score ring, duration and fall-asleep and wake-up times, and then calls
 * receiverDataAndUpadate. That method draws the main stage graph only when the record counts as a
 * night, and it always passes the graph list on to DayReportGraphs. The loader thread writes
 * mainData, sleepScale, commAdvice and findDataBean, and the UI thread later reads them.
 * setMainGraph also reads the points, pause lists and bed beans that getSleepGraphData left inside
 * detailServer, so that call must come first. Taps on the score ring open ScoreDetailActivity,
 * taps on a pause marker toggle a popup, and scrolling far enough shows a guide dialog once.
 */
package com.talrovia.patient.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.ScoreDetailActivity;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.DeductScoreItemAndAdvice;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.bean.EnvironBean;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.fragment.reportFragment.BaseReportFragment;
import com.talrovia.patient.interfs.DayReportCB;
import com.talrovia.patient.interfs.GraphViewSeries;
import com.talrovia.patient.interfs.GraphViewStyle;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.AnalysisServerImpi;
import com.talrovia.patient.utils.DayGrphOrderServerImpi;
import com.talrovia.patient.utils.DayReportGraphs;
import com.talrovia.patient.utils.DayServer;
import com.talrovia.patient.utils.DetailServer;
import com.talrovia.patient.utils.GuideDialogUtils;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.Report_data_Views;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.utils.reportUtils.DensityUtil;
import com.talrovia.patient.view.reportview.GraphView;
import com.talrovia.patient.view.reportview.LineGraphView;
import com.talrovia.patient.view.reportview.ScoreBar;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:   夜间报告   控制fragment中view和点击按钮对应点击事件
 * 初始化页面data和view
 */
public class DayNightReportFragment extends BaseReportFragment {
	/**
	 * Built again on each setMainGraph call; onScroll forwards touch events to whichever instance
	 * is current.
	 */
	public LineGraphView main_graph;
	private LinearLayout layoutCharts;

	private DetailServer detailServer;
	private DayServer server;

	/**
	 * Set by updateUI from the handler object and may be null; the ring and pause-marker tap
	 * handlers return early while it is null.
	 */
	private DataBean dataBean;
	private View body;
	/**
	 * Assigned only when a load has analysis data, so a later load without analysis keeps the
	 * earlier value.
	 */
	private DeductScoreItemAndAdvice commAdvice;// 评分的说明文本，分数等级，扣分项
	private ScrollView scrollView;
	private TextView tv_deep_scale;
	private TextView tv_rem_scale;
	private TextView tv_light_scale;
	private TextView tv_wake_scale;
	/**
	 * The popup's arrow views are looked up each time the popup is built and are read when it is
	 * shown.
	 */
	private ImageView bottom = null;

	private LinearLayout line_time_sleep_start_end;
	private LinearLayout mainGraph;
	private DayReportCB dayReportCb;

	/**
	 * Written by the loader thread and read by receiverDataAndUpadate; it may be null or empty,
	 * and setMainGraph handles both cases.
	 */
	private GraphView.GraphViewData[] mainData;
	private GraphViewSeries series;
	/**
	 * Holds four strings in the order deep, REM, light, wake; the entries stay null when the load
	 * had no analysis.
	 */
	private String[] sleepScale;
	private Report_data_Views reportViews;

	/**
	 * Replaced whole by the loader rather than changed in place.
	 */
	private List<DayReportGraphs.GraphItemBean> findDataBean = new ArrayList<>();
	private DayReportGraphs reportGraphs;

	private TextView fallSleepTime;
	private TextView fallSleepAM;
	private TextView wakeUpTime;
	private TextView wakeUpAM;

	private ScoreBar ring;
	private TextView tvScore;
	private TextView tvScoreLevel;
	private TextView tv_timeAsSleep;
	private ImageView im_invaliddata;
	private TextView sleepTimeH;
	private TextView sleepTimeM;

	/**
	 * Created lazily on the first pause-marker tap, and again whenever a tap arrives while it is
	 * not showing.
	 */
	private PopupWindow heartclickPp;

	/**
	 * Android recreates fragments through a public no-argument constructor, so this one must stay.
	 */
	public DayNightReportFragment() {

	}

	/**
	 * 滚动到一定位置时，首次进入显示引导弹窗
	 */
	private void doOnBorderListener() {
		// The guide is shown once scrollY reaches a third of the content height; for example, with
		// content 3000 px tall it fires at scrollY 1000 or more. The flag is committed as false
		// before the dialog opens, so it appears only once per install of the preference.
		if (scrollView.getChildAt(0) != null) {
			if (scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() * 3) {
				boolean isNeedTips = mSp.getBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_REPORT_WAVE, true);
				if (isNeedTips) {
					GuideDialogUtils guideUtils = new GuideDialogUtils(mActivity);
					mSp.edit().putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_REPORT_WAVE, false).commit();
					guideUtils.showDialog(this, 0, 0, mActivity.getResources().getString(R.string.guide_app_6),
							R.drawable.device_pic_guide_slide, 2);
				}
			}
		}
	}

	/**
	 * Builds the query Summary from the current user's id and startTime, and the loader uses devId
	 * for the day-data query.
	 */
	private void findData(final byte devId, final int startTime, final String userId) {
		// This runs off the main thread. Every field the UI reads (findDataBean, mainData,
		// sleepScale, commAdvice) is assigned before the handler message is sent, so updateUI sees
		// them filled. The graph list is built apart and then handed over whole, so a second load
		// running at the same time does not clear or add to the list of the first.
		new Thread() {

			@Override
			public void run() {
				super.run();
				List<DayReportGraphs.GraphItemBean> graphs = new ArrayList<>();
				Summary summary = new Summary();
				summary.setMemberId(App.getUserData().getUserid());
				summary.setStartTime(startTime);

				// A null result is still posted, with a null object, so updateUI runs and leaves
				// the page without report values.
				DataBean dataBean2 = server.findDayData(summary, true, devId, App.getInstance().getCurrentUserSex());

				if (dataBean2 == null) {
					handler.obtainMessage(1, null).sendToTarget();
				} else {

					// 如果有环境参数数据，添加环境参数
					Detail detail = dataBean2.getDetail();
					Summary summ = dataBean2.getSumm();
					// Environment data counts as present only when the temperature array is
					// non-empty; the environment kinds then go in as indices 4 (temperature), 5
					// (humidity), 6 (noise) and 7 (light).
					boolean isHaveEvirData = (detail != null && detail.geteTemp() != null && detail.geteTemp().length != 0);
					if (isHaveEvirData) {
						dataBean2.addEnvironBean(getEnvrionBean(summ.getSource(), detail, 4));
						dataBean2.addEnvironBean(getEnvrionBean(summ.getSource(), detail, 5));
						// 来源22和17不添加噪音和光照
						if (!(summ.getSource() == 22 || summ.getSource() == 17)) {
							dataBean2.addEnvironBean(getEnvrionBean(summ.getSource(), detail, 6));
							dataBean2.addEnvironBean(getEnvrionBean(summ.getSource(), detail, 7));
						}
					}
					// The order object gets the environment flag, and each byte of orderData picks
					// one graph through getGraphBean. Null results are skipped, so the list
					// follows orderData minus the graphs that have no data.
					DayGrphOrderServerImpi order = new DayGrphOrderServerImpi(App.getInstance(), isHaveEvirData);
					byte[] orderData = order.getOrderData();
					DayReportGraphs.GraphItemBean graphItemBean;
					for (int i = 0; i < orderData.length; i++) {
						graphItemBean = reportGraphs.getGraphBean(dataBean2, orderData[i]);
						if (graphItemBean != null) {
							graphs.add(graphItemBean);
						}
					}
					// Besides returning the stage points, this call leaves points, pause lists and
					// bed beans in detailServer, and setMainGraph reads them there later.
					mainData = detailServer.getSleepGraphData(dataBean2.getDetail(), dataBean2.getSumm().getTimeStep(),
							dataBean2.getSumm().getSource());

					// A fresh array on every load, so the UI never sees a half-filled array from
					// an earlier load.
					sleepScale = new String[4];
					if (dataBean2.getAnaly() != null) {
						sleepScale[0] = String.valueOf(dataBean2.getAnaly().getMdDeepSleepPerc());
						sleepScale[1] = String.valueOf(dataBean2.getAnaly().getMdRemSleepPerc());
						sleepScale[2] = String.valueOf(dataBean2.getAnaly().getMdLightSleepPerc());
						sleepScale[3] = String.valueOf(dataBean2.getAnaly().getMdWakeSleepPerc());
					}

					// 判断是否有评论数据， 对数据进行解析
					if (dataBean2.getAnaly() != null) {
						AnalysisServerImpi ana = new AnalysisServerImpi();
						// The advice text is parsed under the "Comment_night" key into the score
						// explanation that the ring's tap handler passes on.
						commAdvice = ana.parseComment(dataBean2.getAnaly().getAdvice(), "Comment_night");
					}

					findDataBean = graphs;
					handler.obtainMessage(1, dataBean2).sendToTarget();

				}
			}

		}.start();
	}

	/**
	 * Temperature (index 4) is printed as is. Larger values are shortened after integer division:
	 * 25300 becomes 25300/1000=25, then 25/10f gives "2.5W". 1590 becomes 15, then 15/10f gives
	 * "1.5K". 10000 itself falls into the K branch as "10.0K".
	 */
	private String num2Str(int value, int index) {
		StringBuffer sb = new StringBuffer();
		if (index == 4) {
			sb.append(value);
		} else {
			if (value > 10000) {
				sb.append(value / 1000 / (float) 10).append("W");
			} else if (value > 1000) {
				sb.append(value / 100 / (float) 10).append("K");
			} else {
				sb.append(value);
			}
		}
		return sb.toString();
	}

	@Override
	public void findData() {
		// Loads with device id 0 and the time shown in the report title.
		findData((byte) 0, getReportTitleTime(), App.getUserData().getUserid());
	}

	/**
	 * @description: 获取环境参数数据
	 * @param source
	 * @param index
	 *            参数类型
	 * @return
	 */
	public EnvironBean getEnvrionBean(int source, Detail detail, int index) {
		// The index chooses the array, icon, label and unit. Readings at or above maxLimit are
		// left out of the range. The default limit of 255 applies to humidity and noise;
		// temperature uses 32700 and light uses 65535.
		EnvironBean bean = new EnvironBean();
		float maxLimit = 0x000000FF;
		int[] evirData = null;
		switch (index) {
		case 4:
			bean.resId = R.drawable.monitor_temperature;
			bean.labelId = R.string.roomTemp;
			evirData = detail.geteTemp();

			maxLimit = 32700;
			// When the unit setting is neither 1 nor 2, unitId stays unset and the readings keep
			// their divided-by-100 values.
			int tempUnit = SleepUtil.getTempUnit();
			if (tempUnit == 1) {
				bean.unitId = R.string.Temp_unit_c;
			} else if (tempUnit == 2) {
				bean.unitId = R.string.Temp_unit_f;
			}
			int length = 0;
			if (evirData != null) {
				length = evirData.length;
			}
			for (int i = 0; i < length; i++) {
				// Readings are divided by 100 and rounded before any unit conversion, so 2350
				// becomes 24 (23.5 rounds up), and Fahrenheit is computed from that whole Celsius
				// value.
				evirData[i] = Math.round(((float) evirData[i] / 100));
				if (tempUnit == 1) {
					evirData[i] = evirData[i];
				} else if (tempUnit == 2) {
					evirData[i] = (int) SleepUtil.eTempC2eTempF(evirData[i]);
				}
			}
			// The no-data mark 32700 is converted with the readings (to 327, or its Fahrenheit
			// value), so the limit is converted the same way and the range below leaves it out.
			maxLimit = Math.round(maxLimit / 100);
			if (tempUnit == 2) {
				maxLimit = (int) SleepUtil.eTempC2eTempF(maxLimit);
			}
			break;
		case 5:
			bean.resId = R.drawable.monitor_humidity;
			bean.labelId = R.string.roomWet;
			bean.unitId = R.string.humidity_unit;
			evirData = detail.geteHumidity();
			break;
		case 6:
			bean.resId = R.drawable.monitor_noise;
			bean.labelId = R.string.noise_label;
			bean.unitId = R.string.noise_unit;
			evirData = detail.geteNoise();
			break;
		case 7:
			bean.resId = R.drawable.monitor_light;
			bean.labelId = R.string.roomLight;
			bean.unitId = R.string.light_unit;
			evirData = detail.geteLight();
			maxLimit = 65535;
			break;
		}
		int length = 0;
		if (evirData != null) {
			length = evirData.length;
		}
		// With no readings, range keeps whatever default EnvironBean gives it.
		if (length > 0) {
			int min = 0;
			int max = 0;
			boolean seeded = false;
			// For example, humidity readings [40, 255, 38, 60] with limit 255 drop the 255 and
			// give min 38 and max 60, so the range is "38~60".
			for (int i = 0; i < length; i++) {
				if (evirData[i] < maxLimit) {
					// min and max are seeded from the first reading below the limit. If no reading
					// passes the limit, the range stays "0~0".
					if (!seeded) {
						seeded = true;
						min = evirData[i];
						max = evirData[i];
					} else {
						if (min > evirData[i]) {
							min = evirData[i];
						}
						if (max < evirData[i]) {
							max = evirData[i];
						}
					}
				}
			}

			StringBuffer sb = new StringBuffer();
			// Both ends go through num2Str, so large light values appear with the K or W suffix.
			sb.append(num2Str(min, index)).append("~").append(num2Str(max, index));
			bean.range = sb.toString();
			LogUtil.log(TAG + " getEnvrionBean min:" + min + ",max:" + max + ",envrionIndex:" + index + ",range:" + sb.toString());
		}
		return bean;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without a parent, so the root's layout params come from the fragment container
		// when the view is attached.
		View view = inflater.inflate(R.layout.fragment_report_day, null);

		getArguments();
		// server, detailServer and reportGraphs must exist before findData runs, because the
		// loader thread uses all three.
		server = new DayServer();
		detailServer = new DetailServer();
		reportViews = new Report_data_Views(getActivity(), view);

		body = view.findViewById(R.id.layout_body);

		// 综合评分视图
		ring = (ScoreBar) view.findViewById(R.id.sb_score);
		tvScore = (TextView) view.findViewById(R.id.tv_score);
		tvScoreLevel = (TextView) view.findViewById(R.id.tv_level);

		// 睡眠时长
		tv_timeAsSleep = (TextView) view.findViewById(R.id.fragment_day_tv_timeassleep);
		im_invaliddata = (ImageView) view.findViewById(R.id.fragment_day_im_invaliddata);
		sleepTimeH = (TextView) view.findViewById(R.id.tv_sleepTime_H);
		sleepTimeM = (TextView) view.findViewById(R.id.tv_sleepTime_M);

		scrollView = (ScrollView) view.findViewById(R.id.report_scrollView);
		// 滚动view监听
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction()) == MotionEvent.ACTION_UP) {
					doOnBorderListener();
				}
				return false;
			}

		});

		ring.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.log(TAG + " onclick databean:" + (dataBean == null) + ",advice:" + (commAdvice == null));
				// Both are required because the detail screen needs the start time, the score and
				// the parsed advice.
				if (dataBean != null && commAdvice != null) {
					Intent tent = new Intent(getActivity(), ScoreDetailActivity.class);
					tent.putExtra("startTime", dataBean.getSumm().getStartTime());
					tent.putExtra("sleepScore", dataBean.getSumm().getScore());
					tent.putExtra("scoreDetail", commAdvice);
					startActivity4I(tent);
				}
			}
		});
		line_time_sleep_start_end = (LinearLayout) view.findViewById(R.id.line_time_sleep_start_end);
		fallSleepTime = (TextView) view.findViewById(R.id.tv_report_fallSleep_time);
		fallSleepAM = (TextView) view.findViewById(R.id.tv_report_fallSleep_am);
		wakeUpTime = (TextView) view.findViewById(R.id.tv_report_wakeUp_time);
		wakeUpAM = (TextView) view.findViewById(R.id.tv_report_wakeUp_am);

		layoutCharts = (LinearLayout) view.findViewById(R.id.layout_charts);
		mainGraph = (LinearLayout) view.findViewById(R.id.linear_main_detail);

		tv_deep_scale = (TextView) view.findViewById(R.id.tv_deepSleep_scale);
		tv_rem_scale = (TextView) view.findViewById(R.id.tv_remSleep_scale);
		tv_light_scale = (TextView) view.findViewById(R.id.tv_lightSleep_scale);
		tv_wake_scale = (TextView) view.findViewById(R.id.tv_wake_scale);

		reportGraphs = new DayReportGraphs(getActivity(), layoutCharts);
		// A title time of zero or less means no report day is set yet, so nothing is loaded.
		if (getReportTitleTime() > 0) {
			findData();
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void setDayReportCb(DayReportCB dayReportCb) {
		this.dayReportCb = dayReportCb;
	}

	/**
	 * 设置睡眠主曲线图
	 */
	public void setMainGraph(GraphView.GraphViewData[] mainData, int startTime, float timezone) {
		// Skipped when the host activity is gone, since a late handler message can arrive after
		// the activity closes.
		if (ActivityUtil.isActivityAlive((BaseActivity) getActivity())) {
			// The stroke is 0.8 dp converted to pixels and truncated; for example, if 1 dp maps to
			// 3 px, 0.8*3=2.4 gives 2.
			int lineTick = (int) (0.8 * DensityUtil.dip2px(getActivity(), 1));
			main_graph = new LineGraphView(getActivity(), "");
			// A null array becomes empty so the series can still be built; the 0–10 viewport and
			// the labels "1" to "7" below then draw a placeholder axis.
			if (mainData == null) {
				mainData = new GraphView.GraphViewData[0];
			}
			series = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xffffffff, lineTick), mainData);
			main_graph.addSeries(series); // data
			main_graph.isMySelft = true;
			if (mainData != null && mainData.length > 0) {
				main_graph.setViewPort(mainData[0].getX(), mainData[mainData.length - 1].getX());// 设置左右边界
			} else {
				main_graph.setViewPort(0, 10);// 设置左右边界
			}
			// The Y range from -3 to 2 goes with six vertical labels, blank at both ends, with
			// wake, light, mid and deep between them.
			main_graph.setMinMaxY(-3, 2);
			main_graph.setVerticalLabels(new String[]{"", getString(R.string.sleep_wake), getString(R.string.sleep_light), getString(R.string.sleep_mid),
					getString(R.string.sleep_deep), ""});
			main_graph.setBeginAndOffset(startTime, timezone, 0);
			main_graph.setScalable(true);
			main_graph.setScrollable(true);
			main_graph.setShowLegend(false);
			main_graph.setMainPoint(detailServer.getPoints());
			main_graph.setDrawBackground(true);
			main_graph.testVLabel = "wake";
			// Pause markers are set only when the heart-pause list exists; the breath-pause list
			// is passed along unchecked.
			if (detailServer.getHeartPauseList() != null) {
				main_graph.setPauseData(detailServer.getBreathPauseList(), detailServer.getHeartPauseList());
			}
			// X最小数据为空时 ，显示的横坐标轴
			if (mainData == null || mainData.length == 0) {
				main_graph.setHorizontalLabels(new String[]{"1", "2", "3", "4", "5", "6", "7"});
			}
			GraphViewStyle style = main_graph.getGraphViewStyle();
			style.setVerticalLabelsAlign(Paint.Align.CENTER);
			style.setTextSize(DensityUtil.sp2px(getActivity(), 12));
			style.setLegendBorder(DensityUtil.dip2px(getActivity(), 12));
			style.setNumVerticalLabels(4);
			style.setVerticalLabelsWidth(DensityUtil.dip2px(getActivity(), 40));
			style.setNumHorizontalLabels(7);
			style.setLegendWidth(DensityUtil.dip2px(getActivity(), 30));

			main_graph.setBedBeans(detailServer.getBedBeans());
			main_graph.setSleepUpIn(detailServer.getSleepInUp());

			// Clearing the container first makes a reload replace the old graph instead of
			// stacking a second one.
			mainGraph.removeAllViews();
			mainGraph.addView(main_graph);

			// Listeners and the reportGraphs link are set on the new instance each time, because
			// the old one has just been discarded.
			main_graph.setOnGraphViewScrollListener(onScroll);
			main_graph.setOnHeartClickListener(heartClick);
			reportGraphs.setMainGraph(main_graph);
		}
	}

	public GraphView.OnGraphViewScrollListener onScroll = new GraphView.OnGraphViewScrollListener() {
		@Override
		public void onTouchEvent(MotionEvent event, GraphView view) {
			LogUtil.log(TAG + " onTouchEvent------------");
			main_graph.onMyTouchEvent(event);// 传递事件
		}

	};

	private ImageView top = null;

	/**
	 * A tap while the popup is showing dismisses it; otherwise a new popup is built and placed
	 * above the tapped marker. The event time is the report start plus the marker's x value in
	 * seconds, converted to milliseconds for the time-string helper.
	 */
	private GraphView.OnHeartClickListener heartClick = new GraphView.OnHeartClickListener() {

		@Override
		public void onHeartClick(LineGraphView.BedBean bean, MotionEvent event) {
			if (dataBean == null) {
				return;
			}
			if (heartclickPp == null || !heartclickPp.isShowing()) {
				View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_heartclick_ppview, null);
				top = (ImageView) popView.findViewById(R.id.iv_pop_top);
				bottom = (ImageView) popView.findViewById(R.id.iv_pop_bottom);
				heartclickPp = new PopupWindow(getActivity());
				heartclickPp.setContentView(popView);
				heartclickPp.setWidth(ActivityUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 20));
				heartclickPp.setHeight(DensityUtil.dip2px(getActivity(), heartPpH));
				heartclickPp.setOutsideTouchable(true);
				heartclickPp.setFocusable(true);
				heartclickPp.setBackgroundDrawable(new BitmapDrawable());

				TextView tv_hearPop_hanppenTime = (TextView) popView.findViewById(R.id.tv_hearPop_hanppenTime);
				// dataBean is non-null here, because taps are ignored above when a reload
				// returned no report.
				Summary summary = dataBean.getSumm();
				String[] timeStr = TimeUtill.GetTimeStrByMill(TimeUtill.second2Millis(summary.getStartTime() + (int) bean.getData().getX()),
						summary.getTimezone(), 0);
				tv_hearPop_hanppenTime.setText(timeStr[0] + timeStr[1]);

				TextView tv_heartPop_heartLabel = (TextView) popView.findViewById(R.id.tv_heartPop_heartLabel);
				ImageView iv_heartPop_img = (ImageView) popView.findViewById(R.id.iv_heartPop_img);
				TextView tv_heartPop_apneaLabel = (TextView) popView.findViewById(R.id.tv_heartPop_apneaLabel);
				ImageView iv_heartPop_apneaImg = (ImageView) popView.findViewById(R.id.iv_heartPop_apneaImg);

				TextView tv_heartPop_apneaRate = (TextView) popView.findViewById(R.id.tv_heartPop_apneaRate);
				TextView tv_heartPop_apneaUnit = (TextView) popView.findViewById(R.id.tv_heartPop_apneaUnit);

				TextView tv_heartPop_heartRate = (TextView) popView.findViewById(R.id.tv_heartPop_heartRate);
				TextView tv_heartPop_heartUnit = (TextView) popView.findViewById(R.id.tv_heartPop_heartUnit);
				// A heart pause shows the breath rate and the pause length in seconds; otherwise
				// the heart rate and the breath-pause length are shown.
				if (bean.isHeartPause()) {// 心脏暂停
					tv_heartPop_heartLabel.setText(getResources().getString(R.string.Heartbeat_pauses));
					iv_heartPop_img.setImageResource(R.drawable.heart_pause);
					tv_heartPop_apneaLabel.setText(getResources().getString(R.string.label_breath_rate));
					iv_heartPop_apneaImg.setImageResource(R.drawable.huxi_2);
					tv_heartPop_apneaRate.setText(bean.getApneaRate() + " ");
					tv_heartPop_apneaUnit.setText(getResources().getString(R.string.unit_breath));
					tv_heartPop_heartRate.setText(bean.getStatusValue() + " ");
					tv_heartPop_heartUnit.setText(getResources().getString(R.string.sec));
				} else {// 呼吸暂停
					tv_heartPop_heartLabel.setText(getResources().getString(R.string.Heart_Rate));
					iv_heartPop_img.setImageResource(R.drawable.heart_2);
					tv_heartPop_apneaLabel.setText(getResources().getString(R.string.breath_pause));
					iv_heartPop_apneaImg.setImageResource(R.drawable.heart_xx);
					tv_heartPop_apneaRate.setText(bean.getStatusValue() + " ");
					tv_heartPop_apneaUnit.setText(getResources().getString(R.string.sec));
					tv_heartPop_heartRate.setText(bean.getHeartRate() + " ");
					tv_heartPop_heartUnit.setText(getResources().getString(R.string.unit_breath));
				}
			}
			if (!heartclickPp.isShowing()) {
				ViewGroup.LayoutParams params = bottom.getLayoutParams();
				bottom.setLayoutParams(params);
				Rect rect = new Rect();
				mainGraph.getGlobalVisibleRect(rect);// 获取view的起始x,y坐标
				int xOffset = DensityUtil.dip2px(getActivity(), 10);// 屏幕20宽 ，一半取10
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart_3);
				// The popup sits one popup height above the marker's centre. For example, with
				// rect.top 400, marker y 300, icon height 60 and 230 dp at 2 px per dp:
				// 400+300-30-460=210. The icon bitmap is decoded only to read its height.
				int yOffset = (int) (rect.top + bean.getY() - bitmap.getHeight() / 2 - DensityUtil.dip2px(getActivity(), heartPpH));
				// With RIGHT gravity, xOffset is measured from the right edge; since the width is
				// the screen width minus 20 dp, this leaves 10 dp on each side.
				heartclickPp.showAtLocation(mainGraph, Gravity.TOP | Gravity.RIGHT, xOffset, yOffset);
				bottom.setVisibility(View.VISIBLE);
				top.setVisibility(View.GONE);
			} else {
				heartclickPp.dismiss();
			}
		}
	};

	/**
	 * Given in dp; it sets both the popup height and the upward offset, so the two stay matched.
	 */
	private final int heartPpH = 230;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isAdded()) {
			// The body is hidden when the page leaves view; only a valid updateUI makes it visible
			// again.
			if (!isVisibleToUser) {
				body.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void updateUI(Object data) {
		if (ActivityUtil.isActivityAlive((BaseActivity) getActivity())) {
			// Assigned even when null or incomplete, so tap handlers see the latest load rather
			// than a stale report.
			dataBean = (DataBean) data;

			// If any of the summary, detail or analysis is missing, no view is touched, and the
			// body keeps its current visibility.
			if ((dataBean == null) || (dataBean.getSumm() == null) || (dataBean.getDetail() == null) || (dataBean.getAnaly() == null)) {
				// data异常后，报告界面只展示空界面
			} else {
				body.setVisibility(View.VISIBLE);

				final Summary summ = dataBean.getSumm();
				final Analysis analy = dataBean.getAnaly();
				// A non-zero invalid flag makes the duration label clickable through this
				// fragment's onClick, which only calls the base class.
				if (analy.getFlaginvalid() != 0) {
					tv_timeAsSleep.setText(R.string.report_invalid_data);
					tv_timeAsSleep.setOnClickListener(this);
					im_invaliddata.setVisibility(View.VISIBLE);
				} else {
					tv_timeAsSleep.setText(R.string.TimeAsleep);
					im_invaliddata.setVisibility(View.GONE);
				}
				reportViews.updateViewsValues(summ.getSource(), analy, dataBean.getEnvirs());

				// 评分视图显示
				int color = SleepUtil.getColorLevel(getActivity(), summ.getScore());
				ring.setCricleProgressColor(color);
				ring.setProgress(summ.getScore());
				tvScore.setVisibility(View.VISIBLE);
				tvScore.setText(String.valueOf(summ.getScore()));
				tvScoreLevel.setTextColor(color);
				tvScoreLevel.setText(SleepUtil.getStrLevel(getActivity(), summ.getScore()));
				// 睡眠时长
				int sleepTime = analy.getDuration() * summ.getTimeStep() / 60;// 转换为分钟
				LogUtil.log(TAG + " updateUI sleeptime:" + sleepTime + ",score:" + summ.getScore());
				if (sleepTime < 0 && summ.getScore() == 0) {// 时长为负且无评分时按0显示
					sleepTime = 0;
				}
				sleepTimeH.setText(String.valueOf(sleepTime / 60));
				sleepTimeM.setText(String.valueOf(sleepTime % 60));

				// 睡觉和起床时间
				int startTime = analy.getStartTime() + analy.getAsleepTime() * 60;// 以秒计算
				String[] timestr = TimeUtill.GetTimeStrByMill(startTime * 1000L, summ.getTimezone(), 0);
				String[] timestr1 = TimeUtill.GetTimeStrByMill(
						(startTime + analy.getDuration() * 60) * 1000L, summ.getTimezone(), 0);
				LogUtil.log(TAG + timestr[0] + "------" + timestr1[0]);
				fallSleepTime.setText(timestr[0]);
				fallSleepAM.setText(timestr[1]);
				wakeUpTime.setText(timestr1[0]);
				wakeUpAM.setText(timestr1[1]);

				// When both times format the same, the start–end row is hidden, and nothing in
				// this class sets it back to visible.
				if (timestr[0] != null && timestr[1] != null && timestr1[0] != null && timestr1[1] != null) {
					if (timestr[0].equals(timestr1[0]) && timestr[1].equals(timestr1[1])) {
						line_time_sleep_start_end.setVisibility(View.INVISIBLE);
					}
				}
				receiverDataAndUpadate(summ);
			}
		}
	}

	/**
	 * @description 处理和更新UI数据
	 */
	private void receiverDataAndUpadate(Summary summ) {
		// The record count × 60 is passed as seconds to decide whether this counts as a night.
		// Otherwise the main graph is hidden and the stage percentages are left unchanged, while
		// the extra graphs are still refreshed below.
		if (SleepUtil.judgeNight(summ.getRecordCount() * 60)) {
			setMainGraph(mainData, summ.getStartTime(), summ.getTimezone());
			mainGraph.setVisibility(View.VISIBLE);
			// 深睡
			tv_deep_scale.setText(sleepScale[0]);
			// REM
			tv_rem_scale.setText(sleepScale[1]);
			// 浅睡
			tv_light_scale.setText(sleepScale[2]);
			// 醒
			tv_wake_scale.setText(sleepScale[3]);
		} else {
			mainGraph.setVisibility(View.GONE);
		}
		reportGraphs.setDataAndNotify(findDataBean, summ.getSource());
	}
}
