/*
 * Ties each subclass into MApplication's activity list for its lifetime and maps the framework
 * lifecycle onto abstract hooks. onResume forwards to resume. onDestroy calls destroy while the
 * bound views still exist, then unbinds them, drops queued baseHandler work and unregisters, all
 * before the framework teardown.
 */
package com.core.library.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.core.library.MApplication;

/**
 * Base of every activity. onCreate runs bindLayout, setContentView, ButterKnife.bind, initParms
 * (the extras, or an empty Bundle), initView, doBusiness, in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

	/** Main-looper handler; its messages go to handleMessage. */
	public Handler baseHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			BaseActivity.this.handleMessage(msg);
		}
	};

	public abstract int bindLayout();

	public abstract void initParms(Bundle parms);

	public abstract void initView(View view);

	public abstract void doBusiness(Context mContext);

	public abstract void resume();

	public abstract void destroy();

	public void handleMessage(Message msg) {
	}

	public Context getContext() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Application app = getApplication();
		// Registration is skipped when the application is some other Application class; the
		// activity still works, but removeAll will not finish it.
		if (app instanceof MApplication) {
			((MApplication) app).addActivity(this);
		}
		View view = getLayoutInflater().inflate(bindLayout(), null);
		setContentView(view);
		ButterKnife.bind(this);
		Bundle extras = getIntent().getExtras();
		initParms(extras != null ? extras : new Bundle());
		initView(view);
		doBusiness(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resume();
	}

	@Override
	protected void onDestroy() {
		destroy();
		ButterKnife.unbind(this);
		// A null token removes every pending callback and message, so handleMessage cannot run
		// after the activity is destroyed.
		baseHandler.removeCallbacksAndMessages(null);
		Application app = getApplication();
		if (app instanceof MApplication) {
			((MApplication) app).removeActivity(this);
		}
		super.onDestroy();
	}
}
