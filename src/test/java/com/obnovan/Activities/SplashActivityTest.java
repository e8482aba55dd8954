/*
 * Robolectric tests of how SplashActivity moves on to LoginActivity. With no stored "is_first"
 * value, an info dialog shows and holds the timer until OK is pressed. With "is_first" set to 0 in
 * the "app_info" preferences, the timer starts in setup. When Bluetooth is unsupported, the splash
 * never leaves and shows a toast instead. Every timing check advances the main looper's clock
 * through pass, so the delays are simulated milliseconds, not real waiting.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * Moves the main looper's clock forward by ms and runs every task that falls due by then, so
	 * the splash's delayed posts fire at once.
	 */
	private void pass(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void firstLaunchWaitsForOkThenOpensLogin() {
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24; // refuses world-readable preferences
		ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity splash = c.get();
		// No preference was written in this test, so setup counts as a first launch, and the
		// latest dialog is the info dialog it opened.
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		// 3000 ms is longer than the 2100 ms a later launch needs, so no started activity here
		// proves the timer waits for the dialog.
		pass(3000);
		assertNull(shadowOf(splash).getNextStartedActivity());

		info.findViewById(R.id.btn_ok).performClick();
		assertFalse(info.isShowing());
		// 2100 ms after OK is enough for the timer to fire, and the splash finishes itself once it
		// starts LoginActivity.
		pass(2100);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterLaunchStartsTimerAtOnce() {
		// commit writes synchronously, so onCreate already reads is_first as 0 and treats the
		// launch as not the first.
		RuntimeEnvironment.getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE)
				.edit().putInt("is_first", 0).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// No dialog was ever shown, which is why the timer alone decides the next screen.
		assertNull(ShadowDialog.getLatestDialog());
		pass(2100);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutBluetoothTheSplashStays() {
		// Makes Robolectric report Bluetooth as unsupported before the activity is built, so
		// onCreate sees no adapter.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		RuntimeEnvironment.getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE)
				.edit().putInt("is_first", 0).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		pass(2100);
		// Even after the full timer span, nothing starts and the splash stays open; the toast is
		// the only visible reaction.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		assertEquals("Bluetooth is not available", ShadowToast.getTextOfLatestToast());
	}
}
