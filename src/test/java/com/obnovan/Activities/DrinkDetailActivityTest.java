/*
 * Drives the drink detail screen against StubWebService, which setUp resets before each test so
 * ratings and other writes from one test do not reach the next. The open helper stores the
 * signed-in uid in LogInPreference, builds the activity with the extras a list row sends, and
 * waits for the loading dialog to close before any assertion reads the views. Tests then check
 * which parts show for a classic drink, for a drink made by a user, for that drink's owner, and
 * for an id the service does not know.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovan.Wait;
import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;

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
public class DrinkDetailActivityTest {

	@Before
	public void setUp() throws Exception {
		StubWebService.start().reset();
	}

	/** Signs the user in, opens the drink as a list row does and waits for its detail. */
	private static DrinkDetailActivity open(String uid, String drinkId, String name, String image) {
		// The uid written here decides whether the edit button appears: with drink 6, uid 2 gets
		// it and uid 1 does not.
		RuntimeEnvironment.getApplication().getSharedPreferences("LogInPreference", Context.MODE_PRIVATE).edit()
				.putString("uid", uid).commit();
		Intent intent = new Intent().putExtra("drinkid", drinkId).putExtra("drinkname", name)
				.putExtra("imgurl", image.isEmpty() ? "" : StubWebService.IMAGES + image);
		DrinkDetailActivity detail = Robolectric.buildActivity(DrinkDetailActivity.class, intent).setup().get();
		// getLatestDialog must return a dialog here, so this wait relies on the screen showing one
		// while it fetches the drink.
		Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		return detail;
	}

	/**
	 * Reads a label inside a child row such as an ingredient line; the overload below reads one
	 * from the activity itself.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(DrinkDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	private static int visibility(DrinkDetailActivity detail, int id) {
		return detail.findViewById(id).getVisibility();
	}

	@Test
	public void classicDrinkShowsRecipeInPositionOrderAverageRatingAndItsActions() throws Exception {
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24; // refuses world-readable preferences
		// joe rated the Mojito 5; ann rates it 1: average 3.
		assertNotNull(new CommonFunction().connectionEstablished(Constant.RATEDRINK_URL,
				new JSONObject().put("drinkId", "1").put("userId", "2").put("rating", 1)));
		// The rating is posted through CommonFunction.connectionEstablished before the screen
		// opens, so the detail fetch already sees both ratings.
		DrinkDetailActivity detail = open("1", "1", "Mojito", "mojito.png");

		assertEquals("Mojito", text(detail, R.id.tv_drinkName));
		assertEquals(" A Cuban highball of rum, lime and soda.", text(detail, R.id.tv_drinkDiscription));
		LinearLayout ingredients = (LinearLayout) detail.findViewById(R.id.ll_ingredientList);
		assertEquals(4, ingredients.getChildCount());
		assertEquals(" White Rum -  40%", text(ingredients.getChildAt(0), R.id.textView));
		assertEquals(" Soda Water -  30%", text(ingredients.getChildAt(3), R.id.textView));
		assertEquals("Muddle mint leaves in the glass. Add White Rum. Add Lime Juice. Add Sugar Syrup. Add Soda Water.Stir gently.",
				text(((LinearLayout) detail.findViewById(R.id.ll_ingredientsInstruction)).getChildAt(0), R.id.textView));

		LinearLayout rating = (LinearLayout) detail.findViewById(R.id.ll_rating);
		assertEquals(View.VISIBLE, rating.getVisibility());
		// ll_rating holds five star views; with an average of 3.0, stars 0 to 2 are VISIBLE and
		// stars 3 and 4 are GONE.
		for (int i = 0; i < 5; i++) {
			assertEquals(i < 3 ? View.VISIBLE : View.GONE, rating.getChildAt(i).getVisibility());
		}
		assertEquals("(3.0)", text(detail, R.id.tv_rating));
		assertEquals(View.VISIBLE, visibility(detail, R.id.tv_classic));
		assertEquals(View.GONE, visibility(detail, R.id.ll_user));
		assertEquals(View.GONE, visibility(detail, R.id.btn_editDrink));
		// The drink image loads after the dialog closes, so the test waits for its own progress
		// bar to go before checking the drawable.
		Wait.until(() -> visibility(detail, R.id.progressBar) == View.GONE);
		assertNotNull(((ImageView) detail.findViewById(R.id.img_drink)).getDrawable());

		detail.findViewById(R.id.btn_mixit).performClick();
		// getNextStartedActivity removes the intent it returns, so the next check reads only the
		// intent from the customize click.
		assertEquals(DrinkSizeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.btn_customize).performClick();
		assertEquals(CustomizeDrinkActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void usersDrinkShowsItsCreatorWhoseTapOpensTheProfile() {
		DrinkDetailActivity detail = open("1", "6", "Gin Fizz", "ginfizz.png");
		assertEquals(View.VISIBLE, visibility(detail, R.id.ll_user));
		assertEquals(View.GONE, visibility(detail, R.id.tv_classic));
		assertEquals("ann", text(detail, R.id.tv_un));
		assertEquals(View.GONE, visibility(detail, R.id.ll_rating));
		assertEquals(View.GONE, visibility(detail, R.id.btn_editDrink));
		ImageView picture = (ImageView) detail.findViewById(R.id.img_user);
		// The creator's picture loads on its own; once a drawable is set, the small pb spinner
		// must be INVISIBLE rather than GONE.
		Wait.until(() -> picture.getDrawable() != null);
		assertEquals(View.INVISIBLE, visibility(detail, R.id.pb));

		picture.performClick();
		Intent profile = shadowOf(detail).getNextStartedActivity();
		assertEquals(UsersProfileActivity.class.getName(), profile.getComponent().getClassName());
		// The profile gets the creator's id, lowercase user name and picture URL, the same extras
		// FindUsersActivityTest expects from a search row.
		assertEquals("2", profile.getStringExtra("userId"));
		assertEquals("ann", profile.getStringExtra("userName"));
		assertEquals(StubWebService.IMAGES + "ann.png", profile.getStringExtra("imgurl"));
	}

	@Test
	public void editIsOfferedToTheSignedInOwner() {
		DrinkDetailActivity detail = open("2", "6", "Gin Fizz", "ginfizz.png");
		// This is the same drink as the previous test; only the stored uid changes from 1 to 2,
		// and that makes the edit button appear.
		assertEquals(View.VISIBLE, visibility(detail, R.id.btn_editDrink));
	}

	@Test
	public void unknownDrinkIsToldServerNotResponding() {
		DrinkDetailActivity detail = open("1", "99", "Nothing", "");
		// For drink 99 the screen shows the generic server toast, leading space included, and adds
		// no ingredient rows.
		assertEquals(" Server not responding,Please try again.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((LinearLayout) detail.findViewById(R.id.ll_ingredientList)).getChildCount());
	}
}
