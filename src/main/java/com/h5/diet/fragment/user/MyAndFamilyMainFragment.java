/*
 * Implements the user-center screen as an activity: a health summary header, a weight-history
 * chart, a login form, and entries that open profile, family, order, prize, favorites, address,
 * market, bracelet and settings screens. onCreate binds views, then setListener wires clicks,
 * registers named events and calls setData. setData draws the header and chart from the login,
 * home-page and user-detail data cached on EnjoyApplication. On each resume, checkLogin picks one
 * of two inflated headers by bracelet binding. Profile edits, login, upload and update checks go
 * through RequestCommand with the shared handler. The avatar goes from camera or album (request 1
 * or 2), through cropping (request 3), then to uploadImage.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.bracelet.BraceletMainActivity;
import com.h5.diet.activity.bracelet.MyBraceletFragment;
import com.h5.diet.activity.compare.CompareMainActivity;
import com.h5.diet.activity.login.FindPassWordActivity;
import com.h5.diet.activity.login.OtherLoginActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.market.ManageAddressActivity;
import com.h5.diet.activity.market.MarketMainActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.activity.order.MyOrderActivity;
import com.h5.diet.activity.user.MyFavoriteNewActivity;
import com.h5.diet.activity.user.MyPrizeActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.activity.user.UserActivity;
import com.h5.diet.activity.user.UserDetailActivity;
import com.h5.diet.activity.user.UserNameSetActivity;
import com.h5.diet.activity.weight.WeightActivity;
import com.h5.diet.activity.welcome.NoviceHelpActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Common;
import com.h5.diet.common.Constant;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.util.AppInfoUtil;
import com.h5.diet.util.ImageCropper;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.NumberUtil;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.model.entity.HomeGraph;
import com.h5.diet.model.entity.HomeUserInfo;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.dialog.DefineDialog;
import com.h5.diet.view.dialog.UserIconDefineDialog;
import com.h5.diet.view.popwindow.BirthPlacePopWindow;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.CircleImageView;
import com.h5.diet.view.ui.HomeWeightHistoryView;
import com.h5.diet.view.ui.MyAlertDialog;
import com.h5.diet.view.ui.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的相关信息--我的健康
 */
