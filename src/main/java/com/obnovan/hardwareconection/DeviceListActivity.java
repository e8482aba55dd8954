/*
 * Fills a list of Bluetooth devices from two sources: the bonded set, read once in onCreate, and
 * LE scan results that arrive on callbacks. It returns the tapped device's address to the caller.
 * mScanning holds the scan state, and scanLeDevice keeps it in step with the title, the button
 * label and a delayed stop task. The Cancel button reads mScanning to choose between finishing and
 * rescanning.
 */
package com.obnovan.hardwareconection;

import java.util.ArrayList;
import java.util.Set;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovan.Activities.R;

/**
 * Lists the paired devices and those a ten-second LE scan finds. A tap returns the device's
 * address as BluetoothDevice.EXTRA_DEVICE with RESULT_OK; Cancel during a scan returns
 * RESULT_CANCELED, and after it the same button scans again.
 */
public class DeviceListActivity extends Activity {

	/**
	 * Milliseconds passed to postDelayed, after which mStopScan ends the scan.
	 */
	private static final long SCAN_PERIOD = 10000;

	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Backing list of mDeviceAdapter. ArrayAdapter.add appends to it, so list positions match
	 * adapter positions, which onItemClick relies on.
	 */
	private ArrayList<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();
	private ArrayAdapter<BluetoothDevice> mDeviceAdapter;
	private Handler mHandler = new Handler();
	private boolean mScanning;
	private TextView tv_title;
	private Button btn_cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);
		tv_title = (TextView) findViewById(R.id.title_devices);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		ListView lv_devices = (ListView) findViewById(R.id.new_devices);
		lv_devices.setEmptyView(findViewById(R.id.empty));

		mDeviceAdapter = new ArrayAdapter<BluetoothDevice>(this, R.layout.device_element, mDeviceList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when the ListView offers one and inflates a new row
				// otherwise.
				View mView = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.device_element, parent, false);
				BluetoothDevice device = getItem(position);
				((TextView) mView.findViewById(R.id.name)).setText(device.getName());
				((TextView) mView.findViewById(R.id.address)).setText(device.getAddress());
				// The paired marker reflects the bond state at the moment the row is drawn.
				mView.findViewById(R.id.paired).setVisibility(
						device.getBondState() == BluetoothDevice.BOND_BONDED ? View.VISIBLE : View.GONE);
				return mView;
			}
		};
		lv_devices.setAdapter(mDeviceAdapter);
		lv_devices.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent result = new Intent();
				result.putExtra(BluetoothDevice.EXTRA_DEVICE, mDeviceList.get(position).getAddress());
				setResult(Activity.RESULT_OK, result);
				finish();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One button has two roles: while scanning it finishes the screen, and once the
				// scan has stopped it starts a new one.
				if (mScanning) {
					setResult(Activity.RESULT_CANCELED);
					finish();
				} else {
					scanLeDevice(true);
				}
			}
		});

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// null when the adapter cannot answer
		Set<BluetoothDevice> bonded = mBluetoothAdapter.getBondedDevices();
		if (bonded != null) {
			for (BluetoothDevice device : bonded) {
				addDevice(device);
			}
		}
		// Bonded devices are added before the scan starts, so they head the list and addDevice
		// drops later scan hits for them as duplicates.
		scanLeDevice(true);
	}

	private void scanLeDevice(boolean enable) {
		// mScanning is set first, so the button handler and onDestroy see the new state.
		mScanning = enable;
		if (enable) {
			// The delayed stop is posted before the scan starts, which bounds a started scan to
			// SCAN_PERIOD even if nothing else stops it.
			mHandler.postDelayed(mStopScan, SCAN_PERIOD);
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		} else {
			// Removing the pending stop keeps an early stop from being followed by a second
			// stopLeScan later.
			mHandler.removeCallbacks(mStopScan);
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
		tv_title.setText(enable ? R.string.scanning : R.string.select_device);
		btn_cancel.setText(enable ? R.string.cancel : R.string.scan);
	}

	private final Runnable mStopScan = new Runnable() {
		@Override
		public void run() {
			scanLeDevice(false);
		}
	};

	private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			// LE scan results are not delivered on the main thread, and the adapter must be
			// changed there, so each device is handed to runOnUiThread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					addDevice(device);
				}
			});
		}
	};

	private void addDevice(BluetoothDevice device) {
		// contains relies on BluetoothDevice.equals, which compares addresses. Repeated scan
		// reports of one device, or a bonded device seen again in the scan, therefore yield a
		// single row.
		if (!mDeviceList.contains(device)) {
			mDeviceAdapter.add(device);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a scan still running when the screen goes away, so no scan callback or delayed
		// stop acts on the finished activity.
		if (mScanning) {
			scanLeDevice(false);
		}
	}
}
