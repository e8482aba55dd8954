package com.obnovan.Activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 
 * This activity shows the video screen.
 * 
 */
public class VideoActivity extends Activity {
	
	private Typeface mTitleFont;
	TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* remove title bar */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.vedio_screen);
		
		mTitleFont = Typeface.createFromAsset(getAssets(),"FREESCPT.TTF");		
		tv_title=(TextView) findViewById(R.id.tv_title);
		TextView textView = (TextView)findViewById(R.id.textView1);
		textView.setTypeface(mTitleFont);
		tv_title.setTypeface(mTitleFont);		
	}

	/** on click of back button
	 * @param mView is a reference of current view.
	 */
	public void onBackBtnClick(View mView){		
	    finish();
	}
}
