package com.core.library.tools;

import android.util.SparseArray;
import android.view.View;

/**
 * Kept on a row's tag; caches the row's child views by id.
 */
public class ViewHolder {

	private final View mRow;
	private final SparseArray<View> mViews = new SparseArray<View>();

	protected ViewHolder(View row) {
		mRow = row;
		row.setTag(this);
	}

	/** The row's holder, made on first use. */
	public static ViewHolder get(View row) {
		Object tag = row.getTag();
		// A row without a holder tag gets a new holder, which then tags the row.
		return tag instanceof ViewHolder ? (ViewHolder) tag : new ViewHolder(row);
	}

	public View getView(int id) {
		View v = mViews.get(id);
		if (v == null) {
			v = mRow.findViewById(id);
			// A missing id is looked up again on every call, since a cached null reads as absent.
			mViews.put(id, v);
		}
		return v;
	}
}
