/*
 * Shows one drink's detail screen: onCreate reads the drink name, id and image URL from the
 * launching Intent, loads the image, and starts DrinkDetailAsyncTask to post the drink id and the
 * logged-in user id to the detail service. The task's background step stores the parsed
 * ingredients, instructions, description, owner and rating in the activity's fields and sets a
 * numeric result code. Its onPostExecute reads that code, shows the owner row, rating stars and
 * edit button, then calls addDrinkDetail. addDrinkDetail draws the lists and fills the parallel
 * lists and maps that the mix, customize and edit handlers pass on as Intent extras. Tapping the
 * drink image saves the cached bitmap as a PNG and opens it in a viewer.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import com.obnovan.background.ImageLoader;
import com.obnovan.commom.BeanForDrinkPositionMapping;
import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.controller.DrinlkdetailController;
import com.obnovan.model.DataWrapperForDrinkDetailIngredients;
import com.obnovan.model.DataWrapperForDrinkDetailInstructions;
import com.obnovan.model.DrinkDetailModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class DrinkDetailActivity extends Activity {
	ProgressDialog mProgressDialog;
	private Typeface mTitleFont;
	private Typeface mCopperFont;
	String mDrinkUserId;
	boolean isUserShow=false;
	String imgUrl;
	ImageView mDrinkImage;
	CommonFunction mCommonFunction;
	ProgressBar progressBar;
	TextView tv_Title;
	TextView tv_drinkName;
	Button btn_mixit;
	Button btn_customize;
	String drinkName;
	String drinkId;
	TextView tv_drinkDiscription;
	TextView tv_what_u_need;
	TextView tv_how_to_make_it;
	TextView tv_all_abt_drink;
	TextView tv_classic;
	LinearLayout ll_ingredientList;
	LinearLayout ll_ingredientsInstruction;
	String isMyDrink = "";
	String isClassic = "";
	String isRated = "";
	ArrayList<DrinkDetailModel.drink.ingredients> mIngredientsList;
	ArrayList<DrinkDetailModel.drink.instructions> mInstructionsList;
	String mDrinkDiscription;
	SharedPreferences pref, prefForImagePath;
	ArrayList<String> IngredientNameList;
	ArrayList<Integer> IngredientPercentageList;
	ArrayList<Integer> Ingredient_IdsList;
	ArrayList<String> IngredientInstructionsList;
	/**
	 * Maps a step position, as a string, to the text shown for that step. Instruction text is
	 * stored first and ingredient "Add <name>." text second, so an ingredient with the same
	 * position replaces the instruction.
	 */
	LinkedHashMap<String, String> mHow_to_makeItMap;
	LinearLayout ll_rating, ll_user;
	String userName = "", userImg = "",userId;
	int drinkRatting = 0;
	Button btn_editDrink;
	ImageView img_user;
	ProgressBar pb;
	TextView tv_rating, tv_userName;
	/**
	 * Parallel to the ingredient lists above: index i of each list describes the same ingredient,
	 * in the order the server returned them.
	 */
	ArrayList<Integer> Ingredient_PositionList;
	ArrayList<Integer> Instructions_PositionList;
	/**
	 * Maps an instruction's position string to its instruction text. Ingredients never overwrite
	 * it, unlike mHow_to_makeItMap.
	 */
	HashMap<String, String> mLinkedHashMap_For_InsPos;
	/**
	 * Maps an ingredient's position string to a bean holding that ingredient's name and percentage
	 * text.
	 */
	HashMap<String, BeanForDrinkPositionMapping> mLinkedHashMap_For_IngredientPos;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drink_detail);
		prefForImagePath = getSharedPreferences("img_path",
				Activity.MODE_PRIVATE);
		Constant.imageFlage = 0;
		IngredientNameList = new ArrayList<String>();
		IngredientPercentageList = new ArrayList<Integer>();
		Ingredient_IdsList = new ArrayList<Integer>();
		Ingredient_PositionList = new ArrayList<Integer>();
		IngredientInstructionsList = new ArrayList<String>();
		Instructions_PositionList = new ArrayList<Integer>();
		mHow_to_makeItMap = new LinkedHashMap<String, String>();
		mLinkedHashMap_For_InsPos = new HashMap<String, String>();
		mLinkedHashMap_For_IngredientPos = new HashMap<String, BeanForDrinkPositionMapping>();
		mCommonFunction = new CommonFunction();
		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(), "COPRGTL_0.TTF");
		pref = getApplicationContext().getSharedPreferences(
				"LogInPreference", Activity.MODE_PRIVATE);
		// An empty string means no stored login id. It is sent as loggedUserId and is compared
		// with the drink owner's id to decide whether the edit button shows.
		userId = pref.getString("uid", "");
		Intent mIntent = getIntent();
		imgUrl = mIntent.getStringExtra("imgurl");
		drinkName = mIntent.getStringExtra("drinkname");
		drinkId = mIntent.getStringExtra("drinkid");
		pb = (ProgressBar) findViewById(R.id.pb);
		pb.setVisibility(View.INVISIBLE);

		tv_Title = (TextView) findViewById(R.id.tv_title);
		tv_drinkName = (TextView) findViewById(R.id.tv_drinkName);
		btn_mixit = (Button) findViewById(R.id.btn_mixit);
		btn_customize = (Button) findViewById(R.id.btn_customize);
		mDrinkImage = (ImageView) findViewById(R.id.img_drink);
		tv_drinkName = (TextView) findViewById(R.id.tv_drinkName);
		tv_drinkDiscription = (TextView) findViewById(R.id.tv_drinkDiscription);
		tv_what_u_need = (TextView) findViewById(R.id.tv_what_u_need);
		tv_how_to_make_it = (TextView) findViewById(R.id.tv_how_to_make_it);
		tv_all_abt_drink = (TextView) findViewById(R.id.tv_all_abt_drink);
		tv_classic = (TextView) findViewById(R.id.tv_classic);
		tv_drinkDiscription = (TextView) findViewById(R.id.tv_drinkDiscription);
		ll_ingredientList = (LinearLayout) findViewById(R.id.ll_ingredientList);
		ll_ingredientsInstruction = (LinearLayout) findViewById(R.id.ll_ingredientsInstruction);
		ll_rating = (LinearLayout) findViewById(R.id.ll_rating);
		btn_editDrink = (Button) findViewById(R.id.btn_editDrink);
		ll_user = (LinearLayout) findViewById(R.id.ll_user);
		img_user = (ImageView) findViewById(R.id.img_user);
		tv_userName = (TextView) findViewById(R.id.tv_un);
		tv_rating = (TextView) findViewById(R.id.tv_rating);
		tv_Title.setTypeface(mTitleFont);
		btn_mixit.setTypeface(mTitleFont);
		btn_customize.setTypeface(mTitleFont);
		tv_drinkName.setTypeface(mCopperFont, Typeface.BOLD);
		tv_drinkDiscription.setTypeface(mTitleFont);
		tv_what_u_need.setTypeface(mTitleFont);
		tv_how_to_make_it.setTypeface(mTitleFont);
		tv_all_abt_drink.setTypeface(mTitleFont);
		tv_classic.setTypeface(mTitleFont);
		tv_userName.setTypeface(mTitleFont);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		tv_drinkName.setText(drinkName);
		// An empty URL means there is no picture. The spinner is hidden, and a tap on the image
		// later shows "No image found" instead of saving.
		if (!imgUrl.isEmpty()) {
			ImageLoader mImageLoader = new ImageLoader(this);
			mImageLoader.DisplayImage(imgUrl, mDrinkImage, progressBar);

		} else {
			progressBar.setVisibility(View.GONE);
		}
		// The request body holds only the drink id and the viewer's id. Everything else on the
		// screen waits for the task's result. A JSON error here means no request is sent.
		try {
			JSONObject mJsonObject = new JSONObject();
			mJsonObject.put("drinkId", drinkId);
			mJsonObject.put("loggedUserId", userId);
			new DrinkDetailAsyncTask().execute(mJsonObject);
		} catch (Exception mException) {
			mException.printStackTrace();
		}

		img_user.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// mDrinkUserId, userName and userImg are filled only after a successful load. An
				// earlier tap sends their starting values.
				Intent mIntent = new Intent(DrinkDetailActivity.this,
						UsersProfileActivity.class);
				mIntent.putExtra("userName", userName);
				mIntent.putExtra("userId", mDrinkUserId);
				mIntent.putExtra("imgurl", userImg);
				startActivity(mIntent);

			}
		});
		mDrinkImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!imgUrl.isEmpty()) {
					// Saves the bitmap decoded from the path stored under "img" in the img_path
					// preferences, not a new download of imgUrl. If decoding fails, saveImage
					// catches the resulting exception and nothing is saved.
					saveImage(BitmapFactory.decodeFile(prefForImagePath
							.getString("img", "")));
				} else {
					Toast.makeText(DrinkDetailActivity.this, "No image found",
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}


	public void onBackBtnClick(View mView) {
		finish();
	}

	/**
	 * Before the detail load finishes, every list and map sent here is still empty. refDrinkId
	 * goes as an int parsed from drinkId, while onCustomizeClick and onEditDrinkBtnClick send the
	 * string.
	 */
	public void onMixedItClick(View mView) {
		Intent mIntent = new Intent(this, DrinkSizeActivity.class);
		mIntent.putExtra("drink_desc", mDrinkDiscription);
		mIntent.putExtra("drinkname", drinkName);
		mIntent.putExtra("imgurl", imgUrl);
		mIntent.putExtra("commingfrom", "1");
		mIntent.putExtra("isEdit", "no");
		mIntent.putExtra("isMyDrink",isMyDrink);
		mIntent.putExtra("isClassic",isClassic);
		mIntent.putExtra("isRated",isRated);
		mIntent.putExtra("mDrinkUserId",mDrinkUserId);
		mIntent.putExtra("mDrinkUserName", userName);
		mIntent.putExtra("refDrinkId",Integer.parseInt(drinkId));
		mIntent.putIntegerArrayListExtra("Instructions_PositionList",	Instructions_PositionList);
		mIntent.putIntegerArrayListExtra("ingredientsPosition",	Ingredient_PositionList);
		mIntent.putIntegerArrayListExtra("ingredientsPercentagelist",IngredientPercentageList);
		mIntent.putIntegerArrayListExtra("ingredients_Ids_list",Ingredient_IdsList);
		mIntent.putStringArrayListExtra("instructions_list",IngredientInstructionsList);
		mIntent.putStringArrayListExtra("ingredients_list",IngredientNameList);
		mIntent.putExtra("LinkedHashMap_For_IngredientPos",mLinkedHashMap_For_IngredientPos);
		mIntent.putExtra("mLinkedHashMap_For_InsPos",mLinkedHashMap_For_InsPos);
		startActivity(mIntent);

	}

	/**
	 * Forwards the same loaded lists and maps as onMixedItClick under partly different keys, plus
	 * the owner's name and image, the rating and isUserShow.
	 */
	public void onCustomizeClick(View mView) {
		Intent mIntent = new Intent(this, CustomizeDrinkActivity.class);
		mIntent.putExtra("isUserShow",isUserShow);
		mIntent.putExtra("imgurl",imgUrl);
		mIntent.putExtra("userName",userName);
		mIntent.putExtra("userImg",userImg);
		mIntent.putExtra("drinkName",drinkName);
		mIntent.putExtra("mDrinkUserId",mDrinkUserId);
		mIntent.putExtra("isEdit", "no");
		mIntent.putStringArrayListExtra("name_ingredients",IngredientNameList);	
		mIntent.putIntegerArrayListExtra("percentage",IngredientPercentageList);
		mIntent.putIntegerArrayListExtra("ingredientsPosition",Ingredient_PositionList);
		mIntent.putIntegerArrayListExtra("Instructions_PositionList",Instructions_PositionList);
		mIntent.putExtra("drink_desc",mDrinkDiscription);	
		mIntent.putExtra("refDrinkId",drinkId);
		mIntent.putExtra("isDrinkCreate", "no");	
		mIntent.putExtra("isMyDrink",isMyDrink);
		mIntent.putExtra("isClassic",isClassic);
		mIntent.putExtra("isRated",isRated);
		mIntent.putExtra("drinkRatting",drinkRatting);
		mIntent.putIntegerArrayListExtra("ingredients_Ids_list",Ingredient_IdsList);
		mIntent.putStringArrayListExtra("instructions_list",IngredientInstructionsList);
		mIntent.putExtra("LinkedHashMap_For_IngredientPos",mLinkedHashMap_For_IngredientPos);
		mIntent.putExtra("mLinkedHashMap_For_InsPos",mLinkedHashMap_For_InsPos);
		startActivity(mIntent);	
	}

	/**
	 * Runs on the UI thread after a successful load. It rebuilds both layouts from
	 * mIngredientsList and mHow_to_makeItMap and appends to the parallel lists the handlers
	 * forward.
	 */
	public void addDrinkDetail() {

		tv_all_abt_drink.setText(" All about this drink:");
		tv_drinkDiscription.setText(" " + mDrinkDiscription);

		ll_ingredientList.removeAllViews();
		ll_ingredientsInstruction.removeAllViews();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Each ingredient gets one inflated row reading " name -  pct%". Its id, position and
		// percentage must parse as numbers, or a NumberFormatException stops the loop.
		for (int i = 0; i < mIngredientsList.size(); i++) {
			View myView = inflater.inflate(R.layout.drink_ingredient_detail,
					null);

			TextView mTextView = (TextView) myView
					.findViewById(R.id.textView);
			tv_what_u_need.setText(" What you need:");
			mTextView.setTypeface(mTitleFont);
			mTextView.setTextSize(30);
			mTextView.setText(" " + mIngredientsList.get(i).getName() + " - "
					+ " " + mIngredientsList.get(i).getPercentage() + "%");
			IngredientNameList.add(mIngredientsList.get(i).getName());
		Ingredient_IdsList.add(Integer.parseInt(mIngredientsList.get(i).getIngredientId()));
		Ingredient_PositionList.add(Integer.parseInt(mIngredientsList.get(i).getPosition()));
		// The percentage is parsed as a double and truncated toward zero. For example, "12.5" is
		// stored as 12 and "40" as 40, while the row above still shows the server's text.
		IngredientPercentageList.add((int) Double.parseDouble(mIngredientsList.get(i).getPercentage()));
			ll_ingredientList.addView(myView);
		}

		Log.e("  ims   ",
				"  array size   "
						+ mHow_to_makeItMap.entrySet().toArray().length);

		View myView_Howtomake = inflater.inflate(R.layout.drink_ingredient_detail, null);

		TextView mTextView_Howtomake = (TextView) myView_Howtomake.findViewById(R.id.textView);
		mTextView_Howtomake.setText("");
		mTextView_Howtomake.setTextSize(30);
		mTextView_Howtomake.setTypeface(mTitleFont);
		tv_how_to_make_it.setText(" How to make it:");
		// All steps go into one TextView. Keys are read as "0", "1", … up to the map size minus
		// one, so the text follows numeric position and not insertion order. With positions
		// "0","1","2", three entries join in that order. A position outside 0..size-1 is never
		// shown.
		for (int i = 0; i < mHow_to_makeItMap.keySet().toArray().length; i++) {
			Log.e("  key value  ", "   keys  "
					+ mHow_to_makeItMap.keySet().toArray()[i]);
			mTextView_Howtomake.setText(mTextView_Howtomake.getText() + mHow_to_makeItMap.get(Integer.valueOf(i).toString()));

		}
		ll_ingredientsInstruction.addView(myView_Howtomake);

		// Instruction text and positions are only collected here for forwarding; their display
		// comes through mHow_to_makeItMap above.
		for (int i = 0; i < mInstructionsList.size(); i++) {	
			IngredientInstructionsList.add(mInstructionsList.get(i)
					.getInstruction());
			Instructions_PositionList.add(Integer.parseInt(mInstructionsList.get(i).getPosition()));
		}
	}

	/**
	 * Wraps the raw model lists so CreateDrinksActivity receives the drink's full ingredients and
	 * instructions together with its id, name, description and image URL.
	 */
	public void onEditDrinkBtnClick(View mView) {

		DataWrapperForDrinkDetailInstructions mWrapperInstructions = new DataWrapperForDrinkDetailInstructions(
				mInstructionsList);

		DataWrapperForDrinkDetailIngredients mWrapperIngredients = new DataWrapperForDrinkDetailIngredients(
				mIngredientsList);

		Intent mIntent = new Intent(this, CreateDrinksActivity.class);
		mIntent.putExtra("commingfrom", "drinkdetail");
		mIntent.putExtra("refDrinkId", drinkId);
		mIntent.putExtra("drinkname", drinkName);
		mIntent.putExtra("drink_desc", mDrinkDiscription);
		mIntent.putExtra("imgurl", imgUrl);
		mIntent.putExtra("instructions", mWrapperInstructions);
		mIntent.putExtra("ingredients", mWrapperIngredients);
		startActivity(mIntent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A load still running keeps its task; its dialog goes with this screen.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}

	/**
	 * Runs on a background thread and writes its results straight into the activity's fields.
	 * doInBackground always returns null, and onPostExecute reads LoginValidateCheckResponse
	 * instead. The codes are: 5 success, 4 service status not 1, 3 empty response, 2 no stream, 1
	 * exception.
	 */
	class DrinkDetailAsyncTask extends AsyncTask<JSONObject, Void, JSONObject> {
		CommonFunction mCommonFunction = new CommonFunction();
		String mResult = null;
		InputStream mInputStreamis = null;
		String sMessage;
		int LoginValidateCheckResponse;

		@Override
		protected void onPreExecute() {
			// The dialog uses a custom layout and ignores touches outside it, so the screen stays
			// blocked until onPostExecute dismisses it.
			mProgressDialog = ProgressDialog.show(DrinkDetailActivity.this,
					null, null);
			mProgressDialog.setContentView(R.layout.progresslayout);
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected JSONObject doInBackground(JSONObject... json) {

			Log.e(" in doinbackground ", "  sending json " + json[0].toString()
					+ "  url  http://drinks-service.example/adminpanel/webservice/drinkdetail");

			try {
				mInputStreamis = mCommonFunction.connectionEstablished(
						Constant.DRINKDETAIL_URL, json[0]);

				if (mInputStreamis != null) {

					mResult = mCommonFunction
							.converResponseToString(mInputStreamis);
					Log.d("the result is", mResult + "dfb");

					// The fields are only set when the controller reports status 1, so they keep
					// their earlier values on every other code.
					if (!mResult.equals("")) {

						DrinlkdetailController mDrinlkdetailController = new DrinlkdetailController();
						mDrinlkdetailController.init(mResult);
						int status = mDrinlkdetailController.findStatus();
						if (status == 1) {
							mIngredientsList = mDrinlkdetailController
									.findIngredientList();
							mInstructionsList = mDrinlkdetailController
									.findInstructionList();
							mDrinkDiscription = mDrinlkdetailController
									.findDrinkDiscription();
							
							// Both maps are keyed by each instruction's position string. A later
							// entry with the same position replaces the earlier one.
							for (int y = 0; y < mInstructionsList.size(); y++) {
								Log.e("   data   ",
										"    mInstructionsList.get(y).getInstruction()  "
												+ mInstructionsList.get(y)
														.getInstruction());
								
							mHow_to_makeItMap.put(mInstructionsList.get(y).getPosition(),mInstructionsList.get(y).getInstruction());
							mLinkedHashMap_For_InsPos.put(mInstructionsList.get(y).getPosition(),mInstructionsList.get(y).getInstruction());
							
							
							
							}
							
							for (int z = 0; z < mIngredientsList.size(); z++) {
								Log.e("   data   ",	"  +mIngredientsList.get(z).getName()  " + mIngredientsList.get(z).getName());
								
							// Written after the instruction entries, so for a shared position the
							// ingredient step "Add name." wins in mHow_to_makeItMap.
							mHow_to_makeItMap.put(mIngredientsList.get(z).getPosition(),(" Add " + mIngredientsList.get(z).getName() + "."));
							BeanForDrinkPositionMapping mBeanForDrinkPositionMapping=new BeanForDrinkPositionMapping();
							mBeanForDrinkPositionMapping.setmIngredientName(mIngredientsList.get(z).getName());
							mBeanForDrinkPositionMapping.setmIngredientPercentage(mIngredientsList.get(z).getPercentage());
							mLinkedHashMap_For_IngredientPos.put(mIngredientsList.get(z).getPosition(), mBeanForDrinkPositionMapping);
						  }
							
							isMyDrink = mDrinlkdetailController
									.findisMyDrink();

							Log.e(" isMyDrink   ", "   isMyDrink  " + isMyDrink);
							isClassic = mDrinlkdetailController
									.findisClassicDrink();
							isRated = mDrinlkdetailController.findisDrinkRated();
							userName = mDrinlkdetailController.findUserName();
							mDrinkUserId = mDrinlkdetailController.findUserID();

							userImg = mDrinlkdetailController.findUserImg();
							drinkRatting = mDrinlkdetailController
									.findDrinkRating();
							LoginValidateCheckResponse = 5;
						} else {
							LoginValidateCheckResponse = 4;
						}
					} else {
						LoginValidateCheckResponse = 3;
					}
				} else {
					LoginValidateCheckResponse = 2;
				}
			} catch (Exception e) {
				LoginValidateCheckResponse = 1;
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(JSONObject jso) {
			mProgressDialog.dismiss();
			Log.e("  in post ", "  login done  ");
			switch (LoginValidateCheckResponse) {
			// A non-empty owner name switches the classic label for the owner row and fetches the
			// owner's photo. isUserShow records this for onCustomizeClick.
			case 5:
				if (!userName.isEmpty()) {
					
					isUserShow=true;
					ll_user.setVisibility(View.VISIBLE);
					tv_classic.setVisibility(View.GONE);
					tv_userName.setText(userName);
					new getProfileImage(userImg).execute();
				}

				Log.e("isRated    ", "   isRated  " + isRated + "   "
						+ drinkRatting);
				// Shows the first drinkRatting children of ll_rating. For example, a rating of 3
				// shows "(3.0)" and children 0 to 2, so the layout must have at least as many
				// children as the highest rating. A rating of 0 leaves the row hidden.
				if (drinkRatting > 0) {
					tv_rating.setText("(" + drinkRatting + ".0)");
					ll_rating.setVisibility(View.VISIBLE);
					for (int j = 0; j < drinkRatting; j++) {
						ll_rating.getChildAt(j).setVisibility(View.VISIBLE);
					}
				}
				// Only the drink's owner sees the edit button: the owner id from the server must
				// equal the stored login id.
				if (mDrinkUserId.equals(userId)) {
					btn_editDrink.setVisibility(View.VISIBLE);
				}

				addDrinkDetail();
				break;

			// Codes 1 to 4 all show the same toast and leave the lists empty, so the mix and
			// customize buttons then forward empty data.
			case 1:

				Toast.makeText(DrinkDetailActivity.this,
						" Server not responding,Please try again.", Toast.LENGTH_LONG)
						.show();

				break;
			case 2:
				Toast.makeText(DrinkDetailActivity.this,
						" Server not responding,Please try again.", Toast.LENGTH_LONG)
						.show();
				break;
			case 3:
				Toast.makeText(DrinkDetailActivity.this,
						" Server not responding,Please try again.", Toast.LENGTH_LONG)
						.show();
				break;

			case 4:
				Toast.makeText(DrinkDetailActivity.this,
						" Server not responding,Please try again.", Toast.LENGTH_LONG)
						.show();
				break;

			default:
				break;
			}

		}
	}

	/**
	 * Always writes to the same file, folder/image.png under external storage, replacing the
	 * previous save. It then registers the file with MediaStore and opens it. Any exception,
	 * including a null bitmap, is printed and stops the rest.
	 */
	void saveImage(Bitmap mBitmap) {
		try {

			String path = Environment.getExternalStorageDirectory().toString();
			OutputStream fOut = null;
			new File(path + "/folder").mkdirs();
			File filename = new File(path + "/folder/image.png");

			fOut = new FileOutputStream(filename);
			try {
				// For PNG, Bitmap.compress ignores the quality value because the format is
				// lossless.
				mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
				fOut.flush();
			} finally {
				// The stream is closed even if compress or flush throws, before the file is
				// registered.
				fOut.close();
			}
			MediaStore.Images.Media.insertImage(getContentResolver(),
					filename.getAbsolutePath(), filename.getName(),
					filename.getName());
			openFile(filename.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when the file is missing. The MIME type is chosen by substring: a path
	 * containing both ".jpg" and ".png" ends up as image/png because the second check runs last. A
	 * path containing neither leaves the Intent untyped.
	 */
	public void openFile(String filePath) {

		Log.e("ims  ", "  file extention  " + filePath);

		File imageFile = new File(filePath);
		if (imageFile.exists()) {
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

	/**
	 * Blocks on network I/O, so it must run off the UI thread, as getProfileImage does. Every
	 * failure, including running out of memory while decoding, yields null. The stream is closed
	 * by try-with-resources.
	 */
	public static Drawable getRemoteImage(final URL aURL) {
		try {
			final URLConnection conn = aURL.openConnection();
			conn.connect();
			try (BufferedInputStream bis = new BufferedInputStream(
					conn.getInputStream())) {
				return Drawable.createFromStream(bis, "src");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			Log.e("Image toooo big", "--------");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Loads the owner's photo in the background. The small spinner is visible from onPreExecute to
	 * onPostExecute. A malformed URL or a failed download leaves img_user unchanged.
	 */
	class getProfileImage extends AsyncTask<JSONObject, Void, JSONObject> {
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
