/*
 * Starts a Bluetooth LE scan as soon as the view is created and posts StopScanRunnable to run
 * after SCAN_PERIOD. Scan results reach BraceletLeScanCallback, and parseData splits an
 * advertisement record into its name and manufacturer text. showDevices turns the size of `list`
 * into the devicekind bundle and opens the result fragment. The `scanning` flag guards stopScan,
 * so cancel, destroy and the timer can all reach it without stopping the adapter twice.
 */
package com.h5.diet.activity.bracelet;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.h5.diet.R;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.model.info.BlueDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索手环：扫描 SCAN_PERIOD 毫秒，收集名称以 Biepang 开头且广播中带校验码的手环，然后打开结果页
 * （devicekind 0 没有、1 一只、2 多只）。
 */
public class SearchBraceletFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Scan length in milliseconds, so the scan lasts 5 seconds.
	 */
	static final long SCAN_PERIOD = 5000;

	/** 广播数据中解析出的名称和厂商数据（校验码） */
	static class AdvertData {
		String name;
		String manufacturer;
	}

	/**
	 * showDevices decides what to pass on from this list alone: its size picks devicekind, and its
	 * entries supply the name, address and check code.
	 */
	List<BlueDeviceInfo> list = new ArrayList<BlueDeviceInfo>();
	List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	BluetoothAdapter mBluetoothAdapter;
	BluetoothAdapter.LeScanCallback mLeScanCallback = new BraceletLeScanCallback(this);
	private final Handler mHandler = new Handler();
	private final Runnable stopScan = new StopScanRunnable(this);
	/**
	 * True from scan start until stopScan or showDevices clears it.
	 */
	private boolean scanning;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_search_bracelet, container, false);
		showTitle(false);
		ImageView anim = (ImageView) layout.findViewById(R.id.search_anim_img);
		anim.setBackgroundResource(R.anim.search_bracelet_anim);
		((AnimationDrawable) anim.getBackground()).start();
		layout.findViewById(R.id.search_cancel_btn).setOnClickListener(this);
		mBluetoothAdapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		scanning = true;
		// The timer is posted before the scan starts; stopScan removes it so a manual stop does
		// not leave it pending.
		mHandler.postDelayed(stopScan, SCAN_PERIOD);
		mBluetoothAdapter.startLeScan(mLeScanCallback);
		return layout;
	}

	/**
	 * 解析广播数据：依次为 长度、类型、数据；类型 09 为名称，FF 为厂商数据（前两字节为厂商编号，
	 * 其后的文字即校验码）。
	 */
	static AdvertData parseData(byte[] scanRecord) {
		AdvertData data = new AdvertData();
		int i = 0;
		// A zero length byte marks the padding after the last structure, so the loop ends there.
		while (scanRecord != null && i < scanRecord.length && scanRecord[i] > 0) {
			// The length counts the type byte plus the data, not itself.
			int length = scanRecord[i] & 0xFF;
			// i + length is the index of the structure's last byte; if that lies past the end, the
			// record is cut short and parsing stops with what was found so far.
			if (i + length >= scanRecord.length) {
				break;
			}
			int type = scanRecord[i + 1] & 0xFF;
			if (type == 0x09) {
				// The name starts after the length and type bytes and runs length - 1 bytes, e.g.
				// length 7 at i = 0 reads 6 bytes from index 2.
				data.name = new String(scanRecord, i + 2, length - 1);
			} else if (type == 0xFF && length > 3) {
				// Skips the two company-id bytes: with length 7 at i = 0, it reads 4 bytes from
				// index 4; length > 3 ensures at least one byte remains.
				data.manufacturer = new String(scanRecord, i + 4, length - 3);
			}
			// Moves past the length byte and the length bytes it covers, e.g. from 0 to 8 when
			// length is 7.
			i += length + 1;
		}
		return data;
	}

	/** 扫描结束，打开结果页 */
	final void showDevices() {
		// Clearing the flag here makes any later stopScan call do nothing.
		scanning = false;
		Bundle bundle = new Bundle();
		if (list.isEmpty()) {
			bundle.putInt("devicekind", 0);
		} else if (list.size() == 1) {
			bundle.putInt("devicekind", 1);
			bundle.putString(SearchBraceletResultFragment.EXTRAS_DEVICE_NAME, list.get(0).getDevicesName());
			bundle.putString(SearchBraceletResultFragment.EXTRAS_DEVICE_ADDRESS, list.get(0).getDevicesAddress());
			bundle.putString(SearchBraceletResultFragment.EXTRAS_DEVICE_VERIFYVALUE, list.get(0).getManufacturer());
		} else {
			bundle.putInt("devicekind", 2);
			// The list is copied into a new ArrayList, which is what goes into the bundle as a
			// Serializable.
			bundle.putSerializable(SearchBraceletResultFragment.EXTRAS_DEVICE_ADDRESS_LIST,
					new ArrayList<BlueDeviceInfo>(list));
		}
		startFragment(R.id.bracelet_target_layout, new SearchBraceletResultFragment(), bundle,
				"SearchBraceletResultFragment");
	}

	private void stopScan() {
		if (scanning) {
			scanning = false;
			// Dropping the pending runnable keeps the timer from firing after a manual stop.
			mHandler.removeCallbacks(stopScan);
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	@Override
	public void onClick(View v) {
		// Any click on this fragment's listener stops the scan before the reset event is sent.
		stopScan();
		mEventManager.sendEvent("resetBracelet", null);
	}

	@Override
	public void onDestroy() {
		// Stopping before destruction keeps the scan callback from staying registered with the
		// adapter after the fragment is gone.
		stopScan();
		super.onDestroy();
	}
}
