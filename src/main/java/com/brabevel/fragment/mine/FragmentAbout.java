/*
 * Backs the about screen: it shows the app version and handles four taps that
 * FragmentAbout_ViewBinding wires in, and that binding class also fills the two text view fields.
 * weibo and weixin each try to open an external app through an explicit component. When that start
 * throws, weibo falls back to a web page and weixin falls back to an app store page. toServiceItem
 * and toPrivacyItem push a FragmentForWebView with a fixed address.
 */
package com.brabevel.fragment.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.base.BaseFragment;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.view.dialog.CommonDialog;

public class FragmentAbout extends BaseFragment {

    /**
     * Assigned by FragmentAbout_ViewBinding and set back to null by its unbind, together with
     * tv_weixin_name.
     */
    public TextView tv_version;
    public TextView tv_weixin_name;

    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    private void initView() {
        // Builds the label from a fixed prefix followed by the version name that TowordsApp
        // reports.
        tv_version.setText("版本 " + TowordsApp.getInstance().getAppVerName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public int getTitle() {
        return R.string.about;
    }

    public void weibo() {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            intent.putExtra("uid", "1000000001");
            startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the explicit component, such as the target app not being
            // installed, falls through to opening the same profile as a web page with ACTION_VIEW.
            Uri uri = Uri.parse("https://m.weibo.cn/u/1000000001");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public void weixin() {

        // Copies the trimmed text of tv_weixin_name so the user can paste it after the dialog
        // sends them to the other app; the copy happens whether or not the dialog is confirmed.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", tv_weixin_name.getText().toString().trim());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitle("微信公众号已复制");
        commonDialog.setMessage("点击微信－通讯录－公众号－添加\n在搜索栏中粘贴公众号，搜索关注乐学");
        // The confirm button starts the other app's launcher activity through an explicit
        // component, the same way weibo starts its profile page.
        commonDialog.setYesOnclickListener("好的", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                try {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (Exception e) {
                    // If that start throws, passing an empty market package leaves the choice of
                    // store to the system.
                    launchAppDetail("com.tencent.mm", "");
                }

            }
        });
        commonDialog.show();
    }

    public void toServiceItem() {
        // Shows the fixed service terms address in FragmentForWebView; toPrivacyItem does the same
        // with the privacy address.
        start(FragmentForWebView.newInstance("https://www.app.example/privacy_user"));
    }

    public void toPrivacyItem() {
        start(FragmentForWebView.newInstance("https://wx.app.example/camp/privacy_policy"));
    }


    /**
     * 打开应用市场中应用的详情
     */
    private void launchAppDetail(String appPackageName, String marketPackageName) {
        try {
            // An empty package name would give a details URI with no id, so the method returns
            // without starting anything.
            if (TextUtils.isEmpty(appPackageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a market package the intent is pinned to that store app; without one, any app
            // that handles the market scheme can take it.
            if (!TextUtils.isEmpty(marketPackageName))
                intent.setPackage(marketPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when no installed app handles the URI and startActivity throws, so the user
            // gets a toast instead of a crash.
            showToast("打开应用商店失败");
        }
    }


}
