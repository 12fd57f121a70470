/*
 * Shows a full-screen dimmed popup that tells the user whether an answer was right or wrong, or
 * shows a given message, with a close button. The type argument chooses the heading and icon. A
 * touch released above the content panel dismisses the popup.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;

public class AnswerQuestionPopwindow extends PopupWindow {

	RelativeLayout mMenuView;
	private Button closeBtn;
	private TextView titleTxt;
	private TextView contentTxt;
	private TextView countTxt;
	private ImageView betweenImg;
	/**
	 * Held only for callers through the getter and setter; the constructor does not set it.
	 */
	private int kind;
	/**
	 * Read once in the constructor, before any setter can run, so it is false there and countTxt
	 * starts hidden. Calling setCount later only changes the field.
	 */
	private boolean isCount;
	private boolean isOver;
	
	public boolean isCount() {
		return isCount;
	}

	public void setCount(boolean isCount) {
		this.isCount = isCount;
	}

	public boolean isOver() {
		return isOver;
	}

	public void setOver(boolean isOver) {
		this.isOver = isOver;
	}

	public AnswerQuestionPopwindow(Context context, int type,String content) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = (RelativeLayout) inflater.inflate(
				R.layout.popwindow_answer_question_layout, null);


		closeBtn = (Button) mMenuView
				.findViewById(R.id.answer_question_submit_btn);
		titleTxt = (TextView) mMenuView.findViewById(R.id.answer_question_title);
		contentTxt = (TextView) mMenuView.findViewById(R.id.answer_question_content);
		betweenImg=(ImageView) mMenuView.findViewById(R.id.answer_true_img);
		countTxt=(TextView) mMenuView.findViewById(R.id.answer_question_content_dec_txt);
		countTxt.setText("亲，您的抽奖机会已满30次，不会在累积咯！");
			// Type 0 marks a wrong answer and type 1 a right one. Type 2 hides the heading and
			// icon and shows the content instead. Any other type leaves the layout as inflated.
			if (type == 0) {
				titleTxt.setText("回答错误");
				betweenImg.setBackgroundResource(R.drawable.answer_false_icon);
			} else if(type==1){
				titleTxt.setText("回答正确");
				betweenImg.setBackgroundResource(R.drawable.answer_true_icon);
			}else if(type==2){
				titleTxt.setVisibility(View.GONE);
				contentTxt.setVisibility(View.VISIBLE);
				contentTxt.setText(content);
				betweenImg.setVisibility(View.GONE);
			}
		if(isCount){
			countTxt.setVisibility(View.VISIBLE);
		}else{
			countTxt.setVisibility(View.GONE);
		}
		closeBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Only releases above the top of pop_layout dismiss the popup: with the panel's
				// top at 600 px, lifting at y 300 closes it and lifting at y 700 does not.
				// Returning true consumes every touch on the root.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

}
