/*
 * Draws a home-screen weight line chart over a grid: 14 vertical gradient stripes, 4 horizontal
 * bands, a baseline 35dp above the bottom and a date band beneath. Each plotted point carries its
 * value with "kg" above it, and the first and last points get lines out to 10dp from the side
 * edges. Every onDraw rebuilds paints and, through initData, initBgData and initDateData, all
 * geometry from the current size. checkOnTouch reads graphics and showDataList as the last draw
 * left them, so a press before the first draw matches no point.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.model.entity.HomeGraph;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeWeightHistoryView extends View {
	
	private final String TAG = getClass().getSimpleName();
	private Context mContext;
	private Resources res;
	
	/**
	 * When unset, checkOnTouch matches nothing and every touch falls through to the default View
	 * handling.
	 */
	private CallHomeWeightHistory callBack;
	private Paint mPaint;
	private Paint cPaint;
	private Paint pointPaint;
	
	private RectF dateBgRectF;
	/**
	 * Recomputed on each draw from every infoList value, including the zero and negative values
	 * that get no point.
	 */
	private double countMax;
	private double countMin;
	
	private Paint textPaint;
	private Paint datePaint;
	
	private Paint bgPaint;
	
	private int widthArea;
	private int heightArea;
	
	private ArrayList<RectF> bgList = new ArrayList<RectF>();
	private ArrayList<RectF> bgHList = new ArrayList<RectF>();
	private ArrayList<PointF> graphics = new ArrayList<PointF>();
	private ArrayList<PointF> datePoints = new ArrayList<PointF>();
	private List<HomeGraph> infoList = new ArrayList<HomeGraph>();
	/**
	 * Entries that received a point, in the same order as graphics, so index i in one matches
	 * index i in the other.
	 */
	private List<HomeGraph> showDataList = new ArrayList<HomeGraph>();
	
	public interface CallHomeWeightHistory {
		public void homeAddWeight(int dayGap, String time);
	};

	public void setCallBack(CallHomeWeightHistory callBack) {
		this.callBack = callBack;
	}
	
	/**
	 * Leaves infoList as the empty default, so onDraw paints only the grid and bands.
	 */
	public HomeWeightHistoryView(Context context) {
		super(context);
		res = context.getResources();
	}

	public HomeWeightHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		res = context.getResources();
	}
	
	/**
	 * Every constructor sets res, which onDraw and initPaint read.
	 */
	public HomeWeightHistoryView(Context context, List<HomeGraph> list) {
		super(context);
		res = context.getResources();
		mContext = context;
		infoList = list;
	}
	
	private void initPaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(5.0f);
		mPaint.setTextAlign(Paint.Align.RIGHT);
		mPaint.setColor(Color.parseColor("#fd8133"));

		cPaint = new Paint();
		cPaint.setAntiAlias(true);
		cPaint.setStrokeWidth(2f);
		cPaint.setTextSize(38);
		cPaint.setTextAlign(Paint.Align.RIGHT);
		cPaint.setColor(Color.parseColor("#e45930"));
		cPaint.setStyle(Paint.Style.STROKE);
		
		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setStrokeWidth(1.0f);
		pointPaint.setColor(Color.parseColor("#fe7828"));
		pointPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(6.0f);
		textPaint.setTextSize(res
				.getDimension(R.dimen.weight_history_hint_font_size));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.parseColor("#a2a2a2"));
		
		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStrokeWidth(6.0f);
		bgPaint.setColor(Color.parseColor("#e4e4e4"));

		datePaint = new Paint();
		datePaint.setAntiAlias(true);
		datePaint.setStrokeWidth(6.0f);
		datePaint.setTextSize(40f);
		datePaint.setColor(Color.parseColor("#a2a2a2"));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press on a point is consumed, so the container's own click does not open a second ruler.
		if (event.getAction() == MotionEvent.ACTION_DOWN && checkOnTouch(event.getX(),event.getY())) {
			return true;
		}
		return super.onTouchEvent(event);
	}
	/** A press within 20dp of a point hands that point's index and weight to the callback. */
	private boolean checkOnTouch(float x, float y) {
		// The limit is compared squared, so no square root is taken. If 20dp is 60px, a press 36px
		// right and 48px down gives 1296 + 2304 = 3600 and still hits.
		int distLimit = DisplayUtil.dpToPx(getContext(), 20);
		// The first point in list order that is in range wins, even if a later one is closer.
		for(int i=0;i<graphics.size();i++){
			// squared distance from the touch to each data point
			PointF p = graphics.get(i);
			float disX = x - p.x;
			float disY = y - p.y;
			float dist = disX * disX + disY * disY;
			if (dist <= distLimit * distLimit && callBack != null) {
				// i counts plotted points only, so after skipped entries it is smaller than the
				// entry's place in infoList; the value is converted by NumberUtil.toInteger and
				// passed as text.
				callBack.homeAddWeight(i, NumberUtil.toInteger(showDataList.get(i).getValues()) + "");
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		initPaint();
		widthArea = super.getWidth();
		heightArea = super.getHeight();
		// Geometry depends on the size just read, so this call must follow those assignments.
		initData();
		float dateLeft = res
				.getDimension(R.dimen.weight_history_date_text_left_size);
		canvas.drawColor(Color.parseColor("#f6f6f6"));
		canvas.save();
		
		// Vertical gradient from the bottom edge to the top, shared by the stripes and the bands.
		LinearGradient lg = new LinearGradient(0, heightArea,
				0, 0, Color.parseColor("#e4e4e4"),
				Color.parseColor("#f6f6f6"), Shader.TileMode.CLAMP);
		for(int i=0;i<bgList.size();i++){
			RectF re = bgList.get(i);
			Paint p = bgPaint;
			p.setShader(lg);
			canvas.drawRect(re, p);
		}
		canvas.restore();
		
		canvas.save();
		for(int i=0;i<bgHList.size();i++){
			RectF re = bgHList.get(i);
			Paint pp = new Paint();
			if(i==1){
				pp.setColor(Color.parseColor("#ebebeb"));
			}else if(i==2){
				pp.setColor(Color.parseColor("#f0f0f0"));
			}else if(i==3){
				pp.setColor(Color.parseColor("#f6f6f6"));
			}else{
				pp.setColor(Color.parseColor("#f3f3f3"));
			}
			pp.setShader(lg);
			canvas.drawRect(re, pp);
		}
		
		Paint bpp = new Paint();
		
		Paint ppp = new Paint();
		ppp.setAntiAlias(true);
		ppp.setStrokeWidth(4);
		ppp.setColor(Color.parseColor("#e4e4e4"));
		// Baseline at 35dp above the bottom, the same height where the stripes end and the date
		// band begins.
		canvas.drawLine(0, heightArea - DisplayUtil.dpToPx(getContext(), 35), widthArea, heightArea - DisplayUtil.dpToPx(getContext(), 35), ppp);
		
		Paint pdp = new Paint();
		pdp.setColor(Color.parseColor("#f6f6f6"));
		canvas.drawRect(dateBgRectF, pdp);
		canvas.restore();
		
		canvas.save();
		if(null != graphics && graphics.size() > 0){
			for (int i = 0; i < graphics.size()-1; i++) {
				
				double count = 0;
				double count1 = 0;
				int countCircle = 10;
				
				if(i < showDataList.size()){
					count = showDataList.get(i).getValues();
				}
				// count1 is always the last plotted value; it is drawn only for the final segment.
				count1 = showDataList.get(showDataList.size()-1).getValues();
				PointF pf = graphics.get(i);
				PointF pf1 = graphics.get((i+1));
				canvas.drawLine(pf1.x, pf1.y, pf.x, pf.y, mPaint);
				// Each segment labels its left end 10dp above the point; String.valueOf on a
				// double shows, for example, 65.0kg.
				canvas.drawText(new StringBuilder(String.valueOf(String.valueOf(count))).append("kg").toString()
						, pf.x , pf.y -DisplayUtil.dpToPx(getContext(), 10), textPaint);
				// The last pair also labels its right end, because no later segment starts there.
				if(i == graphics.size() - 2){
					canvas.drawText(new StringBuilder(String.valueOf(String.valueOf(count1))).append("kg").toString()
							, pf1.x , pf1.y - DisplayUtil.dpToPx(getContext(), 10), textPaint);
				}
				
				canvas.drawCircle(pf1.x, pf1.y, countCircle, pointPaint);
				
				canvas.drawCircle(pf.x, pf.y, countCircle, pointPaint);
			}
			// pf is the first point; the lines after this block run from 10dp at the left edge to
			// it, and from the last point to 10dp short of the right edge.
			PointF pf = graphics.get(0);
			// A single point gets its marker and label here, because the pair loop never ran.
			if (null != graphics && graphics.size() == 1) {
				canvas.drawCircle(pf.x, pf.y, 10, pointPaint);
				canvas.drawText(new StringBuilder(String.valueOf(String.valueOf(showDataList.get(0).getValues()))).append("kg").toString()
						, pf.x , pf.y - DisplayUtil.dpToPx(getContext(), 10), textPaint);
				canvas.drawLine(DisplayUtil.dpToPx(getContext(), 10), pf.y, pf.x, pf.y, mPaint);
				canvas.drawLine(pf.x, pf.y, widthArea - DisplayUtil.dpToPx(getContext(), 10), pf.y, mPaint);
			}
			PointF pfLast = graphics.get(graphics.size()-1);
			canvas.drawLine(DisplayUtil.dpToPx(getContext(), 10), pf.y, pf.x, pf.y, mPaint);
			canvas.drawLine(pfLast.x, pfLast.y, widthArea - DisplayUtil.dpToPx(getContext(), 10), pfLast.y, mPaint);
			canvas.save();
		}
		for (int i = 0; i < datePoints.size(); i++) {
			
			try {
				
				PointF pf = datePoints.get(i);
				// Dates come from infoList by index, so every entry is labelled even when its
				// value has no point; an exception on one label skips only that label.
				canvas.drawText(infoList.get(i).getDatesTxt(),
						pf.x - dateLeft, pf.y
								- DisplayUtil.dpToPx(getContext(), 40),
						datePaint);
			} catch (Exception e) {
			}
		}
	}

	private void initData() {
		initBgData();
		initDateData();
		// Returns after the grid and date anchors are rebuilt, before Collections.max could throw
		// on an empty list.
		if (null == infoList || infoList.isEmpty()) {
			return;
		}
		graphics.clear();
		showDataList.clear();
		float x;
		float y;
		List<Double> countList = new ArrayList<Double>();

		for (int i = 0; i < infoList.size(); i++) {
			countList.add(infoList.get(i).getValues());
		}

		countMax = Collections.max(countList);
		countMin = Collections.min(countList);

		// Pixel height available for scaling values: the view height less 45dp.
		int max = heightArea - DisplayUtil.dpToPx(getContext(), 45);

		BigDecimal b = new BigDecimal(max);
		float a;
		// The sum is zero only when countMax is zero, and then a = 0 keeps BigDecimal from
		// dividing by zero. With 1000px, 45dp as 135px and countMax 60, a = 865 / 72 = 12.0139,
		// and the value 60 lands at y = 955 - 720.83 = 234.17.
		if(countMax + countMax == 0){
			a = 0f;
		}else{
			BigDecimal b1 = new BigDecimal(countMax + countMax/5);
			a = b.divide(b1 , 4 , BigDecimal.ROUND_HALF_UP).floatValue();
		}
		for (int i = 0; i < infoList.size(); i++) {
			y = (float) ((heightArea - DisplayUtil.dpToPx(getContext(), 15))
					- a * infoList.get(i).getValues());
			// Reuses the matching date anchor's x, so each point is centred over its date slot.
			x = datePoints.get(i).x;
			// Only positive values become points.
			if(infoList.get(i).getValues() > 0){
				graphics.add(new PointF(x, y));
				showDataList.add(infoList.get(i));
			}
		}
	}

	/** 折线图日期 **/
	private void initDateData() {
		float x;
		float y;
		datePoints.clear();
		for (int i = 0; i < infoList.size(); i++) {			
			// Half a slot by integer division: 1080px with 7 entries gives 77, so centres fall at
			// 77, 231, ... 1001.
			int rowcount = widthArea/(infoList.size()*2);
			x = rowcount * (i * 2 + 1);
			// onDraw draws the date text 40dp above this anchor, shifted left by dateLeft.
			y = heightArea + 27 * Constant.SCREEN_DENSITY;
			datePoints.add(new PointF(x, y));
		}
	}

	/** 背景线条 **/
	private void initBgData() {
		float x;
		float y;
		bgList.clear();
		bgHList.clear();
		// Fourteen 2px stripes at multiples of widthArea / 14, starting one step in from the left,
		// running from the top to the baseline. With 1080px the step is 77 and the last stripe
		// sits at 1078.
		for (int i = 0; i < 14; i++) {
			int rowcount = widthArea/14;
			x = rowcount * (i + 1);
			y = heightArea - DisplayUtil.dpToPx(getContext(), 35);
			bgList.add(new RectF(x, 0, x + 2, y));
		}
		
		// Four full-width 2px bands, one stripe step apart upward from the baseline, so the grid
		// cells come out square.
		for(int i=0;i<4;i++){
			x = 0;
			int rowcount = widthArea/14;
			y = heightArea - DisplayUtil.dpToPx(getContext(), 35) - (rowcount * (i+1));
			int width = widthArea;
			int height = 2;
			bgHList.add(new RectF(x, y, x+width, y+height));
		}
		// Date band covering the last 35dp, from the baseline to the bottom edge.
		dateBgRectF = new RectF(0,heightArea - DisplayUtil.dpToPx(getContext(), 35),
				widthArea, heightArea);
	}
	
}
