/*
 * Shared base for the login and registration screens: on activity creation it runs the subclass's
 * initView and then its initData. It also supplies helpers that switch an input container between
 * an error background and a normal rounded-corner background while showing or hiding an error text
 * view. Subclasses pass in their own views, so the helpers keep no state of their own.
 */
package com.brabevel.fragment.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;

public abstract class FragmentLoginSeriesBase extends BaseFragment {

    /**
     * Order matters here: initView runs before initData, so subclasses can rely on views already
     * being prepared when initData runs.
     */
    @Override
    public void onSafeActivityCreated() {
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();


    @Override
    public void onSafeResume() {

    }

    public void setHint(EditText editText, String text) {
        editText.setHint(text);
    }

    public void addTextListener(EditText editText, final Button mBtnLogin) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Either argument may be null: a null container keeps its background, and a null text view
     * shows no message.
     */
    public void showErrorInfo(String info, LinearLayout ll_input, TextView tv_phone_error_info) {
        if (ll_input != null) {
            ll_input.setBackground(getContext().getResources().getDrawable(R.drawable.error_round_corner_view));
        }
        if (tv_phone_error_info != null) {
            tv_phone_error_info.setText(info);
            tv_phone_error_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like the String overload, but the int goes to TextView.setText(int), which looks it up
     * as a string resource id.
     */
    public void showErrorInfo(int layoutId, LinearLayout ll_input, TextView tv_phone_error_info) {
        if (ll_input != null) {
            ll_input.setBackground(getContext().getResources().getDrawable(R.drawable.error_round_corner_view));
        }
        if (tv_phone_error_info != null) {
            tv_phone_error_info.setText(layoutId);
            tv_phone_error_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delegates with no second container, so only ll_input's background is reset.
     */
    public void resetErrorInfo(LinearLayout ll_input, TextView tv_phone_error_info) {
        resetErrorInfo(ll_input, null, tv_phone_error_info);
    }

    public void resetErrorInfo(LinearLayout ll_input, LinearLayout ll_input_container1, TextView tv_phone_error_info) {
        if (ll_input != null) {
            ll_input.setBackground(getContext().getResources().getDrawable(R.drawable.common_round_corner_view));
        }
        if (ll_input_container1 != null) {
            ll_input_container1.setBackground(getContext().getResources().getDrawable(R.drawable.common_round_corner_view));
        }
        // Unlike the containers, the error text view is not null-checked here, so callers must
        // pass one; GONE also frees its layout space, unlike INVISIBLE.
        tv_phone_error_info.setVisibility(View.GONE);
    }

}
