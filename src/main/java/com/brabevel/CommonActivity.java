package com.brabevel;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.TEnviroment;
import com.brabevel.upschool.activity.AppManager;

/**
 * Base of the v1 screens: no title bar, and the v1 settings (LocalSetting) and environment
 * helpers (TEnviroment, which also shows dialogs on this screen) bound before the screen builds
 * its views, with the network state checked.
 */
public class CommonActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LocalSetting.setContext(getApplicationContext());
        // the v1 application's one-time setup (device id, app version) that UserApi's requests send
        if (AppManager.getInstance().getAppCtx() == null) {
            AppManager.getInstance().setAppContext(getApplicationContext());
        }
        TEnviroment.setContext(this);
        TEnviroment.checkNetwork();
    }
}
