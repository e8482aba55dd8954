/*
 * Robolectric test of UsersProfileActivity showing someone else's profile. It stores joe (uid 1)
 * as the signed-in user in the "LogInPreference" preferences, then opens ann's profile (userId 2)
 * with the extras the user search passes. It waits for the StubWebService profile reply and checks
 * which controls appear for another user's profile. Finally it taps the picture and inspects the
 * large-image dialog. The ShadowMedia class, registered through @Config, replaces
 * MediaStore.Images.Media.insertImage for every test here.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.Wait;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import stubs.web.StubWebService;

@Config(shadows = UsersProfileActivityTest.ShadowMedia.class)
@RunWith(RobolectricTestRunner.class)
public class UsersProfileActivityTest {

	/**
	 * MediaStore.Images.Media.insertImage decodes the saved picture with ImageDecoder, which Robolectric's
	 * legacy graphics can't do (native graphics has no Linux Arm library): here it only names the file.
	 */
	@Implements(MediaStore.Images.Media.class)
	public static class ShadowMedia {
		/**
		 * Ignores cr, name and description and stores nothing; the result is simply a file: URI
		 * string for imagePath.
		 */
		@Implementation
		protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
			return Uri.fromFile(new File(imagePath)).toString();
		}
	}

	@Before
	public void setUp() throws Exception {
		// Reloads the seed users before each test, so profile data changed elsewhere doesn't leak
		// in.
		StubWebService.start().reset();
	}

	/** Signs in as username (uid) and opens ann's profile as the user search does. */
	private static UsersProfileActivity openAnnAs(String uid, String username) {
		// commit writes synchronously, so the activity reads uid and username in onCreate.
		RuntimeEnvironment.getApplication().getSharedPreferences("LogInPreference", Context.MODE_PRIVATE).edit()
				.putString("uid", uid).putString("username", username).commit();
		// imgurl points at the stub's image path; a name with no uploaded picture is served as a
		// generated 64x64 PNG.
		Intent intent = new Intent().putExtra("userId", "2").putExtra("userName", "ann")
				.putExtra("imgurl", StubWebService.IMAGES + "ann.png");
		UsersProfileActivity profile = Robolectric.buildActivity(UsersProfileActivity.class, intent).setup().get();
		// tv_Name being filled shows that the getuserprofile reply has arrived.
		Wait.until(() -> text(profile, R.id.tv_Name).length() > 0);
		return profile;
	}

	private static String text(UsersProfileActivity profile, int id) {
		return ((TextView) profile.findViewById(id)).getText().toString();
	}

	private static int visibility(UsersProfileActivity profile, int id) {
		return profile.findViewById(id).getVisibility();
	}

	@Test
	public void otherUsersProfileShowsNameMyDrinksLinkAndLargePicture() {
		UsersProfileActivity profile = openAnnAs("1", "joe");
		assertEquals("ann", text(profile, R.id.tv_UserName));
		assertEquals("Ann Lee", text(profile, R.id.tv_Name));
		// Because uid 1 is not ann's id 2, the profile counts as someone else's: the my-drinks
		// link shows, while the share text and edit button are gone.
		assertEquals(View.VISIBLE, visibility(profile, R.id.ll_myDrink));
		assertEquals(View.GONE, visibility(profile, R.id.tv_shareText));
		assertEquals(View.GONE, visibility(profile, R.id.btn_editProfile));

		// Waits until the progress bar hides, so the picture is downloaded before the tap opens
		// the dialog.
		Wait.until(() -> visibility(profile, R.id.pb) == View.INVISIBLE);
		profile.findViewById(R.id.img_user).performClick();
		Dialog large = ShadowDialog.getLatestDialog();
		assertTrue(large.isShowing());
		// Width 64 matches the stub's generated PNG, showing that the dialog displays the
		// downloaded picture.
		assertEquals(64, ((BitmapDrawable) ((ImageView) large.findViewById(R.id.img_larg)).getDrawable()).getBitmap().getWidth());
	}
}
