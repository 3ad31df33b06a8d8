/*
 * Detects and removes an installed package whose name contains "minimud.towords". hasOldVersion
 * scans the installed package list, askUninstall shows a dialog that cannot be dismissed without
 * choosing, and uninstall opens the system removal screen. The caller's callback runs after either
 * button, so the caller carries on whether or not removal was requested.
 */
package com.brabevel.perference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.brabevel.util.Constants;

import java.util.List;

public class OldVerUtil {
	private Context _context;
	public OldVerUtil(Context context){
		_context = context;
	}
	public boolean hasOldVersion() {
		List<PackageInfo> packages = null;
		try {
			PackageManager pm = _context.getPackageManager();
			packages = pm.getInstalledPackages(0);
			for (int i = 0; packages != null && i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				String packageName = packageInfo.packageName;
				if (packageName.indexOf("minimud.towords") > -1)
					return true;
			}
		} catch (Exception e) {
			// A failure while listing packages is logged and reported as no old version.
			Log.e("error", "some thing error", e);

		}
		return false;
	}
	public interface IOldVerCallback{
		void callBack();
	}
	public void askUninstall(final IOldVerCallback callback){
		Constants.menu=-9;
		AlertDialog.Builder builder = new AlertDialog.Builder(_context);
		builder.setCancelable(false);
		builder.setTitle("卸载旧版");
		builder.setMessage("请按提示卸载旧版，将自动保留所有设置（含语音文件）");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// uninstall only starts the system prompts, so the callback runs without
						// waiting for the user to finish removing the package.
						uninstall();
						callback.callBack();
					}
				});
		builder.setNegativeButton("以后再说",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.callBack();
					}
				});
		builder.show();

	}
	
	public void uninstall() {
		PackageManager pm = _context.getPackageManager();
		List<PackageInfo> packs = pm.getInstalledPackages(0);
		// Each matching package gets its own ACTION_DELETE activity, so two matches open two
		// removal prompts.
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			String packageName = p.packageName;
			if(packageName.contains("minimud.towords")){
			Uri uri = Uri.fromParts("package", packageName, null);
	        Intent intentdel = new Intent(Intent.ACTION_DELETE, uri);
	        _context.startActivity(intentdel);
			}
			}	
	}
}