public class MyAndFamilyMainFragment extends BaseActivity implements
		View.OnClickListener, HomeWeightHistoryView.CallHomeWeightHistory {

	/**
	 * Sex picker, rebuilt on each tap of the sex row; the boy and girl branches of onClick dismiss
	 * it after sending the change.
	 */
	private SexSelectPopWindow sexSelectPopWindow;

	private TextView nheightTxt;
	private TextView nbmiTxt;
	private TextView nweightTxt;
	private TextView nstarTxt;
	/**
	 * Avatar view in the no-bind header; setData loads the user's avatar into it when no bracelet
	 * is bound.
	 */
	private ImageView nloginHead;
	private ImageView nbmiChangeTxt;
	private ImageView nweightChangeTxt;
	private View myBracelet;
	private ScrollView layout;

	String dateTime;

	private TextView phasesnameTxt;

	private TextView no_weight_record;

	/**
	 * Avatar view in the bound header; setData loads it when a bracelet is bound, and tapping it
	 * opens the album/camera dialog.
	 */
	private RoundImageView centerHeadImg;
	/**
	 * The bound and no-bind headers, both children of topLayout; checkLogin makes one visible and
	 * hides the other.
	 */
	private View addloginView;
	private View addUnloginNoBindView;

	private RelativeLayout telphoneLayout;
	private RelativeLayout detailLayout;
	private RelativeLayout braceletLayout;
	private RelativeLayout compareLayout;
	private RelativeLayout jp_layout;
	private RelativeLayout order_layout;
	private RelativeLayout user_layout;
	private RelativeLayout loginLayout;
	private RelativeLayout myInfoLayout;
	private RelativeLayout weightLayout;
	private RelativeLayout orderLayout;
	
	private RelativeLayout myWuxingLayout;
	private RelativeLayout familyManagerLayout;
	private RelativeLayout myOrder;
	private RelativeLayout mySaveLayout;
	private RelativeLayout myAddressManagerLayout;

	private Button loginOut;
	/**
	 * Logout confirmation; showExitDialog dismisses any previous instance before building a new
	 * one, so at most one is held here.
	 */
	DefineDialog mDefineDialog;
	/**
	 * Update prompt built by dealUpdateApp when the server reports a newer version.
	 */
	MyAlertDialog dialog;

	private Button loginBtn;
	private Button registerBtn;

	private EditText passwordEt;
	private EditText accountEt;
	private TextView accountTV;

	private TextView findPass;
	private TextView registB;
	private TextView callMy;
	private TextView familycountTxt;

	private ImageView weiboLoginLayout;
	private ImageView weixinLoginLayout;
	private ImageView qqLoginLayout;

	private LinearLayout mainLayout;
	private LinearLayout containLayout;
	private LinearLayout topLayout;
	/**
	 * Weight picker shared by the chart tap, the empty-chart hint and the chart callback; the
	 * add_weight_btn branch reads its value and dismisses it.
	 */
	RulerWeightPop rulerweightPop;

	private CheckBox isSaveUser;
	public FragmentManager fragmentManager;
	public FragmentTransaction fragmentTransaction;
	Context context;
	/**
	 * User detail copied from EnjoyApplication by setData and checkLogin; while it is null,
	 * setData leaves the login form in place and skips the avatar and profile rows.
	 */
	UserDetailInfoVo userDetial;
	/**
	 * Login record refreshed by setData and checkLogin; resetDailyViewData makes the chart
	 * clickable only when it is non-null.
	 */
	private UserLoginVo loginVo;
	EnjoyApplication mApplication;
	CommandResult command;
	NavHomeInfo homeInfo;

	/**
	 * otherLoginType is set to 1, 2 or 3 by the QQ, WeChat and Weibo buttons and sent as "type" by
	 * requestOtherLogin; selectKind records which picker opened last (0 sex, 1 birthday or
	 * five-elements, 2 hometown).
	 */
	private int otherLoginType = -1, selectKind = 0;
	private CircleImageView headImg;

	private SelectPicPopupWindow menuWindow;
	/**
	 * isLoadUserDetial is set to true before a birthday save, both from the birthday popup's
	 * submit and from the five-elements shortcut.
	 */
	boolean isLoadHead = false, isLoadUserDetial = false;
	LoginDialog loginDialog;
	private BirthPlacePopWindow birthPlacePopwindow;

	private String birthdayStr = "";

	String userAcct;
	String userPwd;

	/**
	 * Guards the settings-button branch of onClick: checkUpdate runs only while this is false.
	 */
	boolean isUpdate = false;

	private RelativeLayout aboutLayout;

	UserIconDefineDialog albumDialog;

	/**
	 * Last picked or loaded hometown, weight and birthday values, kept so the next request or
	 * popup can reuse them.
	 */
	private String province;
	private String city;
	private String weight;
	private String birthday;

	private int sex;
	/**
	 * URL of the avatar most recently loaded; setData compares the current avatar against it to
	 * decide whether to reload and to fire refresh_login_state.
	 */
	String imgUrl;

	/**
	 * isNeedRefresh is set when the detail screen is opened; isReloadWeight is set by
	 * saveUserWeight before the weight request goes out.
	 */
	boolean isRegisterIMG;
	boolean isNeedRefresh;
	boolean isReloadWeight;

	/**
	 * Receives the results of every request this screen sends except the anonymous avatar upload;
	 * each caller sets its show flag before sending.
	 */
	HttpHandler handler = new UserInfoHandler(this, context);
	/**
	 * Used only by uploadImage when no user is logged in but auto-connect is on.
	 */
	HttpHandler baseHandler = new UploadHeadHandler(this, this);

	/**
	 * Birthday from the last user detail passed to setDataMyinfo; the birthday picker opens on it.
	 */
	String bir;

	Intent intent;

	/**
	 * Views of the bound header, bound in addloginView and filled by the bound branch of setData.
	 */
	private TextView heightTxt;
	private TextView weightTxt;
	private TextView bmiTxt;
	private TextView walkNumberTxt;
	private TextView tizhilvTxt;
	private TextView starTxt;
	private TextView wuxix_left;
	private ImageView weightChangeTxt;
	private ImageView bmiChangeTxt, tizhilcChangeTxt;
	/**
	 * Cached resources, used for title and toast strings throughout.
	 */
	private Resources res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_user_and_family_main_layout);
		mApplication = (EnjoyApplication) getApplication();
		initView();
		initTopView();
		setListener();
	}

	/**
	 * Configures the title bar, with the left title opening the bracelet screen and the next
	 * button labelled as settings, then binds the page views; context is first assigned here, and
	 * later methods use it for intents and requests.
	 */
	private void initView() {

		showTitle(true);
		context = getApplicationContext();
		showReturnButton(false);

		setHomeLeftTitle("我的手环");
		setHomeLeftTitleOnClickListener(new BraceletOpenListener(this));

		res = this.getResources();
		setTitleName(res.getString(R.string.nav_user));
		showNextButton(true, false);
		setNextName(res.getString(R.string.action_settings));
		myInfoLayout = (RelativeLayout) findViewById(R.id.my_info_layout);
		isSaveUser = (CheckBox) findViewById(R.id.save_user_check);
		myWuxingLayout = (RelativeLayout) findViewById(R.id.my_wuxing_layout);
		familyManagerLayout = (RelativeLayout) findViewById(R.id.family_manager_layout);
		myOrder = (RelativeLayout) findViewById(R.id.my_order_layout);
		mySaveLayout = (RelativeLayout) findViewById(R.id.my_save_layout);
		myAddressManagerLayout  = (RelativeLayout) findViewById(R.id.manage_address_layout); 
		mainLayout = (LinearLayout) findViewById(R.id.layout_fragment_my_and_family_main_layout);
		loginLayout = (RelativeLayout) findViewById(R.id.my_login_main_layout);
		weightLayout = (RelativeLayout) findViewById(R.id.weight_layout);
		orderLayout = (RelativeLayout) findViewById(R.id.order_layout);
		familycountTxt = (TextView) findViewById(R.id.familycount_txt);
		phasesnameTxt = (TextView) findViewById(R.id.phasesname_txt);
		headImg = (CircleImageView) findViewById(R.id.public_head_img);
		qqLoginLayout = (ImageView) findViewById(R.id.my_qq_login_btn_layout);
		weiboLoginLayout = (ImageView) findViewById(R.id.my_weibo_login_layout);
		weixinLoginLayout = (ImageView) findViewById(R.id.my_weixin_login_layout);
		findPass = (TextView) findViewById(R.id.find_mycount_pass);
		registB = (TextView) findViewById(R.id.reg_mycount);
		callMy = (TextView) findViewById(R.id.call_my);
		loginBtn = (Button) findViewById(R.id.my_login_btn);
		passwordEt = (EditText) findViewById(R.id.et_password);
		accountEt = (EditText) findViewById(R.id.et_account);
		accountTV = (TextView) findViewById(R.id.userinfo_account_tv);
		wuxix_left = (TextView) findViewById(R.id.wuxix_left);
		telphoneLayout = (RelativeLayout) findViewById(R.id.userinfo_telphone_layout);
		jp_layout = (RelativeLayout) findViewById(R.id.jp_layout);
		order_layout = (RelativeLayout) findViewById(R.id.myorder_layout);
		user_layout = (RelativeLayout) findViewById(R.id.user_layout);
		aboutLayout = (RelativeLayout) findViewById(R.id.about_us_layout);
		loginOut = (Button) findViewById(R.id.btn_login_out);
		detailLayout = (RelativeLayout) findViewById(R.id.detail_layout);

		braceletLayout = (RelativeLayout) findViewById(R.id.bracelet_layout);
		compareLayout = (RelativeLayout) findViewById(R.id.compare_layout);

	}

	/**
	 * Inflates both headers, adds them hidden to topLayout and wires the bound header's bracelet
	 * icon; nothing is visible until checkLogin runs in onResume.
	 */
	private void findTopView() {
		containLayout = (LinearLayout) findViewById(R.id.main_contain_layout);
		topLayout = (LinearLayout) findViewById(R.id.home_userinfo_layout);
		no_weight_record = (TextView) findViewById(R.id.no_weight_record);
		// Both builders assign myBracelet, and the later call wins, so after this block it holds
		// the no-bind header's bracelet icon; setListener attaches its click listener to that
		// icon. The bound header's icon gets its listener here, before it is overwritten.
		addloginView = addloginView();
		myBracelet.setOnClickListener(this);
		addUnloginNoBindView = addUnloginNoBindView();
		addloginView.setVisibility(View.GONE);
		addUnloginNoBindView.setVisibility(View.GONE);
		topLayout.addView(addloginView);
		topLayout.addView(addUnloginNoBindView);
	}

	/**
	 * 创建第一排view，分为连接前论调后连接两个
	 * */
	private void initTopView() {
		findTopView();
	}

	/**
	 * Keeps only the birthday, which the birthday picker later uses as its starting value.
	 */
	private void setDataMyinfo(UserDetailInfoVo user) {
		bir = user.getBirthday();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (mApplication.getUserLogin() != null) {
			getUserDetailInfoRequest();
		}

	}

	/**
	 * Relaunches the app's launcher activity with CLEAR_TOP, so activities above it in the task
	 * are closed.
	 */
	private void restartApplication() {
		final Intent intent = getPackageManager().getLaunchIntentForPackage(
				getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Reads the cached login, home and detail objects and renders them; homeInfo is dereferenced
	 * without a check, so the home-page data must already be cached. The bound header is filled
	 * only when user detail exists, while the no-bind header shows stats whenever this runs and
	 * adds the avatar only with detail. BMI and body-fat trends use changeView and the weight
	 * trend uses changeView3.
	 */
	final void setData() {
		mApplication = (EnjoyApplication) getApplication();
		if (mApplication == null) {
			restartApplication();// 重启
			return;
		} else {
			loginVo = mApplication.getUserLogin();
			homeInfo = mApplication.getNavHomeInfo();
			userDetial = mApplication.getUserDetail();
		}
		HomeUserInfo info = homeInfo.getUserInfo();
		List<HomeGraph> graphs = homeInfo.getGraph();
		boolean hasValue = false;
		if (mApplication.isBraceletBound()) {
			if (userDetial != null) {
				starTxt.setText(StringUtils.valueOf(info.getFive()) + "行  "
						+ StringUtils.valueOf(info.getCons()));
				heightTxt.setText("身高"
						+ StringUtils.valueOf(NumberUtil.toInteger(info.getHeight())) + "cm");
				weightTxt.setText("体重"
						+ StringUtils.valueOf(Float.valueOf(info.getWeight())) + "kg");
				bmiTxt.setText("BMI" + StringUtils.valueOf(NumberUtil.toDecimal(info.getBmi())));
				walkNumberTxt.setText("步数"
						+ StringUtils.valueOf(Integer.valueOf(info.getStep())));
				tizhilvTxt.setText("体脂"
						+ StringUtils.valueOf(NumberUtil.toDecimal(info.getBrf()))
						+ "%");
				String imgurl = userDetial != null ? userDetial.getAvatar()
						: "";
				// The avatar is reloaded only when its URL differs from the last one loaded.
				// imgUrl starts null, so the first call always loads. The refresh event fires only
				// on such a change, after imgUrl is updated: this screen hears it too and runs
				// setData again.
				if (!StringUtils.valueOf(imgurl).equals(imgUrl)) {
					AsynImageLoader.getInsatnce(context).showImageAsyn(
							centerHeadImg,
							StringUtils.valueOf(userDetial != null ? userDetial
									.getAvatar() : ""),
							R.drawable.default_image);
					imgUrl = StringUtils.valueOf(userDetial != null ? userDetial
							.getAvatar() : "");
					mEventManager.sendEvent("refresh_login_state", null);
				}
				changeView(
						NumberUtil.toTrend(info.getBrfvary()), tizhilcChangeTxt);
				changeView(
						NumberUtil.toTrend(info.getBmivary()), bmiChangeTxt);
				changeView3(
						NumberUtil.toTrend(info.getWeightvary()), weightChangeTxt);
			}
		} else {
			nstarTxt.setText(StringUtils.valueOf(info.getFive()) + "行  "
					+ StringUtils.valueOf(info.getCons()));
			nheightTxt.setText("身高"
					+ StringUtils.valueOf(NumberUtil.toInteger(info.getHeight())) + "cm");
			nweightTxt.setText("体重"
					+ StringUtils.valueOf(Float.valueOf(info.getWeight())) + "kg");
			nbmiTxt.setText("BMI" + StringUtils.valueOf(NumberUtil.toDecimal(info.getBmi())));
			if (userDetial != null) {
				String imgurl = userDetial != null ? userDetial.getAvatar()
						: "";
				if (!StringUtils.valueOf(imgurl).equals(imgUrl)) {
					AsynImageLoader.getInsatnce(context).showImageAsyn(
							nloginHead,
							StringUtils.valueOf(userDetial != null ? userDetial
									.getAvatar() : ""),
							R.drawable.default_image);
					imgUrl = StringUtils.valueOf(userDetial != null ? userDetial
							.getAvatar() : "");
					mEventManager.sendEvent("refresh_login_state", null);
				}
			}
			changeView(
					NumberUtil.toTrend(info.getBmivary()), nbmiChangeTxt);
			changeView3(
					NumberUtil.toTrend(info.getWeightvary()), nweightChangeTxt);

		}
		// A non-empty graph list rebuilds and shows the chart; an empty or null list hides the
		// chart container.
		if (graphs != null && graphs.size() > 0) {
			resetDailyViewData(graphs);
			containLayout.setVisibility(View.VISIBLE);
			if (graphs != null) {
				// The no-record hint stays hidden once any point has a value above zero; for
				// example, point values 0, 0, 62 show the chart without the hint, while all zeros
				// show both.
				for (int i = 0; i < graphs.size(); i++) {
					if (graphs.get(i).getValues() > 0) {
						hasValue = true;
						break;
					}
				}
			}

			if (hasValue) {
				no_weight_record.setVisibility(View.GONE);
			} else {
				no_weight_record.setVisibility(View.VISIBLE);
			}
		} else {
			containLayout.setVisibility(View.GONE);
		}
		// With user detail loaded, the login form is hidden and the main list is shown; nothing in
		// this method reverses that when the detail is null.
		if (userDetial != null) {
			setTitleName(res.getString(R.string.nav_user));
			loginLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			// The family row shows the formatted family count followed by "/6".
			familycountTxt.setText(StringUtils.formatCount(userDetial
					.getFamilyCount()) + "/6");
			// An empty birthday turns the five-elements label into a question and blanks the
			// value; otherwise the phase name is shown when it is non-empty.
			if (TextUtils.isEmpty(mApplication
					.getUserDetail().getBirthday())) {
				wuxix_left.setText("五行属性是?");
				phasesnameTxt.setText("");
			} else {
				wuxix_left.setText("五行属性");
				if (StringUtils.isNotEmpty(userDetial
						.getPhasesName())) {
					phasesnameTxt.setText(""
							+ StringUtils.valueOf(userDetial
									.getPhasesName()));
				}
			}
			setDataMyinfo(userDetial);
		}
	}

	/**
	 * Each clickable entry and popup routes back to onClick. The named events are registered on
	 * the shared event manager, so other screens can trigger a redraw, login check, reload or
	 * avatar refresh here. The first setData call comes last, after every view and listener is in
	 * place.
	 */
	private void setListener() {

		setLeftButtonListener(this);
		setNextButtonListener(this);
		
		centerHeadImg.setOnClickListener(this);
		nloginHead.setOnClickListener(this);
		order_layout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		braceletLayout.setOnClickListener(this);
		compareLayout.setOnClickListener(this);

		telphoneLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		jp_layout.setOnClickListener(this);
		qqLoginLayout.setOnClickListener(this);
		weiboLoginLayout.setOnClickListener(this);
		weixinLoginLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		findViewById(R.id.market_layout).setOnClickListener(this);
		findPass.setOnClickListener(this);
		registB.setOnClickListener(this);
		callMy.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		loginOut.setOnClickListener(this);
		myInfoLayout.setOnClickListener(this);
		myWuxingLayout.setOnClickListener(this);
		familyManagerLayout.setOnClickListener(this);
		myOrder.setOnClickListener(this);
		mySaveLayout.setOnClickListener(this);
		myAddressManagerLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		// myBracelet here is the no-bind header's icon, the last one assigned in findTopView.
		myBracelet.setOnClickListener(this);
		mEventManager.registerEvent("family_main_refresh",
				new SetDataResultListener(this));
		mEventManager.registerEvent("resume_my_family",
				new LoginCheckListener(this));
		mEventManager.registerEvent("refresh_login_state",
				new ReloadDataListener(this));
		mEventManager.registerEvent("user_headimage_refresh",
				new HeadLoadListener(this));
		mEventManager.registerEvent("fresh_bracelet_bind_status",
				new LoginRefreshListener(this));
		mEventManager.registerEvent("register_upload_img",
				new RegisterImageListener(this));
		mEventManager.registerEvent("giveup_register_upload_img",
				new GiveUpUploadListener(this));
		isSaveUser.setOnCheckedChangeListener(new SaveUserCheckListener(this));
		// 初始化数据
		setData();
	}

	/**
	 * 数据请求更新UI
	 */
	@Override
	public void onResume() {
		super.onResume();
		checkLogin();
		MobclickAgent.onEvent(context, "userCenter");
		MobclickAgent.onPageStart("userCenter");
	}

	/**
	 * Builds the login dialog against the current application object; it is not shown here.
	 */
	final void initLoginDialog() {
		loginDialog = new LoginDialog(this, mApplication, true);
	}

	// 统计页面
	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("userCenter");
	}

	/**
	 * Maps the third-party profile map into request fields. A missing key becomes the text "null"
	 * because "" + null concatenates the word; for example, no "gender" entry sends gender=null.
	 */
	private void requestOtherLogin(Map<String, Object> info) {
		ArrayList<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();
		nameValuePairs1.add(new BasicNameValuePair("access_token", ""
				+ info.get("access_token")));
		nameValuePairs1.add(new BasicNameValuePair("open_id", ""
				+ info.get("uid")));
		nameValuePairs1.add(new BasicNameValuePair("type", otherLoginType + ""));
		nameValuePairs1.add(new BasicNameValuePair("screen_name", ""
				+ info.get("screen_name")));
		nameValuePairs1.add(new BasicNameValuePair("gender", ""
				+ info.get("gender")));
		nameValuePairs1.add(new BasicNameValuePair("profile_image_url", ""
				+ info.get("profile_image_url")));
		RequestCommand.getInstance().requestOtherLogin(context, handler,
				nameValuePairs1);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, OtherLoginActivity.class);
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// Needs userDetial to be loaded, because it reads the nickname directly.
		case R.id.name_layout:
			Intent intent1 = new Intent();
			intent1.putExtra(UserNameSetActivity.EXTRA_NICK_NAME, userDetial.getNickName());
			intent1.setClass(context, UserNameSetActivity.class);
			startActivity(intent1);
			break;
		case R.id.my_save_layout:
			Intent collectOrder = new Intent();
			collectOrder.setClass(context, MyFavoriteNewActivity.class);
			startActivity(collectOrder);
			break;
		// Submit button of the birthday popup; saveUserBirthday reads the date from menuWindow, so
		// that popup must have been created first.
		case R.id.submit_btn:
			// 重置isLoadUserDetial的状态为true
			isLoadUserDetial = true;
			saveUserBirthday();
			break;
		// Checks run in order: empty account, then empty password, then length. Both inputs are
		// trimmed, and lengths of 6 to 20 pass, so "12345" (5) is rejected and "123456" passes.
		// The account is saved to preferences before the request, whatever the server answers.
		case R.id.my_login_btn:
			userAcct = accountEt.getText().toString().trim();
			userPwd = passwordEt.getText().toString().trim();

			if (TextUtils.isEmpty(userAcct)) {
				ToastUtil.show(context,
						res.getString(R.string.t1008_null_regt_acct));
				return;
			}

			if (TextUtils.isEmpty(userPwd)) {
				ToastUtil.show(context, res.getString(R.string.t1009_null_pwd));
				return;
			}
			if (userPwd.length() < 6 || userPwd.length() > 20) {
				ToastUtil.show(context, res.getString(R.string.t1006_error_pwd));
				return;
			}

			AppPrefs.saveAccount(context, userAcct);

			userLoginRequest();
			break;
		case R.id.reg_mycount:
			Intent regIntent = new Intent();
			regIntent.setClass(context, RegisterActivity.class);
			startActivity(regIntent);
			break;
		case R.id.find_mycount_pass:
			Intent findIntent = new Intent();
			findIntent.setClass(context, FindPassWordActivity.class);
			startActivity(findIntent);
			break;
		// Each third-party button stores its platform code both in the "platform" extra for
		// OtherLoginActivity and in otherLoginType for requestOtherLogin.
		case R.id.my_weixin_login_layout:
			otherLoginType = 2;
			bundle.putInt("platform", otherLoginType);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.my_weibo_login_layout:
			otherLoginType = 3;
			bundle.putInt("platform", otherLoginType);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.my_qq_login_btn_layout:
			otherLoginType = 1;
			bundle.putInt("platform", otherLoginType);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.call_my:
			intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		// The sex popup is anchored to the bottom of main_layout and raised 100 pixels; selectKind
		// 0 marks it as the active picker.
		case R.id.fragment_myinfo_sex_layout:
			sexSelectPopWindow = new SexSelectPopWindow(context,
					MyAndFamilyMainFragment.this);
			// 设置弹出窗体的动画效果
			sexSelectPopWindow.setAnimationStyle(R.style.PopupAnimation);
			if (!sexSelectPopWindow.isShowing()) {
				sexSelectPopWindow.showAtLocation(
						(View) MyAndFamilyMainFragment.this
								.findViewById(R.id.main_layout),
						Gravity.BOTTOM, 0, 100);
			}
			selectKind = 0;
			break;
		case R.id.weight_layout:
			Intent weightintent = new Intent();
			weightintent.setClass(context, WeightActivity.class);
			startActivity(weightintent);
			break;
		// The birthday popup opens on bir, the birthday kept from the last user detail.
		case R.id.birthday_layout:
			menuWindow = new SelectPicPopupWindow(context,
					MyAndFamilyMainFragment.this, bir, false);
			// 设置SelectPicPopupWindow弹出窗体的动画效果
			menuWindow.setAnimationStyle(R.style.PopupAnimation);
			if (!menuWindow.isShowing()) {
				menuWindow.showAtLocation(
						(View) MyAndFamilyMainFragment.this
								.findViewById(R.id.main_layout), Gravity.BOTTOM,
						0, 0);
			}
			selectKind = 1;
			break;
		// Seeds the hometown picker from the saved profile when detail exists; otherwise the
		// previously picked province and city are reused.
		case R.id.fragment_myinfo_hometown_layout:
			selectKind = 2;
			if (userDetial != null) {
				province = userDetial.getHomeProvince();
				city = userDetial.getHome();
			}
			birthPlacePopwindow = new BirthPlacePopWindow(this,
					MyAndFamilyMainFragment.this, province, city);
			// 设置弹出窗体的动画效果
			birthPlacePopwindow.setAnimationStyle(R.style.PopupAnimation);
			if (!birthPlacePopwindow.isShowing()) {
				birthPlacePopwindow.showAtLocation(
						(View) MyAndFamilyMainFragment.this
								.findViewById(R.id.main_layout), Gravity.BOTTOM,
						0, 0);
			}
			break;
		// All three avatar entries, the row and both header images, open the same album/camera
		// chooser.
		case R.id.user_layout:
		case R.id.home_login_compare_head_iv:
		case R.id.home_login_compare_nobind_head_iv:
			System.gc();
			showAlbumDialog();
			break;
		case R.id.userinfo_telphone_layout:
			intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		case R.id.btn_login_out:
			showExitDialog(context);
			break;
		case R.id.about_us_layout:
			Common.SHOW_HOME_AFTER_HELP = false;
			Intent intentHelp = new Intent();
			intentHelp.setClass(context, NoviceHelpActivity.class);
			startActivity(intentHelp);
			break;
		case R.id.my_info_layout:
			Intent intent3 = new Intent();
			Bundle bundle3 = new Bundle();
			bundle3.putString("typeName", res.getString(R.string.nav_user));
			intent3.setClass(context, UserActivity.class);
			intent3.putExtras(bundle3);
			startActivity(intent3);
			break;
		// The weight picker starts at the saved weight as an integer string, or "65" when no user
		// detail is loaded.
		case R.id.main_contain_layout:
			String weightTxt = userDetial != null ? NumberUtil
					.toInteger(userDetial.getWeight())
					+ ""
					: "65";
			rulerweightPop = new RulerWeightPop(context, MyAndFamilyMainFragment.this,
					weightTxt);
			rulerweightPop.setAnimationStyle(R.style.PopupAnimation);
			rulerweightPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.no_weight_record:
			String weight2Txt = userDetial != null ? NumberUtil
					.toInteger(userDetial.getWeight())
					+ ""
					: "65";
			rulerweightPop = new RulerWeightPop(context, MyAndFamilyMainFragment.this,
					weight2Txt);
			rulerweightPop.setAnimationStyle(R.style.PopupAnimation);
			rulerweightPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			break;

		// Request code 1 is shared with the camera; onActivityResult tells them apart by the
		// result code, 2 from the detail screen and -1 from the camera.
		case R.id.detail_layout:
			isNeedRefresh = true;
			Intent detailIntent = new Intent(this, UserDetailActivity.class);
			detailIntent.putExtra("fromClass", MyAndFamilyMainFragment.class);
			startActivityForResult(detailIntent, 1);
			break;
		// Without a birthday the five-elements entry cannot open, so a toast asks for one and the
		// birthday picker opens instead; its submit then saves through saveUserBirthday.
		case R.id.my_wuxing_layout:
			selectKind = 1;
			if (TextUtils
					.isEmpty(mApplication.getUserDetail().getBirthday())) {
				// 重置isLoadUserDetial的状态为true
				isLoadUserDetial = true;
				Toast.makeText(context, "请先设置生日", Toast.LENGTH_LONG).show();
				menuWindow = new SelectPicPopupWindow(context,
						MyAndFamilyMainFragment.this, mApplication.getUserDetail()
								.getBirthday(), false);
				// 设置SelectPicPopupWindow弹出窗体的动画效果
				menuWindow.setAnimationStyle(R.style.PopupAnimation);
				menuWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			} else {
				Intent intent2 = new Intent();
				Bundle bundle2 = new Bundle();
				bundle2.putString("typeName", "五行属性");
				intent2.setClass(context, UserActivity.class);
				intent2.putExtras(bundle2);
				startActivity(intent2);
			}
			break;
		case R.id.family_manager_layout:
			Intent intent4 = new Intent();
			Bundle bundle4 = new Bundle();
			bundle4.putString("typeName", "我的家人");
			intent4.setClass(context, UserActivity.class);
			intent4.putExtras(bundle4);
			startActivity(intent4);
			break;
		case R.id.jp_layout:
			Intent prizeIntent = new Intent();
			prizeIntent.setClass(context, MyPrizeActivity.class);
			startActivity(prizeIntent);
			break;
		case R.id.myorder_layout:
			Intent orderIntent = new Intent();
			orderIntent.setClass(context, MyOrderActivity.class);
			startActivity(orderIntent);
			break;
		case R.id.manage_address_layout:
			Intent addressLayout = new Intent();
			addressLayout.setClass(context, ManageAddressActivity.class);
			startActivity(addressLayout);
			break;
		case R.id.compare_layout:
			startActvity(context, CompareMainActivity.class);
			break;	
		case R.id.market_layout:
			startActvity(context, MarketMainActivity.class);
			break;
		// The activity is started from the application context, which on Android requires
		// FLAG_ACTIVITY_NEW_TASK.
		case R.id.order_layout:
			Intent intent5 = new Intent();
			intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent5.setClass(context, com.h5.diet.activity.market.MyOrderActivity.class);
			context.startActivity(intent5);
			break;
		case R.id.my_order_layout:
			Intent intent6 = new Intent();
			intent6.setClass(context,com.h5.diet.activity.market.MyOrderActivity.class);
			startActivity(intent6);
			break;
		case R.id.fragment_usercenter_login_btn:
			Intent intent2 = new Intent();
			intent2.setClass(context, UserLoginActivity.class);
			startActivity(intent2);
			break;
		case R.id.iv_my_bracelet:
		case R.id.iv_my_bracelet_nobind:
			startActivity(new Intent(context, BraceletMainActivity.class));
			break;
		case R.id.fragment_top_next_btn:
			if (!isUpdate) {
				checkUpdate();
			}

			break;
		// Returns to the bottom-navigation home with CLEAR_TOP, passing index "0" as a string
		// extra.
		case R.id.nav_top_return_btn:
			Intent intentHome = new Intent();
			intentHome.setClass(context, NavBottomActivity.class);
			intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentHome.putExtra("index", "0");
			startActivity(intentHome);
			break;
		case R.id.nav_top_next_btn:
			Intent settingIntent = new Intent();
			settingIntent.setClass(context, SettingActivity.class);
			startActivity(settingIntent);
			break;
		// Reads the picked weight, then closes the picker; an empty value sends nothing.
		case R.id.add_weight_btn:
			weight = rulerweightPop.getWeightValue();
			rulerweightPop.dismiss();
			if (!TextUtils.isEmpty(weight)) {
				saveUserWeight(weight);
			}

			break;
		// The hometown popup stays open unless both province and city are non-empty; only then is
		// the change sent and the popup dismissed.
		case R.id.my_bitrh_pop_submit_btn:
			selectKind = 2;
			province = birthPlacePopwindow.getProvinceStr();
			city = birthPlacePopwindow.getCityStr();
			if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
				saveUserBirthPlace(province, city);
				birthPlacePopwindow.dismiss();
			}
			break;
		// Sex is sent as 1 for the boy button and 0 for the girl button.
		case R.id.sex_select_pop_boy:
			sex = 1;
			saveUserSex(sex);
			sexSelectPopWindow.dismiss();
			break;
		case R.id.sex_select_pop_girl:
			sex = 0;
			saveUserSex(sex);
			sexSelectPopWindow.dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * Adds the uid, role and key fields only when someone is logged in, so a logged-out call sends
	 * the hometown fields alone; the reply goes to handler.
	 */
	private void saveUserBirthPlace(String provinceStr, String cityStr) {
		UserLoginVo userLogin = EnjoyApplication.getInstance().getUserLogin();
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLogin
					.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLogin
					.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLogin
					.getKey()));
		}
		handler.setShow(false);
		nameValuePairs.add(new BasicNameValuePair("home_province", provinceStr));
		nameValuePairs.add(new BasicNameValuePair("home", cityStr));
		RequestCommand.getInstance().modifyInfo(context, handler,
				nameValuePairs);
	}

	/**
	 * Sends the sex code through the same modifyInfo request as the other profile edits, with the
	 * progress display off.
	 */
	private void saveUserSex(int sex) {
		UserLoginVo userLogin = EnjoyApplication.getInstance().getUserLogin();
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLogin
					.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLogin
					.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLogin
					.getKey()));
		}
		handler.setShow(false);
		nameValuePairs.add(new BasicNameValuePair("sex", sex + ""));
		RequestCommand.getInstance().modifyInfo(context, handler,
				nameValuePairs);
	}

	/**
	 * Queries the cart for the logged-in user, sending no credentials when nobody is logged in.
	 */
	private void getUserShoppingCartInfo() {
		UserLoginVo userLogin = mApplication.getUserLogin();
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLogin
					.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLogin
					.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLogin
					.getKey()));
		}
		RequestCommand.getInstance().requestCartSearch(context, handler,
				nameValuePairs);
	}

	/**
	 * 用户登录请求
	 */
	private void userLoginRequest() {

		// When auto-sync is on, the device id is sent as "gid" with the credentials.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("user", userAcct));
		nameValuePairs.add(new BasicNameValuePair("pwd", userPwd));
		if (mApplication.isAutoSync()) {
			nameValuePairs.add(new BasicNameValuePair("gid", StringUtils
					.valueOf(Common.DEVICE_UUID)));
		}
		handler.setShow(true);
		RequestCommand.getInstance().requestUserLogin(context, handler,
				nameValuePairs);
	}

	/**
	 * 同步购物车
	 */
	private void reuqestSynchroCart() {
		UserLoginVo userLogin = EnjoyApplication.getInstance().getUserLogin();
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLogin
					.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLogin
					.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLogin
					.getKey()));

			Product product;
			for (int i = 0; i < ShopDataStore.getInstance().getProducts()
					.size(); i++) {
				product = (Product) ShopDataStore.getInstance().getProducts().get(i);
				nameValuePairs.add(new BasicNameValuePair("items", product
						.getId() + "," + product.getCount()));
			}
			handler.setShow(true);
			RequestCommand.getInstance().requestSynchroCart(context, handler,
					nameValuePairs);
		}

	}

	/**
	 * 版本检测
	 */
	private void checkUpdate() {
		handler.setShow(true);
		RequestCommand.getInstance().requestUpdateApp(context, handler);

	}

	/**
	 * Builds a fresh chooser each time; its album and camera buttons get separate listener objects
	 * bound to this screen.
	 */
	public void showAlbumDialog() {
		albumDialog = new UserIconDefineDialog(this);
		albumDialog.setAlbumButton(new AlbumButtonListener(this));
		albumDialog.setCameraButton(new CameraButtonListener(this));
		albumDialog.show();
	}

	/**
	 * 用户退出操作，指示和操作
	 */
	@Override
	protected void showExitDialog(final Context context) {

		if (mDefineDialog != null) {
			mDefineDialog.dismiss();
			mDefineDialog = null;
		}
		mDefineDialog = new DefineDialog(this);
		mDefineDialog.setTitle("提示");
		mDefineDialog.setMessage("您是否要退出登录？");
		mDefineDialog.setPositiveButton("确定", new ExitConfirmListener(this, context));
		mDefineDialog.setNegativeButton("取消", new ExitCancelListener(this));
		mDefineDialog.show();

	}

	// 保存用户生日到服务器
	private void saveUserBirthday() {
		UserLoginVo loginVo = mApplication.getUserLogin();
		birthday = menuWindow.getBirthday();
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (loginVo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", loginVo
					.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", loginVo
					.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", loginVo
					.getKey()));
		}

		handler.setContext(context);
		nameValuePairs.add(new BasicNameValuePair("birthday", birthday));
		RequestCommand.getInstance().modifyInfo(context, handler,
				nameValuePairs);
	}

	/**
	 * Logs out locally: closes the bracelet's Bluetooth service if running, blanks the stored
	 * bracelet name, notifies the home and bracelet screens, clears the login, detail, binding and
	 * address on the application, and wipes the saved user id, key and user.
	 */
	final void clearData() {

		if (MyBraceletFragment.mBluetoothLeService != null) {
			MyBraceletFragment.mBluetoothLeService.close();
		}
		SharedPreferences mPerferences = context.getSharedPreferences(
				"bracelet", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPerferences.edit();
		editor.putString("addressname", "");
		editor.commit();
		mEventManager.sendEvent("home_page_refresh", null);
		mEventManager.sendEvent("bracelet_notbind_refresh", null);
		EnjoyApplication.getInstance().setUserLogin(null);
		EnjoyApplication.getInstance().setUserDetail(null);
		mApplication.setBraceletBound(false);
		EnjoyApplication.getInstance().setBluetoothAddress(null);
		AppPrefs.saveUserId(context, "");
		AppPrefs.saveUserKey(context, "");
		AppPrefs.clearUser(context);

	}

	/**
	 * 获取用户的基本信息
	 */
	final void getUserDetailInfoRequest() {

		UserLoginVo loginVo = mApplication.getUserLogin();
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (loginVo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", loginVo
					.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", loginVo
					.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", loginVo
					.getKey()));
		}
		handler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(context, handler,
				nameValuePairs);
	}

	/**
	 * 处理版本检测数据
	 * 
	 * @param update
	 */
	protected void dealUpdateApp(UpdateAppInfo update) {
		if (update != null) {
			double currentVersion = Constant.VERSION_CODE, newVsersion = update
					.getVersion();
			BigDecimal ov = new BigDecimal(currentVersion);
			BigDecimal nv = new BigDecimal(newVsersion);
			LogUtil.debug(TAG, "currentVersion.compareTo(newVsersion):"
					+ ov.compareTo(nv));
			if (ov.compareTo(nv) < 0) {// 当前是否需要更新
				final String downUrl = update.getUpdateUrl();
				dialog = new MyAlertDialog.Builder(this,
						MyAlertDialog.DialogModle.doublebutton)
						.setContent(update.getRemark())// 升级内容
						.setTitle("发现新版本 ： v" + update.getVersionovert())
						.setLeftButton("取消", new UpdateCancelListener(this))
						.setRightButton("马上更新",
								new UpdateConfirmListener(this, downUrl)).show();

			} else {
				ToastUtil.showTip(context, "当前已是最新版本");
			}
		}
	}

	/**
	 * 从相机获取头像
	 */
	final void getAvataFromCamera() {
		File file = new File(ImageFileUtils.getFilePath("icon"
				+ StringUtils.valueOf(Common.imageTime)));
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Uri uri = Uri.fromFile(file);
		Log.e("uri", uri + "");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Started through the parent activity when this screen is a tab, so the result goes to the
		// parent's onActivityResult; started directly, this screen gets the result itself.
		(getParent() != null ? getParent() : this).startActivityForResult(intent, 1);
	}

	/**
	 * 从相册选择图片
	 */
	final void getAvataFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		(getParent() != null ? getParent() : this).startActivityForResult(intent, 2);
	}

	@Override
	public void onActivityResult(int requests, int results, Intent data) {
		if (results == 2 && requests == 1) {
			getUserDetailInfoRequest();
		} else {
			// 处理拍完照片后返回的数据
			if (results == -1) {
				Uri uri;
				switch (requests) {
				case 1:
					String filename = ImageFileUtils.getFilePath("icon"
							+ StringUtils.valueOf(Common.imageTime));
					File file = new File(filename);
					if (file.exists() && file.length() > 0) {
						uri = Uri.fromFile(file);
						LogUtil.debug(TAG, "onActivityResult -- 1----" + uri);
						// 剪切图片
						ImageCropper.startCrop(MyAndFamilyMainFragment.this, uri);
						System.gc();
					}
					break;
				case 2:
					if (data == null) {
						LogUtil.debug(TAG, "onActivityResult -- 2----intent- null");
						break;
					}
					LogUtil.debug(TAG,
							"onActivityResult -- 2----" + data.getData());
					if (data.getData() == null) {
						return;
					}
					// The DATA column gives a file path; if the query or cursor read throws, the
					// raw content URI is handed to the cropper instead.
					try {
						Cursor cursor = managedQuery(
								Uri.parse(data.getData().toString()),
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);
						int index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String fileString = cursor.getString(index);
						uri = Uri.fromFile(new File(fileString));
					} catch (Exception e) {
						uri = data.getData();
					}
					// 剪切图片
					ImageCropper.startCrop(MyAndFamilyMainFragment.this, uri);
					break;
				case 3:
					if (data != null) {
						Bundle extras = data.getExtras();
						if (extras != null) {
							LogUtil.debug(TAG, "上传2：extras != null");
							Bitmap bitmap;
							try {
								// The cropped bitmap is written to a file named by the current
								// milliseconds, recycled after saving, and the file path is
								// uploaded.
								bitmap = extras.getParcelable("data");
								String path = ImageFileUtils.saveBitmap(System
										.currentTimeMillis() + "", bitmap);
								if (bitmap != null && !bitmap.isRecycled()) {
									bitmap.recycle();
								}
								LogUtil.debug(TAG, "上传2:" + path);
								uploadImage(path);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							LogUtil.debug(TAG, "上传2：uri == null");
						}
					}
					break;
				default:
					break;
				}
			}
			super.onActivityResult(requests, results, data);
		}
	}

	// 上传图片到服务器
	private void uploadImage(String data) {
		UserLoginVo loginVo = EnjoyApplication.getInstance().getUserLogin();

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		if (loginVo != null) {
			LogUtil.debug(TAG, "UserLoginVo!=null:h5_uid:" + loginVo.getUid()
					+ ",h5_role:" + loginVo.getRole());
			nameValuePairs.add(new BasicNameValuePair("h5_uid", loginVo
					.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", loginVo
					.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", loginVo
					.getKey()));
			handler.setShow(false);
			RequestCommand.getInstance().requestUploadHead(context, handler,
					data, nameValuePairs);
		} else if (mApplication.isAutoConnect() && loginVo == null) {
			nameValuePairs = new ArrayList<NameValuePair>();
			baseHandler.setShow(false);
			RequestCommand.getInstance().requestUploadUserHead(
					getApplicationContext(), baseHandler, data, nameValuePairs);
		} else {
			LogUtil.debug(TAG, "UserLoginVo==null,imagepath:" + data);// 登录异常
			ToastUtil.show(context, "上传失败：用户登录异常！");
		}

	}

	/**
	 * Inflates the bound header at full width and binds its stat, trend, avatar and bracelet
	 * views; it also sets myBracelet, which findTopView later replaces.
	 */
	private View addloginView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		View loginView = LayoutInflater.from(context).inflate(
				R.layout.home_item_userinfo_layout, null);
		heightTxt = (TextView) loginView.findViewById(R.id.home_userinfo_height_txt);
		weightTxt = (TextView) loginView.findViewById(R.id.home_userinfo_weight_txt);
		myBracelet = (View) loginView
				.findViewById(R.id.iv_my_bracelet);
		bmiTxt = (TextView) loginView.findViewById(R.id.home_userinfo_bmi_txt);
		walkNumberTxt = (TextView) loginView.findViewById(R.id.home_userinfo_walk_txt);
		tizhilvTxt = (TextView) loginView.findViewById(R.id.home_userinfo_tizhilv_txt);
		starTxt = (TextView) loginView.findViewById(R.id.home_userinfo_star_txt);
		// 背景改变箭头
		weightChangeTxt = (ImageView) loginView
				.findViewById(R.id.home_userinfo_weight_change_img);
		bmiChangeTxt = (ImageView) loginView
				.findViewById(R.id.home_userinfo_walk_bmi_img);
		tizhilcChangeTxt = (ImageView) loginView
				.findViewById(R.id.home_userinfo_tizhilv_change_img);
		centerHeadImg = (RoundImageView) loginView
				.findViewById(R.id.home_login_compare_head_iv);
		loginView.setLayoutParams(params);
		return loginView;
	}

	/**
	 * Inflates the no-bind header, which has height, weight, BMI and five-elements rows but no
	 * step or body-fat views.
	 */
	private View addUnloginNoBindView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		View nobindView = LayoutInflater.from(context).inflate(
				R.layout.home_item_userinfo_nobind_layout, null);
		myBracelet = (View) nobindView
				.findViewById(R.id.iv_my_bracelet_nobind);
		nheightTxt = (TextView) nobindView
				.findViewById(R.id.home_userinfo_nobind_height_txt);
		nweightTxt = (TextView) nobindView
				.findViewById(R.id.home_userinfo_nobind_weight_txt);
		nbmiTxt = (TextView) nobindView.findViewById(R.id.home_userinfo_nobind_bmi_txt);
		nstarTxt = (TextView) nobindView
				.findViewById(R.id.home_userinfo_nobind_star_txt);
		nweightChangeTxt = (ImageView) nobindView
				.findViewById(R.id.home_userinfo_nobind_weight_change_img);
		nbmiChangeTxt = (ImageView) nobindView
				.findViewById(R.id.home_userinfo_nobind_walk_bmi_img);
		nloginHead = (RoundImageView) nobindView
				.findViewById(R.id.home_login_compare_nobind_head_iv);
		nobindView.setLayoutParams(params);
		return nobindView;
	}

	/**
	 * Replaces any previous chart with a new one built on these points. The chart and its hint
	 * become clickable only for a logged-in user, so guests cannot open the weight picker from
	 * here.
	 */
	private void resetDailyViewData(List<HomeGraph> points) {
		containLayout.removeAllViews();
		HomeWeightHistoryView dailyView = new HomeWeightHistoryView(context,
				points);
		dailyView.setCallBack(this);
		containLayout.addView(dailyView);
		if (loginVo != null) {
			no_weight_record.setOnClickListener(this);
			containLayout.setOnClickListener(this);
		}
		containLayout.invalidate();
	}

	/**
	 * 根据变化值设置高、低、正常图标
	 * 
	 * @param value
	 * @param changeView
	 */
	private void changeView(int value, View changeView) {
		if (value > 0) {
			changeView.setBackgroundResource(R.drawable.home_high_icon);
		} else if (value < 0) {
			changeView.setBackgroundResource(R.drawable.home_low_icon);
		} else if (value == 0) {
			changeView.setBackgroundResource(R.drawable.home_good_icon);
		}
	}

	/**
	 * Uses fat and thin icons for positive and negative values and hides the view on zero.
	 */
	private void changeView2(int value, View changeView) {
		if (value > 0) {
			changeView.setBackgroundResource(R.drawable.home_fat_icon);
		} else if (value < 0) {
			changeView.setBackgroundResource(R.drawable.home_thin_icon);
		} else {
			changeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses up and down icons, and hides the view on zero; nothing here makes a hidden view visible
	 * again.
	 */
	private void changeView3(int value, View changeView) {
		if (value > 0) {
			changeView.setBackgroundResource(R.drawable.home_up_icon);
		} else if (value < 0) {
			changeView.setBackgroundResource(R.drawable.home_down_icon);
		} else {
			changeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Header choice depends on bracelet binding, not on login; the login and detail fields are
	 * refreshed from the application at the same time.
	 */
	final void checkLogin() {
		loginVo = mApplication.getUserLogin();
		if (mApplication.isBraceletBound()) {
			addUnloginNoBindView.setVisibility(View.GONE);
			addloginView.setVisibility(View.VISIBLE);
		} else {
			addloginView.setVisibility(View.GONE);
			addUnloginNoBindView.setVisibility(View.VISIBLE);
		}
		userDetial = mApplication.getUserDetail();
	}

	/**
	 * 
	 * 功能描述：保存用户体重
	 * 
	 */
	private void saveUserWeight(String weight) {
		isReloadWeight = true;
		UserLoginVo loginVo = mApplication.getUserLogin();
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (loginVo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", loginVo
					.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", loginVo
					.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", loginVo
					.getKey()));
		}
		handler.setShow(true);
		if (!TextUtils.isEmpty(weight)) {
			nameValuePairs.add(new BasicNameValuePair("weight", weight));
		}
		RequestCommand.getInstance().modifyInfo(context, handler,
				nameValuePairs);
	}

	/**
	 * Requests home-page data using the credentials when logged in, or the device id as "gid" when
	 * not. It adds androidIos=1, the channel read from the UMENG_CHANNEL manifest metadata, and
	 * the bracelet's Bluetooth address as "uuid" when one is bound.
	 */
	final void getNewPublicInfo() {
		UserLoginVo loginVo = mApplication.getUserLogin();
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (loginVo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", loginVo
					.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", loginVo
					.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", loginVo
					.getKey()));
		} else {
			nameValuePairs
					.add(new BasicNameValuePair("gid", StringUtils.valueOf(Common.DEVICE_UUID)));
		}
		nameValuePairs.add(new BasicNameValuePair("androidIos", 1 + ""));
		// 获取渠道
		String marketcode = AppInfoUtil.getMetaDataString(context, "UMENG_CHANNEL");
		nameValuePairs.add(new BasicNameValuePair("channel", marketcode));
		// 已绑定手环时传入蓝牙地址
		if (mApplication.isBraceletBound()) {
			nameValuePairs.add(new BasicNameValuePair("uuid", mApplication
					.getBluetoothAddress()));
		}
		handler.setShow(false);
		RequestCommand.getInstance().requesThreeHomePage(context, handler,
				nameValuePairs);
	}

	@Override
	public void homeAddWeight(int weight, String weightT) {
		rulerweightPop = new RulerWeightPop(context, this, weightT);
		rulerweightPop.setAnimationStyle(R.style.PopupAnimation);
		rulerweightPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void handlerActivityResult(int requests, int results, Intent data) {
		super.handlerActivityResult(requests, results, data);
		if (results == -1) {
			Uri uri;
			switch (requests) {
			case 1:
				String filename = ImageFileUtils.getFilePath("icon"
						+ StringUtils.valueOf(Common.imageTime));
				File file = new File(filename);
				if (file.exists() && file.length() > 0) {
					uri = Uri.fromFile(file);
					LogUtil.debug(TAG, "onActivityResult -- 1----" + uri);
					// 剪切图片
					ImageCropper.startCrop(this, uri);
					System.gc();
				}
				break;
			case 2:
				if (data == null) {
					LogUtil.debug(TAG, "onActivityResult -- 2----intent- null");
					return;
				}
				LogUtil.debug(TAG, "onActivityResult -- 2----" + data.getData());
				if (data.getData() == null) {
					return;
				}
				try {
					Cursor cursor = managedQuery(
							Uri.parse(data.getData().toString()),
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					int index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String fileString = cursor.getString(index);
					uri = Uri.fromFile(new File(fileString));
				} catch (Exception e) {
					uri = data.getData();
				}
				// 剪切图片
				ImageCropper.startCrop(this, uri);
				break;
			case 3:
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						LogUtil.debug(TAG, "上传2：extras != null");
						Bitmap bitmap;
						try {
							bitmap = extras.getParcelable("data");
							String path = ImageFileUtils.saveBitmap(System
									.currentTimeMillis() + "", bitmap);
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
							LogUtil.debug(TAG, "上传2:" + path);
							uploadImage(path);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						LogUtil.debug(TAG, "上传2：uri == null");
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Ends the analytics span for the home page and records the time spent under "home".
	 */
	public void goneOnScreen() {
		MobclickAgent.onPageEnd("navHomePage");
		recordTime("home", 1);
	}

	public void invisibleOnScreen() {
	}
}
