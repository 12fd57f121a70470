/*
 * Fragment that shows the result of a bracelet scan, picked by the devicekind argument: kind 0
 * shows the empty layout, kind 1 a single device and kind 2 a selectable list. It keeps the chosen
 * device's name, address and verifyValue. It compares the address with the one stored under
 * addressname in the bracelet preferences, and offers to reconnect on a match. It drives the rest
 * of the app through mEventManager events such as startConnect, resetBracelet and
 * braselet_show_topbar. Binding takes two server calls: requestBind("") when the code entry view
 * opens, then requestBind("1") once autoBind matches the typed code.
 */
package com.h5.diet.activity.bracelet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.BraceletAddressAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BlueDeviceInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.view.ui.AskDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 手环搜索结果及绑定页面
 */
@SuppressLint("NewApi")
public class SearchBraceletResultFragment extends BaseFragment implements
		View.OnClickListener, BraceletAddressAdapter.AddressChangeListener {

	/**
	 * Root view inflated in onCreateView; initView finds every child through it, so initView must
	 * run after the inflate.
	 */
	private ScrollView layout;
	private EditText bracelet_input = null;

	AskDialog myAlertDialog;

	/**
	 * Application context, assigned in onActivityCreated, which runs after onCreateView; code
	 * reached from initView sees it as null.
	 */
	Context context;
	private TextView resultTitleo;
	CommandResult command;
	ImageView transImg;
	Button bingBraceletBtn;
	private Button canleBtn;
	private LinearLayout contentLayout;
	private TextView ipnut_number_view;
	private Button reBtn;
	private ScrollView fragment_search_bracelet_layout;
	private ImageView searchAnimImg;
	RelativeLayout noContentLayout;
	private Button backBtn;
	LinearLayout oneContentLayout;
	private TextView oneHelpTxt;

	private TextView noHelpTxt;

	private Button canle_bind_bracelet_btn;
	
	RelativeLayout tranBraceletLayout;
	private Button oneCanleBtn;
	/**
	 * Holds the AnimationDrawable started last: the search animation from initView, replaced by
	 * the transmission animation when the bind button is clicked.
	 */
	AnimationDrawable unloginAnim;

	private TextView reusltTitle;
	
	/**
	 * Code the user must type, which autoBind compares with the input. Kind 1 takes it from the
	 * arguments; kind 2 takes it from the chosen device's getManufacturer value.
	 */
	private String verifyValue;
	/**
	 * Result mode read from devicekind in initView; only 0, 1 and 2 change the result layouts.
	 */
	private int kind;
	private ArrayList<BlueDeviceInfo> list=new ArrayList<BlueDeviceInfo>();
	
	public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
	public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
	public static final String EXTRAS_DEVICE_ADDRESS_LIST = "DEVICE_ADDRESS_LIST";
	private String deviceName;
	/**
	 * Static, so all instances and any other class share one address; requestBind sends it as the
	 * uuid parameter.
	 */
	public static String deviceAddress;
	
	public static final String EXTRAS_DEVICE_VERIFYVALUE = "DEVICE_VERIFYVALUE";
	 
	/**
	 * Inflates the layout without attaching it to the container and builds all views before
	 * returning it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = (ScrollView) inflater.inflate(
				R.layout.fragment_search_result_layout, container, false);
		initView();
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		context = getActivity().getApplicationContext();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Only broadcasts startConnect on the event bus; the listeners registered for that event do
	 * the connecting.
	 */
	public void startConnect() {
		mEventManager.sendEvent("startConnect", null);
	}
	
	/**
	 * Receives the replies of both bind requests; BindResultHttpHandler gets this fragment so it
	 * can write fields such as isFirstBind.
	 */
	private HttpHandler handler = new BindResultHttpHandler(this, context);
	/**
	 * Set in kind 2 when a scanned address equals the stored one.
	 */
	private boolean isHaveBindrd=false;

	/**
	 * Registers InputVerifyCodeListener for inputYanZheng, hides the title, wires the views, then
	 * chooses the layout and first action for the given kind.
	 */
	private void initView() {
		mEventManager.register("inputYanZheng",
				new InputVerifyCodeListener(this));
		showTitle(false);
		
		Bundle bundle=getArguments();
		// If devicekind is missing, getInt returns 0 and the empty-result layout is shown;
		// getArguments must be non-null.
		kind=bundle.getInt("devicekind");
		
		oneContentLayout=(LinearLayout) layout.findViewById(R.id.one_content_layout);
		noContentLayout= (RelativeLayout) layout.findViewById(R.id.no_content_layout);
		
		tranBraceletLayout = (RelativeLayout) layout.findViewById(R.id.bracelet_tran_layout);
		noHelpTxt=(TextView) layout.findViewById(R.id.no_help_info_txt);
		oneHelpTxt=(TextView) layout.findViewById(R.id.one_help_info_txt);
		reusltTitle=(TextView) layout.findViewById(R.id.search_result_title);
		resultTitleo= (TextView) layout.findViewById(R.id.search_title_result_o);
		
		initTranView();

		bingBraceletBtn = (Button) layout.findViewById(R.id.bind_bracelet_btn);
		bingBraceletBtn.setOnClickListener(this);
		reBtn = (Button) layout
				.findViewById(R.id.re_search_bracelet_btn);

		backBtn = (Button) layout
				.findViewById(R.id.no_content_bind_bracelet_btn);
		oneCanleBtn = (Button) layout
				.findViewById(R.id.one_no_bind_bracelet_btn);

		contentLayout = (LinearLayout) layout.findViewById(R.id.content_layout);

		fragment_search_bracelet_layout = (ScrollView) layout
				.findViewById(R.id.fragment_search_bracelet_layout);
		canle_bind_bracelet_btn = (Button) fragment_search_bracelet_layout
				.findViewById(R.id.canle_bind_bracelet_btn);
		canle_bind_bracelet_btn.setOnClickListener(this);
		searchAnimImg = (ImageView) fragment_search_bracelet_layout
				.findViewById(R.id.search_bracelet_anim_img);
		// The animation is set as the background and read back as an AnimationDrawable so it can
		// be started.
		searchAnimImg.setBackgroundResource(R.anim.search_bracelet_anim);
		unloginAnim = (AnimationDrawable) searchAnimImg.getBackground();
		unloginAnim.start();

		// Both buttons start hidden; kind 2 and inputYanZheng reveal them.
		bingBraceletBtn.setVisibility(View.GONE);
		oneCanleBtn.setVisibility(View.GONE);
		
		fragment_search_bracelet_layout.setVisibility(View.VISIBLE);
		if(kind==0){
			noContentLayout.setVisibility(View.VISIBLE);
			oneContentLayout.setVisibility(View.GONE);
		}else if(kind==1){
			
			deviceName=bundle.getString(EXTRAS_DEVICE_NAME);
			deviceAddress=bundle.getString(EXTRAS_DEVICE_ADDRESS);
			verifyValue=bundle.getString(EXTRAS_DEVICE_VERIFYVALUE);
			
			final SharedPreferences sp_bracelet = getActivity().getSharedPreferences(
					"bracelet", Activity.MODE_PRIVATE);
			final SharedPreferences.Editor editor = sp_bracelet.edit();
			// The device name goes to the bracelet preferences with commit, which writes
			// synchronously.
			editor.putString("deviceName", deviceName);
			editor.commit();
			
			String beforebind=sp_bracelet.getString(
					"addressname",
					"");
			
			// Example: the stored addressname equals the scanned address and isBraceletBound() is
			// false, so the reconnect dialog is offered instead of connecting at once.
			if(beforebind.equals(deviceAddress)&&!EnjoyApplication.getInstance()
					.isBraceletBound()){
				isHaveBindDialog();
			}else{
				startConnect();
				initResultOneView("");
			}
			
		}else if(kind==2){
			fragment_search_bracelet_layout.setVisibility(View.GONE);
			bingBraceletBtn.setVisibility(View.VISIBLE);
			oneCanleBtn.setVisibility(View.VISIBLE);
			
			list = (ArrayList<BlueDeviceInfo>) bundle.getSerializable(EXTRAS_DEVICE_ADDRESS_LIST);
			final SharedPreferences sp_bracelet = getActivity().getSharedPreferences(
					"bracelet", Activity.MODE_PRIVATE);
			String beforebind=sp_bracelet.getString(
					"addressname",
					"");
			// Stops at the first device whose address equals the stored one and takes its
			// getManufacturer value as verifyValue. Unlike kind 1, isBraceletBound is not
			// consulted.
			for(int i=0;i<list.size();i++){
				BlueDeviceInfo deviceinfo=list.get(i);
				if(beforebind.equals(deviceinfo.getDevicesAddress())){
					isHaveBindrd=true;
					verifyValue=deviceinfo.getManufacturer();
					break;
				}
			}
			
			if(isHaveBindrd){
				deviceAddress=beforebind;
				isHaveBindDialog();
			}else{
				// With no stored match, the list is shown so the user can choose, with the first
				// entry preselected.
				initResultOneView("发现多个别吃胖手环");
				bingBraceletBtn.setText("绑定手环");
				addListView();
			}
		}
		oneCanleBtn.setOnClickListener(this);
		reBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		noHelpTxt.setOnClickListener(this);
		oneHelpTxt.setOnClickListener(this);
	}

	
	/**
	 * An empty title keeps whatever title the layout already shows.
	 */
	private void initResultOneView(String title) {
		oneContentLayout.setVisibility(View.VISIBLE);
		noContentLayout.setVisibility(View.GONE);
		if(!TextUtils.isEmpty(title)){
			reusltTitle.setText(title);
		}
	}
	
	/**
	 * Builds a 200 dp list of the scanned devices and marks the first as checked. It copies that
	 * device's name, address and code into the fields, so a bind works even if the user never
	 * changes the selection; changeAddressVale updates them on later picks.
	 */
	@SuppressLint("NewApi")
	private void addListView(){
		contentLayout.removeAllViews();
		ListView listView=new ListView(getActivity());
		listView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, DisplayUtil.dipToPx(getActivity(),200)));
		list.get(0).setChecked(true);
		BraceletAddressAdapter adapter=new BraceletAddressAdapter(getActivity(), list);
		adapter.setAddressChangeListener(this);
		deviceAddress=list.get(0).getDevicesAddress();
		verifyValue=list.get(0).getManufacturer();
		deviceName=list.get(0).getDevicesName();
		
		final SharedPreferences sp_bracelet = getActivity().getSharedPreferences(
				"bracelet", Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp_bracelet.edit();
		editor.putString("deviceName", deviceName);
		editor.commit();
		
		listView.setAdapter(adapter);
		resultTitleo.setVisibility(View.VISIBLE);
		contentLayout.addView(listView);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Switches to code entry: hides the transmission and search layouts, relabels both buttons,
	 * and adds the input field and device icon. It then sends the first-bind query.
	 */
	@SuppressLint("NewApi")
	final void inputYanZheng() {
		oneContentLayout.setVisibility(View.VISIBLE);
		tranBraceletLayout.setVisibility(View.GONE);
		fragment_search_bracelet_layout.setVisibility(View.GONE);
		bingBraceletBtn.setVisibility(View.VISIBLE);
		oneCanleBtn.setVisibility(View.VISIBLE);
		resultTitleo.setVisibility(View.GONE);
		contentLayout.removeAllViews();
		oneCanleBtn.setText("重新搜索手环");
		bingBraceletBtn.setText("确定");
		// Clearing the listener stops the confirm button from reaching startConnect through
		// onClick; BindButtonTextWatcher is attached to the input below.
		bingBraceletBtn.setOnClickListener(null);
		View bracelet_input_icon = getActivity().getLayoutInflater().inflate(
				R.layout.bracelet_input_val, null);
		ipnut_number_view = (TextView) bracelet_input_icon
				.findViewById(R.id.ipnut_number_view);
		ipnut_number_view.setVisibility(View.VISIBLE);
		bracelet_input = (EditText) bracelet_input_icon
				.findViewById(R.id.bracelet_input);
		bracelet_input.setText("");
		bracelet_input.addTextChangedListener(new BindButtonTextWatcher(this));
		contentLayout.addView(bracelet_input_icon);

		View bracelet_icon = getActivity().getLayoutInflater().inflate(
				R.layout.search_bracelet_one_result_icon, null);
		contentLayout.addView(bracelet_icon);

		contentLayout.setVisibility(View.VISIBLE);
		// Sent before the user types, so the reply can set isFirstBind before autoBind reads it.
		requestBind("");
	}

	/**
	 * Without a flag asks the server whether this is the user's first bind (BindResultHttpHandler
	 * sets isFirstBind); with flag "1" binds the chosen bracelet to the user.
	 */
	private void requestBind(String flag) {
		// Without a logged-in user, the request goes out with no h5_uid, h5_role or h5_key
		// parameters.
		UserLoginVo user = EnjoyApplication.getInstance().getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		if (TextUtils.isEmpty(flag)) {
			RequestCommand.getInstance().requestFristBindBlue(context, handler, params);
		} else {
			params.add(new BasicNameValuePair("uuid", deviceAddress));
			params.add(new BasicNameValuePair("flag", flag));
			RequestCommand.getInstance().requestBindBracelet(context, handler, params);
		}
	}

	private void initTranView() {
		canleBtn = (Button) layout.findViewById(R.id.con_bind_bracelet_btn);
		transImg = (ImageView) layout.findViewById(R.id.trans_anim_img);

		canleBtn.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	/**
	 * Shares myAlertDialog with isFirstBindDialog. Each method replaces a dialog that the other
	 * built, and later calls show its own again.
	 */
	private void isHaveBindDialog() {
		if (myAlertDialog == null || firstBindDialogBuilt) {
			firstBindDialogBuilt = false;
			myAlertDialog = new AskDialog.Builder(getActivity(), AskDialog.DialogModle.notitle)
					.setContent("搜索到先前绑定过的手环，是否连接上？")
					.setLeftButton("连接原手环",new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Connects first, then closes the dialog and shows the
									// single-result view.
									startConnect();
									myAlertDialog.dismiss();
									initResultOneView("");
								}
							})
					.setRightButton("搜索新手环",new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									myAlertDialog.dismiss();
									mEventManager.sendEvent("resetBracelet", null);
								}
							}).show();
		} else {
			myAlertDialog.show();
		}
	}
	
	/**
	 * True while myAlertDialog holds the first-bind dialog and false while it holds the reconnect
	 * dialog; each dialog method checks it to decide whether to rebuild.
	 */
	private boolean firstBindDialogBuilt = false;

	private void isFirstBindDialog() {
		if (myAlertDialog == null || !firstBindDialogBuilt) {
			firstBindDialogBuilt = true;
			myAlertDialog = new AskDialog.Builder(getActivity(), AskDialog.DialogModle.notitle)
					.setContent("亲，请确保你的个人信息是正确的，我们才能为你提供精准的服务，是否现在就去设置个人信息？")
					.setLeftButton("现在就去", new BasicSetClickListener(this))
					.setRightButton("以后再说", new ConnectSuccessClickListener(this))
					.show();
		} else {
			myAlertDialog.show();
		}
	}
	
	/**
	 * Set from the first-bind reply. autoBind clears it after showing the dialog, so the dialog
	 * appears once for each true value.
	 */
	boolean isFirstBind=false;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	/**
	 * Requires inputYanZheng to have created bracelet_input. Example: verifyValue "A1" and input
	 * "A1" sends requestBind("1"). Any other input, or an empty verifyValue, shows a toast and
	 * sends resetBracelet.
	 */
	final void autoBind() {
		String inputval = bracelet_input.getText().toString();
		if (!TextUtils.isEmpty(verifyValue)) {
			if (verifyValue.equals(inputval)) {
				// The bind request is asynchronous; the dialog or success event below fires
				// without waiting for the reply.
				requestBind("1");
				if (isFirstBind) {
					isFirstBindDialog();
					isFirstBind = false;
				} else {
					mEventManager.sendEvent("braselet_connect_success", null);
				}
			} else {
				ToastUtil.showMessage(context, "没有搜索到该手环\n请重新输入验证码");
				mEventManager.sendEvent("resetBracelet", null);
			}
		} else {
			ToastUtil.showMessage(context, "校验码错误");
			mEventManager.sendEvent("resetBracelet", null);
		}
	}
	
	

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// When the BLE service is null, the transmission view is skipped but startConnect is still
		// sent.
		case R.id.bind_bracelet_btn:
			 if(MyBraceletFragment.mBluetoothLeService != null){
				 	oneContentLayout.setVisibility(View.GONE);
					noContentLayout.setVisibility(View.GONE);
					tranBraceletLayout.setVisibility(View.VISIBLE);
					
					transImg.setBackgroundResource(R.anim.bracelet_transmission_anim);
					unloginAnim = (AnimationDrawable) transImg.getBackground();
					unloginAnim.start();
			 }
				startConnect();
			break;
		// The cancel buttons close the static BLE service and send resetBracelet; all except
		// canle_bind_bracelet_btn also send braselet_show_topbar.
		case R.id.con_bind_bracelet_btn:
			MyBraceletFragment.mBluetoothLeService.close();
			mEventManager.sendEvent("resetBracelet", null);
			mEventManager.sendEvent("braselet_show_topbar", null);
			break;
		case R.id.re_search_bracelet_btn:
			mEventManager.sendEvent("resetBracelet", null);
			mEventManager.sendEvent("braselet_show_topbar", null);
			MyBraceletFragment.mBluetoothLeService.close();
			break;
		case R.id.no_content_bind_bracelet_btn:
			MyBraceletFragment.mBluetoothLeService.close();
			mEventManager.sendEvent("resetBracelet", null);
			mEventManager.sendEvent("braselet_show_topbar", null);
			break;
		case R.id.canle_bind_bracelet_btn: 
			MyBraceletFragment.mBluetoothLeService.close();
			mEventManager.sendEvent("resetBracelet", null);
			break;
		case R.id.one_no_bind_bracelet_btn:
			MyBraceletFragment.mBluetoothLeService.close();
			mEventManager.sendEvent("resetBracelet", null);
			mEventManager.sendEvent("braselet_show_topbar", null);
			break;
		// Both help texts open the same help activity.
		case R.id.one_help_info_txt:
			startActvity(getActivity(),BraceletHelpActivity.class);
			break;
		case R.id.no_help_info_txt:
			startActvity(getActivity(),BraceletHelpActivity.class);
			break;
		default:
			break;
		}

	}


	/**
	 * Adapter callback for a new selection. It overwrites the name, the static address and the
	 * code, and saves the name, so the next bind uses the picked device.
	 */
	@Override
	public void changeAddressVale(String deviceName, String deviceAddress, String verifyValue) {
		
		this.deviceName=deviceName;
		SearchBraceletResultFragment.deviceAddress=deviceAddress;
		this.verifyValue=verifyValue;
		
		final SharedPreferences sp_bracelet = getActivity().getSharedPreferences(
				"bracelet", Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp_bracelet.edit();
		editor.putString("deviceName", this.deviceName);
		editor.commit();
		
		
		LogUtil.log("deviceName"+this.deviceName+"deviceAddress-"+SearchBraceletResultFragment.deviceAddress+"--verifyValue--"+this.verifyValue);
	}

}
