/*
 * Detects which vendor Android skin the device runs and whether it can show a light status bar.
 * System properties are read either by running the getprop command or by calling
 * android.os.SystemProperties.get through reflection, and Flyme is recognised from Build.DISPLAY.
 * The property checks swallow their exceptions and answer false instead of failing.
 */
package com.brabevel.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class RomUtils {

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    private static final String SYS_PROPERTIES_CLASS_TYPE = "android.os.SystemProperties";
    private static final String SYS_PROPERTIES_METHOD_GET = "get";

    /**
     * The MIUI, Flyme and API 23 (Android 6.0) checks run in that order, and the first one that
     * holds returns true.
     */
    public static boolean isLightStatusBarAvailable() {
        if (isMIUIV6OrAbove()) {
            return true;
        } else if (isFlymeV4OrAbove()) {
            return true;
        } else if (isAndroidMOrAbove()) {
            return true;
        }
        return false;
    }

    private static boolean isFlymeV4OrAbove() {
        String display = Build.DISPLAY;
        String flymeOSFlag = "Flyme";
        if (TextUtils.isEmpty(display) || !display.contains(flymeOSFlag)) {
            return false;
        }

        String[] displays = display.split(" ");
        for (String displayPart : displays) {
            if (displayPart.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                return true;
            }
        }
        return false;
    }

    private static boolean isMIUIV6OrAbove() {
        String systemProperty = getSystemProperty(KEY_MIUI_VERSION_CODE);
        // The property must parse to an integer of 4 or more; null, empty or non-numeric output
        // yields false, and the parse exception is ignored.
        if (!TextUtils.isEmpty(systemProperty)) {
            try {
                int version = Integer.parseInt(systemProperty);
                if (version >= 4) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    private static boolean isAndroidMOrAbove() {
        return Build.VERSION.SDK_INT >= 23;
    }


    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs getprop in a child process and returns only the first line of its output. An
            // IOException gives null, and a process with no output also gives null because
            // readLine reports end of stream.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    public static boolean isEMUI() {
        boolean isEMUI = false;
        try {
            Class<?> cls = Class.forName(SYS_PROPERTIES_CLASS_TYPE);
            Method ho = cls.getDeclaredMethod(SYS_PROPERTIES_METHOD_GET, String.class);

            // get is static, so invoke ignores the Class object passed as receiver. The device
            // counts as EMUI when this property is non-empty or the manufacturer is HUAWEI in any
            // letter case.
            String emuiVersion = (String) ho.invoke(cls, KEY_EMUI_VERSION_CODE);
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(emuiVersion) ||
                    "HUAWEI".equalsIgnoreCase(manufacturer)) {
                isEMUI = true;
            }
        } catch (Exception e) {
        }
        return isEMUI;
    }

    public static boolean isMIUI() {
        boolean isMIUI = false;
        try {
            Class<?> cls = Class.forName(SYS_PROPERTIES_CLASS_TYPE);
            Method ho = cls.getDeclaredMethod(SYS_PROPERTIES_METHOD_GET, String.class);
            String miuiName = (String) ho.invoke(cls, KEY_MIUI_VERSION_NAME);
            String miuiCode = (String) ho.invoke(cls, KEY_MIUI_VERSION_CODE);
            if ((!TextUtils.isEmpty(miuiName)) ||
                    !TextUtils.isEmpty(miuiCode)) {
                isMIUI = true;
            }
        } catch (Exception e) {
        }
        return isMIUI;
    }

    public static boolean isOneUI() {
        try {
            String brand = Build.MANUFACTURER;
            // Any Samsung device is treated as OneUI; the decision rests only on the manufacturer
            // string, compared without regard to case.
            if ("samsung".equalsIgnoreCase(brand))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
