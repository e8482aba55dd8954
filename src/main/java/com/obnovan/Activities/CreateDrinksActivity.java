package com.obnovan.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.obnovan.background.ImageLoader;
import com.obnovan.commom.BeanForDrinkPositionMapping;
import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.commom.SlidingPanel;
import com.obnovan.hardwareconection.DeviceListActivity;
import com.obnovan.hardwareconection.UartService;
import com.obnovan.model.DataWrapperForDrinkDetailIngredients;
import com.obnovan.model.DataWrapperForDrinkDetailInstructions;
import com.obnovan.model.DrinkDetailModel;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class CreateDrinksActivity extends Activity {

	/**
	 * mState takes UART_PROFILE_CONNECTED or UART_PROFILE_DISCONNECTED and is set only from the
	 * GATT broadcasts. A disconnected state sends the next measurement to the device picker.
	 */
	private static final int UART_PROFILE_CONNECTED = 20;
	private static final int UART_PROFILE_DISCONNECTED = 21;
	/**
	 * Set to 1 just before an intended disconnect, so the disconnect broadcast does not report a
	 * failure.
	 */
	int flagForDisconect = 0;
	boolean isIncreaseContinue = true;
	int totalReadingvalue = 0;
	private static final int TOTAL_AMOUNT = 100;
	SlidingPanel mSlidingPanel;
	CommonFunction mCommonFunction;
	TextView mTitleTextView;
	int serviceFlag = 0;
	// ------- bluetooth --------
	ProgressBar pb;
	Dialog startMeasuringDialog;
	Button stopMeasuring;
	TextView tv_lernDrinkProcess;
	int mReadingOnStartMeasuring;
	int mReadingOnStopMeasuring;
	SharedPreferences pref;
	String userName;
	/**
	 * 0 means the next device reply is the start reading, and 1 means it is the stop reading.
	 */
	int mReadingFlag = 0;
	String userId;
	/**
	 * Index of the row whose measure button is shown in learn mode; it is always clamped to 0 or
	 * more.
	 */
	int mCounterForStartMeasuringBtn = 0;
	EditText et_drinkname;
	EditText et_drinkDiscription;
	Button btn_deleteDrink;
	String isEdit = "no";
	/**
	 * 1 while learn mode is on, 0 in slider mode.
	 */
	int isDrinkLearnON = 0;
	int total = 0;
	int remaining = 100;
	int current = 0;
	int previous = 0;
	int beforeICS = 0;
	String insData = "";
	// ------- Buttons --------//
	Button btn_slider;
	Button btn_learnDrink;
	Button mixButton;
	ImageView drink_img;
	// ------ Font Typeface ------//
	private Typeface mTitleFont;
	private Typeface mSearchFont;

	// --- Layout -----//
	Dialog addInstructionDialog;
	TextView tv_ins;

	String mDrinkDesc_Edit;
	String mDrinkName_Edit;
	String mDrinkImage_Edit;
	Drawable mSliderDrawable;
	Drawable mDrinkLearnDrawable;

	// -------- image uri
	Uri mCapturedImageURI;

	/**
	 * instructions_list, mIdsList, mIngredientsNameList and mIngredientsPercentagelist are
	 * parallel lists, one entry per row in display order. A row is an instruction when its name
	 * entry is null and an ingredient otherwise. Every add, remove and set must touch all four
	 * lists, or row indexes drift apart.
	 */
	ArrayList<String> instructions_list;
	ArrayList<Integer> mIdsList;
	ArrayList<String> mIngredientsNameList;
	ArrayList<Integer> mIngredientsPercentagelist;
	ArrayList<ImageView> mDeleteImgList;
	ArrayList<Button> mListForStartMeasuring;
	LinkedHashMap<ImageView, SeekBar> mSeerbarHashMap;
	/**
	 * Maps each row's SeekBar to its percentage, or to null for instruction rows. Insertion order
	 * equals row order, and keySet().toArray()[i] is used throughout as "row i".
	 */
	LinkedHashMap<SeekBar, Integer> mHashMap;
	LinkedHashMap<SeekBar, Integer> mHashMapForDrinkLearn;
	LinkedHashMap<SeekBar, TextView> mHashMapForPercentageText;
	HashMap<String, BeanForDrinkPositionMapping> mLinkedHashMap_For_IngredientPos;
	HashMap<String, String> mLinkedHashMap_For_InsPos;

	/**
	 * Absolute reading differences, one per measured ingredient, indexed like the rows. An entry
	 * set to null has been moved to the end.
	 */
	ArrayList<Integer> mListOfReadings;

	LinearLayout ll_Ingredientslist;
	SharedPreferences.Editor editorForImgPath;
	SharedPreferences prefForImagePath;
	String mDrinkId = "-1";
	String commingfrom = "";
	ArrayList<DrinkDetailModel.drink.instructions> mInstructionsList;
	ArrayList<DrinkDetailModel.drink.ingredients> mIngredientsList;

	String ingredientsName = "";
	/**
	 * Running sum of the ingredient percentages. The slider listeners keep it at most 100, and Mix
	 * It/Done accept 97 to 100.
	 */
	int mCommonProgress = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.create_drinks);
		if (savedInstanceState != null) {
			mCapturedImageURI = savedInstanceState.getParcelable("mCapturedImageURI");
		}

		// The stored path is cleared on every start, so "img" is empty unless a picture is picked
		// on this screen.
		prefForImagePath = getSharedPreferences("img_path", MODE_PRIVATE);
		editorForImgPath = prefForImagePath.edit();
		editorForImgPath.putString("img", "");
		editorForImgPath.commit();

		pref = getApplicationContext().getSharedPreferences("LogInPreference", MODE_PRIVATE);
		userName = pref.getString("username", "");
		userId = pref.getString("uid", "");
		mLinkedHashMap_For_InsPos = new HashMap<String, String>();
		mLinkedHashMap_For_IngredientPos = new HashMap<String, BeanForDrinkPositionMapping>();
		Constant.imageFlage = 0;
		mCommonFunction = new CommonFunction();
		mIdsList = new ArrayList<Integer>();
		mIngredientsNameList = new ArrayList<String>();
		mDeleteImgList = new ArrayList<ImageView>();
		mListForStartMeasuring = new ArrayList<Button>();
		mSeerbarHashMap = new LinkedHashMap<ImageView, SeekBar>();
		mIngredientsPercentagelist = new ArrayList<Integer>();
		instructions_list = new ArrayList<String>();
		mHashMapForDrinkLearn = new LinkedHashMap<SeekBar, Integer>();
		mListOfReadings = new ArrayList<Integer>();
		mHashMapForPercentageText = new LinkedHashMap<SeekBar, TextView>();

		// This logs Math.round(1.6) = 2 and Math.round(1.4) = 1.
		Log.e("  math check  ",
				"   math  " + "Math.round(1.6);  " + Math.round(1.6) + "   " + "Math.round(1.4)   " + Math.round(1.4));

		Intent movingIntent = getIntent();
		commingfrom = movingIntent.getStringExtra("commingfrom");
		// The caller must supply "commingfrom". "drinkdetail" opens edit mode, and anything else
		// opens create mode.
		if (commingfrom.equals("drinkdetail")) {
			mDrinkId = movingIntent.getStringExtra("refDrinkId");
			mDrinkName_Edit = movingIntent.getStringExtra("drinkname");
			mDrinkDesc_Edit = movingIntent.getStringExtra("drink_desc");
			mDrinkImage_Edit = movingIntent.getStringExtra("imgurl");
			DataWrapperForDrinkDetailInstructions mDataWrapper_instructions = (DataWrapperForDrinkDetailInstructions) movingIntent
					.getSerializableExtra("instructions");
			DataWrapperForDrinkDetailIngredients mDataWrapper_ingredients = (DataWrapperForDrinkDetailIngredients) movingIntent
					.getSerializableExtra("ingredients");
			mIngredientsList = mDataWrapper_ingredients.getItemDetails();
			mInstructionsList = mDataWrapper_instructions.getItemDetails();
			Log.e("  ims  ", "  mIngredientsList.size() " + mIngredientsList.size() + "   mInstructionsList.size()  "
					+ mInstructionsList.size());
			// Rebuilds the parallel lists for an existing drink. Each list gets one null slot per
			// ingredient and instruction, and each item is then written at its own "position".
			// Positions must lie in 0..size-1, or set() throws. A duplicate position overwrites
			// the earlier item and leaves a null row.
			int totalsizelength = mIngredientsList.size() + mInstructionsList.size();
			for (int i = 0; i < totalsizelength; i++) {
				instructions_list.add(null);
				mIdsList.add(null);
				mIngredientsNameList.add(null);
				mIngredientsPercentagelist.add(null);
			}

			for (int i = 0; i < mIngredientsList.size(); i++) {
				instructions_list.set(Integer.parseInt(mIngredientsList.get(i).getPosition()), null);
				mIdsList.set(Integer.parseInt(mIngredientsList.get(i).getPosition()),
						Integer.parseInt(mIngredientsList.get(i).getIngredientId()));
				Log.e("  ims  ", "  mIngredientsList.get(i).getName()  " + mIngredientsList.get(i).getName());
				mIngredientsNameList.set(Integer.parseInt(mIngredientsList.get(i).getPosition()),
						mIngredientsList.get(i).getName());
				// The percentage is parsed as a double and truncated. Example: "33.7" becomes 33.
				int percentage = (int) Double.parseDouble(mIngredientsList.get(i).getPercentage());
				mIngredientsPercentagelist.set(Integer.parseInt(mIngredientsList.get(i).getPosition()), percentage);
			}

			for (int j = 0; j < mInstructionsList.size(); j++) {
				Log.e("  ims  ",
						"  mInstructionsList.get(j).getInstruction()  " + mInstructionsList.get(j).getInstruction());
				instructions_list.set(Integer.parseInt(mInstructionsList.get(j).getPosition()),
						mInstructionsList.get(j).getInstruction());
			}
			Log.e("  ims  ", "instructions_list.size()  " + instructions_list.size() + "  mIngredientsNameList  "
					+ mIngredientsNameList.size());
			for (int i = 0; i < instructions_list.size(); i++) {

				Log.e("  ims  ", "instructions_list.size()  " + instructions_list.get(i) + "  mIngredientsNameList  "
						+ mIngredientsNameList.get(i));

			}
		}

		mSliderDrawable = getResources().getDrawable(R.drawable.sliders);
		mDrinkLearnDrawable = getResources().getDrawable(R.drawable.unsliders);
		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mSearchFont = Typeface.createFromAsset(getAssets(), "ufonts.com_helvetica-neue1_0.ttf");
		ll_Ingredientslist = (LinearLayout) findViewById(R.id.ll_Ingredientslist);
		ll_Ingredientslist.removeAllViews();

		mHashMap = new LinkedHashMap<SeekBar, Integer>();

		tv_ins = (TextView) findViewById(R.id.tv_ins);
		mTitleTextView = (TextView) findViewById(R.id.tv_title);
		drink_img = (ImageView) findViewById(R.id.drink_img);
		mixButton = (Button) findViewById(R.id.btn_mixit);
		btn_learnDrink = (Button) findViewById(R.id.btn_learnDrink);
		btn_slider = (Button) findViewById(R.id.btn_slider);
		et_drinkDiscription = (EditText) findViewById(R.id.et_drinkDiscription);
		et_drinkname = (EditText) findViewById(R.id.et_drinkname);
		btn_deleteDrink = (Button) findViewById(R.id.btn_deleteDrink);

		mSlidingPanel = (SlidingPanel) findViewById(R.id.slidingPanel_forForgotPassword);
		et_drinkname.setHintTextColor(Color.parseColor("#ffffff"));
		et_drinkDiscription.setHintTextColor(Color.parseColor("#ffffff"));
		if (commingfrom.equals("drinkdetail")) {
			isEdit = "yes";
			mTitleTextView.setText("Edit Drink");
			btn_deleteDrink.setVisibility(View.VISIBLE);
			et_drinkname.setText(mDrinkName_Edit);
			et_drinkDiscription.setText(mDrinkDesc_Edit);
			ImageLoader mImageLoader = new ImageLoader(this);
			ProgressBar mProgressBar = new ProgressBar(this);
			mImageLoader.DisplayImage(mDrinkImage_Edit, drink_img, mProgressBar);
			addSeekBars();
			// From here on commingfrom is "1" for edit or "0" for create; that value is forwarded
			// to the next screens.
			commingfrom = "1";

			// The loaded percentages are taken to total 100, so Mix It works without touching a
			// slider.
			mCommonProgress = TOTAL_AMOUNT;
		} else {
			mTitleTextView.setText("Create Drink");
			commingfrom = "0";
		}

		tv_ins.setTypeface(mTitleFont);
		btn_slider.setTypeface(mTitleFont);
		btn_learnDrink.setTypeface(mTitleFont);
		mixButton.setTypeface(mTitleFont);
		mTitleTextView.setTypeface(mTitleFont);
		btn_slider.setBackgroundDrawable(mSliderDrawable);
		btn_learnDrink.setBackgroundDrawable(mDrinkLearnDrawable);

		drink_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mSlidingPanel.setVisibility(View.VISIBLE);
				mSlidingPanel.toggle();

			}
		});

		mBtAdapter = BluetoothAdapter.getDefaultAdapter();

		// Without an adapter the UART service is never bound, and serviceFlag stays 0.
		if (mBtAdapter == null) {
			Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();

		} else {
			service_init();
			serviceFlag = 1;
		}

	}

	/**
	 * Sends the current rows to AddIngredientsActivity. The result comes back under request code
	 * 10 and replaces all four lists.
	 */
	public void onAddIngredientsClick(View mView) {
		mIngredientsPercentagelist.clear();
		for (int i = 0; i < mHashMap.keySet().toArray().length; i++) {
			if (mHashMap.get(mHashMap.keySet().toArray()[i]) != null) {
				mIngredientsPercentagelist.add(mHashMap.get(mHashMap.keySet().toArray()[i]));
			} else {
				mIngredientsPercentagelist.add(null);
			}

		}
		Intent mIntent = new Intent(this, AddIngredientsActivity.class);
		mIntent.putIntegerArrayListExtra("idslist", mIdsList);
		mIntent.putStringArrayListExtra("ingredientslist", mIngredientsNameList);
		mIntent.putIntegerArrayListExtra("ingredientsPercentagelist", mIngredientsPercentagelist);
		mIntent.putStringArrayListExtra("instructions_list", instructions_list);
		startActivityForResult(mIntent, 10);

	}

	public void onAddInstructionsClick(View mView) {
		isIncreaseContinue = true;
		mIngredientsPercentagelist.clear();
		for (int i = 0; i < mHashMap.keySet().toArray().length; i++) {
			if (mHashMap.get(mHashMap.keySet().toArray()[i]) != null) {
				mIngredientsPercentagelist.add(mHashMap.get(mHashMap.keySet().toArray()[i]));
			} else {
				mIngredientsPercentagelist.add(null);
			}

		}
		addInstructionDialog = new Dialog(CreateDrinksActivity.this);
		addInstructionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addInstructionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		addInstructionDialog.setContentView(R.layout.add_instructions);
		addInstructionDialog.setCancelable(true);
		addInstructionDialog.setCanceledOnTouchOutside(false);
		addInstructionDialog.show();

		Button addButton = (Button) addInstructionDialog.findViewById(R.id.btn_add);
		Button CancelButton = (Button) addInstructionDialog.findViewById(R.id.btn_cancel);

		final TextView mTextView = (TextView) addInstructionDialog.findViewById(R.id.tv_textCount);

		final EditText mEditText = (EditText) addInstructionDialog.findViewById(R.id.et);
		mEditText.setHintTextColor(Color.parseColor("#3f4c57"));
		mEditText.setTypeface(mSearchFont);
		mTextView.setTypeface(mTitleFont);
		addButton.setTypeface(mTitleFont);
		CancelButton.setTypeface(mTitleFont);
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the characters left out of 60. Example: 45 typed gives 15.
				int i = 60 - s.length();
				mTextView.setText("" + i);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View mView) {

				// The instruction is appended as a new last row, with nulls in the three other
				// lists to keep them the same length.
				if (mEditText.getText().length() > 0) {
					insData = mEditText.getText().toString();
					instructions_list.add(insData);
					mIdsList.add(null);
					mIngredientsNameList.add(null);
					mIngredientsPercentagelist.add(null);
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
					addInstructionDialog.dismiss();
					addSeekBars();
				} else {
					Toast.makeText(CreateDrinksActivity.this, "instruction box cannot be empty.", Toast.LENGTH_LONG)
							.show();
				}

			}
		});

		CancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View mView) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
				addInstructionDialog.dismiss();

			}
		});

	}

	public void onBackBtnClick(View mView) {
		finish();
	}

	public void onMixItClick(View mView) {
		if (mixButton.getText().toString().equalsIgnoreCase("Done")) {
			// Totals of 97 to 100 are accepted, because each learned percentage is rounded
			// separately. Example: three equal readings give 33 + 33 + 33 = 99.
			if (mCommonProgress == 100 || mCommonProgress == 99 || mCommonProgress == 98 || mCommonProgress == 97) {
				if (et_drinkDiscription.getText().length() > 0 && et_drinkname.getText().length() > 0) {

					try {
						LocalBroadcastManager.getInstance(this).unregisterReceiver(UARTStatusChangeReceiver);

					} catch (Exception ignore) {
						Log.e("  barman  ", ignore.toString());
					}
					// Leaving this screen unregisters, unbinds and stops the UART service here, if
					// bound. mService is then set to null, so onDestroy's guarded cleanup does not
					// run a second time, and onRestart binds it again.
					if (mService != null) {
						unbindService(mServiceConnection);
						mService.stopSelf();
						mService = null;
					}
					// Rebuilds the percentage list from mHashMap in row order, so index i still
					// matches the other parallel lists.
					mIngredientsPercentagelist.clear();
					for (int i = 0; i < mHashMap.keySet().toArray().length; i++) {
						if (mHashMap.get(mHashMap.keySet().toArray()[i]) != null) {
							mIngredientsPercentagelist.add(mHashMap.get(mHashMap.keySet().toArray()[i]));
						} else {
							mIngredientsPercentagelist.add(null);
						}

					}

					// Walks the row views to map each row index (as a string) to either the
					// instruction text or an ingredient bean. This depends on the seekbarlayout
					// nesting: the label and percentage TextViews are two LinearLayouts deep, and
					// the SeekBar is child 1 of the first LinearLayout.
					for (int loopCount = 0; loopCount < ll_Ingredientslist.getChildCount(); loopCount++) {
						RelativeLayout mRelativeLayout = (RelativeLayout) ll_Ingredientslist.getChildAt(loopCount);
						LinearLayout mLinearLayout = (LinearLayout) (((LinearLayout) ((LinearLayout) mRelativeLayout
								.getChildAt(0)).getChildAt(0)).getChildAt(0));

						LinearLayout mTextViewLinearLayout = (LinearLayout) mRelativeLayout.getChildAt(0);
						SeekBar mySeekBar = (SeekBar) mTextViewLinearLayout.getChildAt(1);

						TextView mTextView = (TextView) mLinearLayout.getChildAt(1);

						// An empty percentage text marks an instruction row; ingredient rows
						// always show "n%".
						if (mTextView.getText().length() < 1) {
							String mString = ((TextView) mLinearLayout.getChildAt(0)).getText().toString();
							// Recovers the name from a label such as "2)  Gin -  ". Taking the
							// text after ")" gives "  Gin -  ", and removing "-" and trimming
							// gives "Gin". Every hyphen in the name is removed as well.
							mString = mString.substring(mString.indexOf(")") + 1, mString.length()).replace("-", "")
									.trim();
							mLinkedHashMap_For_InsPos.put(loopCount + "", mString);
						} else {
							BeanForDrinkPositionMapping mBeanForDrinkPositionMapping = new BeanForDrinkPositionMapping();

							String mString = ((TextView) mLinearLayout.getChildAt(0)).getText().toString();
							mString = mString.substring(mString.indexOf(")") + 1, mString.length()).replace("-", "")
									.trim();

							mBeanForDrinkPositionMapping.setmIngredientName(mString);
							mBeanForDrinkPositionMapping.setmIngredientPercentage(mySeekBar.getProgress() + "");
							mLinkedHashMap_For_IngredientPos.put(loopCount + "", mBeanForDrinkPositionMapping);

						}

					}
					Intent shareDrinkIntent = new Intent(CreateDrinksActivity.this, ShareDrink.class);
					shareDrinkIntent.putExtra("drinkname", et_drinkname.getText().toString());
					shareDrinkIntent.putExtra("drink_desc", et_drinkDiscription.getText().toString());
					shareDrinkIntent.putExtra("isMyDrink", "no");
					shareDrinkIntent.putExtra("imgurl", prefForImagePath.getString("img", ""));
					shareDrinkIntent.putExtra("commingfrom", commingfrom);
					shareDrinkIntent.putExtra("isDrinkCreate", "");
					shareDrinkIntent.putExtra("refDrinkId", Integer.parseInt(mDrinkId));
					shareDrinkIntent.putExtra("isClassic", "no");
					shareDrinkIntent.putExtra("isRated", "no");
					shareDrinkIntent.putExtra("mDrinkUserId", userId);
					shareDrinkIntent.putExtra("mDrinkUserName", userName);
					shareDrinkIntent.putIntegerArrayListExtra("ingredientsPercentagelist", mIngredientsPercentagelist);
					shareDrinkIntent.putIntegerArrayListExtra("ingredients_Ids_list", mIdsList);
					shareDrinkIntent.putStringArrayListExtra("instructions_list", instructions_list);
					// Without a picture picked here, "imgurl" is the edited drink's own picture.
					if (prefForImagePath.getString("img", "").isEmpty()) {
						shareDrinkIntent.putExtra("imgurl", mDrinkImage_Edit);
					}
					shareDrinkIntent.putExtra("isEdit", isEdit);
					shareDrinkIntent.putStringArrayListExtra("ingredients_list", mIngredientsNameList);
					startActivity(shareDrinkIntent);

				} else {
					if (mCommonProgress != 100 && mCommonProgress != 99 && mCommonProgress != 98 && mCommonProgress != 97) {
						Toast.makeText(CreateDrinksActivity.this, "Ingredient percentage should be 100 %",
								Toast.LENGTH_LONG).show();
					}
					if (et_drinkDiscription.getText().length() < 1) {
						Toast.makeText(CreateDrinksActivity.this, "Please enter drink description", Toast.LENGTH_LONG)
								.show();
					}
					if (et_drinkname.getText().length() < 1) {
						Toast.makeText(CreateDrinksActivity.this, "Please enter drink name", Toast.LENGTH_LONG).show();
					}
				}
			} else {
				if (mCommonProgress != 100 && mCommonProgress != 99 && mCommonProgress != 98) {
					Toast.makeText(CreateDrinksActivity.this, "Ingredient percentage should be 100 %",
							Toast.LENGTH_LONG).show();
				}
				if (et_drinkDiscription.getText().length() < 1) {
					Toast.makeText(CreateDrinksActivity.this, "Please enter drink description", Toast.LENGTH_LONG)
							.show();
				}
				if (et_drinkname.getText().length() < 1) {
					Toast.makeText(CreateDrinksActivity.this, "Please enter drink name", Toast.LENGTH_LONG).show();
				}

			}
		} else {
			Log.e("  mCommonProgress  ", " mCommonProgress  " + mCommonProgress);
			if (mCommonProgress == 100 || mCommonProgress == 99 || mCommonProgress == 98 || mCommonProgress == 97) {
				if (et_drinkDiscription.getText().length() > 0 && et_drinkname.getText().length() > 0) {

					try {
						LocalBroadcastManager.getInstance(this).unregisterReceiver(UARTStatusChangeReceiver);

					} catch (Exception ignore) {
						Log.e("  barman  ", ignore.toString());
					}
					if (mService != null) {
						unbindService(mServiceConnection);
						mService.stopSelf();
						mService = null;
					}
					mIngredientsPercentagelist.clear();
					for (int i = 0; i < mHashMap.keySet().toArray().length; i++) {
						if (mHashMap.get(mHashMap.keySet().toArray()[i]) != null) {
							mIngredientsPercentagelist.add(mHashMap.get(mHashMap.keySet().toArray()[i]));
						} else {
							mIngredientsPercentagelist.add(null);
						}

					}

					for (int loopCount = 0; loopCount < ll_Ingredientslist.getChildCount(); loopCount++) {
						RelativeLayout mRelativeLayout = (RelativeLayout) ll_Ingredientslist.getChildAt(loopCount);
						LinearLayout mLinearLayout = (LinearLayout) (((LinearLayout) ((LinearLayout) mRelativeLayout
								.getChildAt(0)).getChildAt(0)).getChildAt(0));

						LinearLayout mTextViewLinearLayout = (LinearLayout) mRelativeLayout.getChildAt(0);
						SeekBar mySeekBar = (SeekBar) mTextViewLinearLayout.getChildAt(1);

						TextView mTextView = (TextView) mLinearLayout.getChildAt(1);

						if (mTextView.getText().length() < 1) {
							String mString = ((TextView) mLinearLayout.getChildAt(0)).getText().toString();
							mString = mString.substring(mString.indexOf(")") + 1, mString.length()).replace("-", "")
									.trim();
							mLinkedHashMap_For_InsPos.put(loopCount + "", mString);
						} else {
							BeanForDrinkPositionMapping mBeanForDrinkPositionMapping = new BeanForDrinkPositionMapping();

							String mString = ((TextView) mLinearLayout.getChildAt(0)).getText().toString();
							mString = mString.substring(mString.indexOf(")") + 1, mString.length()).replace("-", "")
									.trim();

							mBeanForDrinkPositionMapping.setmIngredientName(mString);
							mBeanForDrinkPositionMapping.setmIngredientPercentage(mySeekBar.getProgress() + "");
							mLinkedHashMap_For_IngredientPos.put(loopCount + "", mBeanForDrinkPositionMapping);

						}

					}
					Log.e("  barman  ", "  mIngredientsNameList " + mIngredientsNameList.get(0)
							+ "  ingredientsPercentagelist  " + String.valueOf(mIngredientsPercentagelist.get(0)));
					// Mix It goes on to DrinkSizeActivity and finishes this screen. Done opens
					// ShareDrink and leaves this screen on the stack.
					Intent mIntent = new Intent(CreateDrinksActivity.this, DrinkSizeActivity.class);
					mIntent.putExtra("drinkname", et_drinkname.getText().toString());
					mIntent.putExtra("drink_desc", et_drinkDiscription.getText().toString());
					mIntent.putExtra("imgurl", prefForImagePath.getString("img", ""));
					mIntent.putExtra("commingfrom", commingfrom);
					mIntent.putExtra("isEdit", isEdit);
					mIntent.putExtra("isMyDrink", "no");
					mIntent.putExtra("isClassic", "no");
					mIntent.putExtra("isRated", "no");
					mIntent.putExtra("mDrinkUserId", userId);
					mIntent.putExtra("mDrinkUserName", userName);
					mIntent.putExtra("refDrinkId", Integer.parseInt(mDrinkId));
					mIntent.putStringArrayListExtra("ingredients_list", mIngredientsNameList);
					mIntent.putIntegerArrayListExtra("ingredients_Ids_list", mIdsList);
					mIntent.putIntegerArrayListExtra("ingredientsPercentagelist", mIngredientsPercentagelist);
					mIntent.putStringArrayListExtra("instructions_list", instructions_list);
					if (prefForImagePath.getString("img", "").isEmpty()) {
						mIntent.putExtra("imgurl", mDrinkImage_Edit);
					}
					mIntent.putExtra("LinkedHashMap_For_IngredientPos", mLinkedHashMap_For_IngredientPos);
					mIntent.putExtra("mLinkedHashMap_For_InsPos", mLinkedHashMap_For_InsPos);
					startActivity(mIntent);
					finish();

				} else {
					if (mCommonProgress != 100 && mCommonProgress != 99 && mCommonProgress != 98 && mCommonProgress != 97) {
						Toast.makeText(CreateDrinksActivity.this, "Ingredient percentage should be 100 %",
								Toast.LENGTH_LONG).show();
					}
					if (et_drinkDiscription.getText().length() < 1) {
						Toast.makeText(CreateDrinksActivity.this, "Please enter drink description", Toast.LENGTH_LONG)
								.show();
					}
					if (et_drinkname.getText().length() < 1) {
						Toast.makeText(CreateDrinksActivity.this, "Please enter drink name", Toast.LENGTH_LONG).show();
					}
				}
			} else {
				if (mCommonProgress != 100 && mCommonProgress != 99 && mCommonProgress != 98) {
					Toast.makeText(CreateDrinksActivity.this, "Ingredient percentage should be 100 %",
							Toast.LENGTH_LONG).show();
				}
				if (et_drinkDiscription.getText().length() < 1) {
					Toast.makeText(CreateDrinksActivity.this, "Please enter drink description", Toast.LENGTH_LONG)
							.show();
				}
				if (et_drinkname.getText().length() < 1) {
					Toast.makeText(CreateDrinksActivity.this, "Please enter drink name", Toast.LENGTH_LONG).show();
				}

			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("  total   ", " in result mCommonProgress  " + mCommonProgress);
		// A null result, such as after Back, keeps the current lists and rows unchanged.
		if (requestCode == 10) {
			if (data != null) {
				ingredientsName = data.getStringExtra("name");
				mIdsList = data.getIntegerArrayListExtra("idslist");
				mIngredientsNameList = data.getStringArrayListExtra("ingredientslist");
				mIngredientsPercentagelist = data.getIntegerArrayListExtra("ingredientsPercentagelist");
				instructions_list = data.getStringArrayListExtra("instructions_list");
				Log.e("   barman  ",
						"  list size  " + mIdsList.size() + " mIngredientsNameList size " + mIngredientsNameList.size()
								+ "  mIngredientsPercentagelist  " + mIngredientsPercentagelist.size()
								+ "  instructions_list  " + instructions_list.size());
				addSeekBars();
			}
		}

		if (resultCode == Activity.RESULT_OK && requestCode == 20) {

			mDrinkImage_Edit = "";
			// Request 20 is the gallery pick. The file path is read from the media DATA column,
			// and a row without a path shows the error toast.
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
			Log.e("**********   ", "******   " + picturePath);
			if (picturePath != null && !picturePath.isEmpty()) {
				cropImage(picturePath);

			} else {
				Toast.makeText(CreateDrinksActivity.this, "Invalid image,unable to fetch this image",
						Toast.LENGTH_LONG).show();
			}

		}
		// Request 1000 is the camera. The photo was written to the MediaStore row created in
		// onCameraClick, so its path is read back from that URI.
		if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
			mDrinkImage_Edit = "";
			String selectedImagePath = getPath(mCapturedImageURI);
			Log.e("**********   ", "******   " + selectedImagePath);
			cropImage(selectedImagePath);
		}
		// Request 50 is the crop screen (MainActivity), which answers 50 after saving DCIM/Camera/abcd.jpg.
		if (requestCode == 50 && resultCode == 50) {
			String croppedPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/abcd.jpg";
			editorForImgPath.putString("img", croppedPath);
			editorForImgPath.commit();
			drink_img.setImageBitmap(RotateImage(croppedPath));
		}
		if (requestCode == REQUEST_SELECT_DEVICE) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				// DeviceListActivity returns the chosen device address under
				// BluetoothDevice.EXTRA_DEVICE.
				String deviceAddress = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
				mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
				Log.e("  barman  ", "... onActivityResultdevice.address==" + mDevice + "mserviceValue" + mService);

				boolean b = mService.connect(deviceAddress);
				Log.e("  ims  *************   ", "************   " + b);

			}
		}
		if (requestCode == REQUEST_ENABLE_BT) {
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();

			} else {
				// User did not enable Bluetooth or an error occurred
				Log.e("  barman  ", "BT not enabled");
				Toast.makeText(this, " Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	public void addSeekBars() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ll_Ingredientslist.removeAllViews();
		mDeleteImgList.clear();
		mListForStartMeasuring.clear();
		Object[] mOldSeekBars = mHashMap.keySet().toArray();
		mHashMap.clear();
		// The learned values are keyed by the old SeekBar objects, which are discarded below. They
		// are copied by row onto the new bars: the old bar of row k, if learned, gives the bar
		// created at p = k.
		LinkedHashMap<SeekBar, Integer> mTempMap = (LinkedHashMap<SeekBar, Integer>) mHashMapForDrinkLearn.clone();
		mHashMapForDrinkLearn.clear();
		for (int p = 0; p < mIngredientsNameList.size(); p++) {
			// Rebuilds every row from the parallel lists. The maps and button list are cleared
			// first, so they end up with exactly one entry per row, in order.
			View myView = inflater.inflate(R.layout.seekbarlayout, null);

			final SeekBar mSeekBar = (SeekBar) myView.findViewById(R.id.seekBar);
			final TextView mTextView = (TextView) myView.findViewById(R.id.tv_seekbar_text);
			final TextView mPercentageTextView = (TextView) myView.findViewById(R.id.tv_seekbarPercentage_text);
			final ImageView mDeleteImg = (ImageView) myView.findViewById(R.id.img_seekbarDelete);
			// One measure button per row, hidden by default. In learn mode only one is shown,
			// chosen by mCounterForStartMeasuringBtn below.
			Button btn_startMeasuring = (Button) myView.findViewById(R.id.btn_startMeasuring);
			btn_startMeasuring.setTypeface(mTitleFont);
			btn_startMeasuring.setTag(mSeekBar);
			mHashMapForPercentageText.put(mSeekBar, mPercentageTextView);

			btn_startMeasuring.setVisibility(View.INVISIBLE);
			mTextView.setTypeface(mTitleFont);
			mPercentageTextView.setTypeface(mTitleFont);

			btn_startMeasuring.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Resets to 0 so the first reply after connecting is read as the start
					// reading.
					mReadingFlag = 0;
					startMeasuringDialog = new Dialog(CreateDrinksActivity.this, android.R.style.Theme_Translucent);
					startMeasuringDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					startMeasuringDialog.setContentView(R.layout.startmeasuring_dialog);
					startMeasuringDialog.setCancelable(true);
					startMeasuringDialog.show();
					pb = (ProgressBar) startMeasuringDialog.findViewById(R.id.pb);
					stopMeasuring = (Button) startMeasuringDialog.findViewById(R.id.stopMeasuring);
					tv_lernDrinkProcess = (TextView) startMeasuringDialog.findViewById(R.id.tv_lernDrinkProcess);
					tv_lernDrinkProcess.setTypeface(mTitleFont);
					stopMeasuring.setTypeface(mTitleFont);
					if (mBtAdapter == null) {
						startMeasuringDialog.dismiss();
						Toast.makeText(CreateDrinksActivity.this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
					} else if (!mBtAdapter.isEnabled()) {
						Log.e("  barman  ", "onClick - BT not enabled yet");
						Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
						startActivityForResult(enableIntent, REQUEST_ENABLE_BT);

					} else {
						// If no device is connected, the device picker opens, and
						// REQUEST_SELECT_DEVICE then connects. The GATT broadcasts drive the rest
						// of the measurement.
						if (mState == UART_PROFILE_DISCONNECTED) {
							Intent newIntent = new Intent(CreateDrinksActivity.this, DeviceListActivity.class);
							startActivityForResult(newIntent, REQUEST_SELECT_DEVICE);
						} else {
							if (mDevice != null) {
								mService.disconnect();
							}
						}
					}

					stopMeasuring.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							pb.setVisibility(View.VISIBLE);
							mReadingFlag = 1;
							try {
								// The same "W:~0;^" command as after service discovery is sent.
								// With mReadingFlag now 1, its reply is handled as the stop
								// reading.
								Thread.sleep(100);
								byte[] value = ("W:~" + "0" + ";^").getBytes("UTF-8");

								mService.writeRXCharacteristic(value);
								Log.e("  ims  ", "   writing status " + Constant.dataWriteStatus);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			});

			Log.e("  ims    ", " in no condition   p value  " + p + "  mCounterForStartMeasuringBtn   "
					+ mCounterForStartMeasuringBtn);
			if (mIngredientsNameList.get(p) != null) {
				mListForStartMeasuring.add(btn_startMeasuring);
				if (mCounterForStartMeasuringBtn > 0 && isDrinkLearnON == 1) {
				}
				if (isDrinkLearnON == 1) {
					// In learn mode the percentages come only from measurements, so the sliders
					// are locked.
					mSeekBar.setEnabled(false);
				}
				Log.e("ims  ", "  in if  " + String.valueOf(mIngredientsPercentagelist.get(p)));
				mPercentageTextView.setText(String.valueOf(mIngredientsPercentagelist.get(p)) + "%");
				// Ingredient rows must have a non-null percentage, because the Integer is unboxed
				// here. The listener is attached afterwards, so this initial value does not change
				// mCommonProgress.
				mSeekBar.setProgress(mIngredientsPercentagelist.get(p));
				if (p < mOldSeekBars.length && mTempMap.containsKey(mOldSeekBars[p])) {
					mHashMapForDrinkLearn.put(mSeekBar, mTempMap.get(mOldSeekBars[p]));
				}
				mHashMap.put(mSeekBar, mSeekBar.getProgress());
				// The id is set to the row index, taken before addView below adds the row.
				mSeekBar.setId(ll_Ingredientslist.getChildCount());

				// The label format "n)  name -  " is parsed on Mix It/Done and renumbered on
				// delete.
				mTextView.setText((ll_Ingredientslist.getChildCount() + 1) + ")  " + mIngredientsNameList.get(p)
						+ " -  ");
				mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						Log.e("   ims  ", "   in stop tracking   ");
						// recompute the sum of all ingredient percentages
						int sum = 0;
						for (int i = 0; i < mHashMap.keySet().toArray().length; i++) {
							Log.e("   ims  ", "   in loop    " + "mHashMap.keySet().toArray()[i]   "
									+ mHashMap.keySet().toArray()[i]);
							if (mHashMap.get(mHashMap.keySet().toArray()[i]) != null) {
								Log.e("   ims  ", "   in if  ");
								sum = sum + (mHashMap.get(mHashMap.keySet().toArray()[i]));
								Log.e("   ims  ", "  value getted   ");
							}

							Log.e("  l value  ", "  l value " + sum);

						}
						CreateDrinksActivity.this.mCommonProgress = sum;
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

						// previous is the value stored before this change, and its difference from
						// progress adjusts the running total.
						int previous = mHashMap.get(seekBar);
						Log.e("  previous  ", "  previous " + previous);
						if (CreateDrinksActivity.this.mCommonProgress <= TOTAL_AMOUNT
								&& CreateDrinksActivity.this.mCommonProgress >= 0) {
							if (CreateDrinksActivity.this.mCommonProgress < 0) {
								CreateDrinksActivity.this.mCommonProgress = 0;
							}
							if (previous > progress) {
								CreateDrinksActivity.this.mCommonProgress = mCommonProgress - (previous - progress);
								seekBar.setProgress(progress);
								mPercentageTextView.setText(progress + "%");
								mHashMap.put(seekBar, progress);
								Log.e("  mCommonProgress  ",
										" in decreasing  mCommonProgress " + CreateDrinksActivity.this.mCommonProgress);
							}
							if (previous < progress) {
								Log.e("  in increasing  ",
										"mCommonProgress  " + CreateDrinksActivity.this.mCommonProgress
												+ "  previous  " + previous);
								CreateDrinksActivity.this.mCommonProgress = CreateDrinksActivity.this.mCommonProgress
										+ (progress - previous);
								Log.e("  in increasing  ",
										"mCommonProgress  " + CreateDrinksActivity.this.mCommonProgress);
								// cap the total at 100 by shrinking this bar's progress
								if (CreateDrinksActivity.this.mCommonProgress > TOTAL_AMOUNT) {
									// The increase is clipped so the total stays at 100. Example:
									// total 90 with this bar dragged from 20 to 35 gives 105, so
									// the bar is set to 30 and the total to 100.
									progress = progress - (CreateDrinksActivity.this.mCommonProgress - TOTAL_AMOUNT);
									CreateDrinksActivity.this.mCommonProgress = TOTAL_AMOUNT;
									Log.e("  mCommonProgress  ", "  in increasing mCommonProgress "
											+ CreateDrinksActivity.this.mCommonProgress);
									seekBar.setProgress(progress);
									mHashMap.put(seekBar, progress);
								}
								if (CreateDrinksActivity.this.mCommonProgress <= TOTAL_AMOUNT) {
									Log.e("  mCommonProgress  ",
											"  in increasing mCommonProgress default  "
													+ CreateDrinksActivity.this.mCommonProgress + "  progress  "
													+ progress);
									seekBar.setProgress(progress);
									mPercentageTextView.setText(progress + "%");
									mHashMap.put(seekBar, progress);
								}
							}
							if (CreateDrinksActivity.this.mCommonProgress < 0) {
								CreateDrinksActivity.this.mCommonProgress = 0;
							}
						} else {
							Log.e("  in else ", "  in else ");
							if (CreateDrinksActivity.this.mCommonProgress > TOTAL_AMOUNT) {
								progress = progress - (CreateDrinksActivity.this.mCommonProgress - TOTAL_AMOUNT);
								CreateDrinksActivity.this.mCommonProgress = TOTAL_AMOUNT;
								seekBar.setProgress(progress);
								CreateDrinksActivity.this.mCommonProgress = TOTAL_AMOUNT;
							}
							if (CreateDrinksActivity.this.mCommonProgress < 0) {
								CreateDrinksActivity.this.mCommonProgress = 0;
							}

							// When the total was already outside 0..100, the bar snaps back to its
							// stored value.
							seekBar.setProgress(previous);
							mPercentageTextView.setText(previous + "%");
						}
					}
				});

			} else {
				mListForStartMeasuring.add(null);
				Log.e("ims  ", "  in else  ");
				mPercentageTextView.setVisibility(View.INVISIBLE);
				mTextView.setText((ll_Ingredientslist.getChildCount() + 1) + ")  " + instructions_list.get(p));
				mSeekBar.setVisibility(View.INVISIBLE);
				// Instruction rows keep a hidden SeekBar with a null value, so mHashMap indexes
				// still match row indexes.
				mHashMap.put(mSeekBar, null);
			}
			// The tag holds the row index used by the delete handler. Tags are rewritten after
			// each delete to stay 0..n-1.
			mDeleteImg.setTag(ll_Ingredientslist.getChildCount());
			mDeleteImgList.add(mDeleteImg);
			mSeerbarHashMap.put(mDeleteImg, mSeekBar);

			Boolean isEnter = false;
			if (isDrinkLearnON == 1) {
				// Picks the first ingredient row still at 0% as the next one to measure. With none
				// found, the counter falls back to 0.
				for (int row = 0; row < mHashMap.size(); row++) {
					if ((((SeekBar) mHashMap.keySet().toArray()[row]).getProgress()) == 0
							&& mHashMap.get(mHashMap.keySet().toArray()[row]) != null) {
						isEnter = true;
						mCounterForStartMeasuringBtn = row;
						break;
					} else {
						mCounterForStartMeasuringBtn = 0;
					}
				}
			}

			if ((isDrinkLearnON == 1) && (mCounterForStartMeasuringBtn < mListForStartMeasuring.size())
					&& mCounterForStartMeasuringBtn > -1
					&& (mListForStartMeasuring.get(mCounterForStartMeasuringBtn) != null)) {
				mListForStartMeasuring.get(mCounterForStartMeasuringBtn).setVisibility(View.VISIBLE);
			}

			if (isEnter == false) {
				if (mCounterForStartMeasuringBtn == 0) {
					if (((SeekBar) mHashMap.keySet().toArray()[mCounterForStartMeasuringBtn]).getProgress() > 0) {
						mListForStartMeasuring.get(mCounterForStartMeasuringBtn).setVisibility(View.INVISIBLE);
					}
				}
			}

			Log.e("  final  ", "  final  " + mCounterForStartMeasuringBtn);
			mDeleteImg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View mView) {
					mCounterForStartMeasuringBtn--;
					if (mCounterForStartMeasuringBtn < 0) {
						mCounterForStartMeasuringBtn = 0;
					}
					Log.e("  barman ", "   mCounterForStartMeasuringBtn  " + mCounterForStartMeasuringBtn);
					Log.e("   barman  ", "   tag value " + mView.getTag());
					// The row is removed from the view and from every parallel list at the same
					// index, keeping them aligned. mHashMap is removed by key, via the SeekBar
					// recorded for this icon.
					ll_Ingredientslist.removeViewAt((Integer) mView.getTag());

					int index = (Integer) mView.getTag();
					if (mListOfReadings.size() > index) {
						mListOfReadings.remove(index);
					}
					instructions_list.remove(index);
					mIdsList.remove(index);
					mIngredientsNameList.remove(index);
					mIngredientsPercentagelist.remove(index);
					mDeleteImgList.remove(index);
					mListForStartMeasuring.remove(index);
					mHashMap.remove(mSeerbarHashMap.get(mDeleteImg));
					// renumber the remaining rows
					for (int i = 0; i < ll_Ingredientslist.getChildCount(); i++) {
						RelativeLayout mRelativeLayout = (RelativeLayout) ll_Ingredientslist.getChildAt(i);
						LinearLayout mLinearLayout = (LinearLayout) (((LinearLayout) ((LinearLayout) mRelativeLayout
								.getChildAt(0)).getChildAt(0)).getChildAt(0));
						TextView mChangingTxtTextView = (TextView) mLinearLayout.getChildAt(0);
						String newTxt = mChangingTxtTextView.getText().toString();
						newTxt = newTxt.replaceFirst("\\d", (i + 1) + "");
						Log.e("    new txt  ", "  newTxt  " + newTxt);
						mChangingTxtTextView.setText(newTxt);

					}

					// Retags the remaining icons so each tag equals its new position.
					for (int i = 0; i < mDeleteImgList.size(); i++) {
						Log.e("  barman  ", "  in loop setting tag    ");
						mDeleteImgList.get(i).setTag(i);
					}
					// In learn mode the remaining readings are rescaled to a new total. Example:
					// readings 200, 300 and 500 with the 500 row deleted give 40% and 60%.
					if (isDrinkLearnON == 1) {
						totalReadingvalue = 0;
						for (int z = 0; z < mListOfReadings.size(); z++) {
							if (mListOfReadings.get(z) != null) {
								totalReadingvalue = totalReadingvalue + mListOfReadings.get(z);
							}
						}
						for (int y = 0; y < mListOfReadings.size(); y++) {
							if (mListOfReadings.get(y) != null) {
								Log.e("  barman ", "  in loop  "
										+ String.valueOf(mHashMap.get(mHashMap.keySet().toArray()[y])));
								if (mHashMap.get(mHashMap.keySet().toArray()[y]) == null) {

									int movedReading = mListOfReadings.get(y);
									mListOfReadings.set(y, null);
									mListOfReadings.add(movedReading);
									Log.e("  in ", "  in continue   ");
									continue;
								} else {
									// Here the division is integer division before Math.round, so
									// results truncate. Example: 200*100/300 is 66, where the
									// float path used after a measurement would give 67.
									int percentageValue = Math
											.round(((mListOfReadings.get(y) * 100) / totalReadingvalue));
									Log.e("  percentageValue ", "  percentageValue   " + percentageValue);
									mHashMap.put((SeekBar) mHashMap.keySet().toArray()[y], percentageValue);
									((SeekBar) mHashMap.keySet().toArray()[y]).setProgress(percentageValue);
									mHashMapForDrinkLearn.put((SeekBar) mHashMap.keySet().toArray()[y],
											percentageValue);
									mHashMapForPercentageText.get(mHashMap.keySet().toArray()[y])
											.setText("" + percentageValue + "%");
								}
							}
						}
					}
					// The running total is summed again from the rows left.
					mCommonProgress = 0;
					for (Integer value : mHashMap.values()) {
						if (value != null) {
							mCommonProgress = mCommonProgress + value;
						}
					}
					if (isDrinkLearnON == 1) {
						for (int row = 0; row < mHashMap.size(); row++) {

							if ((((SeekBar) mHashMap.keySet().toArray()[row]).getProgress()) == 0
									&& mHashMap.get(mHashMap.keySet().toArray()[row]) != null) {
								mCounterForStartMeasuringBtn = row;
								break;
							} else {
								mCounterForStartMeasuringBtn = 0;
							}

						}

						// This repeats the selection of the next row to measure after a delete.
						if ((isDrinkLearnON == 1) && (mCounterForStartMeasuringBtn < mListForStartMeasuring.size())
								&& mCounterForStartMeasuringBtn > -1
								&& (mListForStartMeasuring.get(mCounterForStartMeasuringBtn) != null)) {
							mListForStartMeasuring.get(mCounterForStartMeasuringBtn).setVisibility(View.VISIBLE);
						}
					}
					if (mListForStartMeasuring.size() == 1 && mCounterForStartMeasuringBtn == 0) {
						if (((SeekBar) mHashMap.keySet().toArray()[mCounterForStartMeasuringBtn]).getProgress() > 0) {
							mListForStartMeasuring.get(mCounterForStartMeasuringBtn).setVisibility(View.INVISIBLE);
						}
					}

					Log.e("  final  ", "  final  " + mCounterForStartMeasuringBtn);
				}
			});
			ll_Ingredientslist.addView(myView);

		}

	}

	/**
	 * Returns the file path of a media URI, or null when the query yields no cursor.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} else
			return null;
	}

	public void onSlidersClick(View mView) {
		mixButton.setText("Mix It");
		isDrinkLearnON = 0;
		Log.e("  barman  ", "  onSlidersClick  ");
		for (int i = 0; i < mListForStartMeasuring.size(); i++) {
			Log.e("  barman  ", " in if ");
			if (mListForStartMeasuring.get(i) != null) {
				mListForStartMeasuring.get(i).setVisibility(View.INVISIBLE);
			}
		}
		// Compares drawables by identity, because the same two Drawable instances are swapped
		// between the buttons.
		if (mView.getBackground() != mSliderDrawable) {

			btn_slider.setBackgroundDrawable(mSliderDrawable);
			btn_learnDrink.setBackgroundDrawable(mDrinkLearnDrawable);
			btn_slider.setTextColor(Color.parseColor("#1f0e2a"));
			btn_learnDrink.setTextColor(Color.parseColor("#2f3e4d"));

		}
		for (int i = 0; i < mHashMap.keySet().toArray().length; i++) {
			if (mHashMap.get(mHashMap.keySet().toArray()[i]) != null) {
				((SeekBar) mHashMap.keySet().toArray()[i]).setEnabled(true);
			}
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);

	}

	public void onLearnClick(View mView) {
		mixButton.setText("Done");
		// The learn total starts at 0 and is rebuilt from measurements in the broadcast receiver.
		mCommonProgress = 0;
		isDrinkLearnON = 1;
		Log.e("  barman  ", " onLearnClick " + mCounterForStartMeasuringBtn + "  mListForStartMeasuring.size()  "
				+ mListForStartMeasuring.size());
		if (mView.getBackground() != mSliderDrawable) {

			btn_slider.setBackgroundDrawable(mDrinkLearnDrawable);
			btn_learnDrink.setBackgroundDrawable(mSliderDrawable);
			btn_slider.setTextColor(Color.parseColor("#2f3e4d"));
			btn_learnDrink.setTextColor(Color.parseColor("#1f0e2a"));

		}

		// Bars with a learned value get it back, and the others are reset to 0. All are disabled,
		// since values come from the device.
		List<Object> mSeekBarsList = Arrays.asList(mHashMapForDrinkLearn.keySet().toArray());
		for (int i = 0; i < mHashMap.keySet().toArray().length; i++) {
			if (mHashMap.get(mHashMap.keySet().toArray()[i]) != null) {
				Log.e("  barman   ", " bbbbbbbbbbbbbbbbbbbbb    "
						+ mSeekBarsList.contains(mHashMap.keySet().toArray()[i]) + "  list size " + mSeekBarsList.size());
				if (!mSeekBarsList.contains(mHashMap.keySet().toArray()[i])) {
					((SeekBar) mHashMap.keySet().toArray()[i]).setProgress(0);
				} else {
					((SeekBar) mHashMap.keySet().toArray()[i]).setProgress(mHashMapForDrinkLearn.get(mHashMap
							.keySet().toArray()[i]));
				}
				((SeekBar) mHashMap.keySet().toArray()[i]).setEnabled(false);
			}
		}
		Boolean isEnter = false;
		for (int row = 0; row < mHashMap.size(); row++) {

			if ((((SeekBar) mHashMap.keySet().toArray()[row]).getProgress()) == 0
					&& mHashMap.get(mHashMap.keySet().toArray()[row]) != null) {
				isEnter = true;
				mCounterForStartMeasuringBtn = row;
				break;
			} else {
				mCounterForStartMeasuringBtn = 0;
			}

		}

		if (isDrinkLearnON == 1) {
			if ((isDrinkLearnON == 1) && (mCounterForStartMeasuringBtn < mListForStartMeasuring.size())
					&& mCounterForStartMeasuringBtn > -1
					&& (mListForStartMeasuring.get(mCounterForStartMeasuringBtn) != null)) {

				mListForStartMeasuring.get(mCounterForStartMeasuringBtn).setVisibility(View.VISIBLE);
			}
		}

		// With no row at 0%, the button at index 0 is hidden again if that row already has a
		// value.
		if (isEnter == false) {
			if (mCounterForStartMeasuringBtn == 0) {
				if (mCounterForStartMeasuringBtn < mHashMap.size()) {
					if (((SeekBar) mHashMap.keySet().toArray()[mCounterForStartMeasuringBtn]).getProgress() > 0) {
						mListForStartMeasuring.get(mCounterForStartMeasuringBtn).setVisibility(View.INVISIBLE);
					}
				}
			}
		}

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
		// Asking to enable Bluetooth here leads to REQUEST_ENABLE_BT. A refusal finishes the
		// screen.
		if (mBtAdapter == null) {
			Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
		} else if (!mBtAdapter.isEnabled()) {
			Log.e("  barman  ", "onClick - BT not enabled yet");
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);

		}

	}

	/**
	 * The background is drawn with its current bounds, and the text is centered horizontally. The
	 * text baseline sits at half the height.
	 */
	public Drawable createMarkerIcon(Drawable backgroundImage, String text, int width, int height) {

		Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas imageCanvas = new Canvas(canvasBitmap);
		Paint imagePaint = new Paint();
		imagePaint.setTextAlign(Align.CENTER);
		imagePaint.setTextSize(16);

		// Set the image for the image canvas.
		backgroundImage.draw(imageCanvas);

		// Draw text
		imageCanvas.drawText(text, (width / 2), (height / 2), imagePaint);

		// Set the bitmap drawable to an array drawable
		return new LayerDrawable(new Drawable[] { backgroundImage,
				new BitmapDrawable(canvasBitmap) });
	}

	/**
	 * Sends mDrinkId to the deactivation service through DeleteDrink_ASynckClass. The button is
	 * only made visible in edit mode.
	 */
	public void onEditDrinkBtnClick(View mView) {
		try {
			Log.e("  drink deleting  ", "  drink deleting   " + "mDrinkId " + mDrinkId);
			JSONObject mJsonObject = new JSONObject();
			mJsonObject.put("drinkId", mDrinkId);

			new DeleteDrink_ASynckClass().execute(mJsonObject);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void onCancelClick(View mView) {
		mSlidingPanel.toggle();
	}

	public void onGalleryClick(View mView) {
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		mSlidingPanel.toggle();
		startActivityForResult(intent, 20);
	}

	public void onCameraClick(View mView) {

		// A MediaStore row is created first so the camera writes into it. mCapturedImageURI must
		// survive until request 1000 returns.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "barman.png");
		mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intentPicture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
		mSlidingPanel.toggle();
		startActivityForResult(intentPicture, 1000);

	}

	// -------- bloothooth handler -----//
	private static final int REQUEST_SELECT_DEVICE = 1;
	/**
	 * Request codes 1, 2, 10, 20, 50 and 1000 must stay distinct; onActivityResult routes on them.
	 */
	private static final int REQUEST_ENABLE_BT = 2;
	private int mState = UART_PROFILE_DISCONNECTED;
	private UartService mService = null;
	private BluetoothAdapter mBtAdapter = null;
	private BluetoothDevice mDevice = null;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	private ServiceConnection mServiceConnection;

	{
		// Created in an instance initializer, so the connection exists before onCreate calls
		// service_init. If initialize() fails, the screen closes.
		mServiceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName className, IBinder rawBinder) {
				Log.e("  onServiceConnected  ", "in service started");
				mService = ((UartService.LocalBinder) rawBinder).getService();
				Log.d("   onServiceConnected ", "onServiceConnected mService= " + String.valueOf(mService));

				if (!mService.initialize()) {
					Log.e("  onServiceConnected  ", "Unable to initialize Bluetooth");
					finish();
				}

			}

			@Override
			public void onServiceDisconnected(ComponentName classname) {
				mService = null;
			}
		};
	}

	/**
	 * The action strings here must match those in makeGattUpdateIntentFilter and those broadcast
	 * by UartService.
	 */
	private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("  barman   ", "  in broadcast  ");
			final String action = intent.getAction();
			Log.e("  barman  ", "  action  " + action);
			// *********************//
			if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED")) {
				Log.e("  barman   ", "  in bt connected  ");
				runOnUiThread(new Runnable() {
					public void run() {
						mState = UART_PROFILE_CONNECTED;
					}
				});
			}

			// *********************//
			if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED")) {
				Log.e("  barman   ", "  in disconnected  ");
				runOnUiThread(new Runnable() {
					public void run() {
						mState = UART_PROFILE_DISCONNECTED;
						// flagForDisconect is 0 only when the link dropped on its own; then the
						// measuring dialog closes and the user is told to retry.
						if (flagForDisconect == 0) {
							pb.setVisibility(View.INVISIBLE);
							startMeasuringDialog.dismiss();
							Toast.makeText(CreateDrinksActivity.this, "Unable to connect Please try again.",
									Toast.LENGTH_LONG).show();
						}
						flagForDisconect = 0;
						mService.close();
					}
				});
			}

			// *********************//
			if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED")) {
				Log.e("   barman  ", "  bt discovered   ");
				// Notifications are enabled before the command is written, so the reply arrives as
				// ACTION_DATA_AVAILABLE. The 500 ms pause runs on the receiver's thread.
				mService.enableTXNotification();

				try {
					pb.setVisibility(View.VISIBLE);
					Thread.sleep(500);
					byte[] value = ("W:~" + "0" + ";^").getBytes("UTF-8");
					mService.writeRXCharacteristic(value);
					Log.e("  ims  ", "   writing status " + Constant.dataWriteStatus);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// *********************//
			if (action.equals("com.nordicsemi.nrfUART.ACTION_DATA_NOTAVAILABLE")) {
			}

			// *********************//
			if (action.equals("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE")) {
				// These views belong to the measuring dialog, so this action expects that dialog
				// to have been opened.
				pb.setVisibility(View.INVISIBLE);
				tv_lernDrinkProcess.setText("Add Ingredients!");
				stopMeasuring.setVisibility(View.VISIBLE);

				Log.e("  barman   ", "  in  ACTION_DATA_AVAILABLE ");

				final byte[] txValue = intent.getByteArrayExtra("com.nordicsemi.nrfUART.EXTRA_DATA");

				runOnUiThread(new Runnable() {
					public void run() {
						try {
							String text = new String(txValue, "UTF-8");
							// Every non-digit is dropped, so a sign or decimal point is lost.
							// Example: "-12.5" becomes 125. A reply with no digits makes parseInt
							// throw; the catch below drops that reading and lets the disconnect
							// report it.
							String mNumberString = text.replaceAll("\\D", "");
							Log.e("   data  ", "  txtx  " + text.replaceAll("\\D+", ""));
							// Flag 0 means this reply is the start reading, taken right after
							// connecting. Flag 1, set by the stop button, means it is the stop
							// reading and a percentage is computed from it.
							if (mReadingFlag == 0) {
								mReadingOnStartMeasuring = Integer.parseInt(mNumberString);
							}
							if (mReadingFlag == 1) {
								// This marks the coming disconnect as intended, so the
								// DISCONNECTED handler skips the "Unable to connect" toast. That
								// handler resets the flag to 0.
								flagForDisconect = 1;
								mCommonProgress = 0;
								Log.e("  ims  ", "mDevice  " + String.valueOf(mDevice));
								if (mDevice != null) {
									Log.e("  ims  ", "mDevice  in if " + String.valueOf(mDevice));
									mService.disconnect();
								}
								mReadingOnStopMeasuring = Integer.parseInt(mNumberString);
								startMeasuringDialog.dismiss();
								Log.e("   ims   ", "   Difference in readings   "
										+ (mReadingOnStartMeasuring - mReadingOnStopMeasuring));
								// The two readings can come in either order, so only the size of
								// the change counts. Example: 480 then 530 gives 50. A change of 0
								// yields 0% and is not recorded as a reading.
								int readingDifference = mReadingOnStartMeasuring - mReadingOnStopMeasuring;
								// absolute difference between the start and stop readings
								if (readingDifference < 0) {
									readingDifference = -1 * readingDifference;
								}
								totalReadingvalue = totalReadingvalue + readingDifference;
								int percentageOfDrink;
								if (readingDifference > 0) {
									percentageOfDrink = Math
											.round(((readingDifference * 100) * 1.0f / totalReadingvalue) * 1.0f);
								} else {
									percentageOfDrink = 0;
								}

								if (percentageOfDrink > 0) {
									mListOfReadings.add(readingDifference);
									Log.e("  mListOfReadings ", "  mListOfReadings size  " + mListOfReadings.size()

											+ "mHashMap   size " + mHashMap.size());

									mCommonProgress = 0;
									for (int i = 0; i < mListOfReadings.size(); i++) {
										Log.e("  barman ", "  loop first line   ");
										if (mListOfReadings.get(i) != null) {
											Log.e("  barman ",
													"  in loop  "
															+ String.valueOf(mHashMap.get(mHashMap.keySet().toArray()[i])));
											// Readings are matched to rows by index. When row i is
											// an instruction, its reading is moved to the end and
											// the slot is nulled, so it shifts onto the next row.
											// Example: rows [ingredient, instruction, ingredient]
											// with readings [200, 300] become [200, null, 300],
											// and 300 lands on row 2. The loop re-reads size(), so
											// it also visits the appended entry.
											if (mHashMap.get(mHashMap.keySet().toArray()[i]) == null) {

												int movedReading = mListOfReadings.get(i);
												mListOfReadings.set(i, null);
												mListOfReadings.add(movedReading);
												Log.e("  in ", "  in continue   ");
												continue;
											} else {
												// Every stored reading is rescaled against the
												// running total after each new measurement. Example:
												// readings 200 and 300 give a total of 500, so 40%
												// and 60%; adding 500 gives a total of 1000, so 20%,
												// 30% and 50%. The float division lets Math.round
												// round to the nearest value, so 2/3 gives 67.
												int percentageValue = Math
														.round(((mListOfReadings.get(i) * 100) * 1.0f / totalReadingvalue) * 1.0f);

												mCommonProgress = mCommonProgress + percentageValue;
												Log.e("  percentageValue ", "  percentageValue   " + percentageValue);
												mHashMap.put((SeekBar) mHashMap.keySet().toArray()[i],
														percentageValue);
												((SeekBar) mHashMap.keySet().toArray()[i])
														.setProgress(percentageValue);

												mHashMapForDrinkLearn.put((SeekBar) mHashMap.keySet().toArray()[i],
														percentageValue);
												mHashMapForPercentageText.get(mHashMap.keySet().toArray()[i])
														.setText(percentageValue + "%");
											}
										}
									}

									for (int i = 0; i < mListForStartMeasuring.size(); i++) {
										Log.e("  barman  ", " in if ");
										if (mListForStartMeasuring.get(i) != null) {
											mListForStartMeasuring.get(i).setVisibility(View.INVISIBLE);
										}
									}

									// After a measurement, the next row to measure is the first
									// ingredient still at 0%. If none is left, it is the last row,
									// whose button is hidden below when it already has a value.
									if (isDrinkLearnON == 1) {
										for (int row = 0; row < mHashMap.size(); row++) {
											if ((((SeekBar) mHashMap.keySet().toArray()[row]).getProgress()) == 0
													&& mHashMap.get(mHashMap.keySet().toArray()[row]) != null) {
												mCounterForStartMeasuringBtn = row;
												break;
											} else {
												mCounterForStartMeasuringBtn = mListForStartMeasuring.size() - 1;
											}

										}

									}

									Log.e("  in broadcost  ", "  mCounterForStartMeasuringBtn  "
											+ mCounterForStartMeasuringBtn);
									if ((isDrinkLearnON == 1) && (mCounterForStartMeasuringBtn < mListForStartMeasuring.size())
											&& mCounterForStartMeasuringBtn > -1
											&& (mListForStartMeasuring.get(mCounterForStartMeasuringBtn) != null)) {
										mListForStartMeasuring.get(mCounterForStartMeasuringBtn).setVisibility(
												View.VISIBLE);
									}

									if ((mCounterForStartMeasuringBtn == (mListForStartMeasuring.size() - 1))
											&& (mListForStartMeasuring.get(mCounterForStartMeasuringBtn) != null)) {
										if (((SeekBar) mHashMap.keySet().toArray()[(mCounterForStartMeasuringBtn)])
												.getProgress() > 0) {
											Log.e("  in broadcost if ", "  mCounterForStartMeasuringBtn  "
													+ mCounterForStartMeasuringBtn);

											mListForStartMeasuring.get(mCounterForStartMeasuringBtn).setVisibility(
													View.INVISIBLE);
										}

									}
								}

								Log.e("  ims  ", "mDevice  " + String.valueOf(mDevice));
								// This drops the link again after the stop reading; the
								// DISCONNECTED handler then closes the service.
								if (mDevice != null) {
									Log.e("  ims  ", "mDevice  in if " + String.valueOf(mDevice));
									mService.disconnect();
								}

							}
						} catch (Exception e) {
							flagForDisconect = 0;
						}
					}
				});
			}
			// *********************//
			if (action.equals("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART")) {
				Log.e("   data  ", "  DEVICE_DOES_NOT_SUPPORT_UART  ");
				mService.disconnect();
			}

		}
	};

	private void service_init() {
		Intent bindIntent = new Intent(this, UartService.class);
		bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

		// LocalBroadcastManager delivers only broadcasts sent inside this app's process.
		LocalBroadcastManager.getInstance(this).registerReceiver(UARTStatusChangeReceiver, makeGattUpdateIntentFilter());
	}

	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_DATA_NOTAVAILABLE");
		intentFilter.addAction("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART");
		return intentFilter;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera may still be open when this screen is recreated.
		outState.putParcelable("mCapturedImageURI", mCapturedImageURI);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("  barman  ", "onDestroy()");

		// mService is null after Mix It/Done, so this cleanup runs only when the screen closes
		// another way.
		if (mService != null) {

			try {
				LocalBroadcastManager.getInstance(this).unregisterReceiver(UARTStatusChangeReceiver);
			} catch (Exception ignore) {
				Log.e("  barman  ", ignore.toString());
			}
			unbindService(mServiceConnection);
			mService.stopSelf();
			mService = null;

		}
	}

	@Override
	protected void onStop() {
		Log.e("  barman  ", "onStop");
		super.onStop();
	}

	@Override
	protected void onPause() {
		Log.d("  barman  ", "onPause");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("  barman  ", "onRestart");
		// Done releases the UART service but keeps this screen, so it is bound again on return.
		if (mService == null && serviceFlag == 1) {
			service_init();
		}
	}

	public void cropImage(String path) {

		Intent mIntent = new Intent(this, MainActivity.class);

		mIntent.putExtra("path", path);
		startActivityForResult(mIntent, 50);
	}

	/**
	 * The decoder uses a power of two for inSampleSize, so 6 acts as 4, shrinking each side about
	 * 4x.
	 */
	public static Bitmap RotateImage(String Path) {
		Log.i("the Path of the image", ">>" + Path);

		int orientation = ImageUtil.getExifOrientation(Path);
		Log.i("the orientation of the image", ">>" + orientation);

		BitmapFactory.Options resample = new BitmapFactory.Options();
		resample.inSampleSize = 6;

		Bitmap photo = BitmapFactory.decodeFile(Path, resample);

		// Only EXIF orientations of exactly 90, 180 or 270 rotate the bitmap; any other value
		// leaves it as decoded.
		if (orientation == 90) {
			photo = ImageUtil.rotate(photo, 90);
		} else if (orientation == 180) {
			photo = ImageUtil.rotate(photo, 180);
		} else if (orientation == 270) {
			photo = ImageUtil.rotate(photo, 270);
		}
		return photo;
	}

	public void decodeUri(Uri uri) {
		Log.e("************************    ", " ims          " + uri + "  path  ");
		int orientation = getOrientation(uri);
		ParcelFileDescriptor parcelFD = null;
		try {
			parcelFD = getContentResolver().openFileDescriptor(uri, "r");
			FileDescriptor imageSource = parcelFD.getFileDescriptor();

			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This first pass reads only the dimensions, so no pixels are allocated.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFileDescriptor(imageSource, null, o);

			// the new size we want to scale to
			final int REQUIRED_SIZE = 1024;

			// Find the correct scale value. It should be the power of 2.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves the size until both sides are under 1024. Example: 4000x3000 goes to
			// 2000x1500 and then 1000x750, giving scale 4.
			while (true) {
				if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			Bitmap bitmap = BitmapFactory.decodeFileDescriptor(imageSource, null, o2);
			if (orientation == 90) {
				bitmap = ImageUtil.rotate(bitmap, 90);
			} else if (orientation == 180) {
				bitmap = ImageUtil.rotate(bitmap, 180);
			} else if (orientation == 270) {
				bitmap = ImageUtil.rotate(bitmap, 270);
			}
			drink_img.setImageBitmap(bitmap);
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		} finally {
			if (parcelFD != null)
				try {
					parcelFD.close();
				} catch (IOException e) {
				}
		}

	}

	/**
	 * Returns 0 when the URI gives no row or the orientation column is null.
	 */
	public int getOrientation(Uri selectedImage) {
		int orientation = 0;
		final String[] projection = new String[] { MediaStore.Images.ImageColumns.ORIENTATION };
		final Cursor cursor = getContentResolver().query(selectedImage, projection, null, null, null);
		if (cursor != null) {
			final int orientationColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
			if (cursor.moveToFirst()) {
				if (cursor.isNull(orientationColumnIndex)) {
					orientation = 0;
				} else {
					orientation = cursor.getInt(orientationColumnIndex);
				}
			}
			cursor.close();
		}
		return orientation;
	}

	/**
	 * Deactivates a drink on the server. The outcome is passed from doInBackground to
	 * onPostExecute through LoginValidateCheckResponse, not through the returned JSON.
	 */
	class DeleteDrink_ASynckClass extends AsyncTask<JSONObject, Void, JSONObject> {

		CommonFunction mCommonFunction;
		String mResult = null;
		String sMessage;
		ProgressDialog mProgressDialog;
		InputStream mInputStreamis = null;
		int LoginValidateCheckResponse;

		public DeleteDrink_ASynckClass() {
			mCommonFunction = new CommonFunction();
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(CreateDrinksActivity.this, null, null);
			mProgressDialog.setContentView(R.layout.progresslayout);
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected JSONObject doInBackground(JSONObject... json) {
			try {
				Log.e(" in doinbackground ", "  url " + "http://drinkmixer.example/adminpanel/webservice/deactivatedrink");
				Log.e(" in json ", " sending json " + json[0].toString());
				mInputStreamis = mCommonFunction.connectionEstablished(
						Constant.DELETEDRINK_URL, json[0]);

				if (mInputStreamis != null) {
					mResult = mCommonFunction.converResponseToString(mInputStreamis);
					Log.d("the result is", mResult + "dfb");
					// 1 is an exception, 2 no stream, 3 an empty body, 4 a status other than 1,
					// and 5 success.
					if (!mResult.equals("")) {
						JSONObject jsonObject = new JSONObject(mResult);

						/** Geting status value from json object. If 1 then success else fail. **/
						int status = jsonObject.getInt("status");
						if (status == 1) {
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
			} catch (Exception ex) {
				LoginValidateCheckResponse = 1;
				ex.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(JSONObject jso) {

			mProgressDialog.dismiss();
			Log.e("  in post ", "  login done  ");
			switch (LoginValidateCheckResponse) {
			case 1:
				Toast.makeText(CreateDrinksActivity.this, " Server not responding," + "Please try again.",
						Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(CreateDrinksActivity.this, " Server not responding," + "Please try again.",
						Toast.LENGTH_LONG).show();
				break;
			case 3:
				Toast.makeText(CreateDrinksActivity.this, " Server not responding," + "Please try again.",
						Toast.LENGTH_LONG).show();
				break;

			case 4:
				Toast.makeText(CreateDrinksActivity.this, " Server not responding," + "Please try again.",
						Toast.LENGTH_LONG).show();
				break;
			case 5:

				Toast.makeText(getApplicationContext(), "  Drink Deleted. ", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(), FinalHomeActivity.class);
				// On success this returns to FinalHomeActivity, with CLEAR_TOP removing the
				// screens above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

				break;

			default:
			}

		}
	}
}
