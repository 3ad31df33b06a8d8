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

import com.brabevel.R;
import com.brabevel.upschool.activity.BaseFragment;
import com.brabevel.upschool.utils.TextUtils;

import rx.Subscription;

public class FrameRegisterGuide extends BaseFragment {

    @BindView(R.id.register_actionbar_next)
    ImageView nextBtn;

    @BindView(R.id.fragment_register_phonenum)
    EditText mEditorPhoneNum;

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
            nextBtn.setEnabled(false);
            dialog.setMessage("发送短信中...");
        } else {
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
