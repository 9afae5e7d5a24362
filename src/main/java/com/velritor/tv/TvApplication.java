/*
 * Application singleton that keeps a static reference to itself. Its uid, token, username and
 * current-user accessors go through a SaveInstance store obtained in onCreate. onCreate must run
 * before any of them, since getInstance, getCacheFile and every getter or setter read fields set
 * there. backToLogin sends the user to the login screen, and exit wipes stored state and ends the
 * process.
 */
package com.velritor.tv;

import android.content.Intent;
import android.os.Process;

import com.core.library.MApplication;
import com.core.library.tools.ToolImage;
import com.core.library.tools.ToolToast;
import com.velritor.tv.activity.LoginActivity;
import com.velritor.tv.data.User;
import com.velritor.tv.util.store.SaveInstance;

public class TvApplication extends MApplication {

	private static TvApplication application;
	public int uid;
	public SaveInstance msaveInstance;

	public int getUid() {
		return msaveInstance.getUid();
	}

	public void setUid(int mUid) {
		msaveInstance.setUid(mUid, true);
	}

	public String getToken() {
		return msaveInstance.getToken();
	}

	public void setToken(String mToken) {
		msaveInstance.setToken(mToken, true);
	}

	// 是否有登陆中的用户
	public boolean isLogined() {
		// Logged in means the store holds a non-null User; the token is not checked.
		return (msaveInstance.getUserInfo() != null);
	}

	public String getUsername() {
		return msaveInstance.getUsername();
	}

	public void setUsername(String username) {
		msaveInstance.setUsername(username, true);
	}

	public User getmCurrentUser() {
		return msaveInstance.getUserInfo();
	}

	public void setmCurrentUser(User mCurrentUser) {
		msaveInstance.setUserInfo(mCurrentUser, true);
	}

	public static TvApplication getInstance() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		try {
			// A missing native library is only logged, so startup continues without it.
			System.loadLibrary("mg20pbase");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		getCacheFile();
		msaveInstance = SaveInstance.getInstance();
	}

	@Override
	public void backToLogin() {
		ToolToast.showShort("请先登陆！");
		Intent intent = new Intent(this, LoginActivity.class);
		// Needed because the activity is started from an application context rather than from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 清除存在本地的用户信息
	 */
	public void cleanUser() {
		msaveInstance.reset();
	}

	@Override
	public void exit() {
		cleanUser();
		ToolImage.clearCache();
		ToolImage.getImageLoader().destroy();
		removeAll();
		// Kills the process last, after stored user data and the image cache have been cleared.
		Process.killProcess(Process.myPid());
	}

	public static String getCacheFile() {
		// Throws NullPointerException if called before onCreate has set application.
		return application.getCacheDir().getAbsolutePath();
	}

}
