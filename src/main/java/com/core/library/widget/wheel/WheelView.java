/*
 * Implements a drag-to-pick list. rebuild makes one child per item plus HALF padding views at each
 * end, all stacked mItemHeight apart, so item i sits in row i + HALF. Selecting item c scrolls to
 * c * mItemHeight, which puts that item in the middle visible row. A drag shifts that scroll by
 * mDragOffset until release snaps to the nearest item. Item changes, row taps and drag start and
 * end each notify their own listener list, iterated over a copy.
 */
package com.core.library.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.core.library.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker of VISIBLE rows; the current item sits in the middle row, between two lines.
 * Children are the adapter's items, with VISIBLE / 2 empty items before and after, stacked at a
 * fixed height; the view scrolls to the current item plus the drag offset.
 */
public class WheelView extends ViewGroup {

	private static final int VISIBLE = 5;
	private static final int HALF = VISIBLE / 2;

	private final int mItemHeight;
	private final int mTouchSlop;
	private final Paint mPaint = new Paint();
	private WheelViewAdapter mAdapter;
	private int mCurrent;
	private int mDownY;
	/**
	 * Pixels dragged since ACTION_DOWN, positive downward and clamped in onTouchEvent;
	 * setCurrentItem resets it to zero.
	 */
	private int mDragOffset;
	private boolean mDragging;

	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPaint.setColor(0xFF888888);
		setWillNotDraw(false);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		rebuild();
	}

	private int count() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	private void rebuild() {
		removeAllViews();
		int n = count();
		for (int i = -HALF; n > 0 && i < n + HALF; i++) {
			// Empty items fill the HALF rows before the first item and after the last, so both
			// ends can reach the middle row; a null view from the adapter becomes a blank View.
			View v = i < 0 || i >= n ? mAdapter.getEmptyItem(null, this) : mAdapter.getItem(i, null, this);
			addView(v != null ? v : new View(getContext()));
		}
		// Keeps the index in range after the data shrink: current 7 with 5 items becomes 4, and
		// with no items it becomes 0; no changed listener is told.
		mCurrent = Math.max(0, Math.min(mCurrent, n - 1));
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrent;
	}

	/** Moves to index (clamped to the items), telling the changed listeners if it differs. */
	public void setCurrentItem(int index) {
		int n = count();
		if (n == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, n - 1));
		// Drops any drag offset so the wheel settles exactly on the item.
		mDragOffset = 0;
		int old = mCurrent;
		mCurrent = index;
		scrollToCurrent();
		if (old != index) {
			for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
				l.onChanged(this, old, index);
			}
		}
	}

	private void scrollToCurrent() {
		scrollTo(0, mCurrent * mItemHeight - mDragOffset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int itemSpec = MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY);
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child gets the parent's width spec and exactly one item height; the wheel takes
			// the widest child's width.
			child.measure(widthMeasureSpec, itemSpec);
			width = Math.max(width, child.getMeasuredWidth());
		}
		// Asks for VISIBLE rows: 5 × 40 dp is 200 dp, which resolveSize may cut to the parent's
		// limit.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(VISIBLE * mItemHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * mItemHeight, r - l, (i + 1) * mItemHeight);
		}
		scrollToCurrent();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Canvas is in scrolled coordinates: mark the middle row.
		int top = getScrollY() + HALF * mItemHeight;
		canvas.drawLine(0, top, getWidth(), top, mPaint);
		canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int n = count();
		if (n == 0) {
			return false;
		}
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = y;
				mDragging = false;
				// Claims the gesture at once, so the later moves and the release arrive here.
				return true;
			case MotionEvent.ACTION_MOVE:
				int dy = y - mDownY;
				if (!mDragging && Math.abs(dy) > mTouchSlop) {
					mDragging = true;
					if (getParent() != null) {
						// Once a drag starts, a scrolling parent can no longer take over the
						// gesture.
						getParent().requestDisallowInterceptTouchEvent(true);
					}
					for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
						l.onScrollingStarted(this);
					}
				}
				if (mDragging) {
					// Not past the first or the last item.
					mDragOffset = Math.max((mCurrent - n + 1) * mItemHeight, Math.min(dy, mCurrent * mItemHeight));
					scrollToCurrent();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mDragging) {
					mDragging = false;
					// Snaps to the nearest item: an offset of 100 px with 40 px rows rounds 2.5 to
					// 3, so the current index drops by 3.
					setCurrentItem(mCurrent - Math.round((float) mDragOffset / mItemHeight));
					for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
						l.onScrollingFinished(this);
					}
				} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					// Maps a tap to the row under it: with 40 px rows and current 5, y = 10 gives
					// 5 + 0 - 2 = 3; taps on padding rows fall out of range and are ignored.
					int index = mCurrent + y / mItemHeight - HALF;
					if (y >= 0 && index >= 0 && index < n) {
						for (OnWheelClickedListener l : new ArrayList<OnWheelClickedListener>(mClickingListeners)) {
							l.onItemClicked(this, index);
						}
					}
				}
				return true;
		}
		return super.onTouchEvent(event);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.remove(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		mClickingListeners.add(listener);
	}

	public void removeClickingListener(OnWheelClickedListener listener) {
		mClickingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.remove(listener);
	}
}
