/*
 * First step of phone registration. If TextUtils.isPhone accepts the number, the fragment disables
 * the next button, shows a non-cancelable dialog and asks UserApi.getCode to send an SMS code.
 * When the reply's success flag is set, it passes the number to FrameRegisterByPhone as the
 * "username" argument and pushes that fragment. If the flag is false or the request fails, it
 * re-enables the button and shows the message. onDestroyView dismisses the dialog and cancels a
 * pending request.
 */
package com.brabevel.upschool.modules.login.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.upschool.activity.BaseFragment;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.utils.TextUtils;
import com.brabevel.upschool.utils.http.Pairs;

import rx.SingleSubscriber;
import rx.Subscription;

public class FrameRegisterGuide extends BaseFragment {

    @BindView(R.id.register_actionbar_next)
    ImageView nextBtn;

    @BindView(R.id.fragment_register_phonenum)
    EditText mEditorPhoneNum;

    /**
     * Made once per view and reused; its arguments are replaced before each push.
     */
    FrameRegisterByPhone frameRegisterByPhone;

    ProgressDialog dialog;

    Subscription sendCodeSub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_guide, container, false);
        ButterKnife.bind(this, view);
        frameRegisterByPhone = new FrameRegisterByPhone();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Made here rather than in onCreateView, so it is null until the activity exists, which is
        // why onDestroyView checks it.
        dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
    }

    @OnClick(R.id.register_actionbar_back)
    void clickBackBtn(View v) {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.register_actionbar_next)
    void clickNextBtn(View view) {
        hidenSoftInput();
        String phone = mEditorPhoneNum.getText().toString().trim();
        if (TextUtils.isPhone(phone)) {
            // The button stays disabled while the request runs so a second tap cannot send another
            // code; both failure paths enable it again.
            nextBtn.setEnabled(false);
            dialog.setMessage("发送短信中...");
            dialog.show();
            // Same request shape that FrameRegisterByPhone uses to re-send the code.
            Pairs paras = Pairs.create().add("token", "TOKEN_PLACEHOLDER").add("phoneNum", phone);
            sendCodeSub = UserApi.getCode(paras.toMap(), new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    dialog.dismiss();
                    JSONObject result = JSON.parseObject(value);
                    if (result.getBooleanValue("success")) {
                        Bundle args = new Bundle();
                        args.putString("username", phone);
                        frameRegisterByPhone.setArguments(args);
                        // After a success the button stays disabled while the pushed fragment sits
                        // on top.
                        stack.push(frameRegisterByPhone);
                    } else {
                        nextBtn.setEnabled(true);
                        toast(result.getString("msg"));
                    }
                }

                @Override
                public void onError(Throwable error) {
                    dialog.dismiss();
                    nextBtn.setEnabled(true);
                    toast(TextUtils.getErrorMessage(error));
                }
            });
        } else {
            // An invalid number sends nothing and leaves the button enabled.
            toast("请输入正确的手机号");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (sendCodeSub != null) {
            sendCodeSub.unsubscribe();
        }
    }
}
