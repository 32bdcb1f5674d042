/*
 * Static helpers that read the running app's own package data from PackageManager, falling back to
 * 0, null or an empty string when the lookup fails. The version-code, version-name and
 * install-time getters share the private getPackageInfo, which returns null after a
 * NameNotFoundException. hasInstalled instead asks for another package's launch intent.
 */
package com.tornerel.ads.core.internal.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

public class AppUtil {

    /**
     * 获取App版本号 VersionCode
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return 0;
    }

    /**
     * 获取App版本名 VersionName
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return null;
    }

    public static String getAppName(Context ctx){
        String appName = "";
        try{
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 0);
            // The label is cast to String, so a label that is some other CharSequence throws
            // ClassCastException, which is caught, and the empty string is returned.
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        }catch(Exception | Error e){
        }
        return appName;
    }

    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            return info.firstInstallTime;
        }
        return 0;
    }


    public static boolean hasInstalled(Context context, String packageName) {
        Intent intent = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A launch intent exists only for packages with a launcher activity, so an installed
            // package without one still reports false.
            intent = packageManager.getLaunchIntentForPackage(packageName);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (intent != null) {
            return true;
        }
        return false;
    }


    @Nullable
    private static PackageInfo getPackageInfo(Context context) {
        // Stays null if the name lookup throws, which is why callers check for null first.
        PackageInfo packInfo = null;
        try {
            String pkName = context.getPackageName();
            packInfo = context.getPackageManager().getPackageInfo(pkName, PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo;
    }
}
