package com.sdei.barman.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A ListView with an index bar down its right edge: the sections of its adapter's SectionIndexer,
 * one equal slot each. Touching a slot jumps to getPositionForSection of that section.
 */
public class IndexableListView extends ListView {
	private boolean mIndexEnabled;
	/** True while a touch that went down on the index bar lasts. */
	private boolean mIndexing;
	private float mBarWidth;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBarWidth = 20 * getResources().getDisplayMetrics().density;
		mPaint.setColor(Color.WHITE);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** Turns the index bar on or off in place of the platform's fast scroller. */
	@Override
	public void setFastScrollEnabled(boolean enabled) {
		mIndexEnabled = enabled;
		invalidate();
	}

	private Object[] sections() {
		if (!mIndexEnabled || !(getAdapter() instanceof SectionIndexer)) {
			return null;
		}
		return ((SectionIndexer) getAdapter()).getSections();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Object[] sections = sections();
		if (sections != null) {
			float slot = (float) getHeight() / sections.length;
			mPaint.setTextSize(Math.min(slot, mBarWidth) * 0.8f);
			for (int i = 0; i < sections.length; i++) {
				canvas.drawText(sections[i].toString(), getWidth() - mBarWidth / 2, (i + 0.8f) * slot, mPaint);
			}
		}
	}

	private boolean inIndexBar(MotionEvent ev) {
		return sections() != null && ev.getX() >= getWidth() - mBarWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return (ev.getAction() == MotionEvent.ACTION_DOWN && inIndexBar(ev)) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mIndexing = inIndexBar(ev);
		}
		if (!mIndexing) {
			return super.onTouchEvent(ev);
		}
		Object[] sections = sections();
		int section = (int) (ev.getY() * sections.length / getHeight());
		section = Math.max(0, Math.min(section, sections.length - 1));
		setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
		return true;
	}
}
