/*
 * Connects the views of the phone-registration layout to the fields of a FragmentPhoneRegister and
 * routes five clickable views to its handler methods. The constructor looks up every view in the
 * given source view and stores it on the target. For each clickable view it also keeps the view in
 * a private field and attaches a listener that calls the target. unbind() reverses all of this
 * exactly once: it clears the target's view fields, detaches the five listeners and drops the
 * target.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.LooperTextView;

public class FragmentPhoneRegister_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); a null value means the bindings are already
     * cleared, so a second unbind() throws.
     */
    private FragmentPhoneRegister target;

    public FragmentPhoneRegister_ViewBinding(FragmentPhoneRegister target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType fails with an exception if the id is missing from
        // source or the view has another type. The quoted description is used in that exception's
        // message.
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        // This view is both a field and a click target, so it is looked up once. It is then cast
        // for the field and also kept in viewCleanPhone, so unbind() can detach its listener
        // later.
        view = Utils.findRequiredView(source, R.id.rl_clean_phone, "field 'rlDeletePhone' and method 'clearPhone'");
        target.rlDeletePhone = Utils.castView(view, R.id.rl_clean_phone, "field 'rlDeletePhone'", RelativeLayout.class);
        viewCleanPhone = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so
        // clearPhone runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearPhone();
            }
        });
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_password_code, "field 'etInputCode'", EditText.class);
        target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tvCodeTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_clean_code, "field 'rlDeleteCode' and method 'clearCode'");
        target.rlDeleteCode = Utils.castView(view, R.id.rl_clean_code, "field 'rlDeleteCode'", RelativeLayout.class);
        viewCleanCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearCode();
            }
        });
        // The timer text is both bound as a field and clickable; a click asks the target to
        // request the code again via retryGetCode.
        view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'retryGetCode'");
        target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        viewTimer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryGetCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'tvRegister' and method 'register'");
        target.tvRegister = Utils.castView(view, R.id.btn_register, "field 'tvRegister'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.register();
            }
        });
        target.towordsTips = Utils.findRequiredViewAsType(source, R.id.towords_tips, "field 'towordsTips'", LooperTextView.class);
        target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
        target.tvWelcomeTips = Utils.findRequiredViewAsType(source, R.id.tv_welcome_tips, "field 'tvWelcomeTips'", TextView.class);
        target.rlWelcome = Utils.findRequiredViewAsType(source, R.id.rl_welcome, "field 'rlWelcome'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // Only a method is bound here, with no target field. The view is still kept in
        // viewChooseCountry, because unbind() needs it to detach the listener.
        view = Utils.findRequiredView(source, R.id.rl_choose_country, "method 'chooseCountry'");
        viewChooseCountry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCountry();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentPhoneRegister target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the field resets makes any later unbind() call hit the guard
        // above.
        this.target = null;

        target.etPhoneNum = null;
        target.tvCountry = null;
        target.tvCountryCode = null;
        target.rlDeletePhone = null;
        target.etInputCode = null;
        target.tvCodeTip = null;
        target.rlDeleteCode = null;
        target.tvTimer = null;
        target.tvRegister = null;
        target.towordsTips = null;
        target.ivWelcome = null;
        target.tvWelcomeTips = null;
        target.rlWelcome = null;
        target.tvTitle = null;
        target.tvTip = null;

        // The anonymous listeners capture the target, so each one is detached and its view
        // reference dropped. This keeps the views from holding the fragment after unbinding.
        viewCleanPhone.setOnClickListener(null);
        viewCleanPhone = null;
        viewCleanCode.setOnClickListener(null);
        viewCleanCode = null;
        viewTimer.setOnClickListener(null);
        viewTimer = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewChooseCountry.setOnClickListener(null);
        viewChooseCountry = null;
    }

    /**
     * The five views with click handlers, kept only so unbind() can detach their listeners.
     */
    private View viewCleanPhone;

    private View viewCleanCode;

    private View viewTimer;

    private View viewRegister;

    private View viewChooseCountry;
}
