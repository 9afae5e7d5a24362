package com.core.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments. onCreateView: bindView (or the inflated bindLayout), ButterKnife.bind,
 * initParms (the arguments, or an empty Bundle), initView, doBusiness.
 */
public abstract class BaseFragmentV4 extends Fragment {

	/** The host activity. */
	protected Context mContext;

	/** A view built in code; null to inflate bindLayout(). */
	public View bindView() {
		return null;
	}

	public abstract int bindLayout();

	public abstract void initParms(Bundle parms);

	public abstract void initView(View view);

	public abstract void doBusiness(Context mContext);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set in onAttach, before onCreateView, so doBusiness receives the host activity.
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = bindView();
		if (view == null) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			view = inflater.inflate(bindLayout(), container, false);
		}
		ButterKnife.bind(this, view);
		Bundle args = getArguments();
		// initParms never receives null.
		initParms(args != null ? args : new Bundle());
		initView(view);
		doBusiness(mContext);
		return view;
	}
}
