/*
 * Robolectric tests of the registration screen against a reset StubWebService. They cover a full
 * sign-up followed by a log-in with the new account, the per-field checks, the service refusing a
 * taken username, and the back button. register fills the seven EditTexts in FIELDS order and taps
 * Register. It then uses hasFault to scan the seven matching fault TextViews, and it waits for a
 * new toast only when none of them is visible. fault returns a field's message only while that
 * message is shown, so a null result means the field passed.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovan.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

	/**
	 * Values passed to register are matched to these ids by index, from first name to confirm
	 * password. Passing fewer than seven values throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] FIELDS = { R.id.et_fn, R.id.et_ln, R.id.et_email, R.id.et_confirmEmail, R.id.et_un,
			R.id.et_password, R.id.et_confirmPassword };

	@Before
	public void setUp() throws Exception {
		StubWebService.start().reset();
	}

	/** Fills the fields in screen order and taps Register; waits for a reply when every check passes. */
	private static void register(RegistrationActivity a, String... values) {
		// Taking the toast count before the click lets the wait detect the reply's toast even when
		// earlier toasts exist; for example, it waits for 1 when the count was 0.
		int toasts = ShadowToast.shownToastCount();
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) a.findViewById(FIELDS[i])).setText(values[i]);
		}
		a.findViewById(R.id.btn_register).performClick();
		// When a local check fails, the tests expect no request and no reply toast, so the wait is
		// skipped.
		if (!hasFault(a)) {
			Wait.until(() -> ShadowToast.shownToastCount() > toasts);
		}
	}

	private static boolean hasFault(RegistrationActivity a) {
		for (int id : new int[] { R.id.tv_fn, R.id.tv_ln, R.id.tv_email, R.id.tv_confirmemail, R.id.tv_un, R.id.tv_pass,
				R.id.tv_confirmPassword }) {
			if (a.findViewById(id).getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		return false;
	}

	private static String fault(RegistrationActivity a, int id) {
		TextView tv = (TextView) a.findViewById(id);
		// A hidden message view may still hold old text, so visibility decides. For example, after
		// the second register call tv_fn is hidden and this returns null.
		return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
	}

	@Test
	public void registerThenLogInWithTheNewAccount() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_register).performClick();
		// Tapping Register on the log-in screen finishes that screen, so it is replaced rather
		// than left underneath.
		assertTrue(login.isFinishing());
		Intent next = shadowOf(login).getNextStartedActivity();
		RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();

		// These values pass every local check: the emails match, and the password has seven
		// characters and matches its confirmation.
		register(a, "Sam", "Ray", "sam@example.com", "sam@example.com", "sam", "sampass", "sampass");
		assertEquals("Registration successful.", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		LoginActivityTest.logIn(login, "sam", "sampass");
		assertEquals(FinalHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The stored uid must equal the userId the stub gave the new account, which shows the
		// log-in used that account.
		assertEquals(StubWebService.start().findUser("sam").optString("userId"), login.getSharedPreferences("LogInPreference", 0).getString("uid", null));
	}

	@Test
	public void faultsAreShownBesideTheFieldsAndTakenNamesRefused() {
		RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
		// Seven empty values trip the required-field checks, and the messages for the five main
		// fields are asserted.
		register(a, "", "", "", "", "", "", "");
		assertEquals("Please enter first name.", fault(a, R.id.tv_fn));
		assertEquals("Please enter last name.", fault(a, R.id.tv_ln));
		assertEquals("Please enter email.", fault(a, R.id.tv_email));
		assertEquals("Please enter username.", fault(a, R.id.tv_un));
		assertEquals("Please enter password.", fault(a, R.id.tv_pass));

		// This second pass runs on the same screen. The email pair differs, "abc" is shorter than
		// five characters, and "abc" differs from "abd", so three faults show while the now-filled
		// first name clears.
		register(a, "Sam", "Ray", "sam@example.com", "sam@example.org", "sam", "abc", "abd");
		assertNull(fault(a, R.id.tv_fn));
		assertEquals("Email does not match.", fault(a, R.id.tv_confirmemail));
		assertEquals("Password should have minimum 5 characters.", fault(a, R.id.tv_pass));
		assertEquals("Password does not match.", fault(a, R.id.tv_confirmPassword));
		// No toast has been shown at all, which confirms that neither failing pass got a reply
		// from the service.
		assertEquals(0, ShadowToast.shownToastCount());

		// Every local check passes, but "joe" already exists in the stub data, so the refusal
		// comes from the service.
		register(a, "Sam", "Ray", "sam@example.com", "sam@example.com", "joe", "sampass", "sampass");
		assertEquals("Username or email already exists.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());

		a.onBackPressed();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
