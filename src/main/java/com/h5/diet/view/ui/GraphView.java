/*
 * Draws a series of Graph values as a line of connected dot markers, with a dashed guide across
 * the middle, the max and min labels at the left edge and a date label under each slot. The
 * seven-argument constructor takes the data and label text once. It computes the value bounds from
 * entries other than 0 and -1, picks the main colour and unit suffix from the type, and uses a
 * software layer. Each onDraw rebuilds paints, reads the current size and calls initData. initData
 * refreshes the date strip, the date anchors and the point positions before anything is painted.
 */
package com.h5.diet.view.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.model.entity.Graph;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class GraphView extends View {

	private final String TAG = getClass().getSimpleName();
	private Paint mPaint;
	private Paint textPaint;
	private Paint datePaint;
	private Paint cPaint;
	private Paint pointPaint;
	private Paint bgPaint;
	private RectF dateBgRectF;
	private int countMin;
	private int countMax;
	private Resources res;
	private int widthArea;
	private int heightArea;
	private String showMax;
	private String showMin;
	private String searchType;
	private boolean isBind;
	/**
	 * Pixel positions of the plotted values, rebuilt on each draw; only values other than 0 and -1
	 * get a point, so an index here can be smaller than the matching infoList index.
	 */
	private ArrayList<PointF> graphics = new ArrayList<PointF>();
	/**
	 * One label anchor per infoList entry, skipped values included, set 10px right of its slot
	 * centre.
	 */
	private ArrayList<PointF> datePoints = new ArrayList<PointF>();
	private List<Graph> infoList = new ArrayList<Graph>();
	private Path mPath;
	private int pointIndex = 0;
	private boolean flag = false;
	private String type;
	/**
	 * Largest and smallest plotted value, set once in the constructor; they fix the vertical scale
	 * for every later draw.
	 */
	private double max;
	private double min;
	/**
	 * Stays 0, a fully transparent colour int, when the type matches none of the checked
	 * constants.
	 */
	private int mainColor;
	private float bgLeft;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LogUtil.debug("TIME_WR", "onDraw_____");
		// Paints and positions are rebuilt on each pass from the current width and height, so the
		// chart follows any resize.
		initPaint();
		mPath = new Path();
		widthArea = super.getWidth();
		heightArea = super.getHeight();
		initData();
		float textBgLeft = res
				.getDimension(R.dimen.weight_history_hint_text_bg_left_size);
		float textBgTop = res
				.getDimension(R.dimen.weight_history_hint_text_bg_top_size);
		float textTop = res
				.getDimension(R.dimen.weight_history_hint_text_top_size);
		float textTargetTop = res
				.getDimension(R.dimen.weight_history_target_text_top_size);
		float dateLeft = res
				.getDimension(R.dimen.weight_history_date_text_left_size);
		float dateTop = res
				.getDimension(R.dimen.weight_history_date_text_top_size);
		canvas.drawColor(Color.WHITE);

		Paint p = new Paint();
		p.setColor(mainColor);
		// Fills the 1dp date strip built by initBgData in the main colour.
		canvas.drawRect(dateBgRectF, p);
		
		
		textPaint.setColor(Color.WHITE);
		mPaint.setColor(Color.parseColor("#ffffff"));
		canvas.save();

		Paint pp = new Paint();
		pp.setColor(mainColor);
		pp.setStyle(Paint.Style.STROKE);
		pp.setStrokeWidth(4);
		
		double a = max - min;
		// Integer arithmetic runs before the float conversion: a height of 401 gives 28070 / 100 =
		// 280, not 280.7.
		float max11 = (heightArea * 70 / 100);
		float minH = (heightArea * 10 / 100);
		float a1;

        //线性线段样式
        Paint linePaint = new Paint();
        linePaint.setColor(mainColor);
        linePaint.setStyle(Paint.Style.STROKE);
        PathEffect effect = new DashPathEffect(new float[]{ 20, 10, 20, 10 }, 1);
        linePaint.setAntiAlias(true);
        linePaint.setPathEffect(effect);
        linePaint.setStrokeWidth(4);
        
        // The dashed guide sits at 10% + 35% = 45% of the height, while points use a 15% top
        // margin, so a flat series at 50% lies just below it.
        a1 = (float) (minH + max11 * 0.5);
        canvas.drawLine(0, a1, widthArea, a1, linePaint);
        
        Paint valuePaint = new Paint();
        valuePaint.setColor(mainColor);
        valuePaint.setAntiAlias(true);
        valuePaint.setStrokeWidth(6);
        valuePaint.setTextSize(35);
        
		// Max label baseline at 10% of the height and min label at 80%, both at x = 0; the points
		// themselves span 15% to 85%.
		canvas.drawText(String.valueOf(showMax), 0, minH, valuePaint);
        canvas.drawText(String.valueOf(showMin), 0, minH + max11, valuePaint);
		
		
		// Each pass joins point i to i+1 and draws both markers: a radius 12 disc in the main
		// colour with a radius 8 disc of pointPaint on top, leaving a 4px ring.
		for (int i = 0; i < graphics.size() - 1; i++) {
			double count = 0;
			double count1 = 0;
			if (i < infoList.size()) {
				count = infoList.get(i).getValues();
			}
			if (i == infoList.size() - 2) {
				count1 = infoList.get(i + 1).getValues();
			}
			PointF pf = graphics.get(i);
			PointF pf1 = graphics.get((i + 1));
			canvas.drawLine(pf1.x, pf1.y, pf.x, pf.y, pp);
			canvas.drawCircle(pf.x, pf.y, 12, cPaint);
			canvas.drawCircle(pf1.x, pf1.y, 12, cPaint);
			if (isBind) {
				pointPaint.setColor(Color.parseColor("#ffffff"));
				canvas.drawCircle(pf1.x, pf1.y, 8, pointPaint);

				pointPaint.setColor(Color.parseColor("#ffffff"));
				canvas.drawCircle(pf.x, pf.y, 8, pointPaint);
			} else {
				pointPaint.setColor(Color.parseColor("#ffffff"));
				canvas.drawCircle(pf1.x, pf1.y, 8, pointPaint);

				pointPaint.setColor(Color.parseColor("#ffffff"));
				canvas.drawCircle(pf.x, pf.y, 8, pointPaint);
			}
		}
		// With one point the pair loop runs zero times, so the lone marker is drawn here.
		if(graphics.size() == 1){
			PointF pf = graphics.get(0);
			canvas.drawCircle(pf.x, pf.y, 12, cPaint);
			
			pointPaint.setColor(Color.parseColor("#ffffff"));
			canvas.drawCircle(pf.x, pf.y, 8, pointPaint);
		}
		canvas.save();
		// Labels read infoList by the same index as the anchors, so entries without a point still
		// get their date.
		for (int i = 0; i < datePoints.size(); i++) {
			try {
				// When searchType is "Y", only indices 0, 5, 8 and 11 are labelled, and index 0
				// shows the first five characters of its date text followed by a fixed suffix.
				if (searchType.equals("Y")) {
					if (i == 0) {
						PointF pf = datePoints.get(i);
						canvas.drawText(
								new StringBuilder(infoList.get(i).getDateTxt().subSequence(0, 5)).append("03月").toString()
								,pf.x - dateLeft, pf.y
										- DisplayUtil.dpToPx(getContext(), 35),
								datePaint);
					} else if (i == 5) {
						PointF pf = datePoints.get(i);
						canvas.drawText(
								String.valueOf(infoList.get(i).getDateTxt())
								,pf.x - dateLeft, pf.y
										- DisplayUtil.dpToPx(getContext(), 35),
								datePaint);
					} else if (i == 8) {
						PointF pf = datePoints.get(i);
						canvas.drawText(
								String.valueOf(infoList.get(i).getDateTxt())
								,pf.x - dateLeft, pf.y
										- DisplayUtil.dpToPx(getContext(), 35),
								datePaint);
					} else if (i == 11) {
						PointF pf = datePoints.get(i);
						canvas.drawText(
								String.valueOf(infoList.get(i).getDateTxt())
								,pf.x - dateLeft, pf.y
										- DisplayUtil.dpToPx(getContext(), 35),
								datePaint);
					}
				} else {
					// Each label sits dateLeft px left of its anchor and 35dp above it.
					PointF pf = datePoints.get(i);
					canvas.drawText(
							String.valueOf(infoList.get(i).getDateTxt())
							,pf.x - dateLeft, pf.y
									- DisplayUtil.dpToPx(getContext(), 35),
							datePaint);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Positions depend on widthArea and heightArea, so onDraw must set them before calling this.
	 */
	private void initData() {
		initBgData();
		initDateData();
		if (null == infoList || infoList.isEmpty()) {
			return;
		}
		graphics.clear();
		float x;
		float y;
		List<Double> countList = new ArrayList<Double>();

		for (int i = 0; i < infoList.size(); i++) {
			countList.add(infoList.get(i).getValues());
		}
		double a = max - min;
		float max11 = (heightArea * 70 / 100);
		float minH = (heightArea*15 / 100);
		for (int i = 0; i < infoList.size(); i++) {
			// A value of 0 or -1 gets no point, matching its exclusion from max and min, but its
			// slot stays reserved because x uses i.
			if (infoList.get(i).getValues() != 0
					&& infoList.get(i).getValues() != -1) {
				// Slot width comes from integer division: 1080px with 7 entries gives 154, so
				// centres fall at 77, 231, ... 1001, leaving 2px unused on the right.
				x = widthArea / infoList.size();
				// Flips the value into screen y: max maps to minH (15%), min to minH + max11
				// (85%), and a == 0 puts every point at 50%. With a height of 1000, min 60 and max
				// 70, the value 65 gives 5 / 10 * 700 + 150 = 500.
				y = a == 0 ? minH + max11 / 2
						: (float) ((a - (infoList.get(i).getValues() - min)) / a * max11 + minH);
				graphics.add(new PointF(x / 2 + x * i, y));
			}
		}
	}

	/** 折线图日期 **/
	private void initDateData() {
		float x;
		float y;
		datePoints.clear();
		if (null == infoList || infoList.size() <= 0) {
			return;
		}

		for (int i = 0; i < infoList.size(); i++) {
			x = widthArea / infoList.size();
			// The text is drawn 35dp above this anchor.
			y = heightArea + 27 * Constant.SCREEN_DENSITY;
			datePoints.add(new PointF((x / 2 + x*i) + 10, y));
		}
	}

	/** 背景线条 **/
	private void initBgData() {
		// A 1dp strip across the full width, from 29dp to 28dp above the bottom edge.
		dateBgRectF = new RectF(0, heightArea - DisplayUtil.dpToPx(getContext(), 29), widthArea, heightArea - DisplayUtil.dpToPx(getContext(), 28));
	}

	private void initPaint() {
		// 一阶贝塞尔 折线图直线
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(8.0f);
		mPaint.setTextSize(16.0f);
		mPaint.setTextAlign(Paint.Align.RIGHT);
		mPaint.setColor(mainColor);

		// 折线图内 实心圆
		cPaint = new Paint();
		cPaint.setAntiAlias(true);
		cPaint.setStrokeWidth(2f);
		cPaint.setTextSize(38);
		cPaint.setTextAlign(Paint.Align.RIGHT);
		cPaint.setColor(mainColor);
		cPaint.setStyle(Paint.Style.FILL);

		// 折线图内 外环
		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setStrokeWidth(2f);
		pointPaint.setTextSize(38);
		pointPaint.setTextAlign(Paint.Align.RIGHT);
		pointPaint.setColor(mainColor);
		pointPaint.setStyle(Paint.Style.FILL);

		// 折线图数字文本
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(6.0f);
		textPaint.setTextSize(res
				.getDimension(R.dimen.weight_history_hint_font_size));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);

		// 背景色
		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStrokeWidth(6.0f);
		bgPaint.setColor(Color.parseColor("#eeeeee"));

		// 日期Text
		datePaint = new Paint();
		datePaint.setAntiAlias(true);
		datePaint.setStrokeWidth(6.0f);
		datePaint.setTextSize(40f);
		datePaint.setColor(Color.parseColor("#a2a2a2"));
		mPath = new Path();
	}

	public GraphView(Context context) {
		super(context);
	}

	public GraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * min and max arrive as label text; the double bounds used for scaling are computed from the
	 * list instead.
	 */
	public GraphView(Context context, List<Graph> list, String type,
			String search, String min, String max, boolean isBind) {
		super(context);
		res = context.getResources();
		infoList = list;
		searchType = search;
		this.showMin = min;
		this.showMax = max;
		this.isBind = isBind;
		this.type = type;
		List<Double> countList = new ArrayList<Double>();

		// Zero and -1 are left out of the bounds, the same values initData does not plot.
		for (int i = 0; i < infoList.size(); i++) {
			if (infoList.get(i).getValues() != 0
					&& infoList.get(i).getValues() != -1) {
				countList.add(infoList.get(i).getValues());
			}
		}
		// With no usable value both bounds become 0, so Collections.max and Collections.min never
		// get an empty list, which would throw.
		if (countList.isEmpty()) {
			countList.add(0d);
		}
		this.max = Collections.max(countList);
		this.min = Collections.min(countList);
		
		if(type.equals(BraGraphView._BRF)){
			mainColor = getResources().getColor(R.color.ff6c5a);
			// String.valueOf(min) reads the String parameter, not the double field, so the unit is
			// added to the caller's label text.
			showMin = new StringBuilder(String.valueOf(min)).append("%").toString();
			showMax = new StringBuilder(String.valueOf(max)).append("%").toString();
		}
		if(type.equals(BraGraphView._WEIGHT)){
			mainColor = getResources().getColor(R.color.f5dcf70);
			showMin = new StringBuilder(String.valueOf(min)).append("kg").toString();
			showMax = new StringBuilder(String.valueOf(max)).append("kg").toString();
		}
		if(type.equals(BraGraphView._SLEEP)){
			mainColor = getResources().getColor(R.color.f564893);
			showMin = new StringBuilder(String.valueOf(min)).append("h").toString();
			showMax = new StringBuilder(String.valueOf(max)).append("h").toString();
		}
		if(type.equals(BraGraphView._WATER)){
			mainColor = getResources().getColor(R.color.f72bbf1);
			showMin = new StringBuilder(String.valueOf(min)).append("%").toString();
			showMax = new StringBuilder(String.valueOf(max)).append("%").toString();
		}
		// The step type only picks a colour; its labels keep the caller's text with no unit.
		if(type.equals(BraGraphView._STEP)){
			mainColor = getResources().getColor(R.color.ff8d18);
		}
		
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
}
