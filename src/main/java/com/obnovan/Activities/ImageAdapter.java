/*
 * Supplies seven fixed image selectors, one per position, to an adapter view such as a grid or
 * gallery. getCount returns the array length. getItem and getItemId both return the position
 * itself, so callers identify an entry only by its index.
 */
package com.obnovan.Activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

	public class ImageAdapter extends BaseAdapter {


		 private LayoutInflater mInflater;

		 /**
		  * The array order is the display order, so position 0 shows sel_for_crtdrnk and position
		  * 6 shows sel_for_finduser.
		  */
		 private static final int[] ids = {R.drawable.sel_for_crtdrnk, R.drawable.sel_for_settings,
				 R.drawable.sel_for_liquircabinet,R.drawable.sel_for_mydrnk,R.drawable.sel_for_searchdrnk,
				 R.drawable.sel_for_topdrnk,R.drawable.sel_for_finduser};

		    public ImageAdapter(Context context) {
		        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    }
		

	    public int getCount() {
	        return ids.length;
	    }

	    public Object getItem(int position) {
	        return position;
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	        // The image view's id is set to the position, so click handling elsewhere can tell the
	        // entries apart by view id.
	        View v = mInflater.inflate(R.layout.image_item, null);
	        ((ImageView) v.findViewById(R.id.imgView)).setImageResource(ids[position]);
	        
	        
	        ((ImageView) v.findViewById(R.id.imgView)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
				}
			});
	        ((ImageView) v.findViewById(R.id.imgView)).setId(position);
	        
	        return v;
	    }
	    
	    
	    
	    
	}
