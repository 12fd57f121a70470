/*
 * Shows a themed alert dialog whose mode decides which button area and which top icon appear. The
 * Builder gathers texts, listeners and the mode into an AlertParams. create() then constructs the
 * dialog and calls show(), which runs onCreate to inflate the layout, look up the views and apply
 * the mode. Only after that does create() copy the gathered values onto the views. The view fields
 * are null until onCreate has run, so every instance setter must be called after show(), and the
 * dialog is made non-cancelable so the back key does not close it.
 */
package com.h5.diet.view.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.util.DisplayUtil;

public class AskDialog extends AlertDialog{

	private Context mContext;// 上下文对象
	private TextView mTitleTv;// 标题
	private TextView mContentTv;// 内容
	private Button mLeftB;
	private Button mRightB;
	/**
	 * topImage carries the icon in the double-button modes, while singleTopImg carries it in
	 * singlebutton mode.
	 */
	private ImageView topImage;
	private Button mSingleB;//单个按钮
	private TextView mSingleContentTv;//单条件内容	
	private View mDialogMain;
	/**
	 * mDialogSingleArea and mDialogDoubleArea are the two button containers; each known mode makes
	 * one visible and hides the other.
	 */
	private View mDialogSingleArea;
	private ImageView singleTopImg;
	private View mDialogDoubleArea;
	/**
	 * Null when built by either of the first two constructors; then no mode branch runs and both
	 * button areas keep the visibility given in the layout.
	 */
	private DialogModle dialogModle;
	private RelativeLayout dialog_title_rl;
	
	public RelativeLayout getDialog_title_rl() {
		return dialog_title_rl;
	}

	/**
	 * A container set here before show() is replaced when initView looks it up again.
	 */
	public void setDialog_title_rl(RelativeLayout dialog_title_rl) {
		this.dialog_title_rl = dialog_title_rl;
	}

	/**
	 * 对话框的模式
	 *
	 */
	public static enum DialogModle{
		/**
		 * singlebutton uses the single-button area; every other value uses the left/right pair,
		 * and doublebutton_right and doublebutton_error differ only in the top icon.
		 */
		singlebutton,
		doublebutton_right,
		doublebutton_error,		
		notitle,gonehead
	}
	
	
	
