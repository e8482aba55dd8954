/*
 * Home screen that shows a swipeable strip of seven menu images with a circle indicator, plus left
 * and right arrows that step through it. Each onclick handler opens one feature screen; the
 * settings handler also finishes this screen, and the back key is ignored.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obnovan.views.CircleFlowIndicator;
import com.obnovan.views.ViewFlow;

public class FinalHomeActivity extends Activity {
	ViewFlow mViewFlow;
	public ImageView leftArrow, rightArrow;
	ImageView mSearchDrinkImg, mMyDrinkImg, mCreateDrinkImg, mTopDrinkImg,
			mLiquirCabinetImg, mFindUserDrinkImg, mSettingImg;
	private final static Integer[] pics = { R.drawable.sel_for_searchdrnk,
			R.drawable.sel_for_mydrnk, R.drawable.sel_for_topdrnk,
			R.drawable.sel_for_liquircabinet, R.drawable.sel_for_finduser,
			R.drawable.sel_for_crtdrnk, R.drawable.sel_for_settings };
	CircleFlowIndicator indic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_homescreen);
		mViewFlow = (ViewFlow) findViewById(R.id.viewflow);
		indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		rightArrow = (ImageView) findViewById(R.id.rightArrow);
		leftArrow = (ImageView) findViewById(R.id.leftArrow);
		mViewFlow.setAdapter(new PicturesAdapter(this, pics));
		// Sets the indicator's minimum width to 18 pixels per page, so seven pages give 126.
		indic.setMinimumWidth(pics.length * 18);
		mViewFlow.setFlowIndicator(indic);
	}

	public void onRightArrowClick(View mView) {
		// Moves the selection by one; what happens past either end is left to ViewFlow.
		mViewFlow.setSelection(mViewFlow.getSelectedItemPosition() + 1);
	}

	public void onLeftArrowClick(View mView) {
		mViewFlow.setSelection(mViewFlow.getSelectedItemPosition() - 1);
	}

	public void onclickCreateDrink(View mView) {
		Intent mIntent = new Intent(this, CreateDrinksActivity.class);
		mIntent.putExtra("commingfrom", "home");
		startActivity(mIntent);
	}

	public void onclickSetting(View mView) {
		Intent mIntent = new Intent(this, SettingsActivity.class);
		startActivity(mIntent);
		// Settings replaces this screen rather than stacking on top of it.
		finish();
	}

	public void onclickLiquirCabinet(View mView) {
		Intent mIntent = new Intent(this, LiquorCabinetActivity.class);
		startActivity(mIntent);
	}

	public void onclickMyDrink(View mView) {

		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("LogInPreference", MODE_PRIVATE);

		// The logged-in user's id is read from "uid", with "" passed on if it is absent.
		String userId = pref.getString("uid", "");
		Intent mIntent = new Intent(this, MyDrinksActivity.class);
		mIntent.putExtra("userId", userId);
		startActivity(mIntent);
	}

	public void onclickSearchDrink(View mView) {
		Intent mIntent = new Intent(this, SearchDrinksActivity.class);
		startActivity(mIntent);
	}

	public void onclickTopDrink(View mView) {
		Intent mIntent = new Intent(this, TopDrinksActivity.class);
		startActivity(mIntent);
	}

	public void onclickFindUser(View mView) {
		Intent mIntent = new Intent(this, FindUsersActivity.class);
		startActivity(mIntent);
	}

	/**
	 * Back is swallowed, so leaving this screen takes one of its own actions.
	 */
	@Override
	public void onBackPressed() {

		return;
	}
}
