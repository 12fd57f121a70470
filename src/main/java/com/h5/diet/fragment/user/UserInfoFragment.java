/*
 * Profile detail page showing the current user's nickname, birthday and avatar, with actions to
 * change each, push the local cart to the server and log out. It reads the detail from the
 * application when the view is created. Replies to the birthday update, the detail fetch and the
 * cart sync all go to one shared handler, which stores a fresh detail and calls setData. Changing
 * the avatar runs camera or album, then crop, then upload, through onActivityResult with request
 * codes 1, 2 and 3. A successful upload fires user_headimage_refresh, one of the two events
 * registered in onCreate.
 */
package com.h5.diet.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.MyBraceletFragment;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Common;
import com.h5.diet.dao.PersonDao;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ImageCropper;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.dialog.DefineDialog;
import com.h5.diet.view.dialog.UserIconDefineDialog;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人信息：头像（相册/拍照）、昵称、生日、同步购物车、退出登录。
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

	UserIconDefineDialog albumDialog;
	String dateTime;
	CommandResult command;
	UserDetailInfoVo userDetailInfoVo;
	SelectPicPopupWindow menuWindow;
	DefineDialog mDefineDialog;
	private View layout;
	/**
	 * Created in onCreate and used by every request this fragment sends except the avatar upload.
	 */
	private HttpHandler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler and both event listeners are set up in onCreate, before any view exists.
		handler = new UserInfoFragmentHandler(this, getActivity());
		mEventManager.registerEvent("familyname_refresh", new UserInfoRefreshListener(this));
		mEventManager.registerEvent("user_headimage_refresh", new UserInfoRefreshListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_user_info, container, false);
		for (int id : new int[] { R.id.user_info_head_img, R.id.user_info_name_layout,
				R.id.user_info_birthday_layout, R.id.user_info_logout_btn }) {
			layout.findViewById(id).setOnClickListener(this);
		}
		// The sync button has its own listener rather than this fragment's onClick.
		layout.findViewById(R.id.user_info_sync_btn).setOnClickListener(new SynchroCartClickListener(this));
		// The detail is read once here. Later changes arrive through the handler, which replaces
		// it and calls setData.
		userDetailInfoVo = EnjoyApplication.getInstance().getUserDetail();
		setData();
		return layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_info_head_img:
			albumDialog = new UserIconDefineDialog(getActivity());
			albumDialog.setAlbumButton(new AlbumClickListener(this));
			albumDialog.setCameraButton(new CameraClickListener(this));
			albumDialog.show();
			break;
		case R.id.user_info_name_layout:
			Bundle bundle = new Bundle();
			// The current nickname is passed to the edit page, or an empty string when no detail
			// is loaded.
			bundle.putString("nickName", userDetailInfoVo != null ? userDetailInfoVo.getNickName() : "");
			startFragment(R.id.usercenter_content_fragment, new FamilyNameSetFragment(), bundle, "familyNameSetFragment");
			break;
		case R.id.user_info_birthday_layout:
			// The popup starts on the stored birthday, or on an empty string when no detail is
			// loaded.
			menuWindow = new SelectPicPopupWindow(context, this,
					userDetailInfoVo != null ? userDetailInfoVo.getBirthday() : "", false);
			menuWindow.setAnimationStyle(R.style.PopupAnimation);
			menuWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
			break;
		// submit_btn is not wired in onCreateView. This case reads menuWindow, so the birthday
		// popup must have been opened first.
		case R.id.submit_btn:
			ArrayList<NameValuePair> params = loginParams();
			params.add(new BasicNameValuePair("birthday", menuWindow.getBirthday()));
			RequestCommand.getInstance().modifyInfo(context, handler, params);
			break;
		case R.id.user_info_logout_btn:
			mDefineDialog = new DefineDialog(getActivity());
			mDefineDialog.setTitle("提示");
			mDefineDialog.setMessage("您是否要退出登录？");
			mDefineDialog.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Local logout sends no request. The stored persons are deleted, and
					// NavBottomActivity is brought up with CLEAR_TOP before the host activity
					// finishes.
					clearData();
					new PersonDao(context).deleteAllPersons();
					Intent intent = new Intent(getActivity(), NavBottomActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					getActivity().finish();
				}
			});
			mDefineDialog.setNegativeButton("取消", new UserInfoDismissListener(this));
			mDefineDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the h5_uid, h5_role and h5_key pairs, or returns an empty list when nobody is logged
	 * in. Callers append their own fields to the returned list.
	 */
	private ArrayList<NameValuePair> loginParams() {
		UserLoginVo loginVo = EnjoyApplication.getInstance().getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		return params;
	}

	final void setData() {
		// Without a detail, the views keep their layout defaults.
		if (userDetailInfoVo == null) {
			return;
		}
		setTitleName(StringUtils.valueOf(userDetailInfoVo.getNickName()));
		((TextView) layout.findViewById(R.id.user_info_name_tv)).setText(StringUtils.valueOf(userDetailInfoVo.getNickName()));
		((TextView) layout.findViewById(R.id.user_info_birthday_tv)).setText(StringUtils.valueOf(userDetailInfoVo.getBirthday()));
		// The default head icon shows until the avatar download finishes, and stays there if the
		// avatar URL is empty.
		AsynImageLoader.getInsatnce(context).showImageAsyn((ImageView) layout.findViewById(R.id.user_info_head_img),
				StringUtils.valueOf(userDetailInfoVo.getAvatar()), R.drawable.default_head_icon);
	}

	/**
	 * Fetches the detail again with the current credentials, through the shared handler.
	 */
	final void getUserDetailInfoRequest() {
		RequestCommand.getInstance().requestUserDetailInfo(context, handler, loginParams());
	}

	/** 把本地购物车同步到服务器 */
	final void reuqestSynchroCart() {
		ArrayList<NameValuePair> params = loginParams();
		// An empty list means no login, so nothing is sent.
		if (params.isEmpty()) {
			return;
		}
		// Each cart product adds a repeated "items" pair of id and count; for example, id 12 with
		// count 3 gives "12,3". An empty cart sends only the credentials.
		for (int i = 0; i < ShopDataStore.getInstance().getProducts().size(); i++) {
			Product product = (Product) ShopDataStore.getInstance().getProducts().get(i);
			params.add(new BasicNameValuePair("items", product.getId() + "," + product.getCount()));
		}
		RequestCommand.getInstance().requestSynchroCart(context, handler, params);
	}

	/** 关闭手环连接并清空登录信息 */
	final void clearData() {
		// The bracelet service is static and may be null, hence the check.
		if (MyBraceletFragment.mBluetoothLeService != null) {
			MyBraceletFragment.mBluetoothLeService.close();
		}
		// Blanks the stored bracelet address. The refresh events then go out, and the login,
		// detail and stored credentials are cleared.
		context.getSharedPreferences("bracelet", Context.MODE_PRIVATE).edit().putString("addressname", "").commit();
		mEventManager.sendEvent("home_page_refresh", null);
		mEventManager.sendEvent("bracelet_notbind_refresh", null);
		EnjoyApplication.getInstance().setBraceletBound(false);
		EnjoyApplication.getInstance().setBluetoothAddress(null);
		EnjoyApplication.getInstance().setUserLogin(null);
		EnjoyApplication.getInstance().setUserDetail(null);
		AppPrefs.saveUserId(context, "");
		AppPrefs.saveUserKey(context, "");
		AppPrefs.clearUser(context);
	}

	final void getAvataFromCamera() {
		// The same path is rebuilt in onActivityResult, so Common.imageTime must not change
		// between the two calls.
		File file = new File(ImageFileUtils.getFilePath("icon" + StringUtils.valueOf(Common.imageTime)));
		// Any older file is removed and an empty one is created. A non-empty file after the camera
		// returns therefore means a new photo was written.
		file.delete();
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// Request code 1 marks the camera result.
		getActivity().startActivityForResult(intent, 1);
	}

	final void getAvataFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 2 marks the album result, whose picked image Uri comes back as the intent
		// data.
		getActivity().startActivityForResult(intent, 2);
	}

	/** 由 UserActivity 转来：拍照/相册 -> 裁剪 -> 上传 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// A zero-length file means the camera wrote nothing, so no crop starts.
		if (requestCode == 1) {
			File file = new File(ImageFileUtils.getFilePath("icon" + StringUtils.valueOf(Common.imageTime)));
			if (file.length() > 0) {
				ImageCropper.startCrop(getActivity(), Uri.fromFile(file));
			}
		} else if (requestCode == 2 && data != null && data.getData() != null) {
			ImageCropper.startCrop(getActivity(), data.getData());
		} else if (requestCode == 3 && data != null && data.getExtras() != null) {
			Bitmap bitmap = data.getExtras().getParcelable("data");
			String path = ImageFileUtils.saveBitmap(System.currentTimeMillis() + "", bitmap);
			RequestCommand.getInstance().requestUploadHead(context, new HttpHandler(context) {
				@Override
				public void onSuccess(int rspCode, String message, Object object) {
					// This fragment has listened for this event since onCreate, so a successful
					// upload triggers its refresh listener.
					mEventManager.sendEvent("user_headimage_refresh", null);
				}
			}, path, loginParams());
		}
	}
}
