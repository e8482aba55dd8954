/*
 * Shows one drink passed in through intent extras: its name, image, optional creator row and star
 * rating. It builds one seek-bar row per ingredient so the user can re-balance the percentages. A
 * running total, mCommonProgress, starts as the sum of the starting percentages in
 * addCustomizationItem, and each bar's listener adjusts it against that bar's last accepted value
 * in mHashMap. onMixItClick reads the bars back, writes each value into its position bean and
 * forwards everything to DrinkSizeActivity once the total is 97 to 100. Tapping the drink image
 * saves the bitmap at the path stored in preferences as a PNG and opens it, and getProfileImage
 * fetches the creator's avatar.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.obnovan.background.ImageLoader;
import com.obnovan.commom.BeanForDrinkPositionMapping;
import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CustomizeDrinkActivity extends Activity {
	Button btn_mixit;
	ImageView img_drink,img_user;
	LinearLayout ll_ingredientList,ll_rating,ll_user;
	TextView tv_title, tv_drinkName, tv_classic, tv_rating, tv_userName;
	String drinkId, drinkName, imgUrl, userName, userImg, isMyDrink = "", isClassic = "",isRated = "";
	boolean isUserShow;
	ArrayList<String> ingredientsNameList;
	ArrayList<Integer> ingredientsPercentagList;
	/**
	 * Rebuilt from the seek bars on each accepted mix, while ingredientsPercentagList keeps the
	 * starting values from the intent.
	 */
	ArrayList<Integer> IngredientPercentageList;
	ArrayList<String> IngredientInstructionsList;
	ArrayList<Integer> Ingredient_IdsList;
	CommonFunction mCommonFunction;
	/**
	 * Last accepted value per seek bar: onProgressChanged measures each change against it, and
	 * onStopTrackingTouch sums it to rebuild the total.
	 */
	HashMap<SeekBar, Integer> mHashMap;
	/**
	 * Running sum of all bar values; a bar change is applied only while this stays within 0 to
	 * 100.
	 */
	int mCommonProgress = 0;
	HashMap<String, String> mLinkedHashMap_For_InsPos;
	HashMap<String, BeanForDrinkPositionMapping> mLinkedHashMap_For_IngredientPos;
	ArrayList<Integer> Ingredient_PositionList;
	ArrayList<Integer> Instructions_PositionList;
	String mDrinkDiscription;
	String mDrinkUserId;
	private Typeface mTitleFont;
	private Typeface mCopperFont;
	ProgressBar progresbar,pb;
	int drinkRatting=0;
	SharedPreferences prefForImagePath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customize_drink);
		// The "img" key of this preference file holds the file path decoded when the drink image
		// is tapped.
		prefForImagePath= getSharedPreferences("img_path", MODE_PRIVATE);
		mTitleFont = Typeface
		.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont = Typeface
				.createFromAsset(getAssets(), "COPRGTL_0.TTF");
		mHashMap = new HashMap<SeekBar, Integer>();
		IngredientPercentageList = new ArrayList<Integer>();
		mCommonFunction = new CommonFunction();
		Constant.imageFlage=0;
		Intent mIntent = getIntent();
		userName = mIntent.getStringExtra("userName");
		userImg = mIntent.getStringExtra("userImg");
		isUserShow = mIntent.getBooleanExtra("isUserShow", false);
		isMyDrink = mIntent.getStringExtra("isMyDrink");
		isClassic = mIntent.getStringExtra("isClassic");
		isRated = mIntent.getStringExtra("isRated");
		drinkRatting=mIntent.getIntExtra("drinkRatting", 0);
		imgUrl = mIntent.getStringExtra("imgurl");
		drinkName = mIntent.getStringExtra("drinkName");
		mDrinkDiscription = mIntent.getStringExtra("drink_desc");
		drinkId = mIntent.getStringExtra("refDrinkId");
		mDrinkUserId = mIntent.getStringExtra("mDrinkUserId");
		pb = (ProgressBar) findViewById(R.id.pb);
		pb.setVisibility(View.INVISIBLE);
		// These lists are indexed by ingredient; Ingredient_PositionList.get(i) becomes bar i's
		// tag, and that tag as a string is the key into mLinkedHashMap_For_IngredientPos.
		IngredientInstructionsList = mIntent
				.getStringArrayListExtra("instructions_list");
		Ingredient_IdsList = mIntent
		.getIntegerArrayListExtra("ingredients_Ids_list");
		Ingredient_PositionList = mIntent
		.getIntegerArrayListExtra("ingredientsPosition");
		Instructions_PositionList = mIntent
		.getIntegerArrayListExtra("Instructions_PositionList");
		ingredientsNameList = mIntent
				.getStringArrayListExtra("name_ingredients");
		ingredientsPercentagList = mIntent
				.getIntegerArrayListExtra("percentage");
		mLinkedHashMap_For_InsPos = (HashMap<String, String>) mIntent
				.getSerializableExtra("mLinkedHashMap_For_InsPos");
		mLinkedHashMap_For_IngredientPos = (HashMap<String, BeanForDrinkPositionMapping>) mIntent
				.getSerializableExtra("LinkedHashMap_For_IngredientPos");
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_mixit = (Button) findViewById(R.id.btn_mixit);

		img_drink = (ImageView) findViewById(R.id.img_drink);
		tv_drinkName = (TextView) findViewById(R.id.tv_drinkName);

		ll_ingredientList = (LinearLayout) findViewById(R.id.ll_ingredientList);
		tv_classic = (TextView) findViewById(R.id.tv_classic);

		ll_rating = (LinearLayout) findViewById(R.id.ll_rating);
		ll_user = (LinearLayout) findViewById(R.id.ll_user);
		img_user = (ImageView) findViewById(R.id.img_user);
		tv_userName = (TextView) findViewById(R.id.tv_un);
		tv_rating = (TextView) findViewById(R.id.tv_rating);
		progresbar = (ProgressBar) findViewById(R.id.progresbar);

		tv_drinkName.setText(drinkName);
		tv_userName.setTypeface(mTitleFont);
		
		// When the caller asks for the creator, the classic label is hidden and the avatar loads
		// in the background while pb spins.
		if (isUserShow) {
			ll_user.setVisibility(View.VISIBLE);
			tv_classic.setVisibility(View.GONE);
			tv_userName.setText(userName);
			new getProfileImage(userImg).execute();
		}
		
		Log.e("isRated    ", "   isRated  "+isRated);
		// Shows the first drinkRatting children of ll_rating as stars, so a rating of 3 reveals
		// children 0 to 2 and the text "(3.0)"; the layout must hold at least that many children.
		if(drinkRatting>0){
			tv_rating.setText("("+drinkRatting+".0)");
			ll_rating.setVisibility(View.VISIBLE);
			for(int j=0;j<drinkRatting;j++){
				ll_rating.getChildAt(j).setVisibility(View.VISIBLE);
			}
		}

		btn_mixit.setTypeface(mTitleFont);
		tv_title.setTypeface(mTitleFont);
		// With an empty URL no load starts and progresbar stays visible.
		if (!imgUrl.isEmpty()) {
			ImageLoader mImageLoader = new ImageLoader(this);
			mImageLoader.DisplayImage(imgUrl, img_drink, progresbar);
		}else{
			progresbar.setVisibility(View.VISIBLE);
		}

		// Must run after the lists above are read, since it builds rows from them and seeds
		// mCommonProgress.
		addCustomizationItem();
		tv_drinkName.setTypeface(mCopperFont, Typeface.BOLD);
		tv_classic.setTypeface(mTitleFont);
		img_drink.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  // The path comes from preferences with "" as the default when nothing is stored.
				  saveImage(BitmapFactory.decodeFile(prefForImagePath.getString("img", "")));
			}
		});
	}

	public void onBackBtnClick(View mView) {
		finish();
	}

	public void onMixItClick(View mView) {
		// Totals from 97 through 100 pass, so three bars at 33 each (99) are accepted; anything
		// else only shows the toast.
		if (mCommonProgress == 100||mCommonProgress ==99||mCommonProgress ==98||mCommonProgress == 97) {
		IngredientPercentageList.clear();
		// Each row's child at index 1 is taken to be its SeekBar; its tag, turned into a string,
		// finds the bean, which is updated in place so the map sent on carries the new
		// percentages.
		for (int i = 0; i < ll_ingredientList.getChildCount(); i++) {
			IngredientPercentageList.add(((SeekBar) ((LinearLayout) ll_ingredientList
					.getChildAt(i)).getChildAt(1)).getProgress());
			BeanForDrinkPositionMapping mBeanForDrinkPositionMapping = mLinkedHashMap_For_IngredientPos
					.get(""
							+ ((SeekBar) ((LinearLayout) ll_ingredientList
									.getChildAt(i)).getChildAt(1)).getTag());
			mBeanForDrinkPositionMapping
					.setmIngredientPercentage(""
							+ ((SeekBar) ((LinearLayout) ll_ingredientList
									.getChildAt(i)).getChildAt(1))
									.getProgress());
		}

		Intent mIntent = new Intent(this, DrinkSizeActivity.class);
		mIntent.putExtra("drinkname", drinkName);
		mIntent.putExtra("drink_desc", mDrinkDiscription);
		mIntent.putExtra("mDrinkUserId", mDrinkUserId);
		mIntent.putExtra("mDrinkUserName", userName);
		mIntent.putExtra("imgurl", imgUrl);
		mIntent.putExtra("commingfrom", "1");
		mIntent.putExtra("isMyDrink", isMyDrink);
		mIntent.putExtra("isClassic", isClassic);
		mIntent.putExtra("isRated", isRated);
		mIntent.putExtra("isEdit", "no");
		// drinkId is sent as an int, so a non-numeric id throws NumberFormatException here.
		mIntent.putExtra("refDrinkId", Integer.parseInt(drinkId));
		mIntent.putIntegerArrayListExtra("ingredientsPercentagelist",
				IngredientPercentageList);
		mIntent.putIntegerArrayListExtra("ingredients_Ids_list",
				Ingredient_IdsList);

		mIntent.putStringArrayListExtra("instructions_list",
				IngredientInstructionsList);
		mIntent.putStringArrayListExtra("ingredients_list",
				ingredientsNameList);
		mIntent.putIntegerArrayListExtra("ingredientsPosition",
				Ingredient_PositionList);
		mIntent.putIntegerArrayListExtra("Instructions_PositionList",
				Instructions_PositionList);
		mIntent.putExtra("LinkedHashMap_For_IngredientPos",
				mLinkedHashMap_For_IngredientPos);
		mIntent.putExtra("mLinkedHashMap_For_InsPos",
				mLinkedHashMap_For_InsPos);

		startActivity(mIntent);
		}else{
			Toast.makeText(this, "Total percentage should be 100 %",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Clears the list and inflates one row per ingredient name, tagging each bar with its position
	 * and recording its start value. It adds onto mCommonProgress instead of resetting it, so it
	 * relies on being called once with the total at 0, as onCreate does.
	 */
	public void addCustomizationItem() {
		ll_ingredientList.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < ingredientsNameList.size(); i++) {
			View myView = inflater.inflate(R.layout.drink_customization, null);
			TextView mTextView = (TextView) myView
					.findViewById(R.id.tv_ingredientname);
			final TextView tv_percentage = (TextView) myView
					.findViewById(R.id.tv_percentage);
			tv_percentage.setTypeface(mTitleFont);
			mTextView.setTypeface(mTitleFont);
			SeekBar mSeekBar = (SeekBar) myView.findViewById(R.id.seekbar);
			mSeekBar.setTag(Ingredient_PositionList.get(i));
			mTextView.setText(" " + ingredientsNameList.get(i) + " - ");
			final int startPercentage = ingredientsPercentagList.get(i);
			// For starting values 40, 30 and 30 the total becomes 100.
			mCommonProgress = mCommonProgress + startPercentage;
			mHashMap.put(mSeekBar, startPercentage);
			Log.e("  mCommonProgress  ", "  mCommonProgress "
					+ mCommonProgress);
			// The listener is attached only below, so this initial value does not pass through
			// onProgressChanged.
			mSeekBar.setProgress(startPercentage);
			tv_percentage.setText(" " + startPercentage + "%");

			mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
                   int sum=0;
					for (int i = 0; i < mHashMap.keySet().toArray().length; i++) {
						sum+= mHashMap.get(mHashMap.keySet().toArray()[i]);
						Log.e("  l value  ", "  l value "
								+ sum);
					}
					mCommonProgress=sum				;
					Log.e("  onStopTrackingTouch  ", "  onStopTrackingTouch  mCommonProgress  "+
							mCommonProgress+
							" seekbar progress  "+seekBar.getProgress());

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					int previous = mHashMap.get(seekBar);

					Log.e("  previous  ", "  previous " + previous);

					if (mCommonProgress <= 100 && mCommonProgress >= 0) {

						if (mCommonProgress < 0) {
							mCommonProgress = 0;
						}

						// A decrease subtracts the difference: a bar going from 40 to 25 with the
						// total at 100 leaves 85.
						if (previous > progress) {
							mCommonProgress = mCommonProgress
									- (previous - progress);
							seekBar.setProgress(progress);
							tv_percentage.setText(" " + progress + "%");
							mHashMap.put(seekBar, progress);
							Log.e("  mCommonProgress  ",
									" in decreasing  mCommonProgress "
											+ mCommonProgress);
						}
						// An increase adds the difference first; with the total at 85, a bar going
						// from 25 to 50 makes 110.
						if (previous < progress) {
							mCommonProgress = mCommonProgress
									+ (progress - previous);

							// Clamp the increase so the total never exceeds 100
							if (mCommonProgress > 100) {
								// Continuing that example, progress drops from 50 to 40 and the
								// total is set to 100.
								progress = progress
										- (mCommonProgress - 100);
								mCommonProgress = 100;
								Log
										.e(
												"  mCommonProgress  ",
												"  in increasing mCommonProgress "
														+ mCommonProgress);
								seekBar.setProgress(progress);
								mHashMap.put(seekBar, progress);
								
							}
							// After a clamp the total is exactly 100, so this block also runs and
							// updates the label with the clamped value.
							if (mCommonProgress <= 100){
								Log
								.e(
										"  mCommonProgress  ",
										"  in increasing mCommonProgress default  "
												+ mCommonProgress+"  progress  "+progress);
								seekBar.setProgress(progress);
								tv_percentage.setText(" " + progress + "%");
								mHashMap.put(seekBar, progress);
								
							}
						}

					} else {

						// A total outside 0 to 100 is pulled back into range, and the bar and its
						// label return to the previous value.
						Log.e("  in else ", "  in else ");
						if (mCommonProgress > 100) {
							progress = progress - (mCommonProgress - 100);
							mCommonProgress = 100;
							seekBar.setProgress(progress);
							mCommonProgress = 100;
						}
						if (mCommonProgress < 0) {
							mCommonProgress = 0;
						}
						seekBar.setProgress(previous);
						tv_percentage.setText(" " + previous + "%");
					}
				}
			});
			ll_ingredientList.addView(myView);
		}
	}

	/**
	 * Writes the bitmap to a fixed image.png under a folder on external storage, replacing any
	 * earlier one, adds it to the MediaStore gallery and opens it. Any exception, including one
	 * from a bitmap that failed to decode, is only printed. PNG is lossless, so the quality value
	 * 90 has no effect.
	 */
	void saveImage(Bitmap mBitmap) {
		try {
			String path = Environment.getExternalStorageDirectory().toString();
			File dir = new File(path + "/folder");
			dir.mkdirs();
			File filename = new File(path + "/folder/image.png");
			FileOutputStream out = new FileOutputStream(filename);
			try {
				mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
			} finally {
				out.close();
			}
			MediaStore.Images.Media.insertImage(getContentResolver(), filename
					.getAbsolutePath(), filename.getName(), filename.getName());
			openFile(filename.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts only if the file exists and picks the MIME type by whether the path contains ".jpg" or
	 * ".png"; any other path gets a view intent with no type. When no app can handle the intent, a
	 * toast is shown.
	 */
	public void openFile(String filePath) {

		Log.e("ims  ", "  file extention  " + filePath);
		File imageFile = new File(filePath);
		if (imageFile.exists())

		{

			Uri uri = Uri.fromFile(imageFile);
			Intent viewIntent = new Intent(Intent.ACTION_VIEW);
			if (filePath.contains(".jpg")) {
				viewIntent.setDataAndType(uri, "image/jpg");

			}
			if (filePath.contains(".png")) {
				viewIntent.setDataAndType(uri, "image/png");

			}

			viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				startActivity(viewIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this,
						"No Application available to view this file ",
						Toast.LENGTH_LONG).show();
			}
		}

	}
	// Loads a drawable from the given URL
	public static Drawable getRemoteImage(final URL aURL) {
		// Does blocking network I/O, so it belongs off the main thread, as in getProfileImage; it
		// returns null after an I/O error, an OutOfMemoryError or any other exception.
		try {
			final URLConnection conn = aURL.openConnection();
			conn.connect();
			final BufferedInputStream bis = new BufferedInputStream(conn
					.getInputStream());
			try {
				return Drawable.createFromStream(bis, "src");
			} finally {
				bis.close();
			}
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			Log.e("Image toooo big", "--------");
		} catch (final Exception e) {
			e.printStackTrace();

		}

		return null;

	}
	/**
	 * pb is shown before the fetch and hidden after it; the image comes back through the drawable
	 * field, not the always-null JSONObject result. img_user changes only when a drawable arrived.
	 */
	class getProfileImage  extends AsyncTask<JSONObject, Void, JSONObject> {
		String imageUrl;
		Drawable drawable;

		public getProfileImage(String url) {
			imageUrl = url;
		}

		@Override
		protected void onPreExecute() {
			pb.setVisibility(View.VISIBLE);

		}

		@Override
		protected JSONObject doInBackground(JSONObject... params) {

			try {

				// A malformed URL leaves drawable null, so the avatar stays unchanged.
				drawable = getRemoteImage(new URL(imageUrl));

			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);

			pb.setVisibility(View.INVISIBLE);
			if (drawable != null) {
				img_user.setImageDrawable(drawable);
			}
		}
	}
}
