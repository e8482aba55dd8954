/*
 * Takes a drink's name, description and recipe lists from the Intent and either posts a rating for
 * it or posts the recipe as a new or replacing drink. Both actions build a JSON body and run
 * ShareDrinkAsyncTask with a URL. The task records an outcome code, and onPostExecute picks the
 * toast from that code and the URL. saveDrink accepts two recipe shapes: parallel lists that carry
 * their own positions, or rows where a null name marks an instruction. Only the row shape sends
 * the picture stored under "img_path".
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.model.RateDrinkModel;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen shown after a drink is mixed (DrinkSizeActivity) or a drink is done on the create screen
 * (CreateDrinksActivity). It rates someone else's saved drink, saves the recipe to My Drinks, or
 * goes home.
 */
public class ShareDrink extends Activity {

	String mDrinkName;
	String mDrinkDesc;
	String isMyDrink;
	String isRated;
	String isEdit;
	/**
	 * 0 when the extra is absent; the rate button needs it above 0.
	 */
	int refDrinkId;
	String userId;

	/**
	 * These lists come from the Intent and are null when their extra is missing. saveDrink reads
	 * them by index, so their lengths must agree for whichever shape it chooses.
	 */
	ArrayList<String> mIngredientsNameList;
	ArrayList<Integer> mIngredientsPercentagelist;
	ArrayList<Integer> mIngredientsIdslist;
	ArrayList<String> instructions_list;
	ArrayList<Integer> Ingredient_PositionList;
	ArrayList<Integer> Instructions_PositionList;

