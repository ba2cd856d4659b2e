/*
 * Application subclass that lives for the whole process, so any component can reach the tokens and
 * the login flag through its application object. The values are held only in memory and start
 * empty or false. getIsLogin also reads the default SharedPreferences.
 */
package com.lanroza.aghatisweets.utility;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * Holds the admin and customer tokens and the login state for the running app.
 */
public class MyApplication extends Application {

    private String adminToken = "";
    private String userToken = "";
    /**
     * getIsLogin needs both this flag and the stored preference to be true. This flag resets when
     * the process restarts, while the preference persists.
     */
    private boolean isLogin = false;

    public String getAdminToken() {
        return adminToken;
    }

    public void setAdminToken(String adminToken) {
        this.adminToken = adminToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * True after a successful login, until the stored login flag is cleared by a logout.
     */
    public boolean getIsLogin() {
        return isLogin && PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.IS_LOGEDIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