	/**
	 * Every constructor passes R.style.dialog_style to the superclass, so the theme, cancelable
	 * and cancel-listener arguments do not change the dialog.
	 */
	private AskDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, R.style.dialog_style);
		this.mContext = context;
	}

	private AskDialog(Context context, int theme) {
		super(context, R.style.dialog_style);
		this.mContext = context;
	}

	/**
	 * The only constructor the Builder uses; the mode is stored now and applied in onCreate.
	 */
	private AskDialog(Context context, DialogModle dialogModle) {
		super(context, R.style.dialog_style);
		this.mContext = context;
		this.dialogModle = dialogModle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with a null parent, and the resulting view becomes the whole dialog content.
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = mInflater.inflate(R.layout.ask_dialog,
				null);
		super.setContentView(mView);
		
		// initView must follow setContentView because findViewById searches the content just set.
		initView();
	}

	private void initView() {

		mDialogMain = findViewById(R.id.dialog_main);
		mTitleTv = (TextView) findViewById(R.id.dialog_title);
		mContentTv = (TextView) findViewById(R.id.dialog_content);
		// Lets content longer than the view scroll inside it.
		mContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		mLeftB = (Button) findViewById(R.id.dialog_leftbutton);
		mRightB = (Button) findViewById(R.id.dialog_rightbutton);
		mSingleB = (Button) findViewById(R.id.dialog_singlebutton);
		mSingleContentTv=(TextView) findViewById(R.id.dialog_content_single);
		mDialogSingleArea= findViewById(R.id.ask_dialog_singlebutton);
		mDialogDoubleArea=findViewById(R.id.ask_dialog_doublebutton);
		topImage = (ImageView) findViewById(R.id.dialog_xiao);
		singleTopImg = (ImageView)findViewById(R.id.single_top_img);
		dialog_title_rl = (RelativeLayout) findViewById(R.id.dialog_title_rl);
		// The mode is applied here, before any Builder value is copied, since create() sets texts
		// only after show() returns.
		initDialogModle();
		// A default listener is attached here; setSingleButton replaces it only when given a
		// non-null listener.
		mSingleB.setOnClickListener(new SingleButtonListener(this));
		

	}
	
	private void initDialogModle(){
		if(dialogModle == DialogModle.singlebutton){
			mDialogSingleArea.setVisibility(View.VISIBLE);
			mDialogDoubleArea.setVisibility(View.GONE);
			singleTopImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.answer_false_icon));
			
		
		}else if(dialogModle == DialogModle.doublebutton_right){
			topImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.answer_true_icon));
			mDialogSingleArea.setVisibility(View.GONE);
			mDialogDoubleArea.setVisibility(View.VISIBLE);
		}
		else if(dialogModle == DialogModle.doublebutton_error){
			topImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.answer_false_icon));
			mDialogSingleArea.setVisibility(View.GONE);
			mDialogDoubleArea.setVisibility(View.VISIBLE);
		}
		else if(dialogModle == DialogModle.notitle){
			topImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.compare_no_login_dialog_icon));
			mDialogSingleArea.setVisibility(View.GONE);
			mDialogDoubleArea.setVisibility(View.VISIBLE);
			// notitle still shows an icon and both buttons but hides the title text.
			mTitleTv.setVisibility(View.GONE);
		}
		else if(dialogModle == DialogModle.gonehead){
			mDialogSingleArea.setVisibility(View.GONE);
			mDialogDoubleArea.setVisibility(View.VISIBLE);
			// The cast requires the title container's parent in ask_dialog to be a LinearLayout.
			// Its height is forced to 30 dip converted to pixels and it is made INVISIBLE rather
			// than GONE, so the space stays reserved while nothing in it is drawn; no icon is set
			// in this mode.
			LinearLayout.LayoutParams lp =  (LinearLayout.LayoutParams)dialog_title_rl.getLayoutParams();
			lp.height = DisplayUtil.dipToPx(mContext, 30.0F);
			dialog_title_rl.setLayoutParams(lp);
			dialog_title_rl.setVisibility(View.INVISIBLE);
		}
	
	}

	/**
	 * Unlike the left and right setters, a null listener leaves the current one in place.
	 */
	public void setSingleButton(int textId, final View.OnClickListener listener) {
		mSingleB.setText(textId);
		if (listener != null) {
			mSingleB.setOnClickListener(listener);
		}
	}

	public void setSingleButton(CharSequence text,
			final View.OnClickListener listener) {
		mSingleB.setText(text);
		if (listener != null) {
			mSingleB.setOnClickListener(listener);
		}
	}
	
	/**
	 * The listener is assigned even when null, replacing any earlier one.
	 */
	public void setRightButton(int textId, final View.OnClickListener listener) {
		mRightB.setText(textId);
		mRightB.setOnClickListener(listener);
	}

	public void setRightButton(CharSequence text,
			final View.OnClickListener listener) {
		mRightB.setText(text);
		mRightB.setOnClickListener(listener);
	}
	
	public void setLeftButton(int textId, final View.OnClickListener listener) {
		mLeftB.setText(textId);
		mLeftB.setOnClickListener(listener);
	}

	public void setLeftButton(CharSequence text,
			final View.OnClickListener Listener) {
		mLeftB.setText(text);
		mLeftB.setOnClickListener(Listener);
	}

	@Override
	public void setTitle(int titleId) {
		// Writes to the layout's own title view; calling it before show() fails because mTitleTv
		// is not yet set.
		mTitleTv.setText(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitleTv.setText(title);
	}

	public void setContent(int contentId) {
		mContentTv.setText(contentId);
	}
	
	public void setContent(CharSequence content) {
		mContentTv.setText(content);
	}
	
	public void setSingleContent(int contentId) {
		// This view sits in the single-button area, which is visible only in singlebutton mode.
		mSingleContentTv.setText(contentId);
	}
	
	public void setSingleContent(CharSequence singleContent) {
		mSingleContentTv.setText(singleContent);
	}
	

	/**
	 * Plain holder filled by the Builder; a null title or content means not set and is skipped by
	 * create().
	 */
	public static class AlertParams {
		public Context mContext;

		public CharSequence mTitle;

		public CharSequence mContent;
		
		public CharSequence mSingleContent;

		public CharSequence mLeftButtonText;

		public CharSequence mRightButtonText;
		
		public CharSequence mSingleButtonText;

		public View.OnClickListener mLeftButtonListener;

		public View.OnClickListener mRightButtonListener;
		
		public View.OnClickListener mSingleButtonListener;
		
		public DialogModle mDialogModle;

	}

	public static class Builder {

		private AlertParams p;

		/**
		 * Values given as resource ids are resolved to text immediately through the stored
		 * Context.
		 */
		public Builder(Context context,DialogModle dialogModle) {
			p = new AlertParams();
			p.mContext = context;
			p.mDialogModle=dialogModle;
		}
		
		public Builder setSingleButton(int textId, View.OnClickListener listener) {
			p.mSingleButtonText = p.mContext.getText(textId);
			p.mSingleButtonListener = listener;
			return this;
		}

		public Builder setSingleButton(CharSequence text,
				View.OnClickListener listener) {
			p.mSingleButtonText = text;
			p.mSingleButtonListener = listener;
			return this;
		}
		
		public Builder setRightButton(int textId, View.OnClickListener listener) {
			p.mRightButtonText = p.mContext.getText(textId);
			p.mRightButtonListener = listener;
			return this;
		}

		public Builder setRightButton(CharSequence text,
				View.OnClickListener listener) {
			p.mRightButtonText = text;
			p.mRightButtonListener = listener;
			return this;
		}
		
		public Builder setLeftButton(int textId, View.OnClickListener listener) {
			p.mLeftButtonText = p.mContext.getText(textId);
			p.mLeftButtonListener = listener;
			return this;
		}

		public Builder setLeftButton(CharSequence text,
				View.OnClickListener listener) {
			p.mLeftButtonText = text;
			p.mLeftButtonListener = listener;
			return this;
		}

		public Builder setTitle(int resId) {
			p.mTitle = p.mContext.getText(resId);
			return this;
		}

		public Builder setTitle(CharSequence title) {
			p.mTitle = title;
			return this;
		}

		public Builder setContent(int resId) {
			p.mContent = p.mContext.getText(resId);
			return this;
		}

		public Builder setContent(CharSequence content) {
			p.mContent = content;
			return this;
		}
		
		public Builder setSingleContent(int resId) {
			p.mSingleContent = p.mContext.getText(resId);
			return this;
		}
		
		public Builder setSingleContent(CharSequence singleContent) {
			p.mSingleContent = singleContent;
			return this;
		}

		/**
		 * 生成自定义的 dialog
		 */
		public AskDialog create() {
			// The dialog is shown before any value is applied, because the views only exist once
			// show() has run onCreate.
			final AskDialog dialog = new AskDialog(p.mContext,p.mDialogModle);
			dialog.show();
			if (p.mTitle != null) {
				dialog.setTitle(p.mTitle);
			}
			
			// The back key does not close this dialog.
			dialog.setCancelable(false);
			
			if (p.mContent != null) {
				dialog.setContent(p.mContent);
			}
			
			if (p.mSingleContent!= null) {
				dialog.setSingleContent(p.mSingleContent);
			}
			
			// Buttons are set unconditionally, so unset text or listeners reach the dialog as
			// null. The single button then keeps its default listener, while the left and right
			// buttons lose theirs.
			if(p.mDialogModle==DialogModle.singlebutton){
				dialog.setSingleButton(p.mSingleButtonText, p.mSingleButtonListener);
			}else{
				dialog.setLeftButton(p.mLeftButtonText, p.mLeftButtonListener);
				dialog.setRightButton(p.mRightButtonText, p.mRightButtonListener);
			}
			
			return dialog;
		}

		/**
		 * Same as create(), which already displays the dialog.
		 */
		public AskDialog show() {
			AskDialog dlg = create();
			return dlg;
		}

	}

}
