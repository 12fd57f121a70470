/*
 * Draws a daily sleep chart as a custom Android view, with an evening-to-morning time axis across
 * and the record value up the side. Each onDraw rebuilds the paints, reads the current size and
 * calls initData. initData runs initBgData and initDateData to lay out grid rules and label
 * anchors, then turns infoList into screen points in graphics. onDraw then paints the gradient
 * columns, the tinted horizontal rules, the bottom date band, the linked point markers, the two
 * date headers and the hour labels. All layout is recomputed on every draw, and infoList is only
 * set through the third constructor.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.model.info.WSGraphInfo;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.LogUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 每日睡眠记录图表视图
 */
public class SleepRecordDailyView extends View {
    private final String TAG = this.getClass().getSimpleName();
	private Paint mPaint;

	private Paint cPaint;

	private Paint pointPaint;
	
	private Paint textPaint;
	private Paint bgPaint;
	private Paint datePaint;

	private Path mPath;

	private Resources res;

	/**
	 * Cached view size, refreshed at the start of every onDraw; all geometry in initData,
	 * initBgData and initDateData reads these two fields.
	 */
	private int widthArea;
	private int heightArea;
    //背景集合
    private ArrayList<RectF> bgList = new ArrayList<RectF>();
    /**
     * Horizontal 2px rules; bgList above holds the vertical ones. initBgData clears and refills
     * both on every draw.
     */
    private ArrayList<RectF> bgHList = new ArrayList<RectF>();
	// 图形点集合（圆圈点）
	private ArrayList<PointF> graphics = new ArrayList<PointF>();
	//日期点集合
    private ArrayList<PointF> datePoints = new ArrayList<PointF>();
    //数据值
    private List<WSGraphInfo> infoList = new ArrayList<WSGraphInfo>();
    //图形顶点的索引
    private int pointIndex = 0;
    private float bgLeft;
    private float lineY;
    //统计范围最大值
    private double countMax;
    //统计范围最小值
    private double countMin;
    //画日期背景区域的矩形
    private RectF dateBgRectF;
    private boolean flag = false;

