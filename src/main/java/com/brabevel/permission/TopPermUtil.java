/*
 * Static permission checks. Runtime permissions go through checkSelfPermission. The write-settings
 * and overlay permissions, recognised by their action strings after trimming, are checked through
 * the API 23 Settings methods.
 */
package com.brabevel.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public class TopPermUtil {
    /**
     * Below API 23 runtime permissions are granted at install, so this returns true without asking
     * the system.
     */
    public static boolean isGranted(Context mContext, String permission) {
        return !TopPermUtil.isMarshmallow() || TopPermUtil.isGranted_(mContext, permission);
    }


    /**
     * Revocation by policy exists only from API 23, so older versions always report false.
     */
    public static boolean isRevoked( Context mContext, String permission) {
        return TopPermUtil.isMarshmallow() && TopPermUtil.isRevoked_(mContext,permission);
    }


    public static boolean isMarshmallow(){
        return  Build.VERSION.SDK_INT>= Build.VERSION_CODES.M;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean isGranted_(Context mContext, String permission) {
        return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean isRevoked_(Context mContext, String permission) {
        return mContext.getPackageManager().isPermissionRevokedByPolicy(permission, mContext.getPackageName());
    }


    /**
     * Trims the name before matching, so a padded special action string is still recognised. Any
     * other name is checked as a normal permission.
     */
    public static boolean checkSelfPermission( Context context,String permission){
        boolean flag=false;
        if(permission.trim().equals(TopPermConfig.SPECIAL_SETTING)){
            flag=canModifySetting(context);
        }else if(permission.trim().equals(TopPermConfig.SPECIAL_OVERLAY)){
            flag=canShowFloat(context);
        }else {
            flag=ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED;
        }
        return flag;
    }

    /**
     * Matches names the same way as checkSelfPermission. For example, SPECIAL_OVERLAY gives
     * PER_TYPE_FLOAT, and any unmatched name gives PER_TYPE_DANGER.
     */
    public static int getPermissionType(String permission){
        if(permission.trim().equals(TopPermConfig.SPECIAL_SETTING)){
            return TopPermConfig.PER_TYPE_SETTING;
        }else if(permission.trim().equals(TopPermConfig.SPECIAL_OVERLAY)){
            return TopPermConfig.PER_TYPE_FLOAT;
        }else {
            return TopPermConfig.PER_TYPE_DANGER;
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean canModifySetting(Context context) {
        return android.provider.Settings.System.canWrite(context);
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean canShowFloat(Context context) {
        return Settings.canDrawOverlays(context);
    }

}
