/*
 * Signs a user in: the screen collects a username and password, checks them locally, and, if a
 * network is available, sends them as a JSON object to the login web service on a background task.
 * On success, the username and user id from the reply are stored in the private "LogInPreference"
 * file and the home screen opens; any other outcome shows a toast. The typed credentials are kept
 * separately in default shared preferences while the remember toggle is on. onStop writes or
 * blanks them, and onCreate and onResume read them back into the fields.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obnovan.commom.CommonFunction;
import com.obnovan.controller.LogInController;

import java.io.InputStream;

import org.json.JSONObject;

public class LoginActivity extends Activity{
	
	Button btn_register,btn_login;
	EditText mUN_EditText, mPass_EditText ;
	TextView tv_rememberMe,tv_un,tv_pass;
	TextView mForgotPassword_tv;
	ToggleButton mtToggleButton;
	
	CommonFunction mCommonFunction;
	/**
	 * The private "LogInPreference" store. Its editor is created once in onCreate and reused by
	 * LogInAsyncTask to save the server's username and uid, so onCreate runs before any login can
	 * write through it.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	private Typeface mTitleFont;
	private Typeface mCopperFont;
	/**
	 * Default preferences holding the remembered "UserName" and "Password" keys. These are
	 * separate from the lowercase "username" key written to pref.
	 */
	SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.login);
		
		// Both fonts are loaded from assets on each create. The script font goes to the two
		// buttons, and the other font, in bold, goes to the labels and fields.
		mTitleFont=Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont=Typeface.createFromAsset(getAssets(), "COPRGTL_0.TTF");
		
		mCommonFunction = new CommonFunction();
		pref = getApplicationContext().getSharedPreferences("LogInPreference", MODE_PRIVATE); 
        editor = pref.edit();

         preferences = PreferenceManager.getDefaultSharedPreferences(this);
        
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_register = (Button) findViewById(R.id.btn_register);
		mUN_EditText=(EditText)findViewById(R.id.et_un);
		mPass_EditText=(EditText)findViewById(R.id.et_pw);
		mForgotPassword_tv=(TextView)findViewById(R.id.tv_forgotPassword);
		mtToggleButton=(ToggleButton)findViewById(R.id.tb);
		tv_rememberMe=(TextView)findViewById(R.id.tv_rememberMe);
		tv_pass=(TextView)findViewById(R.id.tv_pass);
		tv_un=(TextView)findViewById(R.id.tv_un);
		
		btn_login.setTypeface(mTitleFont);
		btn_register.setTypeface(mTitleFont);
		tv_rememberMe.setTypeface(mCopperFont,Typeface.BOLD);
		mUN_EditText.setTypeface(mCopperFont,Typeface.BOLD);
		mPass_EditText.setTypeface(mCopperFont,Typeface.BOLD);
		tv_pass.setTypeface(mCopperFont,Typeface.BOLD);
		tv_un.setTypeface(mCopperFont,Typeface.BOLD);
		mForgotPassword_tv.setTypeface(mCopperFont,Typeface.BOLD);
	
		mForgotPassword_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent=new Intent(LoginActivity.this, ForgotPasswordActivity.class);
				startActivity(mIntent);
			}
		});
		// Keeps the toggle's drawable in step with its checked state. This also fires when code
		// calls setChecked, not only on a direct tap.
		mtToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(mtToggleButton.isChecked()){
					Log.e(" ims  ", "  coming comming "); 
					mtToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.check));
				}else{
					Log.e(" ims  ", "  coming comming  else");
					mtToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.uncheck));
				}
				
			}
		});
		// Tapping the label flips the toggle by hand. The setChecked call also triggers the
		// listener above, which sets the same drawable again.
		tv_rememberMe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				if(mtToggleButton.isChecked()){
					Log.e(" ims  ", "  coming comming ");
					mtToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.uncheck));
					mtToggleButton.setChecked(false);	
				} else {
					Log.e(" ims  ", "  coming comming  else");
					mtToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.check));
					mtToggleButton.setChecked(true);
				}
				
			}
		});
		

		 // An empty stored username means nothing is remembered; otherwise both fields are filled
		 // and the toggle is shown checked. onResume runs right after this and applies the same
		 // rule.
		 if(!preferences.getString("UserName", "").matches(""))
		{
			String username = preferences.getString("UserName", "");
			String password = preferences.getString("Password", "");
				
				mUN_EditText.setText(""+username);
				mPass_EditText.setText(""+password);
					mtToggleButton.setChecked(true);
					mtToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.check));
					
		}
		mPass_EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
			}
			
			@Override
			public void afterTextChanged(Editable mEditable) {
				// Warns only for lengths 1 to 4. Typing "abc" (3) shows the message, while an
				// emptied field or one with 5 or more characters hides it. So clearing the field
				// also hides any "Please enter password." label.
				if(mEditable.length()<5&&mEditable.length()>0)
				{
				tv_pass.setText("Password should have minimum 5 characters.");
				tv_pass.setVisibility(View.VISIBLE);
				}else
				{
					tv_pass.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		mUN_EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Any edit to the username hides its error label, including the setText calls in
				// onCreate and onResume.
				tv_un.setVisibility(View.INVISIBLE);
				
			}
		});
		
	}
	
	/**
	 * Finishing here means pressing back from registration does not return to this screen.
	 */
	public void onRegistrationClick(View mView)
	   {
		Intent mIntent = new Intent(LoginActivity.this,RegistrationActivity.class);
		startActivity(mIntent);
		finish();
	   }
	
	   public void onLogInClick(View mView)
	    {
	    	// Nothing is sent without a network. With one, both fields must be non-empty before
	    	// the request task starts, and each empty field gets its own message.
	    	if(mCommonFunction.isNetworkConnected(LoginActivity.this)){
	    	if(mPass_EditText.getText().length()>0&&mUN_EditText.getText().length()>0){
	    	
	    		// The "username" and "password" keys form the request body passed to
	    		// LogInAsyncTask. A new task is built per click because an AsyncTask can be
	    		// executed only once.
	    		JSONObject mJsonObject = new JSONObject();
	    		try {
	 				 
	 				mJsonObject.put("username",  mUN_EditText.getText().toString());
	 				mJsonObject.put("password", mPass_EditText.getText().toString());
	 				
	 				
	 				 LogInAsyncTask mLogInAsyncTask=new LogInAsyncTask();
	 				 mLogInAsyncTask.execute(mJsonObject);
	    	 	  }catch (Exception mException) {
	  					 mException.printStackTrace();
	  					}
	    	}
	    	else
	    	{
	    	if(mPass_EditText.getText().length()<1&&mUN_EditText.getText().length()<1) {
	    		tv_un.setText("Please enter username.");
				tv_pass.setText("Please enter password.");
				tv_pass.setVisibility(View.VISIBLE);
				tv_un.setVisibility(View.VISIBLE);
				}
	    	if(mUN_EditText.getText().length()<1){
				tv_un.setVisibility(View.VISIBLE);
		    		  tv_un.setText("Please enter username.");
		    	}
				if(mPass_EditText.getText().length()<1){
				tv_pass.setVisibility(View.VISIBLE);
	    		 tv_pass.setText("Please enter password.");
				}
	    	}
	    		}else{
	    		Toast.makeText(LoginActivity.this," No internet connection. ", Toast.LENGTH_LONG).show();
	    	}
	    }
	   
	   /**
	    * Runs after onCreate and on every return to the screen, so it decides what the fields
	    * show: remembered values with the toggle checked, or blank fields with it unchecked.
	    */
	   @Override
	protected void onResume() {

	       super.onResume();
	       if(!preferences.getString("UserName", "").matches(""))
		{
			String username = preferences.getString("UserName", "");
			String password = preferences.getString("Password", "");
				
				mUN_EditText.setText(""+username);
				mPass_EditText.setText(""+password);
				mtToggleButton.setChecked(true);
				mtToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.check));
		}else{
				mUN_EditText.setText("");
				mPass_EditText.setText("");
				mtToggleButton.setChecked(false);
				mtToggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.uncheck));
		}
	}

	@Override
	protected void onStop() {

	      super.onStop();
	      // Runs on every stop, so the stored values match what was on screen when the user left.
	      // With the toggle off, the stored values are overwritten with empty strings instead of
	      // keeping older ones.
	      if(mtToggleButton.isChecked())
			{
	      		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		        SharedPreferences.Editor editor = preferences.edit();
		        editor.putString("UserName", ""+mUN_EditText.getText());
		        editor.putString("Password", ""+mPass_EditText.getText());
		        editor.commit();
			}else{
	        preferences = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("UserName", "");
		    editor.putString("Password", "");
			editor.commit();
			}
	}
	  
	  /**
	   * Runs one login request. onPreExecute shows a blocking dialog, doInBackground posts the
	   * JSON and records an outcome code, and onPostExecute dismisses the dialog and acts on that
	   * code on the UI thread.
	   */
	  class LogInAsyncTask extends AsyncTask<JSONObject,Void,JSONObject> {
		    
		    int LoginValidateCheckResponse;//1=exception,2=no response,3=empty response,4=invalid user,5=login successful
			 ProgressDialog mProgressDialog;
			   String sMessage;
			   
			  
			    
			    @Override
			    protected void onPreExecute() {
			       // The dialog is shown with a null title and message, then its content is
			       // replaced by the custom progress layout. Touches outside don't close it, so it
			       // stays up until onPostExecute dismisses it.
			       mProgressDialog = ProgressDialog.show(LoginActivity.this, null, null);		
					 mProgressDialog.setContentView(R.layout.progresslayout);
					 mProgressDialog.show();
					 mProgressDialog.setCanceledOnTouchOutside(false);
			    }
			    CommonFunction mCommonFunction =new CommonFunction();
			    String mResult=null;
			    InputStream mInputStreamis = null;

			    @Override
			    protected JSONObject doInBackground(JSONObject... json) {
			    	Log.e(" in doinbackground ","  sending login request  url  http://api.example/adminpanel/webservice/login");
			   
			       try {
			    	   // json[0] is the single object passed to execute. A null stream is treated
			    	   // as no response and gives code 2.
			    	   mInputStreamis = mCommonFunction.connectionEstablished(com.obnovan.commom.Constant.LOGIN_URL, json[0]);
			    	  
			    	   
			         if (mInputStreamis != null){
			        	  
			        	 mResult = mCommonFunction.converResponseToString(mInputStreamis);
			       			Log.d("the result is",mResult+"dfb");
			       				// Only a non-empty body is parsed. LogInController receives the
			       				// text through init before findStatus and the find methods are
			       				// called.
			       				if(!mResult.equals("")){
			       					 LogInController mLogInController=new LogInController();
			       					mLogInController.init(mResult);
			       					int status=mLogInController.findStatus();
			       					 
			       					// A status of 1 in the reply counts as success; any other
			       					// value is reported as an invalid user.
			       					if(status==1)
				       					{
			       							LoginValidateCheckResponse=5;
			       							 // commit writes synchronously on this worker thread,
			       							 // so username and uid are stored before onPostExecute
			       							 // opens the home screen.
			       							 editor.putString("username", mLogInController.findUsername());
			       							editor.putString("uid", mLogInController.findUserId());
					       					editor.commit();	
				       					}else{
				       						LoginValidateCheckResponse=4;
				       					}
			       				
			       				}else{
			       					LoginValidateCheckResponse=3;
			       				}
			         } else{
			        	 	LoginValidateCheckResponse=2;
			         	}	 
			       } catch (Exception e1) {
			        	// Any exception from connecting, reading or parsing maps to code 1. The
			        	// method returns null on every path, since the outcome travels in
			        	// LoginValidateCheckResponse instead.
			        	LoginValidateCheckResponse=1;
			   	   e1.printStackTrace();}
			       return null;
			    
			    
			}      @Override      
			protected void onPostExecute(JSONObject jso) 
			{         

				mProgressDialog.dismiss();
						
				 Log.e("  in post "," "+" login done  ");
			
				 // Codes 1 and 2 share the same retry message. Only code 5 leaves this screen, and
				 // it finishes the activity so pressing back does not return to login.
				 switch(LoginValidateCheckResponse){
				 case 5:
						Intent mIntent = new Intent(LoginActivity.this,FinalHomeActivity.class);
						startActivity(mIntent);
						finish();
							break;
				case 4:
					 Toast.makeText(LoginActivity.this, "Invalid user ",Toast.LENGTH_LONG).show();
					break;
					
				case 1:
					 Toast.makeText(LoginActivity.this, " Server not responding,Please try again.",Toast.LENGTH_LONG).show();
					break;
				case 2:
					Toast.makeText(LoginActivity.this, " Server not responding,Please try again.",Toast.LENGTH_LONG).show();
				 break;
				case 3:
					 Toast.makeText(LoginActivity.this, " Server not responding.",Toast.LENGTH_LONG).show();
					break;
				 default:
					 break;
				 }
				 
				 }    
			 }
	  
	
}
