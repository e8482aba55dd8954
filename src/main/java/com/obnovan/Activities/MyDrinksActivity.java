/*
 * Shows one user's saved drinks. onCreate reads the user id and name from the launching intent,
 * builds the screen and calls addDrinkList, which posts the id as JSON through MyDrinksAsyncTask.
 * The task parses the reply into mDrinkLists and copies it into mDrinkListsForSearch.
 * onPostExecute then either draws the rows or shows a toast. After that, each edit of the search
 * box refilters mDrinkListsForSearch from mDrinkLists, and addListItem redraws ll_itemList from
 * it, so mDrinkLists is the full set and mDrinkListsForSearch is what is on screen.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obnovan.background.ImageLoader;
import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.controller.MyDrinkController;
import com.obnovan.model.MyDrinksModel;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class MyDrinksActivity extends Activity {
	ProgressDialog mProgressDialog;

	LinearLayout ll_itemList;
	private Typeface mTitleFont, mSearchFont, mCopperFont;
	TextView tv_title;
	EditText et_searchView;
	CommonFunction mCommonFunction;
	ImageView img_clearText;
	/**
	 * mDrinkLists holds every drink the server returned. mDrinkListsForSearch is the subset
	 * currently drawn, rebuilt from mDrinkLists by the search watcher and the clear button.
	 */
	ArrayList<MyDrinksModel.drinksList> mDrinkLists, mDrinkListsForSearch;
	String userID,userName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mydrinks);
		Constant.imageFlage = 0;
		mDrinkLists = new ArrayList<MyDrinksModel.drinksList>();
		mDrinkListsForSearch = new ArrayList<MyDrinksModel.drinksList>();
		final Intent mIntent = getIntent();
		userID = mIntent.getStringExtra("userId");
		userName = mIntent.getStringExtra("userName");
		mCommonFunction = new CommonFunction();
		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(), "COPRGTL_0.TTF");
		mSearchFont = Typeface
				.createFromAsset(getAssets(), "ufonts.com_helvetica-neue1_0.ttf");
		ll_itemList = (LinearLayout) findViewById(R.id.ll_itemList);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_searchView = (EditText) findViewById(R.id.et_searchView);
		img_clearText = (ImageView) findViewById(R.id.img_clearText);
		// The name extra may be absent, for example when only userId is passed, and then the
		// layout's title is kept unchanged.
		if(userName!=null)
		{
		// Prefixes the layout title with the owner: userName "X" and title "Drinks" give "X's
		// Drinks".
		tv_title.setText(userName+"'s "+tv_title.getText());
		}
		tv_title.setTypeface(mTitleFont);
		et_searchView.setTypeface(mSearchFont,Typeface.BOLD);
		
		et_searchView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable mEditable) {
				Log.e("  barman ", "  in afterTextChanged ");
				mDrinkListsForSearch.clear();
				String searchString = mEditable.toString();
				Log.e("  barman ", "  search string  "+mEditable.toString());
				if (searchString.length() > 0) {
					img_clearText.setVisibility(View.VISIBLE);
				} else {
					img_clearText.setVisibility(View.INVISIBLE);
				}
				if (searchString.length() > 0) 
				{
					Log.e("  barman ", "  in first if  mTopDrinkLists size   "+mDrinkLists.size());
					mDrinkListsForSearch.clear();
					for (int j = 0; j < mDrinkLists.size(); j++) 
					{
						Log.e("  barman ", "  in loop  ");
						// Case-insensitive substring match on the drink name: typing "gin" keeps
						// "Pink Gin" and "Gin Fizz" but drops "Mojito".
						if (mDrinkLists.get(j).getName().toLowerCase().contains(searchString.toLowerCase())) 
						{
							Log.e("  barman ", "  in loop matched ");
							mDrinkListsForSearch.add(mDrinkLists.get(j));
						}
					}
				} else {
					// An empty box restores the full list, so deleting the text shows every drink
					// again.
					Log.e("  barman ", "  in else  ");
					mDrinkListsForSearch.clear();
					for (int k = 0; k < mDrinkLists.size(); k++) 
					{
						mDrinkListsForSearch.add(mDrinkLists.get(k));
					}
				}
				addListItem();
			}
		});
		// Starts the network load after the watcher is attached. The rows appear later from
		// onPostExecute, not from this call.
		addDrinkList();
		img_clearText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting empty text also fires afterTextChanged, which hides this icon. The loop
				// below then refills the visible list with every drink before redrawing.
				et_searchView.setText("");
				mDrinkListsForSearch.clear();
				for (int k = 0; k < mDrinkLists.size(); k++) {
					mDrinkListsForSearch.add(mDrinkLists.get(k));
				}
				addListItem();
			}
		});
	}
	/**
	 * Hides the soft keyboard using the clicked view's window token before closing the screen.
	 */
	public void onBackBtnClick(View mView) {
		InputMethodManager imm = (InputMethodManager) getSystemService(
			      INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
		finish();
	}
	/**
	 * Discards all existing rows and then inflates one topdrinks_list row per entry in
	 * mDrinkListsForSearch, so calling it again after a filter change does not duplicate rows.
	 */
	public void addListItem() {
		ll_itemList.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < mDrinkListsForSearch.size(); i++) {
			final View myView = inflater.inflate(R.layout.topdrinks_list, null);
			final TextView tv_drinkName = (TextView) myView
					.findViewById(R.id.tv_drinkName);
			ImageView drinkImage = (ImageView) myView
					.findViewById(R.id.ing_drink);
			ProgressBar progressbar = (ProgressBar) myView
					.findViewById(R.id.progressbar);
			tv_drinkName.setTypeface(mCopperFont,Typeface.BOLD);
			tv_drinkName.setText(mDrinkListsForSearch.get(i).getName());
			// The views double as storage: the name view's tag keeps the drink id and the row's
			// tag keeps the image URL. The click handler below reads both back into the intent
			// extras for DrinkDetailActivity.
			tv_drinkName.setTag(mDrinkListsForSearch.get(i).getId());
			myView.setTag(mDrinkListsForSearch.get(i).getImage());
			// An empty image string skips loading and hides the row's spinner, leaving the image
			// view as inflated. getImage is dereferenced here, so it must not be null.
			if(!mDrinkListsForSearch.get(i).getImage().isEmpty())
			{
				ImageLoader mImageLoader = new ImageLoader(this);
				mImageLoader.DisplayImage(mDrinkListsForSearch.get(i).getImage(), drinkImage, progressbar);
			}
			else
			{
				progressbar.setVisibility(View.GONE);
			}
			myView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(MyDrinksActivity.this,
							DrinkDetailActivity.class);
					mIntent.putExtra("drinkname", tv_drinkName.getText()
							.toString());
					mIntent.putExtra("drinkid", tv_drinkName.getTag()
							.toString());
					mIntent.putExtra("imgurl", myView.getTag()
							.toString());
					startActivity(mIntent);
				}
			});
			ll_itemList.addView(myView);
		}
	}
	
	/**
	 * When offline it shows a toast and does not load. Otherwise it sends {"userId": userID} to
	 * the task. A JSON build error is only printed, so no dialog or toast appears in that case.
	 */
	public void addDrinkList() {
		if (mCommonFunction.isNetworkConnected(MyDrinksActivity.this)) {
			try {
				JSONObject mJsonObject = new JSONObject();
				mJsonObject
						.put("userId", userID);
				new MyDrinksAsyncTask().execute(mJsonObject);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			Toast.makeText(MyDrinksActivity.this, " No internet connection. ",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A load still running keeps its task; its dialog goes with this screen.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}

	/**
	 * Performs the request off the UI thread and reports through LoginValidateCheckResponse: 1
	 * exception, 2 no response stream, 3 empty body, 4 unrecognised status, 5 success, 6 status 0.
	 * doInBackground returns null, so onPostExecute decides only from this code.
	 */
	class MyDrinksAsyncTask extends AsyncTask<JSONObject, Void, JSONObject> {

		CommonFunction mCommonFunction = new CommonFunction();
		int LoginValidateCheckResponse;
		String sMessage;
		String mResult = null;
		InputStream mInputStreamis = null;

		@Override
		protected void onPreExecute() {
			// The dialog is kept in the activity field so that onDestroy can dismiss it. It shows
			// a custom progress layout and ignores touches outside it.
			mProgressDialog = ProgressDialog.show(MyDrinksActivity.this, null,
					null);
			mProgressDialog.setContentView(R.layout.progresslayout);
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected JSONObject doInBackground(JSONObject... json) {
			Log.e(" in doinbackground ",
					"  url http://drinks-app.example/adminpanel/webservice/mydrinks");
			try {
				Log.e("  sending json  ", "  json  " + json[0]);
				mInputStreamis = mCommonFunction.connectionEstablished(
						Constant.MYDRINKS_URL, json[0]);
				if (mInputStreamis != null) {
					mResult = mCommonFunction
							.converResponseToString(mInputStreamis);
					Log.d("the result is", mResult + "dfb");
					if (!mResult.equals("")) {
						MyDrinkController mMyDrinkController = new MyDrinkController();
						mMyDrinkController.init(mResult);
						// On status 1, mDrinkLists is replaced with the controller's list and
						// every entry is appended to mDrinkListsForSearch, which onCreate created
						// empty.
						int status = mMyDrinkController.findStatus();
						if (status == 1) {
							// successful
							LoginValidateCheckResponse = 5;
							mDrinkLists = mMyDrinkController.getDrinkList();
							for (int i = 0; i < mDrinkLists.size(); i++) {
								mDrinkListsForSearch.add(mDrinkLists.get(i));
							}
						} else if (status == 0) {
							LoginValidateCheckResponse = 6;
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
			// Codes 1 to 4 all show the same server error toast, 5 draws rows from
			// mDrinkListsForSearch, and 6 reports that no drink was found. Each path in
			// doInBackground sets one of these six codes.
			mProgressDialog.dismiss();
			Log.e("  in post ", "  login done  ");
			switch (LoginValidateCheckResponse) {

			case 1:
				Toast.makeText(MyDrinksActivity.this,
						" Server not responding,Please try again.",
						Toast.LENGTH_LONG).show();
				break;

			case 2:
				Toast.makeText(MyDrinksActivity.this,
						" Server not responding,Please try again.",
						Toast.LENGTH_LONG).show();
				break;
			case 3:
				Toast.makeText(MyDrinksActivity.this,
						" Server not responding,Please try again.",
						Toast.LENGTH_LONG).show();
				break;

			case 4:
				Toast.makeText(MyDrinksActivity.this,
						" Server not responding,Please try again.",
						Toast.LENGTH_LONG).show();
				break;

			case 5:
				addListItem();
				break;

			case 6:
				Toast.makeText(MyDrinksActivity.this,
						" No drink found.",
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