    private String startDateDesc = "";
    private String endDateDesc = "";
	/**
	 * 在xml布局文件中使用的构造函数
	 * @param context
	 * @param attrs
	 */
	public SleepRecordDailyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Every constructor sets res because initPaint and onDraw read dimensions from it before
		// anything else.
		this.res = context.getResources();
	}

	/**
	 * @param context
	 */
	public SleepRecordDailyView(Context context) {
		super(context);
		this.res = context.getResources();
	}

	/**
	 * 构造函数可以代码生成View
	 * 
	 * @param context
	 * @param infos
	 *            数据生成图表视图
	 */
	public SleepRecordDailyView(Context context, List<WSGraphInfo> infos) {
		super(context);
		this.res = context.getResources();
        // The list is kept as given; a null or empty list passes initData's check and leaves the
        // chart with no points.
        this.infoList = infos;
	}

	/**
	 * Builds fresh paint objects on each onDraw call, so colour changes made during one frame
	 * (mPaint, textPaint, pointPaint) never carry over to the next.
	 */
	private void initPaint() {
		mPaint = new Paint();
		// 设置画笔的抗锯齿
		mPaint.setAntiAlias(true);
		// 设置画笔笔锋的大小
		mPaint.setStrokeWidth(8);
		// 设置文字显示大小
		mPaint.setTextSize(16f);
		// 设置文字对齐方式
		mPaint.setTextAlign(Paint.Align.RIGHT);
		mPaint.setColor(Color.parseColor("#fd8133"));

		cPaint = new Paint();
		// 设置画笔的抗锯齿
		cPaint.setAntiAlias(true);
		// 设置画笔笔锋的大小
		cPaint.setStrokeWidth(2);
		// 设置文字显示大小
		cPaint.setTextSize(38f);
		// 设置文字对齐方式
		cPaint.setTextAlign(Paint.Align.RIGHT);
		cPaint.setColor(Color.parseColor("#424779"));
		cPaint.setStyle(Paint.Style.STROKE);
		
		pointPaint = new Paint();
		// 设置画笔的抗锯齿
		pointPaint.setAntiAlias(true);
		// 设置画笔笔锋的大小
		pointPaint.setStrokeWidth(2);
		// 设置文字显示大小
		pointPaint.setTextSize(38f);
		// 设置文字对齐方式
		pointPaint.setTextAlign(Paint.Align.RIGHT);
		pointPaint.setColor(Color.WHITE);
		pointPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(6);
		textPaint
				.setTextSize(res.getDimension(R.dimen.weight_history_hint_font_size));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);

		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStrokeWidth(6);
		bgPaint.setColor(Color.parseColor("#eeeeee"));
		
		datePaint = new Paint();
		datePaint.setAntiAlias(true);
		datePaint.setStrokeWidth(6);
		datePaint.setTextSize(40f);
		datePaint.setColor(Color.parseColor("#a2a2a2"));

		mPath = new Path();
	}

	/**
	 * Redraws everything from scratch each frame; initData must run after the size fields are read
	 * and before any drawing, since every rectangle and point list comes from it.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		LogUtil.log("TIME_WR", "onDraw_____");
		initPaint();
		mPath = new Path();

		// Read before initData because all layout math divides or offsets these values.
		widthArea = super.getWidth();
		heightArea = super.getHeight();

		initData();
        float leftSize = res.getDimension(R.dimen.weight_history_hint_text_bg_left_size);
        float topBgSize = res.getDimension(R.dimen.weight_history_hint_text_bg_top_size);
        float topTextSize = res.getDimension(R.dimen.weight_history_hint_text_top_size);
        float topTargetTextSize = res.getDimension(R.dimen.weight_history_target_text_top_size);
        //日期文本的距离左边距
        float dateLeftSize = res.getDimension(R.dimen.weight_history_date_text_left_size);
        //日期文本的距离顶边距
        float dateTopSize = res.getDimension(R.dimen.weight_history_date_text_top_size);

		canvas.drawColor(Color.parseColor("#424779"));
		canvas.save();
		// The gradient runs from the bottom edge (y = heightArea) up to y = 0 and is shared by
		// every vertical rule, so each column fades identically along its height.
		LinearGradient linearGradient = new LinearGradient(0, heightArea, 0, 0,
				Color.parseColor("#787ca0"), Color.parseColor("#424779"),
				Shader.TileMode.CLAMP);
		//画背景分区
		for (int i = 0; i < bgList.size(); i++) {
			RectF rectF = bgList.get(i);
			bgPaint.setShader(linearGradient);
			canvas.drawRect(rectF, bgPaint);
		}
		canvas.restore();

		canvas.save();
		for (int i = 0; i < bgHList.size(); i++) {
			RectF rectF = bgHList.get(i);
			Paint p = new Paint();
			// Rules are indexed from the bottom, where i = 0 sits just above the date band; rules
			// 3 to 6 get their own tones and the rest use the default colour.
			if (i == 3) {
				p.setColor(Color.parseColor("#646891"));
			}else if (i == 4) {
				p.setColor(Color.parseColor("#555a87"));
			}else if (i == 5) {
				p.setColor(Color.parseColor("#4b5080"));
			}else if (i == 6) {
				p.setColor(Color.parseColor("#454a7b"));
			}else{
				p.setColor(Color.parseColor("#787ca0"));
			}
			canvas.drawRect(rectF, p);
		}
        
        Paint tmpPaint = new Paint();
        tmpPaint.setColor(Color.parseColor("#e6e6e6"));
        // Fills the bottom 35dp strip that sits behind the hour labels.
        canvas.drawRect(dateBgRectF, tmpPaint);
		canvas.restore();

		textPaint.setColor(Color.WHITE);
		mPaint.setColor(Color.parseColor("#ffffff"));
		canvas.save();
        // With exactly one point the pair loop below runs zero times, so the single marker is
        // drawn here.
        if (graphics.size() == 1) {
            PointF pt = graphics.get(0);
            canvas.drawCircle(pt.x, pt.y, 15.0f, cPaint);
            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(pt.x, pt.y, 15.0f, pointPaint);
            canvas.drawCircle(pt.x, pt.y, 10.0f, cPaint);
        }
		// Walks consecutive pairs; every interior point is painted twice, as the end of one pair
		// and the start of the next, with identical circles.
		for (int i = 0; i < (graphics.size() - 1); i++) {
            double weightStart = 0;
            double weightEnd = 0;
            // weightStart and weightEnd only feed the log line below.
            if (i < infoList.size()) {
            	weightStart = infoList.get(i).getValues();
            }
            if (i == (infoList.size()-2) ) {
            	weightEnd = infoList.get(i+1).getValues();
            }
            LogUtil.log(TAG, "graphics.size():"+graphics.size()+",weightStart:"+weightStart+",weightEnd:"+weightEnd);
			PointF point = graphics.get(i);
			PointF point2 = graphics.get(i + 1);

            // The segment joining point 1 and point 2 is never drawn, so with three or more points
            // the line breaks after the second point while its markers are still painted.
            if (i != 1) {
                //画线
                canvas.drawLine(point2.x, point2.y, point.x, point.y, mPaint);
            }
            // Each marker is a stroked 15px ring, covered by a white 15px disc, then a stroked
            // 10px ring, which leaves a white dot inside a coloured ring.
            canvas.drawCircle(point.x, point.y, 15.0f, cPaint);
            canvas.drawCircle(point2.x, point2.y, 15.0f, cPaint);
            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(point2.x, point2.y, 15.0f, pointPaint);
            canvas.drawCircle(point.x, point.y, 15.0f, pointPaint);
            canvas.drawCircle(point.x, point.y, 10.0f, cPaint);
            canvas.drawCircle(point2.x, point2.y, 10.0f, cPaint);
		}

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(6);
        p.setTextSize(30f);
        p.setColor(Color.WHITE);
        
        Calendar calendar = Calendar.getInstance();
        // Header labels show yesterday and today as month/day. Calendar.MONTH is zero-based, hence
        // +1. Yesterday is computed by the calendar, so on the 1st it is the last day of the month before.
        endDateDesc = (calendar.get(Calendar.MONTH)+1)+"/"+(calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        startDateDesc = (calendar.get(Calendar.MONTH)+1)+"/"+(calendar.get(Calendar.DAY_OF_MONTH));
        // Fixed pixel positions near the top left and top right corners; they do not scale with
        // density.
        canvas.drawText(startDateDesc, 50, 50, p);
        canvas.drawText(endDateDesc, widthArea-120, 50, p);
        canvas.save();
        // Labels step by two and wrap from 26 to 2, so the 13 anchors read 20, 22, 24, 2, 4,
        // through 20, which means two hours per grid column.
        int tmpDate = 20;
        for (int i = 0; i < datePoints.size(); i++) {
        	try {
        		PointF pointF = datePoints.get(i);
        		// The anchors lie 27 * density below the view bottom, so subtracting dateTopSize
        		// pulls the text back up into the date band.
        		canvas.drawText(""+tmpDate, pointF.x - dateLeftSize + 30, pointF.y - dateTopSize, datePaint);
        		tmpDate += 2;
        		if (tmpDate == 26) {
        			tmpDate = 2;
        		}
        	} catch (Exception e) {
        	}
        }
	}
	
	/**
	 * Rebuilds the grid rectangles and label anchors, then converts each record into a point: its
	 * time of day sets x and its value sets y.
	 */
	private void initData() {
        //位置数据画图点
        initBgData();
        initDateData();
        //数据画图点
        if (infoList != null && infoList.isEmpty() == false) {
            graphics.clear();
            List<Double> weightList = new ArrayList<Double>();
            for (int i = 0; i < infoList.size(); i++) {
                weightList.add(infoList.get(i).getValues());
            }
           
            //统计最大值
            countMax = 10;
            //统计最小值
            countMin = 0;
            //统计差值
            double count = countMax - countMin;

            // Integer arithmetic runs before the float conversion, e.g. heightArea = 1000 gives
            // chartHeight 500 and chartTop 240.
            float chartHeight = heightArea * 50 / 100;
            float chartTop = heightArea * 24 / 100;
            double tmpV = 1.5 - countMin;
            //目标基准值
            double minValue = (count - tmpV) / count;
            // With countMin fixed at 0 this first branch applies, so lineY becomes chartHeight /
            // 2, i.e. 250 for a 1000px height.
            if (countMax == 0 || countMin == 0) {
                lineY = chartHeight / 2.0f;
            } else {
            	lineY = (float) (minValue * chartHeight + chartTop);
            }
            //首条记录的日期
            int createDD = 0;
            // createDT must match the pattern below; a parse failure is printed and leaves
            // createDD at 0.
            String createDT = infoList.get(0).getCreateDT();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            Date dt = null;
    		try
    		{
    			dt = sdf.parse(createDT);
    		} catch (ParseException e)
    		{
    			e.printStackTrace();
    		}
    		if (dt != null) {
    			Calendar calendar = Calendar.getInstance();
    			calendar.setTime(dt);
    			createDD = calendar.get(Calendar.DAY_OF_MONTH);
    		}
    		//所有记录是否在同一天
    		boolean data = true;
    		// data stays true only if each record's day of month equals the first one's; an
    		// unparsable date counts as day 0. Only the day of month is compared, so dates a month
    		// apart with the same day still match.
    		for (int i = 0; i < infoList.size(); i++) {
            	createDT = infoList.get(i).getCreateDT();
        		sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        		dt = null;
        		int aCreateDD = 0;
        		try
        		{
        			dt = sdf.parse(createDT);
        		} catch (ParseException e)
        		{
        			e.printStackTrace();
        		}
        		if (dt != null) {
        			Calendar calendar = Calendar.getInstance();
        			calendar.setTime(dt);
        			aCreateDD = calendar.get(Calendar.DAY_OF_MONTH);
        		}
        		if (createDD != aCreateDD) {
            		data = false;
            		break;
            	}
			}
    		
            // When countMax is 0, every point is placed at the same height, 120dp above the
            // bottom, and values are ignored.
            if (countMax == 0) {
            	int createDD2 = 0;
            	for (int i = 0; i < infoList.size(); i++) {
            		if (i == 0) {
                    	createDT = infoList.get(i).getCreateDT();
                		sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                		dt = null;
                		try
                		{
                			dt = sdf.parse(createDT);
                		} catch (ParseException e)
                		{
                			e.printStackTrace();
                		}
                		if (dt != null) {
                			Calendar calendar = Calendar.getInstance();
                			calendar.setTime(dt);
                			createDD2 = calendar.get(Calendar.DAY_OF_MONTH);
                		}
            		}
            		
                	// Columns are widthArea / 14 wide, and tract spans the six four-hour blocks
                	// between the outer margins, so bdTI is pixels per minute; for width 1080,
                	// line is 77, tract is about 154.33 and bdTI is 0.6431.
                	float line = (float) (widthArea / 14);
                	float lineD = (widthArea-(line*2));
                	float tract = (float) lineD / 6;
                	BigDecimal bdTract = new BigDecimal(tract);
                	BigDecimal bdTrTract = new BigDecimal(240);
                	BigDecimal bdTI = bdTract.divide(bdTrTract,4,BigDecimal.ROUND_HALF_UP);
                	
                	createDT = infoList.get(i).getCreateDT();
					sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
					try
					{
						dt = sdf.parse(createDT);
					} catch (ParseException e)
					{
						e.printStackTrace();
						dt = null;
					}
					
            		float x = 0;
                	if (data) {
                		Calendar calendar = Calendar.getInstance();
                		calendar.setTime(dt);
                		int minutes = calendar.get(Calendar.MINUTE) + calendar.get(Calendar.HOUR_OF_DAY) * 60;
                		x = bdTI.multiply(new BigDecimal(minutes)).floatValue() + (line + tract);
                	} else if (dt != null) {
                		Calendar calendar = Calendar.getInstance();
                		calendar.setTime(dt);
                		if (createDD2 == calendar.get(Calendar.DAY_OF_MONTH)) {
                			int minutes = calendar.get(Calendar.MINUTE) + calendar.get(Calendar.HOUR_OF_DAY) * 60;
	            			x = bdTI.multiply(new BigDecimal(minutes - 1200)).floatValue() + line;
                		}else {
                			int minutes = calendar.get(Calendar.MINUTE) + calendar.get(Calendar.HOUR_OF_DAY) * 60;
	            			x = bdTI.multiply(new BigDecimal(minutes)).floatValue() + (line + tract);
                		}
                	}
                	float y = heightArea - DisplayUtil.dpToPx(getContext(), 120);
                	graphics.add(new PointF(x, y));
				}
            }else {
            	// Plot height excludes 45dp at the bottom, and optHigh is pixels per unit with the
            	// top at countMax * 1.2 = 12, so a value of 12 reaches 10dp below the top of the
            	// view.
            	int measureHeight = heightArea - DisplayUtil.dpToPx(getContext(), 45);
                //光谱上限
                float optHigh = new BigDecimal(measureHeight).divide(
                		new BigDecimal(countMax + countMax / 5), 4, BigDecimal.ROUND_HALF_UP).floatValue();
    			int createDD2 = 0;
            	for (int i = 0; i < infoList.size(); i++) {
            		if (i == 0) {
                    	createDT = infoList.get(i).getCreateDT();
                		sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                		dt = null;
                		try
                		{
                			dt = sdf.parse(createDT);
                		} catch (ParseException e)
                		{
                			e.printStackTrace();
                		}
                		if (dt != null) {
                			Calendar calendar = Calendar.getInstance();
                			calendar.setTime(dt);
                			createDD2 = calendar.get(Calendar.DAY_OF_MONTH);
                		}
            		}
            		
            			// Same x scale as above: 20:00 maps to x = line and 00:00 to line + tract;
            			// on a 1080px view 02:00 gives 120 * 0.6431 + 231.33, about 308.5.
            			float line = (float) (widthArea / 14);
                    	float lineD = (widthArea-(line*2));
                    	float tract = (float) lineD / 6;
                    	BigDecimal bdTract = new BigDecimal(tract);
                    	BigDecimal bdTrTract = new BigDecimal(240);
                    	BigDecimal bdTI = bdTract.divide(bdTrTract,4,BigDecimal.ROUND_HALF_UP);
                    	
                    	createDT = infoList.get(i).getCreateDT();
						sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
						try
						{
							dt = sdf.parse(createDT);
						} catch (ParseException e)
						{
							e.printStackTrace();
							dt = null;
						}
                    	
            		float x;
                    	// When every record shares one day of month, points before 20:00 use the
                    	// minute of day offset by one tract, so 00:00 sits at line + tract, and
                    	// points from 20:00 start at line. An unparsable
                    	// date leaves the calendar at the current time.
                    	if (data) {
                    	   Calendar calendar = Calendar.getInstance();
                    	   if (dt != null) {
                    		   calendar.setTime(dt);
                    	   }
                    	   int minutes = calendar.get(Calendar.MINUTE) + calendar.get(Calendar.HOUR_OF_DAY) * 60;
                           if (minutes >= 1200) {
                               x = bdTI.multiply(new BigDecimal(minutes - 1200)).floatValue() + line;
                           } else {
                               x = bdTI.multiply(new BigDecimal(minutes)).floatValue() + (line + tract);
                           }
                       } else if (dt != null) {
                    	   Calendar calendar = Calendar.getInstance();
                    	   calendar.setTime(dt);
                    	   if (createDD2 == calendar.get(Calendar.DAY_OF_MONTH)) {
                    		   int minutes = calendar.get(Calendar.MINUTE) + calendar.get(Calendar.HOUR_OF_DAY) * 60;
                    		   x = bdTI.multiply(new BigDecimal(minutes - 1200)).floatValue() + line;
                    	   }else {
                    		   int minutes = calendar.get(Calendar.MINUTE) + calendar.get(Calendar.HOUR_OF_DAY) * 60;
                    		   x = bdTI.multiply(new BigDecimal(minutes)).floatValue() + (line + tract);
                    	   }
                       } else {
                    	   // An unparsable date in a mixed-day set pins the point to the left
                    	   // edge.
                    	   x = 0;
                       }
            		// Example: height 1000 at density 3 gives measureHeight 865 and optHigh about
            		// 72.08; a value of 5 then lands at 1000 - 105 - 360.4, about 534.6.
            		float y = (float) (heightArea - DisplayUtil.dpToPx(getContext(), 35) - optHigh * infoList.get(i).getValues());
            		graphics.add(new PointF(x, y));
    			}
            }
		}else{
			// With no records, lineY falls back to half the height in integer arithmetic and
			// graphics is left as it was.
			lineY = heightArea / 2;
		}
	}

    /**
     * 初始化日期数据
     */
	private void initDateData() {
		// Cleared first so repeated draws do not accumulate anchors; the 13 x positions match the
		// vertical rules, so each label sits under its column.
		datePoints.clear();
		for (int i = 0; i < 13; i++) {
			float pointX = (widthArea / 14) * (i+1);
			float pointY = heightArea + 27 * Constant.SCREEN_DENSITY;
			datePoints.add(new PointF(pointX, pointY));
		}
	}

    /**
     * 初始化背景数据
     */
	private void initBgData() {
		// Both lists are cleared so that each draw starts from empty; without this, rectangles
		// would pile up frame after frame.
		bgList.clear();
		bgHList.clear();
		for (int i = 0; i < 13; i++) {
			// x uses integer division first: width 1080 gives 77, so the rules land at 77, 154,
			// and on up to 1001, each 2px wide and running from the top down to the date band.
			float l = (widthArea / 14) * (i+1);
			float t = 0;
			float r = l + 2;
			float b = heightArea - DisplayUtil.dpToPx(getContext(), 35);
			
			RectF rectF = new RectF(l,t,r,b);
			bgList.add(rectF);
		}
		for (int i = 0; i < 7; i++) {
			// The vertical spacing reuses widthArea / 14, so the horizontal rules step upward from
			// the top of the date band by the same distance as the column width.
			float t = (widthArea / 14);
			float l = 0;
			float b = heightArea - DisplayUtil.dpToPx(getContext(), 35) - t * (i+1);
			float r = l + widthArea;
			
			RectF rectF = new RectF(l,b,r,b+2);
			bgHList.add(rectF);
		}
		// The date band covers the bottom 35dp at full width, the same strip the plot and the
		// rules stop above.
		dateBgRectF = new RectF(0, heightArea - DisplayUtil.dpToPx(getContext(), 35), widthArea, heightArea);
	}

}
