/*
 * Robolectric tests of the screen shown after mixing a drink, where the drink can be rated or
 * saved to My Drinks, against a reset StubWebService kept in mStub for lookups. The screen is
 * opened with one of two Intent shapes. mixIt reuses the extras the detail screen's Mix It
 * started, and created builds the extras of a new or edited drink. Outcomes are checked by reading
 * the drink the stub stored and by reopening My Drinks and the detail screen. The detail screen's
 * how-to-make text is rebuilt from the saved ingredients and instructions, so comparing it shows
 * what was saved.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obnovan.Wait;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class ShareDrinkTest {

	/**
	 * This is the toast text that save waits for and asserts.
	 */
	private static final String SAVED = "Drink saved to My Drinks.";

	private StubWebService mStub;

	@Before
	public void setUp() throws Exception {
		mStub = StubWebService.start();
		mStub.reset();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static void signIn(String uid) {
		// Only the uid is stored, because these screens take the owner from it and the username is
		// not read here.
		app().getSharedPreferences("LogInPreference", Context.MODE_PRIVATE).edit().putString("uid", uid).commit();
	}

	private static ShareDrink open(Intent intent) {
		return Robolectric.buildActivity(ShareDrink.class, intent).setup().get();
	}

	private static DrinkDetailActivity detail(String drinkId, String name) {
		Intent intent = new Intent().putExtra("drinkid", drinkId).putExtra("drinkname", name).putExtra("imgurl", "");
		DrinkDetailActivity detail = Robolectric.buildActivity(DrinkDetailActivity.class, intent).setup().get();
		// Ingredient rows appear only after the detail reply, so the helper returns a screen that
		// is ready.
		Wait.until(() -> ((LinearLayout) detail.findViewById(R.id.ll_ingredientList)).getChildCount() > 0);
		return detail;
	}

	/** The extras the detail's Mix It hands on; DrinkSizeActivity passes them to ShareDrink as they are. */
	private static Intent mixIt(DrinkDetailActivity detail) {
		detail.findViewById(R.id.btn_mixit).performClick();
		// setClass changes only the target, and the extras stay as the detail screen wrote them.
		return shadowOf(detail).getNextStartedActivity().setClass(app(), ShareDrink.class);
	}

	/** The extras CreateDrinksActivity's Done sends: rows Vodka 60%, an instruction, Orange Juice 40%. */
	private static Intent created(String name, String isEdit, int refDrinkId) {
		// The four lists are parallel, with one entry per row. An ingredient row has a name, an id
		// and a percentage and a null instruction, and an instruction row is the reverse.
		// refDrinkId -1 with isEdit "no" marks a new drink.
		return new Intent(app(), ShareDrink.class).putExtra("drinkname", name).putExtra("drink_desc", "Shaken.")
				.putExtra("isMyDrink", "no").putExtra("isRated", "no").putExtra("isEdit", isEdit)
				.putExtra("refDrinkId", refDrinkId)
				.putStringArrayListExtra("ingredients_list", new ArrayList<>(Arrays.asList("Vodka", null, "Orange Juice")))
				.putIntegerArrayListExtra("ingredients_Ids_list", new ArrayList<>(Arrays.asList(1, null, 8)))
				.putIntegerArrayListExtra("ingredientsPercentagelist", new ArrayList<>(Arrays.asList(60, null, 40)))
				.putStringArrayListExtra("instructions_list", new ArrayList<>(Arrays.asList(null, "Shake with ice.", null)));
	}

	private static LinearLayout myDrinks(String uid) {
		MyDrinksActivity mine = Robolectric.buildActivity(MyDrinksActivity.class, new Intent().putExtra("userId", uid))
				.setup().get();
		LinearLayout rows = (LinearLayout) mine.findViewById(R.id.ll_itemList);
		Wait.until(() -> rows.getChildCount() > 0);
		return rows;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String howToMake(DrinkDetailActivity detail) {
		return text(((LinearLayout) detail.findViewById(R.id.ll_ingredientsInstruction)).getChildAt(0), R.id.textView);
	}

	private static void save(ShareDrink share) {
		share.findViewById(R.id.btn_savetomyDrink).performClick();
		// The count is 1 only if no earlier toast appeared in the test, so this helper suits a
		// single save per test.
		Wait.until(() -> ShadowToast.shownToastCount() == 1);
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ratesSomeoneElsesDrinkOnce() {
		signIn("1");
		ShareDrink share = open(mixIt(detail("5", "Ann's Punch")));
		View rate = share.findViewById(R.id.btn_rateDrink);
		assertEquals(View.VISIBLE, rate.getVisibility());
		rate.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_submit).performClick();
		// Submitting with no stars is refused by a toast, and the same dialog is used for the
		// second try.
		assertEquals("Please select rating", ShadowToast.getTextOfLatestToast());
		((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
		dialog.findViewById(R.id.btn_submit).performClick();
		Wait.until(() -> "Thanks for rating.".equals(ShadowToast.getTextOfLatestToast()));
		// After rating, the button hides so the drink cannot be rated twice from this visit.
		assertEquals(View.GONE, rate.getVisibility());

		// the service now holds joe's rating, so the drink is not offered for rating again
		DrinkDetailActivity again = detail("5", "Ann's Punch");
		// "(4.0)" reflects joe's rating of 4.
		assertEquals("(4.0)", text(again.getWindow().getDecorView(), R.id.tv_rating));
		assertEquals(View.GONE, open(mixIt(again)).findViewById(R.id.btn_rateDrink).getVisibility());
	}

	@Test
	public void savesCreatedDrinkWithItsPictureToMyDrinks() throws Exception {
		signIn("1");
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// An 8x8 JPEG is written to the app's files, and its path is stored under img in the
		// img_path preferences, where the save picks it up for upload.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		byte[] picture = jpeg.toByteArray();
		File file = new File(app().getFilesDir(), "abcd.jpg");
		Files.write(file.toPath(), picture);
		app().getSharedPreferences("img_path", Context.MODE_PRIVATE).edit().putString("img", file.getPath()).commit();

		save(open(created("Orange Kick", "no", -1)));
		JSONObject drink = mStub.findDrink("Orange Kick");
		assertEquals(1, drink.getInt("userId"));
		// Percentages are stored as strings, and positions keep the row index from the Intent
		// lists: Vodka at 0 and Orange Juice at 2. The instruction keeps position 1 in its own
		// array, and the null entries are left out.
		assertEquals("[{\"ingredientId\":1,\"percentage\":\"60\",\"position\":0},"
				+ "{\"ingredientId\":8,\"percentage\":\"40\",\"position\":2}]", drink.getJSONArray("ingredients").toString());
		assertEquals("[{\"instruction\":\"Shake with ice.\",\"position\":1}]", drink.getJSONArray("instructions").toString());
		// The uploaded bytes are fetched back from the stub's image URL and must match the written
		// file exactly.
		assertArrayEquals(picture, new URL(StubWebService.IMAGES + drink.getString("image")).openStream().readAllBytes());

		LinearLayout rows = myDrinks("1");
		assertEquals(1, rows.getChildCount());
		assertEquals("Orange Kick", text(rows.getChildAt(0), R.id.tv_drinkName));
		DrinkDetailActivity detail = detail(drink.getString("id"), "Orange Kick");
		assertEquals("joe", text(detail.getWindow().getDecorView(), R.id.tv_un));
		// Rebuilding by position puts the instruction between the two ingredients, and each
		// ingredient is written as " Add <name>.".
		assertEquals(" Add Vodka.Shake with ice. Add Orange Juice.", howToMake(detail));
	}

	@Test
	public void backToHomeOpensHome() {
		signIn("1");
		ShareDrink share = open(created("Orange Kick", "no", -1));
		share.findViewById(R.id.btn_backToHome).performClick();
		Intent home = shadowOf(share).getNextStartedActivity();
		assertEquals(FinalHomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(share.isFinishing());
	}

	@Test
	public void drinkFromDetailIsSavedWithItsPositions() {
		signIn("1");
		DrinkDetailActivity mojito = detail("1", "Mojito");
		save(open(mixIt(mojito)));
		LinearLayout rows = myDrinks("1");
		assertEquals(1, rows.getChildCount());
		rows.getChildAt(0).performClick();
		// rows.getContext() is the My Drinks screen, and the row click records a detail Intent
		// whose drinkid is the id of the saved copy.
		String copyId = shadowOf((MyDrinksActivity) rows.getContext()).getNextStartedActivity().getStringExtra("drinkid");
		DrinkDetailActivity copy = detail(copyId, "Mojito");
		assertEquals("Muddle mint leaves in the glass. Add White Rum. Add Lime Juice. Add Sugar Syrup. Add Soda Water.Stir gently.",
				howToMake(copy));
		// The copy's how-to-make text matches the original's, so the positions survived the save.
		assertEquals(howToMake(mojito), howToMake(copy));
	}

	@Test
	public void ratingIsNotOfferedForOwnCreatedOrEditedDrinks() {
		signIn("2");
		// Ann (2) owns Ann's Punch, so mixing it offers no rating. A just-created drink offers
		// none, and neither does an edit (isEdit "yes", refDrinkId 5).
		assertEquals(View.GONE, open(mixIt(detail("5", "Ann's Punch"))).findViewById(R.id.btn_rateDrink).getVisibility());
		assertEquals(View.GONE, open(created("Orange Kick", "no", -1)).findViewById(R.id.btn_rateDrink).getVisibility());
		assertEquals(View.GONE, open(created("Ann's Punch", "yes", 5)).findViewById(R.id.btn_rateDrink).getVisibility());
	}
}
