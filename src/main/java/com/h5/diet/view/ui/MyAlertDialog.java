/*
 * Shows a styled modal dialog with a title, scrollable content, an optional close icon, and either
 * one button or a left/right pair. Builder gathers text, listeners and flags into AlertParams.
 * create() then picks a constructor and calls show(), which inflates the layout in onCreate and
 * looks up the view fields. Only after that does it push the title, content and buttons onto those
 * views. The dialog's own setters read those view fields, so they need onCreate to have run first.
 */
package com.h5.diet.view.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.util.StringUtils;

public class MyAlertDialog extends AlertDialog{
	


	/**
	 * Selects which button area initDialogModle shows; any value other than singlebutton,
	 * including null, gets the two-button area.
	 */
	public enum DialogModle {
		singlebutton,doublebutton;
	}

	private View mDialogMain;
	private TextView mTitleTv;
	private TextView mContentTv;
	private ImageView closeImg;
	private Button mLeftB;
	private Button mRightB;
	private Button mSingleB;
	private View mDialogSingleArea;
	private View mDialogDoubleArea;
	private View mLine;
	private Context mContext;
	/**
	 * The theme and cancelable constructors leave this null, so those dialogs show the two-button
	 * area.
	 */
	private DialogModle dialogModle;
	/**
	 * These defaults match AlertParams, so a Builder made without flags gives a titled dialog with
	 * no close icon.
	 */
	private boolean hasTitle = true;
	private boolean hasColseBtn = false;

	/**
	 * Every constructor passes R.style.dialog_style to the superclass, so the theme argument is
	 * not passed on; the cancelable and listener arguments below are not passed on either.
	 */
	private MyAlertDialog(Context context,int theme) {
		super(context, R.style.dialog_style);
		this.mContext = context;
		
	}
	private MyAlertDialog(Context context,DialogModle dialogModle,boolean hasColseBtn) {
		super(context, R.style.dialog_style);
		this.mContext = context;
		this.dialogModle = dialogModle;
		this.hasColseBtn = hasColseBtn;
	}
	
	private MyAlertDialog(Context context,DialogModle dialogModle,boolean hasTitle,boolean hasColseBtn) {
		super(context, R.style.dialog_style);
		this.mContext = context;
		this.dialogModle = dialogModle;
		this.hasTitle = hasTitle;
		this.hasColseBtn = hasColseBtn;
	}

	

