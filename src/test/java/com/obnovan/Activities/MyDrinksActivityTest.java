/*
 * Robolectric tests of the My Drinks screen, run against a StubWebService that is reset before
 * each test so every test starts from the same service data. signIn writes a uid and username into
 * the LogInPreference store. The screen is then built from the Intent that the previous screen
 * (home or a user's profile) recorded as started, so it gets the real launching extras. The rows
 * are filled from a service reply, so each test waits on the row count or a toast before it
 * asserts, and it reads drink names through each row's tv_drinkName view.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovan.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class MyDrinksActivityTest {

	@Before
	public void setUp() throws Exception {
		// Resetting drops drinks or users that an earlier test added, so the row counts asserted
		// below hold in any test order.
		StubWebService.start().reset();
	}

	private static void signIn(String uid, String username) {
		// The key names must be the ones the screens read, because the uid decides whose drinks
		// are listed: uid 2 gets two drinks and uid 1 gets none.
		RuntimeEnvironment.getApplication().getSharedPreferences("LogInPreference", Context.MODE_PRIVATE).edit()
				.putString("uid", uid).putString("username", username).commit();
	}

	/** Opens My Drinks from the home screen's My Drinks page. */
	private static MyDrinksActivity openFromHome() {
		FinalHomeActivity home = Robolectric.buildActivity(FinalHomeActivity.class).setup().get();
		home.findViewById(1).performClick();
		// A click in Robolectric only records the started Intent, and getNextStartedActivity hands
		// it back so it can be built into the real screen.
		return Robolectric.buildActivity(MyDrinksActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static String name(LinearLayout rows, int i) {
		// Each row is a view of its own that contains a tv_drinkName, so a name is read by looking
		// up that id inside the child at position i.
		return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_drinkName)).getText().toString();
	}

	@Test
	public void fromHomeListsSignedInUsersDrinksNarrowsAndOpensDetail() {
		signIn("2", "ann");
		MyDrinksActivity mine = openFromHome();
		LinearLayout rows = (LinearLayout) mine.findViewById(R.id.ll_itemList);
		// The rows arrive with the stub service's reply, so an assertion made before this wait
		// would see an empty list.
		Wait.until(() -> rows.getChildCount() > 0);
		assertEquals("My Drinks", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
		// After a reset, user 2 ("ann") owns exactly these two drinks, listed in this order.
		assertEquals(2, rows.getChildCount());
		assertEquals("Ann's Punch", name(rows, 0));
		assertEquals("Gin Fizz", name(rows, 1));

		((EditText) mine.findViewById(R.id.et_searchView)).setText("fizz");
		// Typing filters at once, with no wait, and the match ignores case: "fizz" keeps "Gin
		// Fizz" and drops "Ann's Punch".
		assertEquals(1, rows.getChildCount());
		// Index 0 is a position in the narrowed list, so this click opens Gin Fizz, not the first
		// drink of the full list.
		rows.getChildAt(0).performClick();
		Intent detail = shadowOf(mine).getNextStartedActivity();
		assertEquals(DrinkDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("6", detail.getStringExtra("drinkid"));
		assertEquals("Gin Fizz", detail.getStringExtra("drinkname"));
	}

	@Test
	public void fromProfileListsThatUsersDrinksUnderTheirName() {
		signIn("1", "joe");
		// Signed in as joe (1) but viewing ann (2), the test checks that the list follows the
		// viewed user, not the signed-in one.
		Intent profileIntent = new Intent().putExtra("userId", "2").putExtra("userName", "ann").putExtra("imgurl", "");
		UsersProfileActivity profile = Robolectric.buildActivity(UsersProfileActivity.class, profileIntent).setup().get();
		// The My Drinks entry on the profile is shown only after the profile's reply arrives, so
		// the click waits for it.
		Wait.until(() -> profile.findViewById(R.id.ll_myDrink).getVisibility() == View.VISIBLE);
		profile.findViewById(R.id.ll_myDrink).performClick();

		MyDrinksActivity theirs = Robolectric.buildActivity(MyDrinksActivity.class,
				shadowOf(profile).getNextStartedActivity()).setup().get();
		LinearLayout rows = (LinearLayout) theirs.findViewById(R.id.ll_itemList);
		Wait.until(() -> rows.getChildCount() > 0);
		// When the screen shows another user's drinks, that user's name goes before the title.
		assertEquals("ann's My Drinks", ((TextView) theirs.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(2, rows.getChildCount());
	}

	@Test
	public void userWithoutDrinksIsToldNoDrinkFound() {
		signIn("1", "joe");
		MyDrinksActivity mine = openFromHome();
		// A user with no drinks is told so by a toast, and the expected text keeps its leading
		// space.
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(" No drink found.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((LinearLayout) mine.findViewById(R.id.ll_itemList)).getChildCount());
	}
}
