/*
 * Robolectric tests of CustomizeDrinkActivity opened from the seed Mojito's detail screen, whose
 * four ingredients load from the stub web service. Each test opens the screen through
 * fromMojitoDetail, moves sliders and reads the rows back, then checks either the refusal toast or
 * the extras DrinkSizeActivity receives. The sliders hold the total at 100 and Mix It accepts 97
 * or more.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obnovan.Wait;
import com.obnovan.commom.BeanForDrinkPositionMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class CustomizeDrinkActivityTest {

	@Before
	public void setUp() throws Exception {
		// Resets the stub so the Mojito's ingredient shares are back to their seed values.
		StubWebService.start().reset();
	}

	/** Joe opens the seed Mojito's detail and presses a button (Customize or Mix It); the intent it starts. */
	static Intent fromMojitoDetail(int button) {
		RuntimeEnvironment.getApplication().getSharedPreferences("LogInPreference", Context.MODE_PRIVATE).edit()
				.putString("uid", "1").commit();
		DrinkDetailActivity d = Robolectric.buildActivity(DrinkDetailActivity.class, new Intent()
				.putExtra("drinkid", "1").putExtra("drinkname", "Mojito").putExtra("imgurl", "")).setup().get();
		// The ingredient rows load asynchronously; pressing a button before they arrive would act
		// on an empty recipe.
		Wait.until(() -> ((LinearLayout) d.findViewById(R.id.ll_ingredientList)).getChildCount() > 0);
		d.findViewById(button).performClick();
		// The intent the pressed button started, for the caller to build the next screen from.
		return shadowOf(d).getNextStartedActivity();
	}

	private static CustomizeDrinkActivity open() {
		return Robolectric.buildActivity(CustomizeDrinkActivity.class, fromMojitoDetail(R.id.btn_customize)).setup().get();
	}

	private static LinearLayout row(Activity a, int i) {
		return (LinearLayout) ((LinearLayout) a.findViewById(R.id.ll_ingredientList)).getChildAt(i);
	}

	/** Moves row i's slider as a drag would, and returns the rows. */
	private static List<String> slide(Activity a, int i, int to) {
		((SeekBar) row(a, i).getChildAt(1)).setProgress(to);
		return rows(a);
	}

	/** The rows as "name - share%". */
	private static List<String> rows(Activity a) {
		List<String> rows = new ArrayList<>();
		for (int r = 0; r < ((LinearLayout) a.findViewById(R.id.ll_ingredientList)).getChildCount(); r++) {
			// Name and percentage text joined and trimmed, as in "Soda Water -  27%".
			rows.add((((TextView) row(a, r).findViewById(R.id.tv_ingredientname)).getText() + ""
					+ ((TextView) row(a, r).findViewById(R.id.tv_percentage)).getText()).trim());
		}
		return rows;
	}

	/** Presses Mix It and checks DrinkSizeActivity opens with these shares, in both extras it reads. */
	@SuppressWarnings("unchecked")
	private static void mixIt(Activity a, Integer... shares) {
		a.findViewById(R.id.btn_mixit).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DrinkSizeActivity.class.getName(), next.getComponent().getClassName());
		// Shares are checked in row order in the plain list and by position in the map.
		assertEquals(List.of(shares), next.getIntegerArrayListExtra("ingredientsPercentagelist"));
		HashMap<String, BeanForDrinkPositionMapping> byPosition = (HashMap<String, BeanForDrinkPositionMapping>) next
				.getSerializableExtra("LinkedHashMap_For_IngredientPos");
		for (int i = 0; i < shares.length; i++) {
			// the Mojito's ingredients stand at positions 1 to 4
			assertEquals("" + shares[i], byPosition.get("" + (i + 1)).getmIngredientPercentage());
		}
		assertEquals("Mojito", next.getStringExtra("drinkname"));
		// refDrinkId comes from the detail screen's drinkid "1".
		assertEquals(1, next.getIntExtra("refDrinkId", 0));
	}

	@Test
	public void aSliderPerIngredientAndMixItAt97OpensDrinkSize() {
		CustomizeDrinkActivity a = open();
		assertEquals(List.of("White Rum -  40%", "Lime Juice -  20%", "Sugar Syrup -  10%", "Soda Water -  30%"),
				rows(a));
		// 40 + 20 + 10 + 27 = 97, so Mix It goes on.
		assertEquals("Soda Water -  27%", slide(a, 3, 27).get(3));
		mixIt(a, 40, 20, 10, 27);
	}

	@Test
	public void totalIsHeldAt100AndMixItWantsAtLeast97() {
		CustomizeDrinkActivity a = open();
		// The shares already total 100, so raising Sugar Syrup from 10 to 30 is refused and its
		// slider snaps back to 10.
		assertEquals("Sugar Syrup -  10%", slide(a, 2, 30).get(2));
		assertEquals(10, ((SeekBar) row(a, 2).getChildAt(1)).getProgress());

		slide(a, 3, 26);
		a.findViewById(R.id.btn_mixit).performClick();
		// 40 + 20 + 10 + 26 = 96 is below 97, so Mix It refuses and starts nothing.
		assertEquals("Total percentage should be 100 %", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		// 96 + 10 more would be 106: the rise is cut to 4
		assertEquals("Sugar Syrup -  14%", slide(a, 2, 20).get(2));
		// 40 + 20 + 14 + 26 = 100.
		mixIt(a, 40, 20, 14, 26);
	}
}
