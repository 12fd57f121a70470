// Stand-in for the Biepang body-fat bracelet (the Bluetooth LE device the app pairs with). Test side only, on
// Robolectric's Bluetooth shadows: it advertises its name and pairing code to running LE scans, offers the
// GATT service with the query (fff1), reply (fff4) and control (fff5) characteristics, and answers the app's
// command frames (5A cmd len data checksum) with reply frames on fff4 in the format BraceletDataParser reads.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class BraceletDevice {

	static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	static final UUID QUERY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	static final UUID NOTIFY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
	static final UUID CONTROL = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");

	public final String address, name, code;
	/** What the bracelet measures: fat and water in %, resistance in ohm, steps, sleep in 0.1 h, battery in %. */
	public double fat = 25.0, water = 55.0;
	public int resistance = 500, steps = 3200, sleepTenths = 75, battery = 80;
	/** The next fat measurement fails (a packet of FF bytes). */
	public boolean failNextMeasure;
	/** The bracelet takes commands but answers none (a measurement then times out). */
	public boolean silent;
	/** Every frame the app wrote, in order. */
	public final List<byte[]> received = new ArrayList<byte[]>();

	private final Handler main = new Handler(Looper.getMainLooper());
	private BluetoothAdapter adapter;
	private BluetoothDevice device;

	public BraceletDevice(String address, String name, String code) {
		this.address = address;
		this.name = name;
		this.code = code;
	}

	/** Puts the bracelet in reach of the phone's adapter: it answers connections to its address. */
	public BraceletDevice install(Context context) {
		adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		shadowOf(device).setGattConnectionInterceptor(this::connected);
		return this;
	}

	/** Sends one advertisement to every running LE scan: the name (AD type 09) and the code (AD type FF). */
	public void advertise() {
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		record.write(name.length() + 1);
		record.write(0x09);
		record.write(name.getBytes(), 0, name.length());
		record.write(code.length() + 3);
		record.write(0xFF);
		record.write(0x4C);
		record.write(0x00);
		record.write(code.getBytes(), 0, code.length());
		record.write(0);
		for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
			callback.onLeScan(device, -50, record.toByteArray());
		}
	}

	/** A new GATT connection: offer the service, then report the link as up once the app holds the gatt. */
	private void connected(BluetoothGatt gatt) {
		ShadowBluetoothGatt shadow = shadowOf(gatt);
		BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		int properties = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ
				| BluetoothGattCharacteristic.PROPERTY_NOTIFY;
		for (UUID uuid : new UUID[] { QUERY, NOTIFY, CONTROL }) {
			BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
					BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
			service.addCharacteristic(c);
			shadow.allowCharacteristicNotification(c);
		}
		shadow.addDiscoverableService(service);
		BluetoothGattCallback app = shadow.getGattCallback();
		shadow.setGattCallback(new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
				app.onConnectionStateChange(g, status, newState);
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt g, int status) {
				app.onServicesDiscovered(g, status);
			}

			@Override
			public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				app.onCharacteristicRead(g, c, status);
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				app.onCharacteristicWrite(g, c, status);
				byte[] frame = c.getValue().clone();
				received.add(frame);
				byte[] reply = silent ? null : answer(frame);
				if (reply != null) {
					BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY);
					main.post(() -> {
						notify.setValue(reply);
						app.onCharacteristicChanged(g, notify);
					});
				}
			}
		});
		main.post(() -> shadow.notifyConnection(address));
	}

	/** The reply to one command frame, or null for commands the bracelet only obeys. */
	byte[] answer(byte[] frame) {
		switch (frame[1] & 0xFF) {
		case 0x01: // start fat measurement
			if (failNextMeasure) {
				failNextMeasure = false;
				byte[] ff = new byte[11];
				java.util.Arrays.fill(ff, (byte) 0xFF);
				return packet(0x01, ff);
			}
			return body(0x01);
		case 0x81: // stored body composition
			return frame[3] == 0x01 ? body(0x81) : null;
		case 0x82: // steps today
			return frame[3] == 0x01 ? packet(0x02, concat(now(), le(steps))) : null;
		case 0x83: // last night's sleep
			return frame[3] == 0x01 ? packet(0x03, concat(now(), new byte[] { (byte) sleepTenths })) : null;
		case 0x10: // nap period set: confirmed with the same period
			return packet(0x10, new byte[] { frame[3], frame[4], frame[5], frame[6] });
		case 0x15: // battery
			return packet(0x15, new byte[] { (byte) battery });
		default:
			return null;
		}
	}

	private byte[] body(int type) {
		return packet(type, concat(now(), concat(le(resistance),
				concat(le((int) Math.round(fat * 10)), le((int) Math.round(water * 10))))));
	}

	private static byte[] now() {
		Calendar c = Calendar.getInstance();
		return new byte[] { (byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
				(byte) c.get(Calendar.DATE), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE) };
	}

	private static byte[] le(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8) };
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] out = new byte[a.length + b.length];
		System.arraycopy(a, 0, out, 0, a.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		return out;
	}

	/** 5A type len data checksum, checksum = low 8 bits of the data bytes' sum. */
	private static byte[] packet(int type, byte[] data) {
		byte[] out = new byte[data.length + 4];
		out[0] = 0x5A;
		out[1] = (byte) type;
		out[2] = (byte) data.length;
		int sum = 0;
		for (int i = 0; i < data.length; i++) {
			out[i + 3] = data[i];
			sum += data[i];
		}
		out[out.length - 1] = (byte) sum;
		return out;
	}
}
