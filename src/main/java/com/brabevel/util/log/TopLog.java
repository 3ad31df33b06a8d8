/*
 * Wraps android.util.Log with a global on/off switch, a header naming the calling file, line and
 * method, and formatting for several objects or JSON. Every public method funnels into the varargs
 * printLog, which returns at once unless init(true) was called. wrapperContent then reads the
 * caller from the stack and chooses the tag, and the three-argument printLog picks the Log level.
 * IS_SHOW_LOG starts false, so nothing is logged before init.
 */
package com.brabevel.util.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopLog {
    /**
     * Level codes read by the final switch; any other value prints nothing.
     */
    public static final int V = 1;

    public static final int D = 2;

    public static final int I = 3;

    public static final int W = 4;

    public static final int E = 5;
    public static final int A = 6;

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static boolean IS_SHOW_LOG = false;

    public static void init(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }

    public static void i() {
        // The Object cast routes the call to the varargs printLog. A plain String third argument
        // would bind to the private String overload and skip the on/off check and header.
        printLog(TopLog.I, null, (Object) "execute");
    }

    /**
     * A single-argument call such as i("text") binds here rather than to the tag overload, because
     * Java tries non-varargs overloads first. The text becomes the message, and the tag falls back
     * to the file name.
     */
    public static void i(Object msg) {
        printLog(TopLog.I, null, msg);
    }

    /**
     * A given tag replaces the file-name tag. One object prints bare, and two or more print as
     * numbered Param lines.
     */
    public static void i(String tag, Object... objects) {
        printLog(TopLog.I, tag, objects);
    }

    public static void e() {
        printLog(TopLog.E, null, (Object) "execute");
    }

    public static void e(Object msg) {
        printLog(TopLog.E, null, msg);
    }

    public static void e(String tag, Object... objects) {
        printLog(TopLog.E, tag, objects);
    }

    public static void d(Object msg) {
        printLog(TopLog.D, null, msg);
    }

    public static void d(String tag, Object... objects) {
        printLog(TopLog.D, tag, objects);
    }

    public static void w(String tag, Object... objects) {
        printLog(TopLog.W, tag, objects);
    }

    /**
     * Logs the throwable's stack trace after the message built from format and args.
     */
    public static void e(Throwable tr, String format, Object... args) {
        // Message and stack trace are joined into one Object, so they print as a single entry
        // rather than as numbered parameters.
        printLog(TopLog.E, null, (Object) (String.format(format, args) + LINE_SEPARATOR + Log.getStackTraceString(tr)));
    }

    public static void json(String json) {
        printLog(TopLog.D, null, (Object) formatJson(json));
    }

    public static void json(String tag, String json) {
        printLog(TopLog.D, tag, (Object) formatJson(json));
    }

    /**
     * Indents a JSON object or array string; anything that does not parse is returned as given.
     */
    private static String formatJson(String json) {
        // null yields the text "null", and valid JSON is reindented with four spaces.
        if (json == null) {
            return "null";
        }
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(4);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            // not JSON: log it as it is
        }
        return json;
    }

    /**
     * @param type    日志的类型
     * @param tagStr  日志的标签
     * @param objects 日志输出的对象
     */
    private static void printLog(int type, String tagStr, Object... objects) {
        if (!IS_SHOW_LOG) {
            return;
        }
        String[] contents = wrapperContent(tagStr, objects);
        String tag = contents[0];
        String msg = contents[1];
        String headString = contents[2];
        // Both arguments are Strings here, so this resolves to the private three-argument overload
        // rather than back into this method.
        printLog(type, tag, headString + msg);

    }

    private static String[] wrapperContent(String tagStr, Object... objects) {

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // Index 5 finds the caller only while each public method calls printLog directly and
        // printLog calls wrapperContent directly. Adding one more layer would make the header name
        // a TopLog frame.
        int stackOffset = 5; //因为静态封装了一层调用，导致代码的调用链比平常多了一层
        String callClassName = stackTrace[stackOffset].getFileName();
        String callMethodName = stackTrace[stackOffset].getMethodName();
        int callLineNumber = stackTrace[stackOffset].getLineNumber();

        // Capitalises the first letter, so "onCreate" shows as "OnCreate".
        callMethodName = callMethodName.substring(0, 1).toUpperCase() + callMethodName.substring(1);

        StringBuilder headString = new StringBuilder();
        headString.append("[ ")
                .append("(").append(callClassName).append(":").append(callLineNumber).append(")#").append(callMethodName)
                .append(" ] ");

        // Without a tag, the caller's file name, such as "MainActivity.java", becomes the Log tag.
        String tag = (tagStr == null ? callClassName : tagStr);

        //消息体
        String msg = (objects == null) ? "Log with null object" : getObjectsString(objects);

        return new String[]{tag, msg, headString.toString()};
    }


    private static String getObjectsString(Object... objects) {
        // Two or more objects give a leading newline and one "Param[i] = value" line each. One
        // object prints its toString alone, and zero objects print "null".
        if (objects.length > 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                if (object == null) {
                    sb.append("Param").append("[").append(i).append("]").append(" = ").append("null").append("\n");
                } else {

                    sb.append("Param").append("[").append(i).append("]").append(" = ").append(object.toString()).append("\n");

                }
            }
            return sb.toString();
        } else {

            Object object = objects.length == 0 ? null : objects[0];
            return object == null ? "null" : object.toString();
        }
    }

    private static void printLog(int type, String tag, String msg) {
        switch (type) {
            case TopLog.D:
                Log.d(tag, msg);
                break;
            case TopLog.E:
                Log.e(tag, msg);
                break;
            case TopLog.I:
                Log.i(tag, msg);
                break;
            case TopLog.V:
                Log.v(tag, msg);
                break;
            case TopLog.W:
                Log.w(tag, msg);
                break;
            case TopLog.A:
                Log.wtf(tag, msg);
                break;
        }
    }
}
