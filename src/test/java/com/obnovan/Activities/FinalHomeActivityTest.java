/*
 * Tests the home screen's paged menu: a ViewFlow of seven pages with a CircleFlowIndicator that
 * follows the selected page, moved by left and right arrows or by swipes. Each test calls open
 * first, which fills the home, flow and indic fields that the helpers read. The first test clicks
 * through every page and the screen it opens; the second checks that swipes and arrows move one
 * page at a time and stop at the ends.
 */
package com.obnovan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obnovan.views.CircleFlowIndicator;
import com.obnovan.views.ViewFlow;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinalHomeActivityTest {

	private FinalHomeActivity home;
	private ViewFlow flow;
	private CircleFlowIndicator indic;

	private void open() {
		home = Robolectric.buildActivity(FinalHomeActivity.class).setup().get();
		flow = (ViewFlow) home.findViewById(R.id.viewflow);
		indic = (CircleFlowIndicator) home.findViewById(R.id.viewflowindic);
	}

	/** Lets the page scroll finish, then checks the flow shows the page and the indicator marks it. */
	private void assertOnPage(int page) {
		// Runs the main looper for a second so the page scroll settles before positions are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(page, flow.getSelectedItemPosition());
		assertEquals(page, indic.getCurrentPage());
		// A settled page sits at a whole multiple of the width: page 2 on a flow 480 wide scrolls
		// to 960.
		assertEquals(page * flow.getWidth(), flow.getScrollX());
	}

	private void swipe(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		float y = flow.getHeight() / 2f;
		// Down at fromX, a move to the midpoint, a move to toX, then up at toX, so the flow sees a
		// drag before the lift.
		float[] xs = { fromX, (fromX + toX) / 2, toX, toX };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < xs.length; i++) {
			// The down time stays t for every event of the gesture while each event time advances
			// by 20 ms, as MotionEvent.obtain expects for one gesture.
			MotionEvent ev = MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0);
			flow.dispatchTouchEvent(ev);
			ev.recycle();
		}
	}

	private Intent opened(Class<?> screen) {
		// getNextStartedActivity removes the intent it returns, so each call sees only the screen
		// opened since the last call.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void sevenPagesEachOpenItsScreenAndBackStays() {
		RuntimeEnvironment.getApplication().getSharedPreferences("LogInPreference", Context.MODE_PRIVATE).edit()
				.putString("uid", "7").commit();
		open();
		assertEquals(7, flow.getAdapter().getCount());
		assertTrue(flow.getWidth() > 0);

		// Back on home neither finishes it nor opens anything.
		home.onBackPressed();
		assertFalse(home.isFinishing());
		assertNull(shadowOf(home).getNextStartedActivity());

		// These are the screens for pages 0 to 5; page 6 opens settings and is checked after the
		// loop.
		Class<?>[] screens = { SearchDrinksActivity.class, MyDrinksActivity.class, TopDrinksActivity.class,
				LiquorCabinetActivity.class, FindUsersActivity.class, CreateDrinksActivity.class };
		for (int page = 0; page < screens.length; page++) {
			assertOnPage(page);
			flow.getSelectedView().performClick();
			Intent next = opened(screens[page]);
			if (page == 1) {
				// The uid stored above is passed to My Drinks as userId.
				assertEquals("7", next.getStringExtra("userId"));
			}
			if (page == 5) {
				assertEquals("home", next.getStringExtra("commingfrom"));
			}
			assertFalse(home.isFinishing());
			home.findViewById(R.id.rightArrow).performClick();
		}
		assertOnPage(6);
		// The right arrow on the last page keeps the flow on page 6.
		home.findViewById(R.id.rightArrow).performClick();
		assertOnPage(6);
		flow.getSelectedView().performClick();
		assertEquals("1", opened(SettingsActivity.class).getStringExtra("from"));
		// Unlike the other pages, settings finishes the home screen and receives "from" as "1".
		assertTrue(home.isFinishing());
	}

	@Test
	public void swipeAndLeftArrowMoveOnePageWithinRange() {
		open();
		int w = flow.getWidth();
		// A leftward swipe across 60% of the width moves forward one page; a rightward one moves
		// back.
		swipe(w * 0.8f, w * 0.2f);
		assertOnPage(1);
		swipe(w * 0.8f, w * 0.2f);
		assertOnPage(2);
		swipe(w * 0.2f, w * 0.8f);
		assertOnPage(1);
		home.findViewById(R.id.leftArrow).performClick();
		assertOnPage(0);
		// At page 0, neither a back swipe nor the left arrow moves further.
		swipe(w * 0.2f, w * 0.8f);
		assertOnPage(0);
		home.findViewById(R.id.leftArrow).performClick();
		assertOnPage(0);
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
