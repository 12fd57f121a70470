/*
 * Shows a list of ads as a full-screen popup whose content is a Gallery, one page per
 * AdvertisementInfo. The constructor builds the AdPopup, which inflates the layout and attaches a
 * GalleryAdapter. Each page gets an AdItemClickListener that reaches mOnItemClickListener, plus a
 * close button that notifies mOnCloseBTNClickListener and dismisses the popup. showAtLocation also
 * starts a one-second Timer whose CountdownTask sends CLOSE_DIALOG on its fourth tick.
 * GuideAdvertisementHandler turns that message into dismiss(), which cancels the timer and drops
 * the popup reference.
 */
package com.h5.diet.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.SysResVo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 由一个轮播广告对象构成的广告对话框，显示数据必须继承于GuideAdvertisementView.AdvertisementInfo类
 */
@SuppressLint("NewApi")
public class GuideAdvertisementView {

	/** 广告显示时间，到时自动关闭 */
	private final static long DEFUALT_SHOW_DURATION = 4000;

	/** 消息：关闭本广告窗口 */
	private final static int CLOSE_DIALOG = 0x01;

	/**
	 * 扩展实现该广告对象必须继承此类
	 */
	public static class AdvertisementInfo extends SysResVo {

		/** 图片URL */
		private String image;
		/** 广告ID */
		private String advert_id;
		private String link;
		/** 默认本地图片资源ID */
		private int defaultLocImgResId;

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		/**
		 * 默认本地图片资源ID
		 */
		public int getDefaultLocImgResId() {
			return defaultLocImgResId;
		}

		public void setDefaultLocImgResId(int defaultLocImgResId) {
			this.defaultLocImgResId = defaultLocImgResId;
		}

		public String getAdvert_id() {
			return advert_id;
		}

		public void setAdvert_id(String advert_id) {
			this.advert_id = advert_id;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
		
	}

	/**
	 * 广告项点击监听器
	 */
	public interface OnItemClickListener {

		public void onClick(AdapterView<?> arg0, View arg1, int arg2, long arg3);
	}

	/**
	 * 广告窗口关闭按钮监听器
	 */
	public interface OnCloseBTNClickListener {

		public void onClick(View v);
	}

	private Context mContext;
	private LayoutInflater mInflater;

	/** 广告显示数据 */
	private List<AdvertisementInfo> mAdvertisementInfos;

	/**
	 * Created along with the object, so it is bound to the Looper of the constructing thread. The
	 * countdown's close message is therefore handled there, not on the Timer thread.
	 */
	private Handler mHandler = new GuideAdvertisementHandler(this);

	/** 广告项点击监听器 */
	OnItemClickListener mOnItemClickListener;

	/** 广告窗口关闭按钮监听器 */
	private OnCloseBTNClickListener mOnCloseBTNClickListener;

	/** 定时器 */
	private Timer mTimer;

	/** 倒计数任务 */
	private CountdownTask mTask;

	private class CountdownTask extends TimerTask {

		/**
		 * Number of ticks seen so far; only the Timer's thread touches it.
		 */
		int count;

		@Override
		public void run() {

			count++;

			// With a 1000 ms period, the fourth tick gives 4 * 1000 == 4000. The close message
			// goes out once, about four seconds after showing, and later ticks never match again.
			if (count * 1000 == DEFUALT_SHOW_DURATION) {
				Message message = new Message();
				message.what = CLOSE_DIALOG;

				mHandler.sendMessage(message);
			}
		}
	}

	/** 广告窗体对象 */
	private AdPopup adPop;

	/**
	 * 设置广告项点击监听事件
	 * 
	 * @param mOnItemClickListener
	 */
	public void setOnitemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * 设置关闭按钮监听事件
	 * 
	 * @param listener
	 */
	public void setOnCloseBTNClickListener(OnCloseBTNClickListener listener) {
		this.mOnCloseBTNClickListener = listener;
	}

	/**
	 * 依附于指定的上下文来构造一个广告对象
	 * 
	 * @param context
	 */
	public GuideAdvertisementView(Context context,List<AdvertisementInfo> advertInfos) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);

		mAdvertisementInfos = advertInfos;

