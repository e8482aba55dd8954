/*
 * Sends a password-reset request for an email address the user enters. onSubmitClick hides the
 * keyboard, checks that the field is not empty and wraps the text as {"email": ...} for a
 * ForgotPasswordAsynkTask. That task shows its own progress dialog, sends the JSON to
 * FORGOTPASSWORD_URL, parses the reply with ForgotPasswordController and records an outcome code.
 * onPostExecute dismisses the dialog and maps that code to a toast. The screen stays open after
 * every outcome, and the user leaves it through onBackBtnClick.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnovan.commom.CommonFunction;
import com.obnovan.controller.ForgotPasswordController;

import java.io.InputStream;

import org.json.JSONObject;

public class ForgotPasswordActivity extends Activity{
	
	private Typeface mTitleFont;
	private Typeface mCopperFont;
	TextView tv_title;
	Button btn_submit;
	EditText et_emailid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.forgot_password);

		// The script font is used for the title and the submit button, the copper font for the
		// email field.
		mTitleFont = Typeface.createFromAsset(getAssets(),"FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(),"COPRGTL_0.TTF");
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		et_emailid=(EditText) findViewById(R.id.et_emailid);
		
		tv_title.setTypeface(mTitleFont);
		btn_submit.setTypeface(mTitleFont);
		et_emailid.setTypeface(mCopperFont);
		
		
		
	
	}

	public void onBackBtnClick(View mView)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
		this.finish();
	}
	
	public void onSubmitClick(View mView)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
		// Only emptiness is checked here: any non-empty text, even "a", is sent, and the server's
		// status decides whether it is accepted.
		if(et_emailid.getText().length()>0)
		{
			JSONObject mJsonObject = new JSONObject();
			try
			{
				mJsonObject.put("email", et_emailid.getText().toString());
				ForgotPasswordAsynkTask mForgotPasswordAsynkTask = new ForgotPasswordAsynkTask();
				// A new task is created on each submit, because an AsyncTask can be executed only
				// once.
				mForgotPasswordAsynkTask.execute(mJsonObject);
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
			
		}else
		{
			Toast.makeText(this, "invalid email id", Toast.LENGTH_SHORT).show();
		}
		
	}
	

	
	

	/**
	 * Keeps its progress dialog in its own field, so each submit shows and dismisses its own
	 * dialog.
	 */
	class ForgotPasswordAsynkTask extends AsyncTask<JSONObject,Void,JSONObject>
	{
		   CommonFunction mCommonFunction=new CommonFunction();
		   String mResult=null;
		   InputStream mInputStreamis=null;	   
		   /**
		    * Outcome code for onPostExecute: 1 means an exception, 2 no response stream, 3 an
		    * empty body, 4 any status other than 1, and 5 status 1.
		    */
		   int LoginValidateCheckResponse;
		   ProgressDialog mProgressDialog;
		
		   String sMessage;
		@Override
		protected void onPreExecute() {
		    // A custom progress layout replaces the dialog's content, and touches outside the
		    // dialog do not close it.
		    mProgressDialog=ProgressDialog.show(ForgotPasswordActivity.this, null, null);
			  mProgressDialog.setContentView(R.layout.progresslayout);
			  mProgressDialog.show();
			  mProgressDialog.setCanceledOnTouchOutside(false);
		}

		
		@Override
		protected JSONObject doInBackground(JSONObject... json) {
			
			Log.e(" in doinbackground ", "  sending json "+json[0].toString()+"  url  https://drinks-service.example/adminpanel/webservice/login");
			
			try {
						mInputStreamis=mCommonFunction.connectionEstablished(com.obnovan.commom.Constant.FORGOTPASSWORD_URL, json[0]);
				 		if(mInputStreamis!=null)
				 		{
				 			mResult=mCommonFunction.converResponseToString(mInputStreamis);
				 			Log.d("the result is", mResult+"dfb");
				 			// converResponseToString must not return null here; an empty string is
				 			// reported as code 3.
				 			if(!mResult.equals(""))
							{
					 			ForgotPasswordController mForgotPasswordController=new ForgotPasswordController();
					 			mForgotPasswordController.init(mResult);
					 			int status=mForgotPasswordController.findStatus();
					 			
					 			// Only status 1 counts as success; 0 or any other value becomes
					 			// code 4 and is reported as an invalid email.
					 			if(status==1)
					 			{
					 				LoginValidateCheckResponse=5;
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
			
			return null;
		}
		
		@Override
		protected void onPostExecute(JSONObject jso) {
			// The dialog is dismissed before the switch, so it closes on every outcome.
			mProgressDialog.dismiss();
			Log.e("  in post ","  login done  ");
			switch(LoginValidateCheckResponse)
			{
			case 1:  
				Toast.makeText(ForgotPasswordActivity.this, " Server not responding,Please try again." ,Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(ForgotPasswordActivity.this, " Server not responding,Please try again." ,Toast.LENGTH_LONG).show();
				break;
			case 3:
				Toast.makeText(ForgotPasswordActivity.this, " Server not responding,Please try again." ,Toast.LENGTH_LONG).show();
				break;
			case 4: 
				Toast.makeText(ForgotPasswordActivity.this, "Invalid email id " ,Toast.LENGTH_LONG).show();

				break;
			case 5: 
				// The email field keeps its text after success, so another tap on submit sends a
				// second request.
				Toast.makeText(ForgotPasswordActivity.this, "Password send successfuly" ,Toast.LENGTH_LONG).show();
				break;
			}
			
		}
	}
	
	
}
