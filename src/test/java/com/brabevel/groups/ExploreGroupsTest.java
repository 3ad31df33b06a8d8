package com.brabevel.groups;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.LaunchActivity;
import com.brabevel.TestServer;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiManager;
import com.brabevel.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExploreGroupsTest {
    @Test
    public void explore() throws Exception {
        Backend backend = TestServer.start();
        String phone = "13811112222";
        Map<String, Object> f = new HashMap<>();
        f.put("mobile_phone", phone);
        ApiManager.baseInstance().getSimVerifyCode(f).toBlocking().value().close();
        f.put("country_code", 86);
        f.put("sim_verify_code", backend.smsSentTo(86, phone));
        JSONObject r = JSON.parseObject(ApiManager.baseInstance().registerAndLogin(f).toBlocking().value().string()).getJSONObject("result");
        LoginUserInfo u = new LoginUserInfo();
        u.setUserId(r.getString("userId"));
        u.setToken(r.getString("token"));
        u.setSessionId(r.getString("loginSessionId"));
        SUserCacheDataManager.getInstance().saveLoginUserInfo(u);

        com.brabevel.util.SPUtil.getInstance().putBoolean(com.brabevel.local.SPConstants.JUST_INSTALL, false);
        com.brabevel.module.SUserLoginManager.setLoginStatus(true);
        com.brabevel.AppDriver d = com.brabevel.AppDriver.start();
        Activity a = d.launch(x -> x.getClass().getSimpleName().equals("TabMainActivity"));
        System.out.println("EXPLORE top " + a + " " + d.started());
        com.brabevel.AppDriver.idle(2000);
        com.brabevel.base.RootFragment root = com.brabevel.AppDriver.fragment(a, com.brabevel.base.RootFragment.class);
        System.out.println("EXPLORE root " + root);
        root.mBottomBar.getItem(2).performClick();
        d.runUntil(() -> false == true || System.currentTimeMillis() % 1 == 0 && com.brabevel.AppDriver.fragment(a2(d), com.brabevel.fragment.group.FragmentTowordsExperience.class) != null, 10000);
        com.brabevel.AppDriver.idle(3000);
        System.out.println("EXPLORE fragments " + com.brabevel.AppDriver.fragments(d.top()));
        dump(d.top().getWindow().getDecorView(), "");
    }

    static Activity a2(com.brabevel.AppDriver d) { return d.top(); }

    static void dump(View v, String indent) {
        String text = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? safeName(v) : "";
        if (v.getVisibility() == View.VISIBLE) System.out.println("EXPLORE " + indent + v.getClass().getSimpleName() + " " + id + text);
        if (v instanceof android.view.ViewGroup && v.getVisibility() == View.VISIBLE) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + " ");
        }
    }

    static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
    }
}
