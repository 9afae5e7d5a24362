/*
 * Full-screen launch screen that loads the navigation list and then moves on. doBusiness shows the
 * launch image and requests the list. Whether the request succeeds or fails, the callback queues a
 * GO_HOME message on the base handler 2 seconds later, and handleMessage passes its code to LetGo.
 * LetGo opens MainActivity with the collected list for GO_HOME, or UserGuideActivity for any other
 * code, and then finishes this activity.
 */
package com.velritor.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.core.library.base.BaseActivity;
import com.core.library.tools.ToolSharedPre;
import com.velritor.tv.R;
import com.velritor.tv.data.CommonListBean;
import com.velritor.tv.data.NavigateInternet;
import com.velritor.tv.inter.RCallback;
import com.velritor.tv.internet.HomeInternet;
import com.velritor.tv.util.ShareUtils;

import java.util.ArrayList;

public class LancherActivity extends BaseActivity{
	   private final int REQUEST_PERMISSION = 1;

	   private final int GO_HOME =0;
	   private final int GO_GUIDE =1;
  
	   @Bind(R.id.img_launcher) ImageView imgLauncher;
		
	   /**
	    * Filled only by a successful navigation reply; it stays empty on failure, and MainActivity
	    * then receives an empty list.
	    */
	   private ArrayList<NavigateInternet> navigateList = new ArrayList<NavigateInternet>();

	@Override
	public int bindLayout() {
		// Sets the full-screen flags while the layout is being bound, so the launch image covers
		// the status bar area.
		hideSystemStatusBar();
		return R.layout.activity_launcher;
	}

	@Override
	public void initParms(Bundle parms) {
		
	}
	/**
	 * 隐藏系统状态栏
	 */
	private void hideSystemStatusBar(){
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(lp);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
	

	
	
	
	@Override
	public void initView(View view) {
		
	}

	@Override
	public void doBusiness(Context mContext) {
		goWhere();
	}
	/**
	 * 判断进入哪个页面
	 */
	private void goWhere() {
		imgLauncher.setVisibility(View.VISIBLE);
		new ToolSharedPre(this)
				.getBooleanFromSp("velritor", "isHadLauncher");
			getNavigateList();
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void destroy() {
		
	}

	/**
	 * 延迟跳转主页
	 */
	private void doGetAndLogin() {
		String[] nameAndPsd = ShareUtils.getNameAndPassword(this);
		if (nameAndPsd == null || TextUtils.isEmpty(nameAndPsd[0]) || TextUtils.isEmpty(nameAndPsd[1])) {
			// The 2000 ms delay keeps the launch image on screen before the switch.
			baseHandler.sendMessageDelayed(baseHandler.obtainMessage(GO_HOME), 2000);
		}else {
			baseHandler.sendMessageDelayed(baseHandler.obtainMessage(GO_HOME), 2000);
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		LetGo(msg.what);
	}
	/**
	 * 跳转
	 * @param what
	 */
	private void LetGo(int what) {
		Intent intent = new Intent();
		if (what == GO_HOME) {
			// navigateList is already filled here, because the message is only queued from the
			// request callback after the list is added.
			intent.putExtra("navigate", navigateList);
			intent.setClass(getContext(), MainActivity.class);
		} else {
			intent.setClass(getContext(), UserGuideActivity.class);
		}
		startActivity(intent);
		// Finishing removes the launch screen so Back does not return to it.
		finish();
	}
	private void getNavigateList(){
		HomeInternet.doGetNavigateList(new RCallback<CommonListBean<NavigateInternet>>(getContext()) {
			@Override
			public void success(CommonListBean<NavigateInternet> bean) {
				// A null or unavailable reply adds nothing, but the flow still continues to the
				// next screen.
				if(bean != null && bean.available()) {
					navigateList.addAll(bean.getData());
				}
				doGetAndLogin();
			}

			@Override
			public void failure(Throwable error) {
				doGetAndLogin();
			}
		});
	}
}
