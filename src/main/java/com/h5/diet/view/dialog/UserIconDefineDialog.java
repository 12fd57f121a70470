/*
 * Inflates dialog_user_icon_define. The cancel button dismisses it; the album and camera buttons
 * run whatever listeners the caller sets.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.h5.diet.R;

/**
 * 头像来源选择：相册或拍照，取消关闭对话框。
 */
public class UserIconDefineDialog extends Dialog {

	private final Button albumButton;
	private final Button cameraButton;

	public UserIconDefineDialog(Context context) {
		super(context, R.style.dialog_style);
		setContentView(R.layout.dialog_user_icon_define);
		albumButton = (Button) findViewById(R.id.user_icon_album_btn);
		cameraButton = (Button) findViewById(R.id.user_icon_camera_btn);
		findViewById(R.id.user_icon_cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Neither this setter nor the camera one dismisses the dialog; the listener must do so if
	 * needed.
	 */
	public void setAlbumButton(View.OnClickListener listener) {
		albumButton.setOnClickListener(listener);
	}

	public void setCameraButton(View.OnClickListener listener) {
		cameraButton.setOnClickListener(listener);
	}
}
