/*
 * Shows a swipeable guide of full-screen images with a circle page indicator, and offers three
 * ways out: the go button on the last page, a leftward drag on the last page, or back. Where each
 * exit leads depends on Common.SHOW_HOME_AFTER_HELP. When it is set, as LoadingActivity.enterHome
 * does before opening this screen, the home tab screen is started with CLEAR_TOP; otherwise the
 * guide just closes. Touches on the pager feed a gesture detector, whose onScroll handles the drag
 * exit.
 */
package com.h5.diet.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.util.BitmapUtil;
import com.h5.diet.view.ui.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NoviceHelpActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, View.OnTouchListener {
	private ViewPager viewPager;
	private CirclePageIndicator pageIndicator;
	private Button goButton;

	/**
	 * Built once in onCreate and shared by the adapter, the last-page checks and onPageSelected;
	 * its size sets the page count.
	 */
	List<View> pageViews;
	private int[] guideImages = null;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);

		this.setContentView(R.layout.activity_novice_help);

		viewPager = (ViewPager) findViewById(R.id.viewpage);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.circleindicator);

		// 引导页图片
		guideImages = new int[] { R.drawable.novice1, R.drawable.novice2,
				R.drawable.novice3, };

		// Must be filled before the adapter is attached, because getCount and instantiateItem read
		// pageViews.
		pageViews = createGuidePages(guideImages);
		viewPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(viewPager);

		goButton = (Button) findViewById(R.id.help_go_btn);
		goButton.setOnClickListener(goClickListener);

		gestureDetector = new GestureDetector(this, this);

		viewPager.setOnTouchListener(this);
		// The page listener is registered on the indicator, not directly on the pager.
		pageIndicator.setOnPageChangeListener(this);
		this.showTitle(false);
	}

	private View.OnClickListener goClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Acts only on the last page, which is index 2 when there are three pages; taps on
			// earlier pages do nothing.
			if (viewPager.getCurrentItem() == pageViews.size() - 1) {// 判断是否是最后一页

				if (Common.SHOW_HOME_AFTER_HELP) {
					startActvity(getApplicationContext(),
							NavBottomActivity.class,
							Intent.FLAG_ACTIVITY_CLEAR_TOP);
					finish();
				} else {
					finish();
				}
			}
		}
	};

	private List<View> createGuidePages(int[] guideImages) {
		List<View> views = new ArrayList<View>();
		// An image that fails with OutOfMemoryError is skipped, so the guide can have fewer pages
		// and the last-page index shrinks with it; for example, one failure out of three leaves
		// index 1 as the last page.
		for (int i = 0; i < guideImages.length; i++) {
			try {
				ImageView newImageView = new ImageView(this);
				newImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				newImageView.setImageBitmap(BitmapUtil.readBitmap(this,
						guideImages[i]));
				views.add(newImageView);
			} catch (OutOfMemoryError e) {
				// 内存不足时跳过该页
			}
		}
		return views;
	}

	/**
	 * Builds a full-page layout with the third guide image as its background and a start button
	 * centred at the bottom, wired to the same listener as the go button.
	 */
	private View createStartButton() {
		RelativeLayout layout = new RelativeLayout(this);
		layout.setBackgroundDrawable(BitmapUtil.readDrawable(
				this, R.drawable.novice3));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.bottomMargin = this.getResources().getDimensionPixelSize(
				R.dimen.help_start_bottom_margin);

		Button startButton = new Button(this);
		startButton.setBackgroundResource(R.drawable.help_start_bg);
		startButton.setText("速速尝鲜");
		startButton.setGravity(Gravity.CENTER);
		startButton.setTextColor(this.getResources().getColor(
				R.color.nav_top_bg));
		startButton.setTextSize(18);
		startButton.setOnClickListener(goClickListener);
		startButton.setPadding(15, 10, 15, 10);

		layout.addView(startButton, lp);

		return layout;
	}

	/**
	 * 引导页适配器
	 */
	private PagerAdapter pagerAdapter = new PagerAdapter() {
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public int getCount() {
			return pageViews.size();
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container)
					.removeView(pageViews.get(position));
		}

		// Views are created once and reused: the adapter adds the cached view and returns it as
		// the page key, which isViewFromObject matches by identity.
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(
					pageViews.get(position), 0);
			return pageViews.get(position);
		}
	};

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The go button is visible only on the last page, for example position 2 of three pages,
		// and hidden everywhere else.
		if (null != pageViews && pageViews.size() - 1 == position) {
			goButton.setVisibility(View.VISIBLE);
		} else {
			goButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		// distanceX is the previous X minus the current X, so a positive value is a drag to the
		// left. For example, moving from 300 to 260 gives 40, which passes the 35-pixel threshold
		// on the last page and leaves the guide.
		int iCurPage = viewPager.getCurrentItem();
		if (distanceX > 35 && iCurPage == pageViews.size() - 1) {
			if (Common.SHOW_HOME_AFTER_HELP) {
				startActvity(getApplicationContext(),
						NavBottomActivity.class,
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
			} else {
				finish();
			}
		}

		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// When the guide was opened from the launch flow, back also starts the home screen instead
		// of only closing.
		if (Common.SHOW_HOME_AFTER_HELP) {
			startActvity(getApplicationContext(), NavBottomActivity.class,
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
		} else {
			finish();
		}
	}
}
