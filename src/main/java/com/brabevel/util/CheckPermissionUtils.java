/*
 * Checks and requests Android runtime permissions for activities and support fragments, and opens
 * the app's system settings page where the user can grant them by hand. The request helpers ask
 * only for the permissions still denied and return true when none had to be requested.
 */
package com.brabevel.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brabevel.util.log.TopLog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public final class CheckPermissionUtils {
	/**
	 * The default set checked by the one-argument checkPermission: external storage write and read
	 * plus camera.
	 */
	private static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

	private CheckPermissionUtils(){}

	/**
	 * 返回默认权限列表中尚未授予的权限
	 * @param context
	 */
	public static String[] checkPermission(Context context) {
		List<String> permissionLists = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
				permissionLists.add(permission);
			}
		}
		// An empty array means every default permission is granted.
		return permissionLists.toArray(new String[permissionLists.size()]);
	}

	/**
	 * 检查权限是否都已授予
	 * @param context
	 */
	public static boolean checkPermission(Context context, String... permissions) {
		// A null context counts as not granted, while an empty permission list returns true.
		if (context == null) {
			return false;
		}
		boolean res = true;
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
				res =  false;
				break;
			}
		}
		return res;
	}

	/**
	 * 检查权限是否已经申请了，没有的话就直接申请
	 * @param activity
	 * @param permissions
	 */
	public static boolean checkAndRequestPermission(Activity activity,String... permissions){
		boolean res = true;
		// With a null activity or a null permissions array nothing is checked and true is
		// returned.
		if(null != activity && null != permissions) {
			List<String> permissionLists = new ArrayList<>();
			for (String permission:permissions) {
				// -1 is the value of PackageManager.PERMISSION_DENIED.
				if(ContextCompat.checkSelfPermission(activity,permission)== -1){
					permissionLists.add(permission);
				}
			}
			if(permissionLists.size() >0) {
				// The result arrives in the activity's onRequestPermissionsResult with request
				// code 100; false tells the caller to wait for that result.
				ActivityCompat.requestPermissions(activity,permissionLists.toArray(new String[0]),100);
				res=false;
			}
		}
		return res;
	}

	/**
	 * Fragment 申请动态权限
	 * @param fragment
	 */
	public static boolean checkAndRequestPermission(SupportFragment fragment,int requestCode,String... permissions){
		boolean res = true;
		// The fragment itself must not be null, since getActivity is called on it.
		if(null != fragment.getActivity() && null != permissions) {
			List<String> permissionLists = new ArrayList<>();
			for (String permission:permissions) {
				if(ContextCompat.checkSelfPermission(fragment.getActivity(),permission)== -1){
					permissionLists.add(permission);
				}
			}
			if(permissionLists.size() >0) {
				TopLog.e(requestCode);
				// Requests through the fragment so the result reaches the fragment's own
				// onRequestPermissionsResult with the caller's requestCode.
				fragment.requestPermissions(permissionLists.toArray(new String[0]),requestCode);
				res=false;
			}
		}
		return res;
	}

	/**
	 * 打开系统中本应用的详情设置页
	 */
	public static void jumpSettingPage(Context context){
		if(null == context){
			return;
		}
		Intent intent = new Intent();
		intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.parse("package:" + context.getPackageName()));
		// NEW_TASK lets a non-activity context start the screen; NO_HISTORY and
		// EXCLUDE_FROM_RECENTS keep it out of the back stack and the recent apps list.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		context.startActivity(intent);
	}
}
