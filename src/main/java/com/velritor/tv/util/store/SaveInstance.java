/*
 * Holds the signed-in user's id, token, name and user object in memory and loads them from a
 * private preferences file on construction. Each setter can also write its value through with
 * commit. getInstance hands out one shared instance per application object, and reset clears both
 * memory and the file.
 */
package com.velritor.tv.util.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velritor.tv.TvApplication;
import com.velritor.tv.data.User;

/**
 * 登录信息存储: values live in memory and, when asked to save, in the app's SharedPreferences.
 */
public class SaveInstance {
    private static final String PREFS = "velritor_session";
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_USER = "user_info";

    private static SaveInstance instance;

    private final Context context;
    private final SharedPreferences sp;
    private int uid;
    private String token;
    private String username;
    private User userInfo;

    /** Reads what was saved before; public so a restart can be simulated. */
    public SaveInstance(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Missing values read as 0 or null, the same as after reset.
        uid = sp.getInt(KEY_UID, 0);
        token = sp.getString(KEY_TOKEN, null);
        username = sp.getString(KEY_USERNAME, null);
        String json = sp.getString(KEY_USER, null);
        // The user object is stored as Gson JSON and rebuilt here.
        userInfo = json == null ? null : new Gson().fromJson(json, User.class);
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized SaveInstance getInstance() {
        TvApplication app = TvApplication.getInstance();
        // A new application (process) gets a new instance over its own preferences.
        if (instance == null || instance.context != app) {
            instance = new SaveInstance(app);
        }
        return instance;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid, boolean save) {
        this.uid = uid;
        // commit writes synchronously before returning. With save false the new value lives only
        // in this instance, and a newly built instance reads back the last saved value.
        if (save) sp.edit().putInt(KEY_UID, uid).commit();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token, boolean save) {
        this.token = token;
        if (save) sp.edit().putString(KEY_TOKEN, token).commit();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username, boolean save) {
        this.username = username;
        if (save) sp.edit().putString(KEY_USERNAME, username).commit();
    }

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User user, boolean save) {
        this.userInfo = user;
        if (save) {
            // Putting a null string removes the key, so a null user also reads back as null after
            // reloading.
            sp.edit().putString(KEY_USER, user == null ? null : new Gson().toJson(user)).commit();
        }
    }

    /** 清除用户信息 */
    public void reset() {
        uid = 0;
        token = null;
        username = null;
        userInfo = null;
        // clear removes every key in this preferences file.
        sp.edit().clear().commit();
    }
}
