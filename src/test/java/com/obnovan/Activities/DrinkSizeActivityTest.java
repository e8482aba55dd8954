/*
 * Exercises the drink size screen, opened with the Mojito extras that
 * CustomizeDrinkActivityTest.fromMojitoDetail builds for Mix It, with StubWebService reset and the
 * Machine started in setUp. Picking a glass or a custom size and pressing Send to Barman queues
 * the recipe in mTempList as pieces of one message and starts DeviceListActivity for a result. A
 * RESULT_OK carrying the machine address then sends the message to the machine and opens
 * ShareDrink. The remaining tests cover metric units, Bluetooth being off, a failed write,
 * non-ASCII text and a device with no adapter.
 */
package com.obnovan.Activities;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovan.Wait;
import com.obnovan.hardwareconection.DeviceListActivity;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.machine.Machine;
import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class DrinkSizeActivityTest {
	/**
	 * The machine handle whose messages list records each full message it receives.
	 */
	private Machine mMachine;

	@Before
	public void setUp() throws Exception {
		StubWebService.start().reset();
		mMachine = Machine.start();
	}

	/** Drink size for the seed Mojito, reached by Mix It on its detail. */
	private static DrinkSizeActivity open() {
		// Starts from the intent the detail screen sends on Mix It, so the extras match what the
		// app passes.
		return Robolectric.buildActivity(DrinkSizeActivity.class,
				CustomizeDrinkActivityTest.fromMojitoDetail(R.id.btn_mixit)).setup().get();
	}

	private static LinearLayout customSizes(Activity a) {
		return (LinearLayout) a.findViewById(R.id.ll_customDrinkSize);
	}

	private static String size(Activity a, int i) {
		return ((TextView) customSizes(a).getChildAt(i).findViewById(R.id.textView1)).getText().toString();
	}

	/** Presses Send to Barman; the device list opens. */
	private static IntentForResult send(DrinkSizeActivity a) {
		a.findViewById(R.id.btn_sendToBarman).performClick();
		IntentForResult list = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(DeviceListActivity.class.getName(), list.intent.getComponent().getClassName());
		return list;
	}

	/** The message queued for the machine, checked to be cut in 20-character pieces. */
	private static String queued(DrinkSizeActivity a) {
		// mTempList is read straight from the activity, so that field must stay visible to this
		// package.
		List<String> pieces = a.mTempList;
		for (int i = 0; i < pieces.size(); i++) {
			// Every piece but the last must be exactly 20 characters and the last at most 20;
			// joining them gives back the whole message.
			assertTrue(i < pieces.size() - 1 ? pieces.get(i).length() == 20 : pieces.get(i).length() <= 20);
		}
		return String.join("", pieces);
	}

	@Test
	public void sendToBarmanWritesTheRecipeToTheChosenMachineAndOpensShareDrink() {
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24; // refuses world-readable preferences
		DrinkSizeActivity a = open();
		// There is one custom row per ounce from 6 to 63: 63 - 6 + 1 = 58 rows.
		assertEquals(58, customSizes(a).getChildCount());
		assertEquals("6  oz", size(a, 0));
		assertEquals("63  oz", size(a, 57));
		a.findViewById(R.id.btn_sendToBarman).performClick();
		// With no size chosen, Send only shows a toast and starts nothing.
		assertEquals("Please select drink size", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		// 8 oz: 40, 20, 10, 30 % of 8 * 29.5735 ml = 94.6, 47.3, 23.7, 71.0
		a.findViewById(R.id.img_glass8).performClick();
		// Each C: amount is the ingredient's percentage of the glass in ml, rounded half up: 0.40
		// * 94.6... gives 95 for rum, and 10% of 236.6 ml is 23.66, giving 24. I: steps carry ~0,
		// and ^ closes the message.
		String message = "I:Muddle mint leaves in the glass.~0;C:White Rum~95;C:Lime Juice~47;"
				+ "C:Sugar Syrup~24;C:Soda Water~71;I:Stir gently.~0;^";
		IntentForResult list = send(a);
		assertEquals(message, queued(a));
		// Simulates the device list returning the machine's address, as DeviceListActivityTest
		// shows the real list does.
		shadowOf(a).receiveResult(list.intent, Activity.RESULT_OK,
				new Intent().putExtra(BluetoothDevice.EXTRA_DEVICE, Machine.ADDRESS));
		// the spinner shows while the pieces go out a second apart, the screen not held up
		Wait.until(() -> ShadowDialog.getLatestDialog() != null);
		// Nothing may have reached the machine when the dialog first shows; the screen finishes
		// only after the whole message has been delivered.
		assertTrue(mMachine.messages.isEmpty());
		Wait.until(a::isFinishing);

		// The machine reports the message once, equal to the joined pieces checked above.
		assertEquals(List.of(message), mMachine.messages);
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(ShareDrink.class.getName(), share.getComponent().getClassName());
		assertEquals("Mojito", share.getStringExtra("drinkname"));
		assertEquals(1, share.getIntExtra("refDrinkId", 0));
		// The share intent carries parallel lists: names, percentages and ingredient positions 1
		// to 4, with positions 0 and 5 for the two instruction steps around them.
		assertEquals(List.of("White Rum", "Lime Juice", "Sugar Syrup", "Soda Water"), share.getStringArrayListExtra("ingredients_list"));
		assertEquals(List.of(40, 20, 10, 30), share.getIntegerArrayListExtra("ingredientsPercentagelist"));
		assertEquals(List.of(1, 2, 3, 4), share.getIntegerArrayListExtra("ingredientsPosition"));
		assertEquals(List.of(0, 5), share.getIntegerArrayListExtra("Instructions_PositionList"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void metricSizesAreMillilitresAndTheMessageRoundsThem() {
		RuntimeEnvironment.getApplication().getSharedPreferences("drink_unit", Context.MODE_PRIVATE).edit()
				.putString("unit", "Metric").commit();
		DrinkSizeActivity a = open();
		// Metric rows are labelled in whole ML, 177 for the first row and 1864 for the last.
		assertEquals("177  ML", size(a, 0));
		assertEquals("1864  ML", size(a, 57));

		// 355 ml: 142, 71, 35.5, 106.5
		a.findViewById(R.id.img_glass12).performClick();
		// A cancelled device list sends nothing, but the pieces stay queued, so they can still be
		// checked here.
		shadowOf(a).receiveResult(send(a).intent, Activity.RESULT_CANCELED, null);
		assertEquals("I:Muddle mint leaves in the glass.~0;C:White Rum~142;C:Lime Juice~71;"
				+ "C:Sugar Syrup~36;C:Soda Water~107;I:Stir gently.~0;^", queued(a));

		// the list cancelled, a custom size: 177 ml gives 70.8, 35.4, 17.7, 53.1; no pieces of the first message remain
		customSizes(a).getChildAt(0).performClick();
		// A custom size row replaces the glass choice for the next send.
		send(a);
		assertEquals("I:Muddle mint leaves in the glass.~0;C:White Rum~71;C:Lime Juice~35;"
				+ "C:Sugar Syrup~18;C:Soda Water~53;I:Stir gently.~0;^", queued(a));
	}

	@Test
	public void bluetoothOffAsksToTurnItOnAndARefusalClosesTheScreen() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		DrinkSizeActivity a = open();
		// With Bluetooth off, the screen asks the system to enable it as soon as it opens.
		IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
		shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
		// Declining that request closes the screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void aFailedWriteDisconnectsSoSendOpensTheDeviceListAgain() {
		DrinkSizeActivity a = open();
		a.findViewById(R.id.img_glass8).performClick();
		shadowOf(a).receiveResult(send(a).intent, Activity.RESULT_OK,
				new Intent().putExtra(BluetoothDevice.EXTRA_DEVICE, Machine.ADDRESS));
		List<BluetoothGatt> links = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Machine.ADDRESS)).getBluetoothGatts();
		// Makes the next characteristic write fail on the newest GATT link, which is the one the
		// screen opened for this send.
		shadowOf(links.get(links.size() - 1)).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_UNKNOWN);
		Wait.until(() -> "Unable to connect Please try again.".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure toast the dialog is already dismissed, and send(a) then checks that
		// Send opens the device list again instead of writing on the old link.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		send(a);
	}

	@Test
	public void withoutABluetoothAdapterTheScreenSaysSoInsteadOfCrashing() {
		// With no adapter, the screen shows a toast once on opening and once more on Send after a
		// glass is chosen, two toasts in total.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		DrinkSizeActivity a = open();
		assertEquals("Bluetooth is not available", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.img_glass8).performClick();
		a.findViewById(R.id.btn_sendToBarman).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Bluetooth is not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void nonAsciiTextGoesInPiecesOfAtMost20Bytes() {
		Intent mix = CustomizeDrinkActivityTest.fromMojitoDetail(R.id.btn_mixit);
		// The instruction map is keyed by position as text; replacing entry "5" changes only the
		// closing step.
		HashMap<String, String> steps = (HashMap<String, String>) mix.getSerializableExtra("mLinkedHashMap_For_InsPos");
		steps.put("5", "Mit Soda auffüllen und sanft umrühren.");
		DrinkSizeActivity a = Robolectric.buildActivity(DrinkSizeActivity.class,
				mix.putExtra("mLinkedHashMap_For_InsPos", steps)).setup().get();
		a.findViewById(R.id.img_glass8).performClick();
		send(a);
		for (String piece : a.mTempList) {
			// Pieces are limited by UTF-8 bytes, so a piece holding ü, which takes two bytes, has
			// fewer than 20 characters. The queued helper's exact-length check would not hold, so
			// this test reads mTempList itself.
			assertTrue(piece, piece.getBytes(UTF_8).length <= 20);
		}
		assertTrue(String.join("", a.mTempList).endsWith("C:Soda Water~71;I:Mit Soda auffüllen und sanft umrühren.~0;^"));
	}
}
