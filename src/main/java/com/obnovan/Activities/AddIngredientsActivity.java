/*
 * Shows a searchable checklist of ingredients fetched from a web service and lets the user add one
 * ingredient to, or remove one from, a recipe being edited. The caller passes four lists as
 * extras: selected ids, names, percentages and instructions. Names, percentages and instructions
 * are kept index-aligned. A background task loads the catalogue, then addListItem builds one row
 * per entry of the filtered list, and the search box refilters and rebuilds it. Each toggle
 * updates the lists, returns them and closes the screen, so one visit makes at most one change.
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
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obnovan.commom.CommonFunction;
import com.obnovan.controller.IngredientsController;
import com.obnovan.model.IngredientsModel;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class AddIngredientsActivity extends Activity {
	private Typeface mTitleFont,mCopperFont;

	LinearLayout ll_itemList;
	ProgressDialog mProgressDialog;
	/**
	 * Full catalogue from the service; the background task replaces it wholesale.
	 */
	ArrayList<IngredientsModel.IngredientsList> mIngredientsLists ;
	/**
	 * The filtered subset actually rendered, rebuilt from mIngredientsLists on each search edit or
	 * clear.
	 */
	ArrayList<IngredientsModel.IngredientsList> mIngredientsListsForSearch ;
	TextView mTitleTextView;
	EditText et_searchView;
	ImageView img_clearText;
	/**
	 * Ids of ingredients already in the recipe; a row whose id is in here starts checked.
	 */
	ArrayList<Integer> mIdsList=null;
	/**
	 * Entry i of this list, mIngredientsPercentagelist and instructions_list all describe the same
	 * recipe ingredient.
	 */
	ArrayList<String> mIngredientsNameList=null;
	ArrayList<Integer> mIngredientsPercentagelist=null;
	ArrayList<String > instructions_list=null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_ingredients);

		Intent mIntent=getIntent();
		// All four extras must be present: a missing one leaves its field null, and the size log
		// below or the contains check in addListItem would then throw.
		mIdsList=mIntent.getIntegerArrayListExtra("idslist");
		mIngredientsNameList=mIntent.getStringArrayListExtra("ingredientslist");
		mIngredientsPercentagelist=mIntent.getIntegerArrayListExtra("ingredientsPercentagelist");
		instructions_list=mIntent.getStringArrayListExtra("instructions_list");

		mIngredientsListsForSearch=new ArrayList<IngredientsModel.IngredientsList>();
		mIngredientsLists=new ArrayList<IngredientsModel.IngredientsList>();

		Log.e("  mIngredientsPercentagelist  ", "   mIngredientsPercentagelist   "+mIngredientsPercentagelist.size());

		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont=Typeface.createFromAsset(getAssets(), "COPRGTL_0.TTF");
		mTitleTextView = (TextView) findViewById(R.id.tv_title);
		ll_itemList=(LinearLayout) findViewById(R.id.ll_itemList);
		et_searchView=(EditText) findViewById(R.id.et_searchView);
		img_clearText=(ImageView) findViewById(R.id.img_clearText);
		mTitleTextView.setTypeface(mTitleFont);
		// Loading runs asynchronously, so the list stays empty until onPostExecute renders it.
		getIngredients();
		et_searchView.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable mEditable) {
				Log.e("  barman "," in afterTextChanged ");
				mIngredientsListsForSearch.clear();

				String searchString=mEditable.toString();
				Log.e("  barman ","  search string  "+mEditable.toString());

				// The clear button is visible only while there is text to clear.
				if(searchString.length()>0){
					img_clearText.setVisibility(View.VISIBLE);
				}else{
					img_clearText.setVisibility(View.INVISIBLE);
				}
				// Case-insensitive substring match: typing "gin" keeps both "Gin" and "Ginger
				// Ale", and an empty query restores the whole catalogue.
				if(searchString.length()>0){
					Log.e("  barman ","  in first if  mTopDrinkLists size   "+mIngredientsLists.size());
					mIngredientsListsForSearch.clear();
					for(int j=0;j<mIngredientsLists.size();j++){
						Log.e("  barman ","  in loop  ");
						if(mIngredientsLists.get(j).getName().toLowerCase().contains(searchString.toLowerCase())){
							Log.e("  barman ","  in loop matched ");
							mIngredientsListsForSearch.add(mIngredientsLists.get(j));
						}

					}
				}else{
					Log.e("  barman ","  in else  ");
					mIngredientsListsForSearch.clear();
					for(int k=0;k<mIngredientsLists.size();k++){
						mIngredientsListsForSearch.add(mIngredientsLists.get(k));
					}

				}
				// an exact name match is moved to the top of the list
				for(int i=0;i<mIngredientsListsForSearch.size();i++){
					Log.e("   drinkkkkk  ", "   in loop");
					// Continuing the example, "gin" equals "Gin" ignoring case, so "Gin" moves
					// ahead of "Ginger Ale"; the break means only the first exact match moves.
					if(mIngredientsListsForSearch.get(i).getName().equalsIgnoreCase(mEditable.toString())){
						Log.e("   drinkkkkk  ", "   in if");
						IngredientsModel.IngredientsList mIngredientsList=mIngredientsListsForSearch.get(i);
						mIngredientsListsForSearch.remove(mIngredientsList);
						mIngredientsListsForSearch.add(0,mIngredientsList);
						break;
					}

				}

				addListItem();
			}
		});
		img_clearText.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Clearing the text also fires afterTextChanged with an empty query.
				et_searchView.setText("");
				mIngredientsListsForSearch.clear();
				for(int k=0;k<mIngredientsLists.size();k++){
					mIngredientsListsForSearch.add(mIngredientsLists.get(k));
				}
				addListItem();
			}
		});
	}
	public void onBackBtnClick(View mView){
		finish();
	}
	/**
	 * Discards the previous rows, rebuilds one row per entry of mIngredientsListsForSearch, then
	 * dismisses the progress dialog opened by the loading task.
	 */
	private void addListItem() {
		ll_itemList.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) AddIngredientsActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for(int i=0;i<mIngredientsListsForSearch.size();i++){

			View myView = inflater.inflate(R.layout.liquorcabinet_listitem, null);
			LinearLayout llLayout = (LinearLayout) myView.findViewById(R.id.ll);
			final ToggleButton mCheckBox=(ToggleButton) myView.findViewById(R.id.checkBox);
			final TextView mTextView=(TextView) myView.findViewById(R.id.tv_itemName);
			mTextView.setTypeface(mCopperFont, Typeface.BOLD);
			mTextView.setText(mIngredientsListsForSearch.get(i).getName());
			// The ingredient id is stored both as the text's tag and as the toggle's view id, so
			// the listener can read it back from buttonView.
			mTextView.setTag(mIngredientsListsForSearch.get(i).getId());

			// The toggle's tag keeps the display name, later returned as the "name" extra.
			mCheckBox.setTag(mTextView.getText());

			mCheckBox.setId(mIngredientsListsForSearch.get(i).getId());

			// The initial state is applied before the change listener is attached, so pre-checking
			// a row does not fire a result.
			if(mIdsList.contains(mCheckBox.getId())){
				mCheckBox.setBackgroundResource(R.drawable.check);
				mCheckBox.setChecked(true);
			}
			mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				
				// Each toggle changes the recipe by one ingredient and immediately returns the
				// updated lists to the caller.
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(!isChecked){

						buttonView.setBackgroundResource(R.drawable.uncheck);

						// The Integer cast selects remove(Object), deleting the id value rather
						// than the element at that position.
						mIdsList.remove((Integer)buttonView.getId());

						int index=0;
						// Finds this name's position so the matching percentage and instruction
						// can be dropped; if no name matches, index stays 0.
						for(int i=0;i<mIngredientsNameList.size();i++){
							if(mIngredientsNameList.get(i) != null){
								if(mIngredientsNameList.get(i).equals(mTextView.getText().toString())){
									index=i;
									break;
								}
							}
						}
						Log.e("  in checkbox  ", "  in checkbox   ");
						
						mIngredientsNameList.remove(mTextView.getText().toString());
						// Passing an int index selects removal by position, at the index found
						// above.
						mIngredientsPercentagelist.remove(index);
						instructions_list.remove(index);
						
					}else{
						buttonView.setBackgroundResource(R.drawable.check);
						mIdsList.add(buttonView.getId());
						// A newly checked ingredient is appended with a null instruction and a
						// percentage of 0, so all three aligned lists grow by one.
						mIngredientsNameList.add(mTextView.getText().toString());
						instructions_list.add(null);
						mIngredientsPercentagelist.add(0);
						
						Log.e("  barman  ", "  mTextView  "+mTextView.getText());
					
					}
					Intent mIntent=new Intent();
					mIntent.putExtra("name",mCheckBox.getTag().toString());
					mIntent.putIntegerArrayListExtra("idslist", mIdsList);
					mIntent.putStringArrayListExtra("ingredientslist", mIngredientsNameList);
					mIntent.putStringArrayListExtra("instructions_list", instructions_list);
					mIntent.putIntegerArrayListExtra("ingredientsPercentagelist", mIngredientsPercentagelist);
					// Result code 10 carries the toggled name plus all four lists back to the
					// caller.
					setResult(10, mIntent);
					finish();
				}
			});
			// Tapping anywhere on the row flips the toggle; setChecked fires the listener above,
			// which returns the result and finishes.
			llLayout.setOnClickListener(new View.OnClickListener() {
				
			
				public void onClick(View v) {
					if(mCheckBox.isChecked()){
						mCheckBox.setBackgroundResource(R.drawable.uncheck);
						mCheckBox.setChecked(false);
						
						Log.e("   size  ", "   size  "+ mIngredientsPercentagelist.size());

					}else{
						mCheckBox.setBackgroundResource(R.drawable.check);
						mCheckBox.setChecked(true);
						
						Log.e("  barman  ", "  mTextView  "+mTextView.getText() + "   size mIngredientsPercentagelist    "+mIngredientsPercentagelist.size() + " instructions_list size  "+instructions_list.size());
					}
				}
			});


			ll_itemList.addView(myView);
		}
		mProgressDialog.dismiss();
		
	}

	public void getIngredients(){
		new IngredientsAsyncTask().execute();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A load still running keeps its task; its dialog goes with this screen.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}
	/**
	 * Fetches the catalogue off the main thread and reports the outcome through
	 * LoginValidateCheckResponse, read later in onPostExecute.
	 */
	class IngredientsAsyncTask extends AsyncTask<Void, Void, JSONObject>{
		CommonFunction mCommonFunction = new CommonFunction();
		String mResult=null;
		InputStream mInputStreamis=null;
		int LoginValidateCheckResponse;
		String sMessage;

		
		protected void onPreExecute() {
			// The dialog uses a custom layout and ignores outside taps; it stays up until
			// onPostExecute or addListItem dismisses it.
			mProgressDialog = ProgressDialog.show(AddIngredientsActivity.this, null, null);
			mProgressDialog.setContentView(R.layout.progresslayout);
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		
		protected JSONObject doInBackground(Void... json) {
			Log.e(" in doinbackground ","  url http://drinks-api.example/adminpanel/webservice/login");
			try {

				// A null result here is treated as a failed call.
				JSONObject mJsonObject=mCommonFunction.getJSONFromUrl(com.obnovan.commom.Constant.INGREDIENTS_URL);

				if(mJsonObject != null){
					mResult=mJsonObject.toString();
					Log.d("the result is",mResult + "dfb");
					if(!mResult.equals("")){
						IngredientsController mIngredientsController=new IngredientsController(); 
						mIngredientsController.init(mResult);
						int status=mIngredientsController.findStatus();
						if(status == 1){
							// The loaded catalogue replaces mIngredientsLists and is copied into
							// the search list, so the first render shows every ingredient.
							mIngredientsLists=mIngredientsController.getIngredientsList();
							for(int i=0;i<mIngredientsLists.size();i++){
								mIngredientsListsForSearch.add(mIngredientsLists.get(i));
							}
							LoginValidateCheckResponse=5; // status 1: ingredients loaded
							
						}else{
							LoginValidateCheckResponse=4; // any other status
							
						}
					}else{
						LoginValidateCheckResponse=3; // empty response
						
					}
				}else{
					LoginValidateCheckResponse=2; // when service call fail
					
				}

			} catch (Exception e) {
				LoginValidateCheckResponse=1; // when exception is generated
				
				e.printStackTrace();
			}


			// The outcome travels in LoginValidateCheckResponse, so onPostExecute ignores its
			// argument.
			return null;
		}


		
		protected void onPostExecute(JSONObject jso) {
			mProgressDialog.dismiss();
			Log.e("  in post ","  login done  ");
			// Only code 5 renders rows; the other codes leave the list empty and show a toast.
			switch(LoginValidateCheckResponse){

			// Codes 1 to 4 show the same toast.
			case 1 :

			case 2:
				Toast.makeText(AddIngredientsActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;
			case 3 :
				Toast.makeText(AddIngredientsActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;

			case 4 :
				Toast.makeText(AddIngredientsActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;
				
			case 5 : 
				addListItem();

			}


		}

	}

}
