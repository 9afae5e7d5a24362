/*
 * Base adapter that inflates one row layout for each new row and passes the row's
 * SimpleAdapterHolder, the position, the whole list and the item to the subclass's covertView to
 * fill. The holder puts itself in the row's tag, so a recycled row gets its cached child views
 * back; setmDatas only swaps the list reference and does not notify observers.
 */
package com.core.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one row layout; subclasses fill a row in covertView.
 */
public abstract class BSimpleEAdapter<T> extends BaseAdapter {

	private final Context mContext;
	private List<T> mDatas;
	private final int mLayoutId;

	public BSimpleEAdapter(Context context, List<T> datas, int layoutId) {
		mContext = context;
		mDatas = datas;
		mLayoutId = layoutId;
	}

	public abstract void covertView(SimpleAdapterHolder holder, int position, List<T> datas, T item);

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows and getView is never asked for
		// one.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleAdapterHolder holder;
		// A recycled row whose tag is not a SimpleAdapterHolder is inflated again, because the
		// cast below would fail on it.
		if (convertView == null || !(convertView.getTag() instanceof SimpleAdapterHolder)) {
			convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
			holder = new SimpleAdapterHolder(convertView);
		} else {
			holder = (SimpleAdapterHolder) convertView.getTag();
		}
		covertView(holder, position, mDatas, getItem(position));
		return convertView;
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmDatas(List<T> datas) {
		mDatas = datas;
	}
}
