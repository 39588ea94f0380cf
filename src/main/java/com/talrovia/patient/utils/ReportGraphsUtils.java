/*
 * Turns lists of nightly sleep records into GraphBean chart descriptors for a report, one per
 * requested graph code. Each descriptor holds plotted points, min and max, average or range text,
 * and icon and label resources. getGraphs walks the code bytes and createGraphBean routes each
 * code to a builder; several codes share createGoAsleepTime or createUpOrGoTimeGraph, told apart
 * by a selector argument. Where a last-month list is given, a builder reduces it to a comparable
 * figure and maps SleepUtil.compareReault's result to a better, same or worse icon. The class
 * keeps no fields, so its calls need no particular order.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.R;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.GraphBean;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.view.reportview.GraphView;

import java.util.ArrayList;
import java.util.List;

public class ReportGraphsUtils {
	/**
	 * Classifies the data sources found across both record lists by whether source 3 is among
	 * them; getDataType produces it, and createGoAsleepTime uses it to pick the out-of-bed label.
	 */
	public enum DataType{
		DATA_NO_PILLOW,
		DATA_PILLOW,
		DATA_PILLOW_AND_OTHER
	};
	/**
	 * Builds graphs in the order of the bytes in graphs. Unknown codes, and builders that return
	 * null for empty input, are dropped, so the result can be shorter than graphs or empty. A null
	 * lastMonth becomes an empty list, which the builders treat as nothing to compare against.
	 */
	public List<GraphBean> getGraphs(List<DataBean> datas,
			List<DataBean> lastMonth, byte[] graphs) {
		List<GraphBean> result = new ArrayList<GraphBean>();
		if (lastMonth == null)
			lastMonth = new ArrayList<DataBean>();
		if (graphs != null && graphs.length > 0) {
			for (byte graph : graphs) {
				GraphBean bean = createGraphBean(datas, lastMonth, graph);
				if (bean != null) {
					result.add(bean);
				}
			}
		}
		return result;
	}
	
	/**
	 * Maps a graph code to its builder, and unmatched codes give null. Codes 3 and 8 share one
	 * counter builder with selectors 0 and 5. Code 2 passes null for the last month, so the
	 * bedtime graph never gets a compare icon.
	 */
	private GraphBean createGraphBean(List<DataBean> datas,
			List<DataBean> lastMonth, byte what) {
		switch (what) {
		case 1:
			return createWeekAvgSleepTime(datas, lastMonth);
		case 2:
			return createUpAndGoBedTime(datas, null);
		case 3:
			return createGoAsleepTime(datas, lastMonth, (byte) 0);
		case 4:
			return createWeekWakeUpGraph(datas);
		case 5:
			return createHeartOrBreathGraph(datas, lastMonth, true);
		case 6:
			return createHeartOrBreathGraph(datas, lastMonth, false);
		case 7:
			return createTurnOverGraph(datas, lastMonth);
		case 8:
			return createGoAsleepTime(datas, lastMonth, (byte) 5);
		case 16:
			return createSleepScoreGraph(datas, lastMonth);
		default:
			break;
		}
		return null;
	}
	
	/**
	 * 生成睡眠分数图
	 */
	private GraphBean createSleepScoreGraph(List<DataBean> datas,
			List<DataBean> lastMonth) {
		// A null or empty list gives no graph. Every record's summary is dereferenced, so each
		// getSumm() must be non-null.
		if (datas == null || datas.size() == 0)
			return null;
		List<DataBean> temp = new ArrayList<DataBean>();
		for (DataBean b : datas) {
			temp.add(b);
		}
		GraphBean result = new GraphBean();
		result.iconRes = R.drawable.report_icon_chart_score;
		result.nameLabelRes = R.string.sleep_score;
		result.datas = new GraphView.GraphViewData[temp.size()];
		
		// min and max are seeded from the first score, then widened. Example: scores 80, 91, 85
		// give min 80, max 91 and sum 256.
		int min = 0, max = 0, temp1 = 0, sum = 0, avg = 0;
		Summary time = null;
		for (int i = 0; i < temp.size(); i++) {
			time = temp.get(i).getSumm();
			temp1 = time.getScore();
			if (i == 0) {
				min = temp1;
				max = min;
			}
			sum += temp1;
			result.datas[i] = new GraphView.GraphViewData(time.getId(), temp1);

			if (min > temp1) {
				min = temp1;
			}
			if (max < temp1) {
				max = temp1;
			}
		}
		
		// 计算平均数
		avg = sum / temp.size();
		// The mean was truncated by integer division, so 256 / 3 gives 85, used as both the
		// average and the range text.
		result.avgValue = String.valueOf(avg);
		result.rangeStr = String.valueOf(avg);
		result.min = min;
		result.max = max;
		return result;
	}

	/**
	 * 平均心率或平均呼吸率折线图
	 */
	private GraphBean createHeartOrBreathGraph(List<DataBean> datas,
			List<DataBean> lastMonth, boolean isHeart) {
		// datas is copied so that removing records with no rate leaves the caller's list
		// unchanged.
		List<DataBean> temp = new ArrayList<DataBean>();
		for (DataBean b : datas) {
			temp.add(b);
		}
		// This check runs before filtering. A list whose rates are all non-positive still yields a
		// graph, with no points, "--" as the average and no compare icon.
		if (temp.size() == 0) {
			return null;
		}
		GraphBean result = new GraphBean();

		// Records whose chosen rate is zero or negative are removed, and stepping i back re-checks
		// the element that shifted into slot i. Example: rates 60, 0, 0, 58 leave 60, 58.
		for (int i = 0; i < temp.size(); i++) {
			if ((isHeart ? temp.get(i).getAnaly().getAvgHeartRate()
					: temp.get(i).getAnaly().getAvgBreathRate()) <= 0) {
				temp.remove(i);
				i--;
			}
		}

		if (isHeart) {
			result.iconRes = R.drawable.heart_w2x;
			result.nameLabelRes = R.string.avg_heart;
			result.avgLabelRes = R.string.avg_heart;
		} else {
			result.iconRes = R.drawable.huxi_whitebg;
			result.nameLabelRes = R.string.avg_breath;
			result.avgLabelRes = R.string.avg_breath;
		}
		result.unitNameRes = R.string.unit_heart;
		result.datas = new GraphView.GraphViewData[temp.size()];
		int min = 0, max = 0, temp1 = 0, sum = 0, avg = 0;
		Summary time = null;
		for (int i = 0; i < temp.size(); i++) {
			time = temp.get(i).getSumm();
			if (isHeart)
				temp1 = temp.get(i).getAnaly().getAvgHeartRate();
			else
				temp1 = temp.get(i).getAnaly().getAvgBreathRate();
			if (i == 0) {
				min = temp1;
				max = min;
			}
			sum += temp1;
			result.datas[i] = new GraphView.GraphViewData(time.getId(), temp1);

			if (min > temp1) {
				min = temp1;
			}
			if (max < temp1) {
				max = temp1;
			}
		}

		// 计算平均数
		avg = temp.size() == 0 ? 0 : sum / temp.size();
		// Last-month records with a non-positive rate are skipped, and an all-skipped list
		// compares against 0.
		if (lastMonth != null && lastMonth.size() > 0) {
			sum = 0;
			int count = 0;
			for (int i = 0; i < lastMonth.size(); i++) {
				if ((isHeart ? lastMonth.get(i).getAnaly().getAvgHeartRate()
						: lastMonth.get(i).getAnaly().getAvgBreathRate()) <= 0) {
					continue;
				}
				count += 1;
				int a = isHeart ? lastMonth.get(i).getAnaly().getAvgHeartRate()
						: lastMonth.get(i).getAnaly().getAvgBreathRate();
				sum += a;
			}
			// Example: a current average of 62 against last-month rates 60, 0, 64 gives count 2
			// and a last-month mean of 62. A result of -1 maps to the worse icon, 0 to same, and
			// any other value to better.
			temp1 = SleepUtil.compareReault(avg, count==0?0:sum / count, 0.1f);
			if (temp1 != -1) {
				if (temp1 != 0) {
					result.compareIconRes = R.drawable.icon_better;
				} else {
					result.compareIconRes = R.drawable.icon_same;
				}
			} else {
				result.compareIconRes = R.drawable.icon_worse;
			}
		}
		result.avgValue = temp.size() == 0 ? "--" : String.valueOf(avg);
		result.rangeStr = result.avgValue;
		result.min = min;
		result.max = max;
		// Clears any compare icon set above when filtering left no points.
		if (temp.size() == 0) {
			result.compareIconRes = 0;
		}
		return result;
	}

	/**
	 * 上床时间图
	 */
	private GraphBean createUpAndGoBedTime(List<DataBean> datas,
			List<DataBean> lastMonth) {

		// Builds the bedtime variant (isGetUp false), which reads each record's start time.
		return createUpOrGoTimeGraph(datas, lastMonth, false);
	}

	/**
	 * 起床或睡觉时间
	 */
	private GraphBean createUpOrGoTimeGraph(List<DataBean> datas,
			List<DataBean> lastMonth, boolean isGetUp) {
		// The time read for each record is its start time, or for isGetUp the start time plus
		// recordCount times timeStep, turned into an hour and minute pair by TimeUtill.int2HMInt.
		// Points are fractional hours, so 23:30 plots as 23.5.
		GraphBean result = new GraphBean();
		if (isGetUp) {
			result.iconRes = R.drawable.icon_chart_bedtime;
		} else {
			result.iconRes = R.drawable.icon_chart_bedtime;
		}
		result.avgLabelRes = R.string.Avg;
		result.nameLabelRes = R.string.GoBedTime;
		// The array is sized before the empty check, so datas must be non-null even though an
		// empty list returns null.
		result.datas = new GraphView.GraphViewData[datas.size()];

		if (datas.size() == 0) {
			return null;
		}
		int[] time = { 0, 0 };
		double min = 0.0f, max = 0.0f;
		int[] minArr = null, maxArr = null;
		for (int i = 0; i < datas.size(); i++) {
			Summary s = datas.get(i).getSumm();
			int[] ymd = null;
			if (isGetUp)
				ymd = TimeUtill.int2HMInt(
						s.getStartTime()
								+ (s.getRecordCount() * s.getTimeStep()),
						s.getTimezone(), 0);
			else
				ymd = TimeUtill.int2HMInt(s.getStartTime(), s.getTimezone(), 0);
			// Hours and minutes are summed separately and later divided separately. For example,
			// 22:50 and 23:10 give hours 45/2 = 22 and minutes 60/2 = 30, shown as 22:30.
			time[0] += ymd[0];
			time[1] += ymd[1];
			double temp = ymd[0] + ymd[1] / 60f;
			if (i == 0) {
				min = temp;
				max = min;
				minArr = ymd;
				maxArr = minArr;
			}
			if (min > temp) {
				min = temp;
				minArr = ymd;
			}
			if (max < temp) {
				max = temp;
				maxArr = ymd;
			}

			result.datas[i] = new GraphView.GraphViewData(s.getId(), temp);
		}
		StringBuffer temp = new StringBuffer();
		// 如果最小值是00点~10点,最大值是20~23点，考虑是换日的问题
		if (minArr[0] < 10 && maxArr[0] > 20) {
			// A second pass recomputes every record with hours below 10 shifted by 24, so times
			// after midnight come after late evening. Example: 23:30 and 00:45 become 23.5 and
			// 24.75, and the average (23+24)/2 = 23 hours with 37 minutes shows as 23:37, because
			// getTimeInfoByHM folds hours modulo 24.
			time[0] = 0;
			time[1] = 0;
			for (int i = 0; i < datas.size(); i++) {
				Summary s = datas.get(i).getSumm();
				int[] ymd = null;
				if (isGetUp)
					ymd = TimeUtill.int2HMInt(
							s.getStartTime()
									+ (s.getRecordCount() * s.getTimeStep()),
							s.getTimezone(), 0);
				else
					ymd = TimeUtill.int2HMInt(s.getStartTime(),
							s.getTimezone(), 0);
				if (ymd[0] < 10) {
					ymd[0] += 24;
				}
				time[0] += ymd[0];
				time[1] += ymd[1];
				double temp1 = ymd[0] + ymd[1] / 60f;
				if (i == 0) {
					min = temp1;
					max = min;
					minArr = ymd;
					maxArr = minArr;
				}
				if (min > temp1) {
					min = temp1;
					minArr = ymd;
				}
				if (max < temp1) {
					max = temp1;
					maxArr = ymd;
				}

				result.datas[i] = new GraphView.GraphViewData(s.getId(), temp1);
			}
		}
		time[0] /= datas.size();
		time[1] /= datas.size();
		temp.append(getTimeInfoByHM(minArr)).append("~")
				.append((getTimeInfoByHM(maxArr)));
		result.rangeStr = "";
		result.avgValue = getTimeInfoByHM(time);

		int[] time1 = { 0, 0 };
		// Last month's times are averaged the same way, without the after-midnight shift. Both
		// averages are then compared as minutes since midnight, so 23:37 becomes 1417.
		int count = lastMonth == null ? 0 : lastMonth.size();
		// 与上个月对比数据
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				Summary s = lastMonth.get(i).getSumm();
				int[] ymd = null;
				if (isGetUp)
					ymd = TimeUtill.int2HMInt(
							s.getStartTime()
									+ (s.getRecordCount() * s.getTimeStep()),
							s.getTimezone(), 0);
				else
					ymd = TimeUtill.int2HMInt(s.getStartTime(),
							s.getTimezone(), 0);

				time1[0] += ymd[0];
				time1[1] += ymd[1];
			}
			time1[0] /= count;
			time1[1] /= count;
			int temp1 = SleepUtil.compareReault(time[0] * 60 + time[1],
					time1[0] * 60 + time1[1], 0.1f);
			if (temp1 != -1) {
				if (temp1 != 0) {
					result.compareIconRes = R.drawable.icon_better;
				} else {
					result.compareIconRes = R.drawable.icon_same;
				}
			} else {
				result.compareIconRes = R.drawable.icon_worse;
			}
		}
		// min and max are rounded outward to whole hours, so points from 23.5 to 24.75 give bounds
		// of 23 and 25.
		result.min = (int) Math.floor(min);
		result.max = (int) Math.ceil(max);
		return result;
	}

	/**
	 * Formats an hour and minute pair as two-digit HH:MM with the hour folded modulo 24, so {24,
	 * 5} becomes "00:05". The folded hour is written back into the array passed in.
	 */
	private String getTimeInfoByHM(int[] hm) {
		StringBuffer temp = new StringBuffer();
		hm[0] = hm[0] % 24;
		if (hm[0] < 10)
			temp.append("0");
		temp.append(hm[0]).append(":");
		if (hm[1] < 10)
			temp.append("0");
		temp.append(hm[1]);
		return temp.toString();
	}

	/**
	 * 平均睡眠时长与平均深睡时长
	 */
	private GraphBean createWeekAvgSleepTime(List<DataBean> datas,
			List<DataBean> lastMonth) {
		// Builds a total-sleep graph gb and a deep-sleep graph gb1 from the same records and
		// returns them together, with gb1 linked as gb.secondeBean. Each point is the duration
		// divided by 60, so 450 plots as 7.5.
		GraphBean gb = new GraphBean();
		gb.datas = new GraphView.GraphViewData[datas.size()];
		GraphBean gb1 = new GraphBean();
		gb1.datas = new GraphView.GraphViewData[datas.size()];
		int sum = 0, sum2 = 0, min = 0, max = 0, min2 = 0, max2 = 0;
		for (int i = 0; i < datas.size(); i++) {
			int temp = datas.get(i).getAnaly().getDuration();
			int temp2 = datas.get(i).getAnaly().getDeepSleepDuration();
			if (i == 0) {
				min = temp;
				max = min;
				min2 = temp2;
				max2 = min2;
			}
			gb.datas[i] = new GraphView.GraphViewData(datas.get(i).getSumm().getId(),
					temp / 60f);
			sum += temp;

			gb1.datas[i] = new GraphView.GraphViewData(datas.get(i).getSumm().getId(),
					temp2 / 60f);
			sum2 += temp2;
			if (min > temp) {
				min = temp;
			}
			if (max < temp) {
				max = temp;
			}

			if (min2 > temp2) {
				min2 = temp2;
			}
			if (max2 < temp2) {
				max2 = temp2;
			}
		}
		int sum1 = 0;
		int count = lastMonth == null ? 0 : lastMonth.size();
		// 与上个月对比数据
		if (count > 0) {
			// Last-month records without an Analysis add nothing to either sum, but they are still
			// counted in count, which divides both totals.
			int lastSum = 0;
			for (int i = 0; i < count; i++) {
				Analysis analy = lastMonth.get(i).getAnaly();
				if (analy != null) {
					lastSum += analy.getDuration();
					sum1 += analy.getDeepSleepDuration();
				}
			}
			int temp1 = SleepUtil.compareReault(sum / datas.size(), lastSum / count,
					0.1f);
			if (temp1 != -1) {
				if (temp1 != 0) {
					gb.compareIconRes = R.drawable.icon_better;
				} else {
					gb.compareIconRes = R.drawable.icon_same;
				}
			} else {
				gb.compareIconRes = R.drawable.icon_worse;
			}
		}
		gb.iconRes = R.drawable.icon_chart_sleeptime;
		gb.nameLabelRes = R.string.Label_Avg_SleepTime;
		sum /= datas.size();
		// The range text is the whole hours followed by the unpadded remainder, so 450 gives
		// "7:30" and 425 gives "7:5".
		gb.rangeStr = sum / 60 + ":" + sum % 60 + "";
		gb1.nameLabelRes = R.string.AvgDeepSleepTime;
		gb1.unitNameRes = R.string.unit_hout_min;
		sum2 /= datas.size();
		gb1.rangeStr = sum2 / 60 + ":" + sum2 % 60 + "";
		if (count > 0) {
			// Deep sleep is compared on its own, so gb and gb1 can get different icons.
			int temp1 = SleepUtil.compareReault(sum2, sum1 / count, 0.1f);
			if (temp1 != -1) {
				if (temp1 != 0) {
					gb1.compareIconRes = R.drawable.icon_better;
				} else {
					gb1.compareIconRes = R.drawable.icon_same;
				}
			} else {
				gb1.compareIconRes = R.drawable.icon_worse;
			}
		}
		gb.min = min;
		gb.max = max;

		gb1.min = min2;
		gb1.max = max2;
		
		gb.secondeBean = gb1;
		return gb;
	}

	/**
	 * 计算起床时间
	 */
	private GraphBean createWeekWakeUpGraph(List<DataBean> datas) {
		// Wake-up time is the start time plus duration and sleep latency, their sum scaled by
		// timeStep, converted to an hour and minute pair. Unlike the bedtime graph, there is no
		// after-midnight shift and no last-month comparison.
		if (datas.size() == 0) {
			return null;
		}
		GraphBean result = new GraphBean();
		result.iconRes = R.drawable.icon_chart_getup;
		result.avgLabelRes = R.string.Avg;
		result.nameLabelRes = R.string.label_wakeUpTime;
		result.datas = new GraphView.GraphViewData[datas.size()];
		int[] time = { 0, 0 };
		double min = 0.0f, max = 0.0f;
		int[] minArr = null, maxArr = null;
		for (int i = 0; i < datas.size(); i++) {
			Summary s = datas.get(i).getSumm();
			int[] ymd = TimeUtill.int2HMInt(
					s.getStartTime()
							+ (datas.get(i).getAnaly().getDuration()+datas.get(i).getAnaly().getAsleepTime()) * s.getTimeStep(),
					s.getTimezone(), 0);
			time[0] += ymd[0];
			time[1] += ymd[1];
			double temp = ymd[0] + ymd[1] / 60f;
			if (i == 0) {
				min = temp;
				max = min;
				minArr = ymd;
				maxArr = minArr;
			}
			if (min > temp) {
				min = temp;
				minArr = ymd;
			}
			if (max < temp) {
				max = temp;
				maxArr = ymd;
			}

			result.datas[i] = new GraphView.GraphViewData(s.getId(), temp);
		}
		time[0] /= datas.size();
		time[1] /= datas.size();
		StringBuffer temp = new StringBuffer();
		temp.append(getTimeInfoByHM(minArr)).append("~")
				.append((getTimeInfoByHM(maxArr)));
		result.rangeStr = "";
		result.avgValue = getTimeInfoByHM(time);

		result.min = (int) Math.floor(min);
		result.max = (int) Math.ceil(max);
		return result;
	}

	/**
	 * 按类型生成统计图：0 入睡时长，1 呼吸暂停次数，2 心跳暂停次数，3 醒来次数，4 翻身次数，5 离床次数
	 */
	private GraphBean createGoAsleepTime(List<DataBean> datas,
			List<DataBean> lastMonth, byte what) {
		// datas must be non-null, and an empty list gives null. Selectors 2 and 4 set no icon, so
		// iconRes keeps whatever default GraphBean has.
		if (datas.size() == 0) {
			return null;
		}
		GraphBean result = new GraphBean();
		// The sources in both lists decide which out-of-bed label selector 5 uses.
		DataType dataTypeInfo = getDataType(datas, lastMonth);
		switch (what) {
		case 0:
			result.iconRes = R.drawable.icon_chart_fallsleep;
			result.unitNameRes = R.string.minute;
			result.nameLabelRes = R.string.AvgASleepTime;
			break;
		case 1:
			result.iconRes = R.drawable.icon_chart_stop;
			result.nameLabelRes = R.string.BreathStopTimes;
			break;
		case 2:
			result.nameLabelRes = R.string.HeartStopTimes;
			break;
		case 3:
			result.iconRes = R.drawable.icon_chart_wake;
			result.nameLabelRes = R.string.AvgWakeUpTimes;
			break;
		case 4:
			result.nameLabelRes = R.string.AvgTurnOverTimes;
			break;
		case 5:
			result.iconRes = R.drawable.icon_chart_leave;
			result.nameLabelRes = SleepUtil.getLeaveDeviceCountLabelRes(dataTypeInfo);
			break;
		}

		List<GraphView.GraphViewData> temp = new ArrayList<GraphView.GraphViewData>();
		int temp1 = 0, min = 0, max = 0, sum = 0;
		// For selector 5, records with source -1 are skipped before min, max and sum. Records
		// whose source fails needLeaveBedTime still count toward min, max and sum but are not
		// plotted, so result.datas can hold fewer points than there are records.
		for (int i = 0; i < datas.size(); i++) {
			switch (what) {
			case 0:
				temp1 = datas.get(i).getAnaly().getAsleepTime();
				break;
			case 1:
				temp1 = datas.get(i).getAnaly().getApneaCount();
				break;
			case 2:
				temp1 = datas.get(i).getAnaly().getHeartbeatPauseCount();
				break;
			case 3:
				temp1 = datas.get(i).getAnaly().getWakeTimes();
				break;
			case 4:
				temp1 = datas.get(i).getAnaly().getTurningOverCount();
				break;
			case 5:
				temp1 = datas.get(i).getAnaly().getOutOfBedCount();
				if (datas.get(i).getSumm().getSource() == -1) {
					continue;
				}
				break;
			default:
				temp1 = 0;
				break;
			}
			if (i == 0) {
				min = temp1;
				max = min;
			}

			if (min > temp1) {
				min = temp1;
			}
			if (max < temp1) {
				max = temp1;
			}

			if (what == 5) {
				if (needLeaveBedTime((short) datas.get(i).getSumm().getSource())) {
					temp.add(new GraphView.GraphViewData(datas.get(i).getSumm().getId(),
							temp1));
				}
			} else {
				temp.add(new GraphView.GraphViewData(datas.get(i).getSumm().getId(),
						temp1));
			}
			sum += temp1;
		}
		result.datas = new GraphView.GraphViewData[temp.size()];
		for (int i = 0; i < temp.size(); i++) {
			result.datas[i] = temp.get(i);
		}
		// Wake and out-of-bed counts get no range text. The others show the truncated mean over
		// every record in datas, so asleep times 10, 25, 16 give 17.
		if (what == 5
				|| what == 3)
			result.rangeStr = "";
		else
			result.rangeStr = "" + (sum / datas.size());

		int minute = 0, lastSum = 0;
		float offset = 0f;
		// Only selector 0 compares with a 0.1 tolerance, and the other selectors pass 0. offset is
		// set inside the loop, which runs at least once here.
		if (lastMonth != null && lastMonth.size() > 0) {
			for (int i = 0; i < lastMonth.size(); i++) {
				switch (what) {
				case 0:
					offset = 0.1f;
					minute = lastMonth.get(i).getAnaly().getAsleepTime();
					break;
				case 1:
					minute = lastMonth.get(i).getAnaly().getApneaCount();
					break;
				case 2:
					minute = lastMonth.get(i).getAnaly()
							.getHeartbeatPauseCount();
					break;
				case 3:
					minute = lastMonth.get(i).getAnaly().getWakeTimes();
					break;
				case 4:
					minute = lastMonth.get(i).getAnaly().getTurningOverCount();
					break;
				case 5:
					minute = lastMonth.get(i).getAnaly().getOutOfBedCount();
					break;
				default:
					minute = 0;
					break;
				}

				lastSum += minute;
			}

			// Wake and out-of-bed counts compare totals rather than per-record means, for example
			// 12 wakes this period against 30 last month, whatever the record counts.
			if (what == 5
					|| what == 3) {
				temp1 = SleepUtil.compareReault(sum, lastSum, offset);
			} else {
				temp1 = SleepUtil.compareReault(sum / datas.size(), lastSum
						/ lastMonth.size(), offset);
			}
			if (temp1 != -1) {
				if (temp1 != 0) {
					result.compareIconRes = R.drawable.icon_better;
				} else {
					result.compareIconRes = R.drawable.icon_same;
				}
			} else {
				result.compareIconRes = R.drawable.icon_worse;
			}
		}
		result.min = min;
		result.max = max;
		return result;
	}

	private GraphBean createTurnOverGraph(List<DataBean> datas,
			List<DataBean> lastMonth) {
		// Code 7 is GraphOrderServer.WakeTimes, listed as the wake-times card in the order editor,
		// so this builds the wake-times graph (3), not the turnover one (4).
		return createGoAsleepTime(datas, lastMonth,
				(byte) 3);
	}

	/**
	 * 呼吸暂停与心跳暂停图
	 */
	private GraphBean createStopGraph(List<DataBean> datas,
			List<DataBean> lastMonth) {
		// Builds the apnea graph with the heartbeat-pause graph attached as its second bean.
		GraphBean result = createGoAsleepTime(datas, lastMonth,
				(byte) 1);
		result.secondeBean = createGoAsleepTime(datas, lastMonth,
				(byte) 2);
		return result;
	}
	
	private DataType getDataType(List<DataBean> datas,
			List<DataBean> lastMonth){
		// Collects every record's source from both lists, duplicates included, before removing the
		// duplicates.
		List<Integer> sources=new ArrayList<Integer>();
		if(datas!=null){
			for(int i=0;i<datas.size();i++){
				sources.add(Integer.valueOf(datas.get(i).getSumm().getSource()));
			}
		}
		if(lastMonth!=null){
			for(int i=0;i<lastMonth.size();i++){
				sources.add(Integer.valueOf(lastMonth.get(i).getSumm().getSource()));
			}
		}
		// 去除重复的数据来源
		for(int i=0;i<sources.size();i++){
			// For each i, j walks down from the end to i+1 and removes later copies of sources[i],
			// so a removal never shifts an index that is still to be visited.
			int j=sources.size();
			while(--j>i){
				if(sources.get(i)==sources.get(j)){
					sources.remove(j);
				}
			}
		}
		// Only source 3 on its own gives DATA_PILLOW, and several sources that include 3 give
		// DATA_PILLOW_AND_OTHER. Anything else, including no records at all, gives DATA_NO_PILLOW.
		if(sources.size()>0){
			if(sources.size()==1){
				if(sources.get(0).intValue()==3){
					return DataType.DATA_PILLOW;
				}
				return DataType.DATA_NO_PILLOW;
			}
			if(hasPillow(sources)){
				return DataType.DATA_PILLOW_AND_OTHER;
			}
			return DataType.DATA_NO_PILLOW;
		}
		return DataType.DATA_NO_PILLOW;
	}
	// 来源为 3 的是枕带数据
	private boolean hasPillow(List<Integer> datas){
		// Returns true at the first source equal to 3.
		for(int i=0;i<datas.size();i++){
			if(datas.get(i).intValue()==3){
				return true;
			}
		}
		return false;
	}
	/**
	 * 来源为 -1、10、16、17 的数据不统计离床次数
	 */
	public static boolean needLeaveBedTime(short sleepDataDevice){
		// The caller casts the int source to short before calling, as createGoAsleepTime does.
		switch(sleepDataDevice){
		case -1:
		case 10:
		case 16:
		case 17:
			return false;
		default:return true;
		}
	}
}