	TextView tv_title;
	Button btn_rateDrink;
	/**
	 * One field holds whichever dialog is open, rating or replace-or-add, so the button listeners
	 * dismiss the one opened last.
	 */
	Dialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_drink);

		SharedPreferences pref = getApplicationContext().getSharedPreferences("LogInPreference", MODE_PRIVATE);
		userId = pref.getString("uid", "");

		Intent mIntent = getIntent();
		mDrinkName = mIntent.getStringExtra("drinkname");
		mDrinkDesc = mIntent.getStringExtra("drink_desc");
		isMyDrink = mIntent.getStringExtra("isMyDrink");
		isRated = mIntent.getStringExtra("isRated");
		isEdit = mIntent.getStringExtra("isEdit");
		refDrinkId = mIntent.getIntExtra("refDrinkId", 0);
		mIngredientsNameList = mIntent.getStringArrayListExtra("ingredients_list");
		mIngredientsPercentagelist = mIntent.getIntegerArrayListExtra("ingredientsPercentagelist");
		mIngredientsIdslist = mIntent.getIntegerArrayListExtra("ingredients_Ids_list");
		instructions_list = mIntent.getStringArrayListExtra("instructions_list");
		Ingredient_PositionList = mIntent.getIntegerArrayListExtra("ingredientsPosition");
		Instructions_PositionList = mIntent.getIntegerArrayListExtra("Instructions_PositionList");

		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_rateDrink = (Button) findViewById(R.id.btn_rateDrink);
		tv_title.setTypeface(Typeface.createFromAsset(getAssets(), "FREESCPT.TTF"));
		tv_title.setText(mDrinkName);

		// Only a saved drink of someone else that this user has not rated yet can be rated. The
		// create screen passes isMyDrink "no" for the user's own drink too, so editing rules it out.
		if (!"yes".equals(isMyDrink) && !"yes".equals(isRated) && !"yes".equals(isEdit) && refDrinkId > 0) {
			btn_rateDrink.setVisibility(View.VISIBLE);
		}
	}

	public void onRateDrinkClick(View mView) {
		mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.drink_ratingdialog);
		mDialog.show();
		// The rating bar lives in the dialog's layout, not the activity's, so it is looked up on
		// mDialog after its content view is set.
		final RatingBar mRatingBar = (RatingBar) mDialog.findViewById(R.id.ratingBar);
		mDialog.findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A bar left at zero is refused with a toast, and the dialog stays open for
				// another try.
				if (mRatingBar.getRating() < 1) {
					Toast.makeText(ShareDrink.this, "Please select rating", Toast.LENGTH_LONG).show();
					return;
				}
				mDialog.dismiss();
				try {
					JSONObject mJsonObject = new JSONObject();
					mJsonObject.put("drinkId", "" + refDrinkId);
					mJsonObject.put("userId", userId);
					// The cast drops any fraction, so 3.5 stars is sent as 3.
					mJsonObject.put("rating", (int) mRatingBar.getRating());
					new ShareDrinkAsyncTask(Constant.RATEDRINK_URL).execute(mJsonObject);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}

	public void onSaveToMyDrinkClick(View mView) {
		// An edited drink may replace the one it came from, or be saved beside it as a new drink.
		if ("yes".equals(isEdit)) {
			mDialog = new Dialog(this);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setContentView(R.layout.dialog_for_updatedrink);
			mDialog.show();
			mDialog.findViewById(R.id.btn_replaceDrink).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
					// Posting to the edit URL makes saveDrink add drinkId with the source drink's
					// id.
					saveDrink(Constant.EDITDRINK_URL);
				}
			});
			mDialog.findViewById(R.id.btn_AddNewDrink).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
					saveDrink(Constant.CREATEDRINK_URL);
				}
			});
		} else {
			saveDrink(Constant.CREATEDRINK_URL);
		}
	}

	public void onBackToHomeClick(View mView) {
		Intent mIntent = new Intent(this, FinalHomeActivity.class);
		// CLEAR_TOP finishes every activity above an existing FinalHomeActivity in the task, so
		// the screens that led here do not stay under home.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mIntent);
		finish();
	}

	void saveDrink(String url) {
		try {
			JSONObject mJsonObject = new JSONObject();
			if (url.equals(Constant.EDITDRINK_URL)) {
				mJsonObject.put("drinkId", "" + refDrinkId);
			}
			mJsonObject.put("userId", userId);
			mJsonObject.put("drinkName", mDrinkName);
			mJsonObject.put("description", mDrinkDesc);
			JSONArray mIngredients = new JSONArray();
			JSONArray mInstructions = new JSONArray();
			// Both position lists must be non-null to take this shape. If only one of them is, the
			// row shape runs instead and needs mIngredientsNameList.
			if (Ingredient_PositionList != null && Instructions_PositionList != null) {
				// A drink from the detail screen: every ingredient and instruction has its position.
				for (int k = 0; k < Ingredient_PositionList.size(); k++) {
					// k walks the ingredient positions, so the id and percentage lists must be at
					// least as long. A shorter list throws, the trace is printed and nothing is
					// sent. instructions_list is read the same way against
					// Instructions_PositionList.
					mIngredients.put(new JSONObject().put("ingredientId", mIngredientsIdslist.get(k))
							.put("percentage", mIngredientsPercentagelist.get(k)).put("position", Ingredient_PositionList.get(k)));
				}
				for (int k = 0; k < Instructions_PositionList.size(); k++) {
					mInstructions.put(new JSONObject().put("instruction", instructions_list.get(k))
							.put("position", Instructions_PositionList.get(k)));
				}
			} else {
				// A created drink: row i is an ingredient where it has a name, else an instruction.
				for (int i = 0; i < mIngredientsNameList.size(); i++) {
					// All the lists share one row index, so instructions_list must be as long as
					// the name list. Example: the names [Gin, null, Tonic] send Gin at position 0,
					// instructions_list.get(1) at position 1 and Tonic at position 2.
					if (mIngredientsNameList.get(i) != null) {
						mIngredients.put(new JSONObject().put("ingredientId", mIngredientsIdslist.get(i))
								.put("percentage", mIngredientsPercentagelist.get(i)).put("position", i));
					} else {
						mInstructions.put(new JSONObject().put("instruction", instructions_list.get(i)).put("position", i));
					}
				}
				// the picture picked on the create screen, if any
				String imgPath = getSharedPreferences("img_path", MODE_PRIVATE).getString("img", "");
				// With no stored path, the body has no image key.
				if (!imgPath.isEmpty()) {
					RandomAccessFile mFile = new RandomAccessFile(imgPath, "r");
					// The whole file is read into one array sized by its length, and NO_WRAP keeps
					// the Base64 text free of line breaks. A missing or unreadable file throws, so
					// nothing is sent.
					byte[] mBytes = new byte[(int) mFile.length()];
					mFile.readFully(mBytes);
					mFile.close();
					mJsonObject.put("image", Base64.encodeToString(mBytes, Base64.NO_WRAP));
				}
			}
			mJsonObject.put("ingredients", mIngredients);
			mJsonObject.put("instructions", mInstructions);
			new ShareDrinkAsyncTask(url).execute(mJsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class ShareDrinkAsyncTask extends AsyncTask<JSONObject, Void, JSONObject> {
		int LoginValidateCheckResponse;// 1=exception,2=no response,3=empty response,4=refused,5=done
		ProgressDialog mProgressDialog;
		CommonFunction mCommonFunction = new CommonFunction();
		String mResult = null;
		InputStream mInputStreamis = null;
		String mUrl;

		ShareDrinkAsyncTask(String url) {
			mUrl = url;
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(ShareDrink.this, null, null);
			mProgressDialog.setContentView(R.layout.progresslayout);
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected JSONObject doInBackground(JSONObject... json) {
			Log.e(" in doinbackground ", "  sending json " + json[0].toString() + "  url  " + mUrl);
			try {
				mInputStreamis = mCommonFunction.connectionEstablished(mUrl, json[0]);
				if (mInputStreamis != null) {
					mResult = mCommonFunction.converResponseToString(mInputStreamis);
					Log.d("the result is", mResult + "dfb");
					if (!mResult.equals("")) {
						int status;
						if (mUrl.equals(Constant.RATEDRINK_URL)) {
							// Rating replies are mapped onto RateDrinkModel with Jackson, while
							// save replies have "status" read straight from the JSON. A save reply
							// without an int "status" throws and becomes code 1.
							status = new ObjectMapper().readValue(mResult, RateDrinkModel.class).getmStatus();
						} else {
							status = new JSONObject(mResult).getInt("status");
						}
						// Status 1 gives 5 and any other value gives 4, for both kinds of request.
						LoginValidateCheckResponse = status == 1 ? 5 : 4;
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
			switch (LoginValidateCheckResponse) {
			case 5:
				// Only a successful rating hides the button; a refused or failed one leaves it
				// visible so the user can try again.
				if (mUrl.equals(Constant.RATEDRINK_URL)) {
					// a drink is rated once
					btn_rateDrink.setVisibility(View.GONE);
					Toast.makeText(ShareDrink.this, "Thanks for rating.", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ShareDrink.this, "Drink saved to My Drinks.", Toast.LENGTH_LONG).show();
				}
				break;
			case 4:
				// The refusal text depends on the URL; both save URLs share the save message.
				Toast.makeText(ShareDrink.this, mUrl.equals(Constant.RATEDRINK_URL) ? "Unable to rate this drink."
						: "Unable to save this drink.", Toast.LENGTH_LONG).show();
				break;
			default:
				Toast.makeText(ShareDrink.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
