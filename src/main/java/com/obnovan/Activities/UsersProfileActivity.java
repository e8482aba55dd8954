/*
 * Shows one user's profile, identified by the "userName", "userId" and "imgurl" intent extras, and
 * shows the edit button only when that id equals the logged-in "uid" in the "LogInPreference"
 * preferences. onCreate posts {"userId": id} through SettingAsyncTask, whose onPostExecute fills
 * in the full name and shows either the My Drinks row or a not-shared message. On success it also
 * starts getProfileImage, which stores the downloaded picture in the shared drawable field.
 * Tapping the picture runs saveImage, which writes a PNG, adds it to the media store and opens it
 * full screen through openFile.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.controller.SettingController;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

/****
 * 
 * User Profile activity contain the information of user.
 * Like 
 *         profile name
 *         my drinks
 * 
 *
 */
public class UsersProfileActivity extends Activity {
	
	TextView tv_UserName;
	TextView tv_title,tv_mydrink;
	ImageView mUserImageView;
	TextView tv_Name;
	LinearLayout ll_myDrink;
	Button btn_editProfile;
	private static  Typeface mCopperFont;
	SharedPreferences pref;
	/**
	 * mName, mUID and ImgUrl describe the profiled user from the intent; userId and un are the
	 * logged-in user's id and username from preferences, defaulting to "".
	 */
	String mName,mUID,userId,un,ImgUrl;
	private Typeface mTitleFont;
	/**
	 * Written by getProfileImage on its background thread and read in its click listener; stays
	 * null when the download fails.
	 */
	Drawable drawable;
	ProgressBar pb;
	TextView tv_shareText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* remove title bar */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.users_profile);
		// Sets the shared Constant.imageFlage to 1; WhatUCanMakeActivity sets it to 0.
		Constant.imageFlage = 1;	
		Intent mIntent=getIntent();
		mName=mIntent.getStringExtra("userName");
		mUID=mIntent.getStringExtra("userId");
		ImgUrl=mIntent.getStringExtra("imgurl");
		Log.e("  ImgUrl   ","   ImgUrl   "+ImgUrl);

		pref = getApplicationContext().getSharedPreferences("LogInPreference",MODE_PRIVATE);
		// With no stored uid this is "", so the edit button stays hidden unless the intent id is
		// also "".
		userId=pref.getString("uid","");
		un=pref.getString("username", "");

		mTitleFont = Typeface.createFromAsset(getAssets(),"FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(),"COPRGTL_0.TTF");

		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_UserName=(TextView)findViewById(R.id.tv_UserName);
		tv_Name=(TextView)findViewById(R.id.tv_Name);		
		mUserImageView=(ImageView)findViewById(R.id.img_user);
		ll_myDrink=(LinearLayout)findViewById(R.id.ll_myDrink);
		tv_mydrink=(TextView)findViewById(R.id.tv_mydrink);
		pb=(ProgressBar)findViewById(R.id.pb);
		tv_shareText=(TextView)findViewById(R.id.tv_shareText);
		
	
		// Hidden until the profile response allows it, so the row never flashes for a user who
		// does not share.
		ll_myDrink.setVisibility(View.GONE);

		btn_editProfile=(Button)findViewById(R.id.btn_editProfile);
		if(userId.equals(mUID)){
			btn_editProfile.setVisibility(View.VISIBLE);
		}
		else{			
			btn_editProfile.setVisibility(View.GONE);
		}


		tv_UserName.setText(mName);

		tv_title.setTypeface(mTitleFont);
		tv_UserName.setTypeface(mCopperFont, Typeface.BOLD);
		tv_Name.setTypeface(mCopperFont, Typeface.BOLD);
		tv_mydrink.setTypeface(mCopperFont, Typeface.BOLD);
		
		btn_editProfile.setTypeface(mTitleFont);

		ll_myDrink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Passes the profiled user's name and id, not the logged-in user's, so My Drinks
				// opens for whoever is shown.
				Intent mIntent=new Intent(UsersProfileActivity.this, MyDrinksActivity.class);
				mIntent.putExtra("userName", mName);
				mIntent.putExtra("userId", mUID);
				startActivity(mIntent);
			}
		});

		/* add userId to Json string */	
		JSONObject mJsonObject=new JSONObject();		
		// JSONObject.put declares a checked JSONException; if it throws, the task never starts and
		// neither the progress dialog nor the profile data appear.
		try {
			mJsonObject.put("userId",mUID);
			new SettingAsyncTask().execute(mJsonObject);
			
		} catch (Exception mException) {
			mException.printStackTrace();
		}
				
	}
	
	
	/* Save image into the external storage folder "folder" */
	void saveImage(Bitmap bmp) {
		// Always writes the same folder/image.png, so each tap overwrites the previous file; any
		// failure is only printed and no dialog opens.
		try {
            String path = Environment.getExternalStorageDirectory().toString();
            new File(path+"/folder").mkdirs();
            File file = new File(path+"/folder/image.png");
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 90 is ignored by Bitmap.compress.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                fOut.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws, before
                // the exception reaches the outer catch.
                fOut.close();
            }
            // Copies the file into the media store, using the file name as both title and
            // description.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), file.getName(),
                    file.getName());
           openFile(file.toString());
        }
		catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/* on click of edit profile butt navigate user to edit 
	 * profile activity */
	public void onEditProfileClick(View mView){
		Intent mIntent=new Intent(this,SettingsActivity.class);
		mIntent.putExtra("from","0");
		startActivity(mIntent);
	}
			
	
	/**
	 * Reports its outcome through LoginValidateCheckResponse rather than the returned value: 1
	 * exception, 2 no stream, 3 empty body, 4 status not 1, 5 success. mSettingController is set
	 * only on paths that reach code 4 or 5.
	 */
	class SettingAsyncTask extends AsyncTask<JSONObject, Void, JSONObject> {

		CommonFunction mCommonFunction = new CommonFunction();

		String mResult = null;

		int LoginValidateCheckResponse;


		InputStream mInputStreamis = null;

		ProgressDialog mProgressDialog;

		SettingController mSettingController;
		
		String sMessage;

		@Override
		protected void onPreExecute() {
			// The dialog is shown with null texts, its content is replaced by a custom layout, and
			// outside touches cannot cancel it.
			mProgressDialog = ProgressDialog.show(UsersProfileActivity.this, null, null);
			mProgressDialog.setContentView(R.layout.progresslayout);			
			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected JSONObject doInBackground(JSONObject... json) {
			Log.e(" in doinbackground ","  sending json "+json[0].toString()+"  url  http://api.example/adminpanel/webservice/getuserprofile");
			try {
				mInputStreamis = mCommonFunction.connectionEstablished(Constant.PROFILE_URL, json[0]);
				if (mInputStreamis != null) {
					mResult = mCommonFunction.converResponseToString(mInputStreamis);
					Log.d("the result is", mResult
							+ "dfb");

					// An empty body skips parsing; a non-empty one is handed to SettingController,
					// and only a status of 1 counts as success.
					if (!mResult.equals("")) {
						mSettingController = new SettingController();
						mSettingController.init(mResult);
						int status = mSettingController.findStatus(); 

						if (status == 1) {
							LoginValidateCheckResponse = 5;
						} else {
							LoginValidateCheckResponse = 4;
						}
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
			// Always null; onPostExecute ignores its parameter and reads the fields set above.
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject jso) {
			// Dismissed before the switch, so the dialog closes for every outcome, including
			// unknown codes.
			mProgressDialog.dismiss();
			Log.e("  in post ","  login done  ");
			switch (LoginValidateCheckResponse) {
			case 1:
				Toast.makeText(UsersProfileActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;

			case 2:
				Toast.makeText(UsersProfileActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;

			case 3:
				Toast.makeText(UsersProfileActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;

			case 4:
				Toast.makeText(UsersProfileActivity.this, " Server not responding,Please try again.", Toast.LENGTH_LONG).show();
				break;

			case 5:
				
				Log.e("  barman   ","  img url   "+mSettingController.findUserPic());
								
				
				tv_Name.setText(mSettingController.findFirstName()+" "+mSettingController.findLastName());
				Log.e("  barman  ","  un  "+un+"   mSettingController.findUsername()  "+mSettingController.findUsername());
								
				// The case-insensitive username check means "Sam" logged in and "sam" returned
				// both count as the same user, who sees the row even with sharing "off"; the "off"
				// test itself is case-sensitive.
				if(mSettingController.findShareMyDrink().equals("off") && !un.equalsIgnoreCase(mSettingController.findUsername()) ){
					tv_shareText.setText(mSettingController.findFirstName()+" hasn't shared his/her My Drinks.");
					tv_shareText.setVisibility(View.VISIBLE);
					ll_myDrink.setVisibility(View.GONE);
				}
				else{
					tv_shareText.setVisibility(View.GONE);				
					ll_myDrink.setVisibility(View.VISIBLE);
				}
				
				// The picture is fetched only after a successful profile load and only when the
				// intent URL is non-empty.
				if(!ImgUrl.isEmpty()){
					new getProfileImage(ImgUrl).execute();	
				}
				break;				
			}
		}
	}
	
	
	/* show the picture or image in separate Dialog */
	public void openFile(String imgPath){
		Log.e("ims  ","  file extention  "+imgPath);
		File imageFile = new File(imgPath);
		if (imageFile.exists() ) {
			Dialog mDialog=new Dialog(UsersProfileActivity.this,android.R.style.Theme);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setContentView(R.layout.dialoglayout);
			ImageView img_larg=(ImageView)mDialog.findViewById(R.id.img_larg);
			img_larg.setImageBitmap(BitmapFactory.decodeFile(imgPath));
			mDialog.show();
		}
			
	}

	/**
	 * Started with execute() and no arguments; the URL comes from the constructor, and the result
	 * is left in the activity's drawable field.
	 */
	class getProfileImage extends AsyncTask<JSONObject, Void, JSONObject>
	{
		String imageUrl;

		public getProfileImage(String ImgUrl) {
			imageUrl = ImgUrl;
		}
		@Override
		protected void onPreExecute() {
			// The progress bar shows for the whole download and is hidden in onPostExecute
			// whatever the result.
			pb.setVisibility(View.VISIBLE);
		}
		@Override
		protected JSONObject doInBackground(JSONObject... params) {
			try {
				// A malformed URL is only printed, leaving drawable unchanged.
				drawable = getRemoteImage(new URL(imageUrl));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(JSONObject result)
		{
			super.onPostExecute(result);
			pb.setVisibility(View.INVISIBLE);
			// On failure the view keeps its layout image, but the click listener is still attached
			// and then shows the "No image found" toast.
			if(drawable != null){
				mUserImageView.setImageDrawable(drawable);
			}

			mUserImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if(!ImgUrl.isEmpty() && drawable != null){
						saveImage(((BitmapDrawable)drawable).getBitmap());
					}
					else{
						Toast.makeText(UsersProfileActivity.this,"No image found ", Toast.LENGTH_LONG).show();
					}


				}
			});


		}
	}
	
	/**
	 * Returns null on I/O errors, on an image too large for memory, and on any other exception;
	 * try-with-resources closes the stream on every path.
	 */
	public static Drawable getRemoteImage(final URL aURL) {
		try {
			final URLConnection conn = aURL.openConnection();
			conn.connect();
			try (BufferedInputStream bis = new BufferedInputStream(conn.getInputStream())) {
				return Drawable.createFromStream(bis, "src");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}catch (OutOfMemoryError oom) {
			Log.e("Image toooo big","--------");
		}catch (Exception err) {
			err.printStackTrace();
		}
		return null;
	}
	
	
}
