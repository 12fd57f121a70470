/*
 * Fragment that shows one day's meal plan, configured by arguments that newInstance writes and
 * onCreate reads back. Once the activity exists, onActivityCreated looks up the views, then
 * initData binds an adapter to the shared list, picks one request and sets up the login or
 * weight-record controls. A logged-in user without the default plan gets requestMealPlanInfo for
 * the date and optional fid, and everyone else gets requestTiKongList. Replies arrive in
 * MealPlanFragmentHandler, which refills list and sportList through package-private fields and
 * refreshes the adapter.
 */
package com.h5.diet.fragment.mealplan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.MealPlanAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.ImageCropper;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.model.entity.Sport;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.WeightInfoSetPopWindow;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MealPlanFragment extends MealPlanBaseFragment {
	
	/**
	 * Set in onCreateView from the host activity's application, and passed to the LoginDialog by
	 * LoginClickListener.
	 */
	EnjoyApplication mApplication;
	
	/**
	 * Last response, written by MealPlanFragmentHandler before it checks the key and status.
	 */
	CommandResult command;

	MealPlanAdapter pullListAdapter;

	ListView listView;
	
	private Button loginB;

	private TextView adTitle;

	private View loginLayout;//登陆

	LoginDialog loginDialog;

	private MealPlanActivityCallBack mealPlanActivityCallBack;
	
	/**
	 * The adapter holds this same instance, and the handler clears and refills it in place, so
	 * assigning a new list here would detach it from the adapter.
	 */
	List<TiKongInfo> list = new ArrayList<TiKongInfo>();  	//动态菜谱   饮食
	
	/**
	 * Filled by the handler only from meal-plan replies, by copying the sport entries in
	 * unchanged.
	 */
	List<Sport> sportList = new ArrayList<Sport>();		  	//运动

	private ScrollView layout;
	
	private String dateDesc;
	
	private int index;
	
	/**
	 * Created while the fragment is constructed, when getActivity() still returns null, which is
	 * why initData calls setContext before every request.
	 */
	HttpHandler handler = new MealPlanFragmentHandler(this, getActivity());
	
	private boolean isLogined;
	
	private boolean isShowDefaultMealPlan;
	
	/**
	 * When empty, no fid parameter is sent, so setIds has to run before initData or refresh to
	 * have any effect.
	 */
	private String ids = "";
	
	public void setMealPlanActivityCallBack(MealPlanActivityCallBack mealPlanActivityCallBack){
		this.mealPlanActivityCallBack = mealPlanActivityCallBack;
	}
	
	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	/**
	 * Arguments go into a Bundle so they survive re-creation of the fragment, and onCreate reads
	 * them back under the same keys.
	 */
	public static MealPlanFragment newInstance(String dateDesc, int index, boolean isLogined, boolean isShowDefaultMealPlan){
		MealPlanFragment fragment = new MealPlanFragment();
		Bundle bundle = new Bundle();
		bundle.putString("dateDesc", dateDesc);
		bundle.putInt("index", index);
		bundle.putBoolean("isLogined", isLogined);
		bundle.putBoolean("isShowDefaultMealPlan", isShowDefaultMealPlan);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments(); 
		// With no arguments the fragment uses an empty date, index 0 and both flags false, which
		// sends initData down the TiKong request path.
		dateDesc = null == args  ? "" : args.getString("dateDesc");
		index  = null == args  ? 0 : args.getInt("index");
		isLogined = null == args  ? false : args.getBoolean("isLogined");
		isShowDefaultMealPlan = null == args  ? false : args.getBoolean("isShowDefaultMealPlan");
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		layout = (ScrollView) inflater.inflate(R.layout.fragment_mealplan, container, false);
		mApplication = (EnjoyApplication) getActivity().getApplication();
		return layout;
	}
	
	private Button mealplan_record_weight_button;
	private LinearLayout mealplan_record_weight_layout;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// initView must run first, because initData uses every view it looks up.
		initView();
		initData();
	}
	private void initData() {
		pullListAdapter = new MealPlanAdapter(getActivity(), -1);
		listView.setAdapter(pullListAdapter);
		pullListAdapter.setData(list);
		
		// Logged-in users without a default plan see the ad title instead of the list, and all
		// others see the list.
		if(isLogined && !isShowDefaultMealPlan){
			listView.setVisibility(View.GONE);
			adTitle.setVisibility(View.VISIBLE);
		}else{
			listView.setVisibility(View.VISIBLE);
			pullListAdapter.setData(list);
		}
		String uid, key, role;
		//已登录-并且没有设置默认饮食
		ArrayList<NameValuePair> params;
		// Example: with isLogined true, isShowDefaultMealPlan false and ids "12", the request
		// carries h5_uid, h5_role and h5_key when a user record exists, plus the date and fid=12.
		if(isLogined && !isShowDefaultMealPlan){
			UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLogin();
			params = new ArrayList<NameValuePair>();
			if (userLoginVo != null) {
				uid = userLoginVo.getUid();
				role = userLoginVo.getRole();
				key = userLoginVo.getKey();
				params.add(new BasicNameValuePair("h5_uid", uid));
				params.add(new BasicNameValuePair("h5_role", role));
				params.add(new BasicNameValuePair("h5_key", key));
			}
			params.add(new BasicNameValuePair("date", dateDesc));
			if(!TextUtils.isEmpty(ids)){
				params.add(new BasicNameValuePair("fid", ids));
			}
			handler.setContext(getActivity());
			RequestCommand.getInstance().requestMealPlanInfo(EnjoyApplication.getInstance().getApplicationContext(), handler, params);
		}else{
			params = new ArrayList<NameValuePair>();
			// Only the TiKong path turns off the handler's show flag, and the meal-plan path
			// leaves it as it was.
			handler.setShow(false);
			handler.setContext(getActivity());
			RequestCommand.getInstance().requestTiKongList(EnjoyApplication.getInstance().getApplicationContext(), handler, params);
		}
		
		// Login state here comes from the application's user record rather than the isLogined
		// argument, so the two can disagree.
		if(EnjoyApplication.getInstance().getUserLogin() != null)
		{
			loginLayout.setVisibility(View.GONE);
			if(isShowDefaultMealPlan){
				mealplan_record_weight_layout.setVisibility(View.VISIBLE);
				// The weight-record entry appears only for a logged-in user who is viewing the
				// default plan.
				mealplan_record_weight_button.setOnClickListener(new WeightRecordClickListener(this));
			}
		}else{
			loginLayout.setVisibility(View.VISIBLE);
			loginB.setOnClickListener(new LoginClickListener(this));
		}
	}

	private void initView() {
		loginLayout = (View) layout.findViewById(R.id.mealplan_login_layout);
		loginB = (Button) layout.findViewById(R.id.mealplan_login_button);
		listView = (ListView) layout.findViewById(R.id.mealplan_lv);
		adTitle = (TextView) layout.findViewById(R.id.mealplan_ad_title);
		mealplan_record_weight_button = (Button) layout.findViewById(R.id.mealplan_record_weight_button);
		mealplan_record_weight_layout = (LinearLayout) layout.findViewById(R.id.mealplan_record_weight_layout);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void refresh() {
		// Reloads only while the fragment is resumed, and calls made at other times are ignored;
		// each reload also builds a fresh adapter.
		if(isResumed()){
			initData();
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 1 is handled, and requestCode is not checked: the image file named from
		// Common.imageTime is sent to the cropper when it exists and is non-empty.
		switch (resultCode) {
		case 1:
			String path = ImageFileUtils.getImagePath("icon" + StringUtils.format(Common.imageTime));
			File file = new File(path);
			if (file.exists() && file.length() > 0) {
				Uri uri = Uri.fromFile(file);
				LogUtil.d(TAG, "onActivityResult -- 1----" + uri);
				ImageCropper.cropImage(getActivity(), uri);
				System.gc();
			}
			break;
		default:
			break;
		}
	}

	private WeightInfoSetPopWindow setPopWindow;
	
	@Override
	public void clearData() {
	}

}
