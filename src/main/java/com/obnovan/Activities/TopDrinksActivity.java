/*
 * Shows a searchable list of top drinks loaded from a web service. onCreate starts
 * TopDrinksAsyncTask; when the controller reports status 1, the task fills the full list and the
 * filtered list, and onPostExecute draws the rows through addListItem. Each edit of the search
 * field rebuilds the filtered list as a case-insensitive substring match over the full list and
 * redraws it. The clear icon resets the filter to the whole list. Tapping a row opens
 * DrinkDetailActivity with the name, id and image URL read back from that row's view and tag.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.obnovan.controller.TopDrinksController;
import com.obnovan.model.TopDrinksModel.TopDrinkList;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * Class for TopDrinksActivity View layout.
 * 
 */

public class TopDrinksActivity extends Activity {
	/**
	 * Created in the task's onPreExecute and dismissed in onPostExecute or in onDestroy, whichever
	 * comes first.
	 */
	ProgressDialog mProgressDialog;
	LinearLayout ll_itemList;
	TextView tv_title;
	EditText et_searchView;
	ImageView img_clearText;

	private Typeface mTitleFont, mCopperFont, mSearchFont;
	/**
	 * Full list from the server. It stays empty until a fetch returns status 1.
	 */
	ArrayList<TopDrinkList> mTopDrinkLists;
	/**
	 * addListItem draws rows only from this list. It is always rebuilt as a copy or a filtered
	 * subset of mTopDrinkLists.
	 */
	ArrayList<TopDrinkList> mTopDrinkListsForSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.topdrinks);

		Constant.imageFlage = 0;
		mTopDrinkListsForSearch = new ArrayList<TopDrinkList>();
		mTopDrinkLists = new ArrayList<TopDrinkList>();

		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(), "COPRGTL_0.TTF");
		mSearchFont = Typeface.createFromAsset(getAssets(),
				"ufonts.com_helvetica-neue1_0.ttf");

		ll_itemList = (LinearLayout) findViewById(R.id.ll_itemList);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_searchView = (EditText) findViewById(R.id.et_searchView);
		img_clearText = (ImageView) findViewById(R.id.img_clearText);

		tv_title.setTypeface(mTitleFont);
		et_searchView.setTypeface(mSearchFont, Typeface.BOLD);

		// The fetch runs in the background. The listeners below read mTopDrinkLists, which stays
		// empty until a successful fetch.
		getTopDrinks();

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
				// Runs after every edit, including the one made by setText(""). The filtered list
				// is rebuilt from scratch each time.
				mTopDrinkListsForSearch.clear();
				String searchString = mEditable.toString();
				if (searchString.length() > 0) {
					img_clearText.setVisibility(View.VISIBLE);
				} else {
					img_clearText.setVisibility(View.INVISIBLE);
				}
				Log.e("  barman ", "  search string  " + mEditable.toString());
				if (searchString.length() > 0) {
					Log.e("  barman ", "  in first if  mTopDrinkLists size   "
							+ mTopDrinkLists.size());
					mTopDrinkListsForSearch.clear();
					for (int j = 0; j < mTopDrinkLists.size(); j++) {
						Log.e("  barman ", "  in loop  ");
						// Both sides are lowercased, so typing "MO" matches a drink named
						// "Mojito".
						if (mTopDrinkLists
								.get(j)
								.getName()
								.toLowerCase()
								.contains(searchString.toLowerCase())) {
							Log.e("  barman ", "  in loop matched ");
							mTopDrinkListsForSearch.add(mTopDrinkLists.get(j));
						}
					}
				} else {
					Log.e("  barman ", "  in else  ");
					// An empty query copies the whole list, so deleting the last character shows
					// every drink again.
					mTopDrinkListsForSearch.clear();
					for (int k = 0; k < mTopDrinkLists.size(); k++) {
						mTopDrinkListsForSearch.add(mTopDrinkLists.get(k));
					}
				}
				addListItem();
			}
		});

		img_clearText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// setText("") fires the watcher above, which already copies the full list and
				// redraws. The lines below then repeat that copy and redraw.
				et_searchView.setText("");
				mTopDrinkListsForSearch.clear();
				for (int k = 0; k < mTopDrinkLists.size(); k++) {
					mTopDrinkListsForSearch.add(mTopDrinkLists.get(k));
				}
				addListItem();
			}
		});

	}

	/**
	 * 
	 * Method to go to back view controller.
	 * 
	 * @param mView
	 *            The clicked view
	 */
	public void onBackBtnClick(View mView) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
		finish();
	}

	/**
	 * 
	 * Method to add top drink Data into LinearLayout.
	 */
	private void addListItem() {
		// Remove all previously added view from the layout
		ll_itemList.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// One row is inflated per filtered entry. Because the rows are cleared first, repeated
		// calls replace the rows instead of adding to them.
		for (int i = 0; i < mTopDrinkListsForSearch.size(); i++) {
			final View myView = inflater.inflate(R.layout.topdrinks_list, null);
			final TextView tv_drinkName = (TextView) myView
					.findViewById(R.id.tv_drinkName);
			ImageView drinkImage = (ImageView) myView
					.findViewById(R.id.ing_drink);
			LinearLayout mRattingLayout = (LinearLayout) myView
					.findViewById(R.id.ll_rating);
			TextView mRatingTextView = (TextView) myView
					.findViewById(R.id.tv_rating);
			ProgressBar progressbar = (ProgressBar) myView
					.findViewById(R.id.progressbar);

			tv_drinkName.setTypeface(mCopperFont, Typeface.BOLD);
			tv_drinkName.setText(mTopDrinkListsForSearch.get(i).getName());

			// The id is kept as an Integer tag on the name view; the click handler turns it back
			// into a string for the "drinkid" extra.
			tv_drinkName.setTag(Integer.valueOf(mTopDrinkListsForSearch.get(i).getId()));

			// Rating
			if (mTopDrinkListsForSearch.get(i).getAvgRating() != 0) {
				mRattingLayout.setVisibility(View.VISIBLE);
				// For an average of 4, the label reads "(4.0)", because ".0" is added as literal
				// text.
				mRatingTextView.setText("("
						+ mTopDrinkListsForSearch.get(i).getAvgRating()
						+ ".0)");
				// Makes the first N children of the rating layout visible; for example, 3 shows
				// children 0 to 2. The layout needs at least that many children, or getChildAt
				// returns null.
				for (int j = 0; j < mTopDrinkListsForSearch.get(i)
						.getAvgRating(); j++) {
					View child = mRattingLayout.getChildAt(j);
					child.setVisibility(View.VISIBLE);
				}
			}

			// Image
			myView.setTag(mTopDrinkListsForSearch.get(i).getImage());
			// getImage() must not be null. An empty URL skips loading and hides the progress bar,
			// so the row shows no spinner.
			if (!mTopDrinkListsForSearch.get(i).getImage().isEmpty()) {
				ImageLoader mImageLoader = new ImageLoader(this);
				mImageLoader.DisplayImage(mTopDrinkListsForSearch.get(i)
						.getImage(), drinkImage, progressbar);
			} else {
				progressbar.setVisibility(View.GONE);
			}

			// The handler reads the name, id and URL from this row's views, not from a list index,
			// so it stays tied to this row after the list is rebuilt.
			myView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(TopDrinksActivity.this,
							DrinkDetailActivity.class);
					mIntent.putExtra("drinkname", tv_drinkName.getText()
							.toString());
					mIntent.putExtra("drinkid", tv_drinkName.getTag()
							.toString());
					mIntent.putExtra("imgurl", myView.getTag().toString());
					startActivity(mIntent);
				}
			});

			ll_itemList.addView(myView);
		}
	}

	/**
	 * 
	 * Method to fetch the data from web service and parse to data model.
	 */
	public void getTopDrinks() {
		// An AsyncTask instance can be executed only once, so every call builds a new task.
		TopDrinksAsyncTask topDrinksAsyncTask = new TopDrinksAsyncTask();
		topDrinksAsyncTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A load still running keeps its task; its dialog goes with this screen.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}

	/**
	 * 
	 * AsyncTask to fetch top drink data from the web service.
	 */
	class TopDrinksAsyncTask extends AsyncTask<Void, Void, JSONObject> {
		CommonFunction mCommonFunction = new CommonFunction();
		String mResult = null;
		InputStream mInputStreamis = null;
		int LoginValidateCheckResponse;
		String sMessage;

		@Override
		protected void onPreExecute() {
			// The dialog uses a custom layout and ignores touches outside it until onPostExecute
			// dismisses it.
			mProgressDialog = ProgressDialog.show(TopDrinksActivity.this, null,
					null);
			mProgressDialog.setContentView(R.layout.progresslayout);
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected JSONObject doInBackground(Void... json) {
			Log.e(" in doinbackground ",
					"  url http://drinks-api.example/adminpanel/webservice/login");
			try {
				// The outcome is passed to onPostExecute through LoginValidateCheckResponse: 1 for
				// an exception, 2 for a null JSON object, 3 for an empty string, 4 for a status
				// other than 1, and 5 for success.
				JSONObject mJsonObject = mCommonFunction
						.getJSONFromUrl(Constant.TOPDRINK_URL);
				if (mJsonObject != null) {
					mResult = mJsonObject.toString();
					Log.d("the result is", mResult + "dfb");
					if (!mResult.equals("")) {
						// using Controller
						TopDrinksController mTopDrinksController = new TopDrinksController();
						mTopDrinksController.init(mResult);
						int status = mTopDrinksController.findStatus();

						if (status == 1) {
							// This replaces the list the text watcher reads with the controller's
							// list. The filtered list is appended to here, on the background
							// thread, before onPostExecute draws it.
							mTopDrinkLists = mTopDrinksController
									.getDrinkList();
							
							for (int i = 0; i < mTopDrinkLists.size(); i++) {
								mTopDrinkListsForSearch
										.add(mTopDrinkLists.get(i));
							}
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
			// Always returns null; onPostExecute ignores its argument and switches on the field
			// instead.
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject jso) {
			mProgressDialog.dismiss();
			Log.e("  in post ", "  login done  ");
			// Every path in doInBackground sets a code from 1 to 5. Codes 1 to 4 all show the same
			// toast and leave the list empty; only 5 draws rows.
			switch (LoginValidateCheckResponse) {
			case 1:
				Toast.makeText(TopDrinksActivity.this,
						" Server not responding,Please try again.",Toast.LENGTH_LONG)
						.show();
				break;
			case 2:
				Toast.makeText(TopDrinksActivity.this,
						" Server not responding,Please try again.",Toast.LENGTH_LONG)
						.show();
				break;
			case 3:
				Toast.makeText(TopDrinksActivity.this,
						" Server not responding,Please try again.",Toast.LENGTH_LONG)
						.show();
				break;
			case 4:
				Toast.makeText(TopDrinksActivity.this,
						" Server not responding,Please try again.",Toast.LENGTH_LONG)
						.show();
				break;
			case 5:
				addListItem();
				break;
			}
		}
	}

}
