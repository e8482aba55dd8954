/*
 * Fetches a list of drinks from a web service and shows it in an alphabetically indexed list with
 * a search box. There are two list types, "classic" and "user", chosen by two buttons. onCreate
 * and both button handlers send a JSON request with searchText and listType to
 * UserSubmittedAsyncTask. Its onPostExecute refills two shared lists: mDrinkListObjectsForSearch
 * holds every fetched drink, and mDrinkListObjects holds the subset on screen. The search box's
 * text watcher rebuilds the second list from the first and installs a new SelectArrayAdapter each
 * time. Tapping a row opens DrinkDetailActivity with that drink's name, id and image URL.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.obnovan.background.ImageLoader;
import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.commom.StringMatcher;
import com.obnovan.controller.SearchDrinkController;
import com.obnovan.model.SearchDrinkModel;
import com.sdei.barman.index.IndexableListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchDrinksActivity extends Activity {

	TextView tv_title;
	Button mClassicBtn;
	Button userSubmitBtn;
	ArrayList<String> checked = new ArrayList<String>();
	private DrinkItem[] mChildViews;
	private IndexableListView mListviewIndexing;
	private ArrayAdapter<DrinkItem> mListAdapter;
	private Typeface mTitleFont;
	private static Typeface mCopperFont;
	Button mSelectBtn;
	Drawable mDrinkLearnDrawable;
	Drawable mSliderDrawable;
	String DrinkFrom = "classic";
	EditText mFilterEdit;
	ImageView img_clearText;
	CommonFunction mCommonFunction;
	/**
	 * Assigned on the background thread by doInBackground, and only when the server status is 1;
	 * onPostExecute reads it after result code 5.
	 */
	ArrayList<SearchDrinkModel.drinksList> mSearchDrinkLists;
	/**
	 * Backing list of whichever adapter is installed. The filter, the clear button and
	 * onPostExecute clear and refill it in place, so it holds exactly the drinks currently shown.
	 */
	ArrayList<DrinkItem> mDrinkListObjects = new ArrayList<DrinkItem>();
	/**
	 * Full set from the last successful request. Filtering only reads it, so an empty query or the
	 * clear button can always restore every drink.
	 */
	ArrayList<DrinkItem> mDrinkListObjectsForSearch = new ArrayList<DrinkItem>();
	/**
	 * Shared with the task: onPreExecute assigns a new dialog for each request, and onPostExecute
	 * and onDestroy dismiss it.
	 */
	ProgressDialog mProgressDialog;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.searchdrinks);
		Constant.imageFlage = 0;
		// mCopperFont is static because SelectArrayAdapter is a static nested class and applies it
		// to every row name it inflates.
		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(), "COPRGTL_0.TTF");
		
		// Both drawables are kept as fields because the button handlers compare a button's current
		// background to mSliderDrawable by reference to tell which list is active.
		mSliderDrawable = getResources().getDrawable(R.drawable.sliders);
		mDrinkLearnDrawable = getResources().getDrawable(R.drawable.unsliders);
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		mClassicBtn = (Button) findViewById(R.id.classicBtn);
		mSelectBtn = (Button) findViewById(R.id.userSubmitBtn);
		mClassicBtn = (Button) findViewById(R.id.classicBtn);
		userSubmitBtn = (Button) findViewById(R.id.userSubmitBtn);
		mListviewIndexing = (IndexableListView) findViewById(R.id.mainListView);
		img_clearText = (ImageView) findViewById(R.id.img_clearText);

		mCommonFunction = new CommonFunction();

		tv_title.setTypeface(mTitleFont);
		mClassicBtn.setTypeface(mTitleFont);
		userSubmitBtn.setTypeface(mTitleFont);
		
		mListviewIndexing = (IndexableListView) findViewById(R.id.mainListView);
		// Starts out empty; rows appear once the first request finishes and onPostExecute installs
		// an adapter over the fetched drinks.
		mListAdapter = new SelectArrayAdapter(this, mDrinkListObjects, CommonFunction.mStrings);
		mListviewIndexing.setAdapter(mListAdapter);
		mListviewIndexing.setFastScrollEnabled(true);

		mFilterEdit = (EditText) findViewById(R.id.et_searchView);
		mFilterEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable mEditable) {
				Log.e("  barman ", "  in afterTextChanged ");
				mDrinkListObjects.clear();
				String searchString = mEditable.toString();
				Log.e("  barman ", "  search string  " + mEditable.toString());
				if (searchString.length() > 0) {
					img_clearText.setVisibility(View.VISIBLE);
				}
				if (searchString.length() > 0) {
					mDrinkListObjects.clear();
					for (int j = 0; j < mDrinkListObjectsForSearch.size(); j++) {
						Log.e("  barman ", "  in loop  ");
						if (mDrinkListObjectsForSearch.get(j).getName().toLowerCase()
								.contains(searchString.toLowerCase())) {
							Log.e("  barman ", "  in loop matched ");
							mDrinkListObjects.add(mDrinkListObjectsForSearch.get(j));
						}
					}
				} else {
					Log.e("  barman ", "  in else  ");
					mDrinkListObjects.clear();
					for (int k = 0; k < mDrinkListObjectsForSearch.size(); k++) {
						mDrinkListObjects.add(mDrinkListObjectsForSearch.get(k));
					}
				}
				

				// Move an exact name match to the top of the list
				for (int i = 0; i < mDrinkListObjects.size(); i++) {
					Log.e("   drinkkkkk  ", "   in loop");
					// Only the first name equal to the whole query moves. For the query "mojito",
					// the filtered list [Blue Mojito, Mojito] becomes [Mojito, Blue Mojito].
					if (mDrinkListObjects.get(i).getName().equalsIgnoreCase(mEditable.toString())) {
						Log.e("   drinkkkkk  ", "   in if");
						DrinkItem mDrinkItem = mDrinkListObjects.get(i);
						mDrinkListObjects.remove(mDrinkItem);
						mDrinkListObjects.add(0, mDrinkItem);
						break;
					}
				}

				// The item click listener reads mListAdapter. Replacing it here keeps click
				// positions indexing the filtered list on screen.
				mListAdapter = new SelectArrayAdapter(SearchDrinksActivity.this, mDrinkListObjects, CommonFunction.mStrings);
				mListviewIndexing.setAdapter(mListAdapter);
				mListviewIndexing.setFastScrollEnabled(true);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
		

		mListviewIndexing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				// The position is looked up in mListAdapter, which is swapped whenever
				// mDrinkListObjects changes, so it matches the row that was tapped.
				DrinkItem drink = mListAdapter.getItem(position);
				Intent mIntent=new Intent(SearchDrinksActivity.this,DrinkDetailActivity.class);
				mIntent.putExtra("drinkname", drink.getName());
				mIntent.putExtra("drinkid", drink.getmDrinkId());
				mIntent.putExtra("imgurl", drink.getmDrinkImageUrl());
				startActivity(mIntent);
			}
		});

	
		// The first load asks for the classic list with an empty search text; with no connection,
		// the list stays empty and only a toast is shown.
		if (mCommonFunction.isNetworkConnected(this)) {
			try {
				JSONObject mJsonObject = new JSONObject();
				mJsonObject.put("searchText", "");
				mJsonObject.put("listType", "classic");
				new UserSubmittedAsyncTask().execute(mJsonObject);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} else {
			Toast.makeText(SearchDrinksActivity.this, "No internet connection.", Toast.LENGTH_LONG).show();
		}
		img_clearText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting empty text fires afterTextChanged, which already refills the list from
				// the full set. The lines below rebuild the same list and adapter directly.
				mFilterEdit.setText("");
				mDrinkListObjects.clear();
				for (int k = 0; k < mDrinkListObjectsForSearch.size(); k++) {
					mDrinkListObjects.add(mDrinkListObjectsForSearch.get(k));
				}
				mListAdapter = new SelectArrayAdapter(SearchDrinksActivity.this, mDrinkListObjects, CommonFunction.mStrings);
				mListviewIndexing.setAdapter(mListAdapter);
				mListviewIndexing.setFastScrollEnabled(true);
			}
		});
		mFilterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the search action is consumed, and it only hides the keyboard, because the
				// list was already filtered as the text changed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Log.e("  barman  ", "  serach text   " + v.getText());
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
					handled = true;
				}
				return handled;
			}
		});
	}

	/**
	 * Hides the keyboard before finishing so it is not left over the screen underneath.
	 */
	public void onBackBtnClick(View mView) {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(mView.getWindowToken(), 0); 
		finish();
	}
	/**
	 * When the tapped view already has the slider background, meaning the user list is active,
	 * this only hides the keyboard. Otherwise it swaps the two button backgrounds and requests the
	 * user list. The reference comparison matches because setBackgroundDrawable is given these
	 * same Drawable objects.
	 */
	public void onUserSubmittedClick(View mView){

		if (mView.getBackground() == mSliderDrawable) {
			Log.e("  barman  ", "mDrinkLearnDrawable   if");
		}
		else {
			Log.e("  barman  ", "mDrinkLearnDrawable   else");
			mClassicBtn.setBackgroundDrawable(mDrinkLearnDrawable);
			userSubmitBtn.setBackgroundDrawable(mSliderDrawable);
			if (mCommonFunction.isNetworkConnected(this)) {
				getApplicationContext().getSharedPreferences("LogInPreference", Context.MODE_PRIVATE).getString("uid",	"");
				try {
					JSONObject mJsonObject = new JSONObject();
					mJsonObject.put("searchText", "");
					mJsonObject.put("listType", "user");

					new UserSubmittedAsyncTask().execute(mJsonObject);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} else {
				Toast.makeText(SearchDrinksActivity.this, "No internet connection.", Toast.LENGTH_LONG).show();
			}
		}
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(mView.getWindowToken(), 0); 
	}
	/**
	 * Mirror of onUserSubmittedClick for the classic list. A tap on the button that is already
	 * active sends no request.
	 */
	public void onClassicClick(View mView){
		mListviewIndexing.setFastScrollEnabled(true);
		if (mView.getBackground() == mSliderDrawable) {
			
		} else {
			mClassicBtn.setBackgroundDrawable(mSliderDrawable);
			userSubmitBtn.setBackgroundDrawable(mDrinkLearnDrawable);
			if (mCommonFunction.isNetworkConnected(this)) {

				try {
					JSONObject mJsonObject = new JSONObject();
					mJsonObject.put("searchText", "");
					mJsonObject.put("listType", "classic");
					new UserSubmittedAsyncTask().execute(mJsonObject);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} else {
				Toast.makeText(SearchDrinksActivity.this, "No internet connection.", Toast.LENGTH_LONG).show();
			}
		}
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return mChildViews;
	}

	/**
	 * One row's data. Every field defaults to the empty string, and getView relies on this when it
	 * tests the image URL with isEmpty.
	 */
	private static class DrinkItem {
		private String mDrinkNameText = "";
		private String mDrinkImageUrl = "";
		private String mDrinkThumbUrl = "";
		private String mDrinkId = "";
		
		public DrinkItem() {

		}

		public DrinkItem(String name) {
			mDrinkNameText = name;
		}

		public DrinkItem(String name, boolean checked) {
			mDrinkNameText = name;

		}

		public String getName() {
			return mDrinkNameText;
		}

		public void setName(String name) {
			this.mDrinkNameText = name;
		}

		public String getmDrinkImageUrl() {
			return mDrinkImageUrl;
		}

		public void setmDrinkImageUrl(String mDrinkImageUrl) {
			this.mDrinkImageUrl = mDrinkImageUrl;
		}
		public String getmDrinkThumbUrl() {
			return mDrinkThumbUrl;
		}

		public void setmDrinkThumbUrl(String mDrinkThumbUrl) {
			this.mDrinkThumbUrl = mDrinkThumbUrl;
		}
		public String getmDrinkId() {
			return mDrinkId;
		}
		public void setmDrinkId(String mDrinkId) {
			this.mDrinkId = mDrinkId;
		}
	}

	/**
	 * Stored as a row view's tag so that recycled rows reuse their name and image views. The
	 * progress bar is not held here and is looked up again on each reuse.
	 */
	private static class SelectViewHolder {
		private ImageView mDrinkImageView;
		private TextView mDrinkNameView;
		public SelectViewHolder() {

		}

		public SelectViewHolder(TextView textView, ImageView imageView) {
			this.mDrinkImageView = imageView;
			this.mDrinkNameView = textView;
		}

		public ImageView getImageView() {
			return mDrinkImageView;
		}

		public void setImageView(ImageView imageView) {
			this.mDrinkImageView = imageView;
		}

		public TextView getTextView() {
			return mDrinkNameView;
		}

		public void setTextView(TextView textView) {
			this.mDrinkNameView = textView;
		}
	}

	/**
	 * Builds rows from the child_item_top_drinks layout and supplies the section letters and
	 * section-to-position lookup used by the indexed list view.
	 */
	private static class SelectArrayAdapter extends ArrayAdapter<DrinkItem> implements SectionIndexer {
		private LayoutInflater mInflater;
		String[] mDrinkData;
		public ImageLoader mImageLoader;
		Context mContext;
		public SelectArrayAdapter(Context context, List<DrinkItem> drinkList, String[] mList) {
			super(context, R.layout.child_item_top_drinks, R.id.tv_drinkName, drinkList);
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			mDrinkData = mList;
			mImageLoader = new ImageLoader(context);
		}

		/**
		 * Section 0 is "#", for names that start with a digit; sections 1 to 26 are the letters A
		 * to Z.
		 */
		private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Drink to display
			DrinkItem mViewObject = this.getItem(position);
			TextView mDrinkNameText;
			ImageView mDrinkImageView;
			ProgressBar progress;

			// A row is inflated, and its holder tag set, only when the list passes no recycled
			// view.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.child_item_top_drinks, null);

				// Find the child views.
				mDrinkNameText = (TextView) convertView.findViewById(R.id.tv_drinkName);
				mDrinkImageView = (ImageView) convertView.findViewById(R.id.ing_drink);
				progress = (ProgressBar) convertView.findViewById(R.id.progress);
				
				mDrinkNameText.setTypeface(mCopperFont,Typeface.BOLD);
				// Create the ViewHolder and store the views in the tag for
				// later retrieval
				convertView.setTag(new SelectViewHolder(mDrinkNameText, mDrinkImageView));
			} else {
				// Reuse existing row view
				SelectViewHolder viewHolder = (SelectViewHolder) convertView.getTag();

				mDrinkImageView = viewHolder.getImageView();
				mDrinkNameText = viewHolder.getTextView();
				progress = (ProgressBar) convertView.findViewById(R.id.progress);
			}

			mDrinkImageView.setTag(mViewObject);
			mDrinkNameText.setText(mViewObject.getName());

			// With an image URL, the ImageLoader receives the URL, the image view and the spinner
			// for this row; with an empty URL, the spinner is just hidden.
			if (!mViewObject.getmDrinkImageUrl().isEmpty()) {
				mImageLoader.DisplayImage(mViewObject.getmDrinkImageUrl(), mDrinkImageView, progress);
			} else {
				progress.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * Returns the first position whose name's first character matches the section according to
		 * StringMatcher.match, falling back to earlier sections when none does. For section 3
		 * ("C") with no C names but some B names, it scans all items for "C", then for "B", and
		 * returns the first B row. At section 0 any leading digit 0 to 9 matches; if nothing
		 * matches, the result is 0. Every name scanned needs at least one character, since
		 * charAt(0) is read.
		 */
		public int getPositionForSection(int section) {
			for (int i = section; i >= 0; i--) {
				for (int j = 0; j < getCount(); j++) {
					if (i == 0) {
						for (int k = 0; k <= 9; k++) {

							if (StringMatcher.match(String.valueOf(getItem(j).getName().charAt(0)), String.valueOf(k))) {
								return j;
							}
						}
					}

					else {
						if (StringMatcher.match(String.valueOf(getItem(j).getName().charAt(0)), String.valueOf(mSections.charAt(i)))) {
							return j;
						}
					}
				}
			}
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}

		@Override
		public Object[] getSections() {
			// Turns each character of mSections into a one-letter string, giving 27 sections from
			// "#" to "Z".
			String[] sections = new String[mSections.length()];
			for (int i = 0; i < mSections.length(); i++)
				sections[i] = String.valueOf(mSections.charAt(i));
			return sections;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A list still loading keeps its task; its dialog goes with this screen.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}
	
	/**
	 * Sends the request JSON to Constant.SEARCHDRINKS_URL off the UI thread and records the
	 * outcome in LoginValidateCheckResponse: 1 for an exception, 2 for no stream, 3 for an empty
	 * body, 4 for a server status other than 1, and 5 for success with mSearchDrinkLists filled.
	 */
	class UserSubmittedAsyncTask extends AsyncTask<JSONObject, Void, JSONObject> {

		CommonFunction mCommonFunction = new CommonFunction();
		int LoginValidateCheckResponse;
		String sMessage;
		String mResult = null;
		InputStream mInputStreamis = null;
		@Override
		protected void onPreExecute() {
			// ProgressDialog.show already displays the dialog. The custom layout then replaces its
			// content, and tapping outside does not dismiss it.
			mProgressDialog = ProgressDialog.show(SearchDrinksActivity.this, null, null);
			mProgressDialog.setContentView(R.layout.progresslayout);
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);

		}

		@Override
		protected JSONObject doInBackground(JSONObject... json) {
			Log.e(" in doinbackground ", "  url https://drinksapp.example/adminpanel/webservice/drinkslist");
			try {
				// Only json[0] is sent; any further arguments are ignored.
				mInputStreamis = mCommonFunction.connectionEstablished(Constant.SEARCHDRINKS_URL, json[0]);

				if (mInputStreamis != null) {
					mResult = mCommonFunction.converResponseToString(mInputStreamis);
					
					Log.d("the result is", mResult + "dfb");
					if (!mResult.equals("")) {
						SearchDrinkController mSearchDrinkController = new SearchDrinkController();
						mSearchDrinkController.init(mResult);
						int status = mSearchDrinkController.findStatus();
						if (status == 1) {
							LoginValidateCheckResponse = 5;
							 mSearchDrinkLists=mSearchDrinkController.findDrinkList();
						} else {
							LoginValidateCheckResponse = 4;
						}
					} else {
						LoginValidateCheckResponse = 3;
					}
				} else {
					LoginValidateCheckResponse = 2;
				}

			} catch (Exception e1) {
				LoginValidateCheckResponse = 1;
				e1.printStackTrace();
			}

			// The result is always null; the outcome reaches onPostExecute through
			// LoginValidateCheckResponse and the activity's mSearchDrinkLists.
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject jso) {

			// Runs on the UI thread, so the shared lists, the adapter and the search box can be
			// changed here.
			mProgressDialog.dismiss();
			Log.e("  in post ", "  login done  ");
			switch (LoginValidateCheckResponse) {

			// Codes 1 to 4 all show the same message and leave the current list as it was; only
			// code 5 replaces it.
			case 1:
				Toast.makeText(SearchDrinksActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(SearchDrinksActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;

			case 3:
				Toast.makeText(SearchDrinksActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;
			case 4:
				Toast.makeText(SearchDrinksActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;
			case 5:
				
				// Resized to the new count and filled with image URLs at the same indexes as the
				// rows, then handed to each adapter built from these lists.
				CommonFunction.mStrings = new String[mSearchDrinkLists.size()];
				mDrinkListObjects.clear();
				mDrinkListObjectsForSearch.clear();
				for (int i = 0; i <mSearchDrinkLists.size(); i++) {
					DrinkItem myDrinkItem=new DrinkItem();
					myDrinkItem.setName(mSearchDrinkLists.get(i).getName());
					// The id becomes text through concatenation so that it can be sent as a string
					// intent extra.
					myDrinkItem.setmDrinkId(""+mSearchDrinkLists.get(i).getId());
					
					myDrinkItem.setmDrinkImageUrl( mSearchDrinkLists.get(i).getImage());
					myDrinkItem.setmDrinkThumbUrl( mSearchDrinkLists.get(i).getThumb());
						CommonFunction.mStrings[i] =  mSearchDrinkLists.get(i).getImage();
					mDrinkListObjects.add(myDrinkItem);
					// Both lists hold the same DrinkItem instances. The search list is the full
					// set, and mDrinkListObjects is the adapter-backed subset that filtering
					// rewrites.
					mDrinkListObjectsForSearch.add(myDrinkItem);
				}
		
				// This unfiltered adapter is replaced at once when the setText call below runs the
				// text watcher again over the new full list.
				mListAdapter = new SelectArrayAdapter(SearchDrinksActivity.this, mDrinkListObjects, CommonFunction.mStrings);
				mListviewIndexing.setAdapter(mListAdapter);
				// The text in the search box filters the new list too.
				mFilterEdit.setText(mFilterEdit.getText());
				break;

			}

		}
	}

}
