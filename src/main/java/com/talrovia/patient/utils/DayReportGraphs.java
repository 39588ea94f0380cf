/*
 * Builds the day report's stack of line charts, one per sleep or room measurement. getGraphBean
 * turns a DataBean's detail arrays into a GraphItemBean that holds chart points, min and max
 * points, range text and display resources. It returns null when a measure has no data or the
 * device source has none. A caller collects these beans and passes them, with the device source,
 * to setDataAndNotify, which stores the source and inflates one row per bean into the given
 * layout. Each row's chart comes from createOtherGraphView, which picks the Y range and styling
 * from the bean's id and the stored source.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.utils.reportUtils.DensityUtil;
import android.content.Context;
import android.graphics.Paint.Align;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.interfs.GraphViewSeries;
import com.talrovia.patient.interfs.GraphViewSeries.GraphViewSeriesStyle;
import com.talrovia.patient.interfs.GraphViewStyle;
import com.talrovia.patient.view.reportview.GraphView;
import com.talrovia.patient.view.reportview.GraphView.GraphViewData;
import com.talrovia.patient.view.reportview.GraphView.OnGraphViewScrollListener;
import com.talrovia.patient.view.reportview.LineGraphView;

import java.util.Arrays;
import java.util.List;

//图表
public class DayReportGraphs
{
	/**
	 * Prefix for the log lines written while building the turnover and brightness beans.
	 */
	protected final String			TAG					= DayReportGraphs.class.getSimpleName();
	/**心率*/
	public final static byte		Graph_HeartRate		= 1;
	/**呼吸*/
	public final static byte		Graph_BreathRate	= 2;
	/**翻身*/
	public final static byte		Graph_TurnOver		= 3;
	/**室温*/
	public final static byte		Graph_RomTemp		= 4;
	/**湿度*/
	public final static byte		Graph_RomWet		= 5;
	/**噪音*/
	public final static byte		Graph_Noise			= 6;
	/**亮度*/
	public final static byte		Graph_bright		= 7;
	/**
	 * Chart that receives touch events forwarded by onScroll; set from outside through
	 * setMainGraph and may stay null.
	 */
	private LineGraphView			mainGraph;
	/**
	 * Beans shown by the current rows; replaced on every setDataAndNotify call, and a null list
	 * yields no rows.
	 */
	private List<GraphItemBean>		graphListData;
	private LinearLayout			layoutChart;
	/**
	 * Reset to -1 by setDataAndNotify and changed only by setGraphIndex.
	 */
	private byte					graphIndex			= -1;
	private Context					context;
	/**
	 * Device source code read by createOtherGraphView for the turnover chart; it stays 0 until
	 * setDataAndNotify stores a value.
	 */
	private int						source;

	/**
	 * Mirrors touches from any other chart onto mainGraph so the charts can move together.
	 */
	private OnGraphViewScrollListener	onScroll	= new OnGraphViewScrollListener()
													{
														@Override
														public void onTouchEvent( MotionEvent mTouch, GraphView graphView )
														{
															// Events raised by mainGraph itself are not passed
															// back to it, which keeps the main chart from
															// handling the same touch twice.
															if( mainGraph != graphView )
															{
																if( mainGraph != null )
																{
																	mainGraph.onMyTouchEvent( mTouch );
																}
															}
														}
													};

	/**
	 * Nothing is drawn here; the layout is filled only when setDataAndNotify runs.
	 */
	public DayReportGraphs( Context mContext, LinearLayout layout )
	{
		this.context = mContext;
		this.layoutChart = layout;
	}

	/**
	 * Rebuilds every row from graphListData, so any rows from an earlier list are dropped before
	 * the new ones are added.
	 */
	private void initChildChart()
	{
		layoutChart.removeAllViews();
		int count = 0;
		count = graphListData == null ? 0 : graphListData.size();
		for( int i = 0; i < count; i++ )
		{
			// Inflated without a parent, so the row is attached only by the addView call at the
			// end of the loop.
			View graphItemView = LayoutInflater.from( context ).inflate( R.layout.item_graphview, null );
			LinearLayout graphView = (LinearLayout)graphItemView.findViewById( R.id.item_draw );
			ImageView imgView = (ImageView)graphItemView.findViewById( R.id.item_graph_img );
			TextView labelTxt = (TextView)graphItemView.findViewById( R.id.item_graph_label );
			TextView timesLabel = (TextView)graphItemView.findViewById( R.id.item_graph_unit );
			TextView timesTxt = (TextView)graphItemView.findViewById( R.id.item_graph_range );
			View space = graphItemView.findViewById( R.id.item_graph_space );
			TextView avgTxt = (TextView)graphItemView.findViewById( R.id.item_graph_avgLabel );
			TextView avgLabel = (TextView)graphItemView.findViewById( R.id.item_graph_avgValue );
			graphItemView.findViewById( R.id.item_graph_top );
			GraphItemBean bean = graphListData.get( i );
			imgView.setImageResource( bean.iconRes );
			labelTxt.setText( bean.nameRes );
			timesLabel.setText( bean.unitRes );
			// avgValue selects the text: 0 shows nothing, -1 shows the "min~max" range string, and
			// any other value shows that number. Heart and breath beans carry their averages,
			// while room sensors pass -1 to show their range.
			if( bean.avgValue == 0 )
			{
				timesTxt.setText( "" );
			} else if( bean.avgValue == -1 )
			{
				timesTxt.setText( bean.rangeValue );
			} else
			{
				timesTxt.setText( String.valueOf( bean.avgValue ) );
			}
			// The turnover row never shows a value, whatever avgValue holds.
			if( bean.iconRes == R.drawable.icon_chart_turnover )
			{
				timesTxt.setText( "" );
			}
			// The average label, its value and the spacer are hidden on every row.
			avgTxt.setVisibility( View.GONE );
			avgLabel.setVisibility( View.GONE );
			space.setVisibility( View.GONE );
			GraphView chart = createOtherGraphView( bean );
			graphView.removeAllViews();
			graphView.addView( chart );
			layoutChart.addView( graphItemView );
		}
	}

	/** 创建其他图表 */
	private LineGraphView createOtherGraphView( GraphItemBean bean )
	{
		// Defaults used by types that do not override them: Y from 0 to 100 and 5 vertical labels.
		int rectColor, maxYValue = 100, vHsize = 5, rectTop, rectLeft;
		byte beanId = bean.beanId;
		boolean isLearnMore = false;
		rectColor = context.getResources().getColor( R.color.white_15 );
		// A left and top of -1 are passed to setRect for the types that set no rectangle values.
		rectTop = -1;
		rectLeft = -1;
		LineGraphView listGV = new LineGraphView( context, "" );
		switch( beanId )
		{
			// Fixed axes: 0 to 150 with 4 labels for heart rate, and 0 to 40 for breath rate; each
			// also gets its own pair of setRect values.
			case Graph_HeartRate:
				rectLeft = 50;
				rectTop = 100;
				vHsize = 4;
				maxYValue = 150;
				break;
			case Graph_BreathRate:
				rectLeft = 12;
				rectTop = 20;
				maxYValue = 40;
				break;
			case Graph_TurnOver:
				// For an unknown source (-1) or a SleepDot, raw intensity values are drawn on a
				// fixed 0 to 255 axis and the Y maximum is not drawn. Other devices size the axis
				// from the highest point.
				if( source == -1 || DeviceType.isSleepDot( source ) )
				{
					maxYValue = 255;
					listGV.setDrawYMax( false );
				} else
				{
					if( bean.maxValue != null )
					{
						maxYValue = SleepUtil.getGraphMaxValueCanMax( (int)bean.maxValue.valueY, 3 );
					} else
					{
						// With no maximum point, -1 is passed on as the upper Y bound.
						maxYValue = -1;
					}
				}
				vHsize = 4;
				break;
			case Graph_RomTemp:
				// Reads maxValue without a null check; getGraphBean gives temperature, noise and
				// brightness beans a non-null max point, using (0,0) when there is no data.
				maxYValue = SleepUtil.getGraphMaxValue( 0, (int)bean.maxValue.valueY, 4 );
				break;
			case Graph_RomWet:
				// Humidity keeps the default 0 to 100 axis.
				break;
			case Graph_Noise:
				maxYValue = SleepUtil.getGraphMaxValue( 0, (int)bean.maxValue.valueY, 4 );
				break;
			case Graph_bright:
				maxYValue = SleepUtil.getGraphMaxValue( 0, (int)bean.maxValue.valueY, 4 );
				break;
			default:
				rectTop = 0;
				maxYValue = 0;
				vHsize = 4;
				rectLeft = 0;
				break;
		}
		isLearnMore = true;
		// A null point array becomes an empty one, so the series always gets an array and the
		// viewport falls back to the 0 to 10 window below.
		if( bean.graphDatas == null )
			bean.graphDatas = new GraphViewData[0];
		listGV.addSeries( new GraphViewSeries( "", new GraphViewSeriesStyle( 0xffffffff, 2 ), bean.graphDatas ) );
		listGV.setMinMaxY( 0, maxYValue );
		// The viewport starts at the first point's X and is as wide as the number of points. For
		// example, 480 points starting at X 0 show X 0 to 480.
		if( bean.graphDatas != null && bean.graphDatas.length > 0 )
		{
			if( bean.graphDatas[0] != null )
				listGV.setViewPort( bean.graphDatas[0].getX(), bean.graphDatas.length );
		} else
		{
			listGV.setViewPort( 0.0D, 10.0D );
		}
		listGV.setScalable( true );
		listGV.testVLabel = "wake";
		listGV.isLearnMore = isLearnMore;
		listGV.setRect( rectLeft, rectTop, rectColor );
		GraphViewStyle style = listGV.getGraphViewStyle();
		style.setLegendBorder( DensityUtil.dip2px( context, 12f ) );
		style.setNumVerticalLabels( vHsize );
		style.setLegendWidth( DensityUtil.dip2px( context, 30f ) );
		style.setNumHorizontalLabels( 7 );
		style.setTextSize( DensityUtil.sp2px( context, 12f ) );
		// needVerticalNum decides whether the Y labels are drawn in half-white or in a transparent
		// color, which hides them.
		if( !bean.needVerticalNum )
		{
			style.setVerticalLabelsColor( context.getResources().getColor( R.color.transparent ) );
		} else
		{
			style.setVerticalLabelsColor( context.getResources().getColor( R.color.white_50 ) );
		}
		style.setVerticalLabelsAlign( Align.CENTER );// 垂直方向标签对齐方式
		style.setVerticalLabelsWidth( DensityUtil.dip2px( context, 40 ) );
		// Only the SleepDot turnover label gets these four Y labels, strong at one end and weak at
		// the other; the count matches the 4 vertical labels set above.
		if( bean.nameRes == R.string.Label_TurnOver )
		{
			listGV.setVerticalLabels( new String[] { context.getString( R.string.strong ), "", "", context.getString( R.string.weak ) } );
		}
		listGV.setScrollable( true );
		listGV.setShowLegend( false );
		listGV.setDataPointsRadius( DensityUtil.dip2px( context, 2 ) );
		// Border data is passed only when there is a maximum point and the bean asks for vertical
		// numbers.
		if( bean.maxValue != null )
		{
			if( bean.needVerticalNum )
			{
				listGV.setBorderData( bean.minValue, bean.maxValue );
			}
		}
		// Hands the bean's no-data value to the chart: -100 by default, or the value set per type
		// in getGraphBean.
		listGV.setInvaid( bean.involid );
		return listGV;
	}

	/** 获取图表 */
	public GraphItemBean getGraphBean( DataBean dataBean, byte beanId )
	{
		// A DataBean without detail data produces no chart.
		Detail dl = dataBean.getDetail();
		if( dl == null )
		{
			return null;
		}
		// One point per summary record, with X equal to the record index; each type fills this
		// array in place.
		GraphViewData[] arr = new GraphViewData[dataBean.getSumm().getRecordCount()];
		GraphViewData max = null; // 最大值
		GraphViewData min = null; // 最小值
		int avgHR = 0;
		int avgRR = 0;

		int originStartTime = 0;
		int startTime = 0;

		int timeDValue = 0;

		// The device source comes from this report's own summary and does not depend on the source
		// field set by setDataAndNotify.
		int source = dataBean.getSumm().getSource();
		// SleepDot取Y值时需按原始开始时间计算时间差（分钟）
		if( DeviceType.isSleepDot( source ) )
		{
			originStartTime = dataBean.getSumm().getOriginStartTime();
			// Offsets sensor reads by the minutes between the original and the adjusted start. For
			// example, a startTime 600 above originStartTime gives 10, so point 0 reads entry 10
			// of each room-sensor array.
			startTime = dataBean.getSumm().getStartTime();
			// 取Y的坐标时差时要将原始开始时间当做0来用
			timeDValue = ( startTime - originStartTime ) / 60;
		}

		// The averages stay 0 when there is no analysis, and the heart and breath rows then show
		// no value.
		if( dataBean.getAnaly() != null )
		{
			avgHR = dataBean.getAnaly().getAvgHeartRate();

			dataBean.getAnaly().getTurningOverCount();

			avgRR = dataBean.getAnaly().getAvgBreathRate();
		}

		switch( beanId )
		{
			// Heart rate and breath rate return null for an unknown source (-1) and for SleepDot
			// devices.
			case Graph_HeartRate:
				// 睡眠仪没有心率
				if( source == -1 || DeviceType.isSleepDot( source ) )
				{
					return null;
				}

				for( int i = 0; i < arr.length; i++ )
				{
					double value = 0;
					// Records beyond the detail array are filled with 255, and these points count
					// toward the maximum.
					if( i < dataBean.getDetail().getHeartRate().length )
					{
						value = dataBean.getDetail().getHeartRate()[i];
					} else
					{
						value = 255;
					}
					arr[i] = new GraphViewData( i, value );

					if( i == 0 )
					{
						// A first sample of -1 means the night has no heart data, so no bean is
						// made.
						if( value == -1 )
							return null; // 无数据
						// The minimum starts at the sentinel 200 instead of the first point. For
						// example, values 60, 70, 58 give min 58 and max 70, and the range text
						// reads "58~70".
						min = new GraphViewData( 0, 200 );
						max = arr[i];
					} else
					{
						// Zero samples never become the minimum.
						if( min.valueY > arr[i].valueY && arr[i].valueY != 0 )
						{
							min = arr[i];
						}
					}
					if( max.valueY < arr[i].valueY )
					{
						max = arr[i];
					}
				}
				// If the minimum is still the sentinel, no nonzero later sample was found; both
				// bounds are cleared and the range text becomes "0~0".
				if( min.valueY == 200 )
				{
					max = null;
					min = null;
				}
				// Range text is built from the integer parts of the bounds, and avgHR becomes the
				// value shown on the row.
				GraphItemBean beanHR = new GraphItemBean( Graph_HeartRate, R.drawable.heart_w2x, R.string.label_heart_rate, R.string.unit_heart, ( min == null ? 0 : (int)min.getY() )
						+ "~" + ( max == null ? 0 : (int)max.getY() ), R.string.avg_heart, avgHR, min, max );
				beanHR.graphDatas = arr;
				return beanHR;

			case Graph_BreathRate:
				// 睡眠仪没有呼吸
				if( source == -1 || DeviceType.isSleepDot( source ) )
				{
					return null;
				}

				for( int i = 0; i < arr.length; i++ )
				{
					double value = 0;
					if( i < dataBean.getDetail().getBreathRate().length )
					{
						value = dataBean.getDetail().getBreathRate()[i];
					} else
					{
						value = 255;
					}

					arr[i] = new GraphViewData( i, value );

					if( i == 0 )
					{
						if( value == -1 )
							return null; // 无数据
						min = new GraphViewData( 0, 100 );
						max = arr[i];
					} else
					{
						if( min.valueY > arr[i].valueY && arr[i].valueY != 0 )
						{
							min = arr[i];
						}
					}
					if( max.valueY < arr[i].valueY )
					{
						max = arr[i];
					}
				}
				// Same sentinel rule as heart rate, using 100 as the starting minimum for breath
				// rate.
				if( min.valueY == 100 )
				{
					max = null;
					min = null;
				}
				GraphItemBean beanBR = new GraphItemBean( Graph_BreathRate, R.drawable.huxi_whitebg, R.string.label_breath_rate, R.string.unit_breath, ( min == null ? 0 : (int)min.getY() )
						+ "~" + ( max == null ? 0 : (int)max.getY() ), R.string.avg_breath, avgRR, min, max );
				beanBR.graphDatas = arr;
				return beanBR;

			case Graph_TurnOver:
				// Turnover Y values come from an intensity array, gated by the status array for
				// other devices.
				int[] v = null;
				int[] statusValueArr = null;
				int dataLen = 0;
				int statusValueLen = 0;

				if( source == -1 || DeviceType.isSleepDot( source ) )
				{
					// 优先使用动态强度图的数据，没有则用翻身强度图
					statusValueArr = dataBean.getAnaly() != null ? dataBean.getAnaly().getMotionIntensityArray() : null;
					// For an unknown source or a SleepDot, the analysis motion-intensity array is
					// used first, and the detail status values only when it is missing or empty.
					if( statusValueArr == null || statusValueArr.length == 0 )
					{
						statusValueArr = dataBean.getDetail().getStatusValue();
					}
				} else
				{
					// 取具体详情数据的翻身数据
					statusValueArr = dataBean.getDetail().getStatusValue();
				}
				v = dataBean.getDetail().getStatus();
				dataLen = v == null ? 0 : v.length;
				statusValueLen = statusValueArr == null ? 0 : statusValueArr.length;

				LogUtil.log( TAG + " getGraphBean sleepdot statusLen:" + dataLen + ",statusValueLen:" + statusValueLen + ",dataLen:" + arr.length );
				// Points are built only when both arrays cover every record; otherwise arr keeps
				// null entries and max stays null.
				if( dataLen >= arr.length && statusValueLen >= arr.length && arr.length > 0 )
				{
					for( int i = 0; i < arr.length; i++ )
					{
						int y = 0;
						boolean isNormal = false;
						// Keeps only the low three bits of each status entry, writing them back
						// into that array, before the comparison with 6.
						v[i] &= 7;
						// 低3位状态为6时取强度值，否则Y坐标为0
						if( i < dataLen && v[i] == 6 )
						{
							isNormal = true;
						}
						if( isNormal )
						{
							y = statusValueArr[i];
						}
						arr[i] = new GraphViewData( i, y );

						if( i == 0 )
						{
							// For an unknown source or a SleepDot, the loop stops at once and
							// marks max with Y -1, which sends control to the second loop below.
							if( source == -1 || DeviceType.isSleepDot( source ) )
							{
								max = new GraphViewData( i, -1 );
								min = max;
								break;
							} else
							{
								max = arr[i];
								min = arr[i];
							}
						} else
						{
							if( min.valueY > arr[i].valueY )
							{
								min = arr[i];
							}
						}
						if( max.valueY < arr[i].valueY )
						{
							max = arr[i];
						}
					}
				}
				int nameRes = 0, unitRes = 0;
				// The unknown and SleepDot sources get the strength label and unit; other devices
				// get a times unit.
				if( source == -1 || DeviceType.isSleepDot( source ) )
				{
					nameRes = R.string.Label_TurnOver;
					unitRes = R.string.strength;
				} else
				{
					nameRes = R.string.label_turnOver;
					unitRes = R.string.times;
				}
				// 睡眠仪数据直接以强度值作为Y坐标
				if( max != null && max.valueY == -1 )
				{
					// Refills every point with the raw intensity value, ungated by status, and
					// uses 0 past the end of the intensity array, then recomputes min and max.
					for( int i = 0; i < arr.length; i++ )
					{
						int y = 0;
						if( i < statusValueLen )
						{
							y = statusValueArr[i];
						}
						arr[i] = new GraphViewData( i, y );

						if( i == 0 )
						{
							max = arr[i];
							min = arr[i];
						} else
						{
							if( min.valueY > arr[i].valueY )
							{
								min = arr[i];
							}
						}
						if( max.valueY < arr[i].valueY )
						{
							max = arr[i];
						}
					}
				}
				// Empty range text and an average of 0 leave the turnover row blank; the minimum
				// point is not stored.
				GraphItemBean beanT = new GraphItemBean( Graph_TurnOver, R.drawable.icon_chart_turnover, nameRes, unitRes, "", 0, 0, null, max );
				beanT.needVerticalNum = true;
				beanT.graphDatas = arr;
				return beanT;
			case Graph_RomTemp:
				// Readings at or above 327 count as no data; in Fahrenheit mode this threshold is
				// converted too.
				double invalidRomTemp = 327; // 无数据
				int unitRomTemString = 0;
				int tempUnit = SleepUtil.getTempUnit();
				if( tempUnit == 2 )
				{
					unitRomTemString = R.string.Temp_unit_f;
					invalidRomTemp = (int) SleepUtil.eTempC2eTempF( (int)invalidRomTemp );
				} else
				{
					unitRomTemString = R.string.Temp_unit_c;
				}
				boolean isFirst = true;
				int length = 0;
				length = dataBean.getDetail().geteTemp() == null ? 0 : dataBean.getDetail().geteTemp().length;
				double valueTemp;
				if( length > 0 )
				{
					for( int i = 0; i < arr.length; i++ )
					{
						// Shifted by timeDValue and clamped to the last entry, so reads past the
						// end repeat the final reading.
						int index = i + timeDValue;
						// 下标超出范围时取最后一个值
						index = index < length ? index : length - 1;
						valueTemp = index < length ? dataBean.getDetail().geteTemp()[index] : 32700;
						if( tempUnit == 1 )
						{
							arr[i] = new GraphViewData( i, valueTemp );
						} else
						{
							if( tempUnit == 2 )
							{
								arr[i] = new GraphViewData( i, valueTemp );
							}
						}

						// Only readings below the no-data threshold take part in min and max.
						if( arr[i].valueY < invalidRomTemp )
						{
							if( isFirst )
							{
								isFirst = false;
								min = arr[i];
								max = arr[i];
							} else
							{
								if( min.valueY > arr[i].valueY )
								{
									min = arr[i];
								}
							}

							if( max.valueY < arr[i].valueY )
							{
								max = arr[i];
							}
						}
					}
				} else
				{
					// With no temperature array the bean carries null points, which
					// createOtherGraphView swaps for an empty array.
					arr = null;
				}
				// When no valid reading exists, both bounds become (0,0), so the range text reads
				// "0~0" and maxValue is never null.
				if( max == null )
				{
					min = new GraphViewData( 0, 0 );
					max = new GraphViewData( 0, 0 );
				}
				GraphItemBean beanE = new GraphItemBean( Graph_RomTemp, R.drawable.icon_chart_temperature, R.string.roomTemp, unitRomTemString, (int)min.valueY + "~" + (int)max.valueY, 0, -1, min, max );
				beanE.involid = invalidRomTemp;
				beanE.graphDatas = arr;
				return beanE;
			case Graph_RomWet:
				// A humidity reading exactly equal to 255 is skipped when min and max are
				// computed.
				int invalidRamTemp = 255;// 无数据
				if( dataBean.getDetail().geteHumidity() != null && dataBean.getDetail().geteHumidity().length > 0 )
				{
					isFirst = true;
					for( int i = 0; i < arr.length; i++ )
					{
						int index = i + timeDValue;
						// 下标超出范围时取最后一个值
						index = index < dataBean.getDetail().geteHumidity().length ? index : dataBean.getDetail().geteHumidity().length - 1;
						valueTemp = index < dataBean.getDetail().geteHumidity().length ? dataBean.getDetail().geteHumidity()[index] : invalidRamTemp;
						arr[i] = new GraphViewData( i, valueTemp );

						if( arr[i].valueY != invalidRamTemp )
						{
							if( isFirst )
							{
								isFirst = false;
								min = arr[i];
								max = arr[i];
							} else
							{
								if( min.valueY > arr[i].valueY )
								{
									min = arr[i];
								}
							}

							if( max.valueY < arr[i].valueY )
							{
								max = arr[i];
							}
						}
					}
				} else
				{
					// No humidity array gives null points, with the same 0~0 fallback as
					// temperature.
					arr = null;
				}
				if( max == null )
				{
					min = new GraphViewData( 0, 0 );
					max = new GraphViewData( 0, 0 );
				}
				GraphItemBean beanR = new GraphItemBean( Graph_RomWet, R.drawable.icon_chart_humidity, R.string.humidity_label, R.string.humidity_unit, (int)min.valueY + "~" + (int)max.valueY, 0,
						-1, min, max );
				beanR.involid = invalidRamTemp;
				beanR.graphDatas = arr;
				return beanR;
			case Graph_Noise:
				// Unlike temperature and humidity, a missing noise array returns null, so that row
				// is left out.
				if( dataBean.getDetail().geteNoise() == null || dataBean.getDetail().geteNoise().length <= 0 )
				{
					return null;
				}
				isFirst = true;
				int invalidNoise = 255;// 无数据
				for( int i = 0; i < arr.length; i++ )
				{
					int index = i + timeDValue;
					// 下标超出范围时取最后一个值
					index = index < dataBean.getDetail().geteNoise().length ? index : dataBean.getDetail().geteNoise().length - 1;
					valueTemp = index < dataBean.getDetail().geteNoise().length ? dataBean.getDetail().geteNoise()[index] : invalidNoise;
					arr[i] = new GraphViewData( i, valueTemp );
					if( arr[i].valueY != invalidNoise )
					{
						if( isFirst )
						{
							isFirst = false;
							min = arr[i];
							max = arr[i];
						} else
						{
							if( min.valueY > arr[i].valueY )
							{
								min = arr[i];
							}
						}

						if( max.valueY < arr[i].valueY )
						{
							max = arr[i];
						}
					}
				}
				if( max == null )
				{
					min = new GraphViewData( 0, 0 );
					max = new GraphViewData( 0, 0 );
				}
				GraphItemBean beanNoise = new GraphItemBean( Graph_Noise, R.drawable.icon_chart_noise, R.string.noise_label, R.string.noise_unit, (int)min.valueY + "~" + (int)max.valueY, 0, -1, min, max );
				beanNoise.involid = invalidNoise;
				beanNoise.graphDatas = arr;
				return beanNoise;
			case Graph_bright:
				if( dataBean.getDetail().geteLight() == null || dataBean.getDetail().geteLight().length <= 0 )
				{
					return null;
				}
				isFirst = true;
				// Brightness uses 65535 as its no-data value and, like noise, returns null when
				// the array is missing or empty.
				int invalidBright = 65535;// 无数据
				for( int i = 0; i < arr.length; i++ )
				{
					int index = i + timeDValue;
					// 下标超出范围时取最后一个值
					index = index < dataBean.getDetail().geteLight().length ? index : dataBean.getDetail().geteLight().length - 1;
					valueTemp = index < dataBean.getDetail().geteLight().length ? dataBean.getDetail().geteLight()[index] : invalidBright;
					arr[i] = new GraphViewData( i, valueTemp );
					if( arr[i].valueY != invalidBright )
					{
						if( isFirst )
						{
							isFirst = false;
							min = arr[i];
							max = arr[i];
						} else
						{
							if( min.valueY > arr[i].valueY )
							{
								min = arr[i];
							}
						}

						if( max.valueY < arr[i].valueY )
						{
							max = arr[i];
						}
					}
				}
				if( max == null )
				{
					min = new GraphViewData( 0, 0 );
					max = new GraphViewData( 0, 0 );
				}
				// Logs the final brightness bounds after the (0,0) fallback has been applied.
				LogUtil.log( TAG + " getGraphBean bright minY:" + min.valueY + ",maxY:" + max.valueY );
				GraphItemBean beanBright = new GraphItemBean( Graph_bright, R.drawable.icon_chart_brightness, R.string.roomLight, R.string.light_unit, (int)min.valueY + "~" + (int)max.valueY, 0, -1,
						min, max );
				beanBright.involid = invalidBright;
				beanBright.graphDatas = arr;
				return beanBright;
			default:
				break;
		}
		return null;
	}

	/** 绑定列表标签内容 */
	public void setDataAndNotify( List<GraphItemBean> list, int source )
	{
		// Source must be stored before initChildChart runs, since createOtherGraphView reads it
		// while building each row.
		this.graphListData = list;
		// Every new list resets the index to -1.
		graphIndex = -1;
		this.source = source;
		initChildChart();
	}

	/** 设置图表序号 */
	public void setGraphIndex( byte index )
	{
		// Stores the index only; no rows are redrawn.
		this.graphIndex = index;
	}

	/** 设置主图表 */
	public void setMainGraph( LineGraphView mainGraph )
	{
		// Sets the chart that onScroll forwards touches to; passing null stops the forwarding.
		this.mainGraph = mainGraph;
	}

	// 按格式封装的图表Bean
	public static class GraphItemBean
	{
		/** 图表数据点 */
		GraphViewData[]		graphDatas;
		/**
		 * One of the Graph_ constants, which selects the axis settings in createOtherGraphView.
		 */
		byte				beanId;
		/**
		 * No-data value given to the chart through setInvaid; getGraphBean sets it for the
		 * temperature, humidity, noise and brightness beans.
		 */
		public double		involid				= -100;
		/**
		 * True unless changed from outside; it controls both label visibility and whether border
		 * data is set.
		 */
		public boolean		needVerticalNum		= true;
		/**
		 * avgValue picks the row text in initChildChart: 0 for blank, -1 for the range string,
		 * anything else for the number.
		 */
		int					iconRes, nameRes, unitRes, avgName, avgValue;
		GraphViewData		maxValue, minValue;
		/**
		 * Built by getGraphBean from the integer parts of minValue and maxValue.
		 */
		String				rangeValue;			// 范围值，最小值~最大值

		/**
		 * Values are stored as given; graphDatas, involid and needVerticalNum are set afterward by
		 * getGraphBean.
		 */
		GraphItemBean( byte id, int iconRes, int nameRes, int unitRes, String rangeShow, int avgName, int avgValue, GraphViewData min, GraphViewData max )
		{
			this.beanId = id;
			this.iconRes = iconRes;
			this.nameRes = nameRes;
			this.unitRes = unitRes;
			this.rangeValue = rangeShow;
			this.avgName = avgName;
			this.avgValue = avgValue;
			this.maxValue = max;
			this.minValue = min;
		}

		/**
		 * Null points print as 0 with a length of -1, so an empty array and a missing one can be
		 * told apart in logs.
		 */
		@Override
		public String toString()
		{
			return "GraphItemBean [beanId=" + beanId + ",--- rangeValue=" + rangeValue + ", involid=" + involid + ", needVerticalNum=" + needVerticalNum + ", iconRes=" + iconRes + ", nameRes="
					+ nameRes + ", unitRes=" + unitRes + ", avgName=" + avgName + ", avgValue=" + avgValue + ", maxValue=" + maxValue + ", minValue=" + minValue + ", graphDatas="
					+ ( graphDatas == null ? 0 : Arrays.toString( graphDatas ) ) + ", graphDatas.length=" + ( graphDatas == null ? -1 : graphDatas.length ) + "]";
		}

	}
}
