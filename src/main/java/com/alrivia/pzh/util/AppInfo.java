/*
 * Reads this app's own version code and version name from PackageManager, returning -1 or an empty
 * string when the package lookup fails.
 */
package com.alrivia.pzh.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 类描述：app配置信息 <br>
 * 
 */
public final class AppInfo
{
    
    /**
     * 获取版本号 <br>
     * 
     * @param argContext
     * @return
     */
    public static int getVersionCode(Context argContext)
    {
        try
        {
            // Flags of 0 ask only for the basic PackageInfo, which already holds the version
            // fields.
            PackageInfo packageInfo = argContext.getPackageManager()
                    .getPackageInfo(argContext.getPackageName(), 0);
            return packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e("版本号获取异常", e.getMessage());
        }
        // Reached only after the lookup failed, so -1 marks an unknown version.
        return -1;
    }
    
    /**
     * 获取版本名 <br>
     * 
     * @param argContext
     * @return
     */
    public static String getVersionName(Context argContext)
    {
        try
        {
            PackageInfo packageInfo = argContext.getPackageManager()
                    .getPackageInfo(argContext.getPackageName(), 0);
            // versionName can be null when the app declares none.
            return packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e("版本名称获取异常", e.getMessage());
        }
        return "";
    }
    
}
