/*
 * Lays out one view per adapter item in a vertical LinearLayout with no recycling, so the whole
 * list measures at its full height. setAdapter moves the data-set observer from the old adapter to
 * the new one and then rebuilds. Every later change or invalidation throws away all rows and asks
 * the adapter for new ones.
 */
package com.core.library.widget.linearlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical LinearLayout that shows all rows of a ListAdapter (for lists inside a scroll view),
 * rebuilt whenever the adapter's data change.
 */
public class LinearListView extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(LinearListView parent, View view, int position, long id);
	}

	private ListAdapter mAdapter;
	private OnItemClickListener mListener;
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

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		rebuild();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	private void rebuild() {
		removeAllViews();
		for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
			// No old row is offered for reuse, since removeAllViews has already discarded them.
			final View row = mAdapter.getView(i, null, this);
			final int position = i;
			row.setFocusable(true);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						// Reports the adapter's id for the clicked position, read at the time of
						// the click rather than at build time.
						mListener.onItemClick(LinearListView.this, row, position, mAdapter.getItemId(position));
					}
				}
			});
			addView(row);
		}
	}
}
