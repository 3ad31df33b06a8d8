/*
 * Classifies the device's current connection as Wi‑Fi, mobile data or no signal by asking the
 * system ConnectivityManager for the active network through the application context held by
 * TowordsApp. Each of the three public checks runs a fresh lookup through getNetworkType, so a
 * result reflects the state at call time and nothing is cached.
 */
package com.brabevel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brabevel.TowordsApp;
import com.brabevel.enums.NetworkTypeEnum;

public class NetworkUtil {

    // 无信号
    public static boolean isNoSignal() {
        return getNetworkType() == NetworkTypeEnum.NO_SIGNAL;
    }

    // wifi
    public static boolean isWifi() {
        return getNetworkType() == NetworkTypeEnum.WIFI;
    }

    // 移动流量
    public static boolean isMobileFlow() {
        return getNetworkType() == NetworkTypeEnum.MOBILE_FLOW;
    }

    // 获取网络类型
    private static NetworkTypeEnum getNetworkType() {
        // 初始值：无信号
        NetworkTypeEnum result = NetworkTypeEnum.NO_SIGNAL;
        ConnectivityManager manager = (ConnectivityManager) TowordsApp.getInstance().appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // A null active network, or any state other than CONNECTED such as still connecting,
        // leaves the NO_SIGNAL default in place.
        if (networkInfo != null)
        {
            int type = networkInfo.getType();
            NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
            if(NetworkInfo.DetailedState.CONNECTED == detailedState)
            {
                if(ConnectivityManager.TYPE_WIFI == type)
                {
                    result = NetworkTypeEnum.WIFI;
                }
                else
                {
                    // 其他类型都当作移动流量处理
                    result = NetworkTypeEnum.MOBILE_FLOW;
                }
            }
        }
        return result;
    }
}
