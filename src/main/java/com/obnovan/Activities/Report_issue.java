/*
 * Shows the vedio_screen layout with its title in the script font, and closes when the back button
 * handler is called.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class Report_issue extends Activity {
	private Typeface mTitleFont;
	TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vedio_screen);
		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setTypeface(mTitleFont);

	}

	/**
	 * Just closes this screen; it holds no other state to clean up.
	 */
	public void onBackBtnClick(View view) {
		finish();
	}

}
