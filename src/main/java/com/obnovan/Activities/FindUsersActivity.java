/*
 * Lets the user search for other users by text and open a chosen user's profile. Pressing the
 * keyboard's search action hides the keyboard and calls performSearch, which wraps the text as
 * {"searchText": ...} and starts a FindUserAsynck. That task shows a progress dialog, sends the
 * JSON to Constant.FIND_USER_URL through CommonFunction, parses the reply with FindUserController
 * and records an outcome code. onPostExecute then either rebuilds the rows through addListItem or
 * shows a toast. Tapping a row opens UsersProfileActivity with the values stored in that row's
 * view tags.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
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
import com.obnovan.controller.FindUserController;
import com.obnovan.model.FindUserModel;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class FindUsersActivity extends Activity{
	/**
	 * Set by FindUserAsynck.onPreExecute and dismissed by its onPostExecute or by onDestroy; it
	 * stays null until the first search starts.
	 */
	ProgressDialog mProgressDialog;
	
	
	private Typeface mTitleFont;
	private Typeface mCopperFont;
	EditText et_searchView;
	LinearLayout ll_itemList;
	/**
	 * Holds the list that FindUserController returned for the last successful search; it is
	 * reassigned in doInBackground, not refilled.
	 */
	ArrayList<FindUserModel.userslist> mUserList;
	/**
	 * Copy of the latest results that addListItem renders; it is cleared and refilled on each
	 * status-1 reply and left untouched on any other outcome.
	 */
	ArrayList<FindUserModel.userslist> mUserListForSearch;
	ImageView img_clearText;
	TextView tv_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.find_users);
		Constant.imageFlage =1;
		// The script font is used for the header title and the copper font for the names in each
		// result row.
		mTitleFont = Typeface.createFromAsset(getAssets(),"FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(),"COPRGTL_0.TTF");
		
		mUserListForSearch = new ArrayList<FindUserModel.userslist>();
		mUserList =new ArrayList<FindUserModel.userslist>();
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setTypeface(mTitleFont);
		
		 et_searchView = (EditText) findViewById(R.id.et_searchView);
		 ll_itemList=(LinearLayout) findViewById(R.id.ll_itemList);
		 img_clearText = (ImageView) findViewById(R.id.img_clearText);		 
		 
		 
		
		 // Show the clear button only while there is text to clear
		 et_searchView.addTextChangedListener(new TextWatcher() {
		        public void  afterTextChanged(Editable s) {
		        	 // INVISIBLE rather than GONE keeps the button's space in the layout, so the
		        	 // search field does not change width as text comes and goes.
		        	 if(s.toString().length()>0)
		        		 img_clearText.setVisibility(View.VISIBLE);
		        	 else
		        		 img_clearText.setVisibility(View.INVISIBLE);
		        	
		        	 
		        }

		        public void  beforeTextChanged(CharSequence s, int start, int count, int after) {

		        }

		        public void  onTextChanged(CharSequence s, int start, int before, int count) {
		        	
		        }
		    });
		
		 et_searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        boolean handled = false;
		        // Only the search action is consumed; for any other action the listener returns
		        // false, so the system's default handling still runs.
		        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		        	Log.e("  barman  ","  serach text   "+v.getText());
		        	
		            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		            // The text is sent as typed, so an empty field still starts a request.
		            performSearch(v.getText().toString());
		            
		            handled = true;
		        }
		        return handled;
		    }
		});

		
		 img_clearText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting empty text fires afterTextChanged, which hides this button; the result
				// rows already shown are left in place.
				et_searchView.setText("");
			}
		});
	}
	
	public void onBackBtnClick(View mView)
	{	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The tapped view's window token is used to close the keyboard before the screen finishes.
        imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
		this.finish();
	}
	
	public void performSearch(String searchString)
	{
		JSONObject mJsonObject = new JSONObject();
		try
		{
			// JSONObject.put throws only for a null key or a non-finite number, so with this fixed
			// key the catch is reached only if starting the task fails.
			mJsonObject.put("searchText", searchString);
			// Each call creates a new task, because an AsyncTask instance can be executed only
			// once.
			FindUserAsynck mFindUserAsynck= new FindUserAsynck();
			mFindUserAsynck.execute(mJsonObject);
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	public void addListItem()
	{
		
		// Rows from the previous search are removed first, so each successful search replaces the
		// list instead of appending to it.
		ll_itemList.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for(int i=0;i<mUserListForSearch.size();i++)
		{
			// A row is inflated for every entry, so 3 users give 3 rows in ll_itemList.
			View myView = inflater.inflate(R.layout.find_user_list, null);
			final TextView tv_firstName = (TextView) myView.findViewById(R.id.tv_FName);
			final TextView tv_lastName = (TextView) myView.findViewById(R.id.tv_LName);
			final ImageView userImage = (ImageView) myView.findViewById(R.id.img_user);
			final ProgressBar progressbar =(ProgressBar) myView.findViewById(R.id.progressbar);
			
			tv_firstName.setTypeface(mCopperFont,Typeface.BOLD);
			tv_lastName.setTypeface(mCopperFont,Typeface.BOLD);
			Log.e("  ims  ","  mUserListForSearch.get(i).getUserId()  "+mUserListForSearch.get(i).getUserId());
			
			
			// Tags carry the data passed on to the profile screen
			tv_firstName.setText(mUserListForSearch.get(i).getFirst_name());
			tv_firstName.setTag((mUserListForSearch.get(i).getUserId()));
			tv_lastName.setText(mUserListForSearch.get(i).getLast_name());
			tv_lastName.setTag(mUserListForSearch.get(i).getUsername());
			userImage.setTag(mUserListForSearch.get(i).getImage());
			
			// getImage() must not be null here. A non-empty URL goes to ImageLoader along with the
			// row's progress bar; an empty one hides the bar and keeps the layout's default image.
			if(!mUserListForSearch.get(i).getImage().isEmpty())
			{
				ImageLoader mImageLoader=new ImageLoader(FindUsersActivity.this);
				mImageLoader.DisplayImage(mUserListForSearch.get(i).getImage(), userImage,progressbar);
				
			}else
			{
				progressbar.setVisibility(View.GONE);
			}
			
			
			
			// The whole row is clickable, and the handler reads the id, username and image URL
			// back from the tags set above.
			myView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.e("  barman  ","  tv_firstName  "+tv_firstName.getText());
					Intent mIntent= new Intent(FindUsersActivity.this, UsersProfileActivity.class);
					// toString() is called on each tag, so every tag must be non-null when the row
					// is tapped.
					mIntent.putExtra("userId",tv_firstName.getTag().toString());
					mIntent.putExtra("userName", tv_lastName.getTag().toString());
					mIntent.putExtra("imgurl", userImage.getTag().toString());
					startActivity(mIntent);
					
					
				}
			});
			
			ll_itemList.addView(myView);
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
 * An inner, non-static class, so it can read and replace the activity's lists and dialog directly.
 */
class FindUserAsynck extends AsyncTask<JSONObject,Void,JSONObject>
{
	   CommonFunction mCommonFunction=new CommonFunction();
	   String mResult=null;
	   InputStream mInputStreamis=null;	   
	   /**
	    * Outcome code read by onPostExecute: 1 means an exception, 2 no response stream, 3 an
	    * empty body, 4 a status other than 0 or 1, 5 status 1 with the lists filled, and 6 status
	    * 0.
	    */
	   int LoginValidateCheckResponse;
	   String sMessage;
	@Override
	protected void onPreExecute() {
	    // The dialog's content is replaced with a custom progress layout, and touches outside it
	    // do not close it.
	    mProgressDialog=ProgressDialog.show(FindUsersActivity.this, null, null);
		  mProgressDialog.setContentView(R.layout.progresslayout);
		  mProgressDialog.show();
		  mProgressDialog.setCanceledOnTouchOutside(false);
	}

	
	@Override
	protected JSONObject doInBackground(JSONObject... json) {
		
		Log.e(" in doinbackground ", "  url https://drinks-service.example/adminpanel/webservice/searchusers");
		
		try {
					mInputStreamis=mCommonFunction.connectionEstablished(Constant.FIND_USER_URL, json[0]);
			 		if(mInputStreamis!=null)
			 		{
			 			mResult=mCommonFunction.converResponseToString(mInputStreamis);
			 			Log.d("the result is", mResult+"dfb");
			 			// An empty body counts as a failure with code 3, separate from a missing
			 			// stream.
			 			if(!mResult.equals(""))
						{
				 			FindUserController mFindUserController=new FindUserController();
				 			mFindUserController.init(mResult);
				 			int status=mFindUserController.findStatus();
				 			if(status==1)
				 			{
				 				// Clearing mUserList affects only the old list, since the next
				 				// steps assign the controller's list to the field.
				 				mUserList.clear();
				 				mUserListForSearch.clear();
				 				LoginValidateCheckResponse=5;
				 				mUserList= mFindUserController.findUserList();
				 				// Copies each returned user into mUserListForSearch, so a reply
				 				// with 3 users leaves both lists holding the same 3 entries.
				 				for(int i=0;i<mUserList.size();i++)
				 				{
				 					mUserListForSearch.add(mUserList.get(i));
				 				}
				 			}else if(status==0)
				 			{
				 				LoginValidateCheckResponse=6;
				 			}
				 			else
				 			{	
				 				LoginValidateCheckResponse=4;
				 			}
				 			
						}else
						{
							LoginValidateCheckResponse=3;
						}
			 		}else
			 		{
			 			LoginValidateCheckResponse=2;
			 		}
		} catch (Exception e)
		{
			LoginValidateCheckResponse=1;
			e.printStackTrace();
		}
		
		// Results travel through the shared fields and the outcome code, so the returned value is
		// always null.
		return null;
	}
	
	@Override
	protected void onPostExecute(JSONObject jso) {
		Log.e("  in post ","  login done  ");
		switch(LoginValidateCheckResponse)
		{
		// Codes 1 to 4 show the same retry message, so the user cannot tell a failed connection
		// from an unexpected status.
		case 1:
			mProgressDialog.dismiss();
			Toast.makeText(FindUsersActivity.this, " Server not responding,Please try again." ,Toast.LENGTH_LONG).show();
			break;
		case 2:
			mProgressDialog.dismiss();
			Toast.makeText(FindUsersActivity.this, " Server not responding,Please try again." ,Toast.LENGTH_LONG).show();
			break;
		case 3:
			mProgressDialog.dismiss();
			Toast.makeText(FindUsersActivity.this, " Server not responding,Please try again." ,Toast.LENGTH_LONG).show();
			break;
		case 4:
			mProgressDialog.dismiss();
			Toast.makeText(FindUsersActivity.this, " Server not responding,Please try again." ,Toast.LENGTH_LONG).show();
			break;
		case 5:
			// The rows are built before the dialog is dismissed, so the dialog stays over the
			// screen while they are inflated.
			addListItem();
			mProgressDialog.dismiss();
			break;
		case 6:
			mProgressDialog.dismiss();
			// Status 0 leaves the previous result rows on screen, since addListItem is not called.
			Toast.makeText(FindUsersActivity.this, " No User found." ,Toast.LENGTH_LONG).show();
			break;
			
			
		}
		
	}
}
}
