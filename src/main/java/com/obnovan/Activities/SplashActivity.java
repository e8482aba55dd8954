/*
 * Shows a splash layout, then after a two-second countdown opens the login screen, but only if the
 * device has a Bluetooth adapter. The first launch is tracked by an int in the "app_info"
 * preferences; on that launch an info dialog must be confirmed with OK before the countdown
 * starts, while later launches start it at once. Each timer tick writes a bundled drawable as a
 * PNG to external storage and stores that directory in the "img_path" preferences. onPause cancels
 * the timer and onResume builds a new one, so the countdown restarts from the full two seconds
 * whenever the screen returns.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;


import java.io.File;
import java.io.FileOutputStream;

public class SplashActivity extends Activity {
	private BluetoothAdapter mBtAdapter = null;
	Dialog AppInfoDialog;

	SharedPreferences prefForAppInfo,prefForImagePath;
	SharedPreferences.Editor editor,editorForImgPath;

	int startingFlag = 0;
	Mycounter mMycounter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);

	}

	@Override
	protected void onResume() {
		super.onResume();

		//Image default saving to Card
		prefForImagePath = getApplicationContext().getSharedPreferences("img_path",
				Context.MODE_PRIVATE);
		editorForImgPath =  prefForImagePath.edit();

		// check whether the app is started for the first time
		prefForAppInfo = getApplicationContext().getSharedPreferences("app_info",
				Context.MODE_PRIVATE);
		editor = prefForAppInfo.edit();
		// A missing key yields 1, so only a launch with no stored value sees 1. The flag is set to
		// 0 and committed at once, before the dialog is answered, so any later resume starts the
		// timer directly.
		startingFlag = prefForAppInfo.getInt("is_first", 1);
		editor.putInt("is_first", 0);
		editor.commit();
		
		if(startingFlag == 1){
			AppInfoDialog = new Dialog(this);
			AppInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			AppInfoDialog.getWindow()
					.setBackgroundDrawable(new ColorDrawable(0));
			AppInfoDialog.setContentView(R.layout.app_start_dialog);
			AppInfoDialog.setCancelable(false);
			// Back does not dismiss the dialog, as the timer is started only from the OK button.
			AppInfoDialog.setCanceledOnTouchOutside(false);
			AppInfoDialog.show();
			
			Button mOKButton = (Button) AppInfoDialog
					.findViewById(R.id.btn_ok);
			mOKButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppInfoDialog.cancel();
					// 2000 ms in total at a 1000 ms interval: CountDownTimer calls onTick once at
					// start and about once more, then calls onFinish.
					mMycounter = new Mycounter(2000, 1000);
					mMycounter.start();
				}
			});
		}else{
			mMycounter = new Mycounter(2000, 1000);
			mMycounter.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume starts the timer again.
		if (mMycounter != null)
			mMycounter.cancel();
	}

	class Mycounter extends CountDownTimer {
		public Mycounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mBtAdapter = BluetoothAdapter.getDefaultAdapter();
			// With no adapter, the toast shows and the splash stays up, since no timer is left
			// running to move on.
			if (mBtAdapter == null) {
				Toast.makeText(SplashActivity.this,
						"Bluetooth is not available",Toast.LENGTH_LONG).show();
			}else{
				Intent mIntent = new Intent(SplashActivity.this,
						LoginActivity.class);
				startActivity(mIntent);
				// Finishing removes the splash from the back stack, so Back from the login screen
				// does not return here.
				SplashActivity.this.finish();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			Bitmap bm = BitmapFactory.decodeResource(getResources(),
					R.drawable.drink_thumb);
			
			// Every tick decodes the same drawable and overwrites default_thumb.PNG in the
			// external storage root. The value stored under "img" is the directory, not the file
			// path.
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			
			editorForImgPath.putString("img", extStorageDirectory);
			editorForImgPath.commit();
			
			File file = new File(extStorageDirectory, "default_thumb.PNG");
			// The directory is committed before this write, so it is stored even when the write
			// throws. Any exception here is dropped without a message.
			try (FileOutputStream outStream = new FileOutputStream(file)) {
			    bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			    outStream.flush();
			    outStream.close();
			} catch (Exception e) {}
		}
	}
}
