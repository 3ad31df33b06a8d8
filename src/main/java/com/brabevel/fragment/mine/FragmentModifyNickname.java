/*
 * Lets the user change their nickname. initView fills the field with the cached user name and
 * opens the keyboard. changeNickname, reached from the right-title tap, validates the text
 * locally, asks the server whether the name is taken, and only then submits it from inside the
 * success callback of that check. On success the cached user info is updated and saved, a sticky
 * ModifyUserInfoEvent is posted and the page pops. Failures are shown inline through showErrorInfo
 * and resetErrorInfo.
 */
package com.brabevel.fragment.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.ModifyUserInfoEvent;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;
import rx.Subscription;

/**
 * 修改用户昵称
 */
public class FragmentModifyNickname extends BaseFragment {

    @Override
    public int getTitle() {
        return R.string.mine;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_nickname;
    }

    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    private void initView() {
        // The right title shows the completion text in the accent colour; the view binding routes
        // its tap to changeNickname.
        setRightTitle(R.string.completed, R.color.col_f85a44);
        // nickname keeps the name shown when the page opened, and changeNickname compares against
        // it. If userInfo is null it stays null and the field starts empty.
        if (userInfo != null) nickname = userInfo.getUserName();
        et_nickname.setText(nickname);
        if (!TextUtils.isEmpty(nickname)) {
            /* EditText设置光标在文本的末尾 */
            et_nickname.setSelection(nickname.length());
        }
        CommonUtil.showSoftKeyboard(et_nickname, getContext());
    }

    public EditText et_nickname;
    public LinearLayout ll_nickname;
    public TextView tv_register_error_info;

    /**
     * The name the page opened with; submitting this same name just closes the page without a
     * request.
     */
    private String nickname;

    /**
     * 点击完成，修改昵称
     */
    public void changeNickname() {
        // Taps are ignored whenever CommonUtil.fastClick(1500) returns true, on top of the
        // binding's debounced listener.
        if (CommonUtil.fastClick(1500)) return;
        String newNickname = et_nickname.getText().toString().trim();
        // Blank or whitespace-only input is ignored silently, and an unchanged name closes the
        // page without contacting the server.
        if (TextUtils.isEmpty(newNickname)) return;
        if (newNickname.equals(nickname)) {
            pop();
            return;
        }
        // Earlier errors are cleared before the checks, so only the current failure is shown.
        resetErrorInfo(ll_nickname, tv_register_error_info);

        if (!CommonUtil.nickNameValidate(newNickname)) {
            showErrorInfo(R.string.nickname_invalid, ll_nickname, tv_register_error_info);
            return;
        }
        // Checks run in order: character rules first, then a cap of 24 as counted by
        // CommonUtil.getBytesLength. A name failing both shows only the invalid message.
        if (CommonUtil.getBytesLength(newNickname) > 24) {
            showErrorInfo(R.string.nickname_too_long, ll_nickname, tv_register_error_info);
            return;
        }

        // The existence check returns JSON whose boolean "result" is true when the name is taken.
        // fastjson reads a missing key as false, so the rename would proceed.
        addSubscription(ApiFactory.getInstance().checkUserNameExist(newNickname, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                boolean exist = jsonObject.getBooleanValue("result");
                if (exist) {
                    showErrorInfo(R.string.nickname_already_register, ll_nickname, tv_register_error_info);
                } else {
                    // 昵称可用，修改
                    Subscription subscription = ApiFactory.getInstance().modifyUserName(newNickname, userInfo.getToken(), new SingleSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            int code = jsonObject.getIntValue("code");
                            if (code == 200) {
                                // Keyboard and focus are released before popping so neither stays
                                // attached to the closing page.
                                CommonUtil.hideKeyboard(getActivity());
                                et_nickname.clearFocus();
                                if (userInfo != null) userInfo.setUserName(newNickname);
                                // Saving the updated user to the cache lets later reads of the
                                // login user see the new name.
                                SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                                // The event is posted once as sticky. Current subscribers get it
                                // now, and subscribers that register later still receive the
                                // sticky copy.
                                EventBus.getDefault().postSticky(new ModifyUserInfoEvent(ModifyUserInfoEvent.NICKNAME));
                                pop();
                            } else {
                                // Any code other than 200 shows a one-button dialog and leaves the
                                // page open for another try.
                                CommonDialog dialog = new CommonDialog(getContext());
                                dialog.setTitle("修改昵称");
                                dialog.setMessage("修改失败，请重试");
                                dialog.setYesOnclickListener("知道了", null);
                                dialog.show();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Network errors pass null for the layout, so the field keeps its
                            // normal background and only the message appears.
                            showErrorInfo(R.string.connect_error_retry, null, tv_register_error_info);
                        }
                    });
                    addSubscription(subscription);
                }
            }

            @Override
            public void onError(Throwable error) {
                showErrorInfo(R.string.connect_error_retry, null, tv_register_error_info);
            }
        }));
    }

    /**
     * Marks the field with the error background when a layout is given, then shows the message
     * resource in the error text view.
     */
    private void showErrorInfo(int res, LinearLayout ll_nickname, TextView tv_register_error_info) {
        if (ll_nickname != null) {
            ll_nickname.setBackground(getContext().getResources().getDrawable(R.drawable.error_ret_corner_view));
        }
        tv_register_error_info.setText(res);
        tv_register_error_info.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the gray background and hides the message; the layout may be null, as in
     * showErrorInfo.
     */
    private void resetErrorInfo(LinearLayout ll_nickname, TextView tv_register_error_info) {
        if (ll_nickname != null)
            ll_nickname.setBackground(getContext().getResources().getDrawable(R.color.col_gray));
        tv_register_error_info.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The rootView check skips hiding the keyboard when the view was never created.
        if (rootView != null) CommonUtil.hideKeyboard(getActivity());
    }
}
