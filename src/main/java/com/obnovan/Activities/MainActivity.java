/*
 * Lets the user crop a picture. The image file named by the "path" extra is shown in a cropping
 * view locked to a square frame, one button rotates it by 90 degrees, and the crop button writes
 * the cropped bitmap as a JPEG and finishes. The caller learns of success only through result code
 * 50, because the returned intent carries no data and the file is always written to the same path.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;

import java.io.FileOutputStream;

public class MainActivity extends Activity {
	private static final String ASPECT_RATIO_X = "ASPECT_RATIO_X";
	private static final String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";
	private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;
	private static final int ROTATE_NINETY_DEGREES = 90;
	private static final int ON_TOUCH = 1;

	// Instance variables
	private int mAspectRatioX = DEFAULT_ASPECT_RATIO_VALUES;
	private int mAspectRatioY = DEFAULT_ASPECT_RATIO_VALUES;
	String mFilePath;
Bitmap croppedImage;
private Typeface mTitleFont;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		String path=getIntent().getStringExtra("path");
		mTitleFont=Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");

		final CropImageView cropImageView = (CropImageView)findViewById(R.id.CropImageView);
		Bitmap mBitmap = BitmapFactory.decodeFile(path);
		cropImageView.setImageBitmap(mBitmap);

		final Button rotateButton = (Button) findViewById(R.id.Button_rotate);
		rotateButton.setTypeface(mTitleFont);
		rotateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cropImageView.rotateImage(ROTATE_NINETY_DEGREES);
					}
		});
		
		// The equal values 10 and 10 give a 1:1 ratio, so with the fixed ratio turned on, the crop
		// frame stays square.
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
		cropImageView.setGuidelines(ON_TOUCH);
		
		final Button cropButton = (Button) findViewById(R.id.Button_crop);
		cropButton.setTypeface(mTitleFont);
		cropButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
	
				croppedImage = cropImageView.getCroppedImage();
				// Only a saved picture is reported as cropped.
				if (saveBitmap(croppedImage)) {
					Intent mIntent=new Intent();
					// 50 is the code the caller has to check for. When saving fails, no result is
					// set, so the caller gets the default RESULT_CANCELED.
					setResult(50,mIntent);
				}
				finish();
				
			}
		});
	}

	public boolean saveBitmap(Bitmap bm) {
	   try {
		   
		   // Every save goes to the same abcd.jpg under DCIM/Camera on external storage, replacing
		   // the previous crop.
		   String mBaseFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
		   mFilePath=mBaseFolderPath+"abcd.jpg";
		   FileOutputStream fos = new FileOutputStream(mFilePath);
		   // close runs in finally even if compress or flush throws. Quality 100 is the highest
		   // JPEG setting.
		   try {
			   bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			   fos.flush();
		   } finally {
			   fos.close();
		   }
		   return true;
	   } catch (Exception e) {

	    // Any failure, such as a missing folder or no write access, is logged and returned as
	    // false, so the click handler skips setting a result.
	    Log.e("Could not save", e.toString());
	    return false;
	   }

	  }

}
