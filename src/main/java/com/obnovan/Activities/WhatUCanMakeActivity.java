/*
 * Fills a scrolling list with the drinks passed in the "drinks" extra, which holds a DataWrapper.
 * addItem inflates one row per drink, showing its name and loaded thumbnail and keeping the full
 * image URL and the drink id as view tags. A tap on a row opens DrinkDetailActivity with that
 * image URL, name and id.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnovan.background.ImageLoader;
import com.obnovan.commom.Constant;
import com.obnovan.model.DataWrapper;
import com.obnovan.model.LiquorIngredientsModel;

import java.util.ArrayList;

public class WhatUCanMakeActivity extends Activity {
	private Typeface mTitleFont,mCopperFont;
	ArrayList<LiquorIngredientsModel.result> mDrinkList;
	TextView tv_title;
	LinearLayout ll_itemList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* remove title bar */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.what_u_can_make);
		// Sets the shared flag to 0, where UsersProfileActivity sets it to 1.
		Constant.imageFlage = 0;		
		mTitleFont = Typeface.createFromAsset(getAssets(),"FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(),"COPRGTL_0.TTF");
		
		DataWrapper mDataWrapper=(DataWrapper)getIntent().getSerializableExtra("drinks");
		mDrinkList=mDataWrapper.getItemDetails();
		
		tv_title=(TextView)findViewById(R.id.tv_title);
		ll_itemList=(LinearLayout)findViewById(R.id.ll_itemList);
		
		tv_title.setTypeface(mTitleFont);
		// With a null list no rows are added and the layout's list stays as inflated.
		if(mDrinkList!=null){
			addItem();
		}
		
	}
	
	
	/** Method for add drink in scroll view*/
	public void addItem(){
		// Clearing first keeps repeated calls from stacking duplicate rows.
		ll_itemList.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	    // add all the item in list
		for(int i =0;i<mDrinkList.size();i++){
			View myView = inflater.inflate(R.layout.child_item_top_drinks,null);
			ImageView mImageView=(ImageView)myView.findViewById(R.id.ing_drink);
			final TextView mTextView=(TextView)myView.findViewById(R.id.tv_drinkName);
			mTextView.setTypeface(mCopperFont);
			mTextView.setText(mDrinkList.get(i).getDrinkName());
			// The id must be numeric text, or Integer.valueOf throws; it is read back with
			// toString, so "007" reaches the detail screen as "7".
			mTextView.setTag(Integer.valueOf(mDrinkList.get(i).getDrinkId()));
			ImageLoader mImageLoader=new ImageLoader(this);				
			ProgressBar mProgressBar =new ProgressBar(this);
			mImageLoader.DisplayImage(mDrinkList.get(i).getThumb(),mImageView, mProgressBar);
			// The thumbnail is displayed, while the tag keeps the full image URL that the click
			// handler passes on.
			myView.setTag(mDrinkList.get(i).getImage());  // store image url
			myView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent mIntent=new Intent(WhatUCanMakeActivity.this,DrinkDetailActivity.class);
					// The row's own tag supplies the URL, and the final TextView captured for this
					// row supplies the name and the id tag.
					mIntent.putExtra("imgurl", v.getTag().toString());
					mIntent.putExtra("drinkname", mTextView.getText().toString());
					mIntent.putExtra("drinkid", mTextView.getTag().toString());
					startActivity(mIntent);
				}
			});
			ll_itemList.addView(myView);	       
	    }		
	}
	
	
}
