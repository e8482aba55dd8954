package com.obnovan;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/** Taps a control by its label, as a finger would. */
public final class Tap {
	private Tap() {
	}

	/** Taps the view labelled exactly so: its nearest clickable self or parent. */
	public static void tap(Activity a, String label) {
		ArrayList<View> found = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (((TextView) v).getText().toString().equals(label)) {
				while (!v.isClickable()) {
					v = (View) v.getParent();
				}
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no " + label);
	}
}
