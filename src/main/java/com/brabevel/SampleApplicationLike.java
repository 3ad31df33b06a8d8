package com.brabevel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.brabevel.db.TowordsDB;
import com.brabevel.perference.TEnviroment;
import com.brabevel.recite.WordQueue;

/**
 * The v1 screens' application-wide helpers. The application itself is TowordsApp (its appContext
 * and getAppVerName() serve the v1 code too); only the v1-specific jobs live here.
 */
public class SampleApplicationLike {

    /**
     * Re-checks the network (TEnviroment.checkNetwork sets LocalSetting.isOnLine) whenever
     * connectivity changes, while the registering screen is alive.
     */
    private static BroadcastReceiver networkStateReceiver;

    public static void registNetworkStateReceiver(Context context) {
        if (networkStateReceiver != null) {
            return;
        }
        networkStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TEnviroment.checkNetwork();
            }
        };
        context.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegistNetworkStateReceiver(Context context) {
        if (networkStateReceiver == null) {
            return;
        }
        context.unregisterReceiver(networkStateReceiver);
        networkStateReceiver = null;
    }

    /**
     * After the book changed or was reset: drops the queued words of the old state and reopens
     * the current book's database.
     */
    public static void reloadAfterBook() {
        WordQueue.Instant().clear();
        TowordsDB.Instance().openFile();
    }
}
