package com.obnovan.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obnovan.Activities.R;
import com.obnovan.commom.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures off the main thread into ImageViews. A fetched picture is kept in memory (shared
 * by every loader) and as a file in the cache dir, so it is downloaded once.
 */
public class ImageLoader {
	private static Map<String, Bitmap> mMemoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/** The url each view shows last, so a reused list row does not get an older row's picture. */
	private Map<ImageView, String> mImageViews = new WeakHashMap<ImageView, String>();
	private File mCacheDir;

	public ImageLoader(Context context) {
		mCacheDir = context.getCacheDir();
	}

	/**
	 * Shows the picture at url in imageView and hides progressBar. Until it arrives, and if it
	 * fails, the view shows a placeholder: a drink when Constant.imageFlage is 0, a user when 1.
	 */
	public void DisplayImage(final String url, final ImageView imageView, final ProgressBar progressBar) {
		mImageViews.put(imageView, url);
		Bitmap bitmap = mMemoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			progressBar.setVisibility(View.GONE);
			return;
		}
		imageView.setImageResource(Constant.imageFlage == 0 ? R.drawable.drink_thumb : R.drawable.user_icon);
		progressBar.setVisibility(View.VISIBLE);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap bitmap = getBitmap(url);
				if (bitmap != null) {
					mMemoryCache.put(url, bitmap);
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (!url.equals(mImageViews.get(imageView))) {
					return;
				}
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
				progressBar.setVisibility(View.GONE);
			}
		}.execute();
	}

	/** The cached file, else the download saved to it; null when it cannot be fetched. */
	private Bitmap getBitmap(String url) {
		try {
			File file = new File(mCacheDir, String.valueOf(url.hashCode()));
			if (!file.exists()) {
				InputStream in = new URL(url).openConnection().getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
