/*
 * Shows advertisement images in a looping ViewPager with one indicator dot per ad and cycles them
 * on a Timer. setRoundrobinData replaces the content. With more than one ad the adapter reports
 * Integer.MAX_VALUE pages, and getPosition folds a page index back onto an ad by modulo. Touching
 * an image pauses the cycle, and releasing it restarts the cycle after a full interval. A Timer
 * and its BannerTimerTask are used once: pause and stop cancel and discard them, and only a start
 * after a pause creates new ones.
 */
package com.h5.diet.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.StringUtils;
import com.h5.diet.model.entity.Advertisement;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "NewApi", "InflateParams", "ClickableViewAccessibility" })
public class Banner extends RelativeLayout implements View.OnTouchListener {
	// 动画间隔
	private static final int ROUNDROBIN_TIME = 5000;
	// 画廊控件
	ViewPager pager;
	// 条目点击事件监听
	OnitemClickListener mListener;
	// 定时任务
	private Timer mTimer;
	private TimerTask mTimerTask;
	private boolean isPause;
	private ArrayList<Advertisement> advertisements;
	// Index of the dot currently enabled, so onPageSelected can switch it off.
	private int previousPointEnale = 0;
	private LinearLayout poitViewGroup;
	/**
	 * 上下文
	 */
	Context context;

	public interface OnitemClickListener {
		public void onItemClick(ViewGroup parent, View view, int position);
	}

	public Banner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initRoundRobinThread();
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initRoundRobinThread();
	}

	public Banner(Context context) {
		super(context);
		this.context = context;
		initRoundRobinThread();
	}

	public void setRoundrobinData(ArrayList<Advertisement> advertisements) {
		// A null list is treated as empty.
		this.advertisements = advertisements != null ? advertisements : new ArrayList<Advertisement>();
		addAdvertisementView();
	}

	private void addAdvertisementView() {
		// A new list replaces the shown one instead of stacking another pager on it.
		removeAllViews();
		// The new dots all start disabled, so the remembered dot index starts again at the first
		// one.
		previousPointEnale = 0;
		View view = null;
		view = LayoutInflater.from(context).inflate(R.layout.banner_layout, null);
		poitViewGroup = (LinearLayout) view.findViewById(R.id.viewgroup_point);
		// 初始化引导圆点
		if (this.advertisements != null && this.advertisements.size() > 1) {
			for (int i = 0; i < this.advertisements.size(); i++) {
				// 创建一个View对象
				View pointView = new View(context);
				pointView.setBackgroundResource(R.drawable.selector_banner_dot);
				// 实例化布局的参数
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
				// 设置间隔
				layoutParams.leftMargin = 10;
				// 设置参数
				pointView.setLayoutParams(layoutParams);
				// 设置状态
				pointView.setEnabled(false);
				poitViewGroup.addView(pointView);
			}
		}

		pager = (ViewPager) view.findViewById(R.id.pager_banner);
		pager.setAdapter(new BannerPagerAdapter());
		pager.setOnPageChangeListener(new PageChangeListener());
		// Starts near the middle of the huge range at a multiple of the ad count, so the first
		// page shows ad 0 and the user can swipe both ways. With 4 ads, 1073741823 % 4 = 3, so the
		// index is 1073741820, which maps to ad 0.
		int index = this.advertisements.size() > 1 ? Integer.MAX_VALUE / 2
				- Integer.MAX_VALUE / 2 % this.advertisements.size()
				: 0;

		pager.setCurrentItem(index);

		// 添加到容器中
		addView(view);
	}

	class BannerPagerAdapter extends PagerAdapter {
		final Banner banner = Banner.this;

		private BannerPagerAdapter() {
		}

		@Override
		public int getCount() {
			// With zero or one ad the real count is used, so there is no looping.
			return advertisements.size() > 1 ? Integer.MAX_VALUE : advertisements.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
			viewgroup.removeView((View) obj);
		}

		@Override
		public Object instantiateItem(ViewGroup viewgroup, int i) {

			NetworkImageView image = new NetworkImageView(context);
			// onTouch returns false, so the click listener below still receives the tap.
			image.setOnTouchListener(Banner.this);
			image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			image.setOnClickListener(new BannerItemClickListener(this, viewgroup, i));

			image.setDefaultImageResId(R.drawable.jzq_banner_default_pic);
			image.setErrorImageResId(R.drawable.jzq_banner_default_pic);
			// The page index is folded through getPosition before it is used to look up the ad.
			image.setImageUrl(StringUtils.formatUrl(advertisements.get(getPosition(i)).getDownLoadUrl()), EnjoyApplication
					.getInstance().getImageLoader());

			viewgroup.addView(image);
			return image;
		}

	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			position = getPosition(position);
			poitViewGroup.getChildAt(previousPointEnale).setEnabled(false);
			poitViewGroup.getChildAt(position).setEnabled(true);
			previousPointEnale = position;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

	/**
	 * 给外界提供设置监听事件的方法
	 */
	public void setOnItemClickListner(OnitemClickListener listener) {
		this.mListener = listener;
	}

	final int getPosition(int position) {
		// Example with 3 ads: page 1073741825 maps to ad 1073741825 % 3 = 2.
		return advertisements.size() > 1 ? position % advertisements.size() : position;
	}

	/**
	 * 开始轮转
	 */
	public void startRoundrobin() {
		long delay = 0;
		Log.i("Banner roundThread", "startRoundrobin()");
		// A cancelled Timer cannot schedule again, so after a pause new ones are made. The first
		// run is delayed a full interval so the banner does not jump right after release.
		if (isPause) {
			initRoundRobinThread();
			isPause = false;
			delay = ROUNDROBIN_TIME;
		}
		// After stopRoundrobin the timer is null, so this call schedules nothing.
		if (mTimer != null) {
			try {
				// Scheduling a task that is already scheduled throws IllegalStateException, as on
				// a second start without a pause in between; that exception is caught here.
				mTimer.schedule(mTimerTask, delay, ROUNDROBIN_TIME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		isPause = false;
	}

	/**
	 * 暂停轮转
	 */
	public void pauseRoundrobin() {
		Log.i("Banner roundThread", "pauseRoundrobin()");
		stopRoundrobin();
		isPause = true;
	}

	/**
	 * 退出轮转
	 */
	public void stopRoundrobin() {
		Log.i("Banner roundThread", "stopRoundrobin()");
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			mTimerTask = null;
		}
		// Stop clears the pause flag, so a later start will not rebuild the timer; pauseRoundrobin
		// sets the flag again after calling this.
		isPause = false;
	}

	/**
	 * 初始化轮转对象
	 */
	private void initRoundRobinThread() {
		// Called from every constructor, so the first startRoundrobin schedules at once with no
		// delay.
		mTimer = new Timer();
		mTimerTask = new BannerTimerTask(Banner.this);
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i("touch action", "ACTION_DOWN");
			pauseRoundrobin();
			break;
		case MotionEvent.ACTION_UP:
			Log.i("touch action", "ACTION_UP");
			startRoundrobin();
			break;
		// A cancelled gesture resumes the cycle just as a release does.
		case MotionEvent.ACTION_CANCEL:
			Log.i("touch action", "ACTION_UP");
			startRoundrobin();
			break;
		}
		return false;
	}

}
