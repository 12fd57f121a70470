/*
 * Runs the bracelet page. It binds BluetoothLeService, registers for the service's GATT broadcasts
 * and several app events, and draws either today's data or a prompt, depending on the
 * application's bound flag. A search places SearchBraceletFragment in the target layout and hides
 * the title bar. startConnect, disCovered and bindSuccess read the chosen address from
 * SearchBraceletResultFragment.deviceAddress. After services are discovered, a known address
 * connects directly, while a new one raises inputYanZheng for the pairing code; resetBracelet
 * tears the search down. handleRespData decodes each reply, rewrites the summary row and the
 * history tables, syncs readings to the server and asks for the next reading in the chain: body
 * composition, then steps, then sleep. The service reference is static so other pages reach the
 * same connection.
 */
package com.h5.diet.activity.bracelet;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.detail.BasalMetabolismActivity;
import com.h5.diet.activity.bracelet.detail.FatRatioActivity;
import com.h5.diet.activity.bracelet.detail.SleepRecordActivity;
import com.h5.diet.activity.bracelet.detail.WalkRecordActivity;
import com.h5.diet.activity.bracelet.detail.WaterContentActivity;
import com.h5.diet.activity.bracelet.protocol.CheckSumUtil;
import com.h5.diet.activity.bracelet.protocol.SynBodyBean;
import com.h5.diet.activity.bracelet.protocol.SynUserProfilesModel;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.dao.BindInfoDao;
import com.h5.diet.dao.BraceletDao;
import com.h5.diet.dao.BraceletUserDao;
import com.h5.diet.dao.NutritionRecord;
import com.h5.diet.dao.RespiteDao;
import com.h5.diet.dao.SleepDao;
import com.h5.diet.dao.WalkDao;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.bracelet.BraceletEntity;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.service.BluetoothLeService;
import com.h5.diet.util.BleCharacteristicWriter;
import com.h5.diet.util.BraceletDataParser;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.AskDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 手环页：绑定的手环及今日数据；搜索、连接、校验码配对的宿主；接收手环应答并存入本地表。
 * 服务通过 mBluetoothLeService 共享给其他页面。
 */
public class MyBraceletFragment extends BaseFragment implements View.OnClickListener {

	public static BluetoothLeService mBluetoothLeService;

	/**
	 * onActivityResult reacts only to this request code.
	 */
	private static final int REQUEST_ENABLE_BT = 243;

	View loadingbar;
	View braceletTargerLayout;
	View braceletMainlayout;
	ViewGroup braceletContentLayout;
	View syn_data_bracelet_btn;
	View bindBraceletBtn;
	TextView bracelet_owner_name;
	AskDialog myAlertDialog;
	LoginDialog loginDialog;
	/** "off" 时的断开是主动关闭，不提示 */
	String msg = "off";
	CommandResult command;
	BraceletUserBasicEntity basic;
	BraceletUserDao userDao;
	SynUserProfilesModel spm = new SynUserProfilesModel();
	/** 已连接并发现服务 */
	boolean connected;

