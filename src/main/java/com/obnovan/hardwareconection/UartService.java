/*
 * Owns one GATT connection to a BLE peripheral and exposes it to bound screens. The expected order
 * is initialize, connect, wait for the services-discovered broadcast, then enableTXNotification
 * and writeRXCharacteristic. mGattCallback turns connection changes, discovery results and
 * incoming TX notifications into local broadcasts. close releases the connection when a client
 * unbinds.
 */
package com.obnovan.hardwareconection;

import java.util.UUID;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.obnovan.commom.Constant;

/**
 * BLE client for the drink machine's Nordic UART service: RX is written, TX notifies. Every event
 * goes to the screens as a local broadcast, TX bytes under EXTRA_DATA.
 */
public class UartService extends Service {

	private static final UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
	private static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
	private static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
	/**
	 * Standard Client Characteristic Configuration descriptor; writing it is what makes the
	 * peripheral start sending notifications.
	 */
	private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private static final String ACTION_GATT_CONNECTED = "com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED";
	private static final String ACTION_GATT_DISCONNECTED = "com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED";
	private static final String ACTION_GATT_SERVICES_DISCOVERED = "com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED";
	private static final String ACTION_DATA_AVAILABLE = "com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE";
	private static final String EXTRA_DATA = "com.nordicsemi.nrfUART.EXTRA_DATA";
	private static final String DEVICE_DOES_NOT_SUPPORT_UART = "com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART";

	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	private final IBinder mBinder = new LocalBinder();

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			// On connect the service broadcasts first and then starts service discovery, whose
			// result arrives in onServicesDiscovered. The UART characteristics cannot be looked up
			// before that.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				broadcastUpdate(new Intent(ACTION_GATT_CONNECTED));
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				broadcastUpdate(new Intent(ACTION_GATT_DISCONNECTED));
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// A failed discovery sends no broadcast, so listeners waiting for
			// ACTION_GATT_SERVICES_DISCOVERED hear nothing.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcastUpdate(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// Only TX notifications are forwarded; notifications from any other characteristic are
			// dropped.
			if (TX_CHAR_UUID.equals(characteristic.getUuid())) {
				Intent intent = new Intent(ACTION_DATA_AVAILABLE);
				intent.putExtra(EXTRA_DATA, characteristic.getValue());
				broadcastUpdate(intent);
			}
		}
	};

	public class LocalBinder extends Binder {
		/**
		 * Clients in the same process get the service object directly through this binder and call
		 * its public methods.
		 */
		public UartService getService() {
			return UartService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Unbinding releases the GATT client, so a later connect has to build a new connection.
		close();
		return super.onUnbind(intent);
	}

	private void broadcastUpdate(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	public boolean initialize() {
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Returns false when the device has no Bluetooth adapter; connect refuses to run until
		// this has returned true.
		return mBluetoothAdapter != null;
	}

	/** Connection events arrive as ACTION_GATT_CONNECTED, then ACTION_GATT_SERVICES_DISCOVERED. */
	public boolean connect(String address) {
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}
		// autoConnect false asks for a direct connection attempt. The outcome comes later through
		// mGattCallback, so true here only means the attempt started.
		mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
		Log.d("  UartService  ", "connecting to " + address);
		return mBluetoothGatt != null;
	}

	public void disconnect() {
		if (mBluetoothGatt != null) {
			// Keeps the BluetoothGatt object; the STATE_DISCONNECTED callback then broadcasts
			// ACTION_GATT_DISCONNECTED.
			mBluetoothGatt.disconnect();
		}
	}

	public void close() {
		if (mBluetoothGatt != null) {
			// Nulling the field after close lets a repeated close, including the one in onUnbind,
			// do nothing.
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	/** Turns on TX notifications, locally and in the machine's 0x2902 descriptor. */
	public void enableTXNotification() {
		BluetoothGattCharacteristic txChar = uartCharacteristic(TX_CHAR_UUID);
		if (txChar != null) {
			// setCharacteristicNotification only lets this side deliver notifications. The
			// descriptor write below is what asks the peripheral to send them, and both are
			// needed.
			mBluetoothGatt.setCharacteristicNotification(txChar, true);
			BluetoothGattDescriptor descriptor = txChar.getDescriptor(CCCD);
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	/** Writes one piece (20 bytes at most) to RX; Constant.dataWriteStatus tells whether it went. */
	public void writeRXCharacteristic(byte[] value) {
		BluetoothGattCharacteristic rxChar = uartCharacteristic(RX_CHAR_UUID);
		// The flag is reset first, so a missing RX characteristic leaves it false. When a write is
		// issued, the flag holds writeCharacteristic's return, which says whether the write was
		// started, not whether the peripheral received it.
		Constant.dataWriteStatus = false;
		if (rxChar != null) {
			rxChar.setValue(value);
			Constant.dataWriteStatus = mBluetoothGatt.writeCharacteristic(rxChar);
		}
		Log.d("  UartService  ", "write RX status " + Constant.dataWriteStatus);
	}

	/** The UART service's characteristic, or null after telling the screens the device has none. */
	private BluetoothGattCharacteristic uartCharacteristic(UUID uuid) {
		// Looks in the services found by discovery, so before ACTION_GATT_SERVICES_DISCOVERED this
		// finds nothing and broadcasts DEVICE_DOES_NOT_SUPPORT_UART. mBluetoothGatt must be
		// non-null here, meaning connect has been called and close has not.
		BluetoothGattService rxService = mBluetoothGatt.getService(RX_SERVICE_UUID);
		BluetoothGattCharacteristic characteristic = rxService == null ? null : rxService.getCharacteristic(uuid);
		if (characteristic == null) {
			broadcastUpdate(new Intent(DEVICE_DOES_NOT_SUPPORT_UART));
		}
		return characteristic;
	}
}
