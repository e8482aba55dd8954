/*
 * Supplies one ImageView per drawable id in pics and gives each view its position as its id, so
 * that a single click handler can route taps. Positions 0 to 6 open the search, my drinks, top
 * drinks, liquor cabinet, find users, create drink and settings screens. getItem and getItemId
 * both return the position itself.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class PicturesAdapter extends BaseAdapter {
	private Context ctx;
	int imageBackground;
	Integer[] pics;

	public PicturesAdapter(Context c, Integer[] pics) {
		ctx = c;
		this.pics = pics;
	}

	@Override
	public int getCount() {
		return pics.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ImageView iv = new ImageView(ctx);

		iv.setImageResource(pics[position]);
		// the view id carries the position so the click handler knows which screen to open
		iv.setId(position);
		Log.e(" ims", " pos  " + position);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == 0) {
					Intent mIntent = new Intent(ctx, SearchDrinksActivity.class);
					ctx.startActivity(mIntent);
				}
				if (v.getId() == 1) {
					SharedPreferences mPreferences;
					mPreferences = ctx.getApplicationContext()
							.getSharedPreferences("LogInPreference",
									Context.MODE_PRIVATE);
					// The stored uid is passed as userId, or an empty string if none is saved. No
					// user name is sent, so MyDrinksActivity keeps its plain title.
					String userId = mPreferences.getString("uid", "");
					Intent mIntent = new Intent(ctx, MyDrinksActivity.class);
					mIntent.putExtra("userId", userId);
					ctx.startActivity(mIntent);
				}
				if (v.getId() == 2) {
					Intent mIntent = new Intent(ctx, TopDrinksActivity.class);
					ctx.startActivity(mIntent);
				}
				if (v.getId() == 3) {
					Intent mIntent = new Intent(ctx, LiquorCabinetActivity.class);
					ctx.startActivity(mIntent);
				}
				if (v.getId() == 4) {
					Intent mIntent = new Intent(ctx, FindUsersActivity.class);
					ctx.startActivity(mIntent);
				}

				if (v.getId() == 5) {
					Intent mIntent = new Intent(ctx, CreateDrinksActivity.class);
					mIntent.putExtra("commingfrom", "home");
					ctx.startActivity(mIntent);
				}

				if (v.getId() == 6) {
					Intent mIntent = new Intent(ctx, SettingsActivity.class);
					mIntent.putExtra("from", "1");
					ctx.startActivity(mIntent);
					// Only the settings route finishes the host. This cast needs the adapter to
					// have been built with an Activity context. A position above 6 does nothing.
					Activity activity = (Activity) ctx;
					activity.finish();
				}
			}
		});
		return iv;
	}

}
