package com.velritor.tv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.cmvideo.sdk.user.auth.Oauth2AccessToken;

/**
 * The saved sign-in name and password and the SDK token, in one preferences file.
 */
public class ShareUtils {

    private static final String FILE = "velritor_user";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** {name, password}, or null when none is saved. */
    public static String[] getNameAndPassword(Context context) {
        SharedPreferences sp = sp(context);
        String name = sp.getString("name", null);
        // A saved name alone decides whether anything is saved. A missing password comes back as
        // "".
        if (name == null) {
            return null;
        }
        return new String[]{name, sp.getString("password", "")};
    }

    public static void saveNameAndPassword(Context context, String name, String password) {
        // apply writes to disk asynchronously, but the new values are readable at once.
        sp(context).edit().putString("name", name).putString("password", password).apply();
    }

    public static void writeTokenToFile(Context context, Oauth2AccessToken token) {
        sp(context).edit().putString("access_token", token.getToken())
                .putLong("expires_time", token.getExpiresTime()).apply();
    }

    /** The saved token, or null when none is saved. */
    public static Oauth2AccessToken readSpAndInitToken(Context context) {
        SharedPreferences sp = sp(context);
        String token = sp.getString("access_token", null);
        // An empty string counts as no token, and a missing expiry reads as 0.
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return new Oauth2AccessToken(token, sp.getLong("expires_time", 0));
    }
}
