/*
 * Builds a fixed navigation menu from two resource arrays, pairing each title with the icon at the
 * same index, and serves it through a plain BaseAdapter. The list is built once by init in the
 * constructor and never changes afterwards. getView inflates item_navigate_layout only when no
 * convertView is offered, then fills the title and icon through the library ViewHolder.
 */
package com.velritor.tv.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.library.tools.ViewHolder;
import com.velritor.tv.R;
import com.velritor.tv.data.NavigateData;

import java.util.ArrayList;

public class NavegateAdapter extends BaseAdapter {

	/**
	 * Filled once by init; getCount, getItem and getView all read from it.
	 */
	private ArrayList<NavigateData> menuItems;
	private Context mContext;
	
	LayoutInflater mInflate;
	public NavegateAdapter(Context context){
		mContext = context;
		// The inflater is taken from the context at construction so getView can reuse it for every
		// row.
		mInflate = LayoutInflater.from(mContext);
		init();
	}

	private void init() {
		menuItems = new ArrayList<NavigateData>();
		// Icon resource ids are copied out of the typed array before it is recycled. An entry that
		// is not a resource reads as 0.
		TypedArray ar = mContext.getResources().obtainTypedArray(R.array.navigate_pic_array);
		int len = ar.length();
		int[] icons = new int[len];
		for (int i = 0; i < len; i++) {
			icons[i] = ar.getResourceId(i, 0);
		}
		ar.recycle();

		// Title i is paired with icons[i], so navigate_pic_array needs at least as many entries as
		// navigate_content. Any extra icons are ignored.
		String[] titles=mContext.getResources().getStringArray(R.array.navigate_content);
		for(int i=0;i<titles.length;i++){
			NavigateData menuItem = new NavigateData(titles[i], icons[i]);
			menuItems.add(menuItem);
		}

	}

	@Override
	public int getCount() {
		return menuItems.size();
	}

	@Override
	public NavigateData getItem(int position) {
		return menuItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since the list is fixed after init.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent, the root layout parameters of the item layout are not applied to
			// the inflated view.
			convertView = mInflate.inflate(R.layout.item_navigate_layout, null);
		}
		NavigateData item = getItem(position);
		ViewHolder holder = ViewHolder.get(convertView);
		TextView title = (TextView) holder.getView(R.id.navigate_title_Tview);
		ImageView tip = (ImageView) holder.getView(R.id.navigate_icon_ImgView);
		title.setText(item.getText());
		tip.setImageResource(item.getResId());
		return convertView;
	}

}
