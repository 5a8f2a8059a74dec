package com.alrivia.pzh.util;

import android.content.Context;

/**
 * 类描述：登陆状态与本地保存的键值 <br>
 */
public final class LoginChecker
{
    public static boolean isLoggedIn(Context argContext)
    {
        return "1".equals(getString(argContext, "login_info", "state", ""));
    }

    public static String getString(Context argContext, String argFile, String argKey, String argDefault)
    {
        return argContext.getSharedPreferences(argFile, 0).getString(argKey, argDefault);
    }

    public static void saveString(Context argContext, String argFile, String argKey, String argValue)
    {
        argContext.getSharedPreferences(argFile, 0).edit().putString(argKey, argValue).commit();
    }
}
