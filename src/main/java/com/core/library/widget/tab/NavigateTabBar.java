/*
 * Builds equal-width tabs, each an icon above a title, and links each one to a fragment class.
 * Every selection goes through show, which in a single transaction adds the chosen fragment if it
 * does not exist yet, shows it, hides the others and restyles every tab. Fragments are tagged with
 * their class name, so after recreation the existing ones are found again rather than added twice;
 * two tabs with the same class would share one tag.
 */
package com.core.library.widget.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of tabs (icon over title), each showing its fragment in the activity's
 * android.R.id.tabcontent frame. The first tab added is shown at once; the others are created on
 * first selection and hidden with FragmentTransaction.hide when not selected.
 */
public class NavigateTabBar extends LinearLayout {

	private static final int COLOR_SELECTED = 0xFFFF8800;
	private static final int COLOR_NORMAL = 0xFF888888;

	public interface OnTabSelectedListener {
		void onTabSelected(ViewHolder holder);
	}

	public static class TabParam {
		public final int iconResId;
		public final int iconSelectedResId;
		public final String title;

		public TabParam(int iconResId, int iconSelectedResId, String title) {
			this.iconResId = iconResId;
			this.iconSelectedResId = iconSelectedResId;
			this.title = title;
		}
	}

	public static class ViewHolder {
		public int tabIndex;
		public TabParam pageParam;
		public ImageView tabIcon;
		public TextView tabTitle;
		/**
		 * Package-private: only show reads these, and it fills fragment lazily.
		 */
		Class<? extends Fragment> fragmentClass;
		Fragment fragment;
	}

	private final List<ViewHolder> mHolders = new ArrayList<ViewHolder>();
	private OnTabSelectedListener mListener;
	/**
	 * -1 until the first show; addTab uses it to keep the current selection when more tabs are
	 * added.
	 */
	private int mCurrent = -1;

	public NavigateTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void addTab(Class<? extends Fragment> fragmentClass, TabParam param) {
		Context c = getContext();
		final ViewHolder holder = new ViewHolder();
		// The index equals the tab's position in both mHolders and the bar, because the two grow
		// together.
		holder.tabIndex = mHolders.size();
		holder.pageParam = param;
		holder.fragmentClass = fragmentClass;
		holder.tabIcon = new ImageView(c);
		holder.tabIcon.setImageResource(param.iconResId);
		holder.tabTitle = new TextView(c);
		holder.tabTitle.setText(param.title);
		holder.tabTitle.setTextColor(COLOR_NORMAL);
		holder.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		holder.tabTitle.setGravity(Gravity.CENTER);

		LinearLayout tab = new LinearLayout(c);
		tab.setOrientation(VERTICAL);
		tab.setGravity(Gravity.CENTER);
		tab.setFocusable(true);
		tab.addView(holder.tabIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tab.addView(holder.tabTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentSelectedTab(holder.tabIndex);
			}
		});
		// Zero width with weight 1 splits the bar's width equally among the tabs.
		addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		mHolders.add(holder);
		// Shows the first tab; later tabs only get their icons, or a restored fragment hidden.
		show(mCurrent < 0 ? 0 : mCurrent);
	}

	public void setTabSelectListener(OnTabSelectedListener listener) {
		mListener = listener;
	}

	public void setCurrentSelectedTab(int index) {
		// Out-of-range indexes are ignored, and the listener is not notified.
		if (index < 0 || index >= mHolders.size()) {
			return;
		}
		// Selecting the current tab again still runs show and still notifies the listener.
		show(index);
		if (mListener != null) {
			mListener.onTabSelected(mHolders.get(index));
		}
	}

	private void show(int index) {
		// The view must be inflated with a FragmentActivity context; any other context makes this
		// cast throw ClassCastException.
		FragmentActivity activity = (FragmentActivity) getContext();
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (ViewHolder h : mHolders) {
			String tag = h.fragmentClass.getName();
			if (h.fragment == null) {
				// Restored by the FragmentManager after a recreation.
				h.fragment = fm.findFragmentByTag(tag);
			}
			boolean selected = h.tabIndex == index;
			// A fragment is created only when its tab is first selected; Fragment.instantiate
			// needs a public no-argument constructor.
			if (selected && h.fragment == null) {
				h.fragment = Fragment.instantiate(activity, tag);
				ft.add(android.R.id.tabcontent, h.fragment, tag);
			} else if (selected) {
				ft.show(h.fragment);
			} else if (h.fragment != null) {
				// Hidden rather than removed, so unselected fragments keep their views and state.
				ft.hide(h.fragment);
			}
			h.tabIcon.setImageResource(selected ? h.pageParam.iconSelectedResId : h.pageParam.iconResId);
			h.tabTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
		}
		// Allowing state loss: the first tab is committed during the activity's onCreate.
		ft.commitAllowingStateLoss();
		// The commit is asynchronous: the fragment changes appear once the main thread runs the
		// transaction.
		mCurrent = index;
	}
}