	private EnjoyApplication mApplication;
	private View layout;
	private final ServiceConnection mServiceConnection = new BluetoothServiceConnection();
	private final BroadcastReceiver mGattUpdateReceiver = new GattBroadcastReceiver(this);
	/**
	 * One handler serves both the user-profile load and the data sync posts.
	 */
	private final HttpHandler handler = new BraceletUserInfoHandler(this, null);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_my_bracelet, container, false);
		mApplication = (EnjoyApplication) getActivity().getApplication();
		userDao = new BraceletUserDao(context);
		showTitle(false);
		loadingbar = layout.findViewById(R.id.bracelet_loadingbar);
		braceletTargerLayout = layout.findViewById(R.id.bracelet_target_layout);
		braceletMainlayout = layout.findViewById(R.id.bracelet_main_layout);
		braceletContentLayout = (ViewGroup) layout.findViewById(R.id.bracelet_content_layout);
		syn_data_bracelet_btn = layout.findViewById(R.id.syn_data_bracelet_btn);
		bindBraceletBtn = layout.findViewById(R.id.bracelet_setting_btn);
		bracelet_owner_name = (TextView) layout.findViewById(R.id.bracelet_owner_name);
		syn_data_bracelet_btn.setOnClickListener(this);
		bindBraceletBtn.setOnClickListener(this);

		mEventManager.register("startConnect", new ConnectListener(this));
		mEventManager.register("resetBracelet", new ResetBraceletListener(this));
		mEventManager.register("searchBracelet", new SearchBraceletListener(this));
		// The bound address is saved before the success callback redraws the page.
		mEventManager.register("braselet_connect_success", new BindAddressCallback(this));
		mEventManager.register("braselet_connect_success", new BraceletConnectSuccessCallback(this));
		mEventManager.register("bracelet_notbind_refresh", new BindViewRefreshCallback(this));
		mEventManager.register("braselet_reset_data", new LocalDataLoadCallback(this));

		// BIND_AUTO_CREATE starts the service if needed; the binding lasts until onDestroy unbinds
		// it.
		getActivity().bindService(new Intent(getActivity(), BluetoothLeService.class), mServiceConnection,
				Context.BIND_AUTO_CREATE);
		IntentFilter filter = new IntentFilter();
		// Listens for the four actions broadcast by the service; the receiver is registered on
		// context and released in onDestroy.
		filter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		filter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		filter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
		context.registerReceiver(mGattUpdateReceiver, filter);
		initData();
		return layout;
	}

	@Override
	public void onDestroy() {
		// Releases the receiver and the service binding before super.onDestroy, mirroring the
		// setup in onCreateView.
		context.unregisterReceiver(mGattUpdateReceiver);
		getActivity().unbindService(mServiceConnection);
		super.onDestroy();
	}

	final void initData() {
		checkIsbindBraceletView();
		// The server profile is fetched only when logged in, because its request carries only the
		// login identity.
		if (mApplication.isLogin()) {
			getBraceletUserBasic();
		}
	}

	/** 按绑定状态显示手环数据或搜索按钮 */
	final void checkIsbindBraceletView() {
		// The content area is cleared first, so repeated calls replace the views instead of
		// stacking them.
		braceletContentLayout.removeAllViews();
		boolean bound = mApplication.isBraceletBound();
		if (bound) {
			// The bound case inflates the layout named nobind_content and wires its five detail
			// rows to onClick.
			View content = LayoutInflater.from(context).inflate(R.layout.bracelet_main_item_nobind_content_layout,
					braceletContentLayout, false);
			int[] rows = { R.id.bracelet_fat_rl, R.id.bracelet_water_rl, R.id.bracelet_walk_rl, R.id.bracelet_sleep_rl,
					R.id.bracelet_metabolic_rl };
			for (int row : rows) {
				content.findViewById(row).setOnClickListener(this);
			}
			braceletContentLayout.addView(content);
			bracelet_owner_name.setText(getActivity().getSharedPreferences("bracelet", Activity.MODE_PRIVATE)
					.getString("deviceName", "我的手环"));
			// Summary values are filled only after the rows exist, because initLoaclData looks
			// them up inside the content area.
			initLoaclData();
		} else {
			TextView hint = new TextView(context);
			hint.setText("还没有绑定手环，打开蓝牙后搜索手环进行绑定");
			braceletContentLayout.addView(hint);
			bracelet_owner_name.setText("我的手环");
		}
		bindBraceletBtn.setVisibility(bound ? View.VISIBLE : View.GONE);
		// The sync button is hidden while connected. Its text is 连接手环 when bound and 搜索手环
		// otherwise, so one button both connects and searches.
		syn_data_bracelet_btn.setVisibility(connected ? View.GONE : View.VISIBLE);
		((TextView) syn_data_bracelet_btn).setText(bound ? "连接手环" : "搜索手环");
	}

	/** 今日数据（本地手环表） */
	final void initLoaclData() {
		// The summary is read as id "0". If there is no row, or the data rows are not inflated
		// (not bound), nothing is written.
		BraceletEntity entity = new BraceletDao(context).queryById("0");
		if (entity == null || braceletContentLayout.findViewById(R.id.bracelet_fat_tv) == null) {
			return;
		}
		setText(R.id.bracelet_fat_tv, entity.getBfr());
		setText(R.id.bracelet_water_tv, entity.getWater());
		setText(R.id.bracelet_walk_tv, entity.getWalk());
		setText(R.id.bracelet_sleep_tv, entity.getSleep());
		setText(R.id.bracelet_metabolic_tv, entity.getMetabolic());
	}

	private void setText(int id, String value) {
		((TextView) braceletContentLayout.findViewById(id)).setText(TextUtils.isEmpty(value) ? "--" : value);
	}

	final void initLoginDialog() {
		loginDialog = new LoginDialog(getActivity(), mApplication, false);
	}

	/** 未登录时提示登录，已登录则刷新手环页 */
	final void isLogin() {
		if (mApplication.isLogin()) {
			checkIsbindBraceletView();
			return;
		}
		myAlertDialog = new AskDialog.Builder(getActivity(), AskDialog.DialogModle.notitle).setContent("请先登录")
				.setLeftButton("登录", new LoginDialogClickListener(this))
				.setRightButton("取消", new DismissDialogClickListener(this)).show();
	}

	/** 打开搜索页：蓝牙未打开时先请求打开 */
	private void startSearch() {
		BluetoothAdapter adapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE))
				.getAdapter();
		// A null adapter means the device has no Bluetooth.
		if (adapter == null) {
			ToastUtil.show(context, "本机不支持蓝牙");
			return;
		}
		// While Bluetooth is off, the search waits for the user; onActivityResult calls
		// startSearch again once enabling succeeds.
		if (!adapter.isEnabled()) {
			myAlertDialog = new AskDialog.Builder(getActivity(), AskDialog.DialogModle.notitle)
					.setContent("蓝牙未打开，是否打开蓝牙？")
					.setLeftButton("打开", new EnableBluetoothClickListener(this))
					.setRightButton("取消", new DismissAlertClickListener(this)).show();
			return;
		}
		// resetBracelet and bindSuccess pass this same string to popBackStack to remove the
		// search.
		startFragment(R.id.bracelet_target_layout, new SearchBraceletFragment(), "SearchBraceletFragment");
		searchBracelet();
		mEventManager.sendEvent("braselet_hide_topbar", null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes are left to the superclass.
		if (requestCode == REQUEST_ENABLE_BT) {
			if (resultCode == Activity.RESULT_OK) {
				startSearch();
			} else {
				ToastUtil.show(context, "蓝牙未打开");
			}
		}
	}

	final void searchBracelet() {
		braceletMainlayout.setVisibility(View.GONE);
		braceletTargerLayout.setVisibility(View.VISIBLE);
	}

	/** 搜索或配对结束（取消、校验码错误）：断开并回到手环页 */
	final void resetBracelet() {
		msg = "off";
		connected = false;
		if (mBluetoothLeService != null) {
			mBluetoothLeService.close();
		}
		// POP_BACK_STACK_INCLUSIVE also removes the named entry itself, along with anything above
		// it.
		getActivity().getSupportFragmentManager().popBackStack("SearchBraceletFragment",
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
		braceletTargerLayout.setVisibility(View.GONE);
		braceletMainlayout.setVisibility(View.VISIBLE);
		loadingbar.setVisibility(View.GONE);
		checkIsbindBraceletView();
		// Undoes the braselet_hide_topbar that startSearch sent.
		mEventManager.sendEvent("braselet_show_topbar", null);
	}

	final void startConnect() {
		// Does nothing if the service is not bound yet; the target is the static search-result
		// address.
		msg = "on";
		if (mBluetoothLeService != null) {
			mBluetoothLeService.connect(SearchBraceletResultFragment.deviceAddress);
		}
	}

	/** 已绑定而断开时重连 */
	final void disconnectAutoConnect() {
		if (mApplication.isBraceletBound() && !connected && mBluetoothLeService != null) {
			// Copies the saved bound address into the search-result field, so startConnect targets
			// the bound bracelet.
			SearchBraceletResultFragment.deviceAddress = mApplication.getBluetoothAddress();
			startConnect();
		}
	}

	final void connectSuccess() {
		connected = true;
	}

	/** 服务已发现：绑定过的手环直接连上，新手环先输入校验码 */
	final void disCovered() {
		String address = SearchBraceletResultFragment.deviceAddress;
		// A bound phone that meets a different bracelet, or has no address, still goes through the
		// pairing code.
		if (mApplication.isBraceletBound() && address != null && address.equals(mApplication.getBluetoothAddress())) {
			// The success runnable is run directly on this thread instead of being posted.
			new ConnectSuccessRunnable(this).run();
		} else {
			mEventManager.sendEvent("inputYanZheng", null);
		}
	}

	final void connectBreak() {
		connected = false;
		loadingbar.setVisibility(View.GONE);
		ToastUtil.show(context, "手环已断开");
		// fat_braselet_auto_connect is sent on every disconnect, whether or not the page is bound.
		mEventManager.sendEvent("fat_braselet_auto_connect", null);
		checkIsbindBraceletView();
	}

	/** 校验码通过：记住手环地址，本机视为已绑定 */
	final void bindSuccess() {
		String address = SearchBraceletResultFragment.deviceAddress;
		// commit writes the preference synchronously. The same address goes into the application,
		// which disCovered compares against on later connects.
		getActivity().getSharedPreferences("bracelet", Activity.MODE_PRIVATE).edit()
				.putString("addressname", address).commit();
		mApplication.setBluetoothAddress(address);
		mApplication.setBraceletBound(true);
		UserLoginVo user = mApplication.getUserLogin();
		// A user who is not logged in is recorded with an empty uid.
		new BindInfoDao(context).insert(user == null ? "" : user.getUid(), address, "1");
		braceletTargerLayout.setVisibility(View.GONE);
		getActivity().getSupportFragmentManager().popBackStack("SearchBraceletFragment",
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	final void getBraceletUserBasic() {
		RequestCommand.getInstance().requestBraceletUserBasic(context, handler, loginParams());
	}

	private List<NameValuePair> loginParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		UserLoginVo user = mApplication.getUserLogin();
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		return params;
	}

	/**
	 * 手环应答：01 测脂结果转给脂肪率页（fatbroadcastUpdate）；81 身体成分、02 步数、03 睡眠存入本地表，
	 * 步数和睡眠同步到服务器，依次查询下一项；10 小憩设置已生效；15 电量（braselet_show_battery）。
	 */
	final void handleRespData(Intent intent) {
		byte[] data = intent.getByteArrayExtra(BluetoothLeService.EXTRA_DATA);
		// A reply must start with 0x5A and hold at least four bytes; the second byte selects the
		// type. An unknown type only refreshes the summary.
		if (data == null || data.length < 4 || (data[0] & 0xFF) != 0x5A) {
			return;
		}
		// The hex form is what the parser reads and what dataSync sends as the raw original.
		String hex = SampleGattAttributes.bytesToHexString(data);
		switch (data[1] & 0xFF) {
		case 0x01: {
			Intent fat = new Intent("fatbroadcastUpdate");
			fat.putExtra("fat", hex);
			fat.putExtra("fatbyte", data);
			context.sendBroadcast(fat);
			break;
		}
		case 0x81: {
			Map<String, Object> map = BraceletDataParser.parsePacket(hex);
			BraceletEntity entity = bracelet();
			// Fat and water are stored as percent strings; for example, a fat value of 18 becomes
			// "18%".
			entity.setBfr(map.get("fat") + "%");
			entity.setWater(map.get("water") + "%");
			BraceletUserBasicEntity user = userDao.queryUser();
			if (user != null) {
				// BMR uses the locally stored profile; for example, "1534.6" is rounded to 1535
				// and stored as "1535kcal/日". Without a local profile, the previous metabolic
				// value is kept.
				String bmr = BraceletDataParser.calcBmr((float) user.getHeight(), (float) user.getWeight(), user.getSex(),
						user.getAge());
				entity.setMetabolic(Math.round(Double.parseDouble(bmr)) + "kcal/日");
			}
			saveBracelet(entity);
			// Asks for steps next, chaining 0x81 to 0x02 to 0x03; this needs mBluetoothLeService
			// to be set.
			BleCharacteristicWriter.sendQueryWalk(mBluetoothLeService.getSupportedGattServices());
			break;
		}
		case 0x02: {
			Map<String, Object> map = BraceletDataParser.parsePacket(hex);
			// The reading time comes from bytes 3 to 7 of the packet.
			String[] time = packetTime(data);
			new WalkDao(context).insert(time[0], map.get("stepNum") + "", time[1]);
			BraceletEntity entity = bracelet();
			entity.setWalk(map.get("stepNum") + "");
			saveBracelet(entity);
			// The cast requires the parser to return stepNum as an Integer; steps are synced as
			// type 2, model 2.
			dataSync(2, 2, ((Integer) map.get("stepNum")).doubleValue(), time[0], hex);
			BleCharacteristicWriter.sendQuerySleep(mBluetoothLeService.getSupportedGattServices());
			break;
		}
		case 0x03: {
			Map<String, Object> map = BraceletDataParser.parsePacket(hex);
			String[] time = packetTime(data);
			// 睡眠时长以 0.1 小时为单位，醒来时刻为包中时间
			double hours = ((Integer) map.get("sleepnum")) / 10.0;
			// The start time is the wake time minus the duration; for example, sleepnum 75 gives
			// 7.5 hours, so a wake time of 06:30 gives 23:00 on the previous day.
			Calendar start = packetCalendar(data);
			start.add(Calendar.MINUTE, (int) Math.round(-hours * 60));
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			// Stores the duration, start and wake time; the sleep sync is the last step of the
			// chain, so the loading bar is hidden afterwards.
			new SleepDao(context).insert(hours + "", format.format(start.getTime()), time[0]);
			BraceletEntity entity = bracelet();
			entity.setSleep(hours + "小时");
			saveBracelet(entity);
			dataSync(3, 4, hours, time[0], hex);
			loadingbar.setVisibility(View.GONE);
			break;
		}
		case 0x10: {
			// 小憩时段：开始时 开始分 结束时 结束分
			NutritionRecord record = new NutritionRecord();
			Calendar now = Calendar.getInstance();
			// The date is month/day with no zero padding, such as "3/7".
			record.setCreateDate((now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DATE));
			record.setCreateDt(System.currentTimeMillis() + "");
			record.setStartHour(data[3] & 0xFF);
			record.setStartMinute(data[4] & 0xFF);
			record.setEndHour(data[5] & 0xFF);
			record.setEndMinute(data[6] & 0xFF);
			// For example, a nap from 13:20 to 14:05 gives 45 minutes, stored as "00小时45分钟".
			int minutes = (record.getEndHour() * 60 + record.getEndMinute()) - (record.getStartHour() * 60 + record.getStartMinute());
			record.setNapTime(String.format(Locale.CHINA, "%02d小时%02d分钟", minutes / 60, minutes % 60));
			new RespiteDao(context).insert(record, mApplication.getBluetoothAddress());
			mEventManager.sendEvent("get_respite_data", null);
			break;
		}
		case 0x15: {
			Intent battery = new Intent("braselet_show_battery");
			// Byte 3 is read as an unsigned value from 0 to 255 and sent as a string.
			battery.putExtra("battery", String.valueOf(data[3] & 0xFF));
			context.sendBroadcast(battery);
			break;
		}
		}
		// Runs after every type, known or not, redrawing the numbers from the stored summary.
		initLoaclData();
	}

	private BraceletEntity bracelet() {
		BraceletEntity entity = new BraceletDao(context).queryById("0");
		// Returns the stored summary, or a new empty entity, so each reply updates only its own
		// fields.
		return entity == null ? new BraceletEntity() : entity;
	}

	private void saveBracelet(BraceletEntity entity) {
		BraceletDao dao = new BraceletDao(context);
		// The summary is rewritten as a whole: the table is cleared, then this entity is inserted.
		dao.clearTable();
		dao.insert(entity);
	}

	private static Calendar packetCalendar(byte[] data) {
		Calendar c = Calendar.getInstance();
		// Bytes 3 to 7 are the year offset from 2000, month, day, hour and minute, with seconds
		// zeroed. The packet month counts from 1 and Calendar's from 0, so month byte 5 becomes
		// index 4.
		c.set(2000 + (data[3] & 0xFF), (data[4] & 0xFF) - 1, data[5] & 0xFF, data[6] & 0xFF, data[7] & 0xFF, 0);
		return c;
	}

	/** 包中时间：[0] yyyy-MM-dd HH:mm:ss，[1] yyyy-MM-dd */
	private static String[] packetTime(byte[] data) {
		Calendar c = packetCalendar(data);
		return new String[] { new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(c.getTime()),
				new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()) };
	}

	/**
	 * Sends the identity pairs, the bound address as uuid, and a JSON body with model, value, time
	 * and raw hex; type is passed on to RequestCommand.dataSync.
	 */
	private void dataSync(int type, int model, double value, String time, String original) {
		SynBodyBean body = new SynBodyBean();
		body.setModel(model);
		body.setValues(value);
		body.setdTime(time);
		body.setOriginal(original);
		List<NameValuePair> params = loginParams();
		params.add(new BasicNameValuePair("uuid", mApplication.getBluetoothAddress()));
		params.add(new BasicNameValuePair("data", CheckSumUtil.toJSON(body).toString()));
		RequestCommand.getInstance().dataSync(context, handler, params, type);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.syn_data_bracelet_btn:
			// When bound, the button shows the loading bar and reconnects; otherwise it starts a
			// search.
			if (mApplication.isBraceletBound()) {
				loadingbar.setVisibility(View.VISIBLE);
				disconnectAutoConnect();
			} else {
				startSearch();
			}
			break;
		case R.id.bracelet_setting_btn:
			startActvity(getActivity(), BraceletSetingActivity.class);
			break;
		case R.id.bracelet_fat_rl:
			startActvity(getActivity(), FatRatioActivity.class);
			break;
		case R.id.bracelet_water_rl:
			startActvity(getActivity(), WaterContentActivity.class);
			break;
		case R.id.bracelet_walk_rl:
			startActvity(getActivity(), WalkRecordActivity.class);
			break;
		case R.id.bracelet_sleep_rl:
			startActvity(getActivity(), SleepRecordActivity.class);
			break;
		case R.id.bracelet_metabolic_rl:
			startActvity(getActivity(), BasalMetabolismActivity.class);
			break;
		}
	}
}
