package com.brabevel.books;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.fragment.discovery.FragmentEnglish;
import com.brabevel.module.STowordsServiceManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.local.IconicData;
import com.brabevel.net.ApiManager;
import com.brabevel.net.ToWordsApi;
import com.brabevel.standin.Backend;
import com.brabevel.standin.Books;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.SPUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;
import rx.Single;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The books-and-media tests' way in (on the shared AppDriver): a returning user, registered with the stand-in and
 * studying book 1, stored as the app stores a login, starts the app from its launcher and reaches the main page.
 */
final class BooksDriver {

    final AppDriver driver = AppDriver.start();
    final Backend backend = driver.backend;
    JSONObject user;

    /** Registers the phone with the stand-in through the app's own API clients, with a plan, as the app's last login. */
    BooksDriver signedIn(String phone) {
        freshProcess();
        return register(phone);
    }

    /** As {@link #signedIn}, but the login on this device synced the user's data: book 1's words, today's tasks. */
    BooksDriver loggedInBefore(String phone) {
        freshProcess();
        user = driver.userWhoLoggedInBefore(phone, 1, 10);
        return this;
    }

    private void freshProcess() {
        // The sandbox keeps the app's singletons from one test to the next (SPUtil's preferences, VipAuthManager's
        // Plus state, SUserBookManager's word lists); a fresh install has none of them.
        SPUtil.getInstance().clear();
        VipAuthManager.getInstance().clear();
        IconicData.getInstance().setVip(false);
        // a process starts with taps enabled: ButterKnife's debouncer and the app's fast-tap guard are static too
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(CommonUtil.class, "lastClickTime", 0L);
        for (Object book : Books.all()) {
            SUserBookManager.getInstance().reloadBookWordInfoFromLocal(((JSONObject) book).getIntValue("id"));
        }
    }

    private BooksDriver register(String phone) {
        ToWordsApi api = ApiManager.baseInstance();
        call(api.getSimVerifyCode(form("mobile_phone", phone)));
        user = call(api.registerAndLogin(form("mobile_phone", phone, "country_code", 86,
                "sim_verify_code", backend.smsSentTo(86, phone)))).getJSONObject("result");
        call(STowordsServiceManager.getInstance().getTowordsApiService().saveUserMultiTypeConfig(form("token", token(),
                "study_type", "READ", "current_book_id", 1, "everyday_plan", 10)));
        LoginUserInfo info = new LoginUserInfo();
        info.setUserId(user.getString("userId"));
        info.setToken(token());
        info.setSessionId(user.getString("loginSessionId"));
        SUserCacheDataManager.getInstance().saveLoginUserInfo(info);
        SUserLoginManager.setLoginStatus(true);
        return this;
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    String token() {
        return user.getString("token");
    }

    /** Launcher, splash, main page. */
    TabMainActivity start() {
        Activity main = driver.launch(a -> a instanceof TabMainActivity);
        assertTrue("the start ended at " + main, main instanceof TabMainActivity);
        settle();
        return (TabMainActivity) main;
    }

    Activity top() {
        return driver.top();
    }

    /** The innermost shown fragment of the front activity. */
    Fragment topFragment() {
        return AppDriver.topFragment(top());
    }

    /** Lets the app's work and the screens it starts settle for a while. */
    void settle() {
        long end = System.currentTimeMillis() + 600;
        driver.runUntil(() -> System.currentTimeMillis() > end, 5000);
    }

    void until(BooleanSupplier done) {
        driver.runUntil(done, 15000);
    }

    void click(View view) {
        view.performClick();
        settle();
    }

    /** Lays a list out on a phone-sized screen and taps the row at {@code position}. */
    void clickItem(RecyclerView list, int position) {
        click(row(list, position));
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            fail("no row " + position + " in " + list);
        }
        return row.itemView;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The English tab (学英语) of the main page, shown by tapping its bottom-bar tab, once its page came. */
    FragmentEnglish englishTab() {
        RootFragment root = ((TabMainActivity) top()).findFragment(RootFragment.class);
        click(root.mBottomBar.getItem(1));
        FragmentEnglish english = root.findChildFragment(FragmentEnglish.class);
        until(() -> english.getView() != null && entries(english) != null);
        return english;
    }

    /** The English tab's module entries (书库, 随身听, ...). */
    static RecyclerView entries(FragmentEnglish english) {
        ViewPager pager = english.getView().findViewById(R.id.vp_module);
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            return null;
        }
        layout(pager);
        return pager.getChildCount() == 0 ? null : (RecyclerView) pager.getChildAt(0);
    }

    /** Taps the English tab's entry at {@code index} (the stand-in's order); returns the screen of that type it opened. */
    <T extends Fragment> T openEntry(FragmentEnglish english, int index, Class<T> type) {
        clickItem(entries(english), index);
        return shown(type);
    }

    /** The last shown fragment of a type in the front activity, or null. */
    <T extends Fragment> T shown(Class<T> type) {
        return AppDriver.fragment(top(), type);
    }

    static JSONObject call(Single<ResponseBody> request) {
        return JSON.parseObject(request.map(body -> {
            try {
                return body.string();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }).toBlocking().value());
    }

    static <T> Map<String, T> form(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        @SuppressWarnings("unchecked") Map<String, T> typed = (Map<String, T>) map;
        return typed;
    }
}
