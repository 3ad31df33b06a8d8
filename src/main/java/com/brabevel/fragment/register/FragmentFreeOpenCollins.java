/*
 * Shows the free Collins dictionary offer during registration. Arguments say whether the user came
 * from a third-party login and carry that login's nickname, id, type and portrait.
 * onSafeActivityCreated hides the back bar, copies the arguments into fields and strikes through
 * tvRealValue's text. The bound tap sets LoginActivity.haveOpenCollins and moves on to third-party
 * authorization or to nickname creation.
 */
package com.brabevel.fragment.register;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.activity.LoginActivity;
import com.brabevel.base.BaseFragment;
import com.brabevel.module.UserTrackActionManager;

/**
 * @ Description：免费开通柯林斯词典页
 */
public class FragmentFreeOpenCollins extends BaseFragment {

    /**
     * Filled and cleared by FragmentFreeOpenCollins_ViewBinding.
     */
    TextView tvRealValue;
    RelativeLayout rlBackBase;

    private static final String THIRD_PARTY_LOGIN = "thirdPartyLogin";
    private static final String NICK_NAME = "nickname";
    private static final String THIRD_ID = "thirdId";
    private static final String THIRD_TYPE = "thirdType";
    private static final String PORTRAIT = "portrait";

    /**
     * Stays false when no arguments are supplied, which sends the tap to nickname creation.
     */
    private boolean fromThirdPartyLogin =false;
    private String nickName;
    private String thirdId;
    private String thirdType;
    private String portrait;


    /**
     * Argument order differs from FragmentAuthorization.newInstance, which takes type, id,
     * nickname, portrait; onViewClicked reorders them.
     */
    public static FragmentFreeOpenCollins newInstance(boolean fromThirdPartyLogin, String nickName, String thirdId,
                                                      String thirdType, String portrait) {

        FragmentFreeOpenCollins fragment = new FragmentFreeOpenCollins();
        Bundle args = new Bundle();
        args.putBoolean(THIRD_PARTY_LOGIN, fromThirdPartyLogin);
        args.putString(NICK_NAME, nickName);
        args.putString(THIRD_ID, thirdId);
        args.putString(THIRD_TYPE, thirdType);
        args.putString(PORTRAIT, portrait);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitleStr() {
        return "免费开通柯林斯词典";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_open_collins;
    }

    @Override
    public void onSafeActivityCreated() {
        // Hides the back bar.
        rlBackBase.setVisibility(View.GONE);
        Bundle args = getArguments();
        if (args != null) {
            fromThirdPartyLogin = args.getBoolean(THIRD_PARTY_LOGIN);
            nickName = args.getString(NICK_NAME);
            thirdId = args.getString(THIRD_ID);
            thirdType = args.getString(THIRD_TYPE);
            portrait = args.getString(PORTRAIT);
        }
        // setFlags replaces every existing paint flag with exactly anti-alias plus strike-through.
        tvRealValue.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    public void onViewClicked() {
        // Set before branching, so the flag is raised on both navigation paths.
        LoginActivity.haveOpenCollins = true;
        if (fromThirdPartyLogin) {
            // 第三方登录过来注册的话，先进行授权
            start(FragmentAuthorization.newInstance(thirdType, thirdId, nickName, portrait));
        } else {
            // 第一次注册需要用户生成用户昵称 创建账号
            start(new FragmentCreateNickName());
        }
        // Tracking runs after start, on either path.
        UserTrackActionManager.getInstance().zhuGeTrack("AccessCollins");

    }
}
