// Stand-in for the Barman drink machine, not the machine: a paired Bluetooth LE device on
// Robolectric's Bluetooth shadows that offers the Nordic UART service, keeps each recipe message
// written to it (pieces joined up to '^') and answers the scale query "W:~0;^" on TX with its
// scale reading, which a test may change between queries to play pouring.
package stubs.machine;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import com.obnovan.hardwareconection.UartService;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class Machine {
	public static final String ADDRESS = "C0:FF:EE:00:00:01";
	public static final String NAME = "Barman";
	private static final UUID UART = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
	private static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
	private static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
	private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/** Recipe messages received, each whole with its closing '^'. */
	public final List<String> messages = new ArrayList<>();
	/** What the scale reads now. */
	public int scale = 500;

	private final StringBuilder mPending = new StringBuilder();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Turns Bluetooth on and pairs the machine. Robolectric's bindService hands out no binder of
	 * its own, so the app's UartService is created here and given to every bind of it.
	 */
	public static Machine start() {
		Machine machine = new Machine();
		// The support library keeps one LocalBroadcastManager per process, which Robolectric keeps between
		// tests: a new one stops screens left by earlier tests from hearing this machine.
		try {
			Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		Application app = RuntimeEnvironment.getApplication();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
		shadowOf(device).setName(NAME);
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(device)));
		shadowOf(device).setGattConnectionInterceptor(machine::accept);
		Intent bind = new Intent(app, UartService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				bind, bind.getComponent(), Robolectric.setupService(UartService.class).onBind(bind));
		return machine;
	}

	/** A new connection from the app: offer the UART service, then connect a moment later. */
	private void accept(BluetoothGatt gatt) {
		ShadowBluetoothGatt link = shadowOf(gatt);
		BluetoothGattService uart = new BluetoothGattService(UART, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		uart.addCharacteristic(new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_WRITE
				| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		tx.addDescriptor(new BluetoothGattDescriptor(CCCD,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		uart.addCharacteristic(tx);
		link.addDiscoverableService(uart);
		link.allowCharacteristicNotification(tx);
		mPending.setLength(0);

		BluetoothGattCallback app = link.getGattCallback();
		link.setGattCallback(new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
				app.onConnectionStateChange(g, status, newState);
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt g, int status) {
				app.onServicesDiscovered(g, status);
			}

			@Override
			public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
				app.onDescriptorWrite(g, d, status);
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				received(new String(c.getValue(), UTF_8), g, tx, app);
				app.onCharacteristicWrite(g, c, status);
			}
		});
		mHandler.post(() -> link.notifyConnection(ADDRESS));
	}

	private void received(String piece, BluetoothGatt gatt, BluetoothGattCharacteristic tx, BluetoothGattCallback app) {
		mPending.append(piece);
		for (int end; (end = mPending.indexOf("^")) >= 0; mPending.delete(0, end + 1)) {
			String message = mPending.substring(0, end + 1);
			if (!message.equals("W:~0;^")) {
				messages.add(message);
			} else if (Arrays.equals(tx.getDescriptor(CCCD).getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
				byte[] reading = ("W:~" + scale + ";^").getBytes(UTF_8);
				mHandler.post(() -> {
					tx.setValue(reading);
					app.onCharacteristicChanged(gatt, tx, reading);
				});
			}
		}
	}
}
