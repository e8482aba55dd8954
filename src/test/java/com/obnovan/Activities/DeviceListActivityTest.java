/*
 * Checks the Bluetooth device picker with the Machine helper started. The list shows exactly one
 * device row, and tapping it finishes the screen with RESULT_OK and the device address under
 * BluetoothDevice.EXTRA_DEVICE. A fresh instance closed through its cancel button finishes with
 * RESULT_CANCELED.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovan.hardwareconection.DeviceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.machine.Machine;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

	@Test
	public void tappingThePairedMachineReturnsItsAddressAndCancelReturnsNothing() {
		Machine.start();
		DeviceListActivity a = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		ListView devices = (ListView) a.findViewById(R.id.new_devices);
		assertEquals(1, devices.getAdapter().getCount());
		// Builds the row view straight from the adapter, so its name label can be read and the
		// same view passed to performItemClick.
		View machine = devices.getAdapter().getView(0, null, devices);
		assertEquals(Machine.NAME, ((TextView) machine.findViewById(R.id.name)).getText().toString());
		devices.performItemClick(machine, 0, 0);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(Machine.ADDRESS, shadowOf(a).getResultIntent().getStringExtra(BluetoothDevice.EXTRA_DEVICE));

		// A second activity is built because the first one is already finishing after the tap.
		a = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		a.findViewById(R.id.btn_cancel).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}
}
