/*
 * Wraps an inflated layout with one image and one caption in a frame, and exposes setters for the
 * caption, the image source and the scale type. Both constructors inflate at once, so the inner
 * views exist before any setter runs.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.util.StringUtils;

public class HeaderImageView extends FrameLayout {

	private View root;

	private Context mContext;

	private ImageView mImageView;

	private TextView mTextView;

	public HeaderImageView(Context context) {
		super(context);
		mContext = context;
		init(mContext);
	}

	public HeaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(mContext);
	}

	private void init(Context context) {

		LayoutInflater mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, then added to span this frame's width at its own height.
		root = mLayoutInflater.inflate(R.layout.header_image_view, null, false);
		addView(root, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		mImageView = (ImageView) root.findViewById(R.id.header_image_view_iv);
		mTextView = (TextView) root.findViewById(R.id.header_image_view_tv);
	}

	/**
	 * 修改图片上的Title文字.
	 */
	public void setTitle(String title) {
		mTextView.setText(title);
	}

	/**
	 * 修改图片的路径.
	 */
	public void setImage(String url) {

		// The url goes through StringUtils.toImageUrl and is handed to AsynImageLoader, with
		// default_image passed as the fallback resource.
		AsynImageLoader.getInsatnce(mContext).showImageAsyn(mImageView,
				StringUtils.toImageUrl(url), R.drawable.default_image);
	}

	/**
	 * 修改ImageView的显示类型. CENTER_CROP / FIT_XY ...
	 */
	public void setScaleType(ImageView.ScaleType scale) {
		mImageView.setScaleType(scale);
	}
}
