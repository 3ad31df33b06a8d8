/*
 * Holds a static table from runtime permission names to prepared PermissionRequest objects, filled
 * once when the class is loaded. The static block takes the application context from AppManager
 * and passes it to initPermissions. initPermissions builds each entry with level
 * PER_NECESSARY_HEIGHT and three localized messages. Afterwards callers use getPermissionRequest
 * to turn permission names into those prepared requests.
 */
package com.brabevel.permission;

import android.Manifest;
import android.content.Context;

import com.brabevel.R;
import com.brabevel.upschool.activity.AppManager;

import java.util.HashMap;
import java.util.Map;

public class PermisstionRequestUtil {
    /**
     * Shared by every caller and written only during class initialisation; later lookups only read
     * it.
     */
    private static final Map<String, PermissionRequest> permissionRequestMap = new HashMap<>();

    static {
        //初始化权限总表
        Context context = AppManager.getInstance().getAppCtx();
        // Seven names are registered, and a name left out of this array gets no entry even if
        // initPermissions has a case for it. Resources are read with the context fetched just
        // above. If AppManager does not yet hold it, the first getString throws
        // NullPointerException and class initialisation fails.
        String[] permissionNames = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        initPermissions(context, permissionNames);
    }

    /**
     * Instance helper that reads a string resource from the given context; the static code calls
     * context.getString directly instead.
     */
    public String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * 从权限总表中获取PermissionRequest
     *
     * @param myPermissionNames 所需PermissionRequest的权限名称
     * @return 对应的PermissionRequest，未登记的权限为null
     */
    public static PermissionRequest[] getPermissionRequest(String... myPermissionNames) {
        // The result keeps the length and order of the arguments. For example, (CAMERA, "x") gives
        // [cameraRequest, null], and calling with no arguments gives an empty array.
        PermissionRequest[] mypermissions = new PermissionRequest[myPermissionNames.length];
        for (int i = 0; i < mypermissions.length; i++) {
            if (permissionRequestMap.containsKey(myPermissionNames[i])) {
                mypermissions[i] = permissionRequestMap.get(myPermissionNames[i]);
            }
        }
        return mypermissions;
    }

    /**
     * 权限总表初始化
     *
     * @param context
     * @param permissionNames
     */
    private static void initPermissions(Context context, String[] permissionNames) {
        // Names without a case are skipped, and a repeated name just replaces its entry with an
        // equal one. Each entry takes, in order, the denied toast text, the denied alert text, and
        // the text for a permission that is closed and must be enabled in settings.
        for (String permissionName : permissionNames) {
            switch (permissionName) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    permissionRequestMap.put(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionRequest
                            (
                                    permissionName,
                                    TopPermConfig.PER_NECESSARY_HEIGHT,
                                    context.getString(R.string.grant_failed_can_not_use_location_function),
                                    context.getString(R.string.if_you_need_location),
                                    context.getString(R.string.permission_is_closed_please_open_it)
                            ));
                    break;
                // WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE share the same alert and closed
                // texts; only their toast texts differ.
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionRequestMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionRequest
                            (
                                    permissionName,
                                    TopPermConfig.PER_NECESSARY_HEIGHT,
                                    context.getString(R.string.grant_failed_can_not_use_write_external_storage),
                                    context.getString(R.string.can_not_use_without_permisson),
                                    context.getString(R.string.permission_is_closed_please_open_it)
                            ));
                    break;
                // RECORD_AUDIO uses a different closed-text resource from the location and storage
                // entries.
                case Manifest.permission.RECORD_AUDIO:
                    permissionRequestMap.put(Manifest.permission.RECORD_AUDIO, new PermissionRequest
                            (
                                    permissionName,
                                    TopPermConfig.PER_NECESSARY_HEIGHT,
                                    context.getString(R.string.grant_failed_can_not_use_audio),
                                    context.getString(R.string.if_you_need_audio),
                                    context.getString(R.string.permission_closed_open_it_manual)
                            ));
                    break;
                case Manifest.permission.READ_CONTACTS:
                    permissionRequestMap.put(Manifest.permission.READ_CONTACTS, new PermissionRequest
                            (
                                    permissionName,
                                    TopPermConfig.PER_NECESSARY_HEIGHT,
                                    context.getString(R.string.grant_failed_can_not_use_contact),
                                    context.getString(R.string.if_you_need_contact),
                                    context.getString(R.string.permission_closed_plz_open_it_otherwise_can_not_use_contact)
                            ));
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    permissionRequestMap.put(Manifest.permission.READ_PHONE_STATE, new PermissionRequest
                            (
                                    permissionName,
                                    TopPermConfig.PER_NECESSARY_HEIGHT,
                                    context.getString(R.string.grant_failed_can_not_get_device_info),
                                    context.getString(R.string.can_not_use_without_permisson),
                                    context.getString(R.string.permission_is_closed_please_open_it)
                            ));
                    break;
                // CAMERA and READ_EXTERNAL_STORAGE pass the permission constant instead of
                // permissionName, which holds the same string in those cases.
                case Manifest.permission.CAMERA:
                    permissionRequestMap.put(Manifest.permission.CAMERA, new PermissionRequest(
                            Manifest.permission.CAMERA,
                            TopPermConfig.PER_NECESSARY_HEIGHT,
                            context.getString(R.string.failmess_takephoto),
                            context.getString(R.string.warmmess_takephoto),
                            context.getString(R.string.closed_takephoto)
                    ));
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    permissionRequestMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionRequest(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            TopPermConfig.PER_NECESSARY_HEIGHT,
                            context.getString(R.string.failmess_ascess_file),
                            context.getString(R.string.warmess_access_file),
                            context.getString(R.string.closed_access_file)
                    ));
                    break;


            }
        }
    }


}
