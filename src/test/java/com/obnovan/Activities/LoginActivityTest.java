/*
 * Tests the login screen against StubWebService. The logIn helper types a username and password,
 * taps Login and waits until the screen finishes or a new toast appears, so it serves both success
 * and refusal. A successful login stores username and uid in LogInPreference and opens
 * FinalHomeActivity. Field checks show messages in the tv_un and tv_pass labels, and remember me
 * keeps the pair across a restart.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obnovan.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() throws Exception {
		StubWebService.start().reset();
	}

	/** Types the pair and taps Login, then waits for the reply: home opened or a toast. */
	static void logIn(LoginActivity a, String username, String password) {
		// Counting toasts before the click lets the wait ignore toasts left by earlier steps.
		int toasts = ShadowToast.shownToastCount();
		((EditText) a.findViewById(R.id.et_un)).setText(username);
		((EditText) a.findViewById(R.id.et_pw)).setText(password);
		a.findViewById(R.id.btn_login).performClick();
		// Either outcome ends the wait, so callers must check which one happened.
		Wait.until(() -> a.isFinishing() || ShadowToast.shownToastCount() > toasts);
	}

	private static TextView label(LoginActivity a, int id) {
		return (TextView) a.findViewById(id);
	}

	@Test
	public void logInStoresUserAndOpensHome() {
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24; // refuses world-readable preferences
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(a, "joe", "secret1");
		assertEquals(FinalHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// Mode 0 is Context.MODE_PRIVATE; uid "1" is the id stored for joe after the service
		// accepts him.
		SharedPreferences pref = a.getSharedPreferences("LogInPreference", 0);
		assertEquals("joe", pref.getString("username", null));
		assertEquals("1", pref.getString("uid", null));
	}

	@Test
	public void faultsAreShownAndWrongPasswordRefused() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TextView tv_un = label(a, R.id.tv_un), tv_pass = label(a, R.id.tv_pass);
		// Login with both fields empty shows both messages at once.
		a.findViewById(R.id.btn_login).performClick();
		assertEquals("Please enter username.", tv_un.getText().toString());
		assertEquals(View.VISIBLE, tv_un.getVisibility());
		assertEquals("Please enter password.", tv_pass.getText().toString());
		assertEquals(View.VISIBLE, tv_pass.getVisibility());

		((EditText) a.findViewById(R.id.et_un)).setText("joe");
		// Typing a username hides its message right away, so the labels react to text changes, not
		// only to Login.
		assertEquals(View.INVISIBLE, tv_un.getVisibility());
		((EditText) a.findViewById(R.id.et_pw)).setText("abc");
		// A three-character password shows the minimum-length message as soon as it is typed.
		assertEquals("Password should have minimum 5 characters.", tv_pass.getText().toString());
		assertEquals(View.VISIBLE, tv_pass.getVisibility());

		logIn(a, "joe", "wrong12");
		// logIn types a password of valid length, which hides the label, so the refusal shows only
		// as a toast.
		assertEquals(View.INVISIBLE, tv_pass.getVisibility());
		assertEquals("Invalid user ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
		// A refused login leaves no uid stored.
		assertNull(a.getSharedPreferences("LogInPreference", 0).getString("uid", null));
	}

	@Test
	public void rememberMeKeepsThePairAcrossARestart() {
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		((EditText) c.get().findViewById(R.id.et_un)).setText("joe");
		((EditText) c.get().findViewById(R.id.et_pw)).setText("secret1");
		// Tapping the remember-me label checks the tb toggle, and a new instance then reads the
		// typed pair back.
		c.get().findViewById(R.id.tv_rememberMe).performClick();
		c.pause().stop().destroy();

		c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity a = c.get();
		assertEquals("joe", ((EditText) a.findViewById(R.id.et_un)).getText().toString());
		assertEquals("secret1", ((EditText) a.findViewById(R.id.et_pw)).getText().toString());
		assertTrue(((ToggleButton) a.findViewById(R.id.tb)).isChecked());

		// Tapping it again turns remember me off, so the next instance starts with empty fields
		// and the toggle off.
		a.findViewById(R.id.tv_rememberMe).performClick();
		c.pause().stop().destroy();
		a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("", ((EditText) a.findViewById(R.id.et_un)).getText().toString());
		assertEquals("", ((EditText) a.findViewById(R.id.et_pw)).getText().toString());
		assertFalse(((ToggleButton) a.findViewById(R.id.tb)).isChecked());
	}
}
