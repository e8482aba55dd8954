/*
 * Slides the layout vertically in and out with TranslateAnimation, using the shared isOpen flag to
 * choose the direction. Closing slides attach collapseListener so the view goes GONE only after it
 * has moved away. The first toggle call of any kind stores getHeight() in panelHeight, which
 * toggle1 and toggle2 then reuse.
 */
package com.obnovan.commom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.obnovan.Activities.R;

/*
 * hides and slides the layout below by specific amount
 * 
 */

public class SlidingPanel extends LinearLayout {
	
	
	private int speed = 300; 
	float panelHeight;
	public boolean isOpen=false;
	/**
	 * Stays 1 until the first toggle call captures the height, then 0.
	 */
	int needsInit=1;

	Animation.AnimationListener collapseListener = new Animation.AnimationListener() 
	{
		public void onAnimationEnd(Animation animation) 
		{
			// Hiding at the end keeps the panel drawn while it slides away.
			setVisibility(View.GONE); 
		}
		
		public void onAnimationRepeat(Animation animation) {}
		public void onAnimationStart(Animation animation) {}
	};

	public SlidingPanel(Context ctxt, AttributeSet attrs) 
	{
		super(ctxt, attrs);
		// read speed from attributes
		TypedArray ta = ctxt.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
		speed = ta.getInt(R.styleable.SlidingPanel_speed, speed);
		ta.recycle();
	}
	
	public void toggle() {
		if(needsInit==1) 
		{
			panelHeight=getHeight();
			needsInit=0;
		}
		isOpen=!isOpen;

		TranslateAnimation anim = null;
		if (isOpen) 
		{    
			setVisibility(View.VISIBLE); 
			// Offsets are pixels from the layout position: starting one height below and ending at
			// 0 slides it up into place.
			anim = new TranslateAnimation(0.0f, 0.0f, getHeight(), .0f);
	}
		else 
		{
			anim = new TranslateAnimation(0.0f, 0.0f, .0f, getHeight());
			anim.setAnimationListener(collapseListener);
		}  
		anim.setDuration(speed); 
		anim.setInterpolator(new AccelerateInterpolator(1.0f));
		startAnimation(anim); 
	}
	
public void toggle1() {
		
		if(needsInit==1) 
		{
			panelHeight=getHeight();
			needsInit=0;
		}
		isOpen=!isOpen;

		TranslateAnimation anim = null;
		if (isOpen) 
		{
			setVisibility(View.VISIBLE);
			// Runs from 250 pixels above to panelHeight below, using the height captured on the
			// first call rather than the current one.
			anim = new TranslateAnimation(0.0f, 0.0f, -250f, panelHeight);
	}
		else 
		{
			anim = new TranslateAnimation(0.0f, 0.0f, panelHeight, -250f);
			anim.setAnimationListener(collapseListener);
		}  
		anim.setDuration(speed); 
		anim.setInterpolator(new AccelerateInterpolator(1.0f));
		startAnimation(anim); 
	}
	
public void toggle2() {
		
		
	TranslateAnimation anim = null;
	if(needsInit==1) 
	{
		panelHeight=getHeight();
		needsInit=0;
	}
	
	// Only closes: an open panel slides down by panelHeight and is hidden, while a closed one
	// returns with no animation.
	if (isOpen) 
	{
			setVisibility(View.VISIBLE);
			anim = new TranslateAnimation(0.0f, 0.0f, .0f, panelHeight); 
			anim.setAnimationListener(collapseListener);
			isOpen = false;
	}
	// nothing to animate when the panel is already closed
	if (anim == null)
		return;
		
		anim.setDuration(speed); 
		anim.setInterpolator(new AccelerateInterpolator(1.0f));
		startAnimation(anim); 
	}
	
}
