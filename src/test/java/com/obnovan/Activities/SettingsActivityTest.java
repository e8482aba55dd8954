/*
 * Robolectric tests of the settings screen and of the screens its saved choices change, against a
 * reset StubWebService with joe (uid 1) signed in before each test. openSettings and openProfile
 * each build their screen and wait until a field filled by the service reply is non-empty.
 * saveMetricWithoutSharing is a shared first step that picks metric, flips the sharing toggle and
 * saves. The effects of that step are then read back through fresh screens (profile, settings,
 * drink size) rather than through the screen that saved them. Drawables are identified by the
 * resource id they were created from.
 */
package com.obnovan.Activities;

import static com.obnovan.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obnovan.Wait;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.machine.Machine;
import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Before
	public void setUp() throws Exception {
		StubWebService.start().reset();
		// This sign-in picks whose settings load, and failedLoadShowsAToast overrides it with an
		// unknown uid.
		signIn("1", "joe");
	}

	private static void signIn(String uid, String username) {
		RuntimeEnvironment.getApplication().getSharedPreferences("LogInPreference", Context.MODE_PRIVATE).edit()
				.putString("uid", uid).putString("username", username).commit();
	}

	private static SettingsActivity openSettings(String from) {
		// from is "0" when the screen is opened from the profile and "1" when it is opened from
		// home, and it decides where Back goes.
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("from", from)).setup().get();
		// The first-name field stays empty until the profile reply arrives, so a non-empty value
		// marks the screen as ready.
		Wait.until(() -> text(s, R.id.et_fn).length() > 0);
		return s;
	}

	private static UsersProfileActivity openProfile(String uid) {
		// The userName extra is always "joe", while the displayed name comes from the service
		// reply, for example "Joe Smith".
		Intent i = new Intent(RuntimeEnvironment.getApplication(), UsersProfileActivity.class)
				.putExtra("userId", uid).putExtra("userName", "joe").putExtra("imgurl", "");
		UsersProfileActivity p = Robolectric.buildActivity(UsersProfileActivity.class, i).setup().get();
		Wait.until(() -> text(p, R.id.tv_Name).length() > 0);
		return p;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) {
		Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static int resId(Drawable d) {
		// The resource id a drawable was created from is how these tests tell check from uncheck
		// and tell the glass images apart.
		return shadowOf(d).getCreatedFromResId();
	}

	private static void saveMetricWithoutSharing() {
		SettingsActivity s = openSettings("0");
		tap(s, "Metric");
		// The toggle starts checked (sharing on), so one click turns it off.
		s.findViewById(R.id.tb).performClick();
		tap(s, "Save Settings");
		// Waiting for the toast confirms the save reply arrived before callers open new screens.
		waitForToast("Settings saved.");
	}

	@Test
	public void loadsProfileAndSavesChanges() {
		UsersProfileActivity own = openProfile("1");
		assertEquals("Joe Smith", text(own, R.id.tv_Name));
		own.findViewById(R.id.btn_editProfile).performClick();
		Intent edit = shadowOf(own).getNextStartedActivity();
		assertEquals("0", edit.getStringExtra("from"));
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, edit).setup().get();
		Wait.until(() -> text(s, R.id.et_fn).length() > 0);
		assertEquals("Joe", text(s, R.id.et_fn));
		assertEquals("Smith", text(s, R.id.et_ln));
		assertEquals("joe@example.com", text(s, R.id.et_email));
		// The password field is filled from joe's account in the service.
		assertEquals("secret1", text(s, R.id.et_password));

		((EditText) s.findViewById(R.id.et_fn)).setText("Ann");
		((EditText) s.findViewById(R.id.et_ln)).setText("Lee");
		((EditText) s.findViewById(R.id.et_email)).setText("ann@x.org");
		// Only first name, last name and email were edited, so the next two checks look at those
		// fields.
		tap(s, "Save");
		waitForToast("Profile updated.");

		// Freshly built screens reload from the service, so they show the saved values rather than
		// text still sitting in an open screen.
		assertEquals("Ann Lee", text(openProfile("1"), R.id.tv_Name));
		assertEquals("ann@x.org", text(openSettings("0"), R.id.et_email));
	}

	@Test
	public void savesUnitAndSharing() {
		SettingsActivity before = openSettings("0");
		// Index 2 of getCompoundDrawables is the right-hand drawable, which holds the mark.
		// Standard is marked before any save.
		assertEquals(R.drawable.check, resId(((TextView) before.findViewById(R.id.tv_standard)).getCompoundDrawables()[2]));
		assertTrue(((ToggleButton) before.findViewById(R.id.tb)).isChecked());

		saveMetricWithoutSharing();

		SettingsActivity after = openSettings("0");
		assertEquals(R.drawable.uncheck, resId(((TextView) after.findViewById(R.id.tv_standard)).getCompoundDrawables()[2]));
		assertEquals(R.drawable.check, resId(((TextView) after.findViewById(R.id.tv_matric)).getCompoundDrawables()[2]));
		assertFalse(((ToggleButton) after.findViewById(R.id.tb)).isChecked());
	}

	@Test
	public void drinkSizeShowsMetricGlassesAfterTheSwitch() {
		saveMetricWithoutSharing();
		Machine.start();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), DrinkSizeActivity.class).putExtra("commingfrom", "1")
				.putExtra("mLinkedHashMap_For_InsPos", new HashMap<String, String>())
				.putExtra("LinkedHashMap_For_IngredientPos", new HashMap<String, String>());
		DrinkSizeActivity size = Robolectric.buildActivity(DrinkSizeActivity.class, i).setup().get();
		// With metric saved, the 8 and 16 glass slots show the glass_237 and glass_473 drawables.
		assertEquals(R.drawable.glass_237, resId(((ImageView) size.findViewById(R.id.img_glass8)).getDrawable()));
		assertEquals(R.drawable.glass_473, resId(((ImageView) size.findViewById(R.id.img_glass16)).getDrawable()));
	}

	@Test
	public void sharingOffHidesMyDrinksFromOtherUsersOnly() {
		saveMetricWithoutSharing();
		// The owner still sees their own My Drinks entry after turning sharing off.
		assertEquals(View.VISIBLE, openProfile("1").findViewById(R.id.ll_myDrink).getVisibility());

		signIn("2", "ann");
		// Ann (2) viewing joe (1) gets the entry hidden, a message in its place, and no edit
		// button.
		UsersProfileActivity other = openProfile("1");
		assertEquals(View.GONE, other.findViewById(R.id.ll_myDrink).getVisibility());
		assertEquals("Joe hasn't shared his/her My Drinks.", text(other, R.id.tv_shareText));
		assertEquals(View.GONE, other.findViewById(R.id.btn_editProfile).getVisibility());
	}

	@Test
	public void watchVideoAndReportIssueCloseWithTheirBackButton() {
		SettingsActivity s = openSettings("0");
		tap(s, "Watch Video");
		Intent video = shadowOf(s).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		Activity v = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
		tap(v, "Back");
		// Each of these screens is finished by its own Back control.
		assertTrue(v.isFinishing());

		tap(s, "Report Issue");
		Intent report = shadowOf(s).getNextStartedActivity();
		assertEquals(Report_issue.class.getName(), report.getComponent().getClassName());
		Activity r = Robolectric.buildActivity(Report_issue.class, report).setup().get();
		tap(r, "Back");
		assertTrue(r.isFinishing());
	}

	@Test
	public void logOutForgetsTheLoginAndOpensLogin() {
		SharedPreferences remembered = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Remembered credentials live in the default preferences under UserName and Password,
		// apart from LogInPreference, and log-out must blank both stores.
		remembered.edit().putString("UserName", "joe").putString("Password", "secret1").commit();
		SettingsActivity s = openSettings("0");
		tap(s, "Log Out");
		assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		assertTrue(s.isFinishing());
		// After log-out the uid reads back as "", so it was removed or blanked.
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("LogInPreference", Context.MODE_PRIVATE)
				.getString("uid", ""));
		assertEquals("", remembered.getString("UserName", ""));
		assertEquals("", remembered.getString("Password", ""));
	}

	@Test
	public void backReturnsHomeOnlyWhenItCameFromHome() {
		SettingsActivity fromHome = openSettings("1");
		fromHome.onBackPressed();
		assertEquals(FinalHomeActivity.class.getName(), shadowOf(fromHome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(fromHome.isFinishing());

		SettingsActivity fromProfile = openSettings("0");
		tap(fromProfile, "Back");
		// From the profile, Back only finishes this screen and starts nothing. From home, it
		// starts the home screen explicitly.
		assertNull(shadowOf(fromProfile).getNextStartedActivity());
		assertTrue(fromProfile.isFinishing());
	}

	@Test
	public void failedLoadShowsAToast() {
		// uid 99 has no account in the stub, so the load fails. The screen is built without an
		// Intent, so it has no from extra.
		signIn("99", "nobody");
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		waitForToast("Unable to complete your request.");
		// The failed load leaves the fields empty.
		assertEquals("", text(s, R.id.et_fn));
	}
}
