/*
 * Runs the app under Robolectric as one test, printing each screen's visible texts. It resolves
 * the manifest's launcher activity through the package manager and builds it. If that screen left
 * a dialog showing, it prints the dialog and presses OK, then waits until the screen starts
 * another activity, builds that one from its intent and prints it. The print helpers walk each
 * view tree depth-first, skipping any branch that is not visible.
 */
package com.obnovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovan.Activities.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.machine.Machine;
import stubs.web.StubWebService;

/**
 * Starts the app: the web service and machine stand-ins, then the manifest's launcher activity under
 * Robolectric; lets the splash run to the next screen and prints it. Run it with
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StubWebService.start();
		Machine.start();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first activity that answers MAIN/LAUNCHER in the app's package; if there is
		// none, get(0) throws IndexOutOfBoundsException.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		// Sets the component so that open can load the activity class by name.
		main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity screen = open(main);
		print(screen);
		Dialog info = ShadowDialog.getLatestDialog();
		// getLatestDialog gives null when no dialog was shown; OK is pressed only while the dialog
		// shows, because the splash timer waits for it on a first launch.
		if (info != null && info.isShowing()) {
			print("dialog", info.getWindow().getDecorView());
			info.findViewById(R.id.btn_ok).performClick();
		}
		// peek leaves the intent queued, so getNextStartedActivity below still returns it.
		Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		print(open(shadowOf(screen).getNextStartedActivity()));
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// Loads the class named by the intent, which must be an Activity or asSubclass throws;
		// passing the intent along gives the new screen its extras.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	private static void print(Activity screen) {
		print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
	}

	private static void print(String title, View root) {
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		// Each collected text begins with a newline and indent, so the output shows the title line
		// followed by one text per line.
		System.out.println("Screen: " + title + texts);
	}

	private static void collect(View v, StringBuilder texts) {
		// A GONE or INVISIBLE view is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			// An empty text falls back to the hint, so empty input fields still show their prompt.
			CharSequence t = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
			if (t != null && t.length() > 0) {
				texts.append("\n  [").append(v.getClass().getSimpleName()).append("] ").append(t);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
