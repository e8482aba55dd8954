/*
 * Draws a row of page dots for a ViewFlow. The ViewFlow hands itself in through setViewFlow and
 * reports page changes through onSwitched, which stores the page and redraws. onDraw reads the
 * page count from the flow's adapter on every draw, so setViewFlow must come before the first
 * draw.
 */
package com.obnovan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obnovan.Activities.R;

/**
 * One circle per page of its ViewFlow, each in an equal share of the width: the shown page's
 * circle filled, the others outlined.
 */
public class CircleFlowIndicator extends View {
	private ViewFlow mViewFlow;
	private int mCurrentPage;
	private float mRadius;
	private Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		mActivePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF));
		// Defaults when the layout sets no color: opaque white for the active circle and
		// translucent white for the others.
		mInactivePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF));
		mRadius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4);
		a.recycle();
		mInactivePaint.setStyle(Paint.Style.STROKE);
	}

	public void setViewFlow(ViewFlow viewFlow) {
		mViewFlow = viewFlow;
		invalidate();
	}

	public int getCurrentPage() {
		return mCurrentPage;
	}

	/** Called by the ViewFlow when it moves to another page. */
	public void onSwitched(int position) {
		mCurrentPage = position;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height fits one circle plus vertical padding and two extra pixels; for example, radius 4
		// with no padding gives 10.
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (2 * mRadius) + getPaddingTop() + getPaddingBottom() + 2, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = mViewFlow.getAdapter().getCount();
		// Each circle is centered in its share of the width. For example, width 300 with 3 pages
		// gives a share of 100 and centers at 50, 150 and 250. With no pages the loop draws
		// nothing.
		float share = (float) getWidth() / count;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle((i + 0.5f) * share, getHeight() / 2f, mRadius,
					i == mCurrentPage ? mActivePaint : mInactivePaint);
		}
	}
}