	private MyAlertDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, R.style.dialog_style);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater lif = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = lif.inflate(R.layout.view_comm_dialog, null);
		super.setContentView(view);
		// initView must come after setContentView, because findViewById searches the content view
		// just set.
		initView();
	}

	private void initView() {
		mDialogMain = findViewById(R.id.dialog_main);
		mTitleTv = (TextView) findViewById(R.id.dialog_title);
		mContentTv = (TextView) findViewById(R.id.dialog_content);
		closeImg = (ImageView)findViewById(R.id.prize_dialog_colse_img);
		// The scrolling movement method lets long content scroll inside the TextView instead of
		// growing the dialog.
		mContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		mLeftB =  (Button) findViewById(R.id.dialog_leftbutton);
		mRightB = (Button) findViewById(R.id.dialog_rightbutton);
		mSingleB = (Button) findViewById(R.id.dialog_singlebutton);
		mDialogSingleArea = findViewById(R.id.dialog_single_bt);
		mDialogDoubleArea = findViewById(R.id.dialog_double_bt);
		mLine = findViewById(R.id.dialog_line);
		
		initDialogModle();
		
		// Without a title, both the title text and the divider are hidden.
		if(!hasTitle){
			mTitleTv.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);
		}
		if(!hasColseBtn){
			closeImg.setVisibility(View.GONE);
		}else{
			closeImg.setVisibility(View.VISIBLE);
		}
		// The divider is hidden again here, so it ends up hidden whatever hasTitle is.
		mLine.setVisibility(View.GONE);
		// These default listeners are set before any builder value arrives. setSingleButton
		// replaces the single-button listener only when it is given a non-null one, and the close
		// icon always keeps this listener.
		closeImg.setOnClickListener(new CloseClickListener(this));
		mSingleB.setOnClickListener(new SingleClickListener(this));
		
	} 
	
	private void initDialogModle() {
		// Only one of the two button areas is ever visible; the other is set to GONE.
		if (dialogModle == DialogModle.singlebutton) {
			mDialogSingleArea.setVisibility(View.VISIBLE);
			mDialogDoubleArea.setVisibility(View.GONE);
		} else {
			mDialogSingleArea.setVisibility(View.GONE);
			mDialogDoubleArea.setVisibility(View.VISIBLE);
		}
		
	}

	 
	/**
	 *    DialogModle.singlebutton新增按钮方法
	 *
	 */
	public void setSingleButton(int resId, final View.OnClickListener listener) {
		// This needs onCreate to have run, or mSingleB is still null. A null listener keeps the
		// default listener set in initView.
		mSingleB.setText(resId);
		if (listener != null) {
				mSingleB.setOnClickListener(listener);
		}
	}
	/**
	 *    DialogModle.singlebutton新增按钮方法
	 *
	 */
	public void setSingleButton(CharSequence resId, final View.OnClickListener listener) {
		mSingleB.setText(resId);
		if (listener != null) {
				mSingleB.setOnClickListener(listener);
		}
	}
	/**
	 *    DialogModle.doublebutton新增按钮方法
	 *    
	 */
	public void setRightButton(int resId, final View.OnClickListener listener) {
		// Unlike the single-button setter, the listener is applied even when null, replacing any
		// earlier one.
		mRightB.setText(resId);
	    mRightB.setOnClickListener(listener);
	}
	
	/**
	 *    DialogModle.doublebutton新增按钮方法
	 *    
	 */
	public void setRightButton(CharSequence resId, final View.OnClickListener listener) {
		mRightB.setText(resId);
	    mRightB.setOnClickListener(listener);
	}
	
	/**
	 *    DialogModle.doublebutton新增按钮方法
	 */
	public void setLeftButton(int resId, final View.OnClickListener listener) {
			mLeftB.setText(resId);
			mLeftB.setOnClickListener(listener);
	}
	public void setLeftButton(CharSequence resId, final View.OnClickListener listener) {
		mLeftB.setText(resId);
		mLeftB.setOnClickListener(listener);
    }

	@Override
	public void setTitle(int resId) {
			mTitleTv.setText(resId);
    }

	@Override
	public void setTitle(CharSequence title) {
		mTitleTv.setText(title);
    }

	public void setContent(int resId) {
		mContentTv.setText(resId);
    }

	public void setContent(CharSequence message) {
		mContentTv.setText(message);
    }
	
	/**
	 * 对话框可以链式调用的builder
	 * 现在有dailogmodle模式 可在builder的构造函数中以singlebutton或doublebutton二者之一创建
	 */
	public static class Builder{
		 /**
		  * Holds every builder value until create() copies them onto the dialog.
		  */
		 private AlertParams P ;
		 
		 
		 /**
		  * 模式用法 
		  */
		 public Builder(Context context,DialogModle dialogModle) {
			P = new AlertParams();
			P.mContext = context;
			P.mDialogModle = dialogModle;
		 } 
		 
		 public Builder(Context context,DialogModle dialogModle,boolean hasTitle,boolean hasColseBtn){
			 P = new AlertParams();
			 P.mContext = context;
			 P.mDialogModle = dialogModle;
			 P.hasTitle = hasTitle;
			 P.hasColseBtn = hasColseBtn;
		 }
		 
		 /**
		  * 新增单键  模式用法:若模式为singlebutton将显示该按钮,否则该按钮不显示 
		  */
			public Builder setSingleButton(int textId, final View.OnClickListener listener) {
				// Resource ids are resolved to text immediately through the builder's Context, so
				// the int and CharSequence overloads store the same kind of value.
				P.mSingleButtonText = P.mContext.getText(textId);
				P.mSingleButtonListener = listener;
				return this;
			}
			
			public Builder setSingleButton(CharSequence text,final View.OnClickListener listener) {
				P.mSingleButtonText = text;
				P.mSingleButtonListener = listener;
				return this;
			}
			
			/**
			 * 新增右键 模式用法:若模式为doublebutton将显示该按钮,否则该按钮不显示 
			 */
			public Builder setRightButton(int textId, final View.OnClickListener listener){
				P.mRightButtonText = P.mContext.getText(textId);
				P.mRightButtonListener = listener;
				return this;
			}
			public Builder setRightButton(CharSequence text, final View.OnClickListener listener){
				P.mRightButtonText = text;
				P.mRightButtonListener = listener;
				return this;
			}
			
			/**
			 * 新增左键  模式用法:若模式为doublebutton将显示该按钮,否则该按钮不显示 
			 */
			public Builder setLeftButton(int textId, final View.OnClickListener listener) {
				P.mLeftButtonText = P.mContext.getText(textId);
				P.mLeftButtonListener = listener;
				return this;
			}
			
			public Builder setLeftButton(CharSequence text,final View.OnClickListener listener) {
				P.mLeftButtonText = text;
				P.mLeftButtonListener = listener;
				return this;
			}
			
			public Builder setTitle(int titleId){
				P.mTitle = P.mContext.getText(titleId);
				return this;
			}
			public Builder setTitle(CharSequence title) {
				P.mTitle = title;
	            return this;
	        }
			
			public Builder setContent(int messageId){
				P.mContent =  P.mContext.getText(messageId);
				return this;
			}
			public Builder setContent(CharSequence message){
				P.mContent = message;
				return this;
			}
			
			@SuppressLint("Override")
			public MyAlertDialog create(){
				MyAlertDialog dialog ;
				// Both branches give the same flags, because the three-argument constructor keeps
				// hasTitle at its default of true, which is what P.hasTitle holds in the else
				// branch.
				if (!P.hasTitle) {
					dialog = new MyAlertDialog(P.mContext, P.mDialogModle, P.hasTitle, P.hasColseBtn);
				} else {
					dialog = new MyAlertDialog(P.mContext, P.mDialogModle,P.hasColseBtn);
				}
				// show() runs first because it triggers onCreate, which finds the views the
				// setters below write to. Calling those setters earlier would dereference null
				// view fields.
				dialog.show();
				dialog.setTitle(StringUtils.safeString(P.mTitle));
				dialog.setContent(P.mContent);
				// Only the buttons of the chosen mode are filled; text or listeners set on the
				// builder for the other mode are ignored.
				if(P.mDialogModle==DialogModle.singlebutton){
					dialog.setSingleButton(P.mSingleButtonText, P.mSingleButtonListener);
				}else{
					dialog.setLeftButton(P.mLeftButtonText, P.mLeftButtonListener);
					dialog.setRightButton(P.mRightButtonText, P.mRightButtonListener);
				}
				return dialog;
			}
			/**
			 * Same as create(), which already shows the dialog.
			 */
			public MyAlertDialog show(){
				MyAlertDialog dialog = create();
				return dialog;
			}
	}
	
	/**
	 * A plain holder with public fields, read only by Builder.create().
	 */
	public static class AlertParams{
		public DialogModle mDialogModle;
		public CharSequence mTitle;
		public CharSequence mContent;
		public CharSequence mLeftButtonText;
		public View.OnClickListener mLeftButtonListener;
		public CharSequence mRightButtonText;
		public View.OnClickListener mRightButtonListener;
		public CharSequence mSingleButtonText;
		public View.OnClickListener mSingleButtonListener;
		public Context mContext;
		public boolean hasTitle = true;
		public boolean hasColseBtn = false;
	}
}
