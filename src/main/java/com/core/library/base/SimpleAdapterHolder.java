package com.core.library.base;

import android.view.View;

import com.core.library.tools.ViewHolder;

/**
 * The row holder BSimpleEAdapter hands to covertView; the same as ViewHolder.
 */
public class SimpleAdapterHolder extends ViewHolder {

	/**
	 * The super constructor tags the row. Only this package can create a holder.
	 */
	SimpleAdapterHolder(View row) {
		super(row);
	}
}
