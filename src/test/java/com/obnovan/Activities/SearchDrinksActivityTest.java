/*
 * Robolectric tests of the drink search screen against a reset StubWebService. They cover
 * switching between the classic and user-submitted lists, narrowing by typed text, the alphabet
 * section index and an unreachable service. open builds the screen and calls loaded, which waits
 * until the latest dialog, the screen's progress dialog, stops showing, so list reads come after a
 * reply. names asks the list's current adapter for each row view, so it reflects any filtering the
 * adapter applies. One test stores a drink in the stub through the app's own CommonFunction
 * request before opening the screen.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obnovan.Wait;
import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.commom.StringMatcher;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class SearchDrinksActivityTest {

	@Before
	public void setUp() throws Exception {
		StubWebService.start().reset();
	}

	/** Opens the screen and waits for its first list. */
	private static SearchDrinksActivity open() {
		SearchDrinksActivity search = Robolectric.buildActivity(SearchDrinksActivity.class).setup().get();
		loaded();
		return search;
	}

	/** Waits for the screen's request (its progress dialog) to finish. */
	private static void loaded() {
		// Each button click starts a new request, so the tests call this after every switch, not
		// only after opening.
		Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView builds a fresh row for each position, so the names
			// read do not depend on which rows the ListView has laid out.
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_drinkName)).getText().toString());
		}
		return names;
	}

	@Test
	public void opensOnClassicsAndSwitchesToUserSubmittedAndBack() {
		SearchDrinksActivity search = open();
		ListView list = (ListView) search.findViewById(R.id.mainListView);
		List<String> classics = Arrays.asList("Mojito", "Margarita", "Cosmopolitan", "Screwdriver");
		// The expected order is the service's order, not an alphabetical one: Mojito comes before
		// Margarita.
		assertEquals(classics, names(list));

		search.findViewById(R.id.userSubmitBtn).performClick();
		loaded();
		assertEquals(Arrays.asList("Ann's Punch", "Gin Fizz"), names(list));

		search.findViewById(R.id.classicBtn).performClick();
		loaded();
		assertEquals(classics, names(list));
	}

	@Test
	public void typedTextNarrowsExactMatchFirstRowOpensDetailClearRestores() throws Exception {
		// joe saves a drink named "Fizz", after ann's "Gin Fizz" in the user-submitted list.
		JSONObject drink = new JSONObject().put("userId", "1").put("drinkName", "Fizz").put("description", "Gin and soda.")
				.put("ingredients", new JSONArray().put(new JSONObject().put("ingredientId", 4).put("percentage", 100).put("position", 0)))
				.put("instructions", new JSONArray());
		// The create request must return a non-null result, and it runs before open() so the first
		// user-submitted load already includes the drink.
		assertNotNull(new CommonFunction().connectionEstablished(Constant.CREATEDRINK_URL, drink));

		SearchDrinksActivity search = open();
		ListView list = (ListView) search.findViewById(R.id.mainListView);
		search.findViewById(R.id.userSubmitBtn).performClick();
		loaded();
		// The new drink is listed after the drinks present since the reset.
		assertEquals(Arrays.asList("Ann's Punch", "Gin Fizz", "Fizz"), names(list));

		EditText text = (EditText) search.findViewById(R.id.et_searchView);
		text.setText("fiz");
		// "fiz" is a partial match for both drinks, and they keep their list order.
		assertEquals(Arrays.asList("Gin Fizz", "Fizz"), names(list));
		text.setText("FIZZ");
		// An exact match that ignores case ("FIZZ" and "Fizz") moves that drink ahead of the
		// partial match, which reverses the order above.
		assertEquals(Arrays.asList("Fizz", "Gin Fizz"), names(list));
		assertEquals(View.VISIBLE, search.findViewById(R.id.img_clearText).getVisibility());

		// A row opens the drink of the filtered list's row.
		View row = list.getAdapter().getView(0, null, list);
		// Row 0 of the filtered adapter is Fizz, while row 0 of the full list is Ann's Punch. The
		// Intent carrying Fizz's id shows that the click goes through the filtered rows.
		list.performItemClick(row, 0, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(DrinkDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Fizz", detail.getStringExtra("drinkname"));
		assertEquals(String.valueOf(StubWebService.start().findDrink("Fizz").getInt("id")), detail.getStringExtra("drinkid"));
		// imgurl is the stub's IMAGES base joined with the drink's stored image name.
		assertEquals(StubWebService.IMAGES + StubWebService.start().findDrink("Fizz").getString("image"),
				detail.getStringExtra("imgurl"));

		search.findViewById(R.id.img_clearText).performClick();
		assertEquals("", text.getText().toString());
		// Clearing restores the full user-submitted list in its original order.
		assertEquals(Arrays.asList("Ann's Punch", "Gin Fizz", "Fizz"), names(list));
	}

	@Test
	public void indexSectionsPointAtTheFirstNameWithThatLetterOrAnEarlierOne() {
		SearchDrinksActivity search = open();
		ListView list = (ListView) search.findViewById(R.id.mainListView);
		SectionIndexer index = (SectionIndexer) list.getAdapter();
		// Mojito, Margarita, Cosmopolitan, Screwdriver; sections "#", "A".."Z".
		assertEquals(27, index.getSections().length);
		// Section n, for n of 1 or more, is the nth letter, so 3 is C and 26 is Z. Positions refer
		// to the list as shown, where Cosmopolitan is third (index 2).
		assertEquals(2, index.getPositionForSection(3)); // C
		assertEquals(2, index.getPositionForSection(4)); // D: none, C
		// Mojito (0) and Margarita (1) both start with M, and the section points at the first of
		// them.
		assertEquals(0, index.getPositionForSection(13)); // M: the first M
		// No name starts with Z, so the index falls back to the nearest earlier letter that has
		// one, S for Screwdriver at 3.
		assertEquals(3, index.getPositionForSection(26)); // Z: none, back to S

		// The index follows the filtered rows: "o" leaves Mojito, Cosmopolitan.
		((EditText) search.findViewById(R.id.et_searchView)).setText("o");
		ListAdapter filtered = list.getAdapter();
		assertEquals(2, filtered.getCount());
		// Filtering leaves Mojito at 0 and Cosmopolitan at 1, and the index of the filtered
		// adapter reports 1 for C rather than the 2 from the full list.
		assertEquals(1, ((SectionIndexer) filtered).getPositionForSection(3));

		// The matcher behind the index finds a key after a partial match, and takes an empty key.
		assertTrue(StringMatcher.match("MMojito", "Mo"));
		assertTrue(StringMatcher.match("", ""));
	}

	@Test
	public void unreachableServiceIsToldAndListStaysEmpty() throws Exception {
		// A fresh ServerSocket gives a free port, which is closed at once so nothing listens
		// there. The test relies on the app's requests going through the proxy named by
		// http.proxyPort.
		String port = System.getProperty("http.proxyPort");
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		try {
			SearchDrinksActivity search = open();
			// The failure is reported by a toast, and the adapter exists but holds no rows.
			assertEquals(" Server not responding,Please try again.", ShadowToast.getTextOfLatestToast());
			assertEquals(0, ((ListView) search.findViewById(R.id.mainListView)).getAdapter().getCount());
		} finally {
			// Restoring the previous port in finally lets later tests reach the stub again, even
			// when an assertion fails.
			System.setProperty("http.proxyPort", port);
		}
	}
}
