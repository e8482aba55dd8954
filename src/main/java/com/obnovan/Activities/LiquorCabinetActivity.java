/*
 * Shows a checklist of drink ingredients so the user can mark what they have, then asks a web
 * service which drinks those ingredients can make. On create it restores the saved ingredient ids
 * from shared preferences, and if the network is up it loads the full ingredient list in the
 * background. Typing in the search box filters that list into a second list, and the rows are
 * rebuilt from it. Checked state is kept as ingredient ids, not rows, so it survives filtering. It
 * is written back to preferences in onStop, and the make button posts it and opens the results
 * screen.
 */
package com.obnovan.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.controller.IngredientsController;
import com.obnovan.controller.LiquorCabinetController;
import com.obnovan.model.DataWrapper;
import com.obnovan.model.IngredientsModel;
import com.obnovan.model.LiquorIngredientsModel;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiquorCabinetActivity extends Activity{
	ProgressDialog mProgressDialog;
	
	EditText et_searchView ;
	TextView tv_title;
	Button btn_wyc_make,btn_Reset;
	/**
	 * Every toggle made by addListItem is appended here, and onResetClick walks this list to
	 * uncheck them.
	 */
	ArrayList<ToggleButton> mCheckBoxs =new ArrayList<ToggleButton>();
	/**
	 * Ids of the checked ingredients. They are read from preferences in onCreate, changed by the
	 * toggle listeners and reset, and saved again in onStop.
	 */
	ArrayList<Integer> listFormaintainCheckBoxState;
	private Typeface mTitleFont, mCopperFont;
	private Typeface mSearchFont;
	LinearLayout ll_itemList;
	/**
	 * mIngredientsLists is the full list from the server; mIngredientsSearchLists is the filtered
	 * subset that addListItem draws.
	 */
	ArrayList<IngredientsModel.IngredientsList>  mIngredientsLists,mIngredientsSearchLists;
	/**
	 * Drinks returned by the cabinet request, set in the background task and read in its
	 * onPostExecute.
	 */
	ArrayList<LiquorIngredientsModel.result>  mDrinkList;
	CommonFunction mCommonFunction;
	ImageView img_clearText;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.liquor_cabinet);
		
		// The key "json" in this file holds an object of the form {"ingredients":[3,7]}, written
		// by onStop.
		pref = getApplicationContext().getSharedPreferences(
				"LiquirCabinate", MODE_PRIVATE);
		editor = pref.edit();
		
		
		listFormaintainCheckBoxState = new ArrayList<Integer>();
		String json = pref.getString("json", "");
		
		// An empty string means nothing has been saved yet. On a JSON error the ids read before
		// the failure stay in the list.
		if(!json.isEmpty()){
			try {
				JSONObject obj = new JSONObject(json);
				JSONArray myJsonArray  = obj.getJSONArray("ingredients");
				for(int z=0;z<myJsonArray.length();z++){
					listFormaintainCheckBoxState.add((Integer)myJsonArray.get(z));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		Constant.imageFlage=0;
		
		mCommonFunction = new CommonFunction();
		mIngredientsSearchLists = new ArrayList<IngredientsModel.IngredientsList>();
		mIngredientsLists = new ArrayList<IngredientsModel.IngredientsList>();

		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(), "COPRGTL_0.TTF");
		mSearchFont = Typeface.createFromAsset(getAssets(),
				"ufonts.com_helvetica-neue1_0.ttf");
		
		et_searchView = (EditText)findViewById(R.id.et_searchView);
		btn_wyc_make = (Button) findViewById(R.id.btn_wyc_make);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_Reset = (Button) findViewById(R.id.btn_Reset);
		ll_itemList = (LinearLayout)findViewById(R.id.ll_itemList);
		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		img_clearText=(ImageView)findViewById(R.id.img_clearText);
		
		btn_wyc_make.setTypeface(mTitleFont);
		tv_title.setTypeface(mTitleFont);
		btn_Reset.setTypeface(mCopperFont,Typeface.BOLD);
		et_searchView.setTypeface(mSearchFont);
		
		// Without a connection the lists stay empty, so the search box finds nothing until the
		// screen is opened again.
		if (mCommonFunction.isNetworkConnected(LiquorCabinetActivity.this)) {
			IngredientsAsyncTask mIngredientsAsyncTask = new IngredientsAsyncTask();
			mIngredientsAsyncTask.execute();
		} else {
			Toast.makeText(this, " No internet connection. ",Toast.LENGTH_LONG).show();
		}
		
		et_searchView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable mEditable) {
				Log.e("  barman ", "  in afterTextChanged ");
				mIngredientsSearchLists.clear();
				String searchString=mEditable.toString();
				Log.e("  barman ", "  search string  "+mEditable.toString());
				if(searchString.length()>0){
					img_clearText.setVisibility(View.VISIBLE);
				}
				else{
					img_clearText.setVisibility(View.INVISIBLE);
				}
				
				// The match is a case-insensitive substring. For example, "gin" keeps both "Sloe
				// Gin" and "Gin".
				if(searchString.length()>0){
					Log.e("  barman ", "  in first if  mTopDrinkLists size   " + mIngredientsLists.size() );
					 mIngredientsSearchLists.clear();
					 
					 for(int j=0;j<mIngredientsLists.size();j++){
						Log.e("  barman ", "  in loop  ");
						 if(mIngredientsLists.get(j).getName().toLowerCase().contains(searchString.toLowerCase()) ){
							 Log.e("  barman ", "  in loop matched ");
							 mIngredientsSearchLists.add(mIngredientsLists.get(j));
						 }
					 }
				} else {
					// An empty search shows every ingredient again.
					Log.e("  barman ", "  in else  ");
					mIngredientsSearchLists.clear();
					for(int k=0;k<mIngredientsLists.size();k++){
						mIngredientsSearchLists.add(mIngredientsLists.get(k));
					}
				}
				

				//Move an exact match to the top of the list
				for(int i = 0;i<mIngredientsSearchLists.size();i++){
					Log.e("   drinkkkkk  ", "   in loop");
					// Tracing "gin" over [Sloe Gin, Gin]: "Gin" equals the text ignoring case, so
					// it is taken out and put at index 0, giving [Gin, Sloe Gin]. The break stops
					// after the first exact match.
					if(mIngredientsSearchLists.get(i).getName().equalsIgnoreCase(mEditable.toString())){
						Log.e("   drinkkkkk  ", "   in if");
							  IngredientsModel.IngredientsList mIngredientsList = mIngredientsSearchLists.get(i);
							  mIngredientsSearchLists.remove(mIngredientsList);
							  mIngredientsSearchLists.add(0, mIngredientsList);
							  break;
					}
				}
				addListItem();
			}
		});
		
		img_clearText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// setText fires the watcher above, which already refills the full list. The lines
				// below then rebuild it the same way again.
				et_searchView.setText("");
				mIngredientsSearchLists.clear();
				for(int k=0;k<mIngredientsLists.size();k++){
					mIngredientsSearchLists.add(mIngredientsLists.get(k));
				}
				addListItem();
			}
		});
	}
	
	/**
	 * Hides the soft keyboard using the clicked view's window token before closing the screen.
	 */
	public void onBackBtnClick(View mView){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
		finish();
	}
	
	/**
	 * The ids are cleared first. Each setChecked(false) then fires the toggle listener on checked
	 * boxes, whose remove finds nothing to drop. The stored preferences change only at the next
	 * onStop.
	 */
	public void onResetClick(View mView){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
		listFormaintainCheckBoxState.clear();
		for(int i=0;i<mCheckBoxs.size();i++){
			mCheckBoxs.get(i).setChecked(false);
		}
	}
	
	/**
	 * Drops every row and inflates one row per entry of mIngredientsSearchLists. Each row's toggle
	 * is tagged with the ingredient id.
	 */
	@SuppressLint("NewApi") private void addListItem() {
		ll_itemList.removeAllViews();
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		 for(int i = 0;i<mIngredientsSearchLists.size();i++){
			 View myView = inflater.inflate(R.layout.liquorcabinet_listitem, null);
			 LinearLayout mLayout = (LinearLayout)myView.findViewById(R.id.ll);
			 mLayout.setBackgroundDrawable(null);
			 TextView tv_itemName = (TextView)myView.findViewById(R.id.tv_itemName);
			 ToggleButton mCheckBox = (ToggleButton)myView.findViewById(R.id.checkBox);
			 tv_itemName.setTypeface(mCopperFont);
			 tv_itemName.setText(mIngredientsSearchLists.get(i).getName());
			 // The tag is how the shared listener below learns which ingredient a toggle belongs
			 // to.
			 mCheckBox.setTag(Integer.valueOf(mIngredientsSearchLists.get(i).getId()));
			 mCheckBoxs.add(mCheckBox);

			 // The checked state is restored before the listener is attached. Otherwise this
			 // setChecked would add the id to the list a second time.
			 if(listFormaintainCheckBoxState.contains(mIngredientsSearchLists.get(i).getId())){
				 mCheckBox.setChecked(true);
				 mCheckBox.setBackgroundResource(R.drawable.check);
			 }
			 
			 mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						buttonView.setBackgroundResource(R.drawable.check);
						// The list can hold duplicates if the same id is checked through two
						// toggles, since nothing tests contains before adding.
						listFormaintainCheckBoxState.add((Integer)buttonView.getTag());
					}else{
						buttonView.setBackgroundResource(R.drawable.uncheck);
						// The cast picks List.remove(Object). Without it, a plain int would call
						// remove(int index), and id 7 would drop the eighth entry instead.
						listFormaintainCheckBoxState.remove((Integer)buttonView.getTag());
					}
				}
			});
			ll_itemList.addView(myView);	 
		 }
	}
	
	/**
	 * Builds {"ingredients":[3,7]} from the checked ids, or an empty array when none are checked,
	 * and sends it in the background.
	 */
	public void onWhatYouCanMakeClick(View mView){
		JSONObject mJsonObject = new JSONObject();
		JSONArray mJsonArray = new JSONArray();
		for(int i=0;i<listFormaintainCheckBoxState.size();i++){
			mJsonArray.put(listFormaintainCheckBoxState.get(i));
		}
		try {
			mJsonObject.put("ingredients", mJsonArray);
			
			WhatYouCanMakeAsyncTask task= new WhatYouCanMakeAsyncTask();
			task.execute(mJsonObject);
			
		} catch (Exception ex) {
			ex.printStackTrace();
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
	 * Loads the ingredient list. doInBackground always returns null, so the outcome reaches
	 * onPostExecute only through the fields it sets.
	 */
	class IngredientsAsyncTask extends AsyncTask<Void, Void, JSONObject> {

		CommonFunction mCommonFunction = new CommonFunction();
		String mResult = null;
		InputStream mInputStreamis = null;
		/**
		 * Outcome codes: 1 exception, 2 no JSON returned, 3 empty text, 4 status other than 1, 5
		 * success.
		 */
		int LoginValidateCheckResponse;
		String sMessage;

		@Override
		protected void onPreExecute() {
			// The dialog goes into the activity field so that onDestroy can dismiss it.
			mProgressDialog = ProgressDialog.show(LiquorCabinetActivity.this,null, null);
			mProgressDialog.setContentView(R.layout.progresslayout);
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected JSONObject doInBackground(Void... json) {

			Log.e(" in doinbackground ",
					"  url http://drinks-service.example/adminpanel/webservice/ingredientslist");
			JSONObject mJsonObject = null;
			
			try {
				mJsonObject = mCommonFunction.getJSONFromUrl(Constant.INGREDIENTS_URL);

				if (mJsonObject != null) {
					mResult = mJsonObject.toString();
					
					Log.d("the result is", mResult + "dfb");

					if (!mResult.equals("")) {
						IngredientsController  mIngredientsController = new IngredientsController();
						mIngredientsController.init(mResult);

						int status = mIngredientsController.findStatus();
						if (status == 1) {
							LoginValidateCheckResponse = 5;// success
							// Replaces the full list and appends every item to the search list, so
							// the first draw shows them all.
							mIngredientsLists = mIngredientsController.getIngredientsList();
							for(int i=0;i<mIngredientsLists.size();i++){
								mIngredientsSearchLists.add(mIngredientsLists.get(i));
							}
						} else {
							LoginValidateCheckResponse = 4;// bad status
						}
					} else {
						LoginValidateCheckResponse = 3;// no data
					}
				} else {
					LoginValidateCheckResponse = 2;// no connection
				}
			} catch (Exception e1) {
				LoginValidateCheckResponse = 1;// exception
				e1.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject jso) {
			mProgressDialog.dismiss();
			Log.e("  in post ", "  login done  ");
			// Only success redraws the list. Every failure code leaves the screen empty without a
			// message.
			switch (LoginValidateCheckResponse) {
			
			case 5:
				addListItem();
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Posts the checked ids and opens the results screen. Like the ingredient task, it reports
	 * back through its fields and returns null.
	 */
	class WhatYouCanMakeAsyncTask extends AsyncTask<JSONObject, Void, JSONObject> {

		CommonFunction mCommonFunction = new CommonFunction();
		String mResult = null;
		InputStream mInputStreamis = null;
		int LoginValidateCheckResponse;
		String sMessage;

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(LiquorCabinetActivity.this,null, null);
			mProgressDialog.setContentView(R.layout.progresslayout);
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected JSONObject doInBackground(JSONObject... json) {

			Log.e(" in doinbackground ",
					"  sending json " + json[0].toString()
							+ "  url  http://drinks-service.example/adminpanel/webservice/login");
			try {
				// The request body is the JSON object built in onWhatYouCanMakeClick. A null
				// stream counts as no connection.
				mInputStreamis = mCommonFunction.connectionEstablished(
						Constant.LIQUORCABINET_URL, json[0]);

				if (mInputStreamis != null) {

					mResult = mCommonFunction
							.converResponseToString(mInputStreamis);
					
					Log.d("the result is", mResult + "dfb");

					if (!mResult.equals("")) {
						LiquorCabinetController mLiquorCabinetController = new LiquorCabinetController();
						mLiquorCabinetController.init(mResult);

						int status = mLiquorCabinetController.findStatus();
						if (status == 1) {
							LoginValidateCheckResponse = 5;// success
							mDrinkList = mLiquorCabinetController.findDrinkList();
						} else {
							LoginValidateCheckResponse = 4;// bad status
						}
					} else {
						LoginValidateCheckResponse = 3;// no data
					}
				} else {
					LoginValidateCheckResponse = 2;// no connection
				}
			} catch (Exception e1) {
				LoginValidateCheckResponse = 1;// exception
				e1.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject jso) {
			mProgressDialog.dismiss();
			Log.e("  in post ", "  login done  ");
			switch (LoginValidateCheckResponse) {

			case 5:
				// Status 1 with zero drinks is treated the same as status 4 and shows "Nothing can
				// make".
				if(mDrinkList.size()>0){
					
					// The drink list travels to WhatUCanMakeActivity wrapped in DataWrapper under
					// the extra "drinks".
					DataWrapper mWrapper = new DataWrapper(mDrinkList);
					Intent mIntent = new Intent(LiquorCabinetActivity.this,WhatUCanMakeActivity.class);
					mIntent.putExtra("drinks", mWrapper);
					startActivity(mIntent);
				}else{
					Toast.makeText(LiquorCabinetActivity.this, "Nothing can make", Toast.LENGTH_LONG).show();
				}
				break;
				
			// Codes 1, 2 and 3 all show the same server message, so the user cannot tell them
			// apart.
			case 1:
				Toast.makeText(LiquorCabinetActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;

			case 2:
				Toast.makeText(LiquorCabinetActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;

			case 3:
				Toast.makeText(LiquorCabinetActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;

			case 4:
				Toast.makeText(LiquorCabinetActivity.this, "Nothing can make", Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Runs whenever the screen stops, including when the results screen opens. It serializes the
	 * checked ids in the same {"ingredients":[...]} form that onCreate reads. commit writes the
	 * preferences synchronously.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		JSONObject mJsonObject = new JSONObject();
		JSONArray mJsonArray = new JSONArray();
		for(int i=0;i<listFormaintainCheckBoxState.size();i++){
			mJsonArray.put(listFormaintainCheckBoxState.get(i));
		}
		try {
			mJsonObject.put("ingredients", mJsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		editor.putString("json",mJsonObject.toString());
		editor.commit();
	}

}
