/*
 * Static helpers for an Android app. They load and save boolean settings (vibration, left-hand,
 * night mode) by converting between stored "1"/"0" cookie strings and static flags in Constants
 * and LocalSetting. They also validate login and registration input into accumulated tip strings,
 * convert dp to pixels using Constants.density, and show toasts. Other helpers read device
 * identifiers into Constants, fetch a bitmap over HTTP, set screen brightness, hide the soft
 * keyboard, and sync offline words for the selected book. Most methods read or write shared static
 * fields rather than taking arguments, so those fields must be set before calling them.
 */
package com.brabevel.util;

import com.brabevel.util.log.TopLog;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.TowordsApp;
import com.brabevel.book.Book;
import com.brabevel.offline.OfflineData;
import com.brabevel.perference.LocalSetting;
import com.brabevel.setting.BookListPop;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.callback.HTTPCallback;
import com.brabevel.user.User;
import com.brabevel.user.UserGuide;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.SingleSubscriber;

public class ActivityUtil {
    public static void getVibrateConfig(){
        // Any stored value other than exactly "1", including a missing one, turns vibration off.
        String temp = OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "isVibrateOn");
        if(temp!=null && temp.equals("1")) Constants.isVibrateOn=true;
        else Constants.isVibrateOn=false;

    }

    //手机号验证
    public static String regPhoneValidate(String phoneNum){
        // An empty result means the number passed; otherwise the result is a newline-terminated
        // message.
        String reTips="";
        // The number must be a 1, then a digit from 3 to 8, then nine more digits, eleven in
        // total; for example "13812345678" matches and "12812345678" fails.
        String reg = "^[1][3-8]\\d{9}$";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(phoneNum);
        if (!m.find()){
            reTips="请输入正常的手机号地址！\n";
        }else{
            if (phoneNum.contains(" ")) {
                reTips = "手机号不能包含空格！\n";
            }
        }
        return reTips;
    }

    /**
     * The registration fields come from User.loginName, User.password and Constants.unText. Each
     * failing rule appends its own newline-ended message, so several problems are reported
     * together and an empty string means all passed.
     */
    public static String regEmailValidate(){
        String reTips="";
        String reg = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(User.loginName);
        if(!m.find()){
            reTips = "请输入正常的email地址！\n";
        }else{
            //email格式正常,可能包含空格
            if(User.loginName.indexOf(" ")>-1){
                reTips = "email不能包含空格！\n";
            }
        }
        // Lengths 6 and 50 are both accepted.
        if(User.password.length()<6||User.password.length()>50){
            reTips+="密码必须6-50字符\n";
        }

        int len= BaseUtil.getTextLength(Constants.unText);
        if(Constants.unText.indexOf(" ")>-1){
            reTips += "昵称不能包含空格！\n";
        }
        // Both bounds are inclusive, measured in whatever unit BaseUtil.getTextLength counts.
        if(len<4||len>12){
            reTips+="名号必须4-12字符(2-6个汉字)\n";
        }
        return reTips;
    }

    /**
     * This follows the same rules as the email variant but reads Constants.phoneNum,
     * Constants.regPw and Constants.regUn.
     */
    public static String regPhoneValidate(){
        String reTips="";
        String reg = "^[1][3-8]\\d{9}$";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(Constants.phoneNum);
        if (!m.find()){
            reTips="请输入正常的手机号地址！\n";
        }else{
            //手机格式正常,可能包含空格
            if(Constants.phoneNum.indexOf(" ")>-1){
                reTips ="手机号不能包含空格！\n";
            }
        }
        if(Constants.regPw.length()<6||Constants.regPw.length()>50){
            reTips+="密码必须6-50字符\n";
        }

        int len= BaseUtil.getTextLength(Constants.regUn);
        if(Constants.regUn.indexOf(" ")>-1){
            reTips += "昵称不能包含空格！\n";
        }
        if(len<4||len>12){
            reTips+="名号必须4-12字符(2-6个汉字)\n";
        }

        return reTips;
    }

    public static void setVibrateConfig(){
        try{
            // Writing "1"/"0" lets getVibrateConfig round-trip the flag through its exact "1"
            // comparison.
            OfflineUtil.setCookie(TowordsApp.getInstance().appContext,"isVibrateOn",Constants.isVibrateOn?"1":"0");
        }
        catch (Exception e){
            Log.e("error", "some thing error", e);
        }

    }

    public static void getLefthandStatus(){
        String temp = OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "lefthand");
        // As with vibration, only the exact string "1" enables the flag.
        if(temp!=null && temp.equals("1")) LocalSetting.lefthand=true;
        else LocalSetting.lefthand=false;
    }

    public static void setLefthandStatus(){
        OfflineUtil.setCookie(TowordsApp.getInstance().appContext,"lefthand",LocalSetting.lefthand?"1":"0");
    }

    public static void getNightModeState(){
        String temp = OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "nightMode");
        if(temp!=null && temp.equals("1")) LocalSetting.nightMode=true;
        else LocalSetting.nightMode=false;
    }

    public static void setNightModeState(){
        OfflineUtil.setCookie(TowordsApp.getInstance().appContext,"nightMode",LocalSetting.nightMode?"1":"0");
    }

    /**
     * The telephony device id is preferred. If it is empty or the text "null", Constants.imei
     * falls back to the Wi-Fi MAC with colons removed, and to "0" if that is missing too. The
     * return value is the device id alone, so with no device id and MAC "AA:BB" the method stores
     * "AABB" but returns "".
     */
    public static String getDeviceID(){
        String imei=null;
        try{
            TelephonyManager  tm = (TelephonyManager)TowordsApp.getInstance().appContext.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            WifiManager    wifi = (WifiManager)TowordsApp.getInstance().appContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String mac=info.getMacAddress();
            if(mac!=null && mac.length()>0){
                mac=mac.replaceAll(":", "");
            }
            // The "null" check trims and ignores case, so " NULL " also counts as absent.
            if(imei==null || imei.trim().toLowerCase().equals("null")) imei="";
            Constants.imei=imei;
            if(Constants.imei.length()<1){
                Constants.imei=mac;
                if(mac==null || mac.trim().toLowerCase().equals("null")) Constants.imei="0";
            }

            tm.getSubscriberId();
            // A "+86" prefix is stripped, so "+8613812345678" becomes "13812345678". Any other
            // value, including null or empty, is stored unchanged.
            String phoneString=tm.getLine1Number();
            if (!TextUtils.isEmpty(phoneString)&&phoneString.startsWith("+86")){
                Constants.telephone=phoneString.substring(3);
            }
            else Constants.telephone=phoneString;
        }
        catch (Exception e){
            Log.e("error", "some thing error", e);
        }


        // This path applies when the device id lookup failed or threw before assignment.
        if(imei==null) imei="0";

        return imei;
    }

    /**
     * Input containing '@' is checked as an email. Input containing '-' is split, and the part
     * after the first '-' must be a phone number. Anything else returns "" at once without
     * checking the password.
     */
    public static String loginValidate(String emailOrPhone,String password){

        String reTips="";
        try{
            String reg="";
            if(emailOrPhone.contains("@")){
                reg = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
                Pattern p = Pattern.compile(reg);
                Matcher m = p.matcher(emailOrPhone);
                if(!m.find()){
                    reTips = "请输入正常的email地址或手机号！\n";
                }else{
                    //email格式正常,可能包含空格
                    if(emailOrPhone.contains(" ")){
                        reTips = "email或手机号不能包含空格！\n";
                    }
                }
            }
            else if(emailOrPhone.contains("-")){
                reg="^[1][3-8]\\d{9}$";
                // For example "86-13812345678" gives phoneStr[1] = "13812345678". Input such as
                // "86-" yields a single element, so indexing [1] throws and the catch returns the
                // generic message.
                String[] phoneStr=emailOrPhone.split("-");
                Pattern p = Pattern.compile(reg);
                Matcher m = p.matcher(phoneStr[1]);
                if (!m.find()){
                    reTips="请输入正常的email地址或手机号！\n";
                }else{
                    //手机格式正常,可能包含空格
                    if(emailOrPhone.contains(" ")){
                        reTips ="email或手机号不能包含空格！\n";
                    }
                }
            }
            else return reTips;

            // Only emptiness is checked here, unlike the 6-50 rule used at registration. A null
            // password throws and ends in the catch block.
            if(password.length()<1){
                reTips+="密码不能空\n";
            }
        }
        catch(Exception e){
            reTips="请输入正确的email地址或手机号！\n";
        }
        return reTips;

    }

    public static int getValueByDensity(int a){
        // The result is floored, so a=15 at density 1.5 gives 22.
        return (int) Math.floor(a * Constants.density);
    }

    public static int getLength(int a){
        // This scales relative to density 1.5; a=30 at density 3.0 gives 60.
        return (int) Math.floor(a * Constants.density/1.5);
    }

    public static float dp2pxFloat(int dp) {
        // 将dp值 乘以 一个dp的像素数 为 dp像素数的数值
        return (dp * Constants.density);
    }

    public static int dp2pxInt(int dp) {
        // 将dp转换成的带浮点的像素值 + 0.5f变为带有整数的float 然后 (int)去掉 .5f 变成整数
        return (int) (dp2pxFloat(dp) + 0.5f);
    }

    /**
     * Any failure in connecting or decoding is swallowed and leaves the result null.
     */
    public static Bitmap returnBitMap(String url) {
        URL myFileUrl;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {

        }
        return bitmap;
    }

    //读取屏幕亮度值
    public static void getScreenBrightness(Activity activity){
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            // On failure the previous Constants.nowBrightnessValue is kept.
            Constants.nowBrightnessValue = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            Log.e("error", "some thing error", e);
        }
    }

    public static void setBrightness(Activity activity,int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // This maps the 0-255 brightness scale onto the window's 0.0-1.0 fraction, so 128 becomes
        // about 0.502.
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    public static void toast(String mess){
        toast(mess, TowordsApp.getInstance().appContext);
    }

    //通过错误码显示提示
    public static void showErr(int i){
        // Any code not listed keeps this default login-failure message, and each listed code
        // replaces it.
        String mess="登录失败，请检查email、密码是否正确";
        if(i==101) mess="登陆失败，你的网络似乎不太稳定，请重新尝试登陆";
        if(i==102) mess="无法获取用户信息";
        if(i==103) mess="登陆名不能为空";
        if(i==104) mess="密码不能为空";
        if(i==111) mess="下载失败，请稍后重试";
        if(i==112) mess="解压失败";
        if(i==0) mess="预留功能，请等待下一版本";
        if(i==1) mess="未检测到SD卡";
        if (i == 121) mess="请选择要下载的口音";
        if(i==301) mess="无法获取文件大小";
        if(i==302){
            // The doubled download size is converted to megabytes and rounded up, then raised by
            // 10% and truncated; a doubled size of exactly 100 MB reports 110.
            int sizeM=(int)Math.ceil(Constants.downloadFileSize*2/1024/1024);
            sizeM=(int)(sizeM*1.1);
            mess="SD卡容量不足\n至少需要"+sizeM+"M空间";
        }
        if(i==303) mess="取消下载";
        if(i==305) mess="取消解压缩";
        if(i==105) mess="单词解析失败";
        if(i==999) mess="请先付款再使用";
        if(i==123) mess="登陆失败，你的网络似乎不太稳定，请重新尝试登陆";
        if(i==124) mess="取词失败，你的网络似乎不太稳定，请重新尝试取词";
        toast(mess);
    }

    public static void toast(String mess,Context context){

        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast msg=Toast.makeText(context, mess, Toast.LENGTH_SHORT);
        msg.show();
    }

    //隐藏软键盘
    public static void hideSoftInput(View view,Activity activity){
        try{
            // If the view is null or has no window token, the exception is logged and the keyboard
            // is left as is.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
        catch(Exception e){
            Log.e("error", "some thing error", e);
        }

    }

    //判断activity是否在前台运行
    public static boolean isTopActivity(Context activity)
    {

        String packageName="com.brabevel";
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested, and the method compares its top activity's
        // package with the fixed name.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0)
        {
            System.out.println("---------------包名-----------"+tasksInfo.get(0).topActivity.getPackageName());
            //应用程序位于堆栈的顶层
            if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName()))
            {
                return true;
            }
        }
        return false;
    }

    //根据选择的词库id，获取词库单词数量
    public static int getCurBookNum(){
        int wordCount=0;
        // This is a linear scan of the loaded book list. It returns 0 when no entry's id matches
        // Book.id. The id and wordCount values are cast to Long, so any other type throws.
        for(int i=0;i<BookListPop.books.size();i++){
            Map item=(Map)BookListPop.books.get(i);
            if(((Long)item.get("id")).intValue()==Book.id) {
                wordCount=((Long)item.get("wordCount")).intValue();break;
            }
        }
        return wordCount;
    }

    public static void syncData(final HTTPCallback callback){
        UserGuide.logEvent("B010_SyncDataAfterSelectedBook");
        // Words are requested for the current Book.id. An empty response, a parse or storage
        // exception, or a request error all end in callback.failed(). Only a full update reaches
        // success(null).
        UserApi.updateOfflineWords(Book.id, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String dataStr) {
                    try{
                        if(TextUtils.isEmpty(dataStr)) callback.failed();
                        else{
                            JSONObject object=JSON.parseObject(dataStr);
                            JSONArray sqlList=object.getJSONArray("words");
                            OfflineData.Instance(User.id, Book.id).updateWordsByMap(sqlList);
                            // The key joins book and user ids, so book 5 and user 12 give
                            // "save512". It is set to "false" once the synced words are stored.
                            OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "save"+Book.id+User.id, "false");
                            callback.success(null);
                        }
                    }
                    catch(Exception e){
                        TopLog.d("同步失败",Log.getStackTraceString(e));
                        callback.failed();
                    }
            }

            @Override
            public void onError(Throwable error) {
                callback.failed();
            }
        });
    }

    public static void hideKeyboard(Activity activity){
        if(activity!=null){
            // Nothing is done when the window's soft input mode is exactly
            // SOFT_INPUT_STATE_HIDDEN. A focused view is required because its window token
            // identifies the window to hide the keyboard from.
            if(activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
                if(activity.getCurrentFocus()!=null)
                {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager
                            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        }
    }
}
