/*
 * Connects a FragmentCodeLoginOrRegister to the views of its inflated layout and later releases
 * them. The constructor looks up each required view by resource id and stores it in the target's
 * field. For six clickable views it also installs a DebouncingOnClickListener that forwards the
 * click to a method on the target, and keeps that view in a private field here. unbind must follow
 * the constructor and may run only once: it clears the target's fields and detaches the six
 * listeners, and a second call throws IllegalStateException.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.LooperTextView;

public class FragmentCodeLoginOrRegister_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private FragmentCodeLoginOrRegister target;

    /**
     * These six fields hold the views that got click listeners, so unbind can still reach them
     * after the target's own fields have been nulled.
     */
    private View view2131297284;
    private View view2131298282;
    private View view2131297291;
    private View view2131298113;
    private View view2131297289;
    private View view2131296373;

    /**
     * source is the root view searched for every id; a missing id or a view of the wrong class
     * makes the Utils lookup throw, with the quoted description naming the field (and method) in
     * the message.
     */
    public FragmentCodeLoginOrRegister_ViewBinding(final FragmentCodeLoginOrRegister target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: it is found once, cast into the target
        // field, saved here for unbinding, then given its listener.
        View view;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_choose_country, "field 'rlChooseCountry' and method 'chooseCountry'");
        target.rlChooseCountry = Utils.castView(view, R.id.rl_choose_country, "field 'rlChooseCountry'", RelativeLayout.class);
        view2131297284 = view;
        // The debouncing listener ignores a click that comes right after another debounced click
        // in the same main-thread pass, so a quick double tap calls chooseCountry only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.chooseCountry();
            }
        });
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
        target.imgCleanPhone = Utils.findRequiredViewAsType(source, R.id.img_clean_phone, "field 'imgCleanPhone'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_clean_phone, "field 'rlDeletePhone' and method 'clearPhone'");
        target.rlDeletePhone = Utils.castView(view, R.id.rl_clean_phone, "field 'rlDeletePhone'", RelativeLayout.class);
        view2131297291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clearPhone();
            }
        });
        target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_password_code, "field 'etInputCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_clean_code, "field 'rlDeleteCode' and method 'clearCode'");
        target.rlDeleteCode = Utils.castView(view, R.id.rl_clean_code, "field 'rlDeleteCode'", RelativeLayout.class);
        view2131297289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clearCode();
            }
        });
        // tvTimer is both a displayed text field and a click target that calls retryGetCode.
        view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'retryGetCode'");
        target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        view2131298282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.retryGetCode();
            }
        });
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tvCodeTip'", TextView.class);
        target.tvLoginErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_login_error_info, "field 'tvLoginErrorInfo'", TextView.class);
        // A click on btnRegister calls getValidCode; the button's field and the method have
        // different names.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'getValidCode'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getValidCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tvPasswordLogin' and method 'switchPassLogin'");
        target.tvPasswordLogin = Utils.castView(view, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
        view2131298113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.switchPassLogin();
            }
        });
        // The views from here to the end are bound without listeners, so unbind only nulls them.
        target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
        target.tvWelcomeTips = Utils.findRequiredViewAsType(source, R.id.tv_welcome_tips, "field 'tvWelcomeTips'", TextView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        target.towordsTips = Utils.findRequiredViewAsType(source, R.id.towords_tips, "field 'towordsTips'", LooperTextView.class);
        target.rlWelcome = Utils.findRequiredViewAsType(source, R.id.rl_welcome, "field 'rlWelcome'", RelativeLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first, while the fields below are still
        // nulled through the saved reference.
        FragmentCodeLoginOrRegister target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields lets the views be collected while the fragment object itself
        // lives on.
        target.imgBack = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.tvCountry = null;
        target.ivArrow = null;
        target.tvCountryCode = null;
        target.rlChooseCountry = null;
        target.etPhoneNum = null;
        target.imgCleanPhone = null;
        target.rlDeletePhone = null;
        target.llUser = null;
        target.etInputCode = null;
        target.rlDeleteCode = null;
        target.tvTimer = null;
        target.llCode = null;
        target.tvCodeTip = null;
        target.tvLoginErrorInfo = null;
        target.btnRegister = null;
        target.tvPasswordLogin = null;
        target.ivWelcome = null;
        target.tvWelcomeTips = null;
        target.ivTips = null;
        target.towordsTips = null;
        target.rlWelcome = null;
        target.rlLoading = null;

        // Each anonymous listener captured the final target, so detaching it removes the view's
        // path back to the fragment; the order of these pairs does not matter.
        view2131297284.setOnClickListener(null);
        view2131297284 = null;
        view2131297291.setOnClickListener(null);
        view2131297291 = null;
        view2131297289.setOnClickListener(null);
        view2131297289 = null;
        view2131298282.setOnClickListener(null);
        view2131298282 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131298113.setOnClickListener(null);
        view2131298113 = null;
    }
}
