/*
 * Hosts the login and sign-up flow in one fragment container, starting with the login page. After
 * login, jumpToWhichPage reads the cached detail of the current user and starts the first
 * onboarding page whose data is still missing. It checks nickname, avatar, gender, identity fields
 * and daily plan, in that order. The static haveOpenCollins flag steers the no-nickname case and
 * is reset when the activity is destroyed. Activity results are forwarded to the share SDK.
 */
package com.brabevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brabevel.R;
import com.brabevel.base.BaseActivity;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.fragment.register.FragmentChooseAvatar;
import com.brabevel.fragment.register.FragmentChooseGender;
import com.brabevel.fragment.register.FragmentChooseIdentity;
import com.brabevel.fragment.register.FragmentCreateNickName;
import com.brabevel.fragment.register.FragmentFreeOpenCollins;
import com.brabevel.fragment.register.FragmentLogin;
import com.brabevel.fragment.register.FragmentPracticePlan;
import com.brabevel.fragment.register.FragmentSetStudyPlanRegister;
import com.brabevel.fragment.register.FragmentShowCustomisedTask;
import com.brabevel.module.SUserCacheDataManager;
import com.umeng.socialize.UMShareAPI;

public class LoginActivity extends BaseActivity {
    // 昵称为空时：为 true 跳转至昵称页面，为 false 跳转至免费开通页面
    public static boolean haveOpenCollins = false;

    /**
     * Bundle keys written by getBundle.
     */
    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String LOGIN_USER_TOKEN = "login_user_token";
    public static final String IS_FROM_LOGIN = "is_from_login";

    @Override
    public int getLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // The login page is the root; later pages are pushed on top of it with start.
        loadRootFragment(R.id.fl_fragment_container, new FragmentLogin());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so its third-party login or share callbacks complete.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据用户信息 跳转至不同的页面
     *
     * @param fromFragment 从该页面跳转
     */
    public static void jumpToWhichPage(BaseFragment fromFragment) {
        // Call only once a user is cached as logged in, since getFragment reads that user's id and
        // detail without null checks.
        fromFragment.start(getFragment());
    }

    /**
     * Checks run in a fixed order and the first missing item decides the page. For example, with
     * nickname and avatar set and gender empty, the result is FragmentChooseGender whatever the
     * identity or plan state.
     */
    private static BaseFragment getFragment() {
        LoginUserInfo curLoginUserInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        String userId = curLoginUserInfo.getUserId();
        UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userId);
        if (TextUtils.isEmpty(userDetailInfo.getNickName())) {
            // 没有昵称 根据 haveOpenCollins 决定转至昵称还是免费开通
            if (haveOpenCollins) {
                return new FragmentCreateNickName();
            } else {
                return new FragmentFreeOpenCollins();
            }
        } else if (TextUtils.isEmpty(userDetailInfo.getAvatar())) {
            // 若是接口返回有昵称 但没有头像 转至头像获取页面
            return new FragmentChooseAvatar();
        } else if (TextUtils.isEmpty(userDetailInfo.getGender())) {
            // 若是接口返回有昵称 有头像 没有性别 转至获取性别页面
            return new FragmentChooseGender();
        } else if (!userDetailInfo.isCompleteIdentity() && !(!TextUtils.isEmpty(userDetailInfo.getIdentity()) && !TextUtils.isEmpty(userDetailInfo.getGrade()) && !TextUtils.isEmpty(userDetailInfo.getBookType()) && !TextUtils.isEmpty(userDetailInfo.getExamTarget()))) {
            // 身份信息未完成且有缺项时 转至获取身份信息的页面
            if (!(!TextUtils.isEmpty(userDetailInfo.getIdentity()) && !TextUtils.isEmpty(userDetailInfo.getGrade()) && !TextUtils.isEmpty(userDetailInfo.getBookType()) && !TextUtils.isEmpty(userDetailInfo.getExamTarget()))) {
                // Reached when the complete flag is false and any of identity, grade, book type or
                // exam target is empty; for example, all set but grade empty leads here. If the
                // flag is true or all four are filled, the daily plan check below runs instead.
                return new FragmentChooseIdentity();
            }
        } else if (userDetailInfo.getEveryDayPlan() == 0) {
            // 若是接口返回有昵称 有头像 有性别 有身份数据 并且没有学习任务 转至设置学习计划的页面

            // 判断是否是闯鬼营的用户 是闯鬼营的用户转至闯鬼营自己的学习计划   不是闯鬼营的用户转至个人任务的设置
            if (curLoginUserInfo.isDevilCampStatus()) {
                // Example: all profile data present, daily plan 0 and devil-camp status true leads
                // to the camp's own plan page.
                return new FragmentSetStudyPlanRegister();
            } else {
                return new FragmentPracticePlan();
            }
        } else {
            // Reached only when every item above is present and the daily plan is non-zero.
            return new FragmentShowCustomisedTask();
        }
        return null;
    }

    /**
     * Packs the user id and token with the from-login flag set to true, keyed by the constants
     * above.
     */
    private static Bundle getBundle(String userId, String userToken) {
        Bundle bundle = new Bundle();
        bundle.putString(LOGIN_USER_ID, userId);
        bundle.putString(LOGIN_USER_TOKEN, userToken);
        bundle.putBoolean(IS_FROM_LOGIN, true);
        return bundle;
    }

    @Override
    protected void onDestroy() {
        // Reset so a later login flow for a user without a nickname goes to the free-open page
        // until the flag is set again.
        haveOpenCollins = false;
        super.onDestroy();
    }
}
