/*
 * Robolectric tests that drive CreateDrinksActivity through the app's screens against a stub web
 * service and a stub drink machine, checking rows, toasts, the extras handed to later screens and
 * the drinks the service ends up holding. Helpers chain screens by taking the intent an activity
 * started, asserting its target class in next, and building the next activity from it, then
 * handing results back with receiveResult, so each step depends on the one before it having
 * started its intent. Work that finishes asynchronously, such as lists loading, dialogs closing or
 * toasts appearing, is awaited with Wait.until rather than assumed. setUp resets the service and
 * logs in user id 1 before every test.
 */
package com.obnovan.Activities;

import static com.obnovan.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obnovan.Wait;
import com.obnovan.hardwareconection.DeviceListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.machine.Machine;
import stubs.web.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class CreateDrinksActivityTest {

	/**
	 * Test code reads this back through findDrink to see what a save or delete really sent to the
	 * service.
	 */
	private StubWebService mStub;
	/**
	 * Its scale field is what the measuring dialog reads when Stop is tapped.
	 */
	private Machine mMachine;

	@Before
	public void setUp() throws Exception {
		mStub = StubWebService.start();
		// Clears drinks left behind by earlier tests, so lookups by name and My Drinks counts
		// start from the seed data.
		mStub.reset();
		mMachine = Machine.start();
		// commit writes synchronously, so the activities built later already see the login when
		// they are created; uid "1" is the userId later asserted on saved drinks.
		RuntimeEnvironment.getApplication().getSharedPreferences("LogInPreference", Context.MODE_PRIVATE).edit()
				.putString("uid", "1").putString("username", "joe").commit();
	}

	/** The phone's picture store: every row it gives names the file in {@link #sPath}. */
	public static class Pictures extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; tests set it before any
		 * screen queries the store.
		 */
		static String sPath;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// A single DATA column is what a screen reads to turn a picture Uri into a file path,
			// so any query, whatever its Uri or filter, resolves to sPath.
			MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			rows.addRow(new Object[] { sPath });
			return rows;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return Uri.withAppendedPath(uri, "1");
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	/**
	 * setup() runs create, start and resume, so the returned screen is ready for clicks.
	 */
	private static CreateDrinksActivity open(Intent intent) {
		return Robolectric.buildActivity(CreateDrinksActivity.class, intent).setup().get();
	}

	/**
	 * Returns the controller rather than the activity so tests can recreate the screen or run it
	 * through pause and resume later.
	 */
	private static ActivityController<CreateDrinksActivity> screenFromHome() {
		FinalHomeActivity home = Robolectric.buildActivity(FinalHomeActivity.class).setup().get();
		home.findViewById(5).performClick();
		return Robolectric.buildActivity(CreateDrinksActivity.class, next(home, CreateDrinksActivity.class)).setup();
	}

	private static CreateDrinksActivity openFromHome() {
		return screenFromHome().get();
	}

	/** Add Ingredients, search the name, check it; the list screen answers with result 10. */
	private static void addIngredient(CreateDrinksActivity c, String name) {
		tap(c, "Add Ingredients");
		// The exact request intent is kept so receiveResult below can match it to the pending
		// request.
		Intent pick = shadowOf(c).getNextStartedActivity();
		AddIngredientsActivity add = Robolectric.buildActivity(AddIngredientsActivity.class, pick).setup().get();
		LinearLayout list = (LinearLayout) add.findViewById(R.id.ll_itemList);
		// The ingredient list arrives from the stub service asynchronously; searching before it
		// loads would find nothing to tap.
		Wait.until(() -> list.getChildCount() > 0);
		((EditText) add.findViewById(R.id.et_searchView)).setText(name);
		((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
		// The list screen must have finished with result 10; the result is then handed to the
		// create screen by hand, because separately built activities do not pass results to each
		// other here.
		assertTrue(add.isFinishing());
		assertEquals(10, shadowOf(add).getResultCode());
		shadowOf(c).receiveResult(pick, 10, shadowOf(add).getResultIntent());
	}

	private static Dialog openInstruction(CreateDrinksActivity c) {
		tap(c, "Add Instruction");
		// The instruction editor is a dialog, so it is read back as the most recent one shown.
		return ShadowDialog.getLatestDialog();
	}

	private static void addInstruction(CreateDrinksActivity c, String text) {
		Dialog d = openInstruction(c);
		((EditText) d.findViewById(R.id.et)).setText(text);
		d.findViewById(R.id.btn_add).performClick();
	}

	/**
	 * Ingredient and instruction rows share one container, so i counts both kinds in screen order.
	 */
	private static ViewGroup row(Activity a, int i) {
		return (ViewGroup) ((LinearLayout) a.findViewById(R.id.ll_Ingredientslist)).getChildAt(i);
	}

	/** Each row's label and percentage, e.g. "1)  Gin -  60%". */
	private static List<String> rows(Activity a) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < ((LinearLayout) a.findViewById(R.id.ll_Ingredientslist)).getChildCount(); i++) {
			// Instruction rows show an empty percentage, so they come out as just "3)  Stir with
			// ice.".
			rows.add(((TextView) row(a, i).findViewById(R.id.tv_seekbar_text)).getText().toString()
					+ ((TextView) row(a, i).findViewById(R.id.tv_seekbarPercentage_text)).getText());
		}
		return rows;
	}

	/** Drags a row's slider (the SeekBar under the row's first LinearLayout) to the value. */
	private static void slide(Activity a, int i, int progress) {
		// Relies on the row layout: the first child is a LinearLayout whose second child is the
		// slider.
		SeekBar bar = (SeekBar) ((ViewGroup) row(a, i).getChildAt(0)).getChildAt(1);
		// The start and stop tracking callbacks wrap setProgress as a real drag would, so code
		// tied to either end of the drag runs.
		shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	/** Taps the one measure button shown, picks the machine, lets the scale go to the value and taps Stop. */
	private void measure(CreateDrinksActivity c, int scale) {
		int i = 0;
		// A visible measure button must exist; the search walks rows from the top and takes the
		// first one.
		while (row(c, i).findViewById(R.id.btn_startMeasuring).getVisibility() != View.VISIBLE) {
			i++;
		}
		row(c, i).findViewById(R.id.btn_startMeasuring).performClick();
		// The measuring dialog is captured now, before the device pick, so the later waits watch
		// this dialog.
		Dialog d = ShadowDialog.getLatestDialog();
		Intent pick = next(c, DeviceListActivity.class);
		// Answering the device list with the stub machine's address connects the screen to it.
		shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(BluetoothDevice.EXTRA_DEVICE, Machine.ADDRESS));
		// Waits until the dialog offers Stop; only then is the scale value set, so the reading
		// taken at Stop is the value given.
		Wait.until(() -> d.findViewById(R.id.stopMeasuring).getVisibility() == View.VISIBLE);
		mMachine.scale = scale;
		d.findViewById(R.id.stopMeasuring).performClick();
		// The dialog closing marks the measurement as finished before the next step reads the
		// rows.
		Wait.until(() -> !d.isShowing());
	}

	/** ShareDrink as DrinkSizeActivity opens it once mixed, with the recipe extras it was given. */
	private static ShareDrink shareFrom(Intent size) {
		// Copies every extra of the DrinkSizeActivity intent and only retargets it, so the share
		// screen gets the same recipe.
		return Robolectric.buildActivity(ShareDrink.class, new Intent(size).setClass(RuntimeEnvironment.getApplication(),
				ShareDrink.class)).setup().get();
	}

	/** Save To My Drinks, then the replace/add dialog's button if given; waits for the saved toast. */
	private static void save(ShareDrink s, int dialogButton) {
		// Counting toasts first lets the wait detect the new one even when an earlier toast had
		// the same text.
		int toasts = ShadowToast.shownToastCount();
		tap(s, "Save To My Drinks");
		// Zero means no replace/add dialog is expected, as for a new drink.
		if (dialogButton != 0) {
			ShadowDialog.getLatestDialog().findViewById(dialogButton).performClick();
		}
		Wait.until(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("Drink saved to My Drinks.", ShadowToast.getTextOfLatestToast());
	}

	/** Creates and saves joe's drink "Joe's G&T": Chill the glass., Gin 60%, Tonic Water 40%; returns its id. */
	private int createDrink() throws Exception {
		CreateDrinksActivity c = openFromHome();
		addInstruction(c, "Chill the glass.");
		addIngredient(c, "Gin");
		addIngredient(c, "Tonic Water");
		// Rows 1 and 2, because row 0 is the instruction added first; 60 + 40 makes the 100% Mix
		// It requires.
		slide(c, 1, 60);
		slide(c, 2, 40);
		name(c, "Joe's G&T", "Gin and tonic.");
		tap(c, "Mix It");
		save(shareFrom(next(c, DrinkSizeActivity.class)), 0);
		return mStub.findDrink("Joe's G&T").getInt("id");
	}

	/** Home > My Drinks: joe's drink rows, or none after the " No drink found." toast. */
	private static LinearLayout myDrinks() {
		// Either rows load or the empty-list toast appears; waiting on both means an empty result
		// does not hang.
		int toasts = ShadowToast.shownToastCount();
		FinalHomeActivity home = Robolectric.buildActivity(FinalHomeActivity.class).setup().get();
		// View id 1 on the home screen leads to MyDrinksActivity, as next below asserts.
		home.findViewById(1).performClick();
		MyDrinksActivity mine = Robolectric.buildActivity(MyDrinksActivity.class, next(home, MyDrinksActivity.class))
				.setup().get();
		LinearLayout rows = (LinearLayout) mine.findViewById(R.id.ll_itemList);
		Wait.until(() -> rows.getChildCount() > 0 || ShadowToast.shownToastCount() > toasts);
		return rows;
	}

	/** My Drinks > the first drink > Edit. */
	private static CreateDrinksActivity openEdit() {
		LinearLayout rows = myDrinks();
		// The row's context is the MyDrinksActivity that built it, which is where the next intent
		// is read.
		rows.getChildAt(0).performClick();
		DrinkDetailActivity detail = Robolectric.buildActivity(DrinkDetailActivity.class,
				next((Activity) rows.getContext(), DrinkDetailActivity.class)).setup().get();
		// Edit appears only after the drink's details load and show it as the user's own.
		Wait.until(() -> detail.findViewById(R.id.btn_editDrink).getVisibility() == View.VISIBLE);
		tap(detail, "Edit");
		return open(next(detail, CreateDrinksActivity.class));
	}

	private static void name(Activity a, String name, String description) {
		((EditText) a.findViewById(R.id.et_drinkname)).setText(name);
		((EditText) a.findViewById(R.id.et_drinkDiscription)).setText(description);
	}

	/**
	 * Fails fast with a clear message when the screen started is not the one the caller expects to
	 * build.
	 */
	private static Intent next(Activity a, Class<?> expected) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void createFromHomeWithIngredientsInstructionAndSlidersThenMixIt() {
		CreateDrinksActivity c = openFromHome();
		assertEquals("Create Drink", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
		addIngredient(c, "Gin");
		addIngredient(c, "Tonic Water");
		// Newly added ingredient rows start at 0%.
		assertEquals(Arrays.asList("1)  Gin -  0%", "2)  Tonic Water -  0%"), rows(c));

		Dialog d = openInstruction(c);
		d.findViewById(R.id.btn_add).performClick();
		// An empty instruction is refused with a toast and the dialog stays open for text.
		assertEquals("instruction box cannot be empty.", ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.et)).setText("Stir with ice.");
		assertEquals("46", ((TextView) d.findViewById(R.id.tv_textCount)).getText().toString());
		d.findViewById(R.id.btn_add).performClick();
		assertFalse(d.isShowing());

		slide(c, 0, 70);
		// 70 + 45 would be 115, so Tonic Water is held at 30 and the total stays at 100.
		slide(c, 1, 45);
		assertEquals(Arrays.asList("1)  Gin -  70%", "2)  Tonic Water -  30%", "3)  Stir with ice."), rows(c));
		name(c, "Joe's G&T", "Gin and tonic.");
		tap(c, "Mix It");
		Intent size = next(c, DrinkSizeActivity.class);
		// Mix It closes the create screen as it moves on.
		assertTrue(c.isFinishing());
		// The lists run parallel to the rows: one entry per row, with null in each list where the
		// row is the other kind.
		assertEquals(Arrays.asList("Gin", "Tonic Water", null), size.getStringArrayListExtra("ingredients_list"));
		// 4 and 11 are the ids the stub service gives Gin and Tonic Water; the saved JSON in later
		// tests uses the same ids.
		assertEquals(Arrays.asList(4, 11, null), size.getIntegerArrayListExtra("ingredients_Ids_list"));
		assertEquals(Arrays.asList(70, 30, null), size.getIntegerArrayListExtra("ingredientsPercentagelist"));
		assertEquals(Arrays.asList(null, null, "Stir with ice."), size.getStringArrayListExtra("instructions_list"));
		assertEquals("Joe's G&T", size.getStringExtra("drinkname"));
	}

	@Test
	public void pictureFromGalleryOrCameraIsCroppedIntoTheDrinkPicture() throws Exception {
		// MediaStore picture Uris use the "media" authority, so this registration answers every
		// picture query.
		Robolectric.setupContentProvider(Pictures.class, "media");
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A landscape 80 by 40 image lets the rotate check below see the width change from 80
			// to 40.
			Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Pictures.sPath = photo.getPath();
		CreateDrinksActivity c = openFromHome();
		View panel = c.findViewById(R.id.slidingPanel_forForgotPassword);

		c.findViewById(R.id.drink_img).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		c.findViewById(R.id.cancelimage).performClick();
		// Cancel hides the panel; the wait allows the hide to finish asynchronously.
		Wait.until(() -> panel.getVisibility() == View.GONE);

		c.findViewById(R.id.drink_img).performClick();
		c.findViewById(R.id.gallery).performClick();
		Intent gallery = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The provider ignores the id in the picked Uri and resolves it to sPath, which is passed
		// on to the crop screen.
		shadowOf(c).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		assertEquals(photo.getPath(), next(c, MainActivity.class).getStringExtra("path"));

		// The current drawable is kept to compare by identity later.
		Object placeholder = ((ImageView) c.findViewById(R.id.drink_img)).getDrawable();
		c.findViewById(R.id.drink_img).performClick();
		c.findViewById(R.id.camera).performClick();
		// A cancelled camera shot starts no crop screen and leaves the picture unchanged.
		shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(c).getNextStartedActivity());
		assertTrue(((ImageView) c.findViewById(R.id.drink_img)).getDrawable() == placeholder);

		c.findViewById(R.id.drink_img).performClick();
		c.findViewById(R.id.camera).performClick();
		Intent camera = shadowOf(c).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera returns no data; the screen finds the photo through the picture store, which
		// yields sPath.
		shadowOf(c).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = next(c, MainActivity.class);
		assertEquals(photo.getPath(), crop.getStringExtra("path"));

		// Where the crop screen saves its output; it exists only after the successful crop below.
		File cropped = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/abcd.jpg");
		MainActivity unsaved = Robolectric.buildActivity(MainActivity.class, crop).setup().get();
		tap(unsaved, "Crop"); // no camera folder yet, so nothing is saved
		assertEquals(Activity.RESULT_CANCELED, shadowOf(unsaved).getResultCode());
		cropped.getParentFile().mkdirs(); // the phone's camera folder
		MainActivity cropper = Robolectric.buildActivity(MainActivity.class, crop).setup().get();
		ImageView shown = (ImageView) ((ViewGroup) cropper.findViewById(R.id.CropImageView)).getChildAt(0);
		// The crop view's first child shows the picture at its 80-pixel width; rotating by a
		// quarter turn makes it 40.
		assertEquals(80, shown.getDrawable().getIntrinsicWidth());
		tap(cropper, "Rotate");
		assertEquals(40, shown.getDrawable().getIntrinsicWidth());
		tap(cropper, "Crop");
		assertTrue(cropper.isFinishing());
		assertTrue(cropped.isFile());

		// The crop screen's result goes back to the create screen, which stores the path under
		// "img" in the img_path preferences and shows the new picture.
		shadowOf(c).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		assertEquals(cropped.getPath(), c.getSharedPreferences("img_path", Context.MODE_PRIVATE).getString("img", ""));
		assertTrue(((ImageView) c.findViewById(R.id.drink_img)).getDrawable() != placeholder);

		addIngredient(c, "Gin");
		// Learn mode needs one measured ingredient before Done leads on; measure supplies it.
		tap(c, "Drink Learn");
		measure(c, 400);
		name(c, "Gin", "Neat.");
		tap(c, "Done");
		assertEquals(cropped.getPath(), next(c, ShareDrink.class).getStringExtra("imgurl"));
		// Switching back to sliders turns the button into Mix It again, so both exits are checked
		// for the same image path.
		tap(c, "Sliders");
		tap(c, "Mix It");
		assertEquals(cropped.getPath(), next(c, DrinkSizeActivity.class).getStringExtra("imgurl"));
	}

	@Test
	public void cameraPictureReachesTheCropScreenAfterTheScreenIsRecreatedMeanwhile() {
		Robolectric.setupContentProvider(Pictures.class, "media");
		Pictures.sPath = "/sdcard/DCIM/Camera/photo.jpg";
		ActivityController<CreateDrinksActivity> screen = screenFromHome();
		screen.get().findViewById(R.id.drink_img).performClick();
		screen.get().findViewById(R.id.camera).performClick();
		Intent camera = shadowOf(screen.get()).getNextStartedActivity();
		// recreate() destroys the screen while the camera is out and builds a new instance, which
		// must still turn the camera result into a crop request.
		CreateDrinksActivity c = screen.recreate().get();
		shadowOf(c).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(Pictures.sPath, next(c, MainActivity.class).getStringExtra("path"));
	}

	@Test
	public void learnModeMeasuresEachIngredientOnTheMachineAndDoneSavesTheDrink() throws Exception {
		CreateDrinksActivity c = openFromHome();
		addIngredient(c, "Gin");
		addInstruction(c, "Shake.");
		addIngredient(c, "Tonic Water");
		addIngredient(c, "Lime Juice");
		tap(c, "Drink Learn");
		// In learn mode the mix button reads Done.
		assertEquals("Done", ((TextView) c.findViewById(R.id.btn_mixit)).getText().toString());

		// The rows are checked after each of the four measurements; the final shares 33 + 33 + 33
		// = 99 fall within the 97 to 100 that Done accepts.
		measure(c, 500);
		assertEquals("1)  Gin -  0%", rows(c).get(0));
		measure(c, 400);
		assertEquals("1)  Gin -  100%", rows(c).get(0));
		measure(c, 300);
		assertEquals(Arrays.asList("1)  Gin -  50%", "2)  Shake.", "3)  Tonic Water -  50%", "4)  Lime Juice -  0%"), rows(c));
		measure(c, 400);
		assertEquals(Arrays.asList("1)  Gin -  33%", "2)  Shake.", "3)  Tonic Water -  33%", "4)  Lime Juice -  33%"), rows(c));

		name(c, "Joe's Sour", "Gin, tonic and lime.");
		tap(c, "Done");
		// Done goes straight to ShareDrink rather than through DrinkSizeActivity.
		save(Robolectric.buildActivity(ShareDrink.class, next(c, ShareDrink.class)).setup().get(), 0);
		JSONObject drink = mStub.findDrink("Joe's Sour");
		assertEquals(1, drink.getInt("userId"));
		// Positions 0, 2 and 3 skip 1, which the instruction takes; percentages are sent as
		// strings.
		assertEquals("[{\"ingredientId\":4,\"percentage\":\"33\",\"position\":0},{\"ingredientId\":11,\"percentage\":\"33\",\"position\":2},"
				+ "{\"ingredientId\":6,\"percentage\":\"33\",\"position\":3}]", drink.getJSONArray("ingredients").toString());
		assertEquals("[{\"instruction\":\"Shake.\",\"position\":1}]", drink.getJSONArray("instructions").toString());
	}

	@Test
	public void afterDoneAndBackFromTheShareScreenTheMachineStillMeasuresAndDoneWorks() {
		ActivityController<CreateDrinksActivity> screen = screenFromHome();
		CreateDrinksActivity c = screen.get();
		addIngredient(c, "Gin");
		addIngredient(c, "Tonic Water");
		tap(c, "Drink Learn");
		measure(c, 400);
		name(c, "G&T", "Gin and tonic.");
		tap(c, "Done");
		next(c, ShareDrink.class);
		// Runs the screen through a full pause-to-resume cycle in place of returning from the
		// share screen.
		screen.pause().stop().restart().start().resume(); // back from the share screen
		// Idling the main looper runs work the screen posted while resuming, before measuring
		// again.
		shadowOf(Looper.getMainLooper()).idle();
		measure(c, 300);
		// After 400 and then 300, Gin and Tonic Water share the drink at 50% each.
		assertEquals(Arrays.asList("1)  Gin -  50%", "2)  Tonic Water -  50%"), rows(c));
		tap(c, "Done");
		next(c, ShareDrink.class);
	}

	@Test
	public void learnedPercentagesStayOnTheirRowsWhenARowIsAddedAndLearnIsTappedAgain() {
		CreateDrinksActivity c = openFromHome();
		addIngredient(c, "Gin");
		addInstruction(c, "Shake.");
		addIngredient(c, "Tonic Water");
		tap(c, "Drink Learn");
		measure(c, 400);
		measure(c, 300);
		addIngredient(c, "Lime Juice");
		tap(c, "Drink Learn");
		// Tapping learn again with a new row keeps the measured 50% shares on Gin and Tonic Water;
		// only the new row shows 0%.
		assertEquals(Arrays.asList("1)  Gin -  50%", "2)  Shake.", "3)  Tonic Water -  50%", "4)  Lime Juice -  0%"), rows(c));
	}

	@Test
	public void withoutBluetoothLearnAndMeasureSaySoAndMixItStillWorks() {
		// With no Bluetooth, learn mode and measuring are refused with a toast.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		CreateDrinksActivity c = openFromHome();
		addIngredient(c, "Gin");
		tap(c, "Drink Learn");
		assertEquals("Bluetooth is not available", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		row(c, 0).findViewById(R.id.btn_startMeasuring).performClick();
		assertEquals("Bluetooth is not available", ShadowToast.getTextOfLatestToast());
		// The measuring dialog does not stay on screen and no device list is started.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(c).getNextStartedActivity());
		// Sliders and Mix It still work without Bluetooth; Gin alone at 100 passes.
		tap(c, "Sliders");
		slide(c, 0, 100);
		name(c, "Gin", "Neat.");
		tap(c, "Mix It");
		next(c, DrinkSizeActivity.class);
	}

	@Test
	public void ownerEditsDrinkFromDetailRowsInPositionOrderThenReplacesOrAddsIt() throws Exception {
		int id = createDrink();
		CreateDrinksActivity e = openEdit();
		assertEquals("Edit Drink", ((TextView) e.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("Joe's G&T", ((TextView) e.findViewById(R.id.et_drinkname)).getText().toString());
		// The edit screen rebuilds rows in saved position order, so the instruction saved at
		// position 0 comes first.
		assertEquals(Arrays.asList("1)  Chill the glass.", "2)  Gin -  60%", "3)  Tonic Water -  40%"), rows(e));

		slide(e, 1, 50);
		slide(e, 2, 50);
		name(e, "Joe's Gin Tonic", "Half and half.");
		tap(e, "Mix It");
		Intent size = next(e, DrinkSizeActivity.class);
		// Replace keeps the drink's id and swaps its old name out, as the next checks show.
		save(shareFrom(size), R.id.btn_replaceDrink);
		JSONObject drink = mStub.findDrink("Joe's Gin Tonic");
		assertEquals(id, drink.getInt("id"));
		assertNull(mStub.findDrink("Joe's G&T"));
		// Ingredients keep positions 1 and 2 behind the instruction at 0.
		assertEquals("[{\"ingredientId\":4,\"percentage\":\"50\",\"position\":1},{\"ingredientId\":11,\"percentage\":\"50\",\"position\":2}]",
				drink.getJSONArray("ingredients").toString());

		// Saving the same recipe again with Add New Drink creates a second drink, so My Drinks
		// then lists two.
		save(shareFrom(size), R.id.btn_AddNewDrink);
		assertEquals(2, myDrinks().getChildCount());
	}

	@Test
	public void ownerDeletesDrinkFromEditAndItLeavesEveryList() throws Exception {
		createDrink();
		CreateDrinksActivity e = openEdit();
		e.findViewById(R.id.btn_deleteDrink).performClick();
		// The delete call is asynchronous; the next started screen marks its end.
		Wait.until(() -> shadowOf(e).peekNextStartedActivity() != null);
		assertEquals("  Drink Deleted. ", ShadowToast.getTextOfLatestToast());
		// The home screen is opened with FLAG_ACTIVITY_CLEAR_TOP.
		assertTrue((next(e, FinalHomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertNull(mStub.findDrink("Joe's G&T"));
		assertEquals(0, myDrinks().getChildCount());
		// An empty My Drinks shows this toast instead of rows.
		assertEquals(" No drink found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletingRowsRenumbersTheRestAndKeepsTheListsAligned() {
		CreateDrinksActivity c = openFromHome();
		addIngredient(c, "Lime Juice");
		addIngredient(c, "Gin");
		addInstruction(c, "Shake.");
		addIngredient(c, "Tonic Water");
		// Rows 1 and 3 are Gin and Tonic Water; row 0 is Lime Juice and row 2 is the instruction.
		slide(c, 1, 70);
		slide(c, 3, 30);
		row(c, 0).findViewById(R.id.img_seekbarDelete).performClick();
		// Deleting Lime Juice renumbers the remaining rows from 1 and keeps their shares.
		assertEquals(Arrays.asList("1)  Gin -  70%", "2)  Shake.", "3)  Tonic Water -  30%"), rows(c));
		row(c, 1).findViewById(R.id.img_seekbarDelete).performClick();
		// Deleting the instruction drops its entry from every list, so the extras below have two
		// entries each and no instruction.
		assertEquals(Arrays.asList("1)  Gin -  70%", "2)  Tonic Water -  30%"), rows(c));

		name(c, "G&T", "Gin and tonic.");
		tap(c, "Mix It");
		Intent size = next(c, DrinkSizeActivity.class);
		assertEquals(Arrays.asList("Gin", "Tonic Water"), size.getStringArrayListExtra("ingredients_list"));
		assertEquals(Arrays.asList(4, 11), size.getIntegerArrayListExtra("ingredients_Ids_list"));
		assertEquals(Arrays.asList(70, 30), size.getIntegerArrayListExtra("ingredientsPercentagelist"));
		assertEquals(Arrays.asList(null, null), size.getStringArrayListExtra("instructions_list"));
	}

	@Test
	public void deletingAnIngredientTakesItsPercentageOffTheTotal() {
		CreateDrinksActivity c = openFromHome();
		addIngredient(c, "Gin");
		addIngredient(c, "Tonic Water");
		slide(c, 0, 70);
		slide(c, 1, 30);
		name(c, "G&T", "Gin and tonic.");
		// Deleting Gin leaves 30%, so Mix It refuses with the percentage toast.
		row(c, 0).findViewById(R.id.img_seekbarDelete).performClick();
		tap(c, "Mix It");
		assertEquals("Ingredient percentage should be 100 %", ShadowToast.getTextOfLatestToast());
		row(c, 0).findViewById(R.id.img_seekbarDelete).performClick();
		tap(c, "Mix It");
		// With no rows left, Mix It starts nothing.
		assertNull(shadowOf(c).getNextStartedActivity());

		addIngredient(c, "Gin");
		addIngredient(c, "Tonic Water");
		tap(c, "Drink Learn");
		measure(c, 400);
		// After one measurement, deleting that row makes Done refuse as well.
		row(c, 0).findViewById(R.id.img_seekbarDelete).performClick();
		ShadowToast.reset();
		tap(c, "Done");
		assertEquals("Ingredient percentage should be 100 %", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(c).getNextStartedActivity());
	}

	@Test
	public void searchAfterAFailedIngredientFetchShowsNothing() throws Exception {
		// Only opens the ingredient picker request; the create screen is not kept, so the intent
		// is read from the application's record of started activities.
		tap(openFromHome(), "Add Ingredients");
		// Nothing listens there; the next setUp points the app at the service again.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		// Closing frees the port, so connections to it are refused.
		closed.close();
		int toasts = ShadowToast.shownToastCount();
		AddIngredientsActivity add = Robolectric.buildActivity(AddIngredientsActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		// The failed fetch is announced by a toast; waiting for it means the fetch has ended
		// before searching.
		Wait.until(() -> ShadowToast.shownToastCount() > toasts);
		((EditText) add.findViewById(R.id.et_searchView)).setText("rum");
		add.findViewById(R.id.img_clearText).performClick();
		// With no fetched ingredients, a search followed by clearing the text leaves the list
		// empty.
		assertEquals(0, ((LinearLayout) add.findViewById(R.id.ll_itemList)).getChildCount());
	}

	@Test
	public void mixItNeedsNinetySevenToHundredPercentAndBothTexts() {
		CreateDrinksActivity c = openFromHome();
		addIngredient(c, "Gin");
		addIngredient(c, "Tonic Water");
		name(c, "G&T", "Gin and tonic.");
		// Learn mode without any measurement leaves the total below the minimum, so Done refuses.
		tap(c, "Drink Learn");
		tap(c, "Done");
		assertEquals("Ingredient percentage should be 100 %", ShadowToast.getTextOfLatestToast());

		tap(c, "Sliders");
		slide(c, 0, 60);
		// 60 + 36 = 96, one short of the 97 minimum.
		slide(c, 1, 36);
		name(c, "", "");
		tap(c, "Mix It");
		// All three checks run on one tap and each shows its toast; the drink name toast comes
		// last.
		assertTrue(ShadowToast.showedToast("Ingredient percentage should be 100 %"));
		assertTrue(ShadowToast.showedToast("Please enter drink description"));
		assertEquals("Please enter drink name", ShadowToast.getTextOfLatestToast());

		// 60 + 37 = 97 meets the minimum.
		slide(c, 1, 37);
		name(c, "G&T", "");
		ShadowToast.reset();
		tap(c, "Mix It");
		assertEquals("Please enter drink description", ShadowToast.getTextOfLatestToast());
		// Only the missing description is reported, and no next screen starts.
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(shadowOf(c).getNextStartedActivity());

		name(c, "G&T", "Gin and tonic.");
		tap(c, "Mix It");
		// The shares are passed on as set, 60 and 37, not scaled up to 100.
		assertEquals(Arrays.asList(60, 37), next(c, DrinkSizeActivity.class).getIntegerArrayListExtra("ingredientsPercentagelist"));
	}
}
