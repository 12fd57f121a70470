/*
 * Builds one metric card by inflating view_bracelet_graph into itself. Depending on type, it then
 * sets the title, header color and today's value, and appends a GraphView drawn from
 * braGraphType's graph data and its min and max. type must equal one of the five key strings; any
 * other non-null value sets no title, color or graph. Only the five-argument constructor does
 * this, and the two AttributeSet constructors neither inflate nor set up the card.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.BraGraphType;

public class BraGraphView extends FrameLayout {

	public static String _WEIGHT = "_WEIGHT";

	public static String _WATER = "_WATER";

	public static String _STEP = "_STEP";

	public static String _BRF = "_BRF";

	public static String _SLEEP = "_SLEEP";

	private Context context;

	public String type;

	private EnjoyApplication mApplication;

	private RelativeLayout view_bra_top_bg_rl;

	private LinearLayout view_bra_content_ll;

	private TextView view_bra_top_tv;

	private BraGraphType braGraphType;

	private String searchType;

	private int mainColor;

	private TextView view_bra_top_right_tv;

	private int widthArea;

	private int heightArea;

	private boolean isBind;

	public BraGraphView(Context context, String type,
			BraGraphType braGraphType, String searchType, boolean isBind) {
		super(context);
		this.isBind = isBind;
		this.context = context;
		this.type = type;
		this.searchType = searchType;
		this.braGraphType = braGraphType;
		LayoutInflater.from(context)
				.inflate(R.layout.view_bracelet_graph, this);
		initView();
		// mainColor gets a value only for the body-fat type; other types keep 0.
		if (type.equals(_BRF)) {
			mainColor = getResources().getColor(R.color.ff6c5a);
		}
	}

	private void initView() {
		view_bra_top_bg_rl = (RelativeLayout) findViewById(R.id.view_bra_top_bg_rl);
		view_bra_content_ll = (LinearLayout) findViewById(R.id.view_bra_content_ll);
		view_bra_top_tv = (TextView) findViewById(R.id.view_bra_top_tv);
		view_bra_top_right_tv = (TextView) findViewById(R.id.view_bra_top_right_tv);
		if (type.equals(_BRF)) {
			view_bra_top_tv.setText("体脂率");
			// A current value of exactly "0" is shown as --; anything else gets the unit, so 22.5
			// becomes 22.5%.
			view_bra_top_right_tv.setText("今日  "
					+ ("0".equals(braGraphType.getCurval()) ? "--"
							: braGraphType.getCurval() + "%"));
			view_bra_top_bg_rl.setBackgroundColor(getResources().getColor(
					R.color.ff6c5a));
			GraphView ll = new GraphView(context, braGraphType.getGraph(),
					_BRF, searchType, braGraphType.getMin(),
					braGraphType.getMax(), isBind);
			view_bra_content_ll.addView(ll);
		} else if (type.equals(_WEIGHT)) {
			view_bra_top_tv.setText("体重");
			view_bra_top_bg_rl.setBackgroundColor(getResources().getColor(
					R.color.f5dcf70));
			view_bra_top_right_tv.setText("今日  "
					+ ("0".equals(braGraphType.getCurval()) ? "--"
							: braGraphType.getCurval() + "KG"));
			GraphView ll = new GraphView(context, braGraphType.getGraph(),
					_WEIGHT, searchType, braGraphType.getMin(),
					braGraphType.getMax(), isBind);
			view_bra_content_ll.addView(ll);
		} else if (type.equals(_SLEEP)) {
			view_bra_top_tv.setText("睡眠");
			view_bra_top_bg_rl.setBackgroundColor(getResources().getColor(
					R.color.f564893));
			// Without braces this check governs only the text block below it. The GraphView is
			// added even when the current value is empty, and then the right-hand text stays as
			// inflated.
			if (!TextUtils.isEmpty(braGraphType.getCurval()))
				if ("0".equals(braGraphType.getCurval())) {
					// Inside this branch the value is always "0", so the text is always --.
					view_bra_top_right_tv.setText("今日  "						
							+ (("0".equals(braGraphType.getCurval())) ? "--"
									: braGraphType.getCurval()));
				} else {
					
					
					// Splits on a literal dot, so 7.5 shows as 7H5 and 8 as 8H; the digits after
					// the dot are copied unchanged.
					String[] arr = braGraphType.getCurval().split("\\.");
					if(arr.length>1)
					view_bra_top_right_tv.setText("今日  "
							+ arr[0] + "H" + arr[1]);
					else
						view_bra_top_right_tv.setText("今日  "
								+ braGraphType.getCurval()  + "H"); 
				}

			GraphView ll = new GraphView(context, braGraphType.getGraph(),
					_SLEEP, searchType, braGraphType.getMin(),
					braGraphType.getMax(), isBind);
			view_bra_content_ll.addView(ll);
		} else if (type.equals(_WATER)) {
			view_bra_top_tv.setText("水份");
			view_bra_top_bg_rl.setBackgroundColor(getResources().getColor(
					R.color.f72bbf1));
			view_bra_top_right_tv.setText("今日  "
					+ ("0".equals(braGraphType.getCurval()) ? "--"
							: braGraphType.getCurval() + "%"));
			GraphView ll = new GraphView(context, braGraphType.getGraph(),
					_WATER, searchType, braGraphType.getMin(),
					braGraphType.getMax(), isBind);
			view_bra_content_ll.addView(ll);
		} else if (type.equals(_STEP)) {
			view_bra_top_tv.setText("步行");
			view_bra_top_bg_rl.setBackgroundColor(getResources().getColor(
					R.color.ff8d18));
			// Steps carry no unit.
			view_bra_top_right_tv.setText("今日  "
					+ ("0".equals(braGraphType.getCurval()) ? "--"
							: braGraphType.getCurval()));
			GraphView ll = new GraphView(context, braGraphType.getGraph(),
					_STEP, searchType, braGraphType.getMin(),
					braGraphType.getMax(), isBind);
			view_bra_content_ll.addView(ll);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Used when inflated from XML; no layout is inflated and type stays null, so no card content
	 * is built.
	 */
	public BraGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BraGraphView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
