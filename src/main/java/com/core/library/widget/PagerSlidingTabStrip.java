/*
 * Builds a scrolling row of TextView tabs from a ViewPager adapter's page titles and keeps it in
 * step with the pager. setViewPager clears the old tabs and replaces the pager's page-change
 * listener. select then colours the chosen tab, scrolls it to the centre and triggers onDraw,
 * which underlines the tab at mCurrent. Tabs are built only once, so a later change in the
 * adapter's count needs another setViewPager call.
 */
package com.core.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page title of a ViewPager; a tap turns to that page, and the current tab is
 * coloured, underlined and scrolled into view as the pager moves.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private static final int COLOR_SELECTED = 0xFFFF8800;
	private static final int COLOR_NORMAL = 0xFF666666;

	private final LinearLayout mTabs;
	private final Paint mPaint = new Paint();
	private ViewPager mPager;
	private int mCurrent;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fills the viewport, so the tab row stretches to full width when the tabs are narrower
		// than the strip.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		// A ViewGroup skips onDraw by default; turning that off lets the underline be drawn.
		setWillNotDraw(false);
		mPaint.setColor(COLOR_SELECTED);
		mTabs = new LinearLayout(context);
		addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		mTabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		// A null adapter leaves the strip empty; the listener is still set, and select finds no
		// tab to scroll to.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, 0, pad, 0);
			tab.setFocusable(true);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		mCurrent = position;
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
		}
		View tab = mTabs.getChildAt(position);
		if (tab != null) {
			// Centres the tab in the strip. For example, a tab with left 300 and width 100 in a
			// 400-wide strip scrolls to 300 - 150 = 150; HorizontalScrollView clamps negative
			// values for the first tabs.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = mTabs.getChildAt(mCurrent);
		if (tab != null) {
			int h = getHeight();
			// Draws a bar 2 dp high along the strip's bottom edge, from the selected tab's left
			// edge to its right edge.
			canvas.drawRect(tab.getLeft(), h - 2 * getResources().getDisplayMetrics().density, tab.getRight(), h, mPaint);
		}
	}
}
