/*
 * Tests password reset against StubWebService. The submit helper types an address, taps Submit,
 * waits for a new toast and returns its text, which the tests compare for a known, an unknown and
 * an empty address. One test reaches the screen through the login link to check that intent.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.obnovan.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

	@Before
	public void setUp() throws Exception {
		StubWebService.start().reset();
	}

	private static String submit(ForgotPasswordActivity a, String email) {
		// Counting toasts first lets the wait tell a new toast from one left by an earlier submit
		// in the same test.
		int toasts = ShadowToast.shownToastCount();
		((EditText) a.findViewById(R.id.et_emailid)).setText(email);
		a.findViewById(R.id.btn_submit).performClick();
		Wait.until(() -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void knownEmailFromTheLoginScreenIsSent() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_forgotPassword).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
		// The screen is built from the intent the login link produced, so it starts exactly as the
		// app would start it.
		ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
		assertEquals("Password send successfuly", submit(a, "joe@example.com"));
	}

	@Test
	public void unknownOrEmptyEmailIsRefused() {
		ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
		assertEquals("Invalid email id ", submit(a, "nobody@example.com"));
		// An empty field and an unknown address give different texts, each compared exactly,
		// trailing space and case included.
		assertEquals("invalid email id", submit(a, ""));
	}
}
