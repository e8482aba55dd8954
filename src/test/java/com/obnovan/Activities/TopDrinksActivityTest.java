/*
 * Robolectric tests of TopDrinksActivity against StubWebService. The list shows only drinks that
 * have ratings, best average first, with stars and the average. The search box narrows the rows, a
 * row click opens DrinkDetailActivity with that drink's id, name and picture URL, and the clear
 * icon brings every row back. setUp reloads the seed data before each test and points the JVM's
 * HTTP proxy back at the service. The failure test depends on that order, because it redirects the
 * proxy to a dead port. Wait.until runs the looper until a background fetch shows its result.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovan.Wait;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class TopDrinksActivityTest {

	@Before
	public void setUp() throws Exception {
		// start() runs the server only once but sets http.proxyHost and http.proxyPort on every
		// call, undoing the redirect in the failure test; reset restores ratings and drinks an
		// earlier test changed.
		StubWebService.start().reset();
	}

	/**
	 * Reads the drink name shown in one list row.
	 */
	private static String name(View row) {
		return ((TextView) row.findViewById(R.id.tv_drinkName)).getText().toString();
	}

	/**
	 * Counts the VISIBLE views among the first five children of the row's rating layout, which the
	 * tests read as the number of stars shown; the layout must have at least five children.
	 */
	private static int stars(View row) {
		LinearLayout rating = (LinearLayout) row.findViewById(R.id.ll_rating);
		int shown = 0;
		for (int i = 0; i < 5; i++) {
			shown += rating.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return shown;
	}

	@Test
	public void ratedDrinksBestFirstNarrowByTextAndOpenDetail() {
		TopDrinksActivity top = Robolectric.buildActivity(TopDrinksActivity.class).setup().get();
		LinearLayout rows = (LinearLayout) top.findViewById(R.id.ll_itemList);
		// The first row appearing means the topdrinks reply has been shown.
		Wait.until(() -> rows.getChildCount() > 0);

		// Only the two rated seed drinks, best first.
		assertEquals(2, rows.getChildCount());
		// The stub sorts by average rating, highest first; the row draws 5 stars for 5.0 and 3 for
		// 3.0 and prints the average in parentheses.
		assertEquals("Mojito", name(rows.getChildAt(0)));
		assertEquals(5, stars(rows.getChildAt(0)));
		assertEquals("(5.0)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_rating)).getText().toString());
		assertEquals("Margarita", name(rows.getChildAt(1)));
		assertEquals(3, stars(rows.getChildAt(1)));
		assertEquals("(3.0)", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_rating)).getText().toString());

		((EditText) top.findViewById(R.id.et_searchView)).setText("MARG");
		// "MARG" matches "Margarita" regardless of case, and the count is checked with no Wait, so
		// the narrowing has already happened by the time setText returns.
		assertEquals(1, rows.getChildCount());
		rows.getChildAt(0).performClick();
		Intent detail = shadowOf(top).getNextStartedActivity();
		assertEquals(DrinkDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The id travels as a string extra; "2" is Margarita's id in the seed data.
		assertEquals("2", detail.getStringExtra("drinkid"));
		assertEquals("Margarita", detail.getStringExtra("drinkname"));
		assertEquals(StubWebService.IMAGES + "margarita.png", detail.getStringExtra("imgurl"));

		// Clearing the search restores both rated drinks.
		top.findViewById(R.id.img_clearText).performClick();
		assertEquals(2, rows.getChildCount());
	}

	@Test
	public void searchAfterAFailedFetchShowsNoDrinks() throws Exception {
		// Nothing listens there; the next setUp points the app at the service again.
		ServerSocket closed = new ServerSocket(0);
		// The port was just bound and closed, so nothing listens there and the app's fetch through
		// the proxy fails.
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		TopDrinksActivity top = Robolectric.buildActivity(TopDrinksActivity.class).setup().get();
		// A toast appearing is taken as the sign that the failed fetch has been handled.
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		((EditText) top.findViewById(R.id.et_searchView)).setText("MARG");
		top.findViewById(R.id.img_clearText).performClick();
		// Searching and clearing after the failure leave the list empty rather than crashing.
		assertEquals(0, ((LinearLayout) top.findViewById(R.id.ll_itemList)).getChildCount());
	}
}
