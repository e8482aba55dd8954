/*
 * Collects and validates the registration form, then posts it as JSON to the registration URL on a
 * background task. onRegisterClick runs every field check through empty and check, and only when
 * all of them pass does it build the body and start RegistrationAsyncTask. The task stores an
 * outcome code in a field during doInBackground. onPostExecute, which runs on the main thread
 * afterwards, turns that code into a toast and, on success, into the way back to login.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.controller.LogInController;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * Registration screen. LoginActivity finishes itself when it opens this one, so success and back
 * both open LoginActivity again.
 */
public class RegistrationActivity extends Activity {

	private Typeface mTitleFont;
	private Typeface mCopperFont;
	TextView tv_title, tv_fn, tv_ln, tv_email, tv_confirmemail, tv_un, tv_pass, tv_confirmPassword;
	EditText et_fn, et_ln, et_email, et_confirmEmail, et_un, et_password, et_confirmPassword;
	Button btn_register;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registration);

		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(), "COPRGTL_0.TTF");

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_fn = (TextView) findViewById(R.id.tv_fn);
		tv_ln = (TextView) findViewById(R.id.tv_ln);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_confirmemail = (TextView) findViewById(R.id.tv_confirmemail);
		tv_un = (TextView) findViewById(R.id.tv_un);
		tv_pass = (TextView) findViewById(R.id.tv_pass);
		tv_confirmPassword = (TextView) findViewById(R.id.tv_confirmPassword);
		et_fn = (EditText) findViewById(R.id.et_fn);
		et_ln = (EditText) findViewById(R.id.et_ln);
		et_email = (EditText) findViewById(R.id.et_email);
		et_confirmEmail = (EditText) findViewById(R.id.et_confirmEmail);
		et_un = (EditText) findViewById(R.id.et_un);
		et_password = (EditText) findViewById(R.id.et_password);
		et_confirmPassword = (EditText) findViewById(R.id.et_confirmPassword);
		btn_register = (Button) findViewById(R.id.btn_register);

		tv_title.setTypeface(mTitleFont);
		btn_register.setTypeface(mTitleFont);
		// Only the seven edit fields get the bold copper face; the labels beside them keep
		// whatever the layout gives them.
		for (EditText mEditText : new EditText[] { et_fn, et_ln, et_email, et_confirmEmail, et_un, et_password, et_confirmPassword }) {
			mEditText.setTypeface(mCopperFont, Typeface.BOLD);
		}
	}

	/** Shows the fault on the label beside the field, or hides the label when there is none. */
	boolean check(TextView mLabel, String mFault) {
		mLabel.setText(mFault == null ? "" : mFault);
		mLabel.setVisibility(mFault == null ? View.INVISIBLE : View.VISIBLE);
		return mFault == null;
	}

	/**
	 * Returns mFault when the field holds no text and null otherwise, so the result can go
	 * straight into check. A field holding only spaces counts as text and passes.
	 */
	String empty(EditText mEditText, String mFault) {
		return mEditText.getText().length() < 1 ? mFault : null;
	}

	/**
	 * The checks are joined with &= rather than &&, so every check runs even after one fails, and
	 * each label is shown or hidden on this tap. Example: an empty first name and the password
	 * "abc" show "Please enter first name." and "Password should have minimum 5 characters."
	 * together, and nothing is sent.
	 */
	public void onRegisterClick(View mView) {
		String email = et_email.getText().toString();
		String password = et_password.getText().toString();
		boolean valid = check(tv_fn, empty(et_fn, "Please enter first name."));
		valid &= check(tv_ln, empty(et_ln, "Please enter last name."));
		valid &= check(tv_email, empty(et_email, "Please enter email."));
		// Compares against the email exactly as typed. With both email fields empty this check
		// passes, while the email check above fails.
		valid &= check(tv_confirmemail, et_confirmEmail.getText().toString().equals(email) ? null : "Email does not match.");
		valid &= check(tv_un, empty(et_un, "Please enter username."));
		// Length 0 gives the empty message, 1 to 4 give the minimum message, and 5 or more pass;
		// for example "abcd" fails and "abcde" passes.
		valid &= check(tv_pass, password.length() < 1 ? "Please enter password."
				: password.length() < 5 ? "Password should have minimum 5 characters." : null);
		valid &= check(tv_confirmPassword, et_confirmPassword.getText().toString().equals(password) ? null : "Password does not match.");
		if (!valid) {
			return;
		}
		// If building the body throws, the trace is printed and no request starts, so the tap has
		// no visible effect.
		JSONObject mJsonObject = new JSONObject();
		try {
			mJsonObject.put("first_name", et_fn.getText().toString());
			mJsonObject.put("last_name", et_ln.getText().toString());
			mJsonObject.put("email", email);
			mJsonObject.put("username", et_un.getText().toString());
			mJsonObject.put("password", password);
			new RegistrationAsyncTask().execute(mJsonObject);
		} catch (Exception mException) {
			mException.printStackTrace();
		}
	}

	/**
	 * Also called from onBackPressed and after a successful registration, both times with a null
	 * view.
	 */
	public void onBackBtnClick(View mView) {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	@Override
	public void onBackPressed() {
		onBackBtnClick(null);
	}

	class RegistrationAsyncTask extends AsyncTask<JSONObject, Void, JSONObject> {

		int LoginValidateCheckResponse;// 1=exception,2=no response,3=empty response,4=refused,5=registered
		ProgressDialog mProgressDialog;
		CommonFunction mCommonFunction = new CommonFunction();
		String mResult = null;
		InputStream mInputStreamis = null;

		@Override
		protected void onPreExecute() {
			// ProgressDialog.show already displays the dialog. setContentView then swaps in the
			// custom progress layout, and touches outside it do not dismiss it, so it stays up
			// until onPostExecute dismisses it.
			mProgressDialog = ProgressDialog.show(RegistrationActivity.this, null, null);
			mProgressDialog.setContentView(R.layout.progresslayout);
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected JSONObject doInBackground(JSONObject... json) {
			Log.e(" in doinbackground ", "  sending json " + json[0].toString() + "  url  " + Constant.REGISTRATION_URL);
			try {
				mInputStreamis = mCommonFunction.connectionEstablished(Constant.REGISTRATION_URL, json[0]);
				if (mInputStreamis != null) {
					mResult = mCommonFunction.converResponseToString(mInputStreamis);
					Log.d("the result is", mResult + "dfb");
					if (!mResult.equals("")) {
						LogInController mLogInController = new LogInController();
						mLogInController.init(mResult);
						LoginValidateCheckResponse = mLogInController.findStatus() == 1 ? 5 : 4;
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
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject jso) {
			mProgressDialog.dismiss();
			// Codes 1, 2 and 3 all fall to default, so an exception, a missing stream and an empty
			// reply look the same to the user.
			switch (LoginValidateCheckResponse) {
			case 5:
				Toast.makeText(RegistrationActivity.this, "Registration successful.", Toast.LENGTH_LONG).show();
				// Reuses the back path, which opens LoginActivity and finishes this screen.
				onBackBtnClick(null);
				break;
			case 4:
				Toast.makeText(RegistrationActivity.this, "Username or email already exists.", Toast.LENGTH_LONG).show();
				break;
			default:
				Toast.makeText(RegistrationActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
