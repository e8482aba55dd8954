/*
 * Shows and edits the signed-in user's profile and unit settings. Each server call goes through
 * SettingAsyncTask, which is built with a target URL and branches on that URL when the reply
 * arrives. onCreate first marks Standard, then asks the profile URL for the stored values; a good
 * reply fills the fields, the unit mark and the toggle. Saving the profile and saving the settings
 * each post to their own URL. Only a successful settings save copies the chosen unit into the
 * "drink_unit" preferences.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.controller.SettingController;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * Settings: the signed-in user's profile (first and last name, email, password), the drink unit
 * (Standard or Metric, also kept in the "drink_unit" preferences that DrinkSizeActivity reads),
 * Share My Drinks, Watch Video, Report Issue and Log Out. "from" is "1" when home opened this
 * screen and closed itself, so back opens home again.
 */
public class SettingsActivity extends Activity {

	private Typeface mTitleFont;
	private Typeface mCopperFont;
	TextView tv_title, tv_standard, tv_matric;
	EditText et_fn, et_ln, et_email, et_password;
	ToggleButton tb;
	SharedPreferences pref;
	String userId;
	/**
	 * Kept in step with the check marks by setUnit and sent as settingType on save. It stays
	 * Standard until a profile reply says otherwise.
	 */
	String mSettingType = "Standard";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);

		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(), "COPRGTL_0.TTF");
		pref = getApplicationContext().getSharedPreferences("LogInPreference", MODE_PRIVATE);
		// Empty string when no uid is stored; it is still sent as userId in every request.
		userId = pref.getString("uid", "");

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_standard = (TextView) findViewById(R.id.tv_standard);
		tv_matric = (TextView) findViewById(R.id.tv_matric);
		et_fn = (EditText) findViewById(R.id.et_fn);
		et_ln = (EditText) findViewById(R.id.et_ln);
		et_email = (EditText) findViewById(R.id.et_email);
		et_password = (EditText) findViewById(R.id.et_password);
		tb = (ToggleButton) findViewById(R.id.tb);

		tv_title.setTypeface(mTitleFont);
		for (TextView mTextView : new TextView[] { tv_standard, tv_matric, et_fn, et_ln, et_email, et_password }) {
			mTextView.setTypeface(mCopperFont, Typeface.BOLD);
		}
		setUnit(mSettingType);

		JSONObject mJsonObject = new JSONObject();
		try {
			mJsonObject.put("userId", userId);
			new SettingAsyncTask(Constant.PROFILE_URL).execute(mJsonObject);
		} catch (Exception mException) {
			mException.printStackTrace();
		}
	}

	/** Marks the chosen unit, "Standard" or "Metric". */
	void setUnit(String unit) {
		mSettingType = unit;
		// The mark is drawn at the right end of each label. Any value other than the two names
		// would leave both unchecked, but only those two are passed in.
		tv_standard.setCompoundDrawablesWithIntrinsicBounds(0, 0, unit.equals("Standard") ? R.drawable.check : R.drawable.uncheck, 0);
		tv_matric.setCompoundDrawablesWithIntrinsicBounds(0, 0, unit.equals("Metric") ? R.drawable.check : R.drawable.uncheck, 0);
	}

	public void onStandardClick(View mView) {
		setUnit("Standard");
	}

	public void onMetricClick(View mView) {
		setUnit("Metric");
	}

	public void onSaveProfileClick(View mView) {
		JSONObject mJsonObject = new JSONObject();
		try {
			mJsonObject.put("userId", userId);
			mJsonObject.put("first_name", et_fn.getText().toString());
			mJsonObject.put("last_name", et_ln.getText().toString());
			mJsonObject.put("email", et_email.getText().toString());
			mJsonObject.put("password", et_password.getText().toString());
			new SettingAsyncTask(Constant.EDIT_PROFILE_URL).execute(mJsonObject);
		} catch (Exception mException) {
			mException.printStackTrace();
		}
	}

	public void onSaveSettingsClick(View mView) {
		JSONObject mJsonObject = new JSONObject();
		try {
			mJsonObject.put("userId", userId);
			mJsonObject.put("settingType", mSettingType);
			// The toggle is sent as the strings "on" or "off", the same values the profile reply
			// is read back with.
			mJsonObject.put("shareMyDrinks", tb.isChecked() ? "on" : "off");
			new SettingAsyncTask(Constant.SETTINGS_URL).execute(mJsonObject);
		} catch (Exception mException) {
			mException.printStackTrace();
		}
	}

	public void onWatchVideoClick(View mView) {
		startActivity(new Intent(this, VideoActivity.class));
	}

	public void onReportIssueClick(View mView) {
		startActivity(new Intent(this, Report_issue.class));
	}

	/** Forgets what LoginActivity stored (uid, username, remembered name and password). */
	public void onLogoutClick(View mView) {
		// commit writes synchronously, so the stored values are gone before the next screen
		// starts.
		pref.edit().clear().commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("UserName", "").putString("Password", "").commit();
		Intent mIntent = new Intent(this, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK drops every activity in the task, so back from login
		// cannot return to a signed-in screen.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mIntent);
		finish();
	}

	public void onBackBtnClick(View mView) {
		// Calling equals on the literal means a missing extra, which reads as null, does not
		// throw. Any other value just finishes, returning to whatever opened this screen.
		if ("1".equals(getIntent().getStringExtra("from"))) {
			startActivity(new Intent(this, FinalHomeActivity.class));
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		onBackBtnClick(null);
	}

	/** Posts to one of the profile/settings URLs; every reply carries "status". */
	class SettingAsyncTask extends AsyncTask<JSONObject, Void, JSONObject> {

		int LoginValidateCheckResponse;// 1=exception,2=no response,3=empty response,4=status not 1,5=done
		ProgressDialog mProgressDialog;
		CommonFunction mCommonFunction = new CommonFunction();
		SettingController mSettingController;
		String mUrl;
		String mResult = null;
		InputStream mInputStreamis = null;

		/**
		 * The URL chosen here decides both where the body is posted and which branch of
		 * onPostExecute handles a successful reply.
		 */
		SettingAsyncTask(String url) {
			mUrl = url;
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(SettingsActivity.this, null, null);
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
						mSettingController = new SettingController();
						mSettingController.init(mResult);
						// Status 1 maps to 5 and anything else to 4. mSettingController is kept on
						// the task so onPostExecute can read the profile values from the same
						// parsed reply.
						LoginValidateCheckResponse = mSettingController.findStatus() == 1 ? 5 : 4;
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
			// A refused request (4) gets its own text. The exception, no-stream and empty-reply
			// codes share the server message, and no field or preference changes.
			if (LoginValidateCheckResponse != 5) {
				Toast.makeText(SettingsActivity.this, LoginValidateCheckResponse == 4 ? "Unable to complete your request." : " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
			} else if (mUrl.equals(Constant.PROFILE_URL)) {
				et_fn.setText(mSettingController.findFirstName());
				et_ln.setText(mSettingController.findLastName());
				et_email.setText(mSettingController.findEmail());
				et_password.setText(mSettingController.findPassword());
				// Anything other than exactly "Metric", including null, maps to Standard, so a
				// reply never leaves both marks cleared.
				setUnit("Metric".equals(mSettingController.findSettingtype()) ? "Metric" : "Standard");
				tb.setChecked("on".equals(mSettingController.findShareMyDrink()));
			} else if (mUrl.equals(Constant.EDIT_PROFILE_URL)) {
				Toast.makeText(SettingsActivity.this, "Profile updated.", Toast.LENGTH_LONG).show();
			} else {
				// Only this settings branch writes the unit, so a failed save leaves
				// DrinkSizeActivity with the unit stored before.
				getSharedPreferences("drink_unit", MODE_PRIVATE).edit().putString("unit", mSettingType).commit();
				Toast.makeText(SettingsActivity.this, "Settings saved.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
