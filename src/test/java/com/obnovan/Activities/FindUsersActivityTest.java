/*
 * Checks user search against StubWebService, which is reset before each test. The search helper
 * types into the field and fires the keyboard search action. A match fills ll_itemList with rows
 * showing first and last name and a picture loaded in the background, and tapping a row opens that
 * user's profile. No match gives a toast and no rows.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public class FindUsersActivityTest {

	@Before
	public void setUp() throws Exception {
		StubWebService.start().reset();
	}

	private static void search(FindUsersActivity find, String text) {
		EditText field = (EditText) find.findViewById(R.id.et_searchView);
		field.setText(text);
		// Calling onEditorAction sends IME_ACTION_SEARCH as the keyboard would, so the screen's
		// editor-action listener runs.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void searchActionListsUsersWithPictureAndOpensProfile() {
		FindUsersActivity find = Robolectric.buildActivity(FindUsersActivity.class).setup().get();
		LinearLayout rows = (LinearLayout) find.findViewById(R.id.ll_itemList);
		search(find, "lee");
		// Rows arrive after the background fetch, so the count is checked only once one exists.
		Wait.until(() -> rows.getChildCount() > 0);
		assertEquals(1, rows.getChildCount());
		View row = rows.getChildAt(0);
		assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_FName)).getText().toString());
		assertEquals("Lee", ((TextView) row.findViewById(R.id.tv_LName)).getText().toString());
		// The spinner leaving the row marks the end of the picture load, so the bitmap read next
		// is the downloaded one.
		Wait.until(() -> row.findViewById(R.id.progressbar).getVisibility() == View.GONE);
		// The stand-in serves 64-pixel pictures; the placeholder is 96.
		assertEquals(64, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.img_user)).getDrawable()).getBitmap().getWidth());

		row.performClick();
		Intent profile = shadowOf(find).getNextStartedActivity();
		assertEquals(UsersProfileActivity.class.getName(), profile.getComponent().getClassName());
		// The profile gets the id, the lowercase user name rather than the displayed first name,
		// and the picture URL.
		assertEquals("2", profile.getStringExtra("userId"));
		assertEquals("ann", profile.getStringExtra("userName"));
		assertEquals(StubWebService.IMAGES + "ann.png", profile.getStringExtra("imgurl"));
	}

	@Test
	public void noMatchSaysNoUserFound() {
		FindUsersActivity find = Robolectric.buildActivity(FindUsersActivity.class).setup().get();
		search(find, "nobody");
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		// The toast text keeps its leading space, and the list stays empty.
		assertEquals(" No User found.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((LinearLayout) find.findViewById(R.id.ll_itemList)).getChildCount());
	}
}