		// Building the popup here inflates the layout and attaches the adapter at once. The ads
		// are read from mAdvertisementInfos only when the Gallery asks for them.
		adPop = new AdPopup(mContext);
	}

	class AdPopup extends PopupWindow {

		/** 所属广告对象 */
		final GuideAdvertisementView guideView = GuideAdvertisementView.this;

		/**自定义的轮播广告适配器*/
		private GalleryAdapter galleryAdapter;
		/** 广告提示窗体主题轮播控件 */
		private Gallery gallery;

		/** 对话框视图 */
		private View contentView;

		public AdPopup(Context context) {
			super(context);

			// The view must exist first, because initAdapter sets the adapter on the gallery found
			// in it.
			this.initView();
			initAdapter();
		}

		/**
		 * 初始化视图窗口
		 */
		private void initView() {

			// Inflated without a parent, so the inflater does not apply the layout parameters
			// declared on the layout's root.
			contentView = mInflater.inflate(R.layout.guide_ad_view_layout, null);

			// 初始化主题广告轮播控件
			gallery = (Gallery) contentView.findViewById(R.id.gl_guide_ad_gallery);

			this.update();
			this.setFocusable(true);// 设置PopupWindow可获得焦点
			// FILL_PARENT on both axes makes the popup cover its window, and it has no background
			// drawable of its own.
			this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			this.setContentView(contentView);

			// The input method may show over the popup, and the window resizes for it.
			this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			this.setBackgroundDrawable(null);
		}

		/**
		 * 初始化轮播控件
		 */
		private void initAdapter() {
			mTimer = new Timer();

			galleryAdapter = new GalleryAdapter();
			gallery.setAdapter(galleryAdapter);
		}

		/**
		 * 自定义轮播适配器
		 */
		class GalleryAdapter extends BaseAdapter {

			/** 所属广告窗体 */
			final AdPopup popup = AdPopup.this;

			@Override
			public Object getItem(int position) {

				return getAdvertisementInfo(position);
			}

			@Override
			public int getCount() {

				// A null list reads as zero ads, so the gallery shows nothing instead of failing.
				return mAdvertisementInfos != null ? mAdvertisementInfos.size() : 0;
			}

			public AdvertisementInfo getAdvertisementInfo(int position) {
				return mAdvertisementInfos.get(position);
			}

			@Override
			public long getItemId(int position) {

				// The id is the position itself; AdItemClickListener reports it as the item id.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				ViewHolder holder;

				// Views are recycled. A new item inflates its layout and caches its child lookups
				// in a ViewHolder tag; a reused item reads them back.
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.guide_ad_item, null);

					holder = new ViewHolder();
					holder.image = (ImageView) convertView.findViewById(R.id.iv_guide_ad);
					holder.closeButton = convertView.findViewById(R.id.iv_guide_ad_close);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// Both listeners are set again on every call, because a recycled view may now show
				// a different position.
				AdvertisementInfo adInfo = getAdvertisementInfo(position);

				// 设置图片背景
				if (adInfo.getDefaultLocImgResId() > 0) {
					// A positive default resource id selects the loader call that also takes that
					// local image. Otherwise the call with false is used.
					AsynImageLoader.getInsatnce(mContext)
							.showImageAsynBackGround(holder.image, adInfo.getImage(),adInfo.getDefaultLocImgResId());
				} else {
					AsynImageLoader.getInsatnce(mContext).showImageAsynBackGround(
							holder.image, adInfo.getImage(), false);
				}

				// 广告项点击事件
				holder.image.setOnClickListener(new AdItemClickListener(this, parent, position));

				// 关闭广告按钮点击事件
				holder.closeButton.setOnClickListener(new CloseClickListener());

				return convertView;
			}

			class ViewHolder {

				ImageView image;
				View closeButton;
			}

			/**
			 * 关闭广告按钮点击监听器
			 */
			class CloseClickListener implements View.OnClickListener {
				@Override
				public void onClick(View v) {

					if (mOnCloseBTNClickListener != null) {
						mOnCloseBTNClickListener.onClick(v);
					}

					// Inside this inner class, dismiss() resolves to the enclosing AdPopup's
					// PopupWindow.dismiss, not GuideAdvertisementView.dismiss, so the countdown
					// timer is not cancelled here.
					dismiss();
				}
			}
		}
	}

	/**
	 * 获取广告数据对象
	 * 
	 * @param index
	 */
	public AdvertisementInfo getItem(int index) {
		// Unlike getCount, this has no null check; an index outside the list throws from List.get.
		return mAdvertisementInfos.get(index);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getCount() {
		return mAdvertisementInfos != null ? mAdvertisementInfos.size() : 0;
	}

	/**
	 * 返回所有广告数据对象
	 */
	public List<AdvertisementInfo> getAllItem() {
		// Returns the same list the constructor received, not a copy.
		return mAdvertisementInfos;
	}

	/**
	 * 显示
	 * 
	 * @param anchor
	 */
	public void showAsDropDown(View anchor) {

		// The showAsDropDown variants only show the popup and start no countdown; only
		// showAtLocation schedules the four-second close.
		adPop.showAsDropDown(anchor);
	}

	public void showAsDropDown(View anchor, int xoff, int yoff) {

		adPop.showAsDropDown(anchor, xoff, yoff);
	}

	/**
	 * This overload needs API level 19; the class-level NewApi suppression keeps lint from
	 * flagging it.
	 */
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {

		adPop.showAsDropDown(anchor, xoff, yoff, gravity);
	}

	/**
	 * 显示
	 * 
	 * @param parent
	 * @param gravity
	 * @param x
	 * @param y
	 */
	public void showAtLocation(View parent, int gravity, int x, int y) {

		// If showing throws, the exception is printed and the countdown below is never scheduled.
		try {
			adPop.showAtLocation(parent, gravity, x, y);
			// Each show gets a fresh Timer and task: the first tick comes after 1000 ms, then one
			// every 1000 ms.
			mTimer = new Timer();
			mTask = new CountdownTask();
			mTimer.schedule(mTask, 1000, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismiss() {
		// Cancelling stops the Timer from sending further ticks. Clearing the fields lets a
		// repeated dismiss skip this block.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			mTask = null;
		}
		try {
			// Dismiss failures are printed and swallowed, so the reference below is still cleared.
			adPop.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		adPop = null;
	}

}
