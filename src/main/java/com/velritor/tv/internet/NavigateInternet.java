/*
 * Navigation-page requests: each method passes a fixed path under the server URL, together with
 * the callback, to Http.get. The callback's type argument decides which bean the JSON is parsed
 * into.
 */
package com.velritor.tv.internet;

import com.velritor.tv.data.NavigateMenuBean;
import com.velritor.tv.data.NavigateThemeBean;
import com.velritor.tv.data.NavigateTitleBean;
import com.velritor.tv.inter.RCallback;

/** 导航页的请求 */
public class NavigateInternet {

    public static void doGetNavigateTitle(RCallback<NavigateTitleBean> callback) {
        Http.get("navigate/title", callback);
    }

    public static void doGetNavigateTheme(RCallback<NavigateThemeBean> callback) {
        Http.get("navigate/theme", callback);
    }

    public static void doGetNavigateMenu(RCallback<NavigateMenuBean> callback) {
        Http.get("navigate/menu", callback);
    }
}
