/*
 * Entry activity that hands the launch off to WelcomeActivity and then finishes itself. For a VIEW
 * intent it searches the data URI for one of several keys and records the matching value or flag
 * in the IconicData singleton for later screens to read. When a login token is cached, it first
 * calls ActivityUtils.finishOtherActivity to close the other activities. It registers itself with
 * ActivityUtils on create and unregisters on destroy.
 */
package com.brabevel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.brabevel.activity.WelcomeActivity;
import com.brabevel.local.IconicData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.ActivityUtils;
import com.brabevel.util.StrUtil;
import com.umeng.analytics.MobclickAgent;

public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // finish() only schedules the close; onCreate keeps going, so initData and the stack
        // registration below also run for an instance that is not the task root.
        if (!isTaskRoot()) {
            this.finish();
        }
        super.onCreate(savedInstanceState);
        initData();
        //入栈管理
        ActivityUtils.addActivity(this);
    }

    public void initData(){
        // An empty or null token means no user is logged in, and it decides below whether the
        // other open activities get closed.
        String token = SUserCacheDataManager.getInstance().getCurLoginUserInfo().getToken();
        //友盟开启日志加密
        MobclickAgent.enableEncrypt(true);

        Intent intent = getIntent();
        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {

            Uri uri = intent.getData();
            // With no data URI none of the branches run, so nothing is started and this activity
            // stays open.
            if (uri != null) {
                // Keys are matched as substrings of the whole URI string in this order, and the
                // first hit wins. A URI holding both groupid and book_id takes this branch, and a
                // match in the host or path also counts.
                if (uri.toString().contains("groupid")) {
                    if (!TextUtils.isEmpty(token))
                        ActivityUtils.finishOtherActivity(LaunchActivity.class);

                    IconicData.getInstance().setSpecialGroupMode(true);

                    startActivity(new Intent(this, WelcomeActivity.class));

                    this.finish();

                } else if (uri.toString().contains("book_id")) {
                    // Stays 0 when parsing throws NumberFormatException, and that 0 is still
                    // stored below.
                    int bookId = 0;
                    try {
                        bookId = StrUtil.getIntFromStr(uri.getQueryParameter("book_id"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(token))
                        ActivityUtils.finishOtherActivity(LaunchActivity.class);//清除前面开启别的页面

                    IconicData.getInstance().setBookIdFromShare(bookId);

                    startActivity(new Intent(this, WelcomeActivity.class));
                    this.finish();

                } else if (uri.toString().contains("external_link")) {
                    // getQueryParameter returns null when the substring matched outside the query,
                    // so null can be stored.
                    String externalLink = uri.getQueryParameter("external_link");

                    if (!TextUtils.isEmpty(token))
                        ActivityUtils.finishOtherActivity(LaunchActivity.class);//清除前面开启别的页面

                    IconicData.getInstance().setExternalLink(externalLink);

                    startActivity(new Intent(this, WelcomeActivity.class));
                    this.finish();

                } else if (uri.toString().contains("experience_id")) {
                    int experienceId = 0;
                    try {
                        experienceId = StrUtil.getIntFromStr(uri.getQueryParameter("experience_id"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(token))
                        ActivityUtils.finishOtherActivity(LaunchActivity.class);//清除前面开启别的页面

                    IconicData.getInstance().setExperienceId(experienceId);

                    startActivity(new Intent(this, WelcomeActivity.class));
                    this.finish();

                } else if (uri.toString().contains("devil")) {
                    if (!TextUtils.isEmpty(token))
                        ActivityUtils.finishOtherActivity(LaunchActivity.class);//清除前面开启别的页面

                    IconicData.getInstance().setGoDevil(true);

                    startActivity(new Intent(this, WelcomeActivity.class));
                    this.finish();

                } else {
                    // URIs with none of the keys still go to WelcomeActivity, with no extra state
                    // set.
                    startActivity(new Intent(this, WelcomeActivity.class));
                    this.finish();
                }
            }
        } else {
            // Any launch whose action is not VIEW goes straight to WelcomeActivity.
            startActivity(new Intent(this, WelcomeActivity.class));
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the addActivity call made in onCreate.
        super.onDestroy();
        //出栈
        ActivityUtils.removeActivity(this);
    }
}
