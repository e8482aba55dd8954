/*
 * Tests the liquor cabinet: ingredients fetched from StubWebService, each row with a ToggleButton
 * check, a search field that filters the rows, and a Make button that finds drinks the checked
 * ingredients allow. The open helper builds the screen, waits for the first rows, and returns the
 * controller so a test can pause, stop and destroy the screen and open it again. Checks are kept
 * in the LiquirCabinate preferences as JSON, which carries them across a restart until Reset
 * clears them.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obnovan.Wait;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class LiquorCabinetActivityTest {

	@Before
	public void setUp() throws Exception {
		StubWebService.start().reset();
	}

	private ActivityController<LiquorCabinetActivity> open() {
		ActivityController<LiquorCabinetActivity> c = Robolectric.buildActivity(LiquorCabinetActivity.class).setup();
		// Ingredient rows come from a fetch after setup, so tests start only once rows exist.
		Wait.until(() -> list(c.get()).getChildCount() > 0);
		return c;
	}

	private static LinearLayout list(Activity a) {
		return (LinearLayout) a.findViewById(R.id.ll_itemList);
	}

	/** Names of the rows shown, each followed by "+" when checked. */
	private static List<String> rows(Activity a) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list(a).getChildCount(); i++) {
			View row = list(a).getChildAt(i);
			// Checked rows get a "+", so one list compares both names and check state.
			rows.add(((TextView) row.findViewById(R.id.tv_itemName)).getText()
					+ (((ToggleButton) row.findViewById(R.id.checkBox)).isChecked() ? "+" : ""));
		}
		return rows;
	}

	private static void toggle(Activity a, String name) {
		for (int i = 0; i < list(a).getChildCount(); i++) {
			View row = list(a).getChildAt(i);
			// Only rows shown by the current search can be found, so a filter hides other rows
			// from this helper; every shown row with the name is clicked.
			if (((TextView) row.findViewById(R.id.tv_itemName)).getText().toString().equals(name)) {
				row.findViewById(R.id.checkBox).performClick();
			}
		}
	}

	private static void type(Activity a, String text) {
		((EditText) a.findViewById(R.id.et_searchView)).setText(text);
	}

	private static void makeWith(Activity a, String... names) {
		for (String name : names) {
			toggle(a, name);
		}
		a.findViewById(R.id.btn_wyc_make).performClick();
		// Make either opens the results screen or shows a toast; peekNextStartedActivity leaves
		// the intent for the test to take.
		Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void cabinetListsIngredientsWithChecksAndSearchPutsExactMatchFirst() {
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24; // refuses world-readable preferences
		LiquorCabinetActivity a = open().get();
		// The cabinet lists twelve ingredients, with Vodka first and unchecked.
		assertEquals(12, rows(a).size());
		assertEquals("Vodka", rows(a).get(0));
		toggle(a, "Vodka");
		assertEquals("Vodka+", rows(a).get(0));

		type(a, "juice");
		// Search matches part of a name regardless of case: "juice" finds the three juices.
		assertEquals(List.of("Lime Juice", "Cranberry Juice", "Orange Juice"), rows(a));
		type(a, "rum");
		// An exact name match comes first: "rum" lists Rum before White Rum.
		assertEquals(List.of("Rum", "White Rum"), rows(a));
	}

	@Test
	public void searchAfterAFailedFetchShowsNoIngredients() throws Exception {
		// Nothing listens there; the next setUp points the app at the service again.
		ServerSocket closed = new ServerSocket(0);
		// Setting http.proxyPort to a port that is closed just below makes the ingredient fetch
		// fail to connect.
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		LiquorCabinetActivity a = Robolectric.buildActivity(LiquorCabinetActivity.class).setup().get();
		// Even a failed fetch closes the loading dialog, and this wait relies on that.
		Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		type(a, "rum");
		// Clearing the search after a failed fetch must leave the list empty.
		a.findViewById(R.id.img_clearText).performClick();
		assertEquals(0, rows(a).size());
	}

	@Test
	public void checksSurviveSearchAndRestartUntilReset() {
		ActivityController<LiquorCabinetActivity> c = open();
		toggle(c.get(), "Vodka");
		type(c.get(), "orange");
		toggle(c.get(), "Orange Juice");
		c.get().findViewById(R.id.img_clearText).performClick();
		// A check made before the search and one made during it both remain once the search is
		// cleared.
		assertEquals(List.of("Vodka+", "Orange Juice+"), checked(c.get()));
		c.pause().stop().destroy();
		// Destroying the screen saves the two checks under key json as an array of ingredient ids.
		assertEquals("{\"ingredients\":[1,8]}", RuntimeEnvironment.getApplication()
				.getSharedPreferences("LiquirCabinate", Context.MODE_PRIVATE).getString("json", ""));

		c = open();
		assertEquals(List.of("Vodka+", "Orange Juice+"), checked(c.get()));
		// Reset unchecks every row, and the next open reads back that cleared state.
		c.get().findViewById(R.id.btn_Reset).performClick();
		assertEquals(List.of(), checked(c.get()));
		c.pause().stop().destroy();
		assertEquals(List.of(), checked(open().get()));
	}

	/**
	 * Keeps only rows marked "+", in list order.
	 */
	private static List<String> checked(Activity a) {
		List<String> checked = new ArrayList<>();
		for (String row : rows(a)) {
			if (row.endsWith("+")) {
				checked.add(row);
			}
		}
		return checked;
	}

	@Test
	public void whatYouCanMakeListsMakeableDrinksAndOpensDetail() {
		LiquorCabinetActivity a = open().get();
		// These are the Mojito's four ingredients plus Vodka; the extra ingredient does not stop
		// the Mojito from being listed.
		makeWith(a, "White Rum", "Lime Juice", "Sugar Syrup", "Soda Water", "Vodka");
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(WhatUCanMakeActivity.class.getName(), next.getComponent().getClassName());

		// WhatUCanMakeActivity is built from the intent Make produced, so its extras decide the
		// list.
		WhatUCanMakeActivity made = Robolectric.buildActivity(WhatUCanMakeActivity.class, next).setup().get();
		LinearLayout drinks = list(made);
		assertEquals(1, drinks.getChildCount());
		assertEquals("Mojito", ((TextView) drinks.getChildAt(0).findViewById(R.id.tv_drinkName)).getText().toString());
		drinks.getChildAt(0).performClick();
		Intent detail = shadowOf(made).getNextStartedActivity();
		assertEquals(DrinkDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries drinkid, drinkname and imgurl, the extras
		// DrinkDetailActivityTest's open helper sends.
		assertEquals("1", detail.getStringExtra("drinkid"));
		assertEquals("Mojito", detail.getStringExtra("drinkname"));
		assertEquals(StubWebService.IMAGES + "mojito.png", detail.getStringExtra("imgurl"));
	}

	@Test
	public void drinkMissingAnIngredientIsNotMakeable() {
		LiquorCabinetActivity a = open().get();
		// Vodka alone makes nothing, so no screen opens and a toast says so.
		makeWith(a, "Vodka");
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("Nothing can make", ShadowToast.getTextOfLatestToast());
	}
}
