package com.core.library.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮子适配器接口.
 */
public interface WheelViewAdapter {
	/**
	 * 获取轮子的适配器项
	 * 
	 * @return count of items
	 */
	public int getItemsCount();

	/**
	 * 获取索引处项目的视图
	 * 
	 * @param index
	 *            the item index
	 * @param convertView
	 *            重用视图对象，如果不存在，则为null
	 * @param parent
	 *            视图的父代
	 * @return item view
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获取要显示的空项目视图。
	 * 
	 * @param convertView
	 *            要重用的视图对象，如果视图尚未创建，则为null
	 * @param parent
	 *            视图的父代
	 * @return empty item view or null
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册一个观察者，该观察者将在此适配器包含的数据发生更改时收到更新。
	 * @param observer the object that gets notified when the data changes
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 取消注册先前用 registerDataSetObserver 注册的观察者
	 * @param observer the object to be unregistered.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
