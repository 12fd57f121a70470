/*
 * Bottom popup that lets the user take a new head image with the camera or pick one from the
 * album. Choosing either option dismisses the popup and starts an external activity for a result,
 * with request code 1 for the camera and 2 for the album. The result goes to the parent activity
 * when the bottom-login flag is set, and to the context activity otherwise. Building the popup
 * turns the application's auto-connect flag on, and only the cancel button turns it off again.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * 用户头像选择
 */
public class UserHeadDialog extends PopupWindow implements View.OnClickListener {

    private View mView;

    /**
     * Decides which activity starts the pick and so receives onActivityResult.
     */
    private boolean mIsBoottomLogin = true;

    // 从相机上传文本
    private TextView fromCameraTxt;

    // 从相册上传文本
    private TextView fromAlbumTxt;

    private Context mContext;

    /**
     * The context must be an Activity, since both pick paths cast it.
     */
    public UserHeadDialog(Context context, boolean isBoottomLogin) {
        super(context);
        mContext = context;
        mIsBoottomLogin = isBoottomLogin;
        setUserHeadDialog();
    }

    private void setUserHeadDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.dialog_home_userhead_layout, null);
        // 取消按钮
        Button dismissBtn = (Button) mView.findViewById(R.id.dialog_head_close_btn);
        fromAlbumTxt = (TextView) mView.findViewById(R.id.from_album_txt);
        fromCameraTxt = (TextView) mView.findViewById(R.id.from_camera_txt);
        fromAlbumTxt.setOnClickListener(this);
        fromCameraTxt.setOnClickListener(this);

        // Stays on when the user goes on to the camera or the album; it is cleared only by the
        // cancel button.
        EnjoyApplication.getInstance().setAutoConnect(true);
        dismissBtn.setOnClickListener(this);
        setContentView(mView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.from_camera_txt:
                dismiss();
                System.gc();
                getAvataFromCamera();
                break;
            case R.id.from_album_txt:
                dismiss();
                System.gc();
                getAvataFromAlbum();
                break;
            case R.id.dialog_head_close_btn:
                EnjoyApplication.getInstance().setAutoConnect(false);
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * 从相册选择头像
     */
    private void getAvataFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (mIsBoottomLogin) {
            ((Activity) mContext).getParent().startActivityForResult(intent, 2); // 采用ForResult打开
        } else {
            ((Activity) mContext).startActivityForResult(intent, 2); // 采用ForResult打开
        }

    }

    /**
     * 调用相机拍照
     */
    private void getAvataFromCamera() {
        // The name is "icon" plus Common.imageTime, so the same timestamp always gives the same
        // path. Any existing file there is deleted and an empty one created for the camera to
        // write into.
        File mCurrentPhotoFile = new File(ImageFileUtils.getImagePath("icon" + StringUtils.toSafeString(Common.imageTime)));// 给新照的照片文件命名
        if (mCurrentPhotoFile.exists()) {
            mCurrentPhotoFile.delete();
        }
        try {
            // If creation fails, the stack trace is printed and the camera is still launched with
            // this Uri.
            mCurrentPhotoFile.createNewFile();
        } catch (IOException e) {

            e.printStackTrace();
        }
        Uri mUri = Uri.fromFile(mCurrentPhotoFile);
        Log.e("uri", "" + mUri);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full photo to this file instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        if (mIsBoottomLogin) {
            ((Activity) mContext).getParent().startActivityForResult(intent, 1);
        } else {
            ((Activity) mContext).startActivityForResult(intent, 1);
        }
    }
}
