/*
 * Lets a user set a nickname after registration, or skip it, and then moves on to
 * FragmentChooseAvatar with the same arguments. next first checks the entered name locally and
 * skips the network entirely when it equals the cached nickname. Otherwise it asks the server
 * whether the name exists and, if it does not, sends modifyUserName; a 200 code updates the cached
 * detail data and login info before moving on. Both requests are registered through
 * addSubscription. Back presses are consumed, so the back key does not leave this step.
 */
package com.brabevel.fragment.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.view.dialog.CommonDialog;

import rx.SingleSubscriber;
import rx.Subscription;

/**
 * @desc 创建昵称
 */
public class FragmentCreateNickName extends BaseFragment {
    @BindView(R.id.tv_already_exist)
    TextView tvAlreadyExist;
    /**
     * Stays hidden until the server has reported a taken name at least twice.
     */
    @BindView(R.id.rl_skip)
    RelativeLayout rlSkip;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Read from userInfo in onSafeActivityCreated; every cache lookup in skip and next uses it.
     */
    private String userId;
    /**
     * Counts "name taken" answers for the life of this fragment instance and is never reset; the
     * first taken name shows only the message, and the second also reveals the skip row.
     */
    private int repeatCount;

    @Override
    public void onSafeActivityCreated() {
        userId = userInfo.getUserId();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nickname;
    }

    /**
     * Stores "?" as the nickname in the local cache only, with no server call, and then moves on.
     */
    @OnClick(R.id.tv_skip)
    public void skip() {
        UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userId);
        userDetailInfo.setNickName("?");
        SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailInfo);
        jumpToNext();
    }

    @OnClick(R.id.tv_next)
    public void next() {
        // When CommonUtil.fastClick(1500) reports a repeat tap, the method returns before any
        // check or request.
        if (CommonUtil.fastClick(1500)) {
            return;
        }
        final String newNickname = etName.getText().toString().trim();
        // The name is rejected when it is empty after trimming, fails nickNameValidate, or has a
        // getBytesLength over 24; a value of 25 is rejected and 24 is accepted.
        if (TextUtils.isEmpty(newNickname) || !CommonUtil.nickNameValidate(newNickname) || CommonUtil.getBytesLength(newNickname) > 24) {
            showToast(R.string.nickname_create_invalid);
            return;
        }
        UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userId);

        // Resubmitting the nickname already in the cache advances without any request.
        if (userDetailInfo.getNickName() != null && newNickname.equals(userDetailInfo.getNickName())) {
            jumpToNext();
            return;
        }
        Subscription subscription = ApiFactory.getInstance().checkUserNameExist(newNickname, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                // fastjson's getBooleanValue yields false when "result" is absent, so such a reply
                // is treated as the name being free.
                boolean result = JSON.parseObject(value).getBooleanValue("result");
                if(result){
                    repeatCount++;
                    tvAlreadyExist.setVisibility(View.VISIBLE);
                    if(repeatCount >= 2) {
                        rlSkip.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For a free name, both hints are hidden before the rename request is sent.
                    tvAlreadyExist.setVisibility(View.GONE);
                    rlSkip.setVisibility(View.GONE);
                    Subscription subscription = ApiFactory.getInstance().modifyUserName(newNickname, userInfo.getToken(), new SingleSubscriber<String>() {
                        @Override
                        public void onSuccess(String value) {
                            // Only code 200 counts as success; any other code shows a dialog and
                            // leaves the user on this screen with the old cached name.
                            if (JSON.parseObject(value).getIntValue("code") == 200) {
                                CommonUtil.hideKeyboard(getActivity());
                                UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userId);
                                userDetailInfo.setNickName(newNickname);
                                // The login user info also gets the new name, and both records are
                                // saved before jumping.
                                FragmentCreateNickName.this.userInfo.setUserName(newNickname);
                                SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailInfo);
                                SUserCacheDataManager.getInstance().saveLoginUserInfo(FragmentCreateNickName.this.userInfo);
                                jumpToNext();
                            } else {
                                CommonDialog commonDialog = new CommonDialog(getContext());
                                commonDialog.setTitle("修改昵称");
                                commonDialog.setMessage("修改失败，请重试");
                                commonDialog.setYesOnclickListener("知道了", null);
                                commonDialog.show();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            showToast(R.string.connect_error_retry);
                        }
                    });
                    addSubscription(subscription);
                }


            }

            // A network failure shows only a toast; repeatCount and the hint visibility stay as
            // they were.
            @Override
            public void onError(Throwable error) {
                showToast(R.string.connect_error_retry);
            }
        });
        addSubscription(subscription);
    }

    /**
     * The incoming arguments are passed through unchanged to the avatar step.
     */
    private void jumpToNext() {
        FragmentChooseAvatar fragmentChooseAvatar = new FragmentChooseAvatar();
        fragmentChooseAvatar.setArguments(getArguments());
        start(fragmentChooseAvatar);
        CommonUtil.hideKeyboard(getActivity());
    }

    /**
     * Returning true marks the back press as handled, so it is not passed on.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }
}
