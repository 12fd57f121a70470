/*
 * Draws a vertical timeline of weight records. Each record gets a row with a green horizontal
 * line, its time text, and an icon placed in one of four BMI bands computed from the weight at a
 * fixed height of 1.75 m. Consecutive icons are joined by a gray line. setWeightList must supply
 * the list before the first draw, because onDraw iterates it without a null check.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.model.info.MyWeightVo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MyWeightView extends View {
	private Canvas canv;
	private List<MyWeightVo> weightList;
	private Bitmap mBitmap;

	private float density;// 屏幕密度
	private int sceenX;// 像素级别宽度
	private int sceenY;// 像素级别高度

	private float widthDip;// inch级别宽度
	private float heightDip;// inch级别高度
	
	/**
	 * Row i sits at y = firstStartY + i × padind, so row 2's line is at 40 + 2 × 180 = 400 and its
	 * time baseline is at 405.
	 */
	private int padind=180;//每周没格之间的间隔
	private int firstStartX=35;//第一个点的x坐标
	private int firstStartY=40;//第一个点的y坐标
	private int padTowPoint=20;//两点连线的水平偏移
	private int padText=5;//时间距离线的间隔
	/**
	 * Icon tops start 20 px above each row's line, at y = 20 + i × 180.
	 */
	private int firstImageStartY=firstStartY-20;
	private int endX=20;
	private int endY=40;
	
	
	

	public MyWeightView(Context context) {
		super(context);
	}

	public MyWeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWeightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED, so an unbounded spec
	 * measures this view to zero in that direction.
	 */
	private int measureWidth(int measureSpec) {
		int measureSpecMode = MeasureSpec.getMode(measureSpec);
		int measureSpecSize = MeasureSpec.getSize(measureSpec);
		int resultSize = 0;
		switch (measureSpecMode) {
		case MeasureSpec.AT_MOST:
		case MeasureSpec.EXACTLY:
			resultSize = measureSpecSize;
			break;
		}
		return resultSize;
	}

	private int measureHeight(int measureSpec) {
		int measureSpecMode = MeasureSpec.getMode(measureSpec);
		int measureSpecSize = MeasureSpec.getSize(measureSpec);
		int resultSize = 0;
		switch (measureSpecMode) {
		case MeasureSpec.AT_MOST:
		case MeasureSpec.EXACTLY:
			resultSize = measureSpecSize;
			break;
		}
		return resultSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The superclass result is replaced straight away by setMeasuredDimension.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = measureWidth(widthMeasureSpec);
		int h = measureHeight(heightMeasureSpec);
		setMeasuredDimension(w, h);
		// The new DisplayMetrics object is immediately replaced by the one from Resources; these
		// fields are refreshed on every measure pass.
		DisplayMetrics metric = new DisplayMetrics();
		metric = getResources().getDisplayMetrics();
		density = metric.density; // 屏幕密度
		sceenX = metric.widthPixels; // 屏幕宽度
		sceenY = metric.heightPixels; // 屏幕高度

		widthDip = metric.xdpi;
		heightDip = metric.ydpi;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// 创建主笔
		Paint p = new Paint();
		p.setColor(Color.BLACK);// 设置画笔颜色
		p.setAntiAlias(true);// 消除锯齿
		p.setStyle(Paint.Style.STROKE);// 设置画笔的风格
		p.setStrokeCap(Paint.Cap.ROUND);// 设置画笔的形状
		p.setStrokeWidth(5f); // 设置画笔宽度

		Paint pLine = new Paint(Paint.ANTI_ALIAS_FLAG);
		pLine.setAntiAlias(true);
		pLine.setColor(Color.GRAY);// 画线的颜色
		
		Paint ptext = new Paint(Paint.ANTI_ALIAS_FLAG);
		ptext.setAntiAlias(true);
		
		Paint ptext2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		ptext2.setAntiAlias(true);
		ptext2.setColor(Color.GREEN);// 画线的颜色
		Paint pPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pPoint.setColor(Color.BLACK);
		
		ptext2.setStrokeWidth(1f); 

		
		// The icon is decoded from the resource stream on every draw, and the stream can be closed
		// once the BitmapDrawable holds the decoded bitmap.
		InputStream is = this.getResources().openRawResource(R.drawable.abc_ic_go);
		BitmapDrawable btd = new BitmapDrawable(is);    
		try {
			is.close();
		} catch (IOException e) {
			// 已解码为位图,关闭失败不影响绘制
		}
		Bitmap mpt =  btd.getBitmap();

		// 每条记录画一行:横线、时间、图标,并与上一条记录连线
		for (int i = 0; i < weightList.size(); i++) {
			MyWeightVo myWeightVo = weightList.get(i);
			// Row 0 has no previous record, so it skips the joining line; later rows also draw a
			// segment back to row i − 1.
			if (i > 0) {
				
				
				// Lines run from x = 35 to a fixed x of 768, regardless of the measured width.
				canvas.drawLine(firstStartX, firstStartY + i * padind, 768, firstStartY
						+ i * padind, ptext2);
				
				
				canvas.drawText(myWeightVo.getTime(), 5,  firstStartY + i * padind + padText, pPoint);
				
				// Height is fixed at 1.75 m here, so the band depends only on the record's weight.
				float mpText = getBmiare(myWeightVo.getWeight(),(float) 1.75);
				canvas.drawBitmap(mpt , mpText , firstImageStartY+i * padind , ptext);
				// The connector runs from the previous icon's band x plus 20 at the previous row's
				// y to the current band x plus 20 at this row's y. Two records in the same band
				// therefore give a vertical segment 180 px long.
				canvas.drawLine(getBmiare(weightList.get(i-1).getWeight(),(float) 1.75)+padTowPoint,firstStartY + i *padind-padind, mpText+padTowPoint, firstStartY + i * padind , pLine);
			} else {
				canvas.drawLine(firstStartX, firstStartY, 768, firstStartY, ptext2);

				canvas.drawText(myWeightVo.getTime(), 5,  firstStartY + padText, pPoint);
				float mpText = getBmiare(myWeightVo.getWeight(),(float) 1.75);
				canvas.drawBitmap(mpt , mpText , firstImageStartY , ptext);
			}
		}

	}
	
	
	/**
	 * Returns the x position of the BMI band. BMI = weight / height². With 1.75 m, 70 kg gives
	 * 22.9, which falls in the second band (18.5 to 24). Band width is (Constant.SCREEN_WIDTH −
	 * 56 × screenDensity) / 4. With 1080 and 3.0 that is 228, so x = 114 + 26 + 228 = 368.
	 */
	private float getBmiare(float weight,float height){
		// This uses the Constant screen values, not the density and sizes recorded in onMeasure.
		float padWidth = (Constant.SCREEN_WIDTH -56.0f*Constant.SCREEN_DENSITY)/4;//截断后的距离差
		
		float f=26;
		float padWidth3=(float)weight/(float)(height*height);
		float doutAre=0;
		// BMI values of exactly 18.5, 24 or 28 match no branch and keep 0, which puts the icon at
		// x = 0.
		if(padWidth3<18.5){
			doutAre = padWidth/2+f;
		}else if(padWidth3>18.5&&padWidth3<24){
			doutAre = padWidth/2+f+padWidth;
			
		}else if(padWidth3>24&&padWidth3<28){
			doutAre = padWidth/2+f+padWidth+padWidth;
		}else if(padWidth3>28){
			doutAre = padWidth/2+f+padWidth+padWidth+padWidth;
		}
		return doutAre;
	}
	
	
	
	

	public List<MyWeightVo> getWeightList() {
		return weightList;
	}

	/**
	 * The list is kept by reference and no redraw is requested here; a caller must invalidate the
	 * view to repaint after a change.
	 */
	public void setWeightList(List<MyWeightVo> weightList) {
		this.weightList = weightList;
	}

}
