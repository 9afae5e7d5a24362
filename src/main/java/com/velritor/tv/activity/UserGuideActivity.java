/*
 * Shows the first-run guide as an auto-scrolling banner filled from DataProvider. initView stores
 * the window's decor view before sgb looks the banner up inside it. Pressing the banner's jump
 * control records in shared preferences that the guide has been seen, then LetGo replaces this
 * screen with MainActivity.
 */
package com.velritor.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.core.library.base.BaseActivity;
import com.core.library.tools.ToolSharedPre;
import com.core.library.widget.banner.anim.ZoomInEnter;
import com.velritor.tv.R;
import com.velritor.tv.util.ViewFindUtils;
import com.velritor.tv.view.banner.DataProvider;
import com.velritor.tv.view.banner.SimpleGuideBanner;

/**
 * 用户指引页
 *
 */
public class UserGuideActivity extends BaseActivity {

	private View decorView;
	/**
	 * Activity context kept for building the Intent in LetGo.
	 */
	private Context context = this;

	@Override
	public int bindLayout() {
		return R.layout.activity_user_banner_guide;
	}

	@Override
	public void initParms(Bundle parms) {


	}

	@Override
	public void initView(View view) {
		decorView = getWindow().getDecorView();
		sgb();
	}

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void handleMessage(Message msg) {

	}

	private void sgb() {
		// The banner is searched for in the decor view, the whole window, so initView must set
		// decorView before calling sgb.
		SimpleGuideBanner sgb = ViewFindUtils.find(decorView, R.id.sgb);
		// Settings are chained, with startScroll last so scrolling begins after the source is set.
		sgb.setIndicatorWidth(6)
				.setIndicatorHeight(6)
				.setIndicatorGap(12)
				.setIndicatorCornerRadius(3.5f)
				.setSelectAnimClass(ZoomInEnter.class)
				.setTransformerClass(DataProvider.transformers[1])
				.barPadding(0f, 10f, 0f, 10f)
				.setSource(DataProvider.getUserGuides(this))
				.startScroll();

		sgb.setOnJumpClickL(new SimpleGuideBanner.OnJumpClickL() {
			@Override
			public void onJumpClick() {
				ToolSharedPre ts = new ToolSharedPre(getContext());
				// Records that the guide has been seen, under the "velritor" preferences and the
				// "isHadLauncher" key.
				ts.saveBooleanToSp("velritor", "isHadLauncher", true);

				LetGo();
			}
		});
	}

	private void LetGo() {
		Intent intent = new Intent(context, MainActivity.class);
		startActivity(intent);
		// finish removes the guide from the back stack, so pressing back in MainActivity does not
		// return here.
		finish();
	}
}
