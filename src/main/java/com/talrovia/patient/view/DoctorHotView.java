/*
 * Draws a horizontal row of count bars, evenly spaced across the view width, to show a progress
 * value set through setDegree. Each bar stands for 10 units of degree: bars before the current one
 * are filled in the selected colour, bars after it in the faint one, and the current bar is split
 * by the remainder. A background bitmap is scaled over every bar. Colours, bar size and count come
 * from XML attributes, and width and height come from onMeasure.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;

public class DoctorHotView extends View {
	private static final String TAG = "DoctorHotView";
	/**
	 * 绘制图片资源
	 */
	private Bitmap bitmapBg;


	private Paint roundPaint;


	/**
	 * 要显示的刻度
	 */
	private int count = 10;

	/**
	 * 选中的颜色
	 */
	private int selectColor = Color.parseColor("#9288FF");


	/**
	 * 默认颜色
	 */
	private int unSelectColor = Color.parseColor("#4d9288FF");

	/**
	 * 刻度线宽度
	 */
	private float lineWidth;

	/**
	 * 刻度线高度
	 */
	private float lineHeight;

	private Context context;

	/**
	 * 当前刻度
	 */
	private float degree;

	/**
	 * 控件宽
	 */
	private float width;

	/**
	 * 控件高
	 */
	private  float height;

	/**
	 * 画笔
	 */
	private Paint selectPaint;

	private Paint unSelectPaint;

	public DoctorHotView(Context context) {
		super(context);
		init(context, null);
	}


	public DoctorHotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * 更新视图
	 * @param degree
	 */
	public void setDegree(float degree){
		this.degree = degree;
		// Redraws right away; drawRect reads degree on each pass.
		invalidate();
	}


	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		bitmapBg = BitmapFactory.decodeResource(getResources(), R.drawable.hot_view_bg1);
		lineWidth = CommentUtil.dip2px(context,3);
		lineHeight = CommentUtil.dip2px(context,9);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoctorHotView);
		selectColor = typedArray.getColor(R.styleable.DoctorHotView_lineSelectColor,selectColor);
		lineWidth = typedArray.getDimension(R.styleable.DoctorHotView_lineWidth,lineWidth);
		lineHeight = typedArray.getDimension(R.styleable.DoctorHotView_lineHeight,lineHeight);
		// Attributes override the dp defaults set just above; the unselected colour is not
		// configurable and keeps its default.
		count = typedArray.getInt(R.styleable.DoctorHotView_count,count);
		typedArray.recycle();

		selectPaint = new Paint();
		selectPaint.setAntiAlias(true);
		selectPaint.setColor(selectColor);
		selectPaint.setStyle(Paint.Style.FILL);
		unSelectPaint = new Paint();
		unSelectPaint.setAntiAlias(true);
		unSelectPaint.setColor(unSelectColor);
		unSelectPaint.setStyle(Paint.Style.FILL);

		roundPaint = new Paint();
		roundPaint.setAntiAlias(true);
		roundPaint.setStyle(Paint.Style.FILL);

	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		width = getMeasuredWidth();
		height = getMeasuredHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawRect(canvas);
	}

	/**
	 * 画刻度
	 * @param canvas
	 */
	private void drawRect(Canvas canvas) {

		//绘制刻度距离
		float marginWidth = (width-lineWidth*count)/(count-1);

		//当前绘制的刻度进度
		int progress = (int) (degree/10);
		Log.d(TAG, "drawRect: "+progress);

		//当前刻度进行的百分比
		float current = degree%10;

		// 绘制刻度的方格
		for (int i = 0; i < count; i++) {
			if(i<progress) {
				//已完成的刻度
				float left = i * (marginWidth + lineWidth);
				float right = left + lineWidth;
				float bottom = lineHeight;

				canvas.drawRect(left, 0, right, bottom, selectPaint);
				RectF rectF = new RectF(left, 0, right, bottom);
				// The bitmap is stretched over the bar's own rect on top of the colour fill.
				canvas.drawBitmap(bitmapBg,null,rectF,roundPaint);
			}else if(i>progress){

				//未完成的刻度
				float left = i * (marginWidth + lineWidth);
				float right = left + lineWidth;
				float bottom = lineHeight;

				canvas.drawRect(left, 0, right, bottom, unSelectPaint);
				RectF rectF = new RectF(left, 0, right, bottom);
				canvas.drawBitmap(bitmapBg,null,rectF,roundPaint);

			}else{
				//正在完成的刻度

				//大刻度的起始点
				float left = i * (marginWidth + lineWidth);

				//选(完)成部分的右边界
				float selectWidth = left + current/10*lineWidth;
				//未选择部分的右边界
				float unSelectWidth = left + lineWidth;

				//绘制选择（完成）的
				canvas.drawRect(left, 0, selectWidth, lineHeight, selectPaint);
				//绘制未选择的
				canvas.drawRect(selectWidth, 0, unSelectWidth, lineHeight, unSelectPaint);

				// The overlay covers the whole current bar, spanning both the selected and
				// unselected parts.
				RectF rectF = new RectF(left, 0, unSelectWidth, lineHeight);
				canvas.drawBitmap(bitmapBg,null,rectF,roundPaint);

			}
		}
	}
}
