/*
 * Asks the user to confirm sending a deskmate request to the named user. Cancel pops the screen;
 * send posts applyForPartner with the token parameters plus the target user id. A true result
 * shows a toast and pops back to the buy screen if it is in the stack, otherwise to
 * FragmentPromise. The subscriber is kept in a field so onDestroyView can cancel a pending request
 * and its callback never touches a destroyed screen.
 */
package com.brabevel.fragment.deskmate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;

import java.util.HashMap;

import rx.SingleSubscriber;

public class FragmentMyApply extends BaseFragment {

    /**
     * These keys differ from the ones FragmentBuyDeskmateMoney uses; USER_ID also serves as the
     * request parameter name.
     */
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "name";
    TextView txMyDeskmateApplyTitle;
    private String userId;
    private String name;
    private SingleSubscriber<String> applySubscriber;

    public static FragmentMyApply newInstance(String userId, String userName) {

        FragmentMyApply fragment = new FragmentMyApply();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(USER_NAME, userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString(USER_ID);
            name = bundle.getString(USER_NAME);
        }
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    @Override
    protected int getTitle() {
        return R.string.search_deskmate_title;
    }

    private void initData() {
        // A null name, from missing arguments, appears as the text "null" because String.format
        // prints null that way.
        txMyDeskmateApplyTitle.setText(String.format("确定向「%s」发出同桌申请？", name));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deskmate_apply;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                pop();
                break;
            case R.id.tv_send:
                applyPartner();
                break;
        }
    }

    private void applyPartner() {
        // Without a signal only a toast is shown and no request is made.
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        HashMap<String, Object> param = ParamsUtil.makeOneByToken();
        param.put(USER_ID, userId);
        applySubscriber = new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                JSONObject jsonObject = JSON.parseObject(jsonStr);
                // A 200 reply with a false result shows nothing and keeps the screen open.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    if (jsonObject.getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                        ToastUtils.show("同桌申请已发送");
                        if (findFragment(FragmentBuyDeskmateMoney.class) != null) {
                            // true also removes the screen popped to, so the user lands on the one
                            // beneath it.
                            popTo(FragmentBuyDeskmateMoney.class, true);
                        } else {
                            popTo(FragmentPromise.class, true);
                        }
                    }
                } else {
                    try {
                        // Example: "a:b:c:d" splits into four parts and shows "c"; "a:b" has only
                        // two parts and shows "a:b"; a null message throws and is only printed.
                        String message = jsonObject.getString(ConstUtil.REQ_RESULT_FIELD_MESSAGE);
                        // Shows the third colon-separated part, or the whole message when it has
                        // fewer parts. A message without a colon shows nothing.
                        if (message.contains(":")) {
                            String[] split = message.split(":");
                            ToastUtils.show(split.length > 2 ? split[2] : message);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        };
        // Unlike the record screen this request is not passed to addSubscription, so onDestroyView
        // cancels it by hand.
        ApiFactory.getInstance().applyForPartner(param, applySubscriber);
    }

    @Override
    public void onDestroyView() {
        // The null check covers leaving before send was tapped; the isUnsubscribed check avoids
        // cancelling twice.
        if (applySubscriber != null && !applySubscriber.isUnsubscribed()) {
            applySubscriber.unsubscribe();
        }
        super.onDestroyView();
    }
}
